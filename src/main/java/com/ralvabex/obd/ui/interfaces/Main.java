/*
 * Serves as the app's home menu: onCreate looks up the feature buttons and attaches a click
 * listener to each. Five of these listeners read "bindstatus" from the "login" preferences and
 * open their screen only when it is "1"; otherwise they show a dialog that leads to BindNumber.
 * The space and news buttons open their screens without that check. A background thread fetches
 * update info and posts to handler1, which on the main thread shows an upgrade dialog whose
 * confirm button starts a download with a progress dialog. The on-screen back button logs out,
 * while the hardware back key sends the user to the launcher.
 */
package com.ralvabex.obd.ui.interfaces;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.amaplocation.LocationActivity;
import com.ralvabex.obd.activity.carstatistics.Car_StatisticsActivity;
import com.ralvabex.obd.activity.interfaces.BindNumber;
import com.ralvabex.obd.activity.interfaces.ImageLoaderUtil;
import com.ralvabex.obd.activity.interfaces.UpdateInfo;
import com.ralvabex.obd.activity.interfaces.UpdateInfoService;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.activity.newsconsult.NewConsultActivity;
import com.ralvabex.obd.activity.newsremind.SystemMessageActivity;
import com.ralvabex.obd.activity.ownerserve.MasterServrActivity;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.entity.CustomerNewsPicVO;
import com.ralvabex.obd.ui.fours.Four_SActivity;
import com.ralvabex.obd.ui.ownerspace.Master_Space_Activity;
import com.ralvabex.obd.utils.MapApp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

/**
 * The fields info and updateInfoService are filled on the update thread and are read later on the
 * main thread through handler1.
 */
