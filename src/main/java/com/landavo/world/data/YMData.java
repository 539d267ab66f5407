/*
 * Holds a year and a 1-based month; toStringWith_ writes them as "yyyy-MM", padding a single-digit
 * month, so 2024 and 3 give "2024-03".
 */
package com.landavo.world.data;

import java.io.Serializable;

public class YMData implements Serializable {
    public int year;

    public int month;

    public YMData() {

    }

    public YMData(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public String toStringWith_() {
        return "" + year + "-" + ((month < 10) ? "0" + month : month);
    }
}
