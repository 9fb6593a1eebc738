/*
 * The water check-in as its presenter sees it: the day's card and a cup checked in.
 */
package com.weldeza.habit.mvp.card.view;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.CardDetailBean;
import com.weldeza.habit.bean.GoldBean;

public interface WaterClockView extends BaseView<CardDetailBean> {
    void onSuccess(GoldBean data);
}
