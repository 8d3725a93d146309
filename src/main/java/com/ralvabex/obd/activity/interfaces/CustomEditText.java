/*
 * A composite input field: a RelativeLayout holding a prompt label in its own container on the
 * left, an image divider, and an EditText filling the rest. The constructor reads styled
 * attributes, builds the children in the order prompt, divider, input, and then recycles the
 * attributes. Because the label's width is unknown until layout, the divider and the input are
 * shifted right by padding set in posted runnables once the prompt is measured. Callers reach the
 * text through getEditText.
 */
package com.ralvabex.obd.activity.interfaces;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;

/**
 * 自定义一个EditText
 */
public class CustomEditText extends RelativeLayout {

    /**
     * Valid only during construction; it is recycled right after initField, so later reads are not
     * allowed.
     */
    private TypedArray mTypedArray;

    /**
     * EditText 默认的字体大小
     */
    private int mEditTextDeafultTextSize = 8;

    /**
     * 提示EditText 的标题大小
     */
    private int mTextViewDeafultTextSize = 6;

    /**
     * 标题的默认 外边距
     */
    private int mTextViewDefaultMargin = 5;

    /**
     * Fallback minimum width for the prompt container when attribute 9 is absent; getDimension
     * returns it unchanged, so it counts as pixels.
     */
    private int mTextViewDefaultWidth = 62;

    /**
     * Inner EditText returned by getEditText and disabled by setOnClickListener.
     */
    private EditText mInputView;
    /**
     * 提示输入内容的标题
     */
    private TextView mPromtView;
    /**
     * 分割线
     */
    private ImageView mDividerView;
    /**
     * 保存提示标题以及提示标题的背景icon
     */
    private RelativeLayout mPromptParent;

    /**
     * This is the only constructor, so the view is built from layout XML with attributes.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取 所有自定义的属性
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        // initField must finish before recycle, because every init method reads mTypedArray.
        initField(context);
        // 释放typearray
        mTypedArray.recycle();
    }

    /**
     * 初始化所有的控件，并获取到自定义的属性，统一设置到对应的控件上
     */
    private void initField(Context context) {
        // Order matters: the divider's runnable reads mPromptParent, and initInput's runnable
        // reads both mPromptParent and mDividerView, so each must exist before the next is built.
        initPromt(context);
        initDivider(context);
        initInput(context);
    }

