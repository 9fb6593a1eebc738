/*
 * The quiz screen as its presenter sees it. It declares the BaseView methods itself instead of
 * extending BaseView<AnswerBean>, because the screen also implements BaseView<GoldBean>.
 */
package com.weldeza.habit.mvp.task.view;

import com.weldeza.habit.bean.AnswerBean;
import com.weldeza.habit.bean.AnswerResultBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.QuestionsBean;

public interface AnswerView {
    void showProgress();

    void hideProgress();

    void newDatas(AnswerBean data);

    void showLoadFailMsg(Throwable e);

    void onSuccess(QuestionsBean bean);

    void onSuccess1(AnswerResultBean bean);

    void onSuccess2(GoldBean goldBean);

    void onSuccess3(BaseBean baseBean);
}
