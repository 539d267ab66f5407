/*
 * Shows DialogPhoneLogin over the phone login page before each test, then drives it and the
 * DialogRegister and DialogModifyPswd opened from its links. A login, a registration or a password
 * change counts as successful when MainActivity is started, UserInfo reaches LOGIN_SUC and the
 * phone and the typed password are stored. The tests also cover the validation toasts and the code
 * button being disabled after a send. They also check that dismissing a dialog before its code
 * answer arrives still lets that answer's toast appear.
 */
package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.landavo.world.AppTestCase;
import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// DialogPhoneLogin and the DialogRegister / DialogModifyPswd it opens
public class LoginDialogsTest extends AppTestCase {
    private static final String PHONE = "13800000100";

    /**
     * Counts calls to the login dialog's callback.
     */
    private int backs;
    private Dialog login;

    @Before
    public void showLogin() {
        Activity activity = Robolectric.buildActivity(PagePhoneLoginActivity.class).setup().get();
        DialogPhoneLogin.showLogin(activity, true, data -> backs++);
        login = ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void assertLoggedInToMain(String pswd) {
        // The next started activity must be MainActivity.
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals(Consant.LOGINSTATE.LOGIN_SUC, UserInfo.ins().getLoginstate());
        // A successful login stores the phone and the exact password typed.
        assertEquals(PHONE, AppUtils.getLocalStorage("user_phone_key"));
        assertEquals(pswd, AppUtils.getLocalStorage("user_pswd_key"));
    }

    @Test
    public void loginDialogLogsInCallsBackAndOpensMain() {
        register(PHONE, "pass1234");
        // Ten digits, one short of the expected length, fail the phone check before any request is
        // made.
        type(login, R.id.page_login_edphone, "1380000010");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.page_login_edphone, PHONE);
        type(login, R.id.page_login_edpswd, "pass1234");
        login.findViewById(R.id.btn_login).performClick();
        assertLoggedInToMain("pass1234");
        // The callback fires once per successful login.
        assertEquals(1, backs);
        assertFalse(login.isShowing());
    }

    @Test
    public void registerLinkSendsTheCodeRegistersAndLogsIn() {
        login.findViewById(R.id.tv_register).performClick();
        Dialog reg = ShadowDialog.getLatestDialog();
        assertTrue(reg instanceof DialogRegister);
        type(reg, R.id.ed_phone, PHONE);
        reg.findViewById(R.id.btn_msgcode).performClick();
        waitForToast("发送成功");
        // The code button is disabled once the send succeeds.
        assertFalse(reg.findViewById(R.id.btn_msgcode).isEnabled());

        // server.smsCode supplies the code issued for this phone; registration passes 1 and the
        // password change passes 2.
        type(reg, R.id.ed_msgcode, server.smsCode(PHONE, 1));
        // abc is rejected as a password even though both fields match.
        type(reg, R.id.ed_pswd, "abc");
        type(reg, R.id.ed_pswd2, "abc");
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入符合要求的密码", toast());
        type(reg, R.id.ed_pswd, "pass1234");
        type(reg, R.id.ed_pswd2, "pass1234");
        reg.findViewById(R.id.btn_register).performClick();
        assertLoggedInToMain("pass1234");
        // The register dialog may close after MainActivity starts, so the test waits for it
        // instead of asserting at once.
        waitFor(() -> !reg.isShowing());
    }

    @Test
    public void closingADialogBeforeTheCodeArrivesDoesNotCrash() {
        register(PHONE, "pass1234");
        login.findViewById(R.id.tv_register).performClick();
        Dialog reg = ShadowDialog.getLatestDialog();
        waitFor(reg::isShowing);
        type(reg, R.id.ed_phone, "13800000101");
        reg.findViewById(R.id.btn_msgcode).performClick();
        // Dismissing right after the click means the answer arrives for a closed dialog; the test
        // passes only if nothing crashes and the toast still shows.
        reg.dismiss();
        waitForToast("发送成功");

        // The last toast already reads the same text, so the count is captured first and the next
        // wait looks for a new toast.
        int shown = ShadowToast.shownToastCount();
        login.findViewById(R.id.tv_forget_pswd).performClick();
        Dialog modify = ShadowDialog.getLatestDialog();
        waitFor(modify::isShowing);
        type(modify, R.id.ed_phone, PHONE);
        modify.findViewById(R.id.btn_msgcode).performClick();
        modify.dismiss();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("发送成功", toast());
    }

    @Test
    public void forgetLinkSendsTheCodeAndChangesThePassword() {
        register(PHONE, "pass1234");
        login.findViewById(R.id.tv_forget_pswd).performClick();
        Dialog modify = ShadowDialog.getLatestDialog();
        assertTrue(modify instanceof DialogModifyPswd);
        type(modify, R.id.ed_phone, PHONE);
        modify.findViewById(R.id.btn_msgcode).performClick();
        waitForToast("发送成功");

        type(modify, R.id.ed_msgcode, server.smsCode(PHONE, 2));
        type(modify, R.id.ed_pswd, "newpass");
        // A mismatched confirmation gives the same toast as a weak password.
        type(modify, R.id.ed_pswd2, "newpas");
        modify.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入符合要求的密码", toast());
        type(modify, R.id.ed_pswd2, "newpass");
        modify.findViewById(R.id.btn_sure).performClick();
        waitForToast("修改成功");
        assertFalse(modify.isShowing());

        // the new password now logs in through the login dialog
        type(login, R.id.page_login_edphone, PHONE);
        type(login, R.id.page_login_edpswd, "newpass");
        login.findViewById(R.id.btn_login).performClick();
        // Logging in with the changed password stores that password.
        assertLoggedInToMain("newpass");
    }
}
