// Plain stand-in for the ad network SDK: shows no ads and uses no network, it only answers the
// app's calls (splash over, reward video watched to the end) so the app's flow runs.
package com.landavo.stubs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public final class AdSdk {
    public static final int STATE_OVER = 1;      // 开屏结束
    public static final int STATE_COMPLETED = 1; // 激励视频看完

    public interface InitCallback {
        void onReady();
    }

    public interface AdListener {
        void onState(int state);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdSdk() {
    }

    public static void init(Context context, String appId, InitCallback callback) {
        MAIN.post(callback::onReady);
    }

    public static void showSplash(Activity activity, ViewGroup container, String slotId, AdListener listener) {
        MAIN.post(() -> listener.onState(STATE_OVER));
    }

    public static void showRewardVideo(Activity activity, String adId, String userId, String extra, AdListener listener) {
        MAIN.post(() -> listener.onState(STATE_COMPLETED));
    }
}
