/*
 * Search screen for wash services that keeps a history of past searches in the SharedPreferences
 * file "SearchService" and returns the chosen name to its caller. initView loads up to five stored
 * entries into listdata and asks the handler to bind them. Confirming a non-empty query stores and
 * returns it, tapping a history row returns that row, and the clear button wipes the file. Results
 * go back through setResult with RESULT_OK and the "service_name" extra.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.XCServiceSearchListItemAdapter;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;

import java.util.ArrayList;
import java.util.List;

public class OrdersearchActivity extends ActionBarActivity implements View.OnClickListener {

    private ImageButton ib_back;
    private EditText et_search_item;
    private Button btn_search_confirm;
    private Button btn_clear_search_history;
    private ListView listview;
    List<XcOrder> avldata = new ArrayList<XcOrder>();
    List<String> listdata = new ArrayList<String>();
    XCServiceSearchListItemAdapter adapter = null;
    /**
     * Next free history index, kept in step with the stored "searchcount" value.
     */
    private int searchcount = 0;

    String errMsg = "";
    ActionBarActivity activity = null;
    /**
     * Case 0 rebuilds the adapter from listdata and rebinds the list, so a change to listdata
     * appears only after what 0 is sent. Case 1 prints errMsg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (adapter != null) {
                        adapter = null;
                    }
                    adapter = new XCServiceSearchListItemAdapter(listdata);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent it = new Intent();
                            // Row i maps straight to listdata index i because the adapter was
                            // built from listdata.
                            it.putExtra("service_name", listdata.get(i));
                            setResult(RESULT_OK, it);
                            finish();
                        }
                    });
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    System.out.println(errMsg);
                    break;
                default:
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiche_order_list_search);
        getSupportActionBar().hide();

        try {
            initView();
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
        }
    }

    private void initView() {
        try {
            // Must be set before getSearchCount runs, since every preference helper goes through
            // this.activity.
            activity = this;

            ib_back = (ImageButton) findViewById(R.id.ib_back);
            ib_back.setOnClickListener(this);
            et_search_item = (EditText) findViewById(R.id.et_search_item);

            btn_search_confirm = (Button) findViewById(R.id.btn_search_confirm);
            btn_search_confirm.setOnClickListener(this);

            btn_clear_search_history = (Button) findViewById(R.id.btn_clear_search_history);
            btn_clear_search_history.setOnClickListener(this);

            listview = (ListView) findViewById(R.id.lv_wash_serve_list);
            searchcount = getSearchCount();
            // Show at most the five most recent searches, newest first
            int ccount = 5;
            // Example: with searchcount 7 the loop reads indices 6, 5, 4, 3 and 2 and stops at
            // five. With 2 it reads 1 and 0. With 0 it adds nothing.
            for (int i = searchcount, k = 0; i > 0 && k < ccount; i--, k++) {
                // A missing key comes back as an empty string and is still added as a row.
                String servicename = getSearchService(i - 1);
                listdata.add(servicename);
            }
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries are stored under "searchservice" plus the index, for example "searchservice3". The
     * entry and the new count of idx + 1 are written in one commit, and that count is returned, so
     * idx 3 returns 4. Queries are not checked for duplicates, so repeating a query stores it
     * again.
     */
    public int setSearchService(int idx, String searchservice) {
        SharedPreferences sp = this.activity.getSharedPreferences("SearchService", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("searchservice" + idx, searchservice);
        editor.putInt("searchcount", idx + 1);
        editor.commit();

        return idx + 1;
    }

    public String getSearchService(int idx) {
        SharedPreferences sp = this.activity.getSharedPreferences("SearchService", activity.MODE_PRIVATE);
        String servicename = sp.getString("searchservice" + idx, "");
        return servicename;
    }

    public int getSearchCount() {
        int searchcount = this.activity.getSharedPreferences("SearchService", activity.MODE_PRIVATE).getInt("searchcount", 0);
        return searchcount;
    }

    /**
     * Clears every key in the file, including searchcount, and returns 0 so the next search is
     * stored at index 0 again.
     */
    public int delSearchRecord() {
        SharedPreferences sp = this.activity.getSharedPreferences("SearchService", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        return 0;
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.btn_search_confirm:
                String service_name = et_search_item.getText().toString();
                // An empty query closes the screen without setResult, so the caller receives
                // RESULT_CANCELED.
                if (!TextUtils.isEmpty(service_name)) {
                    searchcount = setSearchService(searchcount, service_name);
                    listdata.add(service_name);
                    it = new Intent();
                    it.putExtra("service_name", service_name);
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_clear_search_history:
                // Clears the rows in memory as well as in storage. The what 0 message then rebinds
                // an empty list.
                listdata.clear();
                searchcount = delSearchRecord();
                handler.sendEmptyMessage(0);
                break;
        }
    }
}
