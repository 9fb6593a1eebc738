/*
 * Keeps the signed-in user's id in the app's shared preferences. The launcher stores it after
 * login and every request reads it back through getUerID.
 */
package com.weldeza.habit.constant;

import android.content.Context;

public class SharedPreferenceHelper {
    private static final String NAME = "habit";
    private static final String USER_ID = "userId";

    /**
     * The stored id, or "" before the first sign-in.
     */
    public static String getUerID(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(USER_ID, "");
    }

    public static void setUserID(Context context, String userId) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(USER_ID, userId).apply();
    }
}
