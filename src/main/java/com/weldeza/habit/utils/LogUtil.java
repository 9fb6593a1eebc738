/*
 * Debug logging with a default tag, for the one-argument calls.
 */
package com.weldeza.habit.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "habit";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