public class Main extends ActionBarActivity {
	private ProgressDialog progressDialog;
	private TextView banben;
	/** 应用信息，包括下载路径，版本号，描述等等 */
	private UpdateInfo info;
	/** 更新信息业务类 */
	private UpdateInfoService updateInfoService;
	private Button details;
	private ImageButton guanyu4s;
	private ImageButton zhuangtai;
	private ImageButton kongjian;
	private ImageButton fuwu;
	private ImageButton xiaoxi;
	private ImageButton gps;
	private ImageButton xinwen;
	LinearLayout ovlayout;
	private Button imageButton;
	private Customer customer; // 封装返回客户的数据
	private Activity act;
	private List<View> list;
	private ImageLoaderUtil mLoaderUtil;
	private List<CustomerNewsPicVO> piclist;
	private AsyncHttpClient httpClient = new AsyncHttpClient(); // 网络组建
	private RequestParams params = new RequestParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed and the rest of onCreate is skipped, so buttons
		// after the failing step are left without listeners.
		try {
			setContentView(R.layout.activity_main);
			getSupportActionBar().hide();
			act = this;
			mLoaderUtil = new ImageLoaderUtil(this);
			// 返回键
			imageButton = (Button) findViewById(R.id.back);
			// 车况统计按钮
			zhuangtai = (ImageButton) findViewById(R.id.statistics);
			// gps轨迹按钮
			gps = (ImageButton) findViewById(R.id.gps);
			// 关于4s店按钮
			guanyu4s = (ImageButton) findViewById(R.id.guanyu4S);
			guanyu4s.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						SharedPreferences preferences = getSharedPreferences(
								"login", Context.MODE_PRIVATE);
						String linkstatus = preferences.getString(
								"bindstatus", "");
						// The default "" makes a missing key count as unbound, and only the exact
						// string "1" opens Four_SActivity; a value such as "0" or "true" leads to
						// the binding dialog.
						if (linkstatus.equals("1")) {
							Intent it = new Intent(Main.this,
									Four_SActivity.class);
							startActivity(it);
						} else {
							gotobindnumber();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			// 消息按钮
			xiaoxi = (ImageButton) findViewById(R.id.message);
			// 版本号显示
			banben = (TextView) findViewById(R.id.banben);
			// 空间按钮
			kongjian = (ImageButton) findViewById(R.id.maincontent);
			// 新闻咨询
			xinwen = (ImageButton) findViewById(R.id.xinwen);
			// 服务
			fuwu = (ImageButton) findViewById(R.id.serve);

			// 调用方法
			Message();
			// These registrations need the findViewById results above; if called earlier, each
			// would throw on a null field and the outer catch would swallow it.
			Back();
			Statistics();
			Gps();
			Maincontent();
			Serve();
			// 检查更新
			checkUpdate();
			try {
				// getVersionName declares throws Exception, so it has its own try; a failure here
				// still lets the news listener below be set.
				banben.setText("当前版本  " + getVersionName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 新闻咨询
			xinwen.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(Main.this,
							NewConsultActivity.class);
					startActivity(it);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Wires the on-screen back button to log out: qk clears the stored login and opens
	 * EnterActivity, then finish removes this screen so that back does not return to it.
	 */
	public void Back() {

		try {
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					qk();
					finish();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 车况统计
	public void Statistics() {
		zhuangtai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					SharedPreferences preferences = getSharedPreferences(
							"login", Context.MODE_PRIVATE);
					// This uses the same bindstatus gate as the 4S button; a failed lookup or
					// launch is only printed, and nothing opens.
					String linkstatus = preferences.getString("bindstatus", "");
					if (linkstatus.equals("1")) {
						Intent it = new Intent(Main.this,
								Car_StatisticsActivity.class);
						startActivity(it);
					} else {
						gotobindnumber();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	// GPS轨迹
	public void Gps() {
		gps.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					SharedPreferences preferences = getSharedPreferences(
							"login", Context.MODE_PRIVATE);
					String linkstatus = preferences.getString("bindstatus", "");
					if (linkstatus.equals("1")) {
						Intent intent = new Intent(Main.this,
								LocationActivity.class);
						startActivity(intent);
					} else {
						gotobindnumber();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		});
	}

	// 消息
	public void Message() {
		xiaoxi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					SharedPreferences preferences = getSharedPreferences(
							"login", Context.MODE_PRIVATE);
					// The same gate as the other feature buttons decides between the message list
					// and the binding dialog.
					String linkstatus = preferences.getString("bindstatus", "");
					if (linkstatus.equals("1")) {
						Intent it = new Intent(Main.this,
								SystemMessageActivity.class);
						startActivity(it);
					} else {
						gotobindnumber();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	// 我家空间
	public void Maincontent() {
		kongjian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The owner space opens without the bindstatus check, unlike the gated feature
				// buttons.
				Intent it = new Intent(Main.this, Master_Space_Activity.class);
				startActivity(it);
			}
		});
	}

	// 服务
	public void Serve() {
		fuwu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					SharedPreferences preferences = getSharedPreferences(
							"login", Context.MODE_PRIVATE);
					String linkstatus = preferences.getString("bindstatus", "");
					if (linkstatus.equals("1")) {
						Intent it = new Intent(Main.this,
								MasterServrActivity.class);
						startActivity(it);
					} else {
						gotobindnumber();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each gated button shares this dialog: the positive button opens BindNumber, and the negative
	 * one has an empty listener, so the dialog just closes and nothing is launched.
	 */
	private void gotobindnumber() {
		new AlertDialog.Builder(this)
				.setTitle("提醒")
				.setMessage("您还未关联车机设备,所以暂时无法使用车况统计,建议立即关联.")
				.setPositiveButton("立即关联",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int which) {
								Intent it = new Intent(Main.this,
										BindNumber.class);
								startActivity(it);
							}
						})
				.setNegativeButton("暂不关联",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int which) {
							}
						}).show();
	}

	// 清空登录信息并回到登录界面
	public void qk() {
		SharedPreferences preferences = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// The name is read before clear() wipes the "login" file, so a stored name such as "abc"
		// still reaches EnterActivity as the "username" extra.
		String name = preferences.getString("name", "");
		editor.clear();
		// commit writes synchronously, so the cleared values, bindstatus included, are on disk
		// before the login screen starts.
		editor.commit();
		Intent intent = new Intent(Main.this, EnterActivity.class);
		intent.putExtra("username", name);
		Main.this.startActivity(intent);
	}

	/**
	 * 检测软件更新
	 */
	private void checkUpdate() {

		// The update lookup runs off the main thread, where no dialog can be shown, so the result
		// is passed on through handler1.
		new Thread() {
			@Override
			public void run() {
				try {
					// 实例化信息更新业务对象：获取最新的更新信息
					updateInfoService = new UpdateInfoService(Main.this);
					// info and updateInfoService are assigned before the message is sent, so
					// handleMessage never finds updateInfoService null when handling it.
					info = updateInfoService.getUpDateInfo();
					// 通知主线程处理检测结果
					handler1.sendEmptyMessage(0);

				} catch (Exception e) {
					// On failure no message is sent, so the check ends without any dialog.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 显示更新程序对话框，供主程序调用
	 */
	private void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setIcon(android.R.drawable.ic_dialog_info);

		builder.setTitle("请升级APP至版本" + info.getVersion());

		builder.setMessage(info.getDescription());

		// Because the dialog is not cancelable, back presses and outside touches do not close it;
		// only 确定 or 取消 do.
		builder.setCancelable(false);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// SD卡是否存在
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// The download starts only when external storage reports MEDIA_MOUNTED; any
					// other state, such as removed or read-only, shows the toast instead.
					downFile(info.getUrl());
				} else {
					Toast.makeText(Main.this, "SD卡不可用，请您检测SD卡", Toast.LENGTH_SHORT)
							.show();
				}

			}

		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.create().show();

	}

	/**
	 * 下载新程序
	 * 
	 * @param url
	 *            下载路径
	 */
	void downFile(final String url) {

		// Each call creates a new horizontal dialog starting at 0, replacing any earlier one held
		// in the field, and hands it with handler1 to downLoadFile.
		progressDialog = new ProgressDialog(this);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		progressDialog.setTitle("拼命下载中");

		progressDialog.setMessage("请稍候...");

		progressDialog.setProgress(0);

		progressDialog.show();

		updateInfoService.downLoadFile(url, progressDialog, handler1);

	}

	/**
	 * 处理检测更新信息
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message, whatever its what value, goes through the same isNeedUpdate check
			// before the upgrade dialog is shown; handler1 is also handed to downLoadFile.
			if (updateInfoService.isNeedUpdate()) {
				showUpdateDialog();
			}
		}

	};

	/**
	 * 返回当前程序版本名称
	 */
	private String getVersionName() throws Exception {
		// The version text comes from the static MapApp.versions, not from the package manager.
		String version = MapApp.versions;
		return version;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is paired with onActivityStoped in onPause, so the push SDK is told when this
		// screen is in the foreground.
		XGPushManager.onActivityStarted(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Resolves the default home-screen activity; this lookup runs for every key, though its
		// result is used only for back.
		PackageManager pm = getPackageManager();
		ResolveInfo homeInfo = pm.resolveActivity(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);

		// 返回键时回到桌面
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			
			// Back does not finish Main: it launches the resolved home activity, so the app moves
			// to the background as with Home, and returning true stops the default back handling.
			ActivityInfo ai = homeInfo.activityInfo;
			Intent startIntent = new Intent(Intent.ACTION_MAIN);
			startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
			startActivitySafely(startIntent);

			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void startActivitySafely(Intent intent) {
		// NEW_TASK starts the launcher in its own task rather than on this app's stack; if the
		// launch fails, a toast is shown and the exception is not rethrown.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException | SecurityException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
		}
	}

}
