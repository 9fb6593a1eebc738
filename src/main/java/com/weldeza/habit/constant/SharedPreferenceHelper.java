/*
 * Keeps the signed-in user's id in the app's shared preferences. The launcher stores it after
 * login and every request reads it back through getUerID. It also keeps the device id the
 * launcher signs in with when the system has none.
 */
package com.weldeza.habit.constant;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SharedPreferenceHelper {
    private static final String NAME = "habit";
    private static final String USER_ID = "userId";
    private static final String DEVICE_ID = "deviceId";

    /**
     * The stored id, or "" before the first sign-in.
     */
    public static String getUerID(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(USER_ID, "");
    }

    public static void setUserID(Context context, String userId) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(USER_ID, userId).apply();
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public static String getDeviceID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String id = sp.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }
}
