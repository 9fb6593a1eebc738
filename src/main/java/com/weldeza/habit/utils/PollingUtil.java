/*
 * Runs a task again and again on a Handler at a fixed interval until endPolling removes it. Each
 * post carries the caller's Runnable as its token, so endPolling can drop it without bookkeeping.
 */
package com.weldeza.habit.utils;

import android.os.Handler;
import android.os.SystemClock;

public class PollingUtil {
    private final Handler mHandler;

    public PollingUtil(Handler handler) {
        mHandler = handler;
    }

    /**
     * Runs runnable every interval ms; at once as well when runImmediately is true. A task already
     * polling is restarted.
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runImmediately) {
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                mHandler.postAtTime(this, runnable, SystemClock.uptimeMillis() + interval);
            }
        };
        mHandler.postAtTime(task, runnable, SystemClock.uptimeMillis() + (runImmediately ? 0 : interval));
    }

    public void endPolling(Runnable runnable) {
        mHandler.removeCallbacksAndMessages(runnable);
    }
}
