/*
 * Draws a ring arc that grows clockwise from twelve o'clock. startAnimation posts a runnable that
 * adds 5 degrees to startAngle; setStartAngle invalidates the view, so onDraw redraws. The
 * runnable then reschedules itself until startAngle equals sweepAngle (360 by default). At that
 * point onAnimationComplete casts the context to SplashActivity and starts its next activity.
 */
package com.meltemex.turkcellguvenlik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.SplashActivity;

public class DoughnutViewLoad  extends View{
	private int marginAll;

	private int colorBack;

	private int colorFront;

	private float strokeWidth;

	private float radiusDecrease;

	/**
	 * The target that the animation stops at, not the length of the drawn arc.
	 */
	private float sweepAngle;

	/**
	 * The length, in degrees, of the arc that onDraw draws.
	 */
	private float startAngle;

	private float density;

	/**
	 * Created on the constructing thread's looper, so the posted steps run on that thread.
	 */
	Handler handler = new Handler();

	public int getMarginAll() {
		return marginAll;
	}

	public void setMarginAll(int marginAll) {
		this.marginAll = marginAll;
	}

	public int getColorBack() {
		return colorBack;
	}

	public void setColorBack(int colorBack) {
		this.colorBack = colorBack;
	}

	public int getColorFront() {
		return colorFront;
	}

	public void setColorFront(int colorFront) {
		this.colorFront = colorFront;
	}

	public float getRadiusDecrease() {
		return radiusDecrease;
	}

	public void setRadiusDecrease(float radiusDecrease) {
		this.radiusDecrease = radiusDecrease;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public float getSweepAngle() {
		return sweepAngle;
	}

	public void setSweepAngle(float sweepAngle) {
		this.sweepAngle = sweepAngle;
	}

	public float getStartAngle() {
		return startAngle;
	}

	/**
	 * Only this setter triggers a redraw.
	 */
	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}

	public DoughnutViewLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DoughnutViewLoad(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DoughnutViewLoad(Context context) {
		super(context);
		init();
	}

	private void init() {
		// In the layout editor the fields stay zero, so startAngle 0 draws nothing.
		if(!isInEditMode()) {
			density = getResources().getDisplayMetrics().density;
			setStartAngle(0);
			setColorFront(getResources().getColor(R.color.Donut));
			// Because the test is exact equality, the target must be reachable in 5-degree steps
			// from startAngle. With the default 360 that takes 72 ticks, for example 720 ms at a
			// 10 ms delay.
			setSweepAngle(360);
			setStrokeWidth(8);
			setMarginAll(10);
			setColorBack(getResources().getColor(R.color.Donut));
		}
	}

	public void startAnimation(final long delayMillis){
		// Each tick re-checks before scheduling the next one, so completion fires once, on the
		// tick that reaches the target.
		if (startAngle == getSweepAngle()) {
			onAnimationComplete();
		} else {
			handler.postDelayed(new Runnable() {
				public void run() {

					setStartAngle(startAngle+ 5);
					// Add delay to help "smooth" the animation
					startAnimation(delayMillis);
				}
			}, delayMillis);
		}

	}

	public void startWithoutAnimation(){
		// Shows the full arc at once without calling onAnimationComplete.
		setStartAngle(getSweepAngle());
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float width = getWidth();
		float height = getHeight();

		// Dividing by 2.1 leaves room for the stroke: a 210 px width gives a radius of 100,
		// leaving 5 px on each side.
		float radiusDot = (float) (width / 2.1);
		Path circle = new Path();
		Paint p = new Paint();

		circle.addCircle(width/2, height/2, radiusDot, Path.Direction.CW);

		p.setColor(colorFront);
		// The stroke width is in dp and is converted to pixels: 8 at density 2 gives 17 px.
		p.setStrokeWidth(strokeWidth*density+1);
		p.setStyle(Paint.Style.STROKE);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		float cx = width /2;
		float cy = height /2;
		RectF oval = new RectF();
		oval.set(cx - radiusDot,cy - radiusDot,cx + radiusDot,cy + radiusDot);
		// Starting at -90 puts the arc's origin at the top; it sweeps startAngle degrees
		// clockwise.
		canvas.drawArc(oval, -90, startAngle, false, p);
	}

	protected void onAnimationComplete() {
		// Throws ClassCastException unless the view's context is a SplashActivity.
		super.onAnimationEnd();
		((SplashActivity)getContext()).startBeginningActivity();
	}
}
