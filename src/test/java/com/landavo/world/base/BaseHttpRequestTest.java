/*
 * Exercises BaseHttpRequest against a JDK HttpServer on a loopback port picked at setup. The
 * server records the last request's method and body and replies with the current answer string.
 * Each test passes a Listener whose isBackUIThread value chooses the thread that must receive the
 * result, then waits on the listener's fields. The tests cover the header built by
 * addPublicParams, the encrypted data= form body, GET and plain form POST, HTTP and connection
 * failures reported as 10001, and a code-100 answer that logs the user out without calling the
 * listener.
 */
package com.landavo.world.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.landavo.world.AppTestCase;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.MyApp;
import com.landavo.world.utils.ShuMeiUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

// BaseHttpRequest (public header, encrypted data body, GET, plain POST, failures, code 100)
public class BaseHttpRequestTest extends AppTestCase {
    private HttpServer http;
    private String base;
    /**
     * These are written on the server's thread and read on the test thread, hence volatile; a test
     * can replace answer before a request to change what the server returns.
     */
    private volatile String method, body, answer = "{\"code\":200,\"resMsg\":\"ok\"}";

    /** Records the listener's calls and whether they came on the main looper. */
    static class Listener implements HttpRequestListener {
        /**
         * Returned from isBackUIThread; true means the result is expected on the main looper.
         */
        final boolean ui;
        volatile String json, error;
        volatile int code;
        /**
         * Boxed so that null means no callback has arrived yet.
         */
        volatile Boolean onMain;

        Listener(boolean ui) {
            this.ui = ui;
        }

        public boolean isBackUIThread() {
            return ui;
        }

        public void onSucess(String json) {
            // Compares the calling thread's looper with the main one; a pool thread without a
            // looper gets null from myLooper and so records false.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.json = json;
        }

