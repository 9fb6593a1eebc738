/*
 * Stand-in for com.github.mikephil.charting.charts.BarChart of MPAndroidChart: draws each entry
 * as a bar from 0 up to its value, in its set's colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No value labels are drawn above the bars in this stub, while the library draws them by
     * default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float half = slotWidth() * getData().getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            IBarDataSet set = getData().getDataSetByIndex(i);
            paint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = xPx(e.getX());
                canvas.drawRect(x - half, yPx(e.getY()), x + half, area.bottom, paint);
            }
        }
    }
}
