// Stand-in for the crop view library's com.qlh.crop.cropviewlibrary.view.CropView (not served by
// any registry).
package com.qlh.crop.cropviewlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent view laid over a picture: a drag marks a rectangle from the touch-down point to the
 * finger, kept inside the view and drawn as a border.
 */
public class CropView extends View {
    private Paint borderPaint = new Paint();
    private Rect border = new Rect();
    private float downX, downY;
    private OnImageDetailsSizeChanggedl onImageDetailsSizeChanggedl;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    public void setOnImageDetailsSizeChanggedl(OnImageDetailsSizeChanggedl onImageDetailsSizeChanggedl) {
        this.onImageDetailsSizeChanggedl = onImageDetailsSizeChanggedl;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                border.set((int) Math.min(downX, x), (int) Math.min(downY, y),
                        (int) Math.max(downX, x), (int) Math.max(downY, y));
                invalidate();
                if (onImageDetailsSizeChanggedl != null) {
                    onImageDetailsSizeChanggedl.onBorderSizeChangged(border.left, border.top, border.width(), border.height());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!border.isEmpty()) {
            canvas.drawRect(border, borderPaint);
        }
    }

    /**
     * Hears of every change of the rectangle: its left and top edges, then its width and height.
     */
    public interface OnImageDetailsSizeChanggedl {
        void onBorderSizeChangged(int x, int y, int width, int height);
    }
}
