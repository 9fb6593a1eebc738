/*
 * App-wide settings. The two server roots are JVM system properties read once, so a test or the
 * start can point the app at a local stand-in: habit.api for the app's API (the upload URL is
 * built from it too) and habit.wxapi for WeChat's OAuth calls. Both end with "/". SHARE_PATH is
 * the folder the share card is written to before it is handed to WeChat or QQ.
 */
package com.weldeza.habit.constant;

import java.io.File;

public class Constant {
    public static final String API_URL = System.getProperty("habit.api", "http://api.example:8637/");
    public static final String WX_API_URL = System.getProperty("habit.wxapi", "https://api.weixin.qq.com/");
    /**
     * On Android java.io.tmpdir is the app's cache folder; under Robolectric it is the host's temp
     * folder. Either way it is writable without a Context, so the field can be a plain constant.
     */
    public static final String SHARE_PATH = System.getProperty("java.io.tmpdir") + File.separator + "share" + File.separator;
}
