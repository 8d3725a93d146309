/*
 * Base activity that runs a fixed start-up sequence for subclasses and gives them title-bar
 * helpers. onCreate sets the context to the activity itself, then calls initviews, initActionBar,
 * setListener and getData in that order. A subclass that needs its views in setListener must
 * therefore create them in initviews. The back key finishes the current page, except on an
 * activity whose simple class name is MainActivity: there, only a second press within two seconds
 * of the previous one finishes it. Action buttons share one list that sets their ids and their
 * right-to-left placement.
 */
package com.ralvabex.obd.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Actionbar
     */
    private RelativeLayout rlActionBar;//标题栏布局
    private ImageButton btnLeft;//标题栏左键
    private TextView tvTitle;//标题
    private List<View> actionbuttons = new ArrayList<View>();
    private boolean isInitActionbar = false;

    /**
     * 上下文
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is the activity itself, and it is set before the hooks below so they can use
        // it.
        mContext = this;
        // The hooks run in this fixed order and each is empty here, so a subclass overrides only
        // the steps it needs.
        initviews();
        initActionBar();
        setListener();
        getData();
    }


    /**
     * 监听：（后退键）首页2s内点击退出APP；非首页后退键点击退出当前页
     */
    private long firstTime;
    /**
     * Time of the previous back press on the main page. It starts at 0, so the first press sees a
     * gap far above two seconds.
     */
    private long secondTime;
    /**
     * Gap in milliseconds between this back press and the one before it.
     */
    private long spaceTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matching is by simple class name, so any activity named MainActivity, in any package,
        // gets the two-press exit.
        String currentActivityName = getClass().getSimpleName();
        // A repeat count of 0 limits this to the first key-down, so holding the key does not count
        // as several presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && currentActivityName.equals("MainActivity")) {
            firstTime = System.currentTimeMillis();
            spaceTime = firstTime - secondTime;
            secondTime = firstTime;
            // For example, presses at 10000 ms and 11500 ms give a gap of 1500, which falls
            // through to finish. A gap of 2500 returns false without finishing, yet that press
            // still becomes the new reference time.
            if (spaceTime > 2000) {
                return false;
            }
        }
        // On every other activity a single back press finishes it; the main page reaches this
        // point only on a second press within two seconds.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加标题栏按钮
     */
    protected void addActionButton(String text, View.OnClickListener listener) {
        if (!this.isInitActionbar) {
            this.initView();
        }
        Button button = new Button(this.mContext);
        // Ids count up from 1 in order of addition, shared with the image overload, so later
        // buttons can anchor to earlier ones by id.
        button.setId(this.actionbuttons.size() + 1);
        button.setText(text);
        button.setTextSize(14f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The first button hugs the right edge, and each later one goes left of the most recently
        // added one, so the row grows leftward.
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

    /**
     * 添加标题栏按钮
     */
    protected void addActionButton(int resourceid, View.OnClickListener listener) {
        if (!this.isInitActionbar) {
            this.initView();
        }
        ImageButton button = new ImageButton(this.mContext);
        // Shares the id counter and the anchor chain with the text overload, so the two kinds can
        // be mixed in one row.
        button.setId(this.actionbuttons.size() + 1);
        button.setImageResource(resourceid);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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

    private void initView() {
    }

    protected void setTitle(String str) {
        if (!isInitActionbar)
            this.initView();
        // The title view receives the text only after the init check, which runs whenever the
        // title bar is not yet marked as initialised.
        this.tvTitle.setText(str);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Gives the title bar a chance to initialise once the window is attached, if nothing
        // earlier has marked it as done.
        if (!isInitActionbar)
            this.initView();
        super.onAttachedToWindow();
    }

    protected void onLeftButtonInit(ImageView button) {
    }

    ;

    protected void onRightButtonInit(ImageView button) {
    }

    ;

    protected void onLeftButtonClick(ImageView button) {
        //返回事件
        finish();
    }

    protected void onRightButtonClick(ImageView button) {
    }

    /**
     * Start-up hooks called from onCreate in the order above; all are empty here.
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
