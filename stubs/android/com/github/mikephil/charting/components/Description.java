/*
 * Stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart: the
 * stand-in charts draw no description.
 */
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
