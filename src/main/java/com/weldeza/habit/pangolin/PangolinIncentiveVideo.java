/*
 * A Pangle rewarded video for one code id. It loads when built and again on loadAd; starte() plays
 * the loaded video. The video's complete and close reach GiftRainListener; when no video is
 * loaded, starte() reports onVideoError so the screen can fall back to the QQ video.
 */
package com.weldeza.habit.pangolin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.weldeza.habit.constant.TTAdManagerHolder;
import com.weldeza.habit.utils.LogUtil;

public class PangolinIncentiveVideo {
    private final Activity mActivity;
    private final GiftRainListener mListener;
    private final TTAdNative mTTAdNative;
    /**
     * The loaded video; null until a load succeeds or after one fails.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    public PangolinIncentiveVideo(Activity activity, String codeId, int orientation, GiftRainListener listener) {
        mActivity = activity;
        mListener = listener;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        loadAd(codeId, orientation);
    }

    /**
     * @param orientation 1 portrait, 2 landscape
     */
    public void loadAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("PangolinIncentiveVideo", "load error : " + code + ", " + message);
                mttRewardVideoAd = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        mListener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        mListener.onVideoComplete();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onVideoError() {
                        mListener.onVideoError();
                    }
                });
            }
        });
    }

    public void starte() {
        if (mttRewardVideoAd == null) {
            mListener.onVideoError();
            return;
        }
        mttRewardVideoAd.showRewardVideoAd(mActivity);
    }

    public interface GiftRainListener {
        void onVideoError();

        void onVideoComplete();

        void onAdClose();
    }
}
