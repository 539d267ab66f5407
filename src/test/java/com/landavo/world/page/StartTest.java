package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.landavo.world.AppTestCase;
import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.utils.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

// The start-up chain of PageLoadingActivity
public class StartTest extends AppTestCase {

    private PageLoadingActivity launch() {
        return Robolectric.buildActivity(PageLoadingActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksConsentThenRunsTheChainToTheLoginPage() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogPersonInfoTips);
        assertTrue(dialog.isShowing());

        dialog.findViewById(com.landavo.world.R.id.personinfo_dia_btnagree).performClick();
        assertEquals("1", AppUtils.getLocalStorage("person_tips_key"));
        Intent next = waitForStarted();
        assertEquals(PagePhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterStartSkipsConsentAndLogsInWithTheStoredPhoneAndPassword() {
        register("13800000001", "pass1234");
        AppUtils.setLocalStorage("person_tips_key", "1");
        AppUtils.setLocalStorage("user_phone_key", "13800000001");
        AppUtils.setLocalStorage("user_pswd_key", "pass1234");
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Consant.LOGINSTATE.LOGIN_SUC, UserInfo.ins().getLoginstate());
        assertEquals(3, UserInfo.ins().loginType);
        assertEquals("6003", Consant.AdApkId);
    }

    @Test
    public void blankAnswersToTheUpdateCheckAndTheAutoLoginStillEndOnTheLoginPage() throws Exception {
        AppUtils.setLocalStorage("person_tips_key", "1");
        AppUtils.setLocalStorage("user_phone_key", "13800000003");
        AppUtils.setLocalStorage("user_pswd_key", "pass1234");
        server.stop();
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Uri.parse(app().getString(R.string.server_url)).getPort()), 0);
        blank.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        blank.start();
        try {
            launch();
            assertEquals(PagePhoneLoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
            assertEquals(Consant.LOGINSTATE.LOGOUT, UserInfo.ins().getLoginstate());
        } finally {
            blank.stop(0);
        }
    }

    @Test
    public void applicationRestoresTheSavedLogin() {
        AppUtils.setLocalStorage("userinfo_key", "{\"sessionId\":\"s1\",\"onlyId\":\"u1\",\"realNameFlag\":true}");
        app().onCreate();
        assertEquals(Consant.LOGINSTATE.LOGIN_SUC, UserInfo.ins().getLoginstate());
        assertEquals("u1", UserInfo.ins().onlyId);
        assertTrue(UserInfo.ins().realNameFlag);
    }

    @Test
    public void autoLoginRulesAndTheirFallbackToTheLoginPage() {
        AppUtils.setLocalStorage("person_tips_key", "1");
        AppUtils.setLocalStorage("user_phone_key", "13800000002");
        AppUtils.setLocalStorage("user_pswd_key", "wrong");
        PageLoadingActivity activity = launch();
        // 服务器拒绝保存的密码：仍然去登录页
        assertEquals(PagePhoneLoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals(Consant.LOGINSTATE.LOGOUT, UserInfo.ins().getLoginstate());

        assertTrue(activity.checkCanPhoneLogin());
        AppUtils.setLocalStorage("user_phone_key", "1380000000");
        assertFalse(activity.checkCanPhoneLogin());
        AppUtils.setLocalStorage("user_phone_key", "13800000002");
        AppUtils.setLocalStorage("user_pswd_key", "");
        assertFalse(activity.checkCanPhoneLogin());

        // 已登录的临时用户也去登录页，正式用户进主页
        UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
        UserInfo.ins().isTemporarily = true;
        activity.toMainActivity();
        assertEquals(PagePhoneLoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        UserInfo.ins().isTemporarily = false;
        activity.checkCanAutoLogin();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