    /**
     * 初始化提示标题
     */
    private void initPromt(Context context) {
        // 自定义的底部背景
        mPromptParent = new RelativeLayout(context);
        // 父布局的自定义参数
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // 在layout文件中设置的宽度
        float miniWidth = mTypedArray.getDimension(9,
                mTextViewDefaultWidth);
        // 父布局的宽度应该在layout中设置，而最小宽度则在自定义属性中设置
        mPromptParent.setMinimumWidth((int) miniWidth);
        // The container spans full height and wraps its width, but is never narrower than the
        // minimum set above.
        mPromptParent.setLayoutParams(layoutParams);
        // 将创建的父容器添加到 当前的CustomEditText中
        addView(mPromptParent);

        // The label is centred in its container with side margins, and its text, colour, size and
        // background come from attributes 5 to 8.
        mPromtView = new TextView(context);
        // 子布局的大小布函属性
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 子布局剧中
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 左右边距
        lp.setMargins(mTextViewDefaultMargin, 0, mTextViewDefaultMargin, 0);
        // 标题只有一行
        mPromtView.setSingleLine(true);
        // layout中设置的大小，以及设置的居中属性
        mPromtView.setLayoutParams(lp);

        /*
         * 设置自定义的属性
         */
        // 文本
        mPromtView.setText(mTypedArray.getText(5));
        //文本颜色
        mPromtView.setTextColor(mTypedArray.getColor(8,
                Color.GRAY));
        //文本大小
        mPromtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(7,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewDeafultTextSize,
                        context.getResources().getDisplayMetrics())));
        // 背景icon
        mPromtView.setBackgroundDrawable(mTypedArray.getDrawable(6));
        // 将标题添加到自己定义的父布局中
        mPromptParent.addView(mPromtView);
    }

    /**
     * 初始化中间的分割线
     */
    private void initDivider(Context context) {
        // 分割线的自定义属性
        mDividerView = new ImageView(context);
        // The divider spans the full height minus the top and bottom margins set below.
        LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 在父容器中垂直居中
        dividerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // 上下 边距
        int marginSize = context.getResources().getDimensionPixelSize(R.dimen.kaka_15_dip);
        // marginSize is applied to the top and bottom only, keeping the divider shorter than the
        // field.
        dividerParams.setMargins(0, marginSize, 0, marginSize);
        mDividerView.setLayoutParams(dividerParams);
        // 设置分割线的位置
        resetDividerPosition();
        // 设置分割线的背景
        mDividerView.setImageResource(R.drawable.bg_custom_edittext_divider);
        // 将创建的分割线怒聚添加到父容器中
        addView(mDividerView);
    }

    /**
     * 初始化输入控件
     * @param context
     */
    private void initInput(Context context) {
        // 输入框的layoutParams
        LayoutParams inputParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The input fills the whole view and sits on top of the prompt and divider; only its left
        // padding keeps the text clear of them.
        inputParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Hint, colours, size and initial text come from attributes 0 to 4, with gray hint and
        // black text as defaults.
        mInputView = new EditText(context);
        mInputView.setLayoutParams(inputParams);
        // 重新设置输入框，位置
        resetInputPosition();

        // 输入框的提示
        mInputView.setHint(mTypedArray.getString(2));
        //提示文字颜色
        mInputView.setHintTextColor(mTypedArray.getColor(4,
                Color.GRAY));
        //只输入一行
        mInputView.setSingleLine(true);
        // 背景设置
        mInputView.setBackgroundResource(0);

        // 自定义文本大小
        mInputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(3,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mEditTextDeafultTextSize,
                        context.getResources().getDisplayMetrics())));
        // 自定义文本颜色

        mInputView.setTextColor(mTypedArray.getColor(1,
                Color.BLACK));
        // 自定义文本
        mInputView.setText(mTypedArray.getString(0));
        // 自定义的属性，该中类型的输入框应为 android:inputType="textPassword"
        // 需要手动设置，设置之前默认的效果
        // 判断是否是密码输入框
        boolean textPassword= mTypedArray.getBoolean(10,
                false);

        //手机号输入框
        boolean textPhone=mTypedArray.getBoolean(11,
                false);
        // The password flag wins: when both flags are set, the phone input type is not applied.
        if (textPassword == true ){
            mInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else if(textPhone==true){
          mInputView.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // 将布局添加到父容器中
        addView(mInputView);
    }

    /**
     * 设置分割线的位置
     */
    private void resetDividerPosition() {
        // Posting defers the read until the prompt container has a width. That width becomes the
        // divider's left padding, which moves the image just right of the prompt; for example, a
        // 120px prompt gives 120px of padding.
        mPromptParent.post(new Runnable() {
            @Override
            public void run() {
                int width = mPromptParent.getWidth();
                mDividerView.setPadding(width, 0, 0, 0);
            }
        });
    }

    /**
     * 设置输入款的位置
     */
    private void resetInputPosition() {
        // Left padding is the prompt width plus the divider width plus a quarter of the prompt
        // width. For example, a 120px prompt and a 2px divider give 120 + 2 + 30 = 152px.
        mDividerView.post(new Runnable() {
            @Override
            public void run() {
                int x = mPromptParent.getWidth() + mDividerView.getWidth();
                int y = mPromptParent.getWidth() / 4;
                mInputView.setPadding(x + y, 0, 0, 0);
            }
        });
    }

    public EditText getEditText() {
        return mInputView;
    }
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Installing a click listener disables the EditText and clears its focus, so taps go to
        // this container's listener instead of starting text entry.
        mInputView.setEnabled(false);
        mInputView.clearFocus();
        super.setOnClickListener(l);
    }

    /**
     * 设置提示文字的背景
     * @param res 资源id
     */
    public void setPromptIcon(int res){
        // Replaces whatever background the prompt attribute set.
        mPromtView.setBackgroundResource(res);
    }
}
