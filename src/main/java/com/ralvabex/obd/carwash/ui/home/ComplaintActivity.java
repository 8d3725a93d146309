/*
 * Collects a complaint or suggestion text and a phone number and posts them, with the customer id
 * from MapApp, to the server's complainForApp endpoint. onClick validates the form, complainForApp
 * sends it through the shared LoadHttpUtils with return type 0, and getData receives the reply. A
 * non-empty reply opens DialogActivity, and when that dialog returns, onActivityResult closes this
 * screen. An empty reply shows a toast, logs, and sends a stored error string through the handler.
 */
package com.ralvabex.obd.carwash.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.ui.main.DialogActivity;
import com.ralvabex.obd.entity.ReturnMessage;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.lidroid.xutils.http.RequestParams;

public class ComplaintActivity extends BaseActivity implements
		View.OnClickListener, LoadHttpUtils.GetListener {
	private Button btn;
	private EditText et, et1;
	private String errMsg = "";
	private ActionBarActivity activity = null;
	/**
	 * Built with this activity as its listener, so Post results come back through getData; the
	 * number passed to Post returns there as returnType and selects the branch.
	 */
	LoadHttpUtils lhttputil = new LoadHttpUtils(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the inherited navigation bar always shows the back button and
		// this screen's title and hides the right button.
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.VISIBLE);
		btn_title.setText("投诉建议");
		ib_right.setVisibility(View.GONE);
	}

	private void initView() {
		try {
			activity = this;
			// The form is inflated unattached and then added to the inherited content frame, so
			// its views are looked up on the inflated view rather than on the activity.
			View view = View.inflate(this,
					R.layout.activity_complaints_, null);
			btn = (Button) view.findViewById(R.id.tijiao);
			et = (EditText) view.findViewById(R.id.xiche_suggest);
			et1 = (EditText) view.findViewById(R.id.xiche_suggest_phone);
			fl_content.addView(view);
			btn.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void complainForApp() {
		getSharedPreferences("ucode", Context.MODE_PRIVATE);
		RequestParams params = new RequestParams();
		// onClick has already checked that both fields are non-empty before this runs; the 0
		// passed to Post comes back as returnType 0 in getData.
		params.addQueryStringParameter("content", et.getText().toString());
		params.addQueryStringParameter("phone", et1.getText().toString());
		params.addQueryStringParameter("customerId",MapApp.getCustomId());
		lhttputil.SetIsDispToast(true);
		lhttputil.Post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/complainForApp", params, 0);
	}
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				System.out.println(errMsg);

				break;
			case -100:
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT)
						.show();
				break;

			}
		};

	};
	@Override
	public void getData(String result, int returnType) {
		if (!TextUtils.isEmpty(result)) {
			// Only return type 0 is handled; the dialog is opened with request code 1, but
			// onActivityResult finishes this screen for any request code or result.
			switch (returnType) {
			case 0:
				ReturnMessage rmsg = JsonUtil.parseObject(result,
						ReturnMessage.class);
				Intent dialogintent = new Intent(ComplaintActivity.this,
						DialogActivity.class);
				this.startActivityForResult(dialogintent, 1);

			default:
				break;
			}
		} else {
			Toast.makeText(ComplaintActivity.this, "complainForApp网络错误！！",
					Toast.LENGTH_SHORT).show();
			Log.e("complainForApp",
					LogUtil.getLineInfo() + "*****onFailure*****" + result);
			// errMsg is set before message 1 is sent, so the handler prints this text.
			errMsg = LogUtil.getLineInfo()
					+ "*****onFailure*****complainForApp";
			handler.sendEmptyMessage(1);
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tijiao:

			if (et.getText().toString().equals("")
					|| et1.getText().toString().equals("")) {
				Toast.makeText(ComplaintActivity.this, "内容或电话不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				complainForApp();
			}
			break;

		default:
			break;
		}

	}
}
