/*
 * Shared enums for login and download state, plus mutable static strings that start out empty.
 */
package com.landavo.world.data;

public class Consant {
    public enum LOGINSTATE {
        LOGIN_SUC, LOGOUT
    }

    public enum DOWNLOAD_STATE {
        UNKOWN, START, DOWNING, COMPLETE, FAILED
    }

    // 广告 apk id，客服联系方式（接口返回后赋值）
    public static String AdApkId = "", KEFU_EMAIL = "", KEFU_QQ = "", KEFU_WX = "";
}
