/*
 * The early-sleep / early-rise check-in's presenter: loads the card (newDatas), checks in
 * (onSuccess), and for DifferChangeBgActivity lists the backgrounds (onSuccess1) and sets one
 * (onSuccess2).
 */
package com.weldeza.habit.mvp.home.present;

import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.mvp.home.view.DifferClockView;
import com.weldeza.habit.net.httpdata.HttpData;

/**
 * All four methods follow one pattern: show progress, call the HttpData method of the same name
 * with the JSON params, and route the result to one view callback. A new call therefore needs both
 * a method here and a callback on the view.
 */
public class DifferClockPresentImpl {
    private DifferClockView view;

    public DifferClockPresentImpl(DifferClockView view) {
        this.view = view;
    }

    public void getDifferClock(String params) {
        // The ViewObserver turns progress off on completion or error, and an error is also passed
        // to showLoadFailMsg.
        view.showProgress();
        HttpData.getInstance().getDifferClock(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }

    public void getDifferSooner(String params) {
        view.showProgress();
        HttpData.getInstance().getDifferSooner(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess));
    }

    public void getDifferBg(String params) {
        view.showProgress();
        // onSuccess1 and onSuccess2 differ only by number. Swapping them would send the background
        // list to the handler for setting a background.
        HttpData.getInstance().getDifferBg(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess1));
    }

    public void setDifferBg(String params) {
        view.showProgress();
        HttpData.getInstance().setDifferBg(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess2));
    }
}
