/*
 * Keeps a process-wide list of live activities so all of them can be finished at once;
 * BaseActivity adds each one in onCreate and removes it in onDestroy.
 */
package com.landavo.world.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// 记录打开的 Activity
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager ins() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy so that a remove from the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }
}
