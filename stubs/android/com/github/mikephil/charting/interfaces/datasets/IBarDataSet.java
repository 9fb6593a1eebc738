/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet of MPAndroidChart: a
 * bar data set as BarChart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
