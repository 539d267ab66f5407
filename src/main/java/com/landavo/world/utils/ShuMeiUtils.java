/*
 * Starts DeviceIdSdk and stores the id it reports in the static sDeviceId before calling onSucess.
 * On error the listener gets onFail, and sDeviceId keeps its previous value, which starts as "".
 */
package com.landavo.world.utils;

import android.content.Context;

import com.landavo.stubs.DeviceIdSdk;
import com.landavo.world.inter.ShuMeiInitListener;

// 设备标识SDK，sDeviceId 放进请求头的 deviceCode
public class ShuMeiUtils {
    public static String sDeviceId = "";

    public static void init(Context context, ShuMeiInitListener listener) {
        DeviceIdSdk.init(context, new DeviceIdSdk.Callback() {
            @Override
            public void onSuccess(String deviceId) {
                sDeviceId = deviceId;
                listener.onSucess();
            }

            @Override
            public void onError() {
                listener.onFail();
            }
        });
    }
}
