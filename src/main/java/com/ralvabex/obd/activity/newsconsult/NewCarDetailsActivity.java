/*
 * Shows the details of one new car: onCreate picks the pad or phone layout, reads the New_carsVO
 * from the "phone" extra, loads its picture, fills twelve read-only EditTexts from its fields and
 * wires a button that calls the car's phone number. onResume then makes the inherited title bar
 * show back and title and hide the right button.
 */
package com.ralvabex.obd.activity.newsconsult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.New_carsVO;
import com.ralvabex.obd.utils.MapApp;
import com.lidroid.xutils.BitmapUtils;

/**
 * 新车详情页--新闻资讯
 */
public class NewCarDetailsActivity extends BaseActivity {
	private ImageButton imageButton;
	private Button dian;
	private String phone;
	private EditText editText,editText1,editText2,editText3,editText4,editText5,editText6,editText7,editText8,editText9,editText10,editText11;
	private New_carsVO newcar;
	private ImageView iv_new_car_image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view;
		// MapApp.IS_PAD picks between two layouts; both must hold every id looked up below.
		if(MapApp.IS_PAD){
			view=View.inflate(this,R.layout.pad_activity_new__car__details_,null);
		}else{
			view=View.inflate(this,R.layout.activity_new__car__details_,null);
		}
		// The extra must be present: this line and the next run outside any try, so a missing car
		// stops onCreate with an exception.
		newcar = (New_carsVO) getIntent().getSerializableExtra("phone");
		phone = newcar.getPhoneNo();
		editText = (EditText) view.findViewById(R.id.colour);//颜色
		editText1 = (EditText) view.findViewById(R.id.engine);
		editText2 = (EditText) view.findViewById(R.id.speed);
		editText3 = (EditText) view.findViewById(R.id.rank);
		editText4 = (EditText) view.findViewById(R.id.price);
		editText5 = (EditText) view.findViewById(R.id.name);
		editText6= (EditText) view.findViewById(R.id.quickness);
		editText7= (EditText) view.findViewById(R.id.soup);
		editText8 = (EditText) view.findViewById(R.id.size);
		editText9 = (EditText) view.findViewById(R.id.maxspeed);
		editText10 = (EditText) view.findViewById(R.id.structure);
		editText11 = (EditText) view.findViewById(R.id.zhouju);
		dian = (Button) view.findViewById(R.id.ddd);
		iv_new_car_image=(ImageView) view.findViewById(R.id.iv_new_car_image);
		BitmapUtils finalBitmap=new BitmapUtils(this);
		// With a picture name set, BitmapUtils loads it from Const.SERVER plus
		// "/platform/fileupload/" plus that name; without one a bundled drawable is shown instead.
		if(newcar.getPic_log()!=null){
			finalBitmap.display(iv_new_car_image,com.ralvabex.obd.utils.Const.SERVER+"/platform/fileupload/"+newcar.getPic_log());
		}else{
			iv_new_car_image.setImageResource(R.drawable.bmw5);
		}
		Log.i("getPic_log",newcar.getPic_log()+"1");
		fl_content.addView(view);
		// Clearing the key listener keeps each EditText from taking typed input, so these fields
		// only display data.
		editText.setKeyListener(null);
		editText1.setKeyListener(null);
		editText2.setKeyListener(null);
		editText3.setKeyListener(null);
		editText4.setKeyListener(null);
		editText5.setKeyListener(null);
		editText6.setKeyListener(null);
		editText7.setKeyListener(null);
		editText8.setKeyListener(null);
		editText9.setKeyListener(null);
		editText10.setKeyListener(null);
		editText11.setKeyListener(null);

		try {
			dian.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL starts the call directly instead of opening the dialer; Android
					// allows this only when the app holds the CALL_PHONE permission, and the
					// number is the one read in onCreate.
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + phone));
					startActivity(intent);
				}
			});
			// One try covers all setters. A null engine, level, price, speed or wheel base is
			// shown as an empty field.
			editText.setText(newcar.getColor()); // 颜色
			editText1.setText(textOf(newcar.getEngine()));// 发动机
			editText2.setText(newcar.getGear()); // 变速箱
			editText3.setText(textOf(newcar.getLevel())); // 厂家等级
			editText4.setText(textOf(newcar.getMarcket_price())); // 市场报价
			editText5.setText(newcar.getSerialname());// 车名
			editText6.setText(textOf(newcar.getSpeed()));
			editText7.setText(newcar.getDetail());
			editText8.setText(newcar.getLength_width_hgih()); // 尺寸
			editText9.setText(textOf(newcar.getSpeed())); //最高车速
			editText10.setText(newcar.getStructure()); // 结构
			editText11.setText(textOf(newcar.getWheel_base())); // 轴距
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Turns a possibly null value into display text, for example 2700 gives "2700" and null gives
	 * an empty string.
	 */
	private static String textOf(Object value) {
		return value == null ? "" : value.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// rl_nav, ib_back, ib_right and btn_title are inherited from BaseActivity.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);
		btn_title.setText("新车详细");
	}
}
