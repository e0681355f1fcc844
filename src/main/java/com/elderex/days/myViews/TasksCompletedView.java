/*
 * Draws a white 6 px arc clockwise from the top, sweeping mProgress out of mTotalProgress, so 25
 * of 100 gives 90 degrees. setProgress redraws at once. setmTotalProgress only takes effect at the
 * next draw.
 */
package com.elderex.days.myViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise as a task (a download) goes from 0 to mTotalProgress. */
public class TasksCompletedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int mTotalProgress = 100;
    private int mProgress;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    public void setmTotalProgress(int total) {
        mTotalProgress = total;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A total of zero or less draws nothing, which also keeps the division below from using a
        // zero divisor.
        if (mTotalProgress <= 0) {
            return;
        }
        // Inset by half the stroke width so the ring is not cut off at the view's edges.
        bounds.set(3f, 3f, getWidth() - 3f, getHeight() - 3f);
        canvas.drawArc(bounds, -90f, 360f * mProgress / mTotalProgress, false, paint);
    }
}
