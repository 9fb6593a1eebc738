/*
 * Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart: the stand-in
 * charts draw no y axis, so its settings have no effect.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
