/*
 * A ring with an arc of three quarters drawn over it; the audit tab turns it with rotate_anim as
 * a busy sign while the step count loads.
 */
package com.weldeza.habit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBarView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.parseColor("#DDE9FD"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#2F7BF6"));
        canvas.drawArc(mOval, -90, 270, false, mPaint);
    }
}
