/*
 * Stand-in for com.contrarywind.listener.OnItemSelectedListener of Android-PickerView's
 * WheelView: gets the index of the item the user stops on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
