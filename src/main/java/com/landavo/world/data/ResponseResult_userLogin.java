/*
 * Login response: a code, a message and a NleeUser. UserInfo.parseUserBean copies the NleeUser,
 * and UserInfo.saveInfo writes the same shape back as JSON.
 */
package com.landavo.world.data;

public class ResponseResult_userLogin {
    public int code;
    public String resMsg;
    public NleeUser nleeUser;

    public static class NleeUser {
        public String sessionId;
        public String onlyId;
        public boolean realNameFlag;
        public String realName;
        public String idCard;
        public boolean isTemporarily;
    }
}
