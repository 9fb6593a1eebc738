/*
 * The clock-in button's countdown: Differinit shows a label over the time left as HH:mm:ss and
 * counts it down once a second until zero or stop().
 */
package com.weldeza.habit.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownTextView extends AppCompatTextView {
    private CountDownTimer mTimer;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A second call stops the running timer first, so only one timer writes the text; the full
     * time shows at once, before the first tick.
     */
    public void Differinit(final String label, int seconds) {
        stop();
        show(label, seconds);
        mTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up: 4001 ms gives (4001 + 999) / 1000 = 5, so a tick
                // never shows one second less than is left.
                show(label, (int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                show(label, 0);
            }
        };
        mTimer.start();
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void show(String label, int seconds) {
        // Hours are not wrapped at 24: 3725 seconds show 01:02:05, and 90000 show 25:00:00.
        setText(String.format(Locale.US, "%s\n%02d:%02d:%02d", label, seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the ticks from setting text on a view that has left its window.
        stop();
    }
}
