/*
 * A Pangle express banner for one code id: built, it loads one ad as wide as the screen, renders
 * it and puts the rendered view into the container. onDestroy releases the ad.
 */
package com.weldeza.habit.pangolin;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weldeza.habit.constant.TTAdManagerHolder;
import com.weldeza.habit.utils.LogUtil;

import java.util.List;

/**
 * The constructor starts the load and returns at once; the ad arrives later through the listener
 * and is kept in mTTAd so onDestroy can release it.
 */
public class PangolinBanner {
    /**
     * Null until a load returns an ad and again after onDestroy, so a repeated onDestroy does
     * nothing.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * @param type every caller passes 0 (a plain banner); it selects nothing else
     */
    public PangolinBanner(Activity activity, int type, final FrameLayout container, String codeId) {
        // Screen width in dp, for example 1080 px at density 3.0 gives 360 dp; the height passed
        // is 0, so only the width is fixed.
        float widthDp = activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().density;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("PangolinBanner", "load error : " + code + ", " + message);
                // On failure any earlier banner is removed, but the container's visibility is left
                // as it was.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad the call ends here, and the container keeps whatever it showed.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.i("PangolinBanner", "render fail : " + code + ", " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is shown only once rendering succeeds, and it is cleared
                        // first so the new view replaces an earlier one.
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // Rendering reports back through the listener set just above, which is set first
                // so that no render result is missed.
                mTTAd.render();
            }
        });
    }

    public void onDestroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
