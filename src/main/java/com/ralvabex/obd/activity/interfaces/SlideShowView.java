/*
 * Builds a ViewPager of fixed images chosen by type, with a row of dots drawn over its bottom
 * edge. imageViews and dots are filled in the same loop, so page i and dot i always match. A
 * Handler runnable advances the page every INTERVAL while the view is attached to a window,
 * wrapping from the last page to the first. The page-change listener recolours the dots after
 * every switch, whether it is automatic or a swipe.
 */
package com.ralvabex.obd.activity.interfaces;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvabex.obd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图: 几张图片自动轮流显示, 下方的圆点标出当前是第几张
 */
public class SlideShowView extends FrameLayout {
	/** 自动翻页的间隔(毫秒) */
	private static final int INTERVAL = 5000;
	/** 每种轮播的图片: 0 为 OBD 首页, 1 为洗车首页 */
	private static final int[][] IMAGES = { { R.drawable.bmw5, R.drawable.locate_car01 },
			{ R.drawable.xiche_cicle_back, R.drawable.imgholdplace } };

	private ViewPager viewPager;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<View> dots = new ArrayList<View>();
	private Handler handler = new Handler();
	private Runnable slide = new Runnable() {
		@Override
		public void run() {
			// The modulo wraps around: with two images, page 1 becomes (1 + 1) % 2 = 0.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
			// The runnable reschedules itself; the chain ends only when onDetachedFromWindow
			// removes it.
			handler.postDelayed(this, INTERVAL);
		}
	};

	/**
	 * type indexes IMAGES, so only 0 and 1 are valid. This is the only constructor, so the view is
	 * created in code with a type.
	 */
	public SlideShowView(Context context, AttributeSet attrs, int defStyle, int type) {
		super(context, attrs, defStyle);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout dotLayout = new LinearLayout(context);
		dotLayout.setGravity(Gravity.CENTER);
		// The dot row is added after the pager, so it draws on top of the pictures, anchored to
		// the bottom.
		addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// 8dp is converted to pixels. At density 2.0 this gives 16px dots with 8px side margins
		// and 16px above and below.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int image : IMAGES[type]) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(image);
			imageViews.add(imageView);
			View dot = new View(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, size, size / 2, size);
			dotLayout.addView(dot, lp);
			dots.add(dot);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page reuses its prebuilt ImageView. destroyItem removes the view from the
				// container so it can be added again, because a view that still has a parent
				// cannot be added.
				container.addView(imageViews.get(position));
				return imageViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
		// The listener does not fire for the initial page, so the first dot is highlighted by
		// hand.
		selectDot(0);
	}

	/** 当前页的圆点为白色, 其余为灰色 */
	private void selectDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.postDelayed(slide, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(slide);
		super.onDetachedFromWindow();
	}
}
