/*
 * Singleton holding the signed-in user's session fields. parseUserBean copies a login response
 * into it, and saveInfo stores the same six fields as JSON under "userinfo_key". logOut clears
 * them and blanks that key. loginstate is never changed by parseUserBean or saveInfo, only by
 * setLoginstate or logOut.
 */
package com.landavo.world.data;

import com.google.gson.Gson;
import com.landavo.world.utils.AppUtils;

// 当前登录用户
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    /**
     * Defaults are empty strings, but parseUserBean copies nulls through if the response lacks a
     * field.
     */
    public String sessionId = "";
    public String onlyId = "";
    public boolean isTemporarily;
    public boolean realNameFlag;
    public String realName = "";
    public String idCard = "";
    /**
     * Not written by saveInfo, so it lasts only for the life of the process.
     */
    public boolean isReLogin;
    public int loginType;
    private Consant.LOGINSTATE loginstate = Consant.LOGINSTATE.LOGOUT;

    public static UserInfo ins() {
        return INSTANCE;
    }

    public Consant.LOGINSTATE getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(Consant.LOGINSTATE state) {
        loginstate = state;
    }

    /**
     * bean must not be null. This does not set LOGIN_SUC; callers do that through setLoginstate.
     */
    public void parseUserBean(ResponseResult_userLogin.NleeUser bean) {
        sessionId = bean.sessionId;
        onlyId = bean.onlyId;
        isTemporarily = bean.isTemporarily;
        realNameFlag = bean.realNameFlag;
        realName = bean.realName;
        idCard = bean.idCard;
        saveInfo();
    }

    // 存本地，BccApplication 启动时读回
    public void saveInfo() {
        // Builds a NleeUser so the stored JSON has the same field names as the login response;
        // isReLogin, loginType and loginstate are not stored.
        ResponseResult_userLogin.NleeUser bean = new ResponseResult_userLogin.NleeUser();
        bean.sessionId = sessionId;
        bean.onlyId = onlyId;
        bean.isTemporarily = isTemporarily;
        bean.realNameFlag = realNameFlag;
        bean.realName = realName;
        bean.idCard = idCard;
        AppUtils.setLocalStorage("userinfo_key", new Gson().toJson(bean));
    }

    // isReLogin 保留：退出后加载页靠它走重新登录
    public void logOut() {
        loginstate = Consant.LOGINSTATE.LOGOUT;
        sessionId = "";
        onlyId = "";
        isTemporarily = false;
        realNameFlag = false;
        realName = "";
        idCard = "";
        loginType = 0;
        // Stores "" rather than removing the key; AppUtils.getLocalStorage returns "" for a
        // missing key too, so readers see the same value either way.
        AppUtils.setLocalStorage("userinfo_key", "");
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "loginstate=" + loginstate +
                ", sessionId='" + sessionId + '\'' +
                ", onlyId='" + onlyId + '\'' +
                ", isTemporarily=" + isTemporarily +
                ", realNameFlag=" + realNameFlag +
                ", realName='" + realName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", isReLogin=" + isReLogin +
                ", loginType=" + loginType +
                '}';
    }
}
