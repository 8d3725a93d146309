/*
 * Each onDraw clips the canvas to the shape inset by the border width, paints the behind wave and
 * then the front wave over it, restores the clip and strokes the border outside the clipped area.
 * The wave shift, the shape and the border are the only state that changes after construction, and
 * each setter calls invalidate so the next frame uses the new value. The water level stays at half
 * the height and the amplitude at 5% of it.
 */
package com.ralvabex.obd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two sine waves filling a circle or a square up to the water level. WaveHelper moves them by
 * changing the wave shift.
 */
public class WaveView extends View {

	/**
	 * 形状：圆形或方形
	 */
	public enum ShapeType {
		CIRCLE, SQUARE
	}

	/**
	 * Fraction of the height under water: the resting line sits at height * (1 - 0.5), the
	 * vertical middle.
	 */
	private static final float WATER_LEVEL_RATIO = 0.5f;
	/**
	 * Amplitude as a fraction of the height: on a 200 px view the wave swings 10 px above and
	 * below the level.
	 */
	private static final float AMPLITUDE_RATIO = 0.05f;

	private ShapeType mShapeType = ShapeType.CIRCLE;
	private float mWaveShiftRatio = 0f;
	private Paint mFrontWavePaint;
	private Paint mBehindWavePaint;
	private Paint mBorderPaint;
	private Path mPath = new Path();

	public WaveView(Context context) {
		super(context);
		init();
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mFrontWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mFrontWavePaint.setColor(Color.parseColor("#3CFFFFFF"));
		mBehindWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBehindWavePaint.setColor(Color.parseColor("#28FFFFFF"));
	}

	/**
	 * 边框宽度与颜色，宽度为0时不画边框
	 */
	public void setBorder(int width, int color) {
		if (mBorderPaint == null) {
			mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mBorderPaint.setStyle(Paint.Style.STROKE);
		}
		mBorderPaint.setStrokeWidth(width);
		mBorderPaint.setColor(color);
		invalidate();
	}

	public void setShapeType(ShapeType shapeType) {
		mShapeType = shapeType;
		invalidate();
	}

	/**
	 * Horizontal shift of the waves as a part of one wave length, 0 to 1.
	 */
	void setWaveShiftRatio(float waveShiftRatio) {
		// An unchanged value skips invalidate, so identical animation frames cause no redraw.
		if (mWaveShiftRatio != waveShiftRatio) {
			mWaveShiftRatio = waveShiftRatio;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		float borderWidth = mBorderPaint == null ? 0 : mBorderPaint.getStrokeWidth();
		canvas.save();
		if (mShapeType == ShapeType.CIRCLE) {
			Path clip = new Path();
			// The radius shrinks by the full border width, so the waves stay inside the stroke
			// drawn after the restore.
			clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - borderWidth, Path.Direction.CW);
			canvas.clipPath(clip);
		} else {
			canvas.clipRect(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
		}
		// the behind wave runs a quarter wave length ahead of the front one
		drawWave(canvas, width, height, mWaveShiftRatio + 0.25f, mBehindWavePaint);
		drawWave(canvas, width, height, mWaveShiftRatio, mFrontWavePaint);
		canvas.restore();

		if (borderWidth > 0) {
			// A stroke is centred on its path, so an inset of half the width keeps the whole
			// border inside the view.
			float half = borderWidth / 2f;
			if (mShapeType == ShapeType.CIRCLE) {
				canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - half, mBorderPaint);
			} else {
				canvas.drawRect(half, half, width - half, height - half, mBorderPaint);
			}
		}
	}

	private void drawWave(Canvas canvas, int width, int height, float shift, Paint paint) {
		float level = height * (1 - WATER_LEVEL_RATIO);
		float amplitude = height * AMPLITUDE_RATIO;
		mPath.reset();
		mPath.moveTo(0, height);
		// Samples every 2 px; with an odd width the last sample is width - 1, and the following
		// lineTo reaches the right edge.
		for (int x = 0; x <= width; x += 2) {
			// One full period spans the width, so a shift of 0.25 moves the phase by a quarter
			// period; at x = 0 that gives sin(π/2) = 1, the behind wave's largest displacement.
			double angle = 2 * Math.PI * ((double) x / width + shift);
			mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
		}
		mPath.lineTo(width, height);
		mPath.close();
		canvas.drawPath(mPath, paint);
	}
}
