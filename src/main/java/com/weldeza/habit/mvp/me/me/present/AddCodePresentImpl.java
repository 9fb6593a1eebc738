/*
 * Submits the invite code of the user who invited this one, answered on newDatas, or on
 * showLoadFailMsg when the server refuses it. The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.me.me.present;

import android.content.Context;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.net.httpdata.HttpData;

public class AddCodePresentImpl {
    private BaseView<BaseBean> view;

    public AddCodePresentImpl(BaseView<BaseBean> view, Context context) {
        this.view = view;
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getAddCode(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }
}
