/*
 * Pairs list[i] with timeArr[i] in xc_queues rows. getView reuses the cached holder and sets the
 * background colour on every call.
 */
package com.ralvabex.obd.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;

/**
 * 洗车排队信息列表Adapter，当前排队号所在行高亮显示
 */
public class XcQueueAdapter extends BaseAdapter {

    private String[] list;
    /**
     * Read at the same index as list, so it must be at least as long. getCount uses list alone.
     */
    private String[] timeArr;
    /**
     * Compared with the zero-based row index, not with a queue label. A value outside 0..length-1
     * highlights no row.
     */
    private int queueNum;

    public XcQueueAdapter(String[] list, String[] timeArr, int queueNum) {
        super();
        this.list = list;
        this.timeArr = timeArr;
        this.queueNum = queueNum;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int i) {
        return list[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.xc_queues, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Both branches set a colour, so a recycled row that was highlighted is repainted white.
        if(queueNum == i){
            view.setBackgroundColor(Color.parseColor("#FFFAE3"));
        }else{
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.tv_queue_no.setText(list[i]);
        holder.tv_booking_time.setText(timeArr[i]);

        return view;
    }

    static class ViewHolder {
        TextView tv_queue_no;
        TextView tv_booking_time;

        public ViewHolder(View V) {
            tv_queue_no = (TextView) V.findViewById(R.id.tv_queue_no);
            tv_booking_time = (TextView) V.findViewById(R.id.tv_booking_time);
        }
    }
}
