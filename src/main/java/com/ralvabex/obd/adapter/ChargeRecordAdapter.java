/*
 * Binds a list of ChargeRecord entries to rows of charge_record_list_item. getView inflates a row
 * only when none is recycled, keeps its six text views in a ViewHolder stored as the row's tag,
 * and reuses that holder on later calls. Each row shows the card number, a status label whose text
 * and colour come from rechargestatus, three fee amounts followed by 元, and the creation time.
 */
package com.ralvabex.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.entity.ChargeRecord;

import java.util.List;

public class ChargeRecordAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<ChargeRecord> list;

    public ChargeRecordAdapter(List<ChargeRecord> fileter) {
        super();
        this.list = fileter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row and holder are
        // built. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.charge_record_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            ChargeRecord entity = list.get(position);

            holder.tv_cardnum.setText(entity.getCardnum());

            // Statuses 1, 2 and 3 map to pending review, pending recharge and done. Any other
            // value leaves the label empty and keeps whatever text colour the recycled row already
            // had.
            String statusStr = "";
            int status = entity.getRechargestatus();
            if (status == 1) {
                statusStr = "待审核";
                holder.tv_charge_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor9));
            } else if (status == 2) {
                statusStr = "待充值";
                holder.tv_charge_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor11));
            } else if (status == 3) {
                statusStr = "已完成";
                holder.tv_charge_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor10));
            }
            holder.tv_charge_state.setText(statusStr);

            // If a fee is null, toString throws and binding stops here. The fields below then keep
            // what the reused row held before.
            holder.tv_totalcost.setText(entity.getTotalfee().toString()+"元");
            holder.tv_includeyearsset.setText(entity.getYearfee().toString()+"元");
            holder.tv_startupcost.setText(entity.getOpenfee().toString()+"元");
            holder.tv_charge_time.setText(entity.getCreatetimeStr());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_charge_time;
        TextView tv_cardnum;
        TextView tv_charge_state;
        TextView tv_totalcost;
        TextView tv_includeyearsset;
        TextView tv_startupcost;


        /**
         * Looks up the six text views once per inflated row, so getView avoids repeated
         * findViewById calls.
         */
        public ViewHolder(View v) {
            tv_cardnum = (TextView) v.findViewById(R.id.tv_cardnum);
            tv_charge_state = (TextView) v.findViewById(R.id.tv_charge_state);
            tv_totalcost = (TextView) v.findViewById(R.id.tv_totalcost);
            tv_charge_time = (TextView) v.findViewById(R.id.tv_charge_time);
            tv_includeyearsset = (TextView) v.findViewById(R.id.tv_includeyearsset);
            tv_startupcost = (TextView) v.findViewById(R.id.tv_startupcost);
        }
    }
}
