/*
 * Shows a bundled HTML page explaining the device and offers a button that opens the dialer with
 * the number from the SOS string resource. onCreate inflates the layout into the base activity's
 * content frame, configures and loads the WebView, and wires the call button. onResume sets up the
 * shared navigation bar for this screen.
 */
package com.ralvabex.obd.activity.interfaces;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;

public class ExplainOBDActivity extends BaseActivity {
    private WebView explain_wv;
    private TextView obd_explain_call_btn_tv;
    private ImageView bd_explain_reload_btn_iv;
    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("什么是OBD设备");
        ib_right.setVisibility(View.GONE);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, which can leave the screen only
        // partly built.
        try {
            super.onCreate(savedInstanceState);
            View view=View.inflate(this, R.layout.activity_explain_obd, null);
            explain_wv= (WebView) view.findViewById(R.id.explain_wv);
            obd_explain_call_btn_tv= (TextView) view.findViewById(R.id.obd_explain_call_btn_tv);
            fl_content.addView(view);
        String str = "";
        // loadWeb does not read its argument; the page always comes from the app assets.
        loadWeb(str);
            initControl();
        }catch (Exception ex){
            ex.printStackTrace();
                }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWeb(String str){
        WebSettings localWebSettings = this.explain_wv.getSettings();
        // With no cache, the page is read again every time it loads.
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setBuiltInZoomControls(false);
        localWebSettings.setSupportZoom(false);
        localWebSettings.setDefaultTextEncodingName("UTF-8");
        // Single-column layout makes the page fit the phone's width.
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 便于页面适应手机
        explain_wv.loadUrl("file:///android_asset/about_obd.html");
        // Both calls make the WebView transparent, so the layout's own background shows through.
        explain_wv.setBackgroundColor(0);// 背景透明
        explain_wv.getBackground().setAlpha(0);// 背景透明
    }

    private void  initControl(){
        obd_explain_call_btn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + getString(R.string.SOS)));
                startActivity(intent);
            }
        });
    }

}
