/*
 * Hosts a four-tab bottom navigation in which each tab swaps its fragment into main_content,
 * creating it on first selection and afterwards only hiding and showing it. The int tag records
 * the showing tab (1 main, 2 order, 3 chat, 4 my) so that tapping the current tab again does
 * nothing. A separate location button checks the saved bind status before opening LocationActivity
 * or a bind prompt. Back must be pressed twice within two seconds to go to the home screen, and
 * OffDate, the time the user left, lets onResume end the process on a later return.
 */
package com.ralvabex.obd.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.amaplocation.LocationActivity;
import com.ralvabex.obd.activity.interfaces.BindNumber;
import com.ralvabex.obd.fragment.main.ChatFragment;
import com.ralvabex.obd.fragment.main.MainFragment;
import com.ralvabex.obd.fragment.main.XicheMyFragment;
import com.ralvabex.obd.fragment.main.XicheOrderFragment;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MaintabActivity extends FragmentActivity implements
		View.OnClickListener {

	private LinearLayout mBtnMy, mBtnMain, mBtnChat, mBtnOrder;
	private ImageView mIconMy, mIconMain, mIconChat, mIconOrder,ib_location;
	private FragmentTransaction mTransaction;
	private MainFragment main_fragment;
	private XicheOrderFragment xicheorder_fragment;
	private XicheMyFragment xichemy_fragment;
	private ChatFragment xichechat_fragment;
	private TextView mTvMy, mTvMain, mTvChat, mTvOrder,messagesign;
	public RelativeLayout rl_nav;
	public Button btn_title;
    //定义一个用于判断当前的显示的碎片在哪个位置
    int tag = 0;
	//退出相关
	public Date OffDate;  
	/**
	 * Double-back timing in milliseconds: firstTime is the current press, secondTime the previous
	 * one and spaceTime the gap between them; secondTime starts at 0, so the very first press
	 * always gives a gap far above 2000.
	 */
	private long firstTime = 0;
	private long secondTime = 0;
	private long spaceTime = 0;
	//右边菜单
	public Button ib_right;
	public ImageButton ib_back,ib_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MapApp.IS_PAD picks the tablet layout; both layouts must supply every view id that
		// initViews looks up, since a missing one leaves a null field that later listener or
		// drawable calls would dereference.
		if (MapApp.IS_PAD){
			setContentView(R.layout.pad_activity_xiche_maintab);
		}else {
			setContentView(R.layout.activity_xiche_maintab);
		}
		// initViews must run before setListener, which registers listeners on the views that
		// initViews fetched.
		initViews();
		setListener();
	}
	@Override
	public void onResume() {
	    super.onResume();
	    try{
	    	// OffDate is set only when onKeyDown sends the app home or sees HOME, so an ordinary
	    	// resume skips this check.
	    	if(OffDate!=null){
	    		Date OnDate=new Date();
	    		DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    		format.format(OnDate);
	    		// Whole seconds, truncated: leaving at 10:00:00.000 and returning at 10:00:01.900
	    		// gives 1, which keeps the process alive, while a gap of 2.0 s or more gives 2 and
	    		// ends it.
	    		Long Interval=(OnDate.getTime()-OffDate.getTime())/1000;
	    		if(Interval>1){//离开超过1秒则结束进程
	    			android.os.Process.killProcess(android.os.Process.myPid());
	    			System.exit(0);
	    		}
	    	// Cleared so that a later resume does not measure against an old departure time.
	    	OffDate=null;
	    			    		
	    	};
	    }catch (Exception ex)
		{
	    	ex.printStackTrace();
		}
	} 
	/**
	 * Not calling super keeps the fragment manager from writing its state, so a recreated activity
	 * gets its starting tab freshly from initViews rather than restored fragments.
	 */
	@Override  
    protected void onSaveInstanceState(Bundle outState) {  
        //不保存fragment的状态
    }  

 
    /**
     * The persistable overload is left empty for the same reason.
     */
    @Override  
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {  
    }  
	/**
	 * 用于对Fragment进行管理
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments already created are touched, because a null one was never added. Each is
		// hidden and its icon and label reset to the unselected drawable and fontcolor4, and the
		// caller then highlights the newly chosen tab.
		if (null != main_fragment) {
			mIconMain.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_home001));
			transaction.hide(main_fragment);
			mTvMain.setTextColor(getResources().getColor(R.color.fontcolor4));
		}
		if (null != xichechat_fragment) {
			mIconChat.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_chat01));
			transaction.hide(xichechat_fragment);
			mTvChat.setTextColor(getResources().getColor(R.color.fontcolor4));
		}
		if (null != xichemy_fragment) {
			mIconMy.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_my01));
			transaction.hide(xichemy_fragment);
			mTvMy.setTextColor(getResources().getColor(R.color.fontcolor4));
		}
		if (null != xicheorder_fragment) {
			mIconOrder.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_order01));
			transaction.hide(xicheorder_fragment);
				mTvOrder.setTextColor(getResources().getColor(R.color.fontcolor4));
		}
	}

	public void initViews() {
		
		mBtnMain = (LinearLayout) findViewById(R.id.tab_main);
		mBtnChat = (LinearLayout) findViewById(R.id.tab_chat);
		mBtnMy = (LinearLayout) findViewById(R.id.tab_my);
		mBtnOrder = (LinearLayout) findViewById(R.id.tab_order);
		mIconMain = (ImageView) findViewById(R.id.iv_main);
		mIconOrder = (ImageView) findViewById(R.id.iv_order);
		mIconMy = (ImageView) findViewById(R.id.iv_my);
		mIconChat = (ImageView) findViewById(R.id.iv_chat);
		ib_location=(ImageView)findViewById(R.id.ib_location);
		rl_nav=(RelativeLayout)findViewById(R.id.rl_nav);
		btn_title=(Button)findViewById(R.id.btn_title);
		ib_right=(Button)findViewById(R.id.ib_right);
		ib_back=(ImageButton)findViewById(R.id.ib_back);
		ib_img=(ImageButton)findViewById(R.id.ib_img);
		mTvMain = (TextView) findViewById(R.id.tv_main_main);
		mTvOrder = (TextView) findViewById(R.id.tv_main_order);
		mTvMy = (TextView) findViewById(R.id.tv_main_my);
		mTvChat = (TextView) findViewById(R.id.tv_main_chat);
		messagesign=(TextView)findViewById(R.id.messagesign);
		// An isOrderActivity extra equal to "1" opens on the order tab (tag 2); any other value,
		// or no extra, opens the main tab (tag 1), highlighted with its 02 drawable and
		// fontcolor6.
		if("1".equals(getIntent().getStringExtra("isOrderActivity"))){
			mIconOrder.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_order02));
			mTvOrder.setTextColor(getResources().getColor(R.color.fontcolor6));
			xicheorder_fragment = new XicheOrderFragment(this);
			// replace clears whatever the container held; later tab switches add further fragments
			// into the same container beside this one.
			getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.main_content,
					xicheorder_fragment).commit();
			tag=2;
		}else{
			mIconMain.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_home002));
			mTvMain.setTextColor(getResources().getColor(R.color.fontcolor6));
			main_fragment=new MainFragment(this);
			getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.main_content,
					main_fragment).commit();
			tag=1;
		}
		
	}

	public void setListener() {
		mBtnMy.setOnClickListener(this);
		mBtnMain.setOnClickListener(this);
		mBtnChat.setOnClickListener(this);
		mBtnOrder.setOnClickListener(this);
		ib_location.setOnClickListener(this);
		//车辆定位
		ib_location.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// Bind status comes from the login preferences, and only the exact string "1"
					// counts as bound; a missing key reads as empty and leads to the bind prompt.
					SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
					String bindstatus = sp.getString("bindstatus", "");
					if(bindstatus.equals("1")){
						Intent intent=new Intent(MaintabActivity.this,LocationActivity.class);
						MaintabActivity.this.startActivity(intent); 
					}else{
						gotobindnumber();
					}
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
	/**
	 * 绑定设备
	 */
	private void gotobindnumber(){

		// The positive button opens BindNumber; the negative one has an empty handler, so that
		// button only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提醒").setMessage("您还未关联车机设备,所以暂时无法使用车况统计,建议立即关联.").setPositiveButton("立即关联",
				new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent=new Intent(MaintabActivity.this,BindNumber.class);
						MaintabActivity.this.startActivity(intent); 
					}
				}).setNegativeButton("暂不关联", new AlertDialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		// Each click gets a fresh transaction; if the tapped tab is already showing, its case
		// returns before commit and the transaction is dropped.
		mTransaction = getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.tab_main:
			if(1!=tag){
				tag=1;
				hideFragments(mTransaction);
				mIconMain.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_home002));
				mTvMain.setTextColor(getResources().getColor(R.color.fontcolor6));
				// On the first visit the fragment is only added; on later visits the kept instance
				// is shown and this tab's title bar is restored here, with its title and the right
				// button labelled as the sign-out action.
				if (null == main_fragment) {
					main_fragment = new MainFragment(this);
					mTransaction.add(R.id.main_content, main_fragment);
				} else {
					mTransaction.show(main_fragment);
					rl_nav.setVisibility(View.VISIBLE);
					btn_title.setText("易车行");
					///右边注销控件
					ib_right.setVisibility(View.VISIBLE);
					ib_right.setText("注销");
					ib_back.setVisibility(View.GONE);
					ib_img.setVisibility(View.GONE);
				}
			}else{
				return;
			}
			
			break;
		case R.id.tab_order:
			if(2!=tag){
				tag=2;
				hideFragments(mTransaction);
				mIconOrder.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_order02));
				mTvOrder.setTextColor(getResources().getColor(R.color.fontcolor6));
				// Same add-then-show pattern; on revisits the right button is hidden and ib_img
				// shows the search background.
				if (null == xicheorder_fragment) {
					xicheorder_fragment = new XicheOrderFragment(this);
					mTransaction.add(R.id.main_content, xicheorder_fragment);
				} else {
					mTransaction.show(xicheorder_fragment);
					btn_title.setText("订单列表");
					rl_nav.setVisibility(View.VISIBLE);
					///右边注销控件
					ib_right.setVisibility(View.GONE);
					ib_back.setVisibility(View.GONE);
					ib_img.setVisibility(View.VISIBLE);
					ib_img.setBackgroundResource(R.drawable.home_search01);
				}	
			}else{
				return;
			}
			
			break;
		case R.id.tab_chat:
			if(3!=tag){
				tag=3;
				//清空消息标签
				messagesign.setVisibility(View.INVISIBLE);
				hideFragments(mTransaction);
				mIconChat.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_chat02));
				mTvChat.setTextColor(getResources().getColor(R.color.fontcolor6));
				if (null == xichechat_fragment) {
					xichechat_fragment = new ChatFragment(this);
					mTransaction.add(R.id.main_content, xichechat_fragment);
				} else {
					mTransaction.show(xichechat_fragment);
					btn_title.setText("消息");
					///右边注销控件
					ib_right.setVisibility(View.GONE);
					ib_back.setVisibility(View.GONE);
					ib_img.setVisibility(View.GONE);
					rl_nav.setVisibility(View.VISIBLE);
				}
			}else{
				return;
			}
			
			break;
		case R.id.tab_my:
			if(4!=tag){
				tag=4;
				hideFragments(mTransaction);
				mIconMy.setImageDrawable(getResources().getDrawable(R.drawable.xiche_home_nav_my02));
				mTvMy.setTextColor(getResources().getColor(R.color.fontcolor6));
				// Unlike the other tabs, a revisit reloads the fragment's data before showing it,
				// and the title bar is hidden while this tab is showing.
				if (null == xichemy_fragment) {
					xichemy_fragment = new XicheMyFragment(this);
					mTransaction.add(R.id.main_content, xichemy_fragment);
				} else {
					//重新加载数据
					xichemy_fragment.Reload();
					mTransaction.show(xichemy_fragment);
					rl_nav.setVisibility(View.GONE);
				}
			}else{
				return;
			}
			
			break;
		}
		// Reached only after a tab has actually changed; an id with no matching case commits an
		// empty transaction.
		mTransaction.commit();

	}
	
	/**
	 * 重写父类的按键监听事件
	 */
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Comparing the simple class name limits the double-back handling to this exact class, so
        // a subclass gets the default key handling.
        String currentActivityName = this.getClass().getSimpleName();  
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0  
                && (currentActivityName.equals("MaintabActivity")))  
        {  
              
            firstTime = System.currentTimeMillis();  
            spaceTime = firstTime - secondTime;  
            secondTime = firstTime;  
            // Example: a press at 12000 ms after one at 10500 ms gives 1500, under the 2000 limit,
            // so the app goes home; a press 2001 ms or more after the previous one only shows the
            // toast and returns false.
            if (spaceTime > 2000)  
            {  
                ToastUtil.toast(MaintabActivity.this, "点击第二次退出");  
                return false;  
            }  
            // The second press launches the home screen instead of finishing, so this activity
            // stays in its task, and OffDate is stamped for the onResume check.
            Intent intent = new Intent();  
            intent.setAction(Intent.ACTION_MAIN);  
            intent.addCategory(Intent.CATEGORY_HOME);  
            startActivity(intent);
            OffDate=new Date();
            return true;
        }  
        else if(KeyEvent.KEYCODE_HOME == keyCode){
             	// HOME also stamps the leave time, but unlike back it still goes on to the default
             	// handling below.
             	OffDate=new Date();
        }  
        // Every other key goes to the default handling; the second back press is handled above.
        return super.onKeyDown(keyCode, event);  
       
    } 
	
	
}
