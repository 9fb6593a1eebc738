/*
 * Stand-in for com.qq.e.ads.rewardvideo.RewardVideoAD of the QQ union (优量汇/GDT) ad SDK: a
 * rewarded video for one pos id. loadAD loads it at once; showAD on a loaded video reports shown,
 * completed and closed at once, in that order.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        loaded = true;
    }

    public void showAD() {
        if (!loaded) {
            return;
        }
        listener.onADShow();
        listener.onVideoComplete();
        listener.onADClose();
    }
}
