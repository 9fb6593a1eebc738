/*
 * Stand-in for com.qq.e.ads.nativ.NativeExpressADView of the QQ union ad SDK: the ad's own view.
 * render() fills it with one plain labelled text; destroy() empties it.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final String posId;

    NativeExpressADView(Context context, String posId) {
        super(context);
        this.posId = posId;
    }

    public void render() {
        TextView label = new TextView(getContext());
        label.setText("QQ广告 " + posId);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.parseColor("#EEEEEE"));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        removeAllViews();
        addView(label);
    }

    public void destroy() {
        removeAllViews();
    }
}
