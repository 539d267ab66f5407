package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.landavo.world.AppTestCase;
import com.landavo.world.R;
import com.landavo.world.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// The forgot-password page (PageModifyPswdActivity)
public class PageModifyPswdTest extends AppTestCase {

    private PageModifyPswdActivity page;

    private void launch() {
        page = Robolectric.buildActivity(PageModifyPswdActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void clickSure() {
        page.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void smsCodeNeedsARegisteredPhoneAndTheFormIsChecked() {
        launch();
        Button msgcode = page.findViewById(R.id.btn_msgcode);
        type(R.id.ed_phone, "13800000031");
        msgcode.performClick();
        assertFalse(msgcode.isEnabled());
        waitForToast("该手机号未注册");
        assertTrue(msgcode.isEnabled());

        type(R.id.ed_phone, "1380000003");
        clickSure();
        assertEquals("请输入正确的手机号", toast());
        type(R.id.ed_phone, "13800000031");
        clickSure();
        assertEquals("请输入验证码", toast());
        type(R.id.ed_msgcode, "123456");
        type(R.id.ed_pswd, "abc");
        type(R.id.ed_pswd2, "abc");
        clickSure();
        assertEquals("请输入符合要求的密码", toast());
        int shown = ShadowToast.shownToastCount();
        type(R.id.ed_pswd, "abcd");
        type(R.id.ed_pswd2, "abce");
        clickSure();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("请输入符合要求的密码", toast());
    }

    @Test
    public void leavingBeforeTheCodeArrivesDoesNotCrash() {
        register("13800000033", "old1234");
        ActivityController<PageModifyPswdActivity> controller = Robolectric.buildActivity(PageModifyPswdActivity.class).setup();
        page = controller.get();
        type(R.id.ed_phone, "13800000033");
        page.findViewById(R.id.btn_msgcode).performClick();
        controller.pause().stop().destroy();
        waitForToast("发送成功");
    }

    @Test
    public void changeWithTheCodeReturns1021AndTheNewPasswordLogsIn() {
        register("13800000032", "old1234");
        launch();
        Button msgcode = page.findViewById(R.id.btn_msgcode);
        type(R.id.ed_phone, "13800000032");
        msgcode.performClick();
        waitForToast("发送成功");
        assertFalse(msgcode.isEnabled());
        assertTrue(msgcode.getText().toString().endsWith("s"));

        type(R.id.ed_msgcode, "12345");
        type(R.id.ed_pswd, "new1234");
        type(R.id.ed_pswd2, "new1234");
        clickSure();
        waitForToast("验证码错误");
        assertFalse(page.isFinishing());

        type(R.id.ed_msgcode, server.smsCode("13800000032", 2));
        clickSure();
        waitForToast("修改成功");
        assertEquals(1021, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        String answer = call(l -> HttpUtils.ins().userLogin("13800000032", "new1234", l));
        assertTrue(answer, answer.contains("\"code\":200"));
    }
}
