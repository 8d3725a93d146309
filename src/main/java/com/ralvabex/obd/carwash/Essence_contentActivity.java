/*
 * Detail page for one news item. It reads the Message passed as the "a" extra, shows its title,
 * view count, creation time and content, and loads its picture through the shared ImageLoader. The
 * message must be present, because its fields are read directly in onCreate.
 */
package com.ralvabex.obd.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.Message;
import com.ralvabex.obd.utils.MapApp;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Essence_contentActivity extends ActionBarActivity {
	
	/**
	 * 精华内容页面
	 * 
	 */
	
    private ImageButton ib;
    private Message jh;
    private TextView title;
    private TextView time;
    private TextView count;
    private TextView content;
    private ImageView iv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_essence_content);
		getSupportActionBar().hide();
		ib =(ImageButton)findViewById(R.id.back);
		title=(TextView) findViewById(R.id.zixun_content_title);
		time=(TextView) findViewById(R.id.zixun_content_time);
		count=(TextView) findViewById(R.id.zixun_content_count);
		content=(TextView) findViewById(R.id.zixun_content);
		iv=(ImageView) findViewById(R.id.zixun_content_img);
		ib.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent it =getIntent();
		// Must be present and must be a Message; the list page puts one here under "a".
		jh=(Message) it.getSerializableExtra("a");
		// The list page turns ASCII colons into full-width ones and strips spaces before parsing.
		// This line restores the colons, and the next re-inserts a space after the first ten
		// characters, so "AAAAAAAAAA12：30" becomes "AAAAAAAAAA 12:30".
		String s=jh.getCreate_timeStr().replace("：", ":");
		// A time string shorter than ten characters makes substring throw.
		s=s.substring(0, 10)+" "+s.substring(10,s.length());
		title.setText(jh.getTitle());
		time.setText("浏览量："+jh.getViewcount());
		count.setText("发布时间："+s);
		content.setText(jh.getContent());
		// The image path is the base URL, then "message/", then the picture name from the message.
		// ImageLoader must already be initialised, because getInstance is used here without any
		// setup.
		ImageLoader.getInstance().displayImage(MapApp.BASE_URLx+"message/"+jh.getPic(), iv);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_essence_content, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
