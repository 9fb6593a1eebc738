/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (穿山甲) ad SDK: init keeps the
 * config and both calls hand out the one ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
