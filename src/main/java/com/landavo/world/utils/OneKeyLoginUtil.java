/*
 * Lazy singleton whose one method opens the phone-number login page from the given activity,
 * leaving that activity in the back stack.
 */
package com.landavo.world.utils;

import android.app.Activity;
import android.content.Intent;

import com.landavo.world.page.PagePhoneLoginActivity;

// 运营商一键登录需要运营商SDK，本版本没有，直接打开手机号登录页
public class OneKeyLoginUtil {
    private static OneKeyLoginUtil instance;

    public static OneKeyLoginUtil ins() {
        if (instance == null) {
            instance = new OneKeyLoginUtil();
        }
        return instance;
    }

    public void checkToLoginOrOnekeyLogin(Activity activity) {
        activity.startActivity(new Intent(activity, PagePhoneLoginActivity.class));
    }
}
