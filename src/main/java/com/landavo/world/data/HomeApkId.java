/*
 * Holds a response code and two slot id strings, read only through getters because the class has
 * no setters.
 */
package com.landavo.world.data;

public class HomeApkId {
    private int code;
    private String bagId;
    private String kaipingBagId;

    public int getCode() {
        return code;
    }

    public String getBagId() {
        return bagId;
    }

    // 开屏广告位
    public String getKaipingBagId() {
        return kaipingBagId;
    }
}
