/*
 * Reads device memory from the ActivityManager service, filling a fresh MemoryInfo on each call.
 */
package com.branolio.qingli.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory figures of the device, in bytes.
 */
public class AppUtil {

    /**
     * Each getter queries the service anew, so available and total memory come from separate
     * snapshots.
     */
    public static long getAvailMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
