/*
 * Animates a ring of 2000 white dots around the view center. onSizeChanged builds the particles
 * from evenly spaced points on a 268 px circle, each with random jitter, size and timing. It then
 * starts an endless 8-second linear animator whose update listener gets this view. onDraw sets
 * each dot's alpha from its offset.
 */
package com.elderex.days.myViews.particleView;

import anim.ArgbUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import particle.Particle;

public class ParticleCircleView extends View {

public static final int DEFAULT_MODE = 0;

public float viewWidth = 0;

public float viewHeight = 0;

public List<Particle> particles = new ArrayList<>();

public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

public Paint paint = new Paint();

public Path circlePath = new Path();

public PathMeasure pathMeasure = new PathMeasure();

public float[] position = new float[2];
public float[] tangent = new float[2];

public Random random = new Random();

public ParticleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(8000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ArgbUpdateListener(this, 4));
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        }

@Override
public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle particle : particles) {
        // Beyond an offset of 5, alpha falls with offset / maxOffset: a ratio of 0.5 gives 0.5 *
        // 0.8 * 225 = 90. Nearer dots draw at 225.
        if (particle.offset > 5) {
        int alpha = (int) ((1 - particle.offset / particle.maxOffset) * 0.8 * 225);
        paint.setAlpha(alpha);
        } else {
        paint.setAlpha(225);
        }

        canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
        }
        }

@Override
protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list stays empty until the first size change, so until then onSizeChanged is what
        // starts the animator.
        if (!particles.isEmpty() && !animator.isStarted()) {
        animator.start();
        }
        }

@Override
protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
        }

@Override
public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        int circleRadius = 268;
        circlePath.reset();
        // Clearing the list means a resize replaces the ring rather than adding a second one.
        particles.clear();
        circlePath.addCircle(
        viewWidth / 2,
        viewHeight / 2,
        circleRadius,
        Path.Direction.CCW);
        pathMeasure.setPath(circlePath, false);

        for (int i = 0; i < 2000; i++) {
        // Samples the circle at equal steps along its length; i = 500 falls a quarter of the way
        // along.
        pathMeasure.getPosTan(
        1f * i / 2000 * pathMeasure.getLength(),
        position,
        tangent);
        int delay_time = random.nextInt(200);
        float radius = 0.5f + random.nextInt(2);
        // nextInt(6) - 3 gives a jitter of -3 to 2 px. The dot radius is 0.5 or 1.5, and
        // centerOffset is -1.5, -0.5 or 0.5.
        float offsetX = random.nextInt(6) - 3.f; // 偏移位置
        float offsetY = random.nextInt(6) - 3.f; // 偏移位置
        int timeScale = random.nextInt(3);
        float centerOffset = random.nextInt(3) - 1.5f;
        // acos of the horizontal distance over the radius gives 0 to pi, so points mirrored across
        // the horizontal center line get the same angle.
        double angle =
        Math.acos(
        (position[0] - viewWidth / 2) // 计算方式为： x= a*cos(θ)
        / circleRadius);
        float effectTime = 0 + random.nextInt(250);

        particles.add(
        new Particle(
        position[0] + offsetX,
        position[1] + offsetY,
        2.2f,
        timeScale,
        delay_time,
        centerOffset,
        radius,
        angle,
        effectTime));
        }
        animator.start();
        }
        }
