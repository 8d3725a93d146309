/*
 * Draws 27 index letters in equal slices down the view and turns the finger's height into a letter
 * index. While a finger is down, the view shades its background, highlights the chosen letter and
 * reports each newly reached letter to the listener and the optional TextView. Lifting or
 * cancelling clears the choice, the shading and the TextView. Every touch it receives is consumed.
 */
package com.ralvabex.obd.carwash.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条: A to Z and "#" from top to bottom. Touching or sliding over a letter tells the
 * listener and shows the letter in the given TextView until the finger lifts.
 */
public class SideBar extends View {

	/**
	 * 触摸字母的监听
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 选中的字母，-1为无 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slice; with a height of 540 px, each slice is 20 px.
		float singleHeight = (float) height / b.length;
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.min(singleHeight * 0.8f,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
		for (int i = 0; i < b.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#0288CE") : Color.parseColor("#666666"));
			paint.setFakeBoldText(i == choose);
			// Sets the baseline half a text size below the slice centre. With a 20 px slice and 16
			// px text, letter i sits at 20 * i + 18.
			float yPos = singleHeight * i + (singleHeight + paint.getTextSize()) / 2;
			canvas.drawText(b[i], width / 2f, yPos, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Maps the touch height to a slice. For example, y = 45 on a 540 px bar gives (int)(45 /
		// 540 * 27) = 2, which is "C". A finger slid below the bar gives 27 or more, and the range
		// check below drops it.
		int c = (int) (event.getY() / getHeight() * b.length);
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setBackgroundColor(Color.TRANSPARENT);
				choose = -1;
				invalidate();
				if (mTextDialog != null) {
					mTextDialog.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				setBackgroundColor(Color.parseColor("#33000000"));
				// Reporting only when the index changes stops a finger resting on one letter from
				// sending it again on every move.
				if (c != choose && c >= 0 && c < b.length) {
					if (onTouchingLetterChangedListener != null) {
						onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(b[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					choose = c;
					invalidate();
				}
				break;
		}
		return true;
	}
}
