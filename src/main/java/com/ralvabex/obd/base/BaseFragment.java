/*
 * Base fragment that, in onCreate, records its host activity as the context and its own runtime
 * class name as a log tag. It also offers title-bar helpers to subclasses. Buttons added through
 * either addActionButton overload go into one list, and that list sets their ids and their
 * right-to-left placement. setTitle writes the single title view. The other hooks are empty,
 * except the left-button click, which closes the host activity, so a subclass overrides only the
 * ones it needs.
 */
package com.ralvabex.obd.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, set in onCreate, so each subclass logs under its own
     * name rather than BaseFragment.
     */
    protected String TAG;
    /**
     * Set to the host activity in onCreate and null before that; the title-bar helpers build their
     * buttons from it, and onLeftButtonClick casts it to Activity to finish it.
     */
    protected Context mContext;//上下文

    /**
     * Actionbar
     */
    private RelativeLayout rlActionBar;//标题栏布局
    private ImageButton btnLeft;//标题栏左键
    private TextView tvTitle;//标题
    /**
     * Buttons added so far, in the order they were added. Its size gives the next button's id, and
     * its last entry is the anchor for placing the next one.
     */
    private List<View> actionbuttons = new ArrayList<>();
    private boolean isInitActionbar = false;
    /**
     * 主内容布局（即除了标题栏以外的区域）
     */
    protected View mRootContainer = null;

    /**
     * 数据请求页数
     */
    protected int mPageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so any helper that creates views must run after this
        // lifecycle step.
        mContext = getActivity();
        TAG = this.getClass().getSimpleName();
    }

    /**
     * 添加标题栏按钮
     */
    protected void addActionButton(String text, View.OnClickListener listener) {
        if (!this.isInitActionbar) {
            this.initview();
        }
        Button button = new Button(this.mContext);
        // Ids run 1, 2, 3 in order of addition and are shared with the image-button overload, so
        // the layout rules below can point at an earlier button by id.
        button.setId(this.actionbuttons.size() + 1);
        button.setText(text);
        button.setTextSize(14.5f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The first button sits against the right edge, and each later one is placed left of the
        // most recent. Adding A and then B puts B left of A, with B's LEFT_OF rule naming id 1.
        if (this.actionbuttons.size() == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            int id = this.actionbuttons.get(this.actionbuttons.size() - 1).getId();
            lp.addRule(RelativeLayout.LEFT_OF, id);
        }
        // Stored before the method returns, so the next call sees the new size for both its id and
        // its anchor.
        this.actionbuttons.add(button);
        this.rlActionBar.addView(button, lp);
        button.setOnClickListener(listener);
    }

    /**
     * 添加标题栏图片按钮
     */
    protected void addActionButton(int resourceid,
                                   View.OnClickListener listener) {
        if (!this.isInitActionbar) {
            this.initview();
        }
        ImageButton button = new ImageButton(this.mContext);
        // Uses the same id and placement scheme as the text overload, so text and image buttons
        // can share one row.
        button.setId(this.actionbuttons.size() + 1);
        button.setImageResource(resourceid);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        if (this.actionbuttons.size() == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            int id = this.actionbuttons.get(this.actionbuttons.size() - 1).getId();
            lp.addRule(RelativeLayout.LEFT_OF, id);
        }
        this.actionbuttons.add(button);
        this.rlActionBar.addView(button, lp);
        button.setOnClickListener(listener);
    }

    public void initview() {
        if (mRootContainer != null) {
        }
    }

    /**
     * 标题栏左键图标
     */
    protected void onLeftButtonInit(ImageView button) {
    }

    /**
     * 标题栏右键图标
     */
    protected void onRightButtonInit(ImageView button) {
    }

    /**
     * 标题栏左键点击事件
     */
    protected void onLeftButtonClick(ImageView button) {
        ((Activity) mContext).finish();
    }

    /**
     * 标题栏右键点击事件
     */
    protected void onRightButtonClick(ImageView button) {
    }

    /**
     * 设置标题栏title
     */
    protected void setTitle(String title) {
        // The title text goes into the shared title view; the init call runs first whenever the
        // title bar is not yet marked as initialised.
        if (!isInitActionbar) this.initview();
        tvTitle.setText(title);
    }

    /**
     * Empty hooks for subclasses to override; nothing in this class calls them.
     */
    protected void initviews() {
    }

    protected void setListener() {
    }

    protected void getData() {
    }

    protected void initActionBar() {
    }
}
