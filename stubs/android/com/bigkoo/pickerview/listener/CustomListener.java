/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView: gets the
 * inflated custom layout of the picker to wire its views.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
