/*
 * Settings screen with the action bar hidden. onCreate binds four rows, an exit button and a back
 * button to one click handler. That handler opens the customer service, complaint and about
 * screens and closes this screen on back; the help row and the exit button only show a toast.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.ui.home.ComplaintActivity;
import com.ralvabex.obd.carwash.ui.home.ServiceActivity;
import com.ralvabex.obd.carwash.ui.old.AboutUsActivity;

public class System_settingsActivity extends ActionBarActivity implements View.OnClickListener {
    private FrameLayout fl, fl1, fl2, fl3;
    private Button btn;
    private ImageButton ib;

    /**
     * Every view found here gets this activity as its listener; an id missing from the layout
     * would throw on setOnClickListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        getSupportActionBar().hide();
        fl = (FrameLayout) findViewById(R.id.lianxikefu);
        fl1 = (FrameLayout) findViewById(R.id.ruanjianbangzhu);
        fl2 = (FrameLayout) findViewById(R.id.tousujianyi);
        fl3 = (FrameLayout) findViewById(R.id.guanyuwomen);
        btn = (Button) findViewById(R.id.tuichu);
        ib = (ImageButton) findViewById(R.id.back);
        fl.setOnClickListener(this);
        fl1.setOnClickListener(this);
        fl2.setOnClickListener(this);
        fl3.setOnClickListener(this);
        btn.setOnClickListener(this);
        ib.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_system_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) { // R.id.lianxikefu R.id.ruanjianbangzhu R.id.tousujianyi R.id.guanyuwomen R.id.tuichu
        // The trailing id list omits R.id.back, which is handled first here: it finishes this
        // screen and returns to whatever started it.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;

            case R.id.lianxikefu:
                Intent it2 = new Intent(this, ServiceActivity.class);
                startActivity(it2);
                break;
            case R.id.ruanjianbangzhu:
                // The help row opens nothing; it only shows a short toast.
                Toast.makeText(this, "加载。。。", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tousujianyi:
                Intent it1 = new Intent(this, ComplaintActivity.class);
                startActivity(it1);
                break;

            case R.id.guanyuwomen:
                Intent it = new Intent(this, AboutUsActivity.class);
                startActivity(it);
                break;

            case R.id.tuichu:
                // Exit only shows a toast; the activity stays open.
                Toast.makeText(this, "退出", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
