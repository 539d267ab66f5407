/*
 * Runs tasks on one shared cached thread pool, which reuses idle threads and otherwise creates new
 * ones with no upper limit.
 */
package com.landavo.world.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable r) {
        POOL.execute(r);
    }
}
