/*
 * Draws the same analog clock with a black face and white hour and minute hands, and redraws it
 * about once per second. A self-reposting Handler message invalidates the view. onDraw then reads
 * the hour, minute and second and draws each hand on a rotated canvas. It uses the center, radius
 * and lengths that onSizeChanged sets, so a size change must come first. Attach starts the repaint
 * chain and detach stops it.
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

public class ClockView_night extends View {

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
        paint.setColor(Color.BLACK);
        // After the translate and -90-degree turn, rotation 0 points up from the center and
        // positive angles go clockwise.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        canvas.rotate(-90);
        canvas.drawCircle(0, 0, radius, paint);

        // 画刻度
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(dpToPx(getContext(), 5));
        canvas.save();
        // 12 steps of 30 degrees add up to 360, and save and restore keep the hands' frame
        // unaffected.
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
        // Minutes alone set this angle, so the hand jumps once a minute: 45 minutes is 270
        // degrees. For the hour hand, 9:00:00 gives 32400 / 43200 * 360 = 270 degrees.
        float minuteAngle = m * 1.0f / 60 * 360;


        float secondAngle = s * 1.0f / 60 * 360;

        // 画时针
        paint.setColor(Color.WHITE);
        canvas.save();
        paint.setStrokeWidth(dpToPx(getContext(), 2));
        canvas.rotate(hourAngle);
        canvas.drawLine(0, 0, hourHandLength, 0, paint);
        // Restore drops this hand's rotation but keeps the centered, -90-degree frame for the next
        // hand.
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
        // The paint carries its state between steps, so color and width are reset for each hand.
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
        // HOUR is 0 to 11, which matches the 12-hour divisor used for the hour angle.
        time[0] = Calendar.getInstance().get(Calendar.HOUR); // 获取当前时间的小时
        time[1] = Calendar.getInstance().get(Calendar.MINUTE); // 获取当前时间的分钟
        time[2] = Calendar.getInstance().get(Calendar.SECOND); // 获取当前时间的秒钟
        Log.e("ClockView", String.format("%d:%d:%d", time[0], time[1], time[2]));
        return time;
    }

    public Paint paint = new Paint();

    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 200 dp at density 1.5 gives 300.5, stored as 300.
        return (int) (dp * scale + 0.5f);
    }


    public ClockView_night(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // defaultSize is filled here and read by onMeasure whenever the parent gives only an upper
        // bound.
        defaultSize = dpToPx(getContext(), 200);
    }
    public int defaultSize;


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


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
        // Subtracts an 8 dp margin from half the smaller side. A 300 x 500 px view at density 1
        // gives radius 142, ticks 124, minute 88, hour 53 and second 106 px.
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
