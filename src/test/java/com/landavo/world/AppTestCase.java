package com.landavo.world;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.landavo.stubs.AccountServer;
import com.landavo.world.data.Consant;
import com.landavo.world.data.UserInfo;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Shared set-up: the account-server stand-in on the port of R.string.server_url, a logged-out user, and
 * helpers that turn the main looper while the app's requests run on its thread pool.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected AccountServer server;

    @Before
    public void startServer() {
        UserInfo.ins().logOut();
        UserInfo.ins().isReLogin = false;
        Consant.KEFU_EMAIL = Consant.KEFU_QQ = Consant.KEFU_WX = "";
        server = new AccountServer(Uri.parse(app().getString(R.string.server_url)).getPort(), latestVersion());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected int latestVersion() {
        return 0;
    }

    protected static BccApplication app() {
        return (BccApplication) RuntimeEnvironment.getApplication();
    }

    /** Turns the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest ToastUtil toast, or null. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_txt)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Waits for the next activity started from the application (any activity), and returns its intent. */
    protected static Intent waitForStarted() {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Runs one HttpUtils call and waits for its answer: the JSON, or the failure message. */
    protected static String call(Consumer<HttpRequestListener> request) {
        String[] answer = new String[1];
        request.accept(new HttpRequestListener() {
            public boolean isBackUIThread() {
                return true;
            }

            public void onSucess(String json) {
                answer[0] = json;
            }

            public void onFail(int errorCode, String message) {
                answer[0] = message;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers a phone on the stand-in through HttpUtils: an SMS code (type 1), then register. */
    protected void register(String phone, String pswd) {
        call(l -> HttpUtils.ins().sendsms(phone, 1, l));
        String answer = call(l -> HttpUtils.ins().registerbyphone(phone, pswd, "", server.smsCode(phone, 1), l));
        if (!answer.contains("\"code\":200")) {
            throw new AssertionError(answer);
        }
    }
}
