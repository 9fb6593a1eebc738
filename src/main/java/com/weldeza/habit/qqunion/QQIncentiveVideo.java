/*
 * A QQ union rewarded video for one pos id. It loads when built and again on loadAD; start()
 * plays the loaded video, whose complete and close reach GiftRainListener.
 */
package com.weldeza.habit.qqunion;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public class QQIncentiveVideo {
    private final Activity mActivity;
    private final GiftRainListener mListener;
    private RewardVideoAD mRewardVideoAD;

    public QQIncentiveVideo(String posId, Activity activity, GiftRainListener listener) {
        mActivity = activity;
        mListener = listener;
        loadAD(posId);
    }

    public void loadAD(String posId) {
        mRewardVideoAD = new RewardVideoAD(mActivity, posId, new RewardVideoADListener() {
            @Override
            public void onADShow() {
            }

            @Override
            public void onVideoComplete() {
                mListener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                mListener.onAdClose();
            }
        });
        mRewardVideoAD.loadAD();
    }

    public void start() {
        mRewardVideoAD.showAD();
    }

    public interface GiftRainListener {
        void onVideoComplete();

        void onAdClose();
    }
}
