/*
 * A compound input widget: a RelativeLayout holding a prompt label in its own container, an image
 * divider, and a full-width EditText. All three are configured from CustomEditText styleable
 * attributes read by index. The children overlap in one RelativeLayout, so posted runnables pad
 * the divider and the input by measured widths to push the text past the label. The call order
 * matters: initPromt must run before initDivider, and initDivider before initInput, because each
 * posted runnable uses views built by the earlier steps. The typed array is recycled right after
 * initField.
 */
package com.ralvabex.obd.ui.interfaces;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;

public class CustomEditText extends RelativeLayout {

	private EditText mInputView;
	private TextView mPromtView;
	private RelativeLayout mPromptParent;
	private ImageView mDividerView;

	/**
	 * The EditText fallback size is in dip (see initInput), while the TextView fallback below is
	 * in sp.
	 */
	private int mEditTextDeafultTextSize = 8;
	private int mTextViewDeafultTextSize = 6;

	/**
	 * The margin and width fallbacks are used as raw pixels with no density scaling.
	 */
	private int mTextViewDefaultMargin = 5;

	private int mTextViewDefaultWidth = 62;

	/**
	 * This is only valid during the constructor. It is recycled once initField returns, so it must
	 * not be read later.
	 */
	private TypedArray mTypedArray;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
		initField(context);
		mTypedArray.recycle();
	}

	private void initField(Context context) {
		initPromt(context);
		initDivider(context);
		initInput(context);
	}

	private void initPromt(Context context) {
		mPromptParent = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		float miniWidth = mTypedArray.getDimension(9, mTextViewDefaultWidth);
		mPromptParent.setMinimumWidth((int) (miniWidth));
		mPromptParent.setLayoutParams(layoutParams);
		addView(mPromptParent);

		mPromtView = new TextView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		lp.setMargins(mTextViewDefaultMargin, 0, mTextViewDefaultMargin, 0);
		mPromtView.setSingleLine(true);
		mPromtView.setLayoutParams(lp);
		mPromtView.setText(mTypedArray.getText(5));
		mPromtView.setTextColor(mTypedArray.getColor(8, Color.GRAY));
		// Attribute 7 is used in pixels if set. Otherwise 6 sp is converted to pixels, so a
		// scaledDensity of 2.0 gives 12 px.
		mPromtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(7, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewDeafultTextSize, context.getResources().getDisplayMetrics())));
		mPromtView.setBackgroundDrawable(mTypedArray.getDrawable(6));
		mPromptParent.addView(mPromtView);
	}

	private void initDivider(Context context) {
		mDividerView = new ImageView(context);
		LayoutParams dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		dividerParams.addRule(CENTER_VERTICAL);
		int marginSize = context.getResources().getDimensionPixelSize(R.dimen.kaka_15_dip);
		dividerParams.setMargins(0, marginSize, 0, marginSize);
		mDividerView.setLayoutParams(dividerParams);
		resetDividerPosition();
		mDividerView.setImageResource(R.drawable.bg_custom_edittext_divider);
		addView(mDividerView);
	}

	private void initInput(Context context) {
		LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		inputParams.addRule(CENTER_VERTICAL);
		mInputView = new EditText(context);
		mInputView.setLayoutParams(inputParams);
		resetInputPosition();
		mInputView.setHint(mTypedArray.getString(2));
		mInputView.setHintTextColor(mTypedArray.getColor(4, Color.GRAY));
		mInputView.setSingleLine(true);
		// Resource 0 removes the EditText's default background, so only the container's look
		// shows.
		mInputView.setBackgroundResource(0);
		mInputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mEditTextDeafultTextSize, context.getResources().getDisplayMetrics())));
		mInputView.setTextColor(mTypedArray.getColor(1, Color.BLACK));
		mInputView.setText(mTypedArray.getString(0));

		boolean password = mTypedArray.getBoolean(10, false);
		boolean phone = mTypedArray.getBoolean(11, false);

		// Password takes precedence: when both flags are true, only the transformation is applied
		// and the phone input type is skipped.
		if (password) {
			mInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		else if (phone) {
			mInputView.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		addView(mInputView);
	}

	/**
	 * Width is 0 until the view has been laid out, so the read is deferred through post instead of
	 * being done during construction.
	 */
	private void resetDividerPosition() {
		mPromptParent.post(new Runnable() {

			@Override
			public void run() {
				int width = mPromptParent.getWidth();
				mDividerView.setPadding(width, 0, 0, 0);
			}
		});
	}

	private void resetInputPosition() {
		mDividerView.post(new Runnable() {

			@Override
			public void run() {
				// For example, a 120 px prompt and a 2 px divider give a padding of 122 + 30 = 152
				// px.
				int width = mPromptParent.getWidth() + mDividerView.getWidth();
				int margin = mPromptParent.getWidth() / 4;
				mInputView.setPadding(width + margin, 0, 0, 0);
			}
		});

	}

	public EditText getEditText() {
		return mInputView;
	}

	/**
	 * Setting a click listener disables the inner EditText and clears its focus, so taps reach
	 * this layout and the field can no longer be typed into.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		mInputView.setEnabled(false);
		mInputView.clearFocus();
		super.setOnClickListener(l);
	}

	/**
	 * This overrides the background drawable taken from attribute 6 during construction.
	 */
	public void setPromptIcon(int res) {
		mPromtView.setBackgroundResource(res);
	}
}
