/*
 * Stand-in for com.pl.wheelview.WheelView (not served by Maven Central): a vertical wheel of text
 * items. Dragging scrolls it; on release it settles on the nearest item and tells the listener
 * a(index, item). The app calls the listener and c() under these short names.
 */
package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** Selection listener: a = settled on an item, b = passing over an item while dragging. */
    public interface f_2 {
        void a(int position, String item);

        void b(int position, String item);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private int selected;
    private float offset;
    private float lastY;
    private f_2 listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        offset = 0;
        invalidate();
    }

    /** Selects an item; may come before setData, which keeps it when it is in range. */
    public void setDefault(int index) {
        if (index >= 0) {
            selected = data.isEmpty() ? index : Math.min(index, data.size() - 1);
            offset = 0;
            invalidate();
        }
    }

    /** Back to the first item, without telling the listener. */
    public void c() {
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(f_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * 5), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int passing = clamp(selected - Math.round(offset / itemHeight));
                if (listener != null && !data.isEmpty()) {
                    listener.b(passing, data.get(passing));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = clamp(selected - Math.round(offset / itemHeight));
                offset = 0;
                invalidate();
                if (listener != null && !data.isEmpty()) {
                    listener.a(selected, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + offset;
        float x = getWidth() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean current = i == selected;
            paint.setColor(current ? Color.BLACK : Color.GRAY);
            paint.setTextSize(itemHeight * (current ? 0.5f : 0.4f));
            canvas.drawText(data.get(i), x, y + paint.getTextSize() / 3f, paint);
        }
    }
}
