/*
 * Shows one message picked in the message list: title, view count, publish time, body and a
 * picture loaded by ImageLoader. The message arrives as the "a" extra and must be present, since
 * every field is read from it without a null check.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.Message;
import com.ralvabex.obd.utils.MapApp;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Essence_contentActivity extends ActionBarActivity {
	private ImageButton ib;
	private TextView title, time, count, content;
	private ImageView iv;
	private Message jh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_essence_content);
		getSupportActionBar().hide();
		ib = (ImageButton) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.zixun_content_title);
		time = (TextView) findViewById(R.id.zixun_content_time);
		count = (TextView) findViewById(R.id.zixun_content_count);
		content = (TextView) findViewById(R.id.zixun_content);
		iv = (ImageView) findViewById(R.id.zixun_content_img);
		ib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Essence_contentActivity.this.finish();
			}
		});
		Intent it = getIntent();
		jh = (Message) it.getSerializableExtra("a");
		// The list screen stripped spaces and turned ":" into "：" before parsing, so this restores
		// the colon and inserts a space after the tenth character; "abcdefghij12：30" becomes
		// "abcdefghij 12:30". Strings shorter than ten characters make substring throw.
		String time1 = jh.getCreate_timeStr().replace("：", ":");
		String time2 = " ";
		int a = 10;
		String time3 = time1.substring(0, a) + time2
				+ time1.substring(a, time1.length());

		title.setText(jh.getTitle());
		time.setText("浏览量：" + jh.getViewcount());
		count.setText("发布时间：" + time3);
		content.setText(jh.getContent());
		// The picture path is the base URL plus "message/" plus the stored file name.
		ImageLoader.getInstance().displayImage(
				MapApp.BASE_URLx + "message/" + jh.getPic(), iv);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_essence_content, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
