/*
 * Screen for booking a car-wash service at one shop. It shows the shop and the chosen price item,
 * lets the user pick a vehicle, item, coupon, payment mode and time slot, then checks the form and
 * sends the order to the server. The shop and item arrive as Intent extras in onCreate. Vehicle,
 * item and coupon choices come back through onActivityResult under request codes 100, 200 and 300,
 * and each one refreshes the shown price and total. Time slots are built in splitTimeStr from the
 * shop's washes per hour, cut to the item's hours when a date is picked, and then cleared of
 * booked slots in getData after the LoadHttpUtils request returns. On submit, onClick checks the
 * inputs, createOrderEntity copies the shown values into an XcOrder, and createOrderForApp sends
 * it as JSON and opens the payment or order-detail screen.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.ui.home.shop.HomeActivity;
import com.ralvabex.obd.carwash.ui.home.shop.ItemActivity;
import com.ralvabex.obd.carwash.ui.home.shop.MapActivity;
import com.ralvabex.obd.carwash.ui.mine.CarActivity;
import com.ralvabex.obd.carwash.ui.mine.CouponActivity;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.widget.MyDatePicker;
import com.ralvabex.obd.widget.WheelView;
import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;
import com.ralvabex.obd.ycxsrvidl.model.XcCustomerVehicle;
import com.ralvabex.obd.ycxsrvidl.model.XcDiscountreceipt;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/**
 * Acts as the click listener for every tappable row and the submit button. Also acts as the
 * LoadHttpUtils.GetListener whose getData receives the booked-slot reply.
 */
public class ReservationActivity extends BaseActivity implements View.OnClickListener, LoadHttpUtils.GetListener {

	private RelativeLayout fl_shop_name, fl_shop_address, fl_shop_mobile, fl_select_car, fl_choose_item, fl_choose_time,
			fl_coupon_name; // 店铺  车辆 项目 选择优惠券确认
	private FrameLayout fl_coupon_price;
	private FrameLayout fl_zaixian, fl_daodian;// 在线支付、到店付
	private TextView shop_gongsimingchen, shop_dizhi, fours_dianhua; // 公司名称、地址、电话
	private TextView tv_chehao, tv_chooseitem, tv_serve_item_price, tv_serve_item_time,tv_coupon_name, tv_coupon_price, tv_order_total_price,tv_item_day,tv_item_begin,tv_item_end;//车牌号、项目、价格
	private EditText et_contactPerson, et_contactPhone; // 联系人姓名 联系人电话
	private Button btn_submit_order; // 提交订单
	private ImageView iv_zaixian_enable, iv_zaixian_disable, iv_daodian_enable, iv_daodian_disable;// 单选按钮、禁用、激活
	
	/**
	 * Rebuilt on each date pick around a fresh wheel view, but shown only from getData once the
	 * booked slots have been removed.
	 */
	private AlertDialog.Builder builder;
	/**
	 * Pads to at least two integer digits, so month 3 prints as 03 and minute 5 as 05; created in
	 * initView before either picker can fire.
	 */
	private NumberFormat numberFormat;

	private XcShops shop = null;
	/**
	 * Rebuilt from the screen by createOrderEntity on every submit; the two status requests later
	 * copy the server's status into it.
	 */
	private XcOrder order = null;
	private String orderPrice = "";
	private XcCustomerVehicle vehicle = null;
	private Shopsprice shopsprice = null;
	/**
	 * Set only from the coupon screen; cleared when pay-at-shop is chosen, when a new item is
	 * picked, or when the coupon screen returns without a result.
	 */
	private XcDiscountreceipt mycoupon = null;
	/**
	 * 0 means online payment and 1 means pay at the shop; it decides whether a coupon may be used,
	 * which pay kind is sent, and which screen opens after the order is created.
	 */
	private int iPay = 0;
	private String errMsg = "";
	private ActionBarActivity activity = null;
	/**
	 * yyyy-MM-dd of the picked day; tv_serve_item_time shows it joined with servicetime (a space
	 * plus HH:mm), and the submit step parses that text back as yyyy-MM-dd HH:mm.
	 */
	private String servicedate = "";// 服务日期
	private String servicetime = "";// 服务时间
	/**
	 * Money kept as BigDecimal; the total is the item price minus the coupon price, set to zero if
	 * it would go negative.
	 */
	private BigDecimal itemPrice = new BigDecimal(0);
	private BigDecimal couponPrice = new BigDecimal(0);
	private BigDecimal totalPrice = new BigDecimal(0);
	/**
	 * Sends the booked-time query; its reply reaches getData because this activity is passed in as
	 * the listener.
	 */
	LoadHttpUtils lhttputil = new LoadHttpUtils(this);
	boolean isLoadFinish = false;

