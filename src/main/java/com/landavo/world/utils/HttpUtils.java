/*
 * Builds the account server's API calls. Each public method names a path and its fields, and post
 * packs them into one JSON object and passes the string to BaseHttpRequest with the server URL
 * taken from resources. Results arrive only through the given HttpRequestListener; none of these
 * methods returns data.
 */
package com.landavo.world.utils;

import com.landavo.world.BccApplication;
import com.landavo.world.R;
import com.landavo.world.base.BaseHttpRequest;
import com.landavo.world.inter.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

// 账号服务器的接口, 服务器地址为 R.string.server_url
public class HttpUtils {

    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils ins() {
        return instance;
    }

    public void userLogin(String account, String password, HttpRequestListener listener) {
        post("user/login", listener, "account", account, "password", password);
    }

    // 游客登录
    public void touristLogin(HttpRequestListener listener) {
        // With no fields, the body is the empty JSON object "{}".
        post("user/tourist", listener);
    }

    public void registerbyphone(String phone, String pswd, String invitecode, String msgcode, HttpRequestListener listener) {
        post("user/register", listener, "phone", phone, "pswd", pswd, "invitecode", invitecode, "msgcode", msgcode);
    }

    // type: 1 注册, 2 修改密码
    public void sendsms(String phone, int type, HttpRequestListener listener) {
        // type goes into the JSON as a number, not a string.
        post("user/sms", listener, "phone", phone, "type", type);
    }

    // type 与 isLogin 原样发给服务器 (找回密码页传 0 和 false)
    public void updatepassword(int type, String phone, String pswd, String pswd2, String msgcode, boolean isLogin, HttpRequestListener listener) {
        // isLogin goes into the JSON as a boolean.
        post("user/password", listener, "type", type, "phone", phone, "pswd", pswd, "pswd2", pswd2,
                "msgcode", msgcode, "isLogin", isLogin);
    }

    // 实名认证
    public void realNameAuthentication(String name, String card, HttpRequestListener listener) {
        post("user/realname", listener, "name", name, "card", card);
    }

    // 客服联系方式
    public void getKefuInfo(HttpRequestListener listener) {
        post("app/kefu", listener);
    }

    public void getAPKID(HttpRequestListener listener) {
        post("app/apkid", listener);
    }

    public void updateversion(HttpRequestListener listener) {
        post("app/version", listener);
    }

    // 给游戏页的公共参数
    public String getPublicParams_game(JSONObject params) {
        // Only delegates to BaseHttpRequest.addPublicParams; no request is sent.
        return BaseHttpRequest.addPublicParams(params);
    }

    // fields: 键值对 (键, 值, 键, 值...)
    private void post(String path, HttpRequestListener listener, Object... fields) {
        // fields alternate name and value, so ("phone", p, "type", 1) becomes
        // {"phone":p,"type":1}. An odd count throws ArrayIndexOutOfBoundsException, and a
        // non-String name throws ClassCastException. org.json's put with a null value removes the
        // key, so null fields are left out while "" is kept.
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException for a null name or a non-finite number; it is rethrown
            // unchecked, so callers need no catch.
            throw new RuntimeException(e);
        }
        // base is used as a plain prefix, so server_url needs a trailing slash for paths such as
        // "user/login" to join correctly.
        String base = BccApplication.getAppContext().getString(R.string.server_url);
        BaseHttpRequest.requestByPostAndEntry(base + path, json.toString(), listener);
    }
}
