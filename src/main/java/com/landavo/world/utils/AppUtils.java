/*
 * Helpers for the app's single private preferences file and for its own package metadata. The get
 * and set methods use BccApplication's application context, so they need no context argument but
 * only work once that context exists. The version helpers fall back to 0 or "" when the package
 * lookup fails.
 */
package com.landavo.world.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.landavo.world.BccApplication;

public class AppUtils {
    // 本地存储文件名，PreferencesUtil 共用
    static final String PREFS_NAME = "app_local_storage";

    /**
     * Package-private so PreferencesUtil writes to the same file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getLocalStorage(String key) {
        // A missing key gives "", so an absent value and a stored empty string cannot be told
        // apart.
        return prefs(BccApplication.getAppContext()).getString(key, "");
    }

    public static void setLocalStorage(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next
        // getLocalStorage at once.
        prefs(BccApplication.getAppContext()).edit().putString(key, value).apply();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode carries versionCodeMajor in its high 32 bits, and the int cast keeps
        // only the low versionCode part.
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // null lets getVersionCode return 0 and getVersionName return "".
            return null;
        }
    }
}
