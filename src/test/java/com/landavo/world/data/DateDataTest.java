/*
 * Checks the string forms, the two parsers and the millisecond conversion of YMData, YMDData and
 * YMDHMData. These classes take 1-based months, while Calendar uses 0-based ones, which is why the
 * helper and the today checks shift the month.
 */
package com.landavo.world.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

// YMData, YMDData, YMDHMData formatting and parsing
@RunWith(RobolectricTestRunner.class)
public class DateDataTest {

    /**
     * Local midnight of the given day, with month0 as Calendar's 0-based month; clear() zeroes the
     * time fields that getInstance filled in from now.
     */
    private static long midnight(int year, int month0, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month0, day);
        return c.getTimeInMillis();
    }

    @Test
    public void formatsPadMonthDayHourMinuteButNotTheYear() {
        assertEquals("2024-03", new YMData(2024, 3).toStringWith_());
        assertEquals("2024-11", new YMData(2024, 11).toStringWith_());
        assertEquals("2024-03-07", new YMDData(2024, 3, 7).toStringWith_());
        // A three-digit year is printed as is, with no padding to four digits.
        assertEquals("999-12-25", new YMDData(999, 12, 25).toStringWith_());
        // toMDWithPoint drops zero padding, so month 3 and day 7 give 3.7.
        assertEquals("3.7", new YMDData(2024, 3, 7).toMDWithPoint());
        assertEquals("2024-03-07 09:05", new YMDHMData(2024, 3, 7, 9, 5).toStringWith_());
        assertEquals("2024-12-25 23:59", new YMDHMData(2024, 12, 25, 23, 59).toStringWith_());
    }

    @Test
    public void parseReadsOnlyTheDateAndTimeShape() {
        YMDData d = new YMDData(2000, 1, 1);
        // Single-digit month and day are accepted, and a time part is required, but only the date
        // ends up in the result.
        d.parseStrTime("2023-5-9 10:30");
        assertEquals("2023-05-09", d.toStringWith_());
        // Each of these fails the shape check and must leave the earlier date untouched instead of
        // resetting it.
        for (String other : new String[]{"", null, "2024-6-1", "2024/6/1 10:30", "2024-6 10:30", "2024-6-1 10:30:00 x"}) {
            d.parseStrTime(other);
            assertEquals("2023-05-09", d.toStringWith_());
        }

        YMDHMData t = YMDHMData.formateDate("2023-5-9 8:07");
        assertEquals("2023-05-09 08:07", t.toStringWith_());
        // formateDate returns null rather than throwing for empty, null or wrongly shaped input,
        // including a seconds field.
        assertNull(YMDHMData.formateDate(""));
        assertNull(YMDHMData.formateDate(null));
        assertNull(YMDHMData.formateDate("2023-5-9"));
        assertNull(YMDHMData.formateDate("2023-5-9 8:07:30"));
        assertNull(YMDHMData.formateDate("2023/5/9 8:07"));
    }

    @Test
    public void timeMillsAndToday() {
        assertEquals(midnight(2024, Calendar.MARCH, 7), new YMDData(2024, 3, 7).getTimeMills());
        // day 0 from the two-argument constructor is the last day of the month before
        assertEquals(midnight(2024, Calendar.FEBRUARY, 29), new YMDData(2024, 3).getTimeMills());

        Calendar now = Calendar.getInstance();
        // MONTH is 0-based, so adding 1 gives the 1-based month the class takes.
        YMDData today = new YMDData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        assertTrue(today.checkIsToday());
        now.add(Calendar.DAY_OF_MONTH, -1);
        assertFalse(new YMDData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).checkIsToday());
        // The same month and day a year later must not count as today, so the year is compared as
        // well.
        assertFalse(new YMDData(today.year + 1, today.month, today.day).checkIsToday());
    }
}
