/*
 * Lists chat Session entries in bussiness_message_item rows and recycles rows through a ViewHolder
 * tag. Each row shows a display name, the session time, the last content and an unread badge. The
 * badge's text and visibility come from the notReadCount string. The avatar view is looked up but
 * never bound here.
 */
package com.ralvabex.obd.carwash.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.model.Session;

import java.util.List;

public class SessionListAdapter extends BaseAdapter {

    Context context;
    List<Session> list;

    public SessionListAdapter(Context context, List<Session> list)
    {
         this.context = context;
         this.list = list;
     }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
    	ViewHolder holder = null; 
        // Child views are looked up only when a row is first inflated. Recycled rows bring their
        // holder back through the tag.
        if (convertView == null) { 
            holder = new ViewHolder(); 
            convertView = View.inflate(context, R.layout.bussiness_message_item, null); 
            holder.photoIV = (ImageView) convertView.findViewById(R.id.photoIV); 
            holder.contentTV = (TextView) convertView.findViewById(R.id.contentTV);
            holder.shopNameTV = (TextView) convertView.findViewById(R.id.shopNameTV); 
            holder.timeTV = (TextView) convertView.findViewById(R.id.dateTV); 
            holder.unReadTV = (TextView) convertView.findViewById(R.id.numberTV); 
            convertView.setTag(holder); 
        } else { 
            holder = (ViewHolder) convertView.getTag(); 
        } 
        Session session = list.get(position);
        // A null or empty name falls back to getTo(), so every row still shows whom the session is
        // with.
        if(TextUtils.isEmpty(session.getName())){
            holder.shopNameTV.setText(session.getTo());
        } else {
            holder.shopNameTV.setText(session.getName());
        }
        holder.timeTV.setText(session.getTime());
        holder.contentTV.setText(session.getContent());

        // The count is a String parsed as an int. For example, "5" shows "5", "150" shows "99+",
        // and "0" or a negative value hides the badge. A non-numeric value makes parseInt throw
        // out of getView.
        if(Integer.parseInt(session.getNotReadCount())>0){
            if(Integer.parseInt(session.getNotReadCount())>99){
                holder.unReadTV.setVisibility(View.VISIBLE);
                holder.unReadTV.setText("99+"+"");
            }else{
                holder.unReadTV.setVisibility(View.VISIBLE);
                holder.unReadTV.setText(session.getNotReadCount()+"");
            }
        }else{
            // The badge is hidden explicitly because a recycled row may still show the previous
            // session's badge.
            holder.unReadTV.setVisibility(View.GONE);
        }

        return convertView; 
    } 
    /**
     * Caches the five child views of a row so that recycled rows skip findViewById.
     */
    class ViewHolder { 
        ImageView photoIV;//头像
        TextView shopNameTV;//商家名称
        TextView contentTV;//发送内容
        TextView timeTV;//发送时间
        TextView unReadTV;//未读内容
    } 
}
