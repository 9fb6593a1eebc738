/*
 * Stand-in for com.contrarywind.adapter.WheelAdapter of Android-PickerView's WheelView: the
 * items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
