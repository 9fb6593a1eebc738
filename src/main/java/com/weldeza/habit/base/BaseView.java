/*
 * The callbacks a presenter answers a screen with: progress on and off, the data of a successful
 * request, or the error of a failed one.
 */
package com.weldeza.habit.base;

public interface BaseView<T> {
    void showProgress();

    void hideProgress();

    void newDatas(T data);

    void showLoadFailMsg(Throwable e);
}
