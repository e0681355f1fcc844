/*
 * Stand-in for com.moos.library.HorizontalProgressView (Material-ProgressView, not served by Maven
 * Central): a rounded horizontal bar filled from the left to progress / endProgress with a
 * gradient from the start colour to the end colour over a faint track.
 */
package com.moos.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startColor = Color.LTGRAY;
    private int endColor = Color.DKGRAY;
    private float progress;
    private float endProgress = 100;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    /**
     * Nothing is read from attrs here, so colours and progress come only from the setters; the
     * library's view takes them from its XML attributes as well.
     */
    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0x22000000);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        endColor = color;
        invalidate();
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = endProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, track);
        float fraction = endProgress <= 0 ? 0 : Math.max(0, Math.min(1, progress / endProgress));
        if (fraction > 0) {
            rect.set(0, 0, getWidth() * fraction, getHeight());
            bar.setShader(new LinearGradient(0, 0, Math.max(1, rect.right), 0, startColor, endColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, bar);
        }
    }
}
