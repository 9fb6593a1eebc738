/*
 * Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener of
 * MPAndroidChart: only the type; the stand-in charts select nothing.
 */
package com.github.mikephil.charting.listener;

public interface OnChartValueSelectedListener {
}
