/*
 * Posts runnables to a Handler on the main looper, so they run later on the main thread in the
 * order they were posted, even when the caller is already on it.
 */
package com.qq.e.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
