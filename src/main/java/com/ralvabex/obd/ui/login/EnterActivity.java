/*
 * Logs a user in and keeps the login in SharedPreferences. At start it registers with XG push and
 * stores the returned token as "ucode". If the launching Intent carries an "id", or the "login"
 * preferences already hold a name, it goes straight to Main. Otherwise releasing the login button
 * posts account, password and ucode to the server. A parsed Customer is saved to "login", and it
 * is also added to a Base64-encoded serialized list in "logins" when the checkbox flag is 1. The
 * back button and the back key start the home screen instead of finishing this activity.
 */
package com.ralvabex.obd.ui.login;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.ui.interfaces.Main;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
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

import org.apache.http.Header;

public class EnterActivity extends ActionBarActivity {

	private ImageButton imageButton;
	private EditText user, pass;
	private Button login;
	private TextView register, view;
	private CheckBox cb;
	// 选择性的type
	private int type = 1;
	/**
	 * One client and one params object are reused across logins. Each login1 call overwrites the
	 * same three keys.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	private RequestParams params = new RequestParams();
	private Customer entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter);
		getSupportActionBar().hide();
		try {
			// The token is stored only on success. onFail does nothing, so login1 may read ucode
			// as null.
			XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {

				@Override
				public void onSuccess(Object arg0, int arg1) {
					try {
						SharedPreferences sp = getSharedPreferences("ucode", MODE_PRIVATE);
						Editor editor = sp.edit();
						editor.putString("ucode", arg0.toString());
						editor.commit();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				@Override
				public void onFail(Object arg0, int arg1, String arg2) {

				}
			});
			// 帐户
			user = (EditText) findViewById(R.id.phone);
			// 密码
			pass = (EditText) findViewById(R.id.password);
			// 登录
			login = (Button) findViewById(R.id.button);
			// 密码选择框
			cb = (CheckBox) findViewById(R.id.checkBox);
			// 返回键
			imageButton = (ImageButton) findViewById(R.id.back);
			// 注册
			register = (TextView) findViewById(R.id.register);
			// 忘记密码
			view = (TextView) findViewById(R.id.forget);

			/** 选择框的监听 */
			cb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					/** 判断该选择框是否被选择 */
					boolean a = cb.isChecked();
					// type mirrors the checkbox: 1 when checked, 0 when not. It starts at 1, so
					// the user list is saved even if the box is never clicked.
					if (a)// 对type的运行进行记录
					{
						type = 1;
					} else {
						type = 0;
					}
				}
			});
			// 获取传过来的姓名，ID，绑定状态
			Intent it1 = getIntent();
			String name = it1.getStringExtra("name");
			String id = it1.getStringExtra("id");
			String bindstatus = it1.getStringExtra("bindstatus");
			// 获取上个activity传过来的用户名
			String username = it1.getStringExtra("username");
			if (username != null) {
				user.setText(username);
			}
			// 当id不为空的时候，将name、id插入到内存中
			if (id != null) {
				// This path trusts the Intent extras without a server call. This activity is not
				// finished, so it stays beneath Main.
				insertUserNameToMemory(EnterActivity.this, name, id, bindstatus);
				Intent it = new Intent(EnterActivity.this, Main.class);
				// 跳转页面
				startActivity(it);
			}
			// 如果内存中有用户名直接跳转
			else if (getUserName(this) != null) {
				// getUserName reads the "name" that an earlier successful login stored in "login".
				Intent it = new Intent(this, Main.class);
				// 跳转页面
				startActivity(it);
			}

			/** 登录按钮的 单击事件 */
			login.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						login.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.cicle_back);
						login.setTextColor(Color.WHITE);
						login1();
					}

					// Consuming the touch means login1 runs on every ACTION_UP, wherever the
					// finger was lifted.
					return true;
				}
			});
			// 找回密码
			zhaohuiMM();
			// 注册
			zhuce();
			//// 返回手机
			Back();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a login request only when both fields are non-empty. The result arrives asynchronously
	 * in the handler callbacks.
	 */
	private void login1() {
		boolean a = TextUtils.isEmpty(user.getText().toString());
		boolean b = TextUtils.isEmpty(pass.getText().toString());
		if (!a && !b) {
			SharedPreferences sp = getSharedPreferences("ucode", MODE_PRIVATE);
			final String ucode = sp.getString("ucode", null);
			params.put("account", user.getText().toString());
			params.put("password", pass.getText().toString());
			params.put("ucode", ucode);
			// The request URL is Const.SERVER followed by the login path.
			httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/customer/forApp/userLoginForApp", params,
					new TextHttpResponseHandler() {

						@Override
						public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
							Toast.makeText(EnterActivity.this, "网络异常请稍后再试!", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(int arg0, Header[] arg1, String arg2) {
							// A null body shows nothing to the user.
							if (arg2 != null) {

								try {
									// A null Customer means the credentials were rejected. Any
									// exception here, including a null cus_id, shows the generic
									// failure toast.
									entity = JsonUtil.user(arg2);
									if (entity != null) {
										// The name stored is the account text the user typed, not
										// a name from the server.
										insertUserNameToMemory(EnterActivity.this, user.getText().toString(),
												entity.getCus_id().toString(), entity.getBindstatus());
										// 登錄成功插入用戶名到內存
										Intent it = new Intent(EnterActivity.this, Main.class);
										if (type == 1) {
											// 插入用戶名到內存
											insertUsersNameToMemory(EnterActivity.this, entity);
										}
										// The password field is cleared before Main starts, so it
										// is empty if the user comes back.
										pass.setText("");
										startActivity(it);
									} else {
										Toast.makeText(getApplicationContext(), "用户名或密码错误!!", Toast.LENGTH_SHORT)
												.show();
									}
								} catch (Exception dd) {
									Toast.makeText(getApplicationContext(), "登陆失败!", Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
		} else {
			Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_SHORT).show();

		}
	}

	/** 登录按钮 */
	private void Login(final String a, final String b) {

		// Replaces the login touch listener with one that compares the fields locally against a
		// and b.
		try {
			login.setOnTouchListener(new OnTouchListener() {

				@SuppressWarnings("deprecation")
				public boolean onTouch(View v, MotionEvent event) {
					/** 监听登录按钮的 单击事件 */
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundResource(R.drawable.downa);
						login.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundResource(R.drawable.cicle_back);
						login.setTextColor(Color.WHITE);
						if (a.equals(user.getText().toString()) && b.equals(pass.getText().toString())) {
							Toast.makeText(EnterActivity.this, "登录成功！", Toast.LENGTH_SHORT).show();
							Intent it = new Intent(EnterActivity.this, Main.class);
							startActivity(it);
						} else {
							Toast.makeText(EnterActivity.this, user.getText() + "登录失败！！", Toast.LENGTH_SHORT).show();
						}
					}
					// Returning false lets the button's own touch handling continue.
					return false;
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/** 返回键 */
	private void Back() {

		/** 监听返回按钮 */
		imageButton.setOnClickListener(new OnClickListener() {

			// Resolves the default home activity and starts it, which sends the app to the
			// background without finishing this screen.
			public void onClick(View v) {
				PackageManager pm = getPackageManager();
				ResolveInfo homeInfo = pm.resolveActivity(
						new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
				ActivityInfo ai = homeInfo.activityInfo;
				Intent startIntent = new Intent(Intent.ACTION_MAIN);
				startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
				startActivitySafely(startIntent);
			}
		});
	}

	/** 注册 */
	private void zhuce() {
		/** 注册跳转 */
		register.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent it = new Intent(EnterActivity.this, RegisteredActivity.class);
				startActivity(it);
			}
		});
	}

	/** 找回密码 */
	private void zhaohuiMM() {
		try {
			/** 找回密码 */
			view.setOnTouchListener(new OnTouchListener() {

				// Only recolours the text while it is pressed. Returning false lets the click
				// listener below still fire.
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						view.setTextColor(Color.rgb(255, 67, 89));
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						view.setTextColor(Color.BLACK);
					}
					return false;
				}
			});
			view.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent it = new Intent(EnterActivity.this, Retrieve_password.class);
					startActivity(it);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 为用户设备存入用户信息列表
	 * 
	 * @param context
	 * @param entity
	 */
	private void insertUsersNameToMemory(Context context, Customer entity) {
		// Reads the "customers" string from "logins", Base64-decodes it and deserializes a
		// List<Customer>. An entry with the same cus_id is removed and the new entity appended, so
		// the latest login ends up last. Otherwise the entity is appended. The list is then
		// re-serialized and re-encoded.
		try {
			SharedPreferences sp = context.getSharedPreferences("logins", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			// 获取名称为Customers的内存块
			String entitystr = sp.getString("customers", "");
			// 判断内存块是还存在
			if (!entitystr.equals("")) {
				// 将名称为customers的数据获取，用于添加新的数据
				byte[] base64 = Base64.decode(entitystr.getBytes());
				ByteArrayInputStream bais = new ByteArrayInputStream(base64);
				ObjectInputStream bis;
				try {
					bis = new ObjectInputStream(bais);
					try {
						@SuppressWarnings("unchecked")
						List<Customer> entitys = (List<Customer>) bis.readObject();
						boolean isbool = true;
						// 如果内存块中存在当前登录的用户将内存中的用户移除，将最新的登陆用户穿入到内存中
						for (int i = 0; i < entitys.size(); i++) {
							Customer customertemp = entitys.get(i);
							if (customertemp.getCus_id().equals(entity.getCus_id())) {
								entitys.remove(i);
								entitys.add(entity);
								isbool = false;
							}
						}
						if (isbool) {
							entitys.add(entity);
						}
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						ObjectOutputStream oos = new ObjectOutputStream(baos);
						oos.writeObject(entitys);

						String customerBase64 = new String(Base64.encode(baos.toByteArray()));
						// This clears every key in "logins" before writing "customers" back.
						editor.clear();
						editor.putString("customers", customerBase64);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(EnterActivity.this, "请在系统应用管理清理内存后重试!", Toast.LENGTH_SHORT).show();
					}
				} catch (StreamCorruptedException e) {
					e.printStackTrace();
					List<Customer> entitys = new ArrayList<Customer>();
					entitys.add(entity);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					ObjectOutputStream oos = new ObjectOutputStream(baos);
					oos.writeObject(entitys);
					editor.putString("customers", new String(Base64.encode(baos.toByteArray())));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 如果内存块不存在，将当前用户的信息穿入到内存块中
			else {
				// 生成一个新的Customer的集合用于存放用户信息
				List<Customer> entitys = new ArrayList<Customer>();
				entitys.add(entity);

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(entitys);
				// Base64编码
				String customerBase64 = new String(Base64.encode(baos.toByteArray()));
				editor.putString("customers", customerBase64);

			}
			// commit writes synchronously on the calling thread.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 将登陆成功的用户信息存入到内存中
	 * 
	 * @param cus_id
	 */
	private void insertUserNameToMemory(Context context, String user, String cus_id, String bindstatus) {
		// Saves the keys "name", "id" and "bindstatus" to "login". getUserName later reads "name"
		// to skip this screen.
		try {
			SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putString("name", user);
			editor.putString("id", cus_id);
			editor.putString("bindstatus", bindstatus);
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 获取内存中的用户名
	 */
	private String getUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		String telNum = sp.getString("name", null);
		return telNum;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onActivityStoped in onPause to report this activity's visibility to XG push.
		XGPushManager.onActivityStarted(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	/** 返回键回到桌面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The home activity is resolved on every key press, before the key code is checked.
		PackageManager pm = getPackageManager();
		ResolveInfo homeInfo = pm.resolveActivity(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityInfo ai = homeInfo.activityInfo;
			Intent startIntent = new Intent(Intent.ACTION_MAIN);
			startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
			startActivitySafely(startIntent);
			// Returning true consumes the back key, so this activity is not finished.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void startActivitySafely(Intent intent) {
		// NEW_TASK lets the home activity start in its own task. Launch failures show a toast with
		// the text "null" instead of crashing.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(EnterActivity.this, "null", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(EnterActivity.this, "null", Toast.LENGTH_SHORT).show();
		}
	}

}
