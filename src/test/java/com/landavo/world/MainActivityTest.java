/*
 * Drives MainActivity under Robolectric with a login state written into the UserInfo singleton
 * before each launch, then inspects what the activity's WebView was asked to load and the object
 * it registered as the GameBox JavaScript interface. The tests check three things. A permanent
 * account that is not real-named gets the real-name dialog instead of the game page. The finished
 * page receives a NleeUtil.setParams call, and bridge messages keyed by "methed" produce toasts,
 * hide the loading image or call NleeUtil.rewardBack. A logout message leads through
 * PageLoadingActivity to the phone login page.
 */
package com.landavo.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.inter.JsCallJava;
import com.landavo.world.page.DialogPersonInfoTips;
import com.landavo.world.page.DialogRealName;
import com.landavo.world.page.PageLoadingActivity;
import com.landavo.world.page.PagePhoneLoginActivity;
import com.landavo.world.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// The main screen (real-name gate, game page, public parameters, JS bridge, back key)
public class MainActivityTest extends AppTestCase {
    /**
     * The URL the activity must load once the gate lets it through; it is also passed to
     * onPageFinished to act as the completed load.
     */
    private static final String GAME = "file:///android_asset/index.html?gameid=6003";

    /**
     * Creates, starts and resumes a fresh MainActivity, which reads UserInfo during setup, so
     * logIn has to run before it.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static String lastUrl(MainActivity activity) {
        // Robolectric records the last URL handed to loadUrl, javascript: URLs included, so this
        // is the game page or the latest script call, and null before any load.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static JsCallJava bridge(MainActivity activity) {
        // Returns the object registered with addJavascriptInterface under the name GameBox, so
        // tests can call it the way the page's script would.
        return (JsCallJava) shadowOf(webView(activity)).getJavascriptInterface("GameBox");
    }

    /**
     * Writes a logged-in session into UserInfo and persists it with saveInfo; temporary and
     * realNamed are the two flags that decide whether the real-name dialog appears.
     */
    private void logIn(boolean temporary, boolean realNamed) {
        UserInfo.ins().sessionId = "s1";
        UserInfo.ins().onlyId = "u1";
        UserInfo.ins().isTemporarily = temporary;
        UserInfo.ins().realNameFlag = realNamed;
        UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
        UserInfo.ins().saveInfo();
    }

    @Test
    public void realNameDialogGatesTheGamePageUnlessTemporaryOrRealNamed() {
        logIn(false, false);
        MainActivity gated = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogRealName);
        assertTrue(dialog.isShowing());
        // While the dialog is up the WebView has loaded nothing at all.
        assertNull(lastUrl(gated));

        // Clears the recorded dialog so the null check at the end only sees dialogs from the next
        // two launches.
        ShadowDialog.reset();
        logIn(true, false);
        assertEquals(GAME, lastUrl(launch()));
        logIn(false, true);
        assertEquals(GAME, lastUrl(launch()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void gamePageGetsTheParamsAndTheBridgeAnswers() {
        logIn(false, true);
        MainActivity activity = launch();
        WebView web = webView(activity);
        assertEquals(GAME, lastUrl(activity));
        // The game page is a file: URL, and the test asserts such pages are not given universal
        // access to other origins.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        View loading = activity.findViewById(R.id.img_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Robolectric does not run the page, so the page-finished callback is invoked by hand; the
        // activity answers by loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, GAME);
        waitFor(() -> lastUrl(activity).startsWith("javascript:NleeUtil.setParams('"));
        assertTrue(lastUrl(activity).contains("apkId"));
        assertTrue(lastUrl(activity).contains("\"onlyId\":\"u1\""));

        JsCallJava js = bridge(activity);
        js.onCallback("{\"methed\":\"showToast\",\"content\":\"你好\"}");
        waitForToast("你好");
        js.onCallback("{\"methed\":\"hide_game_loading\"}");
        waitFor(() -> loading.getVisibility() == View.GONE);

        // the server says the video is still loading: a toast, and no reward
        js.onCallback("{\"methed\":\"showRewardAd\",\"adId\":\"a1\",\"adType\":1,\"oriData\":{\"code\":109,\"result\":\"r\"}}");
        waitForToast("视频正在加载中，请稍后再试");
        // The last loaded URL is still the setParams call, so code 109 sent no rewardBack.
        assertTrue(lastUrl(activity).startsWith("javascript:NleeUtil.setParams('"));

        // With code 0 the reward goes through, and the activity reports back by loading a
        // NleeUtil.rewardBack javascript: URL.
        js.onCallback("{\"methed\":\"showRewardAd\",\"adId\":\"a1\",\"adType\":1,\"oriData\":{\"code\":0,\"result\":\"r\"}}");
        waitFor(() -> lastUrl(activity).startsWith("javascript:NleeUtil.rewardBack("));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the spinner shown for the video is gone

        // only once: a second press within 1.5 s calls System.exit
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitForToast("再按一次退出");
        // A single back press only shows the hint, and the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logoutGoesBackToTheLoginPageWithoutTheConsentDialog() {
        logIn(false, true);
        MainActivity activity = launch();
        // The bridge message alone logs out: the login state becomes LOGOUT, onlyId and the stored
        // user info are emptied, and PageLoadingActivity is started.
        bridge(activity).onCallback("{\"methed\":\"logout\"}");
        Intent loading = waitForStarted();
        assertEquals(PageLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals(Consant.LOGINSTATE.LOGOUT, UserInfo.ins().getLoginstate());
        assertEquals("", UserInfo.ins().onlyId);
        assertEquals("", AppUtils.getLocalStorage("userinfo_key"));

        ShadowDialog.reset();
        // Launches PageLoadingActivity with the exact intent logout produced; that intent must
        // lead straight to the login page without showing DialogPersonInfoTips.
        Robolectric.buildActivity(PageLoadingActivity.class, loading).setup();
        Intent next = waitForStarted();
        assertEquals(PagePhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogPersonInfoTips);
        assertFalse(UserInfo.ins().isReLogin);
    }
}
