/*
 * The task page's presenter: loads the page, signs in for the day and claims a new-user task, each
 * answered on TaskView. The Context the page passes is not needed.
 */
package com.weldeza.habit.mvp.task.present;

import android.content.Context;

import com.weldeza.habit.mvp.ViewObserver;
import com.weldeza.habit.mvp.task.view.TaskView;
import com.weldeza.habit.net.httpdata.HttpData;

public class TaskPresentImpl {
    private TaskView view;

    public TaskPresentImpl(TaskView view, Context context) {
        this.view = view;
    }

    public void index(String params) {
        view.showProgress();
        HttpData.getInstance().getTaskIndex(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::newDatas));
    }

    public void getClock(String params) {
        view.showProgress();
        HttpData.getInstance().getClock(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess));
    }

    public void getTaskGather(String params) {
        view.showProgress();
        HttpData.getInstance().getTaskGather(params, new ViewObserver<>(view::hideProgress, view::showLoadFailMsg, view::onSuccess2));
    }
}
