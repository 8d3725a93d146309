/*
 * Shows one shop picture at a time from the list passed by the album grid under the "count", "idx"
 * and "listdata<i>" keys. initView displays the picture at idx, with a position label such as
 * "2/5" in both the title and the layout's counter. MyGestureListener steps idx forward on a left
 * swipe and back on a right swipe, wrapping at either end and reloading the image from the server
 * each time. A single tap closes the screen.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.utils.GestureListener;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcShopsPicture;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import com.ralvabex.obd.utils.Const;

/**
 * @ClassName: AlbumpicActivity
 * @Description: 查看相册
 */
public class AlbumpicActivity extends BaseActivity implements View.OnClickListener {
	private List<XcShopsPicture> listdata = new ArrayList<XcShopsPicture>();
	private TextView tv_album_num;
	private ImageView iv_album_brower;
	/**
	 * Zero-based index of the shown picture; the swipe handlers keep it within 0..count-1, and it
	 * is shown to the user as idx + 1.
	 */
	private int idx = 0;
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent intent = getIntent();
			Bundle myBundle = intent.getExtras();
			idx = myBundle.getInt("idx");
			count = myBundle.getInt("count");
			for (int i = 0; i < count; i++) {
				XcShopsPicture pic = (XcShopsPicture) myBundle
						.getSerializable("listdata" + i);
				listdata.add(pic);
			}
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		try {
			View view = View.inflate(this, R.layout.activity_album_browser,
					null);
			fl_content.addView(view);
			// Hides the base activity's navigation bar on this screen.
			rl_nav.setVisibility(View.GONE);
			btn_title.setText(idx + 1 + "/" + count);

			tv_album_num = (TextView) view.findViewById(R.id.tv_album_num);// 查看相册页面的当前位置
			tv_album_num.setText(idx + 1 + "/" + count);

			iv_album_brower = (ImageView) view
					.findViewById(R.id.iv_album_brower);// 查看相册页面的图片
			iv_album_brower.setOnClickListener(this);
			iv_album_brower.setLongClickable(true); // 设置为长按可以滑动
			iv_album_brower.setOnTouchListener(new MyGestureListener(this)); // 设置滑动响应事件

			// The image URL is the server's shop-pictures folder plus the picture's new_name, with
			// the placeholder shown while it loads. With an empty list, get(idx) throws and the
			// catch leaves the image unset.
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			// 加载网络图片
			bitmapUtils.configDefaultLoadingImage(R.drawable.imgholdplace);
			bitmapUtils.display(
					iv_album_brower,
					Const.SERVER+"/uploadimages/shopspictures/"
							+ listdata.get(idx).getNew_name());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 继承GestureListener，重写左右滑动事件
	 */
	private class MyGestureListener extends GestureListener {
		public MyGestureListener(Context context) {
			super(context);
		}

		@Override
		public boolean left() {
			iv_album_brower.setClickable(false);

			// With count 4 and idx 3, idx becomes 4, wraps to 0, and the label reads "1/4".
			idx = idx + 1;
			if (idx == count) {
				idx = 0;
			}

			try {
				btn_title.setText(idx + 1 + "/" + count);
				tv_album_num.setText(idx + 1 + "/" + count);
				// A fresh BitmapUtils is built for each swipe, without the placeholder setting
				// used in initView.
				BitmapUtils bitmapUtils = new BitmapUtils(AlbumpicActivity.this);
				bitmapUtils.display(
						iv_album_brower,
						Const.SERVER+"/uploadimages/shopspictures/"
								+ listdata.get(idx).getNew_name());
			} catch (Exception e) {
				System.out.println(LogUtil.getLineInfo()
						+ "*****Exception*****" + e);
			}

			return super.left();
		}

		@Override
		public boolean right() {
			iv_album_brower.setClickable(false);

			// With count 4 and idx 0, idx becomes -1, wraps to 3, and the label reads "4/4".
			idx = idx - 1;
			if (idx == -1) {
				idx = count - 1;
			}

			try {
				btn_title.setText(idx + 1 + "/" + count);
				tv_album_num.setText(idx + 1 + "/" + count);
				BitmapUtils bitmapUtils = new BitmapUtils(AlbumpicActivity.this);
				bitmapUtils.display(
						iv_album_brower,
						Const.SERVER+"/uploadimages/shopspictures/"
								+ listdata.get(idx).getNew_name());
			} catch (Exception e) {
				System.out.println(LogUtil.getLineInfo()
						+ "*****Exception*****" + e);
			}

			return super.right();
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			finish();
			return super.onSingleTapUp(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
		ib_back.setVisibility(View.INVISIBLE);
		btn_title.setVisibility(View.VISIBLE);
	}
}
