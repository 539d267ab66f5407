/*
 * Runs a task on the main thread: inline when already there, otherwise posted to a main-looper
 * Handler, in which case the caller does not wait for it.
 */
package com.landavo.world.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    // 主线程直接执行，否则抛到主线程
    public static void postIfNotMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
