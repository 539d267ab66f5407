/*
 * Minimal response shape: a numeric code and a message string.
 */
package com.landavo.world.data;

public class ResponseResult {
    public int code;
    public String resMsg;
}
