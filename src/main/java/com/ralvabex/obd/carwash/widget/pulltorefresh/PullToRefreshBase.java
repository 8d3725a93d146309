/*
 * Lets the child have touches until a vertical drag passes the touch slop in a direction the Mode
 * allows while the subclass reports the child at that end. It then takes the gesture over. Moves
 * show the header label (pulling down) or the footer label (pulling up). Letting go past the
 * refresh distance calls the matching listener method and keeps the label until
 * onRefreshComplete(). No new pull can start while that refresh is pending.
 */
package com.ralvabex.obd.carwash.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载: a vertical LinearLayout holding the refreshable view between a header and a
 * footer label. Pulling down at the top of the view (or up at its bottom) farther than a threshold
 * and letting go calls the listener, as far as the Mode allows, and shows the label until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 允许的刷新方向
	 */
	public enum Mode {
		/** 不允许刷新 */
		DISABLED,
		/** 只允许下拉刷新 */
		PULL_FROM_START,
		/** 只允许上拉加载 */
		PULL_FROM_END,
		/** 两者都允许 */
		BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * 刷新监听
	 */
	public interface OnRefreshListener2<V extends View> {
		/** 下拉刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉加载 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 触发刷新的拉动距离 (dp) */
	private static final int REFRESH_DISTANCE_DP = 64;

	private T mRefreshableView;
	private TextView mHeaderLabel;
	private TextView mFooterLabel;
	/**
	 * By default only a pull from the top can start a refresh.
	 */
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener;
	private boolean mRefreshing = false;
	/** 0 不在拉动, 1 下拉, -1 上拉 */
	private int mPullDirection = 0;
	private float mInitialY;
	private int mTouchSlop;
	private float mRefreshDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// This must be set before the labels are created, because createLabel derives their
		// padding from it. At density 2 it is 128 px, and the label padding is 32 px.
		mRefreshDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, REFRESH_DISTANCE_DP,
				context.getResources().getDisplayMetrics());
		mHeaderLabel = createLabel(context);
		mFooterLabel = createLabel(context);
		// This is called from inside this constructor, so a subclass's own field initialisers have
		// not yet run when it builds the view.
		mRefreshableView = createRefreshableView(context);
		addView(mHeaderLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A height of 0 with weight 1 gives the child all the space the two labels leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView createLabel(Context context) {
		TextView label = new TextView(context);
		int padding = (int) (mRefreshDistance / 4);
		label.setPadding(0, padding, 0, padding);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.GRAY);
		label.setVisibility(View.GONE);
		return label;
	}

	/**
	 * Creates the view that is pulled.
	 */
	protected abstract T createRefreshableView(Context context);

	/** 是否已滚动到顶部 */
	protected abstract boolean isReadyForPullStart();

	/** 是否已滚动到底部 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 刷新完成: hides the header and the footer label.
	 */
	public final void onRefreshComplete() {
		// Clearing mRefreshing lets the next pull be intercepted again. Until this call, both
		// touch methods leave every event to the child.
		mRefreshing = false;
		mPullDirection = 0;
		mHeaderLabel.setVisibility(View.GONE);
		mFooterLabel.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture measures from its own down point and starts with no direction.
				mInitialY = event.getY();
				mPullDirection = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - mInitialY;
				if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
					mPullDirection = 1;
				} else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
					mPullDirection = -1;
				}
				break;
			default:
				break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent below, and the child
		// receives ACTION_CANCEL.
		return mPullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mPullDirection == 0 || mRefreshing) {
			return super.onTouchEvent(event);
		}
		// Multiplying by the direction makes the distance positive when the finger keeps going the
		// way the pull began; 30 px up during a pull-up gives (-30) * -1 = 30.
		float distance = (event.getY() - mInitialY) * mPullDirection;
		TextView label = mPullDirection > 0 ? mHeaderLabel : mFooterLabel;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// Moving back past the start point hides the label again without ending the pull.
				if (distance > 0) {
					label.setVisibility(View.VISIBLE);
					if (distance >= mRefreshDistance) {
						label.setText("松开刷新");
					} else {
						label.setText(mPullDirection > 0 ? "下拉刷新" : "上拉加载更多");
					}
				} else {
					label.setVisibility(View.GONE);
				}
				return true;
			case MotionEvent.ACTION_UP:
				// Past the threshold the pull becomes a refresh, and mRefreshing and the direction
				// stay set until onRefreshComplete().
				if (distance >= mRefreshDistance) {
					mRefreshing = true;
					label.setText(mPullDirection > 0 ? "正在刷新..." : "正在加载...");
					label.setVisibility(View.VISIBLE);
					if (mOnRefreshListener != null) {
						if (mPullDirection > 0) {
							mOnRefreshListener.onPullDownToRefresh(this);
						} else {
							mOnRefreshListener.onPullUpToRefresh(this);
						}
					}
				} else {
					// A short pull ends here, so the next gesture starts with no direction.
					label.setVisibility(View.GONE);
					mPullDirection = 0;
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				label.setVisibility(View.GONE);
				mPullDirection = 0;
				return true;
			default:
				return true;
		}
	}
}
