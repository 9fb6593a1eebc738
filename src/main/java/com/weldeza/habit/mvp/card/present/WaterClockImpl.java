/*
 * The water check-in's presenter: loads the day's card and checks in a cup, answered on
 * WaterClockView.
 */
package com.weldeza.habit.mvp.card.present;

import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.mvp.card.view.WaterClockView;
import com.weldeza.habit.net.httpdata.HttpData;

/**
 * Holds the view for its whole life and only forwards requests. params is the JSON body, for
 * example the result of ParamUtil.getParam.
 */
public class WaterClockImpl {
    private WaterClockView view;

    public WaterClockImpl(WaterClockView view) {
        this.view = view;
    }

    public void getTargetDetail(String params) {
        // Shown before the request starts, because only the ViewObserver's onCompleted or onError
        // hides it again.
        view.showProgress();
        HttpData.getInstance().getTargetDetail(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }

    public void getTargetClock(String params) {
        view.showProgress();
        // Same steps as getTargetDetail, except the data goes to onSuccess as a GoldBean.
        HttpData.getInstance().getTargetClock(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess));
    }
}
