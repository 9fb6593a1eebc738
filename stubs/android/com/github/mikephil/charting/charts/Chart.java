/*
 * Stand-in for com.github.mikephil.charting.charts.Chart (and BarLineChartBase) of MPAndroidChart:
 * a View that keeps its data and draws it plainly: the subclass draws the sets into the plot area
 * and this class draws a base line and the x labels (through the x axis' formatter) under it.
 * x values are laid out one slot apart from the smallest to the largest; y runs from 0 to the
 * largest value plus 15%. There is no animation, zoom or selection.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private T data;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF area = new RectF();
    protected final float density;
    private float minX;
    private float maxX;
    private float maxY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Draws the data sets into {@link #area}, placing values with xPx and yPx. */
    protected abstract void drawData(Canvas canvas);

    /** The width of the slot of one x value. */
    protected float slotWidth() {
        return area.width() / (maxX - minX + 1);
    }

    protected float xPx(float x) {
        return area.left + (x - minX + 0.5f) * slotWidth();
    }

    protected float yPx(float y) {
        return area.bottom - y / maxY * area.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        maxY = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        maxY = maxY > 0 ? maxY * 1.15f : 1f;
        paint.setTextSize(10 * density);
        float margin = 8 * density;
        area.set(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin - paint.getTextSize());

        drawData(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(density);
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);

        // x labels under the values of the first set, at most about the axis' label count of them
        IDataSet<? extends Entry> first = data.getDataSetByIndex(0);
        int count = first.getEntryCount();
        int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, xAxis.getLabelCount())));
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int j = 0; j < count; j += step) {
            float x = first.getEntryForIndex(j).getX();
            String label = formatter != null ? formatter.getFormattedValue(x, xAxis) : String.valueOf((int) x);
            canvas.drawText(label, xPx(x), getHeight() - getPaddingBottom() - margin / 2, paint);
        }
    }
}
