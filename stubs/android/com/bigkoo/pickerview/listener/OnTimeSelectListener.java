/*
 * Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener of Android-PickerView: gets
 * the picked date when TimePickerView.returnData() runs.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
