package com.landavo.world.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landavo.world.AppTestCase;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

// Tourist login (PageLoadingActivity.doTouristLogin) through the account server
public class TouristLoginTest extends AppTestCase {

    @Test
    public void touristIsLoggedInAsTemporaryAndSentToTheLoginPage() {
        AppUtils.setLocalStorage("person_tips_key", "1");
        PageLoadingActivity activity = Robolectric.buildActivity(PageLoadingActivity.class).setup().get();
        // the start chain ends on the login page for a logged-out user
        assertEquals(PagePhoneLoginActivity.class.getName(), waitForStarted().getComponent().getClassName());

        activity.doTouristLogin();
        Intent next = waitForStarted();
        assertEquals(PagePhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Consant.LOGINSTATE.LOGIN_SUC, UserInfo.ins().getLoginstate());
        assertTrue(UserInfo.ins().isTemporarily);
        assertEquals(1, UserInfo.ins().loginType);
        assertFalse(UserInfo.ins().sessionId.isEmpty());
        assertTrue(AppUtils.getLocalStorage("userinfo_key").contains("\"isTemporarily\":true"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
