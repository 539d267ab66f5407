// Stand-in for the outside device-id (anti-fraud) SDK: a stable id derived from the device, no network.
package com.landavo.stubs;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;

public final class DeviceIdSdk {

    public interface Callback {
        void onSuccess(String deviceId);

        void onError();
    }

    private DeviceIdSdk() {
    }

    // id = MD5(ANDROID_ID + 包名)，没有 ANDROID_ID 时用 Build.FINGERPRINT；结果在主线程回调
    public static void init(Context context, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = Build.FINGERPRINT;
            }
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((androidId + context.getPackageName()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            String id = sb.toString();
            main.post(() -> callback.onSuccess(id));
        } catch (Exception e) {
            main.post(callback::onError);
        }
    }
}
