/*
 * Draws a ring of dots that turns and pulses while attached to a window. A ValueAnimator sweeps
 * angle from 0 to 359 every 3000 ms and invalidates; onDraw spaces dotCount dots round the centre
 * from that angle, and updateSizes shrinks the orbit and dots near angle 0.
 */
package com.lorvovio.translate.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.translate.dialog.Styleable;
import app.translate.dialog.text.DensityUtil;

public class ProgressView extends View {
	public Paint paint;

	public ValueAnimator animator;

	public int dotCount = 5;

	public int radius = 50;

	/**
	 * Full-size orbit radius, set only in onLayout and zero before the first layout.
	 */
	public int baseRadius;

	public int maxRadius;

	public int dotRadius = 7;

	public int baseDotRadius;

	public int color = 0xffff9966;

	/**
	 * Current rotation in degrees, 0 to 359, written by the animator listener through setAngle.
	 */
	public int angle = 0;

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attribute index 0 gives the colour and index 1 the dot count; absent attributes keep the
		// field defaults.
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ProgressView);
		color = ta.getColor(0, color);
		dotCount = ta.getInt(1, dotCount);
		ta.recycle();
		// Runs after the attributes are read so the paint gets the configured colour.
		initPaint();
	}

	public static int setAngle(ProgressView progressView, int i) {
		progressView.angle = i;
		return i;
	}

	public final Integer interpolate(float fraction, Integer startValue, Integer endValue) {
		int startInt = startValue;
		int endInt = endValue;
		int value = (int) (startInt + fraction * (endInt - startInt));
		return value;
	}

	public final void updateSizes() {
		// fraction is 1 at angle 0 and 0 at 180, so with baseRadius 86 the orbit goes from 43 at
		// angle 0 to 86 at 180, and dotRadius 14 drops to 11.
		float fraction = Math.abs((angle * 1.0f / 180) - 1);
		radius = interpolate(fraction, baseRadius, 2 * baseRadius / 4);
		dotRadius = interpolate(fraction, baseDotRadius, 4 * baseDotRadius / 5);
	}

	public final void drawDot(Canvas canvas, double radian) {
		// Using sin for x and minus cos for y puts 0 radians straight above the centre and turns
		// clockwise on screen.
		final float cx = (float) (getWidth() / 2 + radius * Math.sin(radian));
		final float cy = (float) (getHeight() / 2 - radius * Math.cos(radian));
		canvas.drawCircle(cx, cy, dotRadius, paint);
	}

	public final void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(color);
		maxRadius = radius = DensityUtil.dpToPx(getContext(), radius);
		baseDotRadius = dotRadius = DensityUtil.dpToPx(getContext(), dotRadius);
		initAnimator();
	}

	public final void initAnimator() {
		animator = ValueAnimator.ofInt(0, 359);
		animator.setDuration(3000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setAngle(ProgressView.this, (int) animation.getAnimatedValue());
				invalidate();
			}
		});
	}

	public void startAnimator() {
		animator.start();
	}

	public void stopAnimator() {
		animator.end();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAnimator();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimator();
	}

	@Override
	public void onDraw(Canvas canvas) {
		double deltaRadian = 2 * Math.PI / 360;
		// Spacing in whole degrees from integer division, e.g. 5 dots give 72.
		double radianStep = 360 / dotCount;
		for (int i = 0; i < dotCount; ++i) {
			// With angle 30, the dot at i = 2 sits at 174 degrees.
			double radian = (i * radianStep + angle) * deltaRadian;
			updateSizes();
			drawDot(canvas, radian);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingBottom() - getPaddingTop();
		// Keeps whole dots inside the padded area, e.g. 200 × 200 with dotRadius 14 gives 86,
		// capped at the configured radius, so later layouts do not shrink the orbit.
		int radius = Math.min(width / 2, height / 2) - dotRadius;
		radius = radius > maxRadius ? maxRadius : radius;
		this.radius = radius;
		baseRadius = radius;
	}
}
