/*
 * Binds chat messages to left-side or right-side bubble rows. Each message's isComing value picks
 * its side: TYPE_LEFT (0) uses talk_item_left, and any other value uses talk_item_right. getView
 * reuses a recycled row only when the holder's stored type equals the current message's type;
 * otherwise it inflates a fresh row. This way a left layout is never filled with a right-side
 * message.
 */
package com.ralvabex.obd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.carwash.model.Msg;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgListAdapter extends BaseAdapter {

    private List<Msg> list = new ArrayList<Msg>();
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    private Context context;

    public ChatMsgListAdapter(Context context, List<Msg> list) {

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
        return position;
    }

    /**
     * Returns the raw isComing value. A 0 selects the left layout and any other value the right
     * one.
     */
    public int getType(int position) {
        Msg user = list.get(position);
        return user.getIsComing();
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The short-circuit skips getTag when there is no recycled view. A type mismatch forces
        // re-inflation because the two layouts differ.
        if (convertView == null
                || getType(position) != ((ViewHolder) convertView.getTag()).type) {
            if (getType(position) == TYPE_LEFT) {// 左聊天项
                convertView = View.inflate(context, R.layout.talk_item_left,
                        null);
            } else {// 右聊天项
                convertView = View.inflate(context, R.layout.talk_item_right,
                        null);

            }
            ViewHolder holder = new ViewHolder();
            holder.type = getType(position);
            holder.phonto = (ImageView) convertView
                    .findViewById(R.id.namePhoto);
            holder.talkBody = (TextView) convertView.findViewById(R.id.content);
            holder.date = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        Msg msg = list.get(position);
        holder.talkBody.setText(msg.getContent());
        holder.date.setText(msg.getDate());

        // The avatar is set on every bind and matches the row's side, so a reused row of the same
        // type still shows the correct image.
        if (getType(position) == TYPE_LEFT) {
            holder.phonto
                    .setImageResource(R.drawable.messaging_user01);
        } else {
            holder.phonto
                    .setImageResource(R.drawable.messaging_user02);
        }

        return convertView;
    }

    class ViewHolder {
        int type;
        ImageView phonto;
        TextView talkBody, date;
    }
}
