/*
 * Sends HTTP requests on a background pool and reports the outcome to an HttpRequestListener. Two
 * POST variants parse the caller's JSON string, add a shared header object through
 * addPublicParams, pass the JSON through RSAUtils.getEntryData and send the result as one
 * URL-encoded data field. requestByPost instead flattens the JSON into form pairs with
 * parceAndParams, and requestByGet sends no body at all. Every method reads a 200 body as text and
 * runs checkAccountRestrict on it before onSucess, so a body whose code is 100 logs the user out
 * and suppresses the success callback. Other status codes and thrown exceptions reach onFail with
 * 10001, posted to the main thread when the listener asks for that.
 */
package com.landavo.world.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.landavo.world.BccApplication;
import com.landavo.world.data.ResponseResult;
import com.landavo.world.data.UserInfo;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.MainHandler;
import com.landavo.world.utils.MyApp;
import com.landavo.world.utils.RSAUtils;
import com.landavo.world.utils.ShuMeiUtils;
import com.landavo.world.utils.ThreadUtils;
import com.landavo.world.utils.ToastUtil;
import com.landavo.world.utils.URIEncoder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpRequest {

    /**
     * Log tag shared by every request method here, whether it logs through LogUtil or through
     * android.util.Log.
     */
    private static final String TAG = "HttpRequestUtils";
    /**
     * User-facing text ("network error, please check your network connection") passed to onFail
     * whenever a request throws, whatever the actual cause.
     */
    private static final String UNKOWN_ERROR = "网络异常,请检查您的网络连接";


    /**
     * Concatenates the current millis with a five-digit number in 10000..19999, because random()
     * is in [0,1) and is scaled to [10000,20000) before flooring. For example, millis 123 and
     * random 0.5 give "12315000". Two calls in the same millisecond can still produce the same
     * value.
     */
    public static String randomRequestId() {
        return System.currentTimeMillis() + "" +
                (int) Math.floor((Math.random() * 10000) + 10000);
    }

    /**
     * Flattens params into "key=value&" pairs, each value URL-encoded, and keeps the trailing "&".
     * A nested object is inlined, so {"a":1,"b":{"c":2}} gives "a=1&b=c=2&&". Null or an empty
     * object gives "".
     */
    private static String parceAndParams(JSONObject params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                Object value = params.get(key);
                if (value instanceof JSONObject) {
                    sb.append(key + "=" + parceAndParams((JSONObject) value) + "&");
                } else if (value instanceof JSONArray) {
                    // Arrays are not expanded; their JSON text is encoded whole, so {"a":[1,2]}
                    // becomes "a=" plus the encoded form of "[1,2]" plus "&".
                    sb.append(key + "=" + URIEncoder.encodeURIComponent(value.toString()) + "&");
                } else {
                    sb.append(key + "=" + URIEncoder.encodeURIComponent(value.toString()) + "&");
                }
            } catch (JSONException e) {
                // The key comes from keys() on the same object, so get() finds it; any
                // JSONException is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return sb.toString();
    }


    public static String addPublicParams(JSONObject requestParams) {

        // params is the caller's own object, so a non-null argument gains the "header" key and the
        // caller sees the change.
        JSONObject params = requestParams;
        try {
            if (params == null)
                params = new JSONObject();
            JSONObject header = new JSONObject();

            Context context = BccApplication.getAppContext();

            // Runs on the shared MyApp instance before GetDeviceToken is read from it.
            MyApp.getInstance().DeviceUuidFactory(context);//获取本地uuid
            header.put("deviceToken",MyApp.getInstance().GetDeviceToken());
            header.put("versionCode", AppUtils.getVersionCode(context));
            header.put("versionName", AppUtils.getVersionName(context));
            header.put("appName", URIEncoder.encodeURI(AppUtils.getAppName(context)));
            header.put("osType","ANDROID");
            header.put("mac","");
            // The "token" value is a fresh randomRequestId per call, not a login token, so two
            // calls never reuse one on purpose.
            header.put("token", randomRequestId());
            // The timestamp is taken separately from the one inside the token, so the two can
            // differ by a few milliseconds.
            header.put("timestamp", System.currentTimeMillis());
            header.put("apkId", 6003);
            header.put("deviceCode", ShuMeiUtils.sDeviceId);//设备唯一编码
            //登陆后会有以下参数
            header.put("sessionId", UserInfo.ins().sessionId);
            header.put("onlyId", UserInfo.ins().onlyId);

            // Replaces any "header" the caller already supplied. If a JSONException fires earlier,
            // this line is skipped and params is returned without a header.
            params.put("header", header);



        } catch (JSONException e) {

        } catch (UnsupportedEncodingException e) {
            // Only encodeURI of the app name declares this exception. It surfaces as a
            // RuntimeException, which the request methods catch and report as UNKOWN_ERROR.
            throw new RuntimeException(e);
        }

        return params.toString();
    }


    /**
     * Posts connParams as a single "data" form field after adding the public header. It returns at
     * once, and the listener is called later from a pool thread or the main thread.
     */
    public static void requestByPostAndEntry(String url, String connParams, final HttpRequestListener listener) {
        LogUtil.i(TAG, "requestByPost: " + url);
        // All network work runs here because HttpURLConnection blocks. An exception anywhere in
        // the lambda, including invalid JSON in connParams, ends in onFail(10001, UNKOWN_ERROR).
        ThreadUtils.runOnThreadPool(() -> {
            try {
                URL urlGet = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlGet.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10 * 1000);

                // getOutputStream() opens the connection itself, so the later connect() call has
                // no further effect. Every request property has to be set before this line.
                OutputStream outputStream = connection.getOutputStream();

                LogUtil.e(TAG, "params >>" + connParams);
                // Null or empty input becomes "{}", so the body then carries only the header
                // object.
                String requestData = TextUtils.isEmpty(connParams) ? "{}" : connParams;

                JSONObject requestParams = new JSONObject(requestData);

                requestData = addPublicParams(requestParams);
                LogUtil.i(TAG, "params addPublicParams >>" + requestData);
                StringBuilder postData = new StringBuilder();
                postData.append("data").append("=");
                // The order matters: header first, then getEntryData over the whole JSON string,
                // then URL-encoding so the value survives form encoding. The body is
                // "data=<encoded>".
                postData.append(URIEncoder.encodeURIComponent(RSAUtils.getEntryData(requestData)));

                // getBytes() uses the platform default charset, which is UTF-8 on Android and
                // matches the declared content type.
                outputStream.write(postData.toString().getBytes());
                outputStream.flush();
                outputStream.close();
                connection.connect();
                int code = connection.getResponseCode();
                LogUtil.e(TAG, "response >>" + url);

                LogUtil.i(TAG, "requestByPost code: " + code);

                // Only 200 counts as success. Any other code, 2xx ones included, goes to onFail
                // with the numeric code in the message.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                    StringBuilder streamBuilder = new StringBuilder();
                    String inputStr;
                    // readLine drops line terminators, so a multi-line body reaches the listener
                    // joined into one line.
                    while ((inputStr = reader.readLine()) != null)
                        streamBuilder.append(inputStr);
                    reader.close();
                    LogUtil.e(TAG, "respone >>" + url);
                    LogUtil.i(TAG, "requestByPost respone: " + streamBuilder);
                    // isBackUIThread picks the callback thread. postIfNotMain moves the call to
                    // the main thread, while the other branch runs the check and the callback on
                    // this pool thread.
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> {
                            if (!checkAccountRestrict(streamBuilder.toString())) {
                                listener.onSucess(streamBuilder.toString());
                            }
                        });
                    } else {
                        // On this branch onSucess runs inside the try, so an exception thrown by
                        // the listener falls into the catch below and onFail follows it.
                        if (!checkAccountRestrict(streamBuilder.toString())) {
                            listener.onSucess(streamBuilder.toString());
                        }
                    }
                } else {
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> listener.onFail(10001, "request error code:" + code));
                    } else {
                        listener.onFail(10001, "request error code:" + code);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                if (listener.isBackUIThread()) {
                    MainHandler.postIfNotMain(() -> listener.onFail(10001, UNKOWN_ERROR));
                } else {
                    listener.onFail(10001, UNKOWN_ERROR);
                }
            }
        });
    }


    /**
     * Follows requestByPostAndEntry step for step. The only difference is that the output of
     * getEntryData is logged separately through android.util.Log before it is URL-encoded.
     */
    public static void requestByPostAndEntryWithEncode(String url, String connParams, final HttpRequestListener listener) {
        LogUtil.i(TAG, "requestByPost: " + url);
        ThreadUtils.runOnThreadPool(() -> {
            try {
                URL urlGet = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlGet.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10 * 1000);

                OutputStream outputStream = connection.getOutputStream();

                LogUtil.e(TAG, "params >>" + connParams);
                String requestData = TextUtils.isEmpty(connParams) ? "{}" : connParams;

                JSONObject requestParams = new JSONObject(requestData);

                requestData = addPublicParams(requestParams);
                LogUtil.i(TAG, "params addPublicParams >>" + requestData);
                StringBuilder postData = new StringBuilder();
                // The value is kept in a local so the logged string is exactly what gets encoded
                // into the data field.
                String entryParams = RSAUtils.getEntryData(requestData);
                Log.i(TAG, "entryParams: " + entryParams);
                postData.append("data").append("=");
                postData.append(URIEncoder.encodeURIComponent(entryParams));

                outputStream.write(postData.toString().getBytes());
                outputStream.flush();
                outputStream.close();
                // getOutputStream() has already connected, so this call has no further effect.
                connection.connect();
                int code = connection.getResponseCode();
                LogUtil.e(TAG, "requestByPost " + url);

                LogUtil.i(TAG, "requestByPost code: " + code);

                // Same success rule as the other methods: 200 only, and the body goes through
                // checkAccountRestrict before onSucess.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                    StringBuilder streamBuilder = new StringBuilder();
                    String inputStr;
                    while ((inputStr = reader.readLine()) != null)
                        streamBuilder.append(inputStr);
                    reader.close();
                    LogUtil.i(TAG, "requestByPost respone: " + streamBuilder);
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> {
                            if (!checkAccountRestrict(streamBuilder.toString())) {
                                listener.onSucess(streamBuilder.toString());
                            }
                        });
                    } else {
                        // Runs on the pool thread, and a listener exception here also triggers
                        // onFail through the catch below.
                        if (!checkAccountRestrict(streamBuilder.toString())) {
                            listener.onSucess(streamBuilder.toString());
                        }
                    }
                } else {
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> listener.onFail(10001, "request error code:" + code));
                    } else {
                        listener.onFail(10001, "request error code:" + code);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                if (listener.isBackUIThread()) {
                    MainHandler.postIfNotMain(() -> listener.onFail(10001, UNKOWN_ERROR));
                } else {
                    listener.onFail(10001, UNKOWN_ERROR);
                }
            }
        });
    }

    /**
     * Fetches url unchanged with GET. No public header is added and nothing is encrypted, so any
     * query parameters must already be in the URL.
     */
    public static void requestByGet(String url, final HttpRequestListener listener) {
        LogUtil.i(TAG, "requestByGet: " + url);
        ThreadUtils.runOnThreadPool(() -> {
            try {
                URL urlGet = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlGet.openConnection();
                connection.setRequestMethod("GET");
                // The content-type is set even though no body is sent, and connect() is needed
                // here because no output stream opened the connection.
                connection.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
                connection.setConnectTimeout(10 * 1000);

                connection.connect();
                int code = connection.getResponseCode();
                LogUtil.i(TAG, "requestByGet code: " + code);

                // Result handling matches the POST methods: 200 with checkAccountRestrict then
                // onSucess, otherwise onFail with 10001.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                    StringBuilder streamBuilder = new StringBuilder();
                    String inputStr;
                    while ((inputStr = reader.readLine()) != null)
                        streamBuilder.append(inputStr);
                    reader.close();
                    LogUtil.e(TAG, "respone >>" + url);
                    LogUtil.i(TAG, "requestByPost respone: " + streamBuilder);
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> {
                            if (!checkAccountRestrict(streamBuilder.toString())) {
                                listener.onSucess(streamBuilder.toString());
                            }
                        });
                    } else {
                        if (!checkAccountRestrict(streamBuilder.toString())) {
                            listener.onSucess(streamBuilder.toString());
                        }
                    }
                } else {
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> listener.onFail(10001, "request error code:" + code));
                    } else {
                        listener.onFail(10001, "request error code:" + code);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                if (listener.isBackUIThread()) {
                    MainHandler.postIfNotMain(() -> listener.onFail(10001, UNKOWN_ERROR));
                } else {
                    listener.onFail(10001, UNKOWN_ERROR);
                }
            }
        });
    }

    /**
     * Sends connParams as a plain form body built by parceAndParams. Unlike the Entry variants, it
     * adds no header object and does not call RSAUtils.
     */
    public static void requestByPost(String address, String connParams, final HttpRequestListener listener) {
        LogUtil.i(TAG, "requestByPost: " + address);
        ThreadUtils.runOnThreadPool(() -> {
            try {
                URL urlGet = new URL(address);
                HttpURLConnection connection = (HttpURLConnection) urlGet.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10 * 1000);

                OutputStream outputStream = connection.getOutputStream();

                LogUtil.i(TAG, "params >>" + connParams);
                // Empty input becomes "{}", which flattens to an empty body.
                String requestData = TextUtils.isEmpty(connParams) ? "{}" : connParams;

                JSONObject requestParams = new JSONObject(requestData);

                // For {"a":1,"b":"x y"} the body becomes "a=1&b=" plus the encoded "x y" plus "&",
                // so the trailing ampersand is always sent.
                requestData = parceAndParams(requestParams);
                LogUtil.i(TAG, "params addPublicParams >>" + requestData);

                // getOutputStream() above already connected, so connect() below only returns. The
                // response code then waits for the server's reply.
                outputStream.write(requestData.getBytes());
                outputStream.flush();
                outputStream.close();
                connection.connect();
                int code = connection.getResponseCode();
                LogUtil.i(TAG, "requestByPost code: " + code);

                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                    StringBuilder streamBuilder = new StringBuilder();
                    String inputStr;
                    while ((inputStr = reader.readLine()) != null)
                        streamBuilder.append(inputStr);
                    reader.close();
                    LogUtil.e(TAG, "respone >>" + address);
                    LogUtil.i(TAG, "requestByPost respone: " + streamBuilder);
                    // Same thread rule as the other methods: the main thread when isBackUIThread
                    // is true, otherwise this pool thread.
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> {
                            if (!checkAccountRestrict(streamBuilder.toString())) {
                                listener.onSucess(streamBuilder.toString());
                            }
                        });
                    } else {
                        if (!checkAccountRestrict(streamBuilder.toString())) {
                            listener.onSucess(streamBuilder.toString());
                        }
                    }
                } else {
                    if (listener.isBackUIThread()) {
                        MainHandler.postIfNotMain(() -> listener.onFail(10001, "request error code:" + code));
                    } else {
                        listener.onFail(10001, "request error code:" + code);
                    }
                }
                // This is reached only on the normal path, after the listener has been called or
                // posted.
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                if (listener.isBackUIThread()) {
                    MainHandler.postIfNotMain(() -> listener.onFail(10001, UNKOWN_ERROR));
                } else {
                    listener.onFail(10001, UNKOWN_ERROR);
                }
            }
        });
    }

    /**
     * Returns true only when the body parses into a ResponseResult whose code is 100. The callers
     * then skip onSucess, so the listener receives neither success nor failure for that response.
     */
    static boolean checkAccountRestrict(String respone) {
        if (TextUtils.isEmpty(respone))
            return false;
        // The shape of ResponseResult decides the parse. A null result, such as from a body that
        // does not map to it, counts as not restricted.
        ResponseResult result = GsonUtil.toObject(respone, ResponseResult.class);
        if (result == null)
            return false;
        // For code 100, logOut runs first, then "" is written to both stored credential keys and
        // resMsg is shown as a toast. This runs on whatever thread the caller used.
        if (result.code == 100) {
            UserInfo.ins().logOut();
            AppUtils.setLocalStorage("user_phone_key", "");
            AppUtils.setLocalStorage("user_pswd_key", "");
            ToastUtil.s(result.resMsg);
            return true;
        } else {
            return false;
        }
    }

}
