/*
 * Fragment for the personal page that routes taps to other screens. onCreateView inflates
 * activity_my, then init finds the clickable rows and avatar in that view and registers the
 * fragment as their listener. onClick switches on the view id: the avatar and the personal row
 * both open MasterSpaceActivity, the car row opens MyCarActivity and the settings row opens
 * System_settingsActivity.
 */
package com.ralvabex.obd.carwash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.ownerspace.MasterSpaceActivity;

public class MyActivity extends Fragment implements OnClickListener {
	private FrameLayout fl,fl1,fl2,fl4,fl3;
	private ImageView iv;
	View view;
	int selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent drops the root's layout parameters from the container; init
		// depends on view being assigned first.
		view = inflater.inflate(R.layout.activity_my, null);

		init();
		return view;
	}

	public void init() {
		fl = (FrameLayout) view.findViewById(R.id.personal);
		fl.setOnClickListener(this);
		fl4 = (FrameLayout) view.findViewById(R.id.xitongshezhi);
		fl4.setOnClickListener(this);
		iv = (ImageView) view.findViewById(R.id.head_portrait);
		iv.setOnClickListener(this);
		fl1 = (FrameLayout) view.findViewById(R.id.mycar);
		fl1.setOnClickListener(this);
		fl2 = (FrameLayout) view.findViewById(R.id.address);
		fl2.setOnClickListener(this);
	

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_portrait:

			Intent it2 = new Intent(getActivity(),
					MasterSpaceActivity.class);
			startActivity(it2);

			break;
		case R.id.personal:
			Intent it = new Intent(getActivity(),
					MasterSpaceActivity.class);
			startActivity(it);
			break;
		case R.id.mycar:
			selected = 0;
			Intent it3 = new Intent(getActivity(), MyCarActivity.class);
			startActivity(it3);
			break;
		case R.id.xitongshezhi:
			
			Intent it1 = new Intent(getActivity(),System_settingsActivity.class);
			startActivity(it1);
			break;
		}
	}

}
