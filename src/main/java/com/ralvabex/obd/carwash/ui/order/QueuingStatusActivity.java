/*
 * Shows a queue list and two counters, the total queue length and the user's position, all taken
 * from intent extras read once in onCreate. The string arrays go straight into an XcQueueAdapter
 * together with the position, and nothing is refreshed afterwards.
 */
package com.ralvabex.obd.carwash.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.XcQueueAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.utils.MapApp;

/**
 * 排队状态展示
 */
public class QueuingStatusActivity extends BaseActivity {


    // 中间
    private ListView lv_queuelist;
    private TextView tv_queue_num;
    private TextView tv_cur_no;
    private XcQueueAdapter adapter;

    private String[] xcOrderQueues;
    private String[] xcTimeArr;

    private int queueNum;

    private int totalQueue;
    private View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MapApp.IS_PAD picks the tablet or phone layout; both must contain the ids looked up
        // below.
        if (MapApp.IS_PAD) {
            view = View.inflate(this, R.layout.pad_activity_queuing, null);
        } else {
            view = View.inflate(this, R.layout.activity_queuing, null);
        }

        tv_queue_num = (TextView) view.findViewById(R.id.tv_cur_no);
        lv_queuelist = (ListView) view.findViewById(R.id.lv_queuelist);
        tv_cur_no = (TextView) view.findViewById(R.id.tv_queue_num);
        fl_content.addView(view);

        initData();

    }

    /**
     * 视图初始化
     */
    private void initData() {
        // queuing and timearr reach the adapter as given, null if the caller omitted them;
        // queueNum and totalQueue default to -1 when absent.
        xcOrderQueues = getIntent().getStringArrayExtra("queuing");

        xcTimeArr =getIntent().getStringArrayExtra("timearr");
        queueNum = getIntent().getIntExtra("queueNum",-1);
        totalQueue = getIntent().getIntExtra("totalQueue",-1);
        tv_queue_num.setText(""+totalQueue);
        // With queueNum -1, 10 or more queued shows ">10"; otherwise both counters show
        // totalQueue+1, so totalQueue 3 shows 4. A given queueNum is shown plus one, so 0 shows as
        // 1.
        if (queueNum == -1) {
            if(totalQueue >= 10){
                tv_cur_no.setText(">10");
            }else{
                tv_queue_num.setText(""+(totalQueue+1));
                tv_cur_no.setText(""+(totalQueue+1));
            }
        } else {
            tv_cur_no.setText(""+(queueNum+1));
        }
        adapter = new XcQueueAdapter(xcOrderQueues,xcTimeArr,queueNum);
        lv_queuelist.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        btn_title.setText("排队状态");
        ib_right.setVisibility(View.GONE);
        ib_back.setVisibility(View.VISIBLE);

    }
}
