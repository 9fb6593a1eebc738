/*
 * The phone binding as its presenter sees it: newDatas when bound, onSuccess when the SMS code was
 * sent.
 */
package com.weldeza.habit.mvp.task.view;

import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;

public interface BingPhoneView extends BaseView<BaseBean> {
    void onSuccess(BaseBean baseBean);
}
