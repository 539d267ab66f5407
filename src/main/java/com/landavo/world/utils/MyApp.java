/*
 * Loads or creates a random device UUID kept in its own preferences file. DeviceUuidFactory must
 * run before GetDeviceToken, which returns null until then.
 */
package com.landavo.world.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

// 设备 uuid：首次生成后存本地
public class MyApp {
    private static final MyApp INSTANCE = new MyApp();
    private static final String PREFS_NAME = "device_id";
    private static final String KEY_UUID = "device_id";
    private String uuid;

    public static MyApp getInstance() {
        return INSTANCE;
    }

    public synchronized void DeviceUuidFactory(Context context) {
        // Later calls keep the first value, even when made with another context.
        if (uuid != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            // Generated only when nothing is stored, so clearing app data produces a new id.
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
    }

    public synchronized String GetDeviceToken() {
        return uuid;
    }
}
