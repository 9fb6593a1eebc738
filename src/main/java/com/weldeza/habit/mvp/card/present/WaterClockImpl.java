/*
 * The water check-in's presenter: loads the day's card and checks in a cup, answered on
 * WaterClockView.
 */
package com.weldeza.habit.mvp.card.present;

import com.weldeza.habit.bean.CardDetailBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.mvp.card.view.WaterClockView;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class WaterClockImpl {
    private WaterClockView view;

    public WaterClockImpl(WaterClockView view) {
        this.view = view;
    }

    public void getTargetDetail(String params) {
        view.showProgress();
        HttpData.getInstance().getTargetDetail(params, new Observer<CardDetailBean>() {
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
            public void onNext(CardDetailBean data) {
                view.newDatas(data);
            }
        });
    }

    public void getTargetClock(String params) {
        view.showProgress();
        HttpData.getInstance().getTargetClock(params, new Observer<GoldBean>() {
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
            public void onNext(GoldBean data) {
                view.onSuccess(data);
            }
        });
    }
}
