/*
 * Stand-in for com.xutli.cn.RxToast (RxTool's toast helper): every call shows a plain Android
 * Toast with the text. MyApplication calls init(this) once so it has a Context.
 */
package com.xutli.cn;

import android.content.Context;
import android.widget.Toast;

public class RxToast {

    private static Context context;

    public static void init(Context context) {
        RxToast.context = context.getApplicationContext();
    }

    public static void normal(String text) {
        showToast(text);
    }

    public static void info(String text) {
        showToast(text);
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
