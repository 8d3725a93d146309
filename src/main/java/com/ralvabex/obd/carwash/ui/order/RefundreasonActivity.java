/*
 * Lets the user pick one of four refund reasons, or type a custom one, and submits it for the
 * order passed as the "order" extra. Reason tiles toggle paired selected and unselected images
 * held in two parallel lists, and the check field records which reason is chosen. On submit
 * getreason turns check into text and refundApplyForApp sends it; on success the order built from
 * the reply goes back to the caller with result code 1.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RefundreasonActivity extends BaseActivity implements View.OnClickListener
{
	View view;
	//四个理由分别的控件
	private FrameLayout reason1,reason2,reason3,reason4;
	private ImageView reason1xuanzhong,reason1weixuanzhong;
	private ImageView reason2xuanzhong,reason2weixuanzhong;
	private ImageView reason3xuanzhong,reason3weixuanzhong;
	private ImageView reason4xuanzhong,reason4weixuanzhong;
	/**
	 * Filled in initView in reason order, so indexes 0 to 3 match reasons 1 to 4; quxiaoxuanzhong
	 * relies on that order and on there being four entries.
	 */
	private List<ImageView>xuanzhongs=new ArrayList<ImageView>();
	private List<ImageView>weixuanzhongs=new ArrayList<ImageView>();
	//第四个理由的自定义
	private EditText otherreason;
	private Button btncommit;
	private Button btnquxiao;
	private Loading loadstr;
	/**
	 * Holds "1" to "4" for the chosen reason, or "" when none is chosen; getreason reads it.
	 */
	private String check="";
	private String reason="";
	private XcOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.activity_refundreason, null);
		try
		{
			// A failure here is only logged, and the view is still added below, so the screen
			// shows even if its listeners were never set.
			order= (XcOrder)getIntent().getSerializableExtra("order");
			initView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		fl_content.addView(view);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		ib_right.setVisibility(View.GONE);

		btn_title.setText("退款原因");
	}
	private void initView()
	{
		try
		{
			reason1=(FrameLayout)view.findViewById(R.id.reason1);
			reason1.setOnClickListener(this);
			reason2=(FrameLayout)view.findViewById(R.id.reason2);
			reason2.setOnClickListener(this);
			reason3=(FrameLayout)view.findViewById(R.id.reason3);
			reason3.setOnClickListener(this);
			reason4=(FrameLayout)view.findViewById(R.id.reason4);
			reason4.setOnClickListener(this);
			btncommit=(Button)view.findViewById(R.id.btn_commit);
			btncommit.setOnClickListener(this);
			btnquxiao=(Button)view.findViewById(R.id.btn_quxiao);
			btnquxiao.setOnClickListener(this);
			//对应的选中图片
			reason1xuanzhong=(ImageView)view.findViewById(R.id.reason1_xuanzhong);
			xuanzhongs.add(reason1xuanzhong);
			reason1weixuanzhong=(ImageView)view.findViewById(R.id.reason1_weixuanzhong);
			weixuanzhongs.add(reason1weixuanzhong);

			reason2xuanzhong=(ImageView)view.findViewById(R.id.reason2_xuanzhong);
			xuanzhongs.add(reason2xuanzhong);
			reason2weixuanzhong=(ImageView)view.findViewById(R.id.reason2_weixuanzhong);
			weixuanzhongs.add(reason2weixuanzhong);

			reason3xuanzhong=(ImageView)view.findViewById(R.id.reason3_xuanzhong);
			xuanzhongs.add(reason3xuanzhong);
			reason3weixuanzhong=(ImageView)view.findViewById(R.id.reason3_weixuanzhong);
			weixuanzhongs.add(reason3weixuanzhong);

			reason4xuanzhong=(ImageView)view.findViewById(R.id.reason4_xuanzhong);
			xuanzhongs.add(reason4xuanzhong);
			reason4weixuanzhong=(ImageView)view.findViewById(R.id.reason4_weixuanzhong);
			weixuanzhongs.add(reason4weixuanzhong);
			otherreason=(EditText)view.findViewById(R.id.otherreason);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			switch (v.getId())
			{
				case R.id.frameLayout:
					finish();
					break;

				// Tapping a selected reason clears it and check; tapping an unselected one selects
				// it, resets the other three through quxiaoxuanzhong and records its number in
				// check.
				case R.id.reason1:
					if(reason1xuanzhong.getVisibility()== View.VISIBLE)
					{
						reason1xuanzhong.setVisibility(View.INVISIBLE);
						reason1weixuanzhong.setVisibility(View.VISIBLE);
						check="";
					}
					else
					{
						reason1xuanzhong.setVisibility(View.VISIBLE);
						reason1weixuanzhong.setVisibility(View.INVISIBLE);
						quxiaoxuanzhong(0);
						check="1";
					}

					break;

				case R.id.reason2:
					if(reason2xuanzhong.getVisibility()== View.VISIBLE)
					{
						reason2xuanzhong.setVisibility(View.INVISIBLE);
						reason2weixuanzhong.setVisibility(View.VISIBLE);
						check="";
					}
					else
					{
						reason2xuanzhong.setVisibility(View.VISIBLE);
						reason2weixuanzhong.setVisibility(View.INVISIBLE);
						quxiaoxuanzhong(1);
						check="2";
					}
					break;

				case R.id.reason3:
					if(reason3xuanzhong.getVisibility()== View.VISIBLE)
					{
						reason3xuanzhong.setVisibility(View.INVISIBLE);
						reason3weixuanzhong.setVisibility(View.VISIBLE);
						check="";
					}
					else
					{
						reason3xuanzhong.setVisibility(View.VISIBLE);
						reason3weixuanzhong.setVisibility(View.INVISIBLE);
						quxiaoxuanzhong(2);
						check="3";
					}
					break;

				// The fourth reason also owns the text box: deselecting hides it, clears its text
				// and hides the keyboard when a view has focus, so old custom text is not
				// submitted later.
				case R.id.reason4:
					if(reason4xuanzhong.getVisibility()== View.VISIBLE)
					{
						reason4xuanzhong.setVisibility(View.INVISIBLE);
						reason4weixuanzhong.setVisibility(View.VISIBLE);
						otherreason.setVisibility(View.INVISIBLE);
						otherreason.setText("");
						InputMethodManager imm = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
						if(getCurrentFocus()!=null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						check="";
					}
					else
					{
						reason4xuanzhong.setVisibility(View.VISIBLE);
						reason4weixuanzhong.setVisibility(View.INVISIBLE);
						otherreason.setVisibility(View.VISIBLE);
						quxiaoxuanzhong(3);
						check="4";
					}
					break;

				// Submit sends whatever getreason returns, even when nothing is chosen, in which
				// case that is the default text.
				case R.id.btn_commit:
					reason = getreason();
					refundApplyForApp(order.getId(),reason);
					break;

				case R.id.btn_quxiao:
					finish();
					break;

				default:
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Shows the unselected image for every reason except index id; unless id is 3, the custom
	 * reason box is also hidden and emptied and the keyboard dismissed when something has focus.
	 * Example: id 1 resets reasons 1, 3 and 4 and hides the box.
	 */
	private void quxiaoxuanzhong(int id)
	{
		try
		{
			for(int i=0;i<4;i++)
			{
				if(i!=id)
				{
					xuanzhongs.get(i).setVisibility(View.INVISIBLE) ;
					weixuanzhongs.get(i).setVisibility(View.VISIBLE);
				}

			}
			if (id!=3)
			{
				otherreason.setVisibility(View.INVISIBLE);
				otherreason.setText("");
				if(getCurrentFocus()!=null)
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 拼接退款原因
     */
	public String getreason(){
		// Maps check to a fixed phrase for 1 to 3 or to the typed text for 4; an empty result,
		// from no choice or from reason 4 with an empty box, falls back to the default text.
		String reasonstr = "";
		if (this.check.contains("1")){
			reasonstr += "想换个时间";
		} else if(this.check.contains("2")){
			reasonstr += "后悔了，想换一家";
		}else if(this.check.contains("3")){
			reasonstr += "信息有误，需要修改下";
		}else if(this.check.contains("4")){
			reasonstr += this.otherreason.getText().toString();
		}
		if(reasonstr.length()<=0){
			reasonstr = "未提供退款原因!" ;
		}
		return reasonstr;
	}

	/**
	 * 申请退款
     */
	private void refundApplyForApp(final int orderid,final String reason){
		// Sends orderId and reason as a GET query. The reply is read as a ReturnMessage, and code
		// "0" counts as success; any other code shows the server's message and leaves the screen
		// open.
		try{
			// 请求体
			AsyncHttpClient httpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("orderId", "" + orderid);
			params.put("reason", reason);

			loadstr = new Loading(this);
			loadstr.p();

			// 通过get请求获取数据
			httpClient
					.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/refundApplyForApp", params,
							new TextHttpResponseHandler() {
								@Override
								public void onFailure(int i, Header[] headers,
													  String responseString, Throwable throwable) {
									Log.e("getMoneyBackForOrder",
											LogUtil.getLineInfo()
													+ "*****onFailure*****"
													+ responseString);
									String errMsg = LogUtil.getLineInfo()
											+ "*****onFailure*****getMoneyBackForOrderForApp(申请退款失败)";
									System.out.println(errMsg)  ;
									Toast.makeText(RefundreasonActivity.this, "申请退款失败", Toast.LENGTH_SHORT).show();
									loadstr.v();
								}

								@Override
								public void onSuccess(int i, Header[] headers,
													  String responseString) {

									ReturnMessage jmsg = JsonUtil.parseObject(responseString, ReturnMessage.class);
									if (jmsg.getCode().equals("0")){
										// On success the same reply is parsed a second time, into
										// an XcOrder.
										XcOrder crtOrder = XicheServiceUtil.createOrderForApp(responseString);
										Intent orderintent = new Intent(RefundreasonActivity.this, OrderinfoActivity.class);
										orderintent.putExtra("item", crtOrder);
										// The intent's target class is not started; setResult only
										// uses the intent to carry the order under "item" back to
										// the caller.
										setResult(1, orderintent);
										finish();
									}else{
										Toast.makeText(RefundreasonActivity.this, jmsg.getMessage(), Toast.LENGTH_SHORT).show();
									}
									// Runs after both branches, including after finish.
									loadstr.v();
								}
							});
		}catch (Exception e){
			// Catches only errors raised while building and sending the request; the callbacks run
			// later, outside this block.
			e.printStackTrace();
			loadstr.v();
		}
	}
}
