/*
 * Stand-in for com.github.mikephil.charting.data.LineData of MPAndroidChart: the lines of a
 * LineChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Empty in this stub; in MPAndroidChart these calls pass the setting on to every data set.
     */
    public void setValueTextColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
