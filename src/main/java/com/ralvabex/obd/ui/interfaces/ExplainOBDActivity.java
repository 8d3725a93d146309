/*
 * Shows a bundled HTML page about the device in a WebView, with a transparent background. It also
 * offers a button that opens the phone dialer with the number from the SOS string resource. Setup
 * runs inside one try block, so any failure is only printed.
 */
package com.ralvabex.obd.ui.interfaces;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;

/**
 * 此文件描述：OBD说明
 */
public class ExplainOBDActivity extends ActionBarActivity {
    // 返回
    private ImageButton imgbtn_back;
    // 呼叫
    private TextView obd_explain_call_btn_tv;
    // 重新加载按钮
    private ImageView bd_explain_reload_btn_iv;
    // 加载显示内容
    private WebView explain_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_explain_obd);
            getSupportActionBar().hide();

            explain_wv = (WebView) findViewById(R.id.explain_wv);
            obd_explain_call_btn_tv = (TextView) findViewById(R.id.obd_explain_call_btn_tv);
            imgbtn_back = (ImageButton) findViewById(R.id.back);

            imgbtn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExplainOBDActivity.this.finish();
                }
            });
            initControl();
            loadWeb("");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加载内容
     */
    private void loadWeb(String url) {
        WebSettings localWebSettings = explain_wv.getSettings();
        // LOAD_NO_CACHE makes every load skip the WebView cache and read the asset again.
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setBuiltInZoomControls(false);
        localWebSettings.setSupportZoom(false);
        localWebSettings.setDefaultTextEncodingName("UTF-8");
        // SINGLE_COLUMN lays the content out to fit the screen width, which matters because zoom
        // is turned off above.
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        explain_wv.loadUrl("file:///android_asset/about_obd.html");
        // A color of 0 is fully transparent. The background alpha is also set to 0, so the layout
        // behind shows through the page.
        explain_wv.setBackgroundColor(0); // 设置背景色
        explain_wv.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        obd_explain_call_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and never places the call, so the user
                // confirms the call and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.SOS)));
                startActivity(intent);
            }
        });
    }


}
