/*
 * Shows the rescue service menu: it inflates the layout into the fl_content container inherited
 * from BaseActivity and registers this activity as the click listener for the select row and six
 * images. onResume sets up the shared title bar with a back button and a right-hand text button.
 * The onClick switch has only a default branch that returns, so every click ends there without
 * action.
 */
package com.ralvabex.obd.activity.rescue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;

public class RescueActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_select;
    private ImageView iv_advice,iv_accident,iv_battery,iv_oil,iv_tyre,iv_trailer;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         view = View.inflate(this,R.layout.activity_rescue, null);
        rl_select= (RelativeLayout) view.findViewById(R.id.rl_select);
        iv_advice= (ImageView) view.findViewById(R.id.iv_advice);
        iv_accident= (ImageView) view.findViewById(R.id.iv_accident);
        iv_battery= (ImageView) view.findViewById(R.id.iv_battery);
        iv_oil= (ImageView) view.findViewById(R.id.iv_oil);
        iv_tyre= (ImageView) view.findViewById(R.id.iv_tyre);
        iv_trailer= (ImageView) view.findViewById(R.id.iv_trailer);

        rl_select.setOnClickListener(this);
        iv_advice.setOnClickListener(this);
        iv_accident.setOnClickListener(this);
        iv_battery.setOnClickListener(this);
        iv_oil.setOnClickListener(this);
        iv_tyre.setOnClickListener(this);
        iv_trailer.setOnClickListener(this);


        fl_content.addView(view);

    }

    @Override
    public void onClick(View v) {
        // Every id falls to default, so no tap on any registered view has an effect.
        switch (v.getId()){
            default:
                return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        // This right-hand button shows text but gets no click listener here.
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setText("救援记录");
        btn_title.setText("救援服务");
    }
}
