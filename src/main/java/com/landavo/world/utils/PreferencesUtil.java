/*
 * Writes a string into the preferences file AppUtils uses, with the caller's context, applied in
 * the background.
 */
package com.landavo.world.utils;

import android.content.Context;

public class PreferencesUtil {
    // 与 AppUtils.setLocalStorage 同一个文件
    public static void putString(Context context, String key, String value) {
        AppUtils.prefs(context).edit().putString(key, value).apply();
    }
}
