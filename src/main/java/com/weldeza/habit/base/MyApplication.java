/*
 * The app's Application. It keeps the signed-in user and the few values the WeChat callback
 * screen reads after a share or a sign-in, and starts the toast and ad libraries. The two WeChat
 * markers stay -1 until a screen sets them just before it opens WeChat.
 */
package com.weldeza.habit.base;

import android.app.Application;

import com.weldeza.habit.bean.UserBean;
import com.weldeza.habit.constant.TTAdManagerHolder;
import com.xutli.cn.RxToast;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Set by the launcher after sign-in; null until then.
     */
    public static UserBean userBean;
    /**
     * App id and secret of the WeChat account a bind task names, used when weChatAccount is not -1.
     */
    public static String WX_BINGD_ID;
    public static String APP__BINGD_SERECET;

    /**
     * What a finished WeChat share pays for: 0 invite, 1 turntable, 2 red packet draw, -1 nothing,
     * any other value is the id of the task to mark done.
     */
    private int mIsMainPageShareQun = -1;
    /**
     * -1 signs in with the app's own WeChat id; anything else with WX_BINGD_ID.
     */
    private int weChatAccount = -1;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxToast.init(this);
        TTAdManagerHolder.init(this);
    }

    public int getmIsMainPageShareQun() {
        return mIsMainPageShareQun;
    }

    public void setmIsMainPageShareQun(int mIsMainPageShareQun) {
        this.mIsMainPageShareQun = mIsMainPageShareQun;
    }

    public int getWeChatAccount() {
        return weChatAccount;
    }

    public void setWeChatAccount(int weChatAccount) {
        this.weChatAccount = weChatAccount;
    }
}
