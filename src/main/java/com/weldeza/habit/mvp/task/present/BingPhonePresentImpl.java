/*
 * Binds a phone number: getCode has the server send the SMS code (onSuccess), index binds the
 * number with that code (newDatas). The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.mvp.task.view.BingPhoneView;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class BingPhonePresentImpl {
    private BingPhoneView view;

    public BingPhonePresentImpl(BingPhoneView view, Context context) {
        this.view = view;
    }

    public void getCode(String params) {
        view.showProgress();
        HttpData.getInstance().getCode(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.showLoadFailMsg(e);
            }

            @Override
            public void onNext(BaseBean data) {
                view.onSuccess(data);
            }
        });
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getBindPhone(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.showLoadFailMsg(e);
            }

            @Override
            public void onNext(BaseBean data) {
                view.newDatas(data);
            }
        });
    }
}
