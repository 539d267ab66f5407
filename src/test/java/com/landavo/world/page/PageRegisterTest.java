package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.landavo.world.AppTestCase;
import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// The register page (PageRegisterActivity)
public class PageRegisterTest extends AppTestCase {

    private PageRegisterActivity page;

    private void launch() {
        page = Robolectric.buildActivity(PageRegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void clickRegister() {
        page.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void smsCodeStartsTheSixtySecondCountDown() {
        launch();
        Button msgcode = page.findViewById(R.id.btn_msgcode);
        msgcode.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertTrue(msgcode.isEnabled());

        type(R.id.ed_phone, "13800000021");
        msgcode.performClick();
        assertFalse(msgcode.isEnabled());
        waitForToast("发送成功");
        assertNotNull(server.smsCode("13800000021", 1));
        assertTrue(msgcode.getText().toString().endsWith("s"));
        assertFalse(msgcode.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", msgcode.getText().toString());
        assertTrue(msgcode.isEnabled());
    }

    @Test
    public void leavingBeforeTheCodeArrivesDoesNotCrash() {
        ActivityController<PageRegisterActivity> controller = Robolectric.buildActivity(PageRegisterActivity.class).setup();
        page = controller.get();
        type(R.id.ed_phone, "13800000024");
        page.findViewById(R.id.btn_msgcode).performClick();
        controller.pause().stop().destroy();
        waitForToast("发送成功");
    }

    @Test
    public void registerChecksTheFormInOrder() {
        launch();
        clickRegister();
        assertEquals("请先阅读和同意用户协议和隐私政策", toast());
        ((CheckBox) page.findViewById(R.id.cb_proto)).setChecked(true);
        clickRegister();
        assertEquals("请输入正确的手机号", toast());
        type(R.id.ed_phone, "13800000022");
        clickRegister();
        assertEquals("请输入验证码", toast());
        type(R.id.ed_msgcode, "123456");
        type(R.id.ed_pswd, "abc");
        type(R.id.ed_pswd2, "abc");
        clickRegister();
        assertEquals("请输入符合要求的密码", toast());
        int shown = ShadowToast.shownToastCount();
        type(R.id.ed_pswd, "abcd");
        type(R.id.ed_pswd2, "abce");
        clickRegister();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("请输入符合要求的密码", toast());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndTheRealCodeRegistersAndLogsIn() {
        launch();
        ((CheckBox) page.findViewById(R.id.cb_proto)).setChecked(true);
        type(R.id.ed_phone, "13800000023");
        page.findViewById(R.id.btn_msgcode).performClick();
        waitForToast("发送成功");
        type(R.id.ed_msgcode, "12345");
        type(R.id.ed_pswd, "pass1234");
        type(R.id.ed_pswd2, "pass1234");
        clickRegister();
        waitForToast("验证码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());

        type(R.id.ed_msgcode, server.smsCode("13800000023", 1));
        clickRegister();
        waitForToast("注册成功");
        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Consant.LOGINSTATE.LOGIN_SUC, UserInfo.ins().getLoginstate());
        assertEquals(3, UserInfo.ins().loginType);
        assertTrue(page.isFinishing());
    }
}
