/*
 * Shows a list of ten generated orders and opens the details screen for the one tapped. onCreate
 * reads the "flag" extra, fills listdata through getDate, then binds it in initView. That order
 * matters because the adapter is built from listdata as it stands at that moment. A tap sends the
 * chosen XcOrder to OrderinfoActivity as the "item" extra, and either the back button or the frame
 * closes the screen.
 */
package com.ralvabex.obd.carwash.ui.old;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.adapter.OrderListAdapter;
import com.ralvabex.obd.carwash.ui.order.OrderinfoActivity;
import com.ralvabex.obd.ycxsrvidl.model.DateVO;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends ActionBarActivity implements View.OnClickListener{
    private FrameLayout frameLayout;
    private ImageButton ib_back;
    private ListView listview;
    private List<XcOrder> listdata = new ArrayList<XcOrder>();
    private OrderListAdapter adapter = null;

    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderlistpage);
        getSupportActionBar().hide();
        // Any exception from reading the intent or setting up views is printed and swallowed, so
        // the screen stays as far as setup got.
        try {
            Intent intent = getIntent();
            flag = intent.getStringExtra("flag");
            getDate();
            initView();
        } catch (Exception e) {System.out.println(e);}
    }

    // Fills the list with sample orders
    public void getDate() {
        DateVO date = new DateVO();
        date.setDate(12);
        date.setDay(1);
        date.setHours(10);
        date.setMinutes(20);
        date.setMonth(11);
        date.setSeconds(15);
        date.setTime(System.currentTimeMillis());
        date.setTimezoneOffset(999);
        date.setYear(110);
        for (int i=0;i<10;i++) {
            XcOrder entity = new XcOrder();
            entity.setShopsname("车世界");
            entity.setName("普洗");
            entity.setOrder_total_price(new BigDecimal(99.0));
            // Status cycles through 0 to 3: orders 0, 4 and 8 get 0, and order 5 gets 1.
            entity.setStatus(i % 4);
            entity.setContact_person("周星驰");
            entity.setPhone("13800000000");
            listdata.add(entity);
        }
    }

    private void initView() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        frameLayout.setOnClickListener(this);

        listview = (ListView) findViewById(R.id.lv_order_list);
        if (listdata != null) {
            // The adapter holds this same list, so a row position is also an index into listdata.
            adapter = new OrderListAdapter(listdata);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Toast.makeText(OrderListActivity.this,listdata.get(position).getShopsname().toString(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(parent.getContext(), OrderinfoActivity.class);
                    // The order travels as a Serializable extra, so this cast needs XcOrder to
                    // implement Serializable or it throws ClassCastException.
                    intent.putExtra("item", (Serializable) listdata.get(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
            // Falls through from ib_back, so both views close the screen.
            case R.id.frameLayout:
                this.finish();
                break;
        }
    }
}
