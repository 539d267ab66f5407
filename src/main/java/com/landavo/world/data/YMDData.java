/*
 * Holds a calendar date as public year, month and day fields, with month counted from 1. It
 * formats the date as zero-padded "yyyy-MM-dd" or as unpadded "M.d", and fills the fields from the
 * date half of a "date time" string. It also checks the date against the device clock and converts
 * it to epoch milliseconds at local midnight.
 */
package com.landavo.world.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;

public class YMDData implements Serializable {
    public int year;

    public int month;

    public int day;

    public YMDData() {

    }

    public YMDData(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public YMDData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String toStringWith_() {
        // Only values below 10 get a leading zero, so year 2024, month 3, day 5 gives
        // "2024-03-05".
        return "" + year + "-" + ((month < 10) ? "0" + month : month) + "-" + ((day < 10) ? "0" + day : day);
    }

    public String toMDWithPoint() {
        return "" + month + "." + day;
    }


    public boolean checkIsToday() {
        int mYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to compare against the 1-based month
        // field.
        int mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return year == mYear && month == mMonth && day == mDay;
    }


    public void parseStrTime(String strTime) {
        if (TextUtils.isEmpty(strTime)) return;
        // Input needs exactly one space, as in "2024-03-05 10:20", which sets 2024, 3, 5. Any
        // other shape leaves the fields unchanged, and a non-numeric part throws
        // NumberFormatException.
        String[] dates = strTime.split(" ");
        if (dates.length == 2) {
            String[] ymd = dates[0].split("-");
            if (ymd.length == 3) {
                year = Integer.parseInt(ymd[0]);
                month = Integer.parseInt(ymd[1]);
                day = Integer.parseInt(ymd[2]);
            }
        }
    }

    public long getTimeMills() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Subtracting one converts back to Calendar's 0-based month. The time fields are zeroed so
        // the result is midnight in the default time zone.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
