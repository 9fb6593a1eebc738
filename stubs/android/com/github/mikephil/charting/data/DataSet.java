/*
 * Stand-in for com.github.mikephil.charting.data.DataSet of MPAndroidChart: the entries of one
 * set and its colour. Values and icons are never drawn by the stand-in charts.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private List<T> values;
    private int color = Color.rgb(140, 234, 255);

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public void notifyDataSetChanged() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }
}
