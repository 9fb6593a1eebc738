/*
 * The quiz screen's presenter: its coins and energy, the questions, the rewards and the energy
 * refill, answered on AnswerView. The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.mvp.task.view.AnswerView;
import com.weldeza.habit.net.httpdata.HttpData;

public class AnswerPresentImpl {
    private AnswerView view;

    public AnswerPresentImpl(AnswerView view, Context context) {
        this.view = view;
    }

    public void getAnswer(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswer(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }

    public void getAnswerData(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswerData(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess));
    }

    public void getAnswerReward(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswerReward(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess2));
    }

    public void getAnswerPhysical(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswerPhysical(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess3));
    }
}
