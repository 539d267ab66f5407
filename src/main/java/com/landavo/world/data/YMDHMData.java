/*
 * Holds a date and time to the minute as public fields, with month counted from 1. It converts to
 * and from the "yyyy-MM-dd HH:mm" text form: toStringWith_ writes it with zero padding, and the
 * static formateDate parses it back into a new instance.
 */
package com.landavo.world.data;

import android.text.TextUtils;

import java.io.Serializable;

public class YMDHMData implements Serializable {
    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public YMDHMData() {

    }

    public YMDHMData(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public String toStringWith_() {
        // For example, 2024, 3, 5, 9, 7 becomes "2024-03-05 09:07". Values of 10 or more are
        // written as they are.
        return "" + year + "-" + ((month < 10) ? "0" + month : month) + "-" + ((day < 10) ? "0" + day : day) + " " + ((hour < 10) ? "0" + hour : hour) + ":" + ((minute < 10) ? "0" + minute : minute);
    }

    public static YMDHMData formateDate(String date) {
        if (TextUtils.isEmpty(date)) return null;
        // Returns null when the input is empty or lacks exactly one space, three dash parts and
        // two colon parts. Non-numeric parts throw NumberFormatException.
        String[] dates = date.split(" ");
        YMDHMData ymdhmData = null;
        if (dates.length == 2) {
            String[] ymd = dates[0].split("-");
            String[] hm = dates[1].split(":");
            if (ymd.length == 3 && hm.length == 2) {
                ymdhmData = new YMDHMData(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
            }
        }
        return ymdhmData;
    }
}
