/*
 * Feeds a grid of PoliceItem cells: getView fills each cell with the item's drawable in
 * policeItemIV and its name in policeItemTV. Each inflated cell's two child views are found once,
 * kept in a ViewHolder stored as the view's tag, and reused when the grid hands back a recycled
 * cell.
 */
package com.ralvabex.obd.activity.server;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;

import java.util.List;

/**
 * 交警服务的格子: one cell an item, its icon above its name.
 */
public class PoliceItemAdapter extends BaseAdapter {

    private Activity context;
    private List<PoliceItem> list;

    public PoliceItemAdapter(Activity context, List<PoliceItem> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an id names an item only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the grid's layout parameters be
            // resolved, while the grid adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_police_server, parent, false);
            holder = new ViewHolder();
            holder.policeItemIV = (ImageView) convertView.findViewById(R.id.policeItemIV);
            holder.policeItemTV = (TextView) convertView.findViewById(R.id.policeItemTV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Icon and name are set on every bind, so a recycled cell never keeps the previous item.
        PoliceItem item = list.get(position);
        holder.policeItemIV.setImageResource(item.getPhoto());
        holder.policeItemTV.setText(item.getName());
        return convertView;
    }
}
