/*
 * The task page's presenter: loads the page, signs in for the day and claims a new-user task, each
 * answered on TaskView. The Context the page passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.ServiceBean;
import com.weldeza.habit.mvp.task.view.TaskView;
import com.weldeza.habit.net.httpdata.HttpData;

import rx.Observer;

public class TaskPresentImpl {
    private TaskView view;

    public TaskPresentImpl(TaskView view, Context context) {
        this.view = view;
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getTaskIndex(params, new Observer<ServiceBean>() {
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
            public void onNext(ServiceBean data) {
                view.newDatas(data);
            }
        });
    }

    public void getClock(String params) {
        view.showProgress();
        HttpData.getInstance().getClock(params, new Observer<GoldBean>() {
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

    public void getTaskGather(String params) {
        view.showProgress();
        HttpData.getInstance().getTaskGather(params, new Observer<GoldBean>() {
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
}
