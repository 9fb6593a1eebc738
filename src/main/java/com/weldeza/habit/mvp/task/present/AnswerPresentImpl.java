/*
 * The quiz screen's presenter: its coins and energy, the questions, the rewards and the energy
 * refill, answered on AnswerView. The Context the screen passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.bean.AnswerBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.QuestionsBean;
import com.weldeza.habit.mvp.task.view.AnswerView;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class AnswerPresentImpl {
    private AnswerView view;

    public AnswerPresentImpl(AnswerView view, Context context) {
        this.view = view;
    }

    public void getAnswer(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswer(params, new Observer<AnswerBean>() {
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
            public void onNext(AnswerBean data) {
                view.newDatas(data);
            }
        });
    }

    public void getAnswerData(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswerData(params, new Observer<QuestionsBean>() {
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
            public void onNext(QuestionsBean data) {
                view.onSuccess(data);
            }
        });
    }

    public void getAnswerReward(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswerReward(params, new Observer<GoldBean>() {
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
                view.onSuccess2(data);
            }
        });
    }

    public void getAnswerPhysical(String params) {
        view.showProgress();
        HttpData.getInstance().getAnswerPhysical(params, new Observer<BaseBean>() {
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
                view.onSuccess3(data);
            }
        });
    }
}
