/*
 * The early-sleep / early-rise check-in's presenter: loads the card (newDatas), checks in
 * (onSuccess), and for DifferChangeBgActivity lists the backgrounds (onSuccess1) and sets one
 * (onSuccess2).
 */
package com.weldeza.habit.mvp.home.present;

import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.DifferChangeBean;
import com.weldeza.habit.bean.DifferClockBean;
import com.weldeza.habit.bean.DifferSoonerBean;
import com.weldeza.habit.mvp.home.view.DifferClockView;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class DifferClockPresentImpl {
    private DifferClockView view;

    public DifferClockPresentImpl(DifferClockView view) {
        this.view = view;
    }

    public void getDifferClock(String params) {
        view.showProgress();
        HttpData.getInstance().getDifferClock(params, new Observer<DifferClockBean>() {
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
            public void onNext(DifferClockBean data) {
                view.newDatas(data);
            }
        });
    }

    public void getDifferSooner(String params) {
        view.showProgress();
        HttpData.getInstance().getDifferSooner(params, new Observer<DifferSoonerBean>() {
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
            public void onNext(DifferSoonerBean data) {
                view.onSuccess(data);
            }
        });
    }

    public void getDifferBg(String params) {
        view.showProgress();
        HttpData.getInstance().getDifferBg(params, new Observer<DifferChangeBean>() {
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
            public void onNext(DifferChangeBean data) {
                view.onSuccess1(data);
            }
        });
    }

    public void setDifferBg(String params) {
        view.showProgress();
        HttpData.getInstance().setDifferBg(params, new Observer<BaseBean>() {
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
                view.onSuccess2(data);
            }
        });
    }
}
