/*
 * Counts a TextView up from 0 to a number over the given time, showing it with the given number
 * of decimal places.
 */
package com.weldeza.habit.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

public class NumAnim {

    public static void startAnim(TextView textView, float num, long duration, int decimals) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, num);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> textView.setText(
                String.format(Locale.US, "%." + decimals + "f", (float) animation.getAnimatedValue())));
        animator.start();
    }
}
