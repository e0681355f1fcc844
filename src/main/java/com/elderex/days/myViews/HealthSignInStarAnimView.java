/*
 * Draws 24 five-pointed stars that start at the view's centre and move outward while fading. A
 * 0-to-1 animator value held in progress drives them. init fills each star's direction and speed,
 * and setRunning gates start. start replays the animator from the first frame, and each animator
 * step stores the new value and redraws. init must come before start: until it runs, every
 * direction and speed is zero and all stars stay at the centre.
 */
package com.elderex.days.myViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * A burst of small gold stars flying out from the centre and fading, played once per start()
 * while running (the membership success effect).
 */
public class HealthSignInStarAnimView extends View {
    private static final int STAR_COUNT = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float[] angles = new float[STAR_COUNT];
    private final float[] speeds = new float[STAR_COUNT];
    private ValueAnimator animator;
    private float progress;
    private boolean running;

    public HealthSignInStarAnimView(Context context) {
        this(context, null);
    }

    public HealthSignInStarAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 193, 7));
    }

    /** Picks each star's direction and speed. */
    public void init() {
        Random random = new Random();
        for (int i = 0; i < STAR_COUNT; i++) {
            // Directions are spaced 15 degrees apart (2π/24), each shifted by up to 0.3 radians at
            // random so the ring looks uneven.
            angles[i] = (float) (2 * Math.PI * i / STAR_COUNT + random.nextFloat() * 0.3f);
            // Speed is the share of the reach a star covers by the end, from 0.5 to 1.0, so some
            // stars stop halfway to the edge.
            speeds[i] = 0.5f + random.nextFloat() * 0.5f;
        }
    }

    /** Back to the first frame. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        progress = 0;
        invalidate();
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** Plays the burst once, over 1.5 s, while running. */
    public void start() {
        if (!running) {
            return;
        }
        // Cancels a burst still playing, so each start begins again from progress 0.
        reset();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 0 draws nothing, so after reset the view stays blank until the first animator
        // step.
        if (progress == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float reach = Math.min(cx, cy);
        // Opacity falls with progress: at 0.5 the alpha is 127, and at 1 the stars are invisible
        // and stay so.
        paint.setAlpha((int) (255 * (1 - progress)));
        for (int i = 0; i < STAR_COUNT; i++) {
            float distance = reach * speeds[i] * progress;
            drawStar(canvas, cx + (float) Math.cos(angles[i]) * distance, cy + (float) Math.sin(angles[i]) * distance, 12);
        }
    }

    private void drawStar(Canvas canvas, float x, float y, float radius) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up and alternating between radius and
            // radius / 2.5; with radius 12, the inner points lie 4.8 px out.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : radius / 2.5f;
            float px = x + (float) Math.cos(a) * r;
            float py = y + (float) Math.sin(a) * r;
            if (k == 0) {
                star.moveTo(px, py);
            } else {
                star.lineTo(px, py);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
