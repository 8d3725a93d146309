/*
 * Logs a customer in through the server's userLoginForApp endpoint and opens MaintabActivity on
 * success. The login button, the "account"/"password" extras, auto login when "tag" is "1", and
 * credentials returned from RegisteredActivity all post account, password and the push "ucode"
 * with return type 0, and getData handles the reply. The ucode reaches the "ucode" preferences
 * only through the push registration callback, and TimeCounts polls for it when a button login
 * finds none. On success, name, id and bind status go to "login" preferences, and the customer
 * with password is appended to a serialized Base64 list in "logins", which auto login reads back.
 */
package com.ralvabex.obd.activity.login;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.db.ChatMsgDao;
import com.ralvabex.obd.carwash.db.SessionDao;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.utils.JsonUtil;
import com.ralvabex.obd.utils.LoadHttpUtils;
import com.ralvabex.obd.utils.Loading;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import it.sauronsoftware.base64.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import com.ralvabex.obd.utils.Const;
import com.ralvabex.obd.utils.XmppUtil;

public class EnterActivity extends BaseActivity implements
		LoadHttpUtils.GetListener {
	private EditText user, pass;
	private Button login;
	private TextView forget;
	private String name;
	private int type = 1;
	private String id;
	private Intent intent = null;
	private String username;
	private TimeCounts timeCount;
	private Loading loadStr;
	/**
	 * Created with this activity as listener, so every server reply arrives in getData.
	 */
	LoadHttpUtils loadHttpUtil = new LoadHttpUtils(this);
	private Customer customer;
	private String bindstatus;
	private SessionDao sessionDao;
	private ChatMsgDao chatMsgDao;
	/**
	 * Set once TimeCounts has started a login, which stops onFinish from showing the missing-ucode
	 * toast.
	 */
	private boolean isBool = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = View.inflate(this, R.layout.activity_enter, null);
		chatMsgDao = new ChatMsgDao(this);
		sessionDao = new SessionDao(this);
		loadStr = new Loading(this);
		// 4000 ms in total at a 2000 ms interval, so onTick checks for a ucode about twice, near
		// the start and near 2 s, before onFinish runs at 4 s.
		timeCount = new TimeCounts(4000, 2000);
		// Registration starts as soon as the screen opens; its success callback stores the ucode
		// that every login request sends.
		registerPush();

		user = (EditText) v.findViewById(R.id.phone);
		pass = (EditText) v.findViewById(R.id.password);
		login = (Button) v.findViewById(R.id.button);
		forget = (TextView) v.findViewById(R.id.forget);
		fl_content.addView(v);
		username = getIntent().getStringExtra("username");
		if (username != null)
			user.setText(username);
		// Runs before the auto-login check, so a launch with both an "account" extra and "tag" "1"
		// sends two login posts.
		qieHuanLogin();

		String autoLogin = getIntent().getStringExtra("tag");

		// The constant-first comparison also handles a missing "tag" extra.
		if ("1".equals(autoLogin)) {
			autoLogin(this);
		}

		login.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.downa);
					login.setTextColor(Color.BLACK);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.cicle_back);
					login.setTextColor(Color.WHITE);
					login1();
				}
				// Returning true consumes the events, so login1 is triggered from ACTION_UP here
				// rather than from a click listener.
				return true;
			}
		});
		retrievePassword();
		regist();
	}

	/**
	 * 切换账号直接登录
	 */
	private void qieHuanLogin() {
		intent = getIntent();
		String account = intent.getStringExtra("account");
		String passowrd = intent.getStringExtra("password");
		SharedPreferences shared = getSharedPreferences("ucode",
				Context.MODE_PRIVATE);
		String ucode = shared.getString("ucode", null);
		// Only an "account" extra triggers this login. The password comes from the "password"
		// extra and is not put into the password field, so getData sees that field empty and does
		// not add this customer to "logins". The ucode is sent as read, even if registration has
		// not stored one yet.
		if (account != null) {
			user.setText(account);
			RequestParams rp = new RequestParams();
			rp.addQueryStringParameter("account", account);
			rp.addQueryStringParameter("password", passowrd);
			rp.addQueryStringParameter("ucode", ucode);
			loadHttpUtil.SetIsDispToast(false);
			loadHttpUtil.Post(Const.SERVER+"/ddycx/customer/forApp/userLoginForApp",
					rp, 0);
		}
	}

	private void registerPush() {
		// onSuccess stores data.toString() as the ucode, and commit writes it synchronously so
		// later reads in login1 or onTick see it. onFail does nothing, which is why onTick calls
		// this again.
		XGPushManager.registerPush(this.getApplicationContext(),
				new XGIOperateCallback() {
					@Override
					public void onSuccess(Object data, int flag) {
						try {
							// 保存Ucode
							SharedPreferences mySharedPreferences = getSharedPreferences(
									"ucode", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = mySharedPreferences
									.edit();
							editor.putString("ucode", data.toString());
							editor.commit();
						} catch (Exception e) {
							System.out.println(e);
						}
					}

					@Override
					public void onFail(Object data, int errCode, String msg) {
					}
				});
	}

	/**
	 * Posts the current field texts. Both callers, login1 and onTick, call it only after finding a
	 * stored ucode.
	 */
	private void startlogin() {
		SharedPreferences shared = getSharedPreferences("ucode",
				Context.MODE_PRIVATE);
		String ucode = shared.getString("ucode", null);
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("account", user.getText().toString());
		rp.addQueryStringParameter("password", pass.getText().toString());
		rp.addQueryStringParameter("ucode", ucode);
		loadHttpUtil.SetIsDispToast(false);
		loadHttpUtil.Post(Const.SERVER+"/ddycx/customer/forApp/userLoginForApp", rp,
				0);
	}

	@Override
	public void getData(String Data, int ReturnType) {
		// An empty or null reply shows the wrong-credentials toast. Return type 0 is the only one
		// handled.
		if (!TextUtils.isEmpty(Data)) {
			switch (ReturnType) {
			case 0:
				try {
					if (!Data.equals("")) {
						// A reply that parses to null gets the same toast. Parse failures, or a
						// null cus_id in toString below, end in the catch with the account-error
						// toast.
						customer = JsonUtil.parseObject(Data, Customer.class);
						if (customer != null) {
							// 保存Name
							insertUserNameToMemory(EnterActivity.this, user
									.getText().toString(), customer.getCus_id()
									.toString(), customer.getBindstatus());
							// 以该账号连上聊天服务器, 收商家消息
							XmppUtil.connect(getApplicationContext(), user.getText().toString());
							// Only a non-empty password field saves the customer, with that
							// password set, to the list autoLogin uses. The field is cleared
							// before the main screen starts.
							if (!TextUtils.isEmpty(pass.getText().toString())) {
								customer.setPassword(pass.getText().toString());
								insertUsersNameToMemory(this, customer);
							}
							Intent intent = new Intent(EnterActivity.this,
									MaintabActivity.class);
							pass.setText("");
							startActivity(intent);
						} else {
							Toast.makeText(getApplicationContext(),
									"用户名或密码错误!", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "用户名或密码错误!",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "账户异常,请稍后再试!",
							Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		} else {
			Toast.makeText(getApplicationContext(), "用户名或密码错误!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Both fields must be non-empty. With no ucode yet, the loading indicator shows and TimeCounts
	 * polls; otherwise the login is posted at once.
	 */
	private void login1() {
		boolean a = TextUtils.isEmpty(user.getText().toString());
		boolean b = TextUtils.isEmpty(pass.getText().toString());
		if (a || b) {
			Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			try {
				SharedPreferences shared = getSharedPreferences("ucode",
						Context.MODE_PRIVATE);
				String ucode = shared.getString("ucode", null);
				if (ucode == null) {
					loadStr.p();
					timeCount.start();
				} else {
					startlogin();
				}
			} catch (Exception e) {
				loadStr.v();
				Toast.makeText(getApplicationContext(), "登录失败!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void Login(final String a, final String b) {
		login.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.downa);
					login.setTextColor(Color.BLACK);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.cicle_back);
					login.setTextColor(Color.WHITE);
					if (a.equals(user.getText().toString())
							&& b.equals(pass.getText().toString())) {
						Toast.makeText(EnterActivity.this, "登录成功！",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(EnterActivity.this,
								MaintabActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(EnterActivity.this,
								user.getText() + "登录失败！！", Toast.LENGTH_SHORT)
								.show();
					}
				}
				return false;
			}
		});
	}

	private void regist() {
		ib_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EnterActivity.this,
						RegisteredActivity.class);
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			String phone = data.getExtras().getString("phone");
			String password = data.getExtras().getString("password");
			user.setText(phone);
			pass.setText(password);
			SharedPreferences shared = getSharedPreferences("ucode",
					Context.MODE_PRIVATE);
			String ucode = shared.getString("ucode", null);
			RequestParams rp = new RequestParams();
			rp.addQueryStringParameter("account", phone);
			rp.addQueryStringParameter("password", password);
			rp.addQueryStringParameter("ucode", ucode);
			loadHttpUtil.SetIsDispToast(false);
			loadHttpUtil.Post(Const.SERVER+"/ddycx/customer/forApp/userLoginForApp",
					rp, 0);
		}
	}

	private void retrievePassword() {
		forget.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					forget.setTextColor(0xFFFF4359);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					forget.setTextColor(Color.BLACK);
				}
				return false;
			}
		});
		forget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EnterActivity.this,
						RetrievePassword.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 保存分享首选项登录用户信息
	 */
	private void insertUsersNameToMemory(Context context, Customer entityz) {
		// "logins" holds one Java-serialized List<Customer> as Base64 text under "customers". A
		// stored entry with the same cus_id is removed and the new one appended at the end, so the
		// last element is the most recent login, which autoLogin picks.
		SharedPreferences sp = context.getSharedPreferences("logins",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String entitystr = sp.getString("customers", "");
		if (!entitystr.equals("")) {
			byte[] base64 = Base64.decode(entitystr.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64);
			ObjectInputStream bis;
			try {
				bis = new ObjectInputStream(bais);
				List<Customer> entitys;
				try {
					entitys = (List<Customer>) bis.readObject();
					boolean isbool = true;
					for (int i = 0; i < entitys.size(); i++) {
						Customer customertemp = entitys.get(i);
						if (customertemp.getCus_id().equals(entityz.getCus_id())) {
							entitys.remove(i);
							entitys.add(entityz);
							isbool = false;
						}
					}
					if (isbool) {
						entitys.add(entityz);
					}
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					ObjectOutputStream oos = new ObjectOutputStream(baos);
					oos.writeObject(entitys);
					String customerBase64 = new String(Base64.encode(baos
							.toByteArray()));
					// clear() drops every key in "logins" before the merged list is written back
					// in the same commit.
					editor.clear();
					editor.putString("customers", customerBase64);
					baos.close();
				} catch (ClassNotFoundException e) {
					System.out.println(e);
					Toast.makeText(this, "请在系统应用管理清理内存后重试!",
							Toast.LENGTH_SHORT).show();
				}
			} catch (StreamCorruptedException e) {
				System.out.println(e);
				editor.putString("customers", newCustomerList(entityz));
			} catch (IOException e) {
				System.out.println(e);
				editor.putString("customers", newCustomerList(entityz));
			}
		} else {
			editor.putString("customers", newCustomerList(entityz));
		}
		editor.commit();
	}

	/**
	 * Serializes a list holding only entityz. Closing oos flushes its buffer before toByteArray,
	 * so the Base64 text covers the whole stream.
	 */
	private String newCustomerList(Customer entityz) {
		List<Customer> entitys = new ArrayList<Customer>();
		entitys.add(entityz);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(entitys);
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(Base64.encode(baos.toByteArray()));
	}

	/**
	 * 保存分享首选项
	 */
	private void insertUserNameToMemory(Context context, String name, String id,
			String bindstatus) {
		// Uses the "login" preferences, separate from "logins", and overwrites the current account
		// name, cus_id and bindstatus on each successful login.
		SharedPreferences sp = context.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("name", name);
		editor.putString("id", id);
		editor.putString("bindstatus", bindstatus);
		editor.commit();
	}

	/**
	 * Logs in again with the last stored customer's login_name and saved password. With nothing
	 * stored, the empty decoded array makes the ObjectInputStream constructor throw, so the
	 * exception is only printed and no request is sent.
	 */
	private void autoLogin(Context context) {
		SharedPreferences sp = context.getSharedPreferences("logins",
				Context.MODE_PRIVATE);
		String entitystr = sp.getString("customers", "");
		byte[] base64 = Base64.decode(entitystr.getBytes());
		ByteArrayInputStream bais = new ByteArrayInputStream(base64);
		ObjectInputStream bis;
		try {
			bis = new ObjectInputStream(bais);
			List<Customer> entitys = (List<Customer>) bis.readObject();
			if (entitys.size() != 0) {
				Customer customer = entitys.get(entitys.size() - 1);
				SharedPreferences shared = getSharedPreferences("ucode",
						Context.MODE_PRIVATE);
				String ucode = shared.getString("ucode", null);
				RequestParams rp = new RequestParams();
				rp.addQueryStringParameter("account", customer.getLogin_name());
				rp.addQueryStringParameter("password", customer.getPassword());
				rp.addQueryStringParameter("ucode", ucode);
				loadHttpUtil.SetIsDispToast(false);
				loadHttpUtil.Post(Const.SERVER+"/ddycx/customer/forApp/userLoginForApp",
						rp, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Polls for a push ucode after login1 finds none, then either starts the login or reports that
	 * no ucode was obtained.
	 */
	class TimeCounts extends CountDownTimer {
		public TimeCounts(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			try {
				if (!isBool) {
					loadStr.v();
					Toast.makeText(EnterActivity.this, "手机唯一码获取不到,请检查权限设置!",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				loadStr.v();
				Toast.makeText(getApplicationContext(), "登录失败!",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			try {
				loadStr.v();
				SharedPreferences shared = getSharedPreferences("ucode",
						Context.MODE_PRIVATE);
				String ucode = shared.getString("ucode", null);
				if (ucode != null) {
					loadStr.v();
					// 登录
					startlogin();
					timeCount.cancel();
					isBool = true;
				} else {
					registerPush();
					loadStr.p();
				}
			} catch (Exception e) {
				loadStr.v();
				Toast.makeText(getApplicationContext(), "登录失败!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onActivityStoped in onPause so the push manager sees this screen's
		// visibility.
		XGPushManager.onActivityStarted(this);
		rl_nav.setVisibility(View.VISIBLE);
		ib_back.setVisibility(View.GONE);
		ib_right.setVisibility(View.VISIBLE);
		ib_right.setText("注册");
		// Rebinds the right button to the registration screen with request code 1 on each resume,
		// the same target regist sets, so its result arrives in onActivityResult.
		ib_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(EnterActivity.this, RegisteredActivity.class), 1);
			}
		});
		btn_title.setText("登录");
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	/**
	 * 按返回键时回到桌面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back starts the activity that resolves for ACTION_MAIN with CATEGORY_HOME, so the home
		// screen appears and this screen stays in its task. Every other key goes to the default
		// handling.
		PackageManager pm = getPackageManager();
		ResolveInfo homeInfo = pm.resolveActivity(new Intent(
				Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityInfo currentInfo = homeInfo.activityInfo;
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName topActivity = new ComponentName(
					currentInfo.packageName, currentInfo.name);
			homeIntent.setComponent(topActivity);
			startActivitySafely(homeIntent);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK. If the activity is missing or not permitted, the user sees a
	 * short toast and the app does not crash.
	 */
	private void startActivitySafely(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(EnterActivity.this, "null", Toast.LENGTH_SHORT)
					.show();
		} catch (SecurityException e) {
			Toast.makeText(EnterActivity.this, "null", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
