/*
 * Binds an Alipay account and the holder's name, answered on newDatas. The Context the screen
 * passes is not needed.
 */
package com.weldeza.habit.mvp.me.me.present;

import android.content.Context;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class IAlipayAccountPresentImpl {
    private BaseView<BaseBean> view;

    public IAlipayAccountPresentImpl(BaseView<BaseBean> view, Context context) {
        this.view = view;
    }

    public void getBindAli(String params) {
        view.showProgress();
        HttpData.getInstance().getBindAli(params, new Observer<BaseBean>() {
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
