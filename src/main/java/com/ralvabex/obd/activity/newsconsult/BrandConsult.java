/*
 * Shows one brand news item: onCreate inflates the detail layout into the inherited fl_content,
 * reads the NewsCategoryVO passed under the "phone" extra and fills the title and content views,
 * and onResume shows the inherited back button and title text.
 */
package com.ralvabex.obd.activity.newsconsult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.NewsCategoryVO;

/**
 *  品牌资讯详情
 */
public class BrandConsult extends BaseActivity{
	private TextView tx,tx1,tx2;
	private NewsCategoryVO news;
	private ImageButton im;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			View v=View.inflate(this, R.layout.activity_brand_consult, null);
			tx = (TextView) v.findViewById(R.id.title);
			tx1 = (TextView) v.findViewById(R.id.content);
			tx2 = (TextView) v.findViewById(R.id.time);
			im=(ImageButton) v.findViewById(R.id.ib_back);
			fl_content.addView(v);
			// The item comes from the launching Intent; any exception here, including one from a
			// missing extra, is caught below and only printed.
			news = (NewsCategoryVO) getIntent().getSerializableExtra("phone");
			tx.setText(news.getTitle());
			tx1.setText(news.getContent());
			im.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setVisibility(View.VISIBLE);
		btn_title.setText("品牌资讯");

	}
}
