/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet of MPAndroidChart:
 * a line data set as LineChart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();
}
