/*
 * Starts the given activity as the root of a new task; CLEAR_TASK, which only works together with
 * NEW_TASK, finishes every activity already in that task.
 */
package com.landavo.world.utils;

import android.app.Activity;
import android.content.Intent;

public class IntentUtil {
    // 清空任务栈后打开页面
    public static void overlay(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
