/*
 * Doubles coins just won after a video: getGoldDouble for any reward, getSigninDouble for the
 * day's sign-in. Both answer newDatas with the doubled GoldBean.
 */
package com.weldeza.habit.mvp.home.present;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.net.httpdata.HttpData;

public class GoldDoublePresentImpl {
    private BaseView<GoldBean> view;

    public GoldDoublePresentImpl(BaseView<GoldBean> view) {
        this.view = view;
    }

    public void getGoldDouble(String params) {
        view.showProgress();
        HttpData.getInstance().getGoldDouble(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }

    public void getSigninDouble(String params) {
        view.showProgress();
        HttpData.getInstance().getSigninDouble(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }
}
