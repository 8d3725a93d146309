/*
 * Shows one order as a five-row status timeline. onCreate inflates the layout into the inherited
 * fl_content container and reads the XcOrder extra "item". It then binds the row views with
 * initView and fills them with getDate, which picks a branch by the order's status code and calls
 * setstatus once per row. A row is an icon, a name, a time and a line that share one array index,
 * so setstatus either styles all four or hides all four. Tapping the detail frame passes the same
 * order to OrderinfoActivity, and the back key opens MaintabActivity; both then finish this
 * screen.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;

public class OrderstatusActivity extends BaseActivity implements
		View.OnClickListener{
	
	/**
	 * Set once in onCreate from the intent extra. getDate reads it, and onClick passes it on
	 * unchanged.
	 */
	private XcOrder order;
	/**
	 * The four row arrays are parallel: index i in setstatus picks the same row in each. They must
	 * all hold five slots and be filled by initView before getDate runs.
	 */
	private ImageView[] iv_order_state=new ImageView[5];
	private TextView[] tv_order_state_name=new TextView[5];
	private TextView[] tv_order_state_time=new TextView[5];
	private View[] vw_order_state_line=new View[5];

	private FrameLayout fl_order_detail;
	private FrameLayout fl_order_state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is inflated with no parent and then added to fl_content, which this class
		// inherits rather than declares.
		View view = View.inflate(this, R.layout.activity_xiche_order_state ,null);
		fl_content.addView(view);
		// initView must run before getDate, or setstatus would dereference empty array slots. Any
		// exception that getDate does not catch, such as one from a missing extra, lands here and
		// is printed. The screen then keeps whatever the layout defines.
		try {
			// The cast expects the "item" extra to be an XcOrder; any other Serializable type
			// throws ClassCastException into the catch below.
			order=(XcOrder)getIntent().getSerializableExtra("item");
			initView(view);
			getDate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initView(View view) {
		try {
			// findViewById returns null for an id absent from this layout. The next
			// setOnClickListener would then throw, caught below, and every later slot would stay
			// null.
			fl_order_detail=(FrameLayout)view.findViewById(R.id.fl_order_detail);
			fl_order_detail.setOnClickListener(this);
			fl_order_state=(FrameLayout)view.findViewById(R.id.fl_order_state);
			fl_order_state.setOnClickListener(this);
			
			// Layout ids numbered 1 to 5 map to array indexes 0 to 4.
			iv_order_state[0]=(ImageView)view.findViewById(R.id.iv_order_state1);
			iv_order_state[1]=(ImageView)view.findViewById(R.id.iv_order_state2);
			iv_order_state[2]=(ImageView)view.findViewById(R.id.iv_order_state3);
			iv_order_state[3]=(ImageView)view.findViewById(R.id.iv_order_state4);
			iv_order_state[4]=(ImageView)view.findViewById(R.id.iv_order_state5);
			
			tv_order_state_name[0]=(TextView)view.findViewById(R.id.tv_order_state_name1);
			tv_order_state_name[1]=(TextView)view.findViewById(R.id.tv_order_state_name2);
			tv_order_state_name[2]=(TextView)view.findViewById(R.id.tv_order_state_name3);
			tv_order_state_name[3]=(TextView)view.findViewById(R.id.tv_order_state_name4);
			tv_order_state_name[4]=(TextView)view.findViewById(R.id.tv_order_state_name5);
			
			tv_order_state_time[0]=(TextView)view.findViewById(R.id.tv_order_state_time1);
			tv_order_state_time[1]=(TextView)view.findViewById(R.id.tv_order_state_time2);
			tv_order_state_time[2]=(TextView)view.findViewById(R.id.tv_order_state_time3);
			tv_order_state_time[3]=(TextView)view.findViewById(R.id.tv_order_state_time4);
			tv_order_state_time[4]=(TextView)view.findViewById(R.id.tv_order_state_time5);
			
			vw_order_state_line[0]=view.findViewById(R.id.vw_order_state_line1);
			vw_order_state_line[1]=view.findViewById(R.id.vw_order_state_line2);
			vw_order_state_line[2]=view.findViewById(R.id.vw_order_state_line3);
			vw_order_state_line[3]=view.findViewById(R.id.vw_order_state_line4);
			vw_order_state_line[4]=view.findViewById(R.id.vw_order_state_line5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * The status checks are separate ifs, but each tests different codes, so at most one branch
	 * runs. A code matching none, for example 5, leaves every row as the layout defines it. In
	 * every branch row 0 is shown with the creation time and row 1 is hidden.
	 */
	public void getDate(){
		try {
			int status=order.getStatus();
			//订单取消
			if(status==18||status==19){
				// Rows are set from 4 down to 0. Each call touches only its own row, so the call
				// order does not change the result.
				setstatus(4,"订单取消",R.drawable.order_status15,order.getService_finish_timeStr(),R.color.fontcolor12,R.color.linecolor2,true);
				setstatus(3,"申请退款",R.drawable.order_status04,order.getStart_service_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			// For codes 28 and 29 with isonline "1", rows 3 and 4 are chosen by the refund_status
			// string. Any other isonline value shows a cancel label in row 4 and hides row 3.
			if(status==28 ||status==29){
				if(order.getIsonline().equals("1")){
					// Refund states 0, 1, 13 and 23 draw row 4 with order_status15, fontcolor1 and
					// linecolor2. This is the same style that rows after the current step get in
					// statuses 0 to 3.
					if(order.getRefund_status().equals("0")||order.getRefund_status().equals("1")||order.getRefund_status().equals("13")||order.getRefund_status().equals("23")){
						setstatus(3,"申请退款",R.drawable.order_status04,order.getRefundapply_timeStr(),R.color.fontcolor12,R.color.color5,true);
						setstatus(4,"退款完成",R.drawable.order_status15,order.getCash_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
					}else if(order.getRefund_status().equals("2")){
						setstatus(3,"申请退款",R.drawable.order_status04,order.getRefundapply_timeStr(),R.color.fontcolor12,R.color.color5,true);
						setstatus(4,"退款失败,商家拒绝",R.drawable.order_status05,order.getUpdate_timeStr(),R.color.fontcolor12,R.color.color5,true);
					}else{
						// States 14 and 24 keep the normal style and show the cash time in row 4.
						if(order.getRefund_status().equals("14") ||order.getRefund_status().equals("24")){
							setstatus(3,"申请退款",R.drawable.order_status04,order.getRefundapply_timeStr(),R.color.fontcolor12,R.color.color5,true);
							setstatus(4,"退款成功",R.drawable.order_status05,order.getCash_timeStr(),R.color.fontcolor12,R.color.color5,true);
						}else{
							setstatus(3,"申请退款",R.drawable.order_status04,order.getRefundapply_timeStr(),R.color.fontcolor12,R.color.color5,true);
							// Any other refund state appends getRefund_msg to the label; Java
							// string concatenation turns a null message into the text "null".
							setstatus(4,"退款失败，"+order.getRefund_msg(),R.drawable.order_status05,order.getCash_timeStr(),R.color.fontcolor12,R.color.color5,true);
						}
					}
				}else {
					setstatus(4,"订单取消",R.drawable.order_status05,order.getService_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
					setstatus(3,"申请退款",R.drawable.order_status04,order.getRefundapply_timeStr(),R.color.fontcolor12,R.color.color5,false);
				}
				// Row 2 is shown only for online orders; otherwise all four of its views are
				// hidden.
				if(order.getIsonline().equals("1")){
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				}else{
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
				}
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			// Codes 38 and 39 fill the same rows as status 4 and differ only in row 4's label.
			if(status==39 ||status==38){
				setstatus(4,"订单取消",R.drawable.order_status05,order.getService_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				setstatus(3,"开始服务",R.drawable.order_status04,order.getStart_service_timeStr(),R.color.fontcolor12,R.color.color5,true);
				if(order.getIsonline().equals("1")){
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				}else{
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
				}
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
				
			}
			//服务完成
			if(status==4){
				setstatus(4,"服务完成",R.drawable.order_status05,order.getService_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				setstatus(3,"开始服务",R.drawable.order_status04,order.getStart_service_timeStr(),R.color.fontcolor12,R.color.color5,true);
				if(order.getIsonline().equals("1")){
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				}else{
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
					}
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			//开始服务
			if(status==3){
				// Status 3 styles only row 4 in the fontcolor1/linecolor2 form, so rows 0 to 3
				// read as reached.
				setstatus(4,"服务完成",R.drawable.order_status15,order.getService_finish_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				setstatus(3,"开始服务",R.drawable.order_status04,order.getStart_service_timeStr(),R.color.fontcolor12,R.color.color5,true);
				if(order.getIsonline().equals("1")){
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				}else{
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
				}
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			//支付完成
			if(status==2){
				// Example, status 2 with isonline "1": rows 4 and 3 get order_status15 and
				// order_status14 with fontcolor1 and linecolor2. Row 2 shows the pay time, row 1
				// is hidden and row 0 shows the creation time. With isonline "0", row 2 is hidden
				// too.
				setstatus(4,"服务完成",R.drawable.order_status15,order.getService_finish_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				setstatus(3,"开始服务",R.drawable.order_status14,order.getStart_service_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				if(order.getIsonline().equals("1")){
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				}else{
					setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
				}
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			//商家确认
			if(status==1){
				setstatus(4,"服务完成",R.drawable.order_status15,order.getService_finish_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				setstatus(3,"开始服务",R.drawable.order_status14,order.getStart_service_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				// From status 1 downward, row 2 is shown whatever isonline holds.
				setstatus(2,"支付完成",R.drawable.order_status13,order.getPay_finish_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			
			//订单生成
			if(status==0){
				setstatus(4,"服务完成",R.drawable.order_status15,order.getService_finish_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				setstatus(3,"开始服务",R.drawable.order_status14,order.getStart_service_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				setstatus(2,"支付完成",R.drawable.order_status13,order.getPay_finish_timeStr(),R.color.fontcolor1,R.color.linecolor2,true);
				// isshow is false, so order_status12 and the colours passed here are never
				// applied. Rows 0, 2, 3 and 4 stay visible.
				setstatus(1,"商家确认",R.drawable.order_status12,order.getShops_confirm_timeStr(),R.color.fontcolor1,R.color.linecolor2,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			//订单失效
			if(status==100){
				// Code 100 hides rows 1, 2 and 3 and shows only creation and a row 4 label.
				setstatus(4,"订单失效",R.drawable.order_status05,order.getService_finish_timeStr(),R.color.fontcolor12,R.color.color5,true);
				setstatus(3,"申请退款",R.drawable.order_status04,order.getStart_service_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(2,"支付完成",R.drawable.order_status03,order.getPay_finish_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(1,"商家确认",R.drawable.order_status02,order.getShops_confirm_timeStr(),R.color.fontcolor12,R.color.color5,false);
				setstatus(0,"订单生成",R.drawable.order_status01,order.getCreate_timeStr(),R.color.fontcolor12,R.color.color5,true);
			}
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.frameLayout:
			finish();
			break;
		case R.id.fl_order_detail:
			// The order goes out under "item", the same key onCreate reads. finish then removes
			// this screen, so returning from the detail screen does not land here.
			Intent intent =new Intent(this,OrderinfoActivity.class);
			intent.putExtra("item", order);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * textcol colours only the time text; the name keeps its layout colour, and linecol fills the
	 * line's background. Both r and the colours must be resource ids, not raw values. A hidden row
	 * uses GONE, so it takes no space, and nothing in this class makes it visible again.
	 */
	public void setstatus(int i,String s,int r,String t,int textcol,int linecol,boolean isshow){
		if(isshow){
			// getDrawable(int) and getColor(int) resolve ids through Resources and throw
			// NotFoundException for an id that does not exist.
			iv_order_state[i].setImageDrawable(getResources().getDrawable(r));
			tv_order_state_time[i].setText(t);
			tv_order_state_name[i].setText(s);
			tv_order_state_time[i].setTextColor(getResources().getColor(textcol));
			vw_order_state_line[i].setBackgroundColor(getResources().getColor(linecol));
		}else{
			tv_order_state_time[i].setVisibility(View.GONE);
			iv_order_state[i].setVisibility(View.GONE);
			vw_order_state_line[i].setVisibility(View.GONE);
			tv_order_state_name[i].setVisibility(View.GONE);
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// rl_nav, ib_back and btn_title are inherited. They are shown and titled again on every
		// resume, not only after create.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setText("订单状态");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MaintabActivity with isOrderActivity "1" and finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent btn = new Intent(this, MaintabActivity.class);

			btn.putExtra("isOrderActivity", "1");
			startActivity(btn);
			finish();
			// Returning true consumes the key, so the default back handling does not also run
			// after this activity is finished.
			return true;
		}
		// All other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
