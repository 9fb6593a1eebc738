/*
 * Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart: the stand-in
 * charts always draw the x labels at the bottom.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
