/*
 * Binds an Alipay account and the holder's name, answered on newDatas. The Context the screen
 * passes is not needed.
 */
package com.weldeza.habit.mvp.me.me.present;

import android.content.Context;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.net.httpdata.HttpData;

public class IAlipayAccountPresentImpl {
    private BaseView<BaseBean> view;

    public IAlipayAccountPresentImpl(BaseView<BaseBean> view, Context context) {
        this.view = view;
    }

    public void getBindAli(String params) {
        view.showProgress();
        HttpData.getInstance().getBindAli(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }
}
