/*
 * Holds a numeric response code and a result string; getCode returns the public code field.
 */
package com.landavo.world.data;

public class ApkAdBean {
    public int code;
    public String result;

    public int getCode() {
        return code;
    }
}
