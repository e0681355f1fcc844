/*
 * Stand-in for com.example.gesturelock.GestureUnlock (pattern-lock view, not served by Maven
 * Central): a 3x3 grid of dots. Dragging across at least four dots forms a pattern, written as the
 * dot numbers 0..8 in order; the listener gets it as input, then as set (set-up mode) or checked.
 */
package com.example.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import gesture.GestureListener;

public class GestureUnlock extends View {
    private static final int MIN_DOTS = 4;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private boolean setUp;
    private GestureListener listener;

    public GestureUnlock(Context context) {
        this(context, null);
    }

    public GestureUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setSetUp(boolean setUp) {
        this.setUp = setUp;
    }

    public void setIGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private int dotAt(float x, float y) {
        float cell = cell();
        if (cell <= 0) {
            return -1;
        }
        int col = (int) (x / cell);
        int row = (int) (y / cell);
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        float cx = (col + 0.5f) * cell;
        float cy = (row + 0.5f) * cell;
        return Math.hypot(x - cx, y - cy) <= cell / 3f ? row * 3 + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                if (dot >= 0 && !path.contains(dot)) {
                    path.add(dot);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishPattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                path.clear();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishPattern() {
        if (path.size() >= MIN_DOTS && listener != null) {
            StringBuilder pattern = new StringBuilder();
            for (int dot : path) {
                pattern.append(dot);
            }
            String input = pattern.toString();
            listener.onGestureInput(input);
            if (setUp) {
                listener.onGestureSet(input);
            } else {
                listener.onGestureChecked(input);
            }
        }
        path.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        for (int i = 0; i < path.size() - 1; i++) {
            int a = path.get(i);
            int b = path.get(i + 1);
            canvas.drawLine((a % 3 + 0.5f) * cell, (a / 3 + 0.5f) * cell,
                    (b % 3 + 0.5f) * cell, (b / 3 + 0.5f) * cell, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(path.contains(i) ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 6f, dotPaint);
        }
    }
}