	// 向其他Activity获取数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the shop and item extras, puts the screen layout into the base content frame,
		// sizes the slot tables, then wires the views in initView.
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_reservation_service,
				null);
		// 获取传递过来的值，商户名称、地址、电话
		try {
			Intent intent = getIntent();
			// The shop must be present: its getters are called without null checks in the slot
			// setup below and in initView.
			this.shop = (XcShops) intent.getSerializableExtra("item");

			// The item may be absent; initView fills the item, price and pay-mode rows only when
			// it is present.
			this.shopsprice = (Shopsprice) intent.getExtras().getSerializable(
					"entity");

			loadstr = new Loading(activity);

			fl_content.addView(view);

			// num is washes per hour, so each hour splits into num slots of length minutes; with
			// num 2 each slot is 30 minutes and the day holds 48. length comes from integer
			// division, so num must be positive.
			num=shop.getWash_car_num_per_hour();
			length=60/num;
			strs = new String[num*24];
			strs2 = new String[num*24];

			initView(view);
		} catch (Exception ex) {
			System.out.println(LogUtil.getLineInfo() + "*****exception*****"
					+ ex);
		}
	}


    private Calendar calendar;
    private Dialog dialogday;
    private DatePickerDialog dialogdate;
	/**
	 * Wheel of slot labels inside the time dialog; created per date pick and filled in getData.
	 */
	WheelView wv;
	int num;
	int length;
	/**
	 * strs holds each slot start of the day as HH:mm, strs2 the matching "start ~ end" labels,
	 * strs3 the labels inside the item's hours for the picked date, and tempArr a second reference
	 * to that unfiltered range.
	 */
	String[] strs, strs2, strs3, tempArr;
	// 控件初始化
	private void initView(View view) {
		// activity must be set first, because the phone watcher, the toasts and the loading
		// dialogs all use it.
		activity = this;
		fl_shop_name = (RelativeLayout) view.findViewById(R.id.fl_shop_name);
		fl_shop_name.setOnClickListener(this);
		fl_shop_address = (RelativeLayout) view.findViewById(R.id.fl_shop_address);
		fl_shop_address.setOnClickListener(this);
		fl_shop_mobile = (RelativeLayout) view.findViewById(R.id.fl_shop_mobile);
		fl_shop_mobile.setOnClickListener(this);
		fl_select_car = (RelativeLayout) view.findViewById(R.id.fl_select_car);
		fl_select_car.setOnClickListener(this);
		fl_choose_item = (RelativeLayout) view.findViewById(R.id.fl_choose_item);
		fl_choose_item.setOnClickListener(this);
		fl_coupon_name = (RelativeLayout) view.findViewById(R.id.fl_coupon_name);
		fl_coupon_name.setOnClickListener(this);
		fl_coupon_price = (FrameLayout) view
				.findViewById(R.id.fl_coupon_price);
		// The coupon price row stays hidden until onActivityResult accepts a coupon.
		fl_coupon_price.setVisibility(View.GONE);
		fl_choose_time = (RelativeLayout) view.findViewById(R.id.fl_choose_time);
		fl_choose_time.setOnClickListener(this);
		fl_zaixian = (FrameLayout) view.findViewById(R.id.fl_zaixian);
		fl_zaixian.setOnClickListener(this);
		fl_daodian = (FrameLayout) view.findViewById(R.id.fl_daodian);
		fl_daodian.setOnClickListener(this);
		iv_zaixian_enable = (ImageView) view
				.findViewById(R.id.iv_zaixian_enable);
		iv_zaixian_disable = (ImageView) view
				.findViewById(R.id.iv_zaixian_disable);
		iv_daodian_enable = (ImageView) view
				.findViewById(R.id.iv_daodian_enable);
		iv_daodian_disable = (ImageView) view
				.findViewById(R.id.iv_daodian_disable);

		// 显示店铺信息
		shop_gongsimingchen = (TextView) view
				.findViewById(R.id.shop_gongsimingchen);
		// Shop name, address and mobile are shown trimmed; createOrderEntity later copies these
		// shown texts, not the shop fields, into the order.
		shop_gongsimingchen.setText(shop.getShopsname().trim());
		shop_dizhi = (TextView) view.findViewById(R.id.shop_dizhi);
		shop_dizhi.setText(shop.getAddress().trim());
		fours_dianhua = (TextView) view.findViewById(R.id.fours_dianhua);
		fours_dianhua.setText(shop.getMobile().trim());
		tv_chehao = (TextView) view.findViewById(R.id.tv_chehao);
		et_contactPerson = (EditText) view.findViewById(R.id.et_contactPerson);
		et_contactPhone = (EditText) view.findViewById(R.id.et_contactPhone);
		// Any non-digit that is typed or pasted clears the whole field. The setText call fires
		// this watcher again with empty text, which passes the loop, so the clearing does not
		// repeat.
		et_contactPhone.addTextChangedListener(new TextWatcher()
		{   
		     public void afterTextChanged(Editable s) {}   
		     public void beforeTextChanged(CharSequence s, int start, int count, int after) {}   
		     public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	 String input = s.toString();
				for (int i = 0; i < input.length(); i++)
				{
					char ch = input.charAt(i);// 取出字符串中的字符
					if (ch < '0' || ch > '9')
					{
						Toast.makeText(activity, "非法电话号码", Toast.LENGTH_SHORT).show();
						et_contactPhone.setText("");
						break;
					}
				}
		     }   
		   
		}
		);   

		tv_chooseitem = (TextView) view.findViewById(R.id.tv_chooseitem);
		tv_serve_item_price = (TextView) view
				.findViewById(R.id.tv_serve_item_price);
		tv_serve_item_time = (TextView) view
				.findViewById(R.id.tv_serve_item_time);

		tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
		tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
		tv_order_total_price = (TextView) view
				.findViewById(R.id.tv_order_total_price);
		
		tv_item_day = (TextView) view
				.findViewById(R.id.tv_item_day);
		tv_item_begin = (TextView) view
				.findViewById(R.id.tv_item_begin);
		tv_item_end = (TextView) view
				.findViewById(R.id.tv_item_end);
		

		// Fills the item rows from the passed item; onActivityResult repeats the same steps when
		// another item is picked.
		if (shopsprice != null) {
			tv_chooseitem.setText(shopsprice.getPricename());
			tv_serve_item_price.setText("￥" + shopsprice.getFavorableprice());
			tv_order_total_price.setText("￥" + shopsprice.getFavorableprice());
			
			// Turns the item's weekday digits into weekday names for display, for example "1,3"
			// into "周一,周三".
			String days=getday(shopsprice.getReservation_distance());
			tv_item_day.setText(days);

			tv_item_begin.setText(shopsprice.getBegin_time());
			tv_item_end.setText(shopsprice.getEnd_time());
			iPay = 0;
			// paykind_id is matched by substring. Without "1" only pay-at-shop remains and iPay
			// becomes 1; otherwise, without "2", only online remains. With "1,2" both rows stay
			// and online is preselected.
			if (!shopsprice.getPaykind_id().contains("1")) {
				fl_zaixian.setVisibility(View.GONE);
				iPay = 1;
			} else if (!shopsprice.getPaykind_id().contains("2")) {
				fl_daodian.setVisibility(View.GONE);
			}
			// The radio images always start on online. When only pay-at-shop is allowed, calling
			// onClick(fl_daodian) moves the selection there and clears any coupon.
			iv_zaixian_enable.setVisibility(View.VISIBLE);
			iv_zaixian_disable.setVisibility(View.INVISIBLE);
			iv_daodian_enable.setVisibility(View.INVISIBLE);
			iv_daodian_disable.setVisibility(View.VISIBLE);
			if (iPay == 1)
				onClick(fl_daodian);
		}

		btn_submit_order = (Button) view.findViewById(R.id.btn_submit_order);
		btn_submit_order.setOnClickListener(this);
		

		// Two-digit padding used by both pickers when they build date and time strings.
		numberFormat=NumberFormat.getInstance();
		numberFormat.setMinimumIntegerDigits(2);
		 calendar = Calendar.getInstance();

		 // Must run after onCreate has sized strs and strs2, because it fills them in place.
		 splitTimeStr();

		// When a date is picked, this listener works out which slots fall inside the item's hours
		// that day, builds the wheel dialog, and asks the server for booked times. The dialog is
		// shown only later, from getData.
		dialogdate = new MyDatePicker(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				try {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");

					String dateStr0 = simpleDateFormat
							.format(System.currentTimeMillis()); // yyyy-MM-dd HH:mm:ss

					String a1 = shopsprice.getBegin_time();
					String a2 = shopsprice.getEnd_time();
					// Builds today's opening and closing instants from the item's HH:mm times.
					// Every comparison below uses today's date, so only the time of day matters,
					// whatever day was picked.
					String strDate = dateStr0.split(" ")[0] + " " + a1 + ":00";
					String strDate2 = dateStr0.split(" ")[0] + " " + a2 + ":00";

					Date date1 = simpleDateFormat.parse(strDate);
					Date date2 = simpleDateFormat.parse(strDate2);
		
					Date date3 = simpleDateFormat.parse(dateStr0);

					// Month from the picker is zero-based, hence the +1; month index 2 and day 7
					// become "-03-07".
					servicedate = year + "-" + numberFormat.format(monthOfYear + 1)
							+ "-" + numberFormat.format(dayOfMonth);
					
					int startIndex = 0;
					int endIndex = 0;
					boolean isToday = false;
					// 当天已过营业开始时间时，从当前时间起算
					if((date3.getTime() - date1.getTime()) > 0 && servicedate.equals(dateStr0.split(" ")[0])) {
						if((date3.getTime() - date2.getTime()) < 0) {
							date1 = date3;
							isToday = true;
						}
						else {
							Toast.makeText(ReservationActivity.this, "今日无可预约时间, 请重新选择", Toast.LENGTH_SHORT).show();
							return;
						}
					}

					// startIndex is the first slot that does not start before date1. With
					// 30-minute slots and an 08:00 opening it is 16; on today after opening, it is
					// the first slot starting at or after now.
					for (int i = 0; i < strs.length; i++) {
						String strDate11 = dateStr0.split(" ")[0] + " "
								+ strs[i] + ":00";
						Date date11 = simpleDateFormat.parse(strDate11);
						if ((date1.getTime() - date11.getTime()) > 0) {
							System.out.println("dateStr1 比 dateStr2 早");
						} else {
							if(isToday)
								startIndex = i;
							else
								startIndex = i;
							break;
						}
					}

					// endIndex is two before the first slot that starts after closing, or the last
					// slot if none does. With 30-minute slots and 18:00 closing, 18:30 is at index
					// 37, so endIndex is 35, the "17:30 ~ 18:00" slot, which ends at closing.
					for (int i = 0; i < strs.length; i++) {
						String strDate11 = dateStr0.split(" ")[0] + " "
								+ strs[i] + ":00";
						Date date11 = simpleDateFormat.parse(strDate11);
						if ((date2.getTime() - date11.getTime()) < 0) {
							endIndex = i-2;
							break;
						}
						else 
							endIndex = strs.length - 1;
					}
					


					// Copies labels startIndex through endIndex inclusive; the 08:00 to 18:00
					// example gives 20 slots.
					strs3 = new String[endIndex - startIndex + 1];
					for (int i = 0; i < strs3.length; i++)
						strs3[i] = strs2[startIndex+i];
							

					// Keeps this unfiltered range so getData can restore strs3 after it removes
					// booked slots.
					tempArr = strs3;
				} catch (Exception es) {
					Toast.makeText(ReservationActivity.this, "无法获取可预约时间, 请重新选择", Toast.LENGTH_SHORT).show();
					return;
				}

				View outerView = LayoutInflater.from(ReservationActivity.this)
						.inflate(R.layout.wheel_view, null);
				wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
				wv.setOffset(2);


				Time t=new Time();
		        t.setToNow();
		        wv.setSeletion(0);
				// Scrolling the wheel replaces the chosen time with the start half of the label;
				// "09:00 ~ 09:30" gives " 09:00".
				wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					@Override
					public void onSelected(int selectedIndex, String item) {
						Log.d("TAG", "[Dialog]selectedIndex: " + selectedIndex
								+ ", item: " + item);
						servicetime = " "
								+ item.split(" ")[0];
						tv_serve_item_time.setText(servicedate + servicetime);
					}
				});

				// The positive button has no listener of its own; the slot is already stored by
				// the wheel callback, so tapping it only closes the dialog.
				builder = new AlertDialog.Builder(ReservationActivity.this)
						.setTitle("可预约时间").setView(outerView)
						.setPositiveButton("完成", null);
				
				// Asks for the booked times of this shop on the picked date; reType 0 routes the
				// reply to the case 0 branch of getData.
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("shopsId", "" + shop.getId());
				params.addQueryStringParameter("ordertime", servicedate);
				lhttputil.SetIsDispToast(false);
				lhttputil
						.Post(Const.SERVER+"/ddycx/washingcustomers/forApp/getordertimeForApp",
								params, 0);
			}
		}, calendar.get(Calendar.YEAR), 
			calendar.get(Calendar.MONTH),
			calendar.get(Calendar.DAY_OF_MONTH));
		// Sets the earliest selectable day to the current one, using a bound 100 seconds before
		// now.
		dialogdate.getDatePicker().setMinDate(new Date().getTime()-100000); 

		// Sets servicetime to the picked hour and minute with two-digit padding, for example 9 and
		// 5 give " 09:05".
		dialogday = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				servicetime = " "+ numberFormat.format(hourOfDay)+":"+ numberFormat.format(minute);
				tv_serve_item_time.setText(servicedate + servicetime);
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), 0, true);

		// 读取上次订单用户信息
		SharedPreferences sharedPreferences = getSharedPreferences("Orderinfo",
				MODE_PRIVATE);
		// Prefills the form from the Orderinfo preferences, which are written after an order is
		// created. The car entry is fastjson text of an XcCustomerVehicle, and an empty value
		// means no vehicle has been saved.
		et_contactPerson.setText(sharedPreferences.getString("contactperson",
				""));
		et_contactPhone.setText(sharedPreferences.getString("phone", ""));
		String carinfo = sharedPreferences.getString("car", "");
		if (carinfo.length() > 0) {
			vehicle = JSON.parseObject(carinfo, XcCustomerVehicle.class);
			tv_chehao.setText(vehicle.getVehicle_no());
		}
	}

	/**
	 * Replaces each digit 1 to 7 with its weekday name and keeps any other characters, so "1,2,7"
	 * becomes "周一,周二,周日".
	 */
	public String getday(String rv) {
		rv=rv.replace("1", "周一");
		rv=rv.replace("2", "周二");
		rv=rv.replace("3", "周三");
		rv=rv.replace("4", "周四");
		rv=rv.replace("5", "周五");
		rv=rv.replace("6", "周六");
		rv=rv.replace("7", "周日");
		return rv;
	}

	/**
	 * Fills strs with the start of every slot in the day, hour by hour and minute step by minute
	 * step. With num 2 it gives "00:00", "00:30", "01:00" and so on up to "23:30".
	 */
	private void splitTimeStr() {
		// 连接时间字符串
		int t=0;
		int i=0;
		for (i=0;i<24;i++){
			for (int j=0;j<num;j++){
			// The four branches pad the hour and the minute to two digits each: hour 9 with minute
			// 0 gives "09:00", and hour 14 with minute 30 gives "14:30".
			if((""+i).length()==1&&(""+length*j).length()==1)
			{
				strs[t]="0"+i+":0"+length*j;
			}
			else if((""+i).length()==1&&(""+length*j).length()==2)
			{
				strs[t]="0"+i+":"+length*j;
			}
			else if((""+i).length()==2&&(""+length*j).length()==1)
			{
				strs[t]=""+i+":0"+length*j;
			}
			else if((""+i).length()==2&&(""+length*j).length()==2)
			{
				strs[t]=""+i+":"+length*j;
			}
			t++;
			}
		}

		// Each label pairs a slot start with the next slot's start, such as "08:00 ~ 08:30"; the
		// last slot of the day has no successor, so it ends at "00:00".
		int m=0;
		for (i=0;i<24;i++){
			for (int j=0;j<num;j++){
				if(m!=strs.length-1) {
					strs2[m] = strs[m] + " ~ " + strs[m+1];
				}
				else {
					strs2[m] = strs[m]  + " ~ 00:00";
				}
			m++;
			}
		}
	}

	// 为提交重构订单信息
	private void createOrderEntity() {
		// Needs shop, shopsprice and vehicle to be non-null; the submit branch of onClick checks
		// vehicle and shopsprice before calling this.
		this.order = new XcOrder();
		this.order.setMemo1("1");

		// The customer id comes from the app-wide MapApp holder, not from this screen.
		String customId = MapApp.getCustomId();
		order.setCus_id(customId);

		String shopId = "" + this.shop.getId();
		order.setShops_id(shop.getId());

		String shopspriceId = "" + this.shopsprice.getId();
		order.setShopsprice_id(shopsprice.getId());

		String checkStatus = "" + this.shopsprice.getCheck_status();
		order.setCheck_status(shopsprice.getCheck_status());

		String vehicleId = "" + this.vehicle.getId();
		order.setCustomervehicle_id(vehicle.getId());

		// 商铺信息
		String value = this.shop_gongsimingchen.getText().toString();
		order.setShopsname(value);

		value = this.shop_dizhi.getText().toString();
		order.setAddress(value);

		value = this.fours_dianhua.getText().toString();
		order.setMobile(value);

		// 车的信息
		value = this.tv_chehao.getText().toString();
		order.setVehicle_no(value);

		// 联系人信息
		value = this.et_contactPerson.getText().toString();
		order.setContact_person(value);

		value = this.et_contactPhone.getText().toString();
		order.setPhone(value);

		// service项目
		value = this.tv_chooseitem.getText().toString();
		order.setPricename(value);

		// The price text must be "￥" followed by a decimal string, because BigDecimal parses
		// whatever is left after the first "￥" is removed.
		value = this.tv_serve_item_price.getText().toString()
				.replaceFirst("￥", "");
		itemPrice = new BigDecimal(value);
		order.setPrice(this.itemPrice);

		value = this.tv_serve_item_time.getText().toString();
		order.setService_time(value);

		// 优惠券
		value = this.tv_coupon_price.getText().toString()
				.replaceFirst("￥", "");
		// A coupon id is sent only with online payment; with pay-at-shop, or when no coupon is
		// chosen, the id is 0.
		if (this.mycoupon != null) {
			if (iPay == 0)
				order.setDiscountreceipt_id(this.mycoupon.getId());
			else
				order.setDiscountreceipt_id(0);// 现场支付不能使用优惠券
		}
		else order.setDiscountreceipt_id(0);

		// Online orders send the shown total, pay kind 9 and isonline "1". Pay-at-shop orders send
		// the plain item price, pay kind 1 and isonline "0". For an item of 30 with a coupon of
		// 10, online sends 20 and pay-at-shop sends 30.
		if (iPay == 0) {
			value = this.tv_order_total_price.getText().toString()
					.replaceFirst("￥", "");
			this.totalPrice = new BigDecimal(value);
			order.setOrder_total_price(this.totalPrice);
			order.setPaykind_id(9);
			order.setIsonline("1");
		} else {
			order.setOrder_total_price(this.itemPrice);
			order.setPaykind_id(1);
			order.setIsonline("0");
		}
	}

	// 创建订单
	private void createOrderForApp(String jsonentity) {
		// Sends the order JSON as the "orders" parameter of a GET request. A new loading indicator
		// covers the call and is closed on each callback path.
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("orders", jsonentity);

			loadstr = new Loading(activity);
			loadstr.p();

			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/createOrderForApp",
					params, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							// A failed request is only logged; the handler prints errMsg, and the
							// user stays on this screen.
							Log.e("createOrderForApp", LogUtil.getLineInfo()
									+ "*****onFailure*****" + responseString);
							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****createOrderForApp(订单创建失败)";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// XicheServiceUtil turns the reply into an XcOrder, and null means the
							// server did not create one.
							XcOrder crtOrder = XicheServiceUtil
									.createOrderForApp(responseString);
							if (crtOrder != null) {
								// Saves the contact name, phone and current vehicle so initView
								// can prefill them next time; the vehicle saved is this screen's
								// object, not one taken from the reply.
								SharedPreferences sharedPreferences = getSharedPreferences(
										"Orderinfo", MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putString("contactperson",
										crtOrder.getContact_person());// 保存联系人
								editor.putString("phone", crtOrder.getPhone());// 保存电话
								String vehiclestr = JSON.toJSONString(vehicle);
								editor.putString("car", vehiclestr);// 保存车辆信息
								editor.commit();

								// A positive total goes to PayonlineActivity for online payment or
								// to OrderinfoActivity for pay-at-shop; this screen then finishes
								// either way.
								if (crtOrder.getOrder_total_price()
										.doubleValue() > 0) {
									if (iPay == 0) {
										// 跳转到在线支付界面
										Intent intent = new Intent(activity,
												PayonlineActivity.class);
										intent.putExtra("item", crtOrder);
										startActivity(intent);
										finish();
									} else {
										Intent intent = new Intent();
										intent.putExtra("item", crtOrder);
										intent.setClass(
												activity,
												OrderinfoActivity.class);
										startActivity(intent);
										finish();
									}
								} else {
									// A zero or negative total only records a message for the log,
									// and the created order is still shown in OrderinfoActivity.
									errMsg = "订单价格异常";
									handler.sendEmptyMessage(1);

									Intent intent = new Intent();
									intent.putExtra("item", crtOrder);
									intent.setClass(activity,
											OrderinfoActivity.class);
									startActivity(intent);
									finish();
								}
							}
							else {
								// On refusal, the reply's "message" field is shown as a toast and
								// the form stays open for correction.
								JSONObject map = JsonUtil.parseObject(responseString);
								Toast.makeText(activity, map.get("message").toString(), Toast.LENGTH_SHORT).show();
							}
							loadstr.v();
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
			loadstr.v();
		}
	}

	// 查询订单详情
	private void findOrderDetailsForApp(String orderId) {
		// Fetches one order by id and copies only its status into the order field; nothing changes
		// if the reply cannot be parsed.
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("orderId", orderId);
			loadstr = new Loading(activity);
			loadstr.p();

			httpClient.get(
					Const.SERVER+"/ddycx/washingcustomers/forApp/findOrderDetailsForApp",
					params, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("findOrderDetailsForApp", LogUtil
									.getLineInfo()
									+ "*****onFailure*****" + responseString);
							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****findOrderDetailsForApp(获取订单详情失败)";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							XcOrder crtOrder = XicheServiceUtil
									.findOrderDetailsForApp(responseString);
							if (crtOrder != null) {
								order.setStatus(crtOrder.getStatus());
							}
							loadstr.v();
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
			loadstr.v();
		}
	}

	// 通知服务器支付完成
	private void orderPayFinishSuccessForApp() {
		// Reports that the order identified by order's id has been paid. It reuses the existing
		// loading indicator, copies any returned status, and opens OrderinfoActivity even if the
		// reply cannot be parsed.
		try {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("orderId", this.order.getId());
			loadstr.p();

			httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/orderPayFinishSuccessForApp",
					params, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							Log.e("orderPayFinishSuccess", LogUtil
									.getLineInfo()
									+ "*****onFailure*****" + responseString);
							errMsg = LogUtil.getLineInfo()
									+ "*****onFailure*****orderPayFinishSuccessForApp(支付失败)";
							handler.sendEmptyMessage(1);
							loadstr.v();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							XcOrder crtOrder = XicheServiceUtil
									.orderPayFinishSuccessForApp(responseString);

							if (crtOrder != null) {
								order.setStatus(crtOrder.getStatus());
							}

							Intent intent = new Intent();
							intent.putExtra("item", order);
							intent.setClass(activity, OrderinfoActivity.class);
							startActivity(intent);
							loadstr.v();
							finish();
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
			loadstr.v();
		}
	}

	private Loading loadstr;

	/**
	 * Handles LoadHttpUtils replies; only reType 0, the booked-time query sent from the date
	 * listener, is acted on, and an empty reply is ignored.
	 */
	@Override
	public void getData(String result, int reType) {
		if(!TextUtils.isEmpty(result)) {
			switch (reType) {
			case 0:
				// The reply is JSON whose "result" field is a comma-separated list of booked start
				// times, for example "08:30,09:00".
				String re = JsonUtil.parseObject(result).get("result").toString();
				if(!TextUtils.isEmpty(re)) {
					// 去掉已被预约的时段
					String[] reArr = re.split(",");
					List<Integer> relList = new ArrayList<Integer>();
					// Each booked time marks the first label in strs3 that starts with it, so
					// "08:30" matches "08:30 ~ 09:00".
					for(int i = 0; i < reArr.length; i++)
						for(int j = 0; j < strs3.length; j++) {
							if(strs3[j].startsWith(reArr[i])) {
								relList.add(j);
								break;
							}
						}

					// Indices are sorted and removed from the highest down, so earlier removals do
					// not shift later ones. With labels from 08:00 to 09:30 and "08:30" booked,
					// index 1 goes and two slots remain.
					Integer[] now = relList.toArray(new Integer[relList.size()]);
					Arrays.sort(now);

					List<String> list = Arrays.asList(strs3);
					List<String> arrayList = new ArrayList<String>(list);
					for (int i = relList.size() -1; i >= 0; i--) {
						// intValue makes this the remove-by-index overload rather than
						// remove-by-object.
						arrayList.remove(now[i].intValue());
					}

					strs3 = arrayList.toArray(new String[arrayList.size()]);
					// When every slot is booked, the date and time are cleared and no dialog
					// opens.
					if(strs3.length == 0) {
						Toast.makeText(this, "抱歉, 该店预约时段已满!", Toast.LENGTH_SHORT).show();
						servicedate = "";
						servicetime = "";
					}
					else {
						// The first free slot becomes the default time before the dialog opens, so
						// closing it without scrolling still sets a time.
						wv.setItems(Arrays.asList(strs3));
						servicetime = " " + strs3[0].split(" ")[0];
						tv_serve_item_time.setText(servicedate + servicetime);
						builder.show();
						// Restores the unfiltered range; the next date pick rebuilds strs3 anyway.
						strs3 = tempArr;
					}
				}
				else if(strs3.length == 0) {
					Toast.makeText(this, "今日无可预约时间, 请重新选择", Toast.LENGTH_SHORT).show();
					servicedate = "";
					servicetime = "";
				}
				else {
					servicetime = " " + strs3[0].split(" ")[0];
					tv_serve_item_time.setText(servicedate + servicetime);
					wv.setItems(Arrays.asList(strs3));
					builder.show();
					strs3 = tempArr;
				}
				break;
			}
		}
	}


	/**
	 * Routes every click on this screen. Car, item and coupon open pickers whose results come back
	 * through onActivityResult with request codes 100, 200 and 300.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frameLayout:
		case R.id.ib_back:
			finish();
			break;
		case R.id.fl_shop_name:// 商户中心
			Intent intent = new Intent(this, HomeActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("item", this.shop);
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		case R.id.fl_shop_address:// 打开导航
			intent = new Intent(this, MapActivity.class);
			mBundle = new Bundle();
			mBundle.putSerializable("item", this.shop);
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		// ACTION_CALL dials the shop number directly instead of opening the dialer, and Android
		// requires the call permission for it.
		case R.id.fl_shop_mobile:
			// 指定某个电话号码	
			Intent phoneIntent=new Intent("android.intent.action.CALL", Uri.parse("tel:"+this.shop.getMobile()));  
			//开启系统拨号器  
			startActivity(phoneIntent);   
			break;
		case R.id.fl_select_car:// 选择车辆
			intent = new Intent(this, CarActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 100);
			break;
		case R.id.fl_choose_item:// 选择项目
			intent = new Intent(this, ItemActivity.class);
			intent.putExtra("item", this.shop);
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 200);
			break;
		// A time can only be picked after an item is chosen, because the date listener reads the
		// item's opening hours.
		case R.id.fl_choose_time:
			if (tv_chooseitem.getText().length() == 0) {
				Toast.makeText(this, "请先选择项目", Toast.LENGTH_SHORT).show();
				break;
			}

			dialogdate.show();
			break;
		// Coupons need a chosen item and online payment, matching createOrderEntity, which sends a
		// coupon only with online payment.
		case R.id.fl_coupon_name:// 优惠券
			if(tv_chooseitem.getText().length() > 0) {
				if(iPay == 0) {
					intent = new Intent(this, CouponActivity.class);
					intent.putExtra("type", "2");
					startActivityForResult(intent, 300);
				}
				else
					Toast.makeText(activity, "请选择在线支付", Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(activity, "请先选择项目", Toast.LENGTH_SHORT).show();
			break;
		// Switching to online keeps any current coupon and total as they are.
		case R.id.fl_zaixian:
			iv_zaixian_enable.setVisibility(View.VISIBLE);
			iv_zaixian_disable.setVisibility(View.INVISIBLE);
			iv_daodian_enable.setVisibility(View.INVISIBLE);
			iv_daodian_disable.setVisibility(View.VISIBLE);
			iPay = 0;
			break;
		// Pay-at-shop drops the coupon and resets the total to the item price text, or to empty
		// when no price is shown.
		case R.id.fl_daodian:
			iv_zaixian_enable.setVisibility(View.INVISIBLE);
			iv_zaixian_disable.setVisibility(View.VISIBLE);
			iv_daodian_enable.setVisibility(View.VISIBLE);
			iv_daodian_disable.setVisibility(View.INVISIBLE);
			
			mycoupon = null;
			couponPrice = new BigDecimal(0);
			this.tv_coupon_name.setText("");
			this.fl_coupon_price.setVisibility(View.GONE);
			
			if (this.tv_serve_item_price.getText().toString().length() > 0)
				this.tv_order_total_price.setText(this.tv_serve_item_price
						.getText().toString());
			else
				this.tv_order_total_price.setText("");
			iPay = 1;
			break;
		// Checks run in order: shop, busy flag, vehicle, item, contact name, phone, time, weekday,
		// opening and closing hours. The first failure shows a toast and leaves the switch without
		// sending anything.
		case R.id.btn_submit_order:// 提交订单信息。若为在线支付，校验输入信息，保存联系人信息，进入支付界面
			try {
				if(this.shop == null) {
					Toast.makeText(activity, "店铺为null", Toast.LENGTH_SHORT).show();
					break;
				}
				
				int busy=shop.getBusystatus(); // 1 表示繁忙
				if(busy == 1) {
					Toast.makeText(activity, "店铺现在不接收订单", Toast.LENGTH_SHORT).show();
					break;
				}
				
				if(this.vehicle == null) {
					Toast.makeText(activity, "请先选择车辆", Toast.LENGTH_SHORT).show();
					break;
				}

				if(this.shopsprice == null) {
					Toast.makeText(activity, "请先选择项目", Toast.LENGTH_SHORT).show();
					break;
				}

				String value = this.et_contactPerson.getText().toString()
						.trim();
				// The name must be one or more CJK unified ideographs or Latin letters, with no
				// spaces, digits or punctuation.
				String re = "^[\u4e00-\u9fa5a-zA-Z]+$" ;
				if (value.isEmpty()) {
					Toast.makeText(activity, "请填写联系人", Toast.LENGTH_SHORT)
							.show();
					break;
				} else if (!value.matches(re)) {
					Toast.makeText(activity, "联系人输入格式不正确", Toast.LENGTH_SHORT)
							.show();
					break;
				}

				value = this.et_contactPhone.getText().toString().trim();
				if (value.isEmpty()) {
					Toast.makeText(activity, "请填写联系人电话",
							Toast.LENGTH_SHORT).show();
					break;
				} else if (value.length() < 11 || value.length() > 11) {
					Toast.makeText(activity, "请输入11位手机号", Toast.LENGTH_SHORT)
							.show();
					break;
				} else {
					String telRegex = "[1][123456789]\\d{9}";// 第1位为1，第2位为1～9，后面是9位数字。

					if (!value.matches(telRegex)) {
						Toast.makeText(activity, "请输入正确手机号", Toast.LENGTH_SHORT)
								.show();
						break;
					}
					
					int i;
					// The regex above already allows only digits, so this loop runs to the end and
					// i ends equal to the length.
					for (i = 0; i < value.length(); i++)
					{
						char ch = value.charAt(i);// 取出字符串中的字符
						if (ch < '0' || ch > '9')
						{
							Toast.makeText(activity, "非法电话号码", Toast.LENGTH_SHORT).show();
							this.et_contactPhone.setText("");
							break;
						}
					}
					if(i >= value.length())
					{
						value=this.tv_serve_item_time.getText().toString();
						if (value.isEmpty())
						{
							Toast.makeText(activity, "请设置预约时间", Toast.LENGTH_SHORT).show();
							break;
						}
						// The time text is servicedate plus " HH:mm", so an unset or malformed
						// time makes parse throw, which the outer catch handles.
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
						Date d1 = df.parse(value);
						
						Date now = new Date(System.currentTimeMillis());
						
						// Date.getDay gives 0 for Sunday through 6 for Saturday; Sunday is changed
						// to 7 below to match the 1 to 7 digits in the item's weekday list.
						int day = d1.getDay();
						int hours=d1.getHours();
						int minis=d1.getMinutes();
						int secs=d1.getSeconds();
						// Seconds since midnight of the chosen time; 17:30 gives 63000.
						int setsecs=(hours*3600+minis*60+secs);
						
						int bsecs=0;
						int esecs=3600*24-1;
						int i1=0,i2 = 0,i3 = 0;
						// The item's weekday list is comma-separated digits. A non-number entry
						// throws NumberFormatException, which is only printed, and the weekday
						// check is then skipped.
						String srvday=shopsprice.getReservation_distance();
						if(srvday != null) {
							String[] srvdays=srvday.split(",");
							try {
							
							if(day == 0) day = 7;
							 
							for(i1=0;i1<srvdays.length;i1++){
								if(day == Integer.valueOf(srvdays[i1])){//day是当前的星期几
									break;
								}
							}
							// The loop ran past the end, so the chosen weekday is not in the list.
							if(i1 == srvdays.length)
							{
								Toast.makeText(activity, "不在服务时段", Toast.LENGTH_SHORT).show();
								break;
							}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
						
						// The begin time may be H, H:mm or H:mm:ss; "08:00" gives 28800 seconds,
						// and 17:30 passes because 63000 is not below it.
						String srvbt=shopsprice.getBegin_time();
						if(srvbt != null)
							try {
								i1=0;
								i2 = 0;
								i3 = 0;
								String[] begin_time_H24s=srvbt.split(":");
							if(begin_time_H24s.length>=3){
								i1=Integer.valueOf(begin_time_H24s[0]);
								i2=Integer.valueOf(begin_time_H24s[1]);
								i3=Integer.valueOf(begin_time_H24s[2]);
							}
							else if(begin_time_H24s.length==2){
								i1=Integer.valueOf(begin_time_H24s[0]);
								i2=Integer.valueOf(begin_time_H24s[1]);
								i3=0;
							}
							else if(begin_time_H24s.length==1){
								i1=Integer.valueOf(begin_time_H24s[0]);
								i2=0;
								i3=0;
							}
							bsecs=i1*3600+i2*60+i3;
							if (setsecs < bsecs) {
								Toast.makeText(activity, "不在服务时段",
										Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						
						
						// The end time is parsed the same way; "18:00" gives 64800, so the slot
						// starting at 17:30 is accepted and one starting at 18:30 is refused.
						String srvet=shopsprice.getEnd_time();
						
						if(srvet != null) try {
								i1=0;
								i2 = 0;
								i3 = 0;
							String ss[]=srvet.split(":");
							if(ss.length>=3){
								i1=Integer.valueOf(ss[0]);
								i2=Integer.valueOf(ss[1]);
								i3=Integer.valueOf(ss[2]);
							}
							else if(ss.length==2){
								i1=Integer.valueOf(ss[0]);
								i2=Integer.valueOf(ss[1]);
								i3=0;
							}
							else if(ss.length==1){
								i1=Integer.valueOf(ss[0]);
								i2=0;
								i3=0;
							}
							esecs=i1*3600+i2*60+i3;
							if (setsecs > esecs) {
								Toast.makeText(activity, "不在服务时段",
										Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						
							if(iPay == 9)
								Toast.makeText(activity, "请选择支付方式", Toast.LENGTH_SHORT).show();
							
							// The order is rebuilt from the screen, serialized with Gson as an
							// XcOrder, and sent.
							createOrderEntity();
							Gson gson=new Gson();
							Type listType = new TypeToken<XcOrder>() { }.getType();
							String orderjstr=gson.toJson(order, listType);
							createOrderForApp(orderjstr);
					}
				}
			} catch (ParseException e) {
				// An unparseable service time ends here; no order is sent and no toast is shown.
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Applies results from the car, item and coupon pickers; data extras are read only when the
	 * result is RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:// 车辆选择返回
			// The chosen vehicle replaces any vehicle restored from preferences.
			if (resultCode == this.activity.RESULT_OK) {
				this.vehicle = (XcCustomerVehicle) data.getExtras()
						.getSerializable("item");
				tv_chehao.setText(this.vehicle.getVehicle_no().trim());
			}
			break;
		case 200:// 选择项目界面返回
			// A new item drops the coupon and refreshes the price, total, weekdays, hours and pay
			// modes, just as initView does for the passed item.
			if (resultCode == this.activity.RESULT_OK) {
				mycoupon = null;
				couponPrice = new BigDecimal(0);
				this.tv_coupon_name.setText("");
				this.fl_coupon_price.setVisibility(View.GONE);

				this.shopsprice = (Shopsprice) data.getExtras()
						.getSerializable("item");

				tv_chooseitem.setText(this.shopsprice.getPricename().trim());

				this.itemPrice = this.shopsprice.getFavorableprice();
				tv_serve_item_price.setText("￥" + this.itemPrice.toString());

				// couponPrice was just set to zero, so the total equals the item price here.
				totalPrice = this.itemPrice.subtract(couponPrice);
				if (totalPrice.doubleValue() < 0)
					this.totalPrice = new BigDecimal(0);
				tv_order_total_price.setText("￥" + totalPrice.toString());
				
				String days=getday(shopsprice.getReservation_distance());
				tv_item_day.setText(days);

				tv_item_begin.setText(shopsprice.getBegin_time());
				tv_item_end.setText(shopsprice.getEnd_time());

				// Both pay rows are shown again before the new item's paykind_id hides one,
				// because the previous item may have hidden either.
				iPay = 0;
				fl_zaixian.setVisibility(View.VISIBLE);
				fl_daodian.setVisibility(View.VISIBLE);
				if (!shopsprice.getPaykind_id().contains("1")) {
					fl_zaixian.setVisibility(View.GONE);
					iPay = 1;
				} else if (!shopsprice.getPaykind_id().contains("2")) {
					fl_daodian.setVisibility(View.GONE);
				}
				iv_zaixian_enable.setVisibility(View.VISIBLE);
				iv_zaixian_disable.setVisibility(View.INVISIBLE);
				iv_daodian_enable.setVisibility(View.INVISIBLE);
				iv_daodian_disable.setVisibility(View.VISIBLE);
				if (iPay == 1)
					onClick(fl_daodian);
			}
			break;
		case 300:// 优惠券选择返回
			// A coupon is accepted only when its price is strictly below the item price: a 10
			// coupon on a 30 item gives a total of 20, while a 30 coupon on a 30 item is refused.
			if (resultCode == this.activity.RESULT_OK) {
				this.mycoupon = (XcDiscountreceipt) data.getExtras()
						.getSerializable("item");
				if (this.mycoupon.getPrice().doubleValue() < this.shopsprice
						.getFavorableprice().doubleValue()) {
					this.tv_coupon_name.setText(this.mycoupon.getName().trim());

					couponPrice = this.mycoupon.getPrice();
					this.tv_coupon_price.setText("￥" + couponPrice.toString());

					totalPrice = this.shopsprice.getFavorableprice().subtract(
							couponPrice);
					if (totalPrice.doubleValue() < 0)
						this.totalPrice = new BigDecimal(0);
					this.tv_order_total_price.setText("￥"
							+ totalPrice.toString());
					this.fl_coupon_price.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(this.activity, "优惠券金额不可高于服务价格",
							Toast.LENGTH_SHORT).show();
					this.mycoupon = null;
					couponPrice = new BigDecimal(0);
					this.tv_coupon_name.setText("");
					this.fl_coupon_price.setVisibility(View.GONE);
					if (this.tv_serve_item_price.getText().toString().length() > 0)
						this.tv_order_total_price
								.setText(this.tv_serve_item_price.getText()
										.toString());
					else
						this.tv_order_total_price.setText("");
				}
			} else {
				// Leaving the coupon screen without a result also clears any coupon chosen before.
				this.mycoupon = null;
				couponPrice = new BigDecimal(0);
				this.tv_coupon_name.setText("");
				this.fl_coupon_price.setVisibility(View.GONE);
				if (this.tv_serve_item_price.getText().toString().length() > 0)
					this.tv_order_total_price.setText(this.tv_serve_item_price
							.getText().toString());
				else
					this.tv_order_total_price.setText("");
			}
			break;
		}
	}

	/**
	 * Runs on the main thread. what 1 prints the errMsg set by the request callbacks, and -100
	 * shows a network-error toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				System.out.println(errMsg);
				break;
			case -100:
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);
	}

	/**
	 * Sets up the title bar inherited from BaseActivity on each resume: back button shown, right
	 * button hidden, title set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.rl_nav.setVisibility(View.VISIBLE);
		this.ib_back.setVisibility(View.VISIBLE);
		this.ib_right.setVisibility(View.GONE);
		this.btn_title.setText("预约服务");
	}
}
