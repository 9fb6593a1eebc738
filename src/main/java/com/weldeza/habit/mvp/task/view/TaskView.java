/*
 * The task page as its presenter sees it: the page data, the day's sign-in and a claimed task.
 */
package com.weldeza.habit.mvp.task.view;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.ServiceBean;

public interface TaskView extends BaseView<ServiceBean> {
    void onSuccess(GoldBean bean);

    void onSuccess2(GoldBean bean);
}
