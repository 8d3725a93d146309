/*
 * Builds the home screen of feature buttons inside MaintabActivity. onCreateView inflates a pad or
 * phone layout, then initView wires each button. Most buttons first read "bindstatus" from the
 * "login" preferences and open their screen only when it equals "1"; otherwise they offer to bind
 * a device. The host title bar's right button logs out by clearing those preferences. Each view
 * creation also starts a background update check whose result reaches handler1, which can show an
 * upgrade dialog and start a download with a progress dialog.
 */
package com.ralvabex.obd.fragment.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.amaplocation.LocationActivity;
import com.ralvabex.obd.activity.carstatistics.Car_StatisticsActivity;
import com.ralvabex.obd.activity.charge.CardStateActivity;
import com.ralvabex.obd.activity.fours.FourSActivity;
import com.ralvabex.obd.activity.interfaces.BindNumber;
import com.ralvabex.obd.activity.interfaces.ImageLoaderUtil;
import com.ralvabex.obd.activity.interfaces.UpdateInfo;
import com.ralvabex.obd.activity.interfaces.UpdateInfoService;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.activity.newsconsult.NewConsultActivity;
import com.ralvabex.obd.activity.ownerserve.MasterServrActivity;
import com.ralvabex.obd.activity.server.PoliceServerActivity;
import com.ralvabex.obd.carwash.ui.main.DiDiXiCheActivity;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.entity.CustomerNewsPicVO;
import com.ralvabex.obd.utils.MapApp;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class MainFragment extends Fragment {

	private ImageButton statistics;
	private ImageButton location;
	private ImageButton charge;
	private ImageButton news;
	private ImageButton aboutFourS;
	private ImageButton carWash;
	private ImageButton server;
	private ImageButton policeServerIb;
	private View view;
	private ProgressDialog progressDialog;
	private UpdateInfoService updateInfoService;
	private MaintabActivity maintabActivity;
	private UpdateInfo info;
	private Customer customer;
	private ImageLoaderUtil mLoaderUtil;
	private List<View> list;
	LinearLayout ovlayout;
	private List<CustomerNewsPicVO> piclist;

	/**
	 * Any Activity other than MaintabActivity throws ClassCastException here. onCreateView sets
	 * maintabActivity from the host activity, so either constructor may be used.
	 */
	@SuppressLint("ValidFragment")
	public MainFragment(Activity context) {
		this.maintabActivity = (MaintabActivity) context;
	}

	@SuppressLint("ValidFragment")
	public MainFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// MapApp.IS_PAD chooses between the pad and phone layouts; both must contain every button
		// id that initView looks up.
		if (MapApp.IS_PAD) {
			view = inflater.inflate(R.layout.pad_activity_main, null);
		} else {
			view = inflater.inflate(R.layout.activity_main, null);
		}
		try {
			// initView reads the view field, so it must run after the inflate above.
			initView();
			// If the host is not a MaintabActivity, this cast throws and the catch skips all the
			// title-bar setup below.
			maintabActivity = (MaintabActivity) getActivity();
			((MaintabActivity) getActivity()).rl_nav.setVisibility(View.VISIBLE);
			maintabActivity.btn_title.setText("易车行");

			 maintabActivity.ib_right.setVisibility(View.VISIBLE);
			 maintabActivity.ib_right.setText("注销");
			 maintabActivity.ib_img.setVisibility(View.GONE);
			 maintabActivity.ib_back.setVisibility(View.GONE);

			// The right title button becomes a logout: qk() clears stored login data and opens
			// EnterActivity, then this host activity is finished.
			maintabActivity.ib_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					qk();
					getActivity().finish();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return view;
	}
	
	public void qk() {
		SharedPreferences preferences = getActivity()
				.getSharedPreferences("login",
						Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The name is read before clear() so it can still be passed as "username" after every key
		// in "login" is removed, bindstatus included.
		String name = preferences.getString("name", "");
		editor.clear();
		// commit() writes synchronously, so the cleared values are stored before EnterActivity
		// starts.
		editor.commit();
		Intent intent = new Intent(getActivity(),
				EnterActivity.class);
		intent.putExtra("username", name);
		startActivity(intent);
	}

	private void initView() {
		statistics = (ImageButton) view.findViewById(R.id.statistics);
		location = (ImageButton) view.findViewById(R.id.location);
		aboutFourS = (ImageButton) view.findViewById(R.id.aboutFourS);
		carWash = (ImageButton) view.findViewById(R.id.xiche);
		policeServerIb = (ImageButton) view.findViewById(R.id.policeServer);
		
		try {
			policeServerIb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						String bindStatus = getActivity()
								.getSharedPreferences("login", Activity.MODE_PRIVATE)
								.getString("bindstatus", "");
						// A missing key reads as "", so a user who never bound a device, or who
						// has just logged out, gets the bind dialog.
						if (bindStatus.equals("1")) {
							Intent intent = new Intent(getActivity(),
									PoliceServerActivity.class);
							startActivity(intent);
						} else {
							bindDevice();
						}
					} catch (Exception exp) {
						System.out.println(exp);
					}
				}
			});
		} catch (Exception exp) {
			System.out.println(exp);
		}

		aboutFourS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String bindStatus = getActivity()
							.getSharedPreferences("login", Activity.MODE_PRIVATE)
							.getString("bindstatus", "");
					if (bindStatus.equals("1")) {
						Intent intent = new Intent(getActivity(),
								FourSActivity.class);
						startActivity(intent);
					} else {
						bindDevice();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		// The charge, news and car wash buttons open their screens without the bindstatus check.
		charge = (ImageButton) view.findViewById(R.id.charge);
		news = (ImageButton) view.findViewById(R.id.news);
		server = (ImageButton) view.findViewById(R.id.server);

		statistics();
		location();
		charge();
		server();
		// This runs on every onCreateView, so each rebuild of the view starts another background
		// check.
		checkUpdate();

		news.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), NewConsultActivity.class);
				startActivity(intent);
			}
		});
		
		carWash.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), DiDiXiCheActivity.class);
				startActivity(intent);
			}
		});

	}

	public void statistics() {
		statistics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String bindStatus = getActivity()
							.getSharedPreferences("login", Activity.MODE_PRIVATE)
							.getString("bindstatus", "");
					if (bindStatus.equals("1")) {
						Intent intent = new Intent(getActivity(),
								Car_StatisticsActivity.class);
						startActivity(intent);
					} else {
						bindDevice();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	public void location() {
		location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String bindStatus = getActivity()
							.getSharedPreferences("login", Activity.MODE_PRIVATE)
							.getString("bindstatus", "");
					if (bindStatus.equals("1")) {
						Intent intent = new Intent(getActivity(),
								LocationActivity.class);
						startActivity(intent);
					} else {
						bindDevice();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	public void charge() {
		charge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent().setClass(getActivity(),
						CardStateActivity.class));
			}
		});
	}

	public void server() {
		server.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener has no try/catch, so any exception here propagates out of onClick.
				String bindStatus = getActivity()
						.getSharedPreferences("login", Activity.MODE_PRIVATE)
						.getString("bindstatus", "");
				if (bindStatus.equals("1")) {
					Intent intent = new Intent(getActivity(),
							MasterServrActivity.class);
					startActivity(intent);
				} else {
					bindDevice();
				}
			}
		});
	}

	private void bindDevice() {
		// The positive button opens BindNumber; the negative button only dismisses the dialog.
		new AlertDialog.Builder(getActivity())
				.setTitle("提醒")
				.setMessage("您还未关联车机设备,所以暂时无法使用车况统计,建议立即关联.")
				.setPositiveButton("立即关联", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getActivity(), BindNumber.class);
						startActivity(intent);
					}
				}).setNegativeButton("暂不关联", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 检测APP版本更新
	 */
	private void checkUpdate() {
		// The lookup runs off the main thread. Message 0 is posted only after getUpDateInfo
		// returns, so a failed lookup just prints the exception and shows nothing.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					updateInfoService = new UpdateInfoService(getActivity());
					info = updateInfoService.getUpDateInfo();
					handler1.sendEmptyMessage(0);
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		};
		thread.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is ignored, so every message this handler receives repeats the isNeedUpdate
			// check. handler1 is also passed to downLoadFile.
			if (updateInfoService.isNeedUpdate()) {
				showUpdateDialog();
			}
		}
	};

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("请升级APP至版本" + info.getVersion());
		builder.setMessage(info.getDescription());
		// Because the dialog can't be cancelled, back and outside taps leave it open; only its two
		// buttons close it.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The download starts only when external storage reports MEDIA_MOUNTED; otherwise
				// a toast is shown and nothing is fetched.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					downFile(info.getUrl());
				} else {
					Toast.makeText(getActivity(), "SD卡不可用，请您检测SD卡",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	void downFile(String url) {
		// The horizontal progress dialog starts at 0 and ignores outside touches. It is handed,
		// with the URL and handler1, to downLoadFile.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("拼命下载中");
		progressDialog.setMessage("请稍候...");
		progressDialog.setProgress(0);
		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog.show();
		updateInfoService.downLoadFile(url, progressDialog, handler1);
	}

	private String getVersionName() throws Exception {
		// Returns MapApp.versions as is; nothing in this body throws.
		String packageName = MapApp.versions;
		return packageName;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The push manager's start and stop calls are paired with this fragment's resume and
			// pause.
			XGPushManager.onActivityStarted(getActivity());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			XGPushManager.onActivityStoped(getActivity());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/*
     * Back key opens the home screen; other keys go to the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // This is not a Fragment callback and runs only when the host activity calls it.
        // resolveActivity finds the default home activity, and its package and class name form an
        // explicit launcher intent.
        final PackageManager pm = getActivity().getPackageManager();
        final ResolveInfo homeInfo = pm
                .resolveActivity(
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                        0);
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ActivityInfo ai = homeInfo.activityInfo;
            Intent startIntent = new Intent(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(startIntent);
            ret = true;
        }
        else
        {
            ret = getActivity().onKeyDown(keyCode, event);
        }

        return ret;
    }
     
    private void startActivitySafely(Intent intent)
    {
        // FLAG_ACTIVITY_NEW_TASK lets the home app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // Both failure kinds show the same toast, whose text is the literal "null", instead of
            // propagating.
            Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
        }
        catch (SecurityException e)
        {
            Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
        }
    }

	
}
