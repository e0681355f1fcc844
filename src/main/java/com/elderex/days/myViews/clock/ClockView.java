/*
 * Draws an analog clock and redraws it about once per second. A Handler message invalidates the
 * view and queues the next message, so each onDraw reads the current time and rotates the canvas
 * to draw each hand. onSizeChanged must run before drawing, because it sets the center, radius and
 * hand lengths that onDraw uses. Attaching to a window starts the message chain and detaching
 * clears it.
 */
package com.elderex.days.myViews.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

public class ClockView extends View {

    public int defaultSize;
    public int viewWidth, viewHeight;
    public int radius, tickLength, minuteHandLength, hourHandLength, secondHandLength;

    @SuppressLint("HandlerLeak")
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
            sendMessageDelayed(obtainMessage(), 1000);
        }
    };

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {



        // 画背景圆
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Moves the origin to the center and turns the axes by -90 degrees. A rotation of 0 then
        // points +x straight up, and positive rotations turn clockwise.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        canvas.rotate(-90);
        canvas.drawCircle(0, 0, radius, paint);

        // 画刻度
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(dpToPx(getContext(), 5));
        canvas.save();
        // Twelve 30-degree steps make a full turn, and restore returns the canvas to the upright
        // frame the hands use.
        for (int i = 0; i < 12; i++) {
            canvas.drawPoint(0, -tickLength, paint);
            canvas.rotate(30);
        }
        canvas.restore();

        int[] time = getCurrentTime();
        int h = time[0];
        int m = time[1];
        int s = time[2];

        // 更新角度
        float hourAngle = (m * 60 + h * 60 * 60 + s) * 1.0f / (60 * 12 * 60) * 360;
        // The minute hand counts whole minutes only, so 15 minutes gives 15 / 60 * 360 = 90
        // degrees. The hour angle counts seconds into a 12-hour turn: 3:30:00 gives (1800 + 10800)
        // / 43200 * 360 = 105 degrees.
        float minuteAngle = m * 1.0f / 60 * 360;


        float secondAngle = s * 1.0f / 60 * 360;

        // 画时针
        paint.setColor(Color.BLACK);
        canvas.save();
        paint.setStrokeWidth(dpToPx(getContext(), 2));
        canvas.rotate(hourAngle);
        // The line runs along +x, which now points in the hand's direction; restore undoes only
        // this hand's rotation.
        canvas.drawLine(0, 0, hourHandLength, 0, paint);
        canvas.restore();

        // 画分针
        canvas.save();
        canvas.rotate(minuteAngle);
        paint.setStrokeWidth(dpToPx(getContext(), 1.5f));
        canvas.drawLine(0, 0, minuteHandLength, 0, paint);
        canvas.restore();

        // 画秒针
        canvas.save();
        paint.setStrokeWidth(dpToPx(getContext(), 1));
        // The paint is shared, so each hand sets its own color and width again before drawing.
        paint.setColor(Color.RED);
        canvas.rotate(secondAngle);
        canvas.drawLine(0, 0, secondHandLength, 0, paint);
        canvas.restore();

        // 画轴心
        paint.setColor(Color.GRAY);
        canvas.drawCircle(0, 0, dpToPx(getContext(), 2), paint);
        paint.setColor(Color.TRANSPARENT);
        canvas.save();
        canvas.rotate(hourAngle);
        canvas.drawCircle(radius, 0, dpToPx(getContext(), 2), paint);
        canvas.restore();

    }

    private int[] getCurrentTime() {
        int[] time = new int[3];
        // Calendar.HOUR is the 12-hour field, 0 to 11, which is the range the hour-angle formula
        // is built on.
        time[0] = Calendar.getInstance().get(Calendar.HOUR); // 获取当前时间的小时
        time[1] = Calendar.getInstance().get(Calendar.MINUTE); // 获取当前时间的分钟
        time[2] = Calendar.getInstance().get(Calendar.SECOND); // 获取当前时间的秒钟
        Log.e("ClockView", String.format("%d:%d:%d", time[0], time[1], time[2]));
        return time;
    }

    public Paint paint = new Paint();

    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 2.75 gives
        // 4.625, stored as 4.
        return (int) (dp * scale + 0.5f);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        defaultSize = dpToPx(getContext(), 200);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Log.e("ClockView", "onLayout: ");

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("ClockView", "onMeasure: ");
        // 获取宽度和高度的测量值和模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 为宽度和高度分配实际大小
        int width = (widthMode == MeasureSpec.AT_MOST) ? defaultSize : widthSize;
        int height = (heightMode == MeasureSpec.AT_MOST) ? defaultSize : heightSize;

        // 设置视图的大小
        setMeasuredDimension(width, height);
    }

    // 在onSizeChanged()方法中初始化变量
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Leaves an 8 dp margin inside the smaller side. A 400 px square at density 2 gives radius
        // 184, ticks 161, minute 115, hour 69 and second 138 px.
        radius = Math.min(w, h) / 2 - dpToPx(getContext(), 8);
        tickLength = radius * 7 / 8;
        minuteHandLength = radius * 5 / 8;
        hourHandLength = radius * 3 / 8;
        secondHandLength = radius * 6 / 8;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("ClockView", "onDetachedFromWindow: ");

        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("ClockView", "onAttachedToWindow: ");

        // 启动刷新定时器
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.obtainMessage().sendToTarget();
    }
}
