package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.landavo.world.AppTestCase;
import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

// The phone login page (PagePhoneLoginActivity)
public class PagePhoneLoginTest extends AppTestCase {

    private PagePhoneLoginActivity page;

    private PagePhoneLoginActivity launch() {
        return page = Robolectric.buildActivity(PagePhoneLoginActivity.class).setup().get();
    }

    private EditText phone() {
        return page.findViewById(R.id.page_login_edphone);
    }

    private EditText pswd() {
        return page.findViewById(R.id.page_login_edpswd);
    }

    private void clickLogin() {
        page.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void storedCredentialsFillTheFormAndTheButtonClearAndEyeFollowTheInputs() {
        AppUtils.setLocalStorage("user_phone_key", "13800000011");
        AppUtils.setLocalStorage("user_pswd_key", "pass1234");
        launch();
        View login = page.findViewById(R.id.btn_login);
        View x = page.findViewById(R.id.img_x);
        assertEquals("13800000011", phone().getText().toString());
        assertEquals("pass1234", pswd().getText().toString());
        assertTrue(login.isSelected());
        assertEquals(View.VISIBLE, x.getVisibility());

        phone().setText("1380000001");
        assertFalse(login.isSelected());
        phone().setText("13800000011");
        pswd().setText("");
        assertFalse(login.isSelected());
        pswd().setText("pw");
        assertTrue(login.isSelected());

        x.performClick();
        assertEquals("", phone().getText().toString());
        assertEquals(View.GONE, x.getVisibility());
        assertFalse(login.isSelected());

        CheckBox eye = page.findViewById(R.id.cb_eye);
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, pswd().getInputType());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pswd().getInputType());
    }

    @Test
    public void loginNeedsTheAgreementAPhoneAndAPassword() {
        launch();
        phone().setText("13800000012");
        pswd().setText("pass1234");
        clickLogin();
        assertEquals("请先阅读和同意用户协议和隐私政策", toast());

        ((CheckBox) page.findViewById(R.id.cb_gouxuan)).setChecked(true);
        phone().setText("1380000001");
        clickLogin();
        assertEquals("请输入正确的手机号", toast());

        phone().setText("13800000012");
        pswd().setText("");
        clickLogin();
        assertEquals("请输入正确的密码", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void serverRefusalShowsItsMessageAndALoginSavesTheAccountAndOpensMain() {
        register("13800000013", "pass1234");
        launch();
        ((CheckBox) page.findViewById(R.id.cb_gouxuan)).setChecked(true);
        phone().setText("13800000013");
        pswd().setText("wrong");
        clickLogin();
        waitForToast("账号或密码错误");
        assertEquals(Consant.LOGINSTATE.LOGOUT, UserInfo.ins().getLoginstate());
        assertFalse(page.isFinishing());

        pswd().setText("pass1234");
        clickLogin();
        Intent next = waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals(Consant.LOGINSTATE.LOGIN_SUC, UserInfo.ins().getLoginstate());
        assertEquals(3, UserInfo.ins().loginType);
        assertEquals("13800000013", AppUtils.getLocalStorage("user_phone_key"));
        assertEquals("pass1234", AppUtils.getLocalStorage("user_pswd_key"));
    }
}
