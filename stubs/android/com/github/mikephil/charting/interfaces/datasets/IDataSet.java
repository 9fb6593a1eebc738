/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet of MPAndroidChart: what
 * the stand-in charts read from a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();
}
