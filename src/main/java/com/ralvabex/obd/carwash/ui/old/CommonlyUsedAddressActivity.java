/*
 * Shows five generated sample addresses in a list with the action bar hidden; tapping one shows
 * its dizhi in a toast. getDate runs before initView, so the list already holds its entries when
 * the adapter is built over it.
 */
package com.ralvabex.obd.carwash.ui.old;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.AddressListAdapter;
import com.ralvabex.obd.ycxsrvidl.model.address;

import java.util.ArrayList;
import java.util.List;

public class CommonlyUsedAddressActivity extends ActionBarActivity {
	private ListView lv;
	private Button btn;
	private AddressListAdapter adapter;
	private List<address> listdata = new ArrayList<address>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonly_used_address);
		getSupportActionBar().hide();
		try {
			getDate();
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initView() {
		try {
			lv = (ListView) findViewById(R.id.dizhi_lv);
			btn = (Button) findViewById(R.id.add);
			lv = (ListView) findViewById(R.id.dizhi_lv);
			if (listdata != null) {
				adapter = new AddressListAdapter(listdata);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Toast.makeText(
								CommonlyUsedAddressActivity.this,
								listdata.get(position).getDizhi().toString(),
								Toast.LENGTH_SHORT).show();

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getDate() {
		// Builds the sample data: for i = 0 the entry has name "家0" and dizhi "龙泉路0号", and so on
		// up to i = 4. Each call appends five more without clearing.
		for (int i = 0; i < 5; i++) {
			address addr = new address();
			addr.setName("家" + i);
			addr.setDizhi("龙泉路" + i + "号");
			listdata.add(addr);
		}
	}
}
