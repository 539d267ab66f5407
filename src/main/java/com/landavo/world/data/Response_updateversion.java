/*
 * Update-check response: bag carries the version number, the package URL and the package's
 * expected MD5.
 */
package com.landavo.world.data;

public class Response_updateversion {
    public int code;
    public String resMsg;
    public Bag bag;

    public static class Bag {
        public int version;
        public String bagUrl;
        public String apkMd5;
    }
}
