/*
 * A QQ union native express banner: refreshAd loads one ad for the pos id and shows it in the
 * container in place of the previous one; onDestroy releases it.
 */
package com.weldeza.habit.qqunion;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class QQNativeBanner {
    private final Activity mActivity;
    private final FrameLayout mContainer;
    private NativeExpressADView mAdView;

    public QQNativeBanner(Activity activity, FrameLayout container) {
        mActivity = activity;
        mContainer = container;
    }

    public void refreshAd(String posId) {
        new NativeExpressAD(mActivity, posId, ads -> {
            if (ads == null || ads.isEmpty()) {
                return;
            }
            onDestroy();
            mAdView = ads.get(0);
            mContainer.setVisibility(View.VISIBLE);
            mContainer.removeAllViews();
            mContainer.addView(mAdView);
            mAdView.render();
        }).loadAD(1);
    }

    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }
}
