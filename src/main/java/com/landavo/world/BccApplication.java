/*
 * Application subclass that keeps static handles to itself, its context and the current activity.
 * On startup it restores a saved login by parsing a JSON user record from local storage and
 * loading it into the UserInfo singleton with a successful login state.
 */
package com.landavo.world;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.landavo.world.data.Consant;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.UserInfo;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.LogUtil;

import java.lang.ref.WeakReference;

public class BccApplication extends Application {
    private static Context mApplication;
    private static BccApplication instance;
    private static WeakReference<Activity> activityWeakReference;
    String TAG = "BccApplication";


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: ");
        // Both statics are set here, so getAppContext and any code using instance depend on
        // onCreate having run.
        mApplication = this;
        instance = this;
        MultiDex.install(this);

        // Only a non-empty stored string that Gson turns into a non-null user marks the session as
        // logged in; an absent or unparsable record leaves UserInfo unchanged.
        String jinfo = AppUtils.getLocalStorage("userinfo_key");
        if (!TextUtils.isEmpty(jinfo)) {
            ResponseResult_userLogin.NleeUser bean = GsonUtil.toObject(jinfo, ResponseResult_userLogin.NleeUser.class);
            if (bean != null) {
                UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
                UserInfo.ins().parseUserBean(bean);
                LogUtil.i(TAG, "onCreate >>" + UserInfo.ins().toString());
            }
        }
    }

    /**
     * Throws NullPointerException if called before onCreate has set mApplication.
     */
    public static Context getAppContext() {
        return mApplication.getApplicationContext();
    }

    public static void setActivity(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Throws NullPointerException if setActivity was never called, and returns null once the
     * activity has been garbage collected, since only a weak reference is held.
     */
    public static Activity getActivity() {
        return activityWeakReference.get();
    }

    public static BccApplication getInstance() {
        if (instance == null) {
            instance = new BccApplication();
        }
        return instance;
    }
}