        public void onFail(int errorCode, String message) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            code = errorCode;
            error = message;
        }
    }

    @Before
    public void startHttp() throws Exception {
        // Port 0 asks the OS for any free port, and the bound port is read back into base below.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            method = ex.getRequestMethod();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // Only the path /missing gets a 404, which lets a test force a non-200 status while
            // the same answer body is still sent.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @After
    public void stopHttp() {
        http.stop(0);
        // sDeviceId is static and the header test sets it, so it is reset here to keep dev1 out of
        // other tests.
        ShuMeiUtils.sDeviceId = "";
    }

    @Test
    public void addPublicParamsPutsTheHeaderInPlaceOfAnOldOne() throws Exception {
        UserInfo.ins().sessionId = "s1";
        UserInfo.ins().onlyId = "u1";
        ShuMeiUtils.sDeviceId = "dev1";
        // The params already hold a header key, and the method has to replace it with the header
        // object it builds.
        JSONObject params = new JSONObject("{\"a\":1,\"header\":\"old\"}");
        JSONObject sent = new JSONObject(BaseHttpRequest.addPublicParams(params));
        assertEquals(1, sent.getInt("a"));
        JSONObject header = sent.getJSONObject("header");
        assertEquals(MyApp.getInstance().GetDeviceToken(), header.getString("deviceToken"));
        assertFalse(header.getString("deviceToken").isEmpty());
        assertEquals(1, header.getInt("versionCode"));
        assertEquals("1.0.0", header.getString("versionName"));
        assertEquals(6003, header.getInt("apkId"));
        assertEquals("dev1", header.getString("deviceCode"));
        assertEquals("s1", header.getString("sessionId"));
        assertEquals("u1", header.getString("onlyId"));
        assertEquals("ANDROID", header.getString("osType"));
        // Null params still produce a JSON object that carries a header.
        assertTrue(new JSONObject(BaseHttpRequest.addPublicParams(null)).has("header"));
    }

    @Test
    public void encryptedPostSendsRsaBlocksAsTheDataField() throws Exception {
        Listener l = new Listener(true);
        BaseHttpRequest.requestByPostAndEntry(base + "user/login", "{\"account\":\"13800000001\"}", l);
        waitFor(() -> l.json != null);
        assertEquals(answer, l.json);
        assertTrue(l.onMain);
        assertEquals("POST", method);
        assertTrue(body.startsWith("data="));
        // The body is a single form field data= whose value is URL-encoded Base64, so both layers
        // are undone to reach the raw cipher bytes.
        String data = URLDecoder.decode(body.substring(5), "UTF-8");
        byte[] blocks = Base64.getDecoder().decode(data);
        // The output must be non-empty and a whole number of 128-byte blocks. ISO-8859-1 maps each
        // byte to one char, so the contains check below is an exact byte search for the plain
        // phone number.
        assertTrue(blocks.length > 0 && blocks.length % 128 == 0);
        assertFalse(new String(blocks, StandardCharsets.ISO_8859_1).contains("13800000001"));
    }

    @Test
    public void getAndPlainPostOnThePoolThread() {
        Listener get = new Listener(false);
        BaseHttpRequest.requestByGet(base + "app?x=1", get);
        waitFor(() -> get.json != null);
        assertEquals("GET", method);
        assertEquals("", body);
        assertEquals(answer, get.json);
        // With isBackUIThread false, the callback runs off the main looper.
        assertFalse(get.onMain);

        Listener post = new Listener(true);
        BaseHttpRequest.requestByPost(base + "form", "{\"a\":1,\"b\":\"x y&z=é\"}", post);
        waitFor(() -> post.json != null);
        assertEquals("POST", method);
        // A plain POST sends the JSON fields as a form. Each value is percent-encoded as UTF-8,
        // with a space as %20 and é as %C3%A9, and every pair is followed by &, the last one
        // included.
        assertEquals("a=1&b=x%20y%26z%3D%C3%A9&", body);
    }

    @Test
    public void failuresComeBackAs10001() throws Exception {
        Listener missing = new Listener(true);
        BaseHttpRequest.requestByPostAndEntry(base + "missing", "{}", missing);
        waitFor(() -> missing.error != null);
        assertEquals(10001, missing.code);
        // A 404 reaches onFail with code 10001 and a message that carries the HTTP status.
        assertEquals("request error code:404", missing.error);

        int closed;
        // Opens a socket and closes it at once to get a port that nothing listens on, so the GET
        // fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Listener unreachable = new Listener(true);
        BaseHttpRequest.requestByGet("http://127.0.0.1:" + closed + "/", unreachable);
        waitFor(() -> unreachable.error != null);
        assertEquals(10001, unreachable.code);
        // A connection error gets a fixed network message in place of the HTTP-status message.
        assertEquals("网络异常,请检查您的网络连接", unreachable.error);
        assertNull(unreachable.json);
    }

    @Test
    public void code100LogsTheUserOutAndDropsTheSuccess() {
        UserInfo.ins().onlyId = "u1";
        UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
        AppUtils.setLocalStorage("user_phone_key", "13800000001");
        AppUtils.setLocalStorage("user_pswd_key", "pass1234");
        // On code 100, BaseHttpRequest shows resMsg as a toast and logs out, clearing onlyId and
        // the stored phone and password.
        answer = "{\"code\":100,\"resMsg\":\"账号受限\"}";
        Listener l = new Listener(true);
        BaseHttpRequest.requestByPostAndEntry(base + "user/login", "{}", l);
        waitForToast("账号受限");
        assertEquals(Consant.LOGINSTATE.LOGOUT, UserInfo.ins().getLoginstate());
        assertEquals("", UserInfo.ins().onlyId);
        assertEquals("", AppUtils.getLocalStorage("user_phone_key"));
        assertEquals("", AppUtils.getLocalStorage("user_pswd_key"));
        // Neither onSucess nor onFail is called for code 100.
        assertNull(l.json);
        assertNull(l.error);
    }
}
