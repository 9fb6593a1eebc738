/*
 * Doubles coins just won after a video: getGoldDouble for any reward, getSigninDouble for the
 * day's sign-in. Both answer newDatas with the doubled GoldBean.
 */
package com.weldeza.habit.mvp.home.present;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class GoldDoublePresentImpl {
    private BaseView<GoldBean> view;

    public GoldDoublePresentImpl(BaseView<GoldBean> view) {
        this.view = view;
    }

    public void getGoldDouble(String params) {
        view.showProgress();
        HttpData.getInstance().getGoldDouble(params, new Observer<GoldBean>() {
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
                view.newDatas(data);
            }
        });
    }

    public void getSigninDouble(String params) {
        view.showProgress();
        HttpData.getInstance().getSigninDouble(params, new Observer<GoldBean>() {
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
                view.newDatas(data);
            }
        });
    }
}
