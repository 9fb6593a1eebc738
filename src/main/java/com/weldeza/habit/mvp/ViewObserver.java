/*
 * The Observer every presenter hands HttpData: progress off when the request ends, progress off
 * and the error shown when it fails, and the data passed to one of the screen's callbacks. Built
 * from the view's own methods, so it serves views that do not extend BaseView too. Action1 rather
 * than java.util.function.Consumer, which needs API 24.
 */
package com.weldeza.habit.mvp;

import rx.Observer;
import rx.functions.Action1;

public class ViewObserver<T> implements Observer<T> {
    private final Runnable hideProgress;
    private final Action1<Throwable> showLoadFailMsg;
    private final Action1<T> onNext;

    public ViewObserver(Runnable hideProgress, Action1<Throwable> showLoadFailMsg, Action1<T> onNext) {
        this.hideProgress = hideProgress;
        this.showLoadFailMsg = showLoadFailMsg;
        this.onNext = onNext;
    }

    @Override
    public void onCompleted() {
        hideProgress.run();
    }

    @Override
    public void onError(Throwable e) {
        hideProgress.run();
        showLoadFailMsg.call(e);
    }

    @Override
    public void onNext(T data) {
        onNext.call(data);
    }
}
