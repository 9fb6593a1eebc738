/*
 * X-axis labels for the charts: the value i shows labels[i] with the unit suffix, and a value
 * outside the list shows nothing. The screens pass some labels with the unit already on ("10时")
 * and some without ("9"), so the suffix is added only where it is missing.
 */
package com.weldeza.habit.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class YearAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> mLabels;
    private final String mSuffix;

    public YearAxisValueFormatter(List<String> labels, String suffix) {
        mLabels = labels;
        mSuffix = suffix;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = (int) value;
        if (i < 0 || i >= mLabels.size()) {
            return "";
        }
        String label = mLabels.get(i);
        return label.endsWith(mSuffix) ? label : label + mSuffix;
    }
}
