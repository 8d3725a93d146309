/*
 * Rows are TextViews stacked in one vertical LinearLayout that fillViews rebuilds whenever the
 * items or the offset change; selectedIndex indexes items, so its row is child selectedIndex +
 * offset. Touch-up and every scroll change re-post one delayed snap task, so it runs only after
 * scrolling has been quiet for SNAP_DELAY ms with no finger down. The task first smooth-scrolls to
 * the nearest row boundary, which causes more scroll changes and another run; only when the
 * position is exact does it update the selection, recolour the rows and notify the listener.
 */
package com.ralvabex.obd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a ScrollView showing offset * 2 + 1 rows; the middle row is the selection. When the
 * scrolling stops, the list snaps to the nearest row and the listener gets that row.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private static final int ITEM_HEIGHT_DP = 40;
	/**
	 * Milliseconds of scroll inactivity before the snap task runs.
	 */
	private static final int SNAP_DELAY = 80;

	private LinearLayout views;
	private List<String> items = new ArrayList<String>();
	/** 选中项上下显示的行数 */
	private int offset = 1;
	/**
	 * Row height in pixels; every aligned scroll position is a multiple of it.
	 */
	private int itemHeight;
	private int selectedIndex = 0;
	/**
	 * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, the snap task returns
	 * without doing anything.
	 */
	private boolean touching = false;
	private Paint linePaint;
	private OnWheelViewListener onWheelViewListener;

	private Runnable snapTask = new Runnable() {
		@Override
		public void run() {
			if (items.isEmpty() || touching) {
				return;
			}
			int y = getScrollY();
			// Nearest row: with itemHeight 100, scrollY 149 gives 1.49 and rounds to 1, while 150
			// rounds to 2.
			int index = Math.round((float) y / itemHeight);
			// Caps the index at the last item, whatever the scroll position.
			if (index > items.size() - 1) {
				index = items.size() - 1;
			}
			if (y != index * itemHeight) {
				// Not aligned yet: scroll there and stop; the scroll changes re-post this task,
				// which then finds y exact.
				smoothScrollTo(0, index * itemHeight);
				return;
			}
			// The listener fires only when the selection changes, not on every snap.
			if (index != selectedIndex) {
				selectedIndex = index;
				refreshItemColors();
				if (onWheelViewListener != null) {
					onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
				}
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		setWillNotDraw(false);
		// Converts 40 dp to pixels for the screen density, truncated to an int.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
				context.getResources().getDisplayMetrics());
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#83CDE6"));
		// The divider is a twentieth of the row height and at least 1 px; 40 dp at density 3 gives
		// 120 px rows and 6 px lines.
		linePaint.setStrokeWidth(Math.max(1, itemHeight / 20));
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	/**
	 * Offset also sets the visible height of 2 * offset + 1 rows in onMeasure, so the padding rows
	 * are rebuilt to match.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
		fillViews();
	}

	public void setItems(List<String> list) {
		// Copies the list, so later changes to the caller's list leave the wheel as it is; an
		// out-of-range selection falls back to 0.
		items = new ArrayList<String>(list);
		if (selectedIndex > items.size() - 1) {
			selectedIndex = 0;
		}
		fillViews();
	}

	/**
	 * 设置选中项（从0开始）
	 */
	public void setSeletion(int position) {
		// Nothing checks the range: position must index items for the highlight and the scroll to
		// line up.
		selectedIndex = position;
		if (!items.isEmpty()) {
			refreshItemColors();
			// The scroll is posted so it runs after layout, once the rows are tall enough for
			// ScrollView to reach that position.
			post(new Runnable() {
				@Override
				public void run() {
					scrollTo(0, selectedIndex * itemHeight);
				}
			});
		}
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	/**
	 * One row per item, with offset empty rows above and below, so the first and the last item
	 * can reach the middle row.
	 */
	private void fillViews() {
		// An empty list leaves no rows at all, not even padding, and keeps the current
		// selectedIndex.
		views.removeAllViews();
		if (items.isEmpty()) {
			return;
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createItemView(""));
		}
		for (String item : items) {
			views.addView(createItemView(item));
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createItemView(""));
		}
		setSeletion(selectedIndex);
	}

	private TextView createItemView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setGravity(Gravity.CENTER);
		tv.setText(item);
		return tv;
	}

	private void refreshItemColors() {
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			tv.setTextColor(i == selectedIndex + offset ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// as high as the shown rows
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Clearing the flag before posting lets the task run; removing the pending one first
			// keeps a single snap queued.
			touching = false;
			removeCallbacks(snapTask);
			postDelayed(snapTask, SNAP_DELAY);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// a fling keeps scrolling after the finger is up: snap once it has stopped
		removeCallbacks(snapTask);
		postDelayed(snapTask, SNAP_DELAY);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// two lines around the middle row
		float top = getScrollY() + itemHeight * offset;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}
}
