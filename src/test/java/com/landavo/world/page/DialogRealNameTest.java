/*
 * Registers and logs in a phone account, loads its login answer into UserInfo, then shows
 * DialogRealName over the login page with a callback that records each value it passes back. A
 * valid name and ID card close the dialog, pass back 1 and set realNameFlag both in UserInfo and
 * in the stored user info, and a later login also reports the flag. Empty fields are rejected at
 * once, and a refused card leaves the dialog open with nothing passed back.
 */
package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.landavo.world.AppTestCase;
import com.landavo.world.R;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.UserInfo;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// The real-name dialog DialogRealName
public class DialogRealNameTest extends AppTestCase {
    private static final String PHONE = "13800000090";

    /**
     * Values the dialog hands to its callback, in order; the callback casts each one to Integer.
     */
    private final List<Integer> backs = new ArrayList<>();
    private Dialog dialog;

    /** Logs PHONE in through the stand-in and returns its login answer. */
    private ResponseResult_userLogin.NleeUser login() {
        // The answer string is parsed as ResponseResult_userLogin, and only its nleeUser part is
        // kept.
        String answer = call(l -> HttpUtils.ins().userLogin(PHONE, "pass1234", l));
        return GsonUtil.toObject(answer, ResponseResult_userLogin.class).nleeUser;
    }

    @Before
    public void loginAndShow() {
        // The account must exist before it can log in; parseUserBean then fills UserInfo from that
        // login's user data.
        register(PHONE, "pass1234");
        UserInfo.ins().parseUserBean(login());
        Activity activity = Robolectric.buildActivity(PagePhoneLoginActivity.class).setup().get();
        DialogRealName.showRealName(activity, data -> backs.add((Integer) data));
        dialog = ShadowDialog.getLatestDialog();
    }

    private void submit(String name, String card) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_card)).setText(card);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void validCardRealNamesTheUserAndSavesTheFlag() {
        submit("张三", "11010519491231002X");
        waitFor(() -> !dialog.isShowing());
        assertEquals(List.of(1), backs);
        assertTrue(UserInfo.ins().realNameFlag);
        // The flag is persisted under userinfo_key as well as held in memory.
        assertTrue(AppUtils.getLocalStorage("userinfo_key").contains("\"realNameFlag\":true"));
        // A second login reports realNameFlag true, so the change was recorded beyond this
        // client's copy.
        assertTrue(login().realNameFlag);
    }

    @Test
    public void missingFieldsAndARefusedCardKeepItOpen() {
        submit("", "11010519491231002X");
        // Empty fields are rejected on the click itself, with no wait for an answer.
        assertEquals("请输入姓名", toast());
        submit("张三", "");
        assertEquals("请输入身份证号", toast());
        submit("张三", "1234");
        // A four-character card gets past the empty check and is refused in the answer, so this
        // toast arrives asynchronously.
        waitForToast("身份证号格式不正确");
        assertTrue(dialog.isShowing());
        assertTrue(backs.isEmpty());
        assertFalse(UserInfo.ins().realNameFlag);
    }
}
