/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTNativeExpressAd of the Pangle ad SDK: render() makes
 * one plain labelled view and hands it to the listener's onRenderSuccess.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The view is built and reported at once on the calling thread, and onAdShow never follows,
     * whereas the library renders asynchronously and reports the show.
     */
    public void render() {
        TextView adView = new TextView(context);
        adView.setText("广告 " + adSlot.codeId);
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.DKGRAY);
        adView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        adView.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            listener.onRenderSuccess(adView, adSlot.expressWidth, adSlot.expressHeight);
        }
    }

    /** A plain (browser) ad, never a download one. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Ignored in this stub, so no dislike dialog is bound to the ad as in the library.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
