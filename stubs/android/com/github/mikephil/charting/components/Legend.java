/*
 * Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart: the stand-in
 * charts draw no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
