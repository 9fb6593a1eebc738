/*
 * The step target's presenter: loads the target (newDatas), sets it (onSuccess) and claims its
 * reward (onSuccess2). The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.StepsAwardBean;
import com.weldeza.habit.bean.StepsNumberBean;
import com.weldeza.habit.mvp.task.view.StepsNumberView;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class StepsNumbePresentImpl {
    private StepsNumberView view;

    public StepsNumbePresentImpl(StepsNumberView view, Context context) {
        this.view = view;
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getStepsNumber(params, new Observer<StepsNumberBean>() {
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
            public void onNext(StepsNumberBean data) {
                view.newDatas(data);
            }
        });
    }

    public void setting(String params) {
        view.showProgress();
        HttpData.getInstance().getSettingSteps(params, new Observer<BaseBean>() {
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

    public void getAwardSteps(String params) {
        view.showProgress();
        HttpData.getInstance().getAwardSteps(params, new Observer<StepsAwardBean>() {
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
            public void onNext(StepsAwardBean data) {
                view.onSuccess2(data);
            }
        });
    }
}
