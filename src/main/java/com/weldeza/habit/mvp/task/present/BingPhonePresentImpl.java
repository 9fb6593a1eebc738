/*
 * Binds a phone number: getCode has the server send the SMS code (onSuccess), index binds the
 * number with that code (newDatas). The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.mvp.task.view.BingPhoneView;
import com.weldeza.habit.net.httpdata.HttpData;

public class BingPhonePresentImpl {
    private BingPhoneView view;

    public BingPhonePresentImpl(BingPhoneView view, Context context) {
        this.view = view;
    }

    public void getCode(String params) {
        view.showProgress();
        HttpData.getInstance().getCode(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess));
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getBindPhone(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }
}
