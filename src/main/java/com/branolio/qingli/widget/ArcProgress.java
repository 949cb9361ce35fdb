/*
 * Custom View that draws everything in onDraw from its current size and the progress field;
 * setProgress stores the value and invalidates so the gauge redraws, inside a square of the
 * smaller side anchored at the top left.
 */
package com.branolio.qingli.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring gauge: a grey 270 degree track, the share of it given by progress (0 to 100) drawn over it,
 * and the number with a percent sign in the middle.
 */
public class ArcProgress extends View {
    /**
     * Degrees run clockwise from three o'clock, so the track starts lower left at 135 and ends
     * lower right at 45, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private int progress = 0;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#FF1E88E5"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        arcPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the thick line inside the view; a 240 px view gets a
        // 20 px stroke and an oval from 10 to 230.
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);

        arcPaint.setColor(Color.parseColor("#FFE0E0E0"));
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#FF1E88E5"));
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * progress / 100, false, arcPaint);

        textPaint.setTextSize(size / 4);
        // ascent is negative, so subtracting half of descent plus ascent puts the baseline where
        // the text sits centered on the middle.
        float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", size / 2, baseline, textPaint);
    }
}
