/*
 * Hosts the news screen with three tabs, new cars, used cars and brand news, each a fragment in a
 * ViewPager built from the saved login id and one filter string. A radio group switches pages and
 * sets the right button's text, and that text decides which picker activity the button opens. A
 * picker returns a type and an id; onActivityResult stores the id as that tab's filter, rebuilds
 * all three fragments and moves to that tab. For example, series id "12" with type "0" becomes
 * conditionStr1, so NewCarFragment is rebuilt with "12" and the other two with "".
 */
package com.ralvabex.obd.activity.newsconsult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.MyPagerAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.fragment.news.CounselCarFragment;
import com.ralvabex.obd.fragment.news.NewCarFragment;
import com.ralvabex.obd.fragment.news.OldCarFragment;
import com.ralvabex.obd.utils.MapApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯的界面
 */
public class NewConsultActivity extends BaseActivity {
	private RadioGroup radioGroup; // 选项卡组
	private TextView tv;
	private RadioButton button1, button2, button3; // 三个选项卡
	private View v1, v2, v3; // 各个选项卡底部的线
	private NewCarFragment historyFragment; // 新车Fragment
	private OldCarFragment monthFragment; // 二手车Fragment
	private CounselCarFragment counselFragment; // 品牌资讯Fragment
	private List<Fragment> list; // 布局集合
	private MyPagerAdapter pagerAdapter; // 布局Adapter
	private ViewPager vp; // 存放布局的实现ViewPager
	private ImageButton imageButton;
	/**
	 * These labels are also what query compares the button text against, so label and chosen
	 * picker must stay in step.
	 */
	private String a = "选择车系", b = "二手车系", c = "品牌资讯";
	/**
	 * Filters for the three fragments, in tab order; after any result at most one of them is
	 * non-empty.
	 */
	private String conditionStr1 = "", conditionStr2 = "", conditionStr3 = "";
	private String type = "";
	private String  id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			View view;
			if(MapApp.IS_PAD){
				view=View.inflate(this,R.layout.pad_activity_new__consult_,null);
			}else{
				view=View.inflate(this,R.layout.activity_new__consult_,null);
			}
			button1 = (RadioButton) view.findViewById(R.id.rd1);
			button2 = (RadioButton) view.findViewById(R.id.rd2);
			button3 = (RadioButton) view.findViewById(R.id.rd3);
			tv = (TextView) view.findViewById(R.id.query);
			v1 = (View) view.findViewById(R.id.xhx_1);
			v2 = (View) view.findViewById(R.id.xhx_2);
			v3 = (View) view.findViewById(R.id.xhx_3);
			fl_content.addView(view);
			// The value saved under "id" in the "login" preferences, or "" when none is saved, is
			// handed to every fragment.
			id = this.getSharedPreferences("login", 0).getString("id", "");
			// initView must run before xuanxiang, because the listener there is set on the radio
			// group that initView looks up.
			initView();
			query();
			xuanxiang();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 数据重新加载
	 */
	private void requestData() {
		try {
			// The old pages are removed and the list emptied before initView makes new fragments
			// with the current filter strings.
			destroyItem(vp);
			list.clear();
			initView();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// data is null when a picker is left with back without setting a result, so nothing
			// changes then.
			if (data != null) {
				type = data.getStringExtra("type");
				// A missing "type" extra leaves type null, so this equals throws and the catch
				// below resets all three filters.
				if (type.equals("0")) {
					conditionStr1 = data.getStringExtra("rqi");
					conditionStr2 = "";
					conditionStr3 = "";
				} else if (type.equals("1")) {
					conditionStr1 = "";
					conditionStr2 = data.getStringExtra("rqi");
					conditionStr3 = "";
				} else {
					conditionStr1 = "";
					conditionStr2 = "";
					conditionStr3 =data.getStringExtra("rqi");
				}
				requestData();
				// 解决底部颜色定位的问题
				if (type.equals("0")) {
					vp.setCurrentItem(0);
					v1.setVisibility(View.VISIBLE);
					v2.setVisibility(View.INVISIBLE);
					v3.setVisibility(View.INVISIBLE);
					button1.setTextColor(getResources()
							.getColor(R.color.moreBlue));
					button2.setTextColor(getResources().getColor(
							R.color.fontcolor2));
					button3.setTextColor(getResources().getColor(
							R.color.fontcolor2));
				} else if (type.equals("1")) {
					ib_right.setText(b);
					vp.setCurrentItem(1);
					v1.setVisibility(View.INVISIBLE);
					v2.setVisibility(View.VISIBLE);
					v3.setVisibility(View.INVISIBLE);
					button2.setTextColor(getResources().getColor(
							R.color.moreBlue));
					button1.setTextColor(getResources().getColor(
							R.color.fontcolor2));
					button3.setTextColor(getResources().getColor(
							R.color.fontcolor2));
				} else {
					ib_right.setText(c);
					vp.setCurrentItem(2);
					v1.setVisibility(View.INVISIBLE);
					v2.setVisibility(View.INVISIBLE);
					v3.setVisibility(View.VISIBLE);
					button3.setTextColor(getResources().getColor(
							R.color.moreBlue));
					button1.setTextColor(getResources().getColor(
							R.color.fontcolor2));
					button2.setTextColor(getResources().getColor(
							R.color.fontcolor2));
				}
			}
		} catch (Exception ex) {
			conditionStr1 = "";
			conditionStr2 = "";
			conditionStr3 = "";
			ex.printStackTrace();
		}

	}
	/**
	 * The View passed must be a ViewPager, since it is cast without a check.
	 */
	public void destroyItem(View collection) {
		((ViewPager) collection).removeAllViews();
	}

