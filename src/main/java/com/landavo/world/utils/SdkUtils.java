/*
 * Starts two third-party SDKs. intSm calls back once the device-id SDK reports, whether it
 * succeeds or fails. initSdk starts the ad SDK with Consant.AdApkId and remembers that it
 * finished, so later calls call back at once.
 */
package com.landavo.world.utils;

import android.app.Activity;

import com.landavo.stubs.AdSdk;
import com.landavo.world.BccApplication;
import com.landavo.world.data.Consant;
import com.landavo.world.inter.FunCallBack;
import com.landavo.world.inter.ShuMeiInitListener;

// 第三方SDK初始化
public class SdkUtils {
    private static SdkUtils instance;
    /**
     * Set only inside the AdSdk callback, so each initSdk call made before that callback fires
     * starts AdSdk.init again.
     */
    private boolean adInited = false;

    public static SdkUtils getInstance() {
        if (instance == null) {
            instance = new SdkUtils();
        }
        return instance;
    }

    // 设备标识SDK，成功失败都回调
    public void intSm(FunCallBack callBack) {
        ShuMeiUtils.init(BccApplication.getAppContext(), new ShuMeiInitListener() {
            @Override
            public void onSucess() {
                callBack.back();
            }

            @Override
            public void onFail() {
                // Failure also calls back, so startup goes on while ShuMeiUtils.sDeviceId keeps
                // its previous value.
                callBack.back();
            }
        });
    }

    // 广告SDK只初始化一次，之后直接回调
    public void initSdk(Activity activity, FunCallBack callBack) {
        if (adInited) {
            callBack.back();
            return;
        }
        // Consant.AdApkId is read at the moment of this call, not when the SDK finishes.
        AdSdk.init(activity.getApplicationContext(), Consant.AdApkId, () -> {
            adInited = true;
            callBack.back();
        });
    }
}
