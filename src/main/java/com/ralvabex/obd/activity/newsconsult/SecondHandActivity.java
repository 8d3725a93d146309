/*
 * Shows one used car in full. The car object read in onCreate fills every label, and its picture
 * comes from the server upload path, with a placeholder when the car has none. Missing values show
 * as "-". The call button opens the dialer with the owner's number. onResume only sets up the base
 * header.
 */
package com.ralvabex.obd.activity.newsconsult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.ycxsrvidl.model.UsedCarsVO;

import java.text.DecimalFormat;

/**
 * 二手车详情页--新闻资讯; extra "phone" 为所选的二手车
 */
public class SecondHandActivity extends BaseActivity {
	private UsedCarsVO usedcar;
	private ImageView iv_used_car_image;
	private TextView title, sellPrice, marketPrice, used, prodDate, carType, outputVol, gear, color, prodLocate, conf, owner;
	private Button call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_second_hand_details, null);
		// The extra must be present: a null car makes the getPic_log call below throw, outside any
		// catch.
		usedcar = (UsedCarsVO) getIntent().getSerializableExtra("phone");
		iv_used_car_image = (ImageView) view.findViewById(R.id.iv_used_car_image);
		title = (TextView) view.findViewById(R.id.tv_used_car_title);
		sellPrice = (TextView) view.findViewById(R.id.tv_used_car_sell_price);
		marketPrice = (TextView) view.findViewById(R.id.tv_used_car_market_price);
		used = (TextView) view.findViewById(R.id.tv_used_car_used);
		prodDate = (TextView) view.findViewById(R.id.tv_used_car_prod_date);
		carType = (TextView) view.findViewById(R.id.tv_used_car_type);
		outputVol = (TextView) view.findViewById(R.id.tv_used_car_output_vol);
		gear = (TextView) view.findViewById(R.id.tv_used_car_gear);
		color = (TextView) view.findViewById(R.id.tv_used_car_color);
		prodLocate = (TextView) view.findViewById(R.id.tv_used_car_prod_locate);
		conf = (TextView) view.findViewById(R.id.tv_used_car_conf);
		owner = (TextView) view.findViewById(R.id.tv_used_car_owner);
		call = (Button) view.findViewById(R.id.btn_used_car_call);
		fl_content.addView(view);
		BitmapUtils finalBitmap = new BitmapUtils(this);
		if (usedcar.getPic_log() != null) {
			// pic_log is a file name relative to /platform/fileupload/ on the server.
			finalBitmap.display(iv_used_car_image, com.ralvabex.obd.utils.Const.SERVER + "/platform/fileupload/" + usedcar.getPic_log());
		} else {
			iv_used_car_image.setImageResource(R.drawable.bmw5);
		}
		// 拨打车主电话
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only fills in the dialer; the user still places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + usedcar.getOwner_tel()));
				startActivity(intent);
			}
		});
		// "0.##" prints at most two decimals and no trailing zeros, so 12.50 shows as "12.5" and 8
		// as "8". Prices are shown in 万.
		DecimalFormat df = new DecimalFormat("0.##");
		title.setText(text(usedcar.getTitle()));
		sellPrice.setText("转让价格：" + (usedcar.getSell_price() != null ? df.format(usedcar.getSell_price()) + "万" : "-"));
		marketPrice.setText("市场价格：" + (usedcar.getMarcket_price() != null ? df.format(usedcar.getMarcket_price()) + "万" : "-"));
		// A missing mileage prints as 0 km rather than "-".
		used.setText("已使用：" + usedcar.getUsed_year() + "年/"
				+ (usedcar.getUsed_km() != null ? df.format(usedcar.getUsed_km()) : "0") + "公里");
		// The null check is on prod_date, while the text shown is prod_dateStr.
		prodDate.setText("出厂日期：" + (usedcar.getProd_date() != null ? usedcar.getProd_dateStr() : "-"));
		carType.setText("车型：" + text(usedcar.getCar_type()));
		outputVol.setText("排量：" + (usedcar.getOutput_vol() != null ? df.format(usedcar.getOutput_vol()) + "L" : "-"));
		gear.setText("变速箱：" + text(usedcar.getGear()));
		color.setText("车身颜色：" + text(usedcar.getCar_color()));
		prodLocate.setText("产地：" + text(usedcar.getProd_locate()));
		conf.setText("配置：" + text(usedcar.getConf()));
		owner.setText("车主：" + text(usedcar.getOwner_name()) + "  " + text(usedcar.getOwner_tel()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("二手车详细");
	}

	/** 没有的项显示为 "-" */
	private static String text(String s) {
		// Only null becomes "-"; an empty string passes through unchanged.
		return s == null ? "-" : s;
	}
}
