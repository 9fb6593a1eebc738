/*
 * The early-sleep / early-rise screens as their presenter sees them: the card, a check-in's share
 * card, the backgrounds on offer and a background set.
 */
package com.weldeza.habit.mvp.home.view;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.DifferChangeBean;
import com.weldeza.habit.bean.DifferClockBean;
import com.weldeza.habit.bean.DifferSoonerBean;

public interface DifferClockView extends BaseView<DifferClockBean> {
    void onSuccess(DifferSoonerBean differSoonerBean);

    void onSuccess1(DifferChangeBean changeBean);

    void onSuccess2(BaseBean baseBean);
}