	public void query() {
		ib_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example: on the used-car tab the text is "二手车系", equal to b, so
				// SecondHandFiltrateActivity opens; any text other than a or b opens
				// BrandListActivity.
				String xz = ib_right.getText().toString();
				if (xz.equals(a)) {
					Intent i = new Intent(NewConsultActivity.this,
							CarBrandListActivity.class);
					// Every picker is started with request code 1; onActivityResult checks neither
					// that code nor the result code, only that data is present.
					startActivityForResult(i,1);
				} else if (xz.equals(b)) {
					Intent i = new Intent(NewConsultActivity.this,
							SecondHandFiltrateActivity.class);
					startActivityForResult(i,1);
				} else {
					Intent i = new Intent(NewConsultActivity.this,
							BrandListActivity.class);
					startActivityForResult(i,1);
				}

			}
		});
	}

	public void initView() {
		list = new ArrayList<Fragment>();
		historyFragment = new NewCarFragment(id,conditionStr1);
		monthFragment = new OldCarFragment(id,conditionStr2);
		counselFragment = new CounselCarFragment(id,conditionStr3);
		// 设置右侧按钮文字
		ib_right.setText(a);
		radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
		vp = (ViewPager) findViewById(R.id.content);
		list.add(historyFragment);
		list.add(monthFragment);
		list.add(counselFragment);
		// Pages follow list order, so page 0 is new cars, 1 used cars and 2 brand news, the
		// indexes used by setCurrentItem.
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);
		vp.setAdapter(pagerAdapter);
	}

	public void xuanxiang() {
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						try {
							// Each case keeps four things in step: the button label, the page,
							// which underline shows and which tab text is highlighted.
							switch (checkedId) {
								case R.id.rd1:
									ib_right.setText(a);
									vp.setCurrentItem(0);
									v1.setVisibility(View.VISIBLE);
									v2.setVisibility(View.INVISIBLE);
									v3.setVisibility(View.INVISIBLE);
									button1.setTextColor(getResources().getColor(
											R.color.moreBlue));
									button2.setTextColor(getResources().getColor(
											R.color.fontcolor2));
									button3.setTextColor(getResources().getColor(
											R.color.fontcolor2));
									break;
								case R.id.rd2:
									ib_right.setText(b);
									vp.setCurrentItem(1);
									v1.setVisibility(View.INVISIBLE);
									v2.setVisibility(View.VISIBLE);
									v3.setVisibility(View.INVISIBLE);
									button2.setTextColor(getResources().getColor(
											R.color.moreBlue));
									button1.setTextColor(getResources().getColor(
											R.color.fontcolor2));
									button3.setTextColor(getResources().getColor(
											R.color.fontcolor2));
									break;
								case R.id.rd3:
									ib_right.setText(c);
									vp.setCurrentItem(2);
									v1.setVisibility(View.INVISIBLE);
									v2.setVisibility(View.INVISIBLE);
									v3.setVisibility(View.VISIBLE);
									button3.setTextColor(getResources().getColor(
											R.color.moreBlue));
									button1.setTextColor(getResources().getColor(
											R.color.fontcolor2));
									button2.setTextColor(getResources().getColor(
											R.color.fontcolor2));
									break;
								default:
									break;
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}
	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.VISIBLE);
		btn_title.setText("新闻资讯");
	}

}
