/*
 * The step target's presenter: loads the target (newDatas), sets it (onSuccess) and claims its
 * reward (onSuccess2). The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.mvp.task.view.StepsNumberView;
import com.weldeza.habit.net.httpdata.HttpData;

public class StepsNumbePresentImpl {
    private StepsNumberView view;

    public StepsNumbePresentImpl(StepsNumberView view, Context context) {
        this.view = view;
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getStepsNumber(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }

    public void setting(String params) {
        view.showProgress();
        HttpData.getInstance().getSettingSteps(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess));
    }

    public void getAwardSteps(String params) {
        view.showProgress();
        HttpData.getInstance().getAwardSteps(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess2));
    }
}
