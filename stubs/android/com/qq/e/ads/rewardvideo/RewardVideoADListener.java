/*
 * Stand-in for com.qq.e.ads.rewardvideo.RewardVideoADListener of the QQ union ad SDK: the
 * callbacks of a shown rewarded video.
 */
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
    void onADShow();

    void onVideoComplete();

    void onADClose();
}
