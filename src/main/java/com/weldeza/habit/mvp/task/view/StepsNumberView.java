/*
 * The step target as its presenter sees it: the target, a target set and a reward claimed.
 */
package com.weldeza.habit.mvp.task.view;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.StepsAwardBean;
import com.weldeza.habit.bean.StepsNumberBean;

public interface StepsNumberView extends BaseView<StepsNumberBean> {
    void onSuccess(BaseBean bean);

    void onSuccess2(StepsAwardBean bean);
}
