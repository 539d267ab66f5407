/*
 * Response whose data list holds contact entries, each with mail, qq and wx strings.
 */
package com.landavo.world.data;

import java.util.List;

public class ResponseResult_kefu {
    public int code;
    public String resMsg;
    public List<Kefu> data;

    public static class Kefu {
        public String mail, qq, wx;
    }
}
