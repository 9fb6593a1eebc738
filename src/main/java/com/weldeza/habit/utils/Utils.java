/*
 * Guards buttons against double taps: isClickAllowed answers true when a tap may go ahead and false
 * for a repeat within 500 ms of the last allowed one.
 */
package com.weldeza.habit.utils;

import android.os.SystemClock;

public class Utils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -MIN_INTERVAL;

    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
