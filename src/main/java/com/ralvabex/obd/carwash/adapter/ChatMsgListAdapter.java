/*
 * Renders a conversation in which each Msg is drawn in a left-side or right-side layout, chosen by
 * its isComing value. getType reads that value. getView uses it to pick talk_item_left or
 * talk_item_right, and to decide whether a recycled row can be reused. The ViewHolder stored as
 * the row's tag records which layout the row was built from. Only the message text is bound; the
 * avatar view is looked up but left as inflated.
 */
package com.ralvabex.obd.carwash.adapter;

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
    /**
     * These are matched against Msg.getIsComing(). TYPE_LEFT selects the left layout; any other
     * value, TYPE_RIGHT included, selects the right one.
     */
    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;
    /**
     * The constructor always replaces this empty list with the caller's list, which is then read
     * directly.
     */
    private List<Msg> list = new ArrayList<Msg>();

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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the raw isComing value of the message at i. getView compares it with TYPE_LEFT and
     * with the type stored in the holder.
     */
    public int getType(int i) {
        Msg msg = (Msg) list.get(i);
        
        return msg.getIsComing();
    }

    class ViewHolder {
        int type;// 标识布局类型
        ImageView phonto;// 头像
        TextView talkBody;// 消息内容
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row is reused only if it was inflated for the same type. For example, a row
        // built for type 1 that is handed back for a type-2 message is dropped, and a right-side
        // layout is inflated instead.
        if (convertView == null
                || getType(i) != ((ViewHolder) convertView.getTag()).type) {
            holder = new ViewHolder();
            if (getType(i) == TYPE_LEFT) {
                // 左显
                convertView = View.inflate(context, R.layout.talk_item_left,
                        null);
            } else {
                // 右显
                convertView = View.inflate(context, R.layout.talk_item_right,
                        null);
            }

            // Stored so that a later call can tell which layout this row holds before reusing it.
            holder.type = getType(i);
            holder.phonto = (ImageView) convertView.findViewById(R.id.namePhoto);
            holder.talkBody = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Msg msg = (Msg) list.get(i);
        holder.talkBody.setText(msg.getContent());
        return convertView;
    }
}
