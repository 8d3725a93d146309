/*
 * Shows the message list, where row 0 opens the system message screen and the rows after it hold
 * the current customer's sessions, reloaded from SessionDao on every resume. It also sets up the
 * host MaintabActivity's title bar.
 */
package com.ralvabex.obd.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.activity.newsremind.SystemMessageActivity;
import com.ralvabex.obd.adapter.TalkAdapter;
import com.ralvabex.obd.carwash.db.ChatMsgDao;
import com.ralvabex.obd.carwash.db.SessionDao;
import com.ralvabex.obd.carwash.model.Session;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment {
	private MaintabActivity context;
	private ListView msglistview;
	private List<Session> sessionList = new ArrayList<Session>();
	private TalkAdapter talkAdapter;
	private boolean isflag = true;
	private SessionDao sessionDao;
	private ChatMsgDao chatMsgDao;
	private XcShops shop;

	public ChatFragment() {
	};

	/**
	 * The DAOs are built here. When the framework uses the empty constructor instead, onCreateView
	 * takes the host activity as context and builds sessionDao then.
	 */
	@SuppressLint("ValidFragment")
	public ChatFragment(MaintabActivity context) {
		this.context = context;
		this.sessionDao = new SessionDao(context);
		this.chatMsgDao = new ChatMsgDao(context);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat, null);
		if (context == null) {
			// This cast requires the host to be MaintabActivity, whose title-bar fields are set
			// below.
			context = (MaintabActivity) getActivity();
			sessionDao = new SessionDao(context);
		}
		try {
			msglistview = (ListView) view.findViewById(R.id.messagelistView);
			// The adapter holds this same list instance, so onResume edits it in place and then
			// only needs notifyDataSetChanged.
			talkAdapter = new TalkAdapter(getActivity(), sessionList);
			msglistview.setAdapter(talkAdapter);
			msglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Taps on any other row do nothing.
					if (position == 0) {
						isflag = false;
						Intent intent = new Intent(context,
								SystemMessageActivity.class);
						startActivity(intent);
					}
				}
			});

			context.btn_title.setText("消息");
			context.ib_right.setVisibility(View.GONE);
			context.ib_back.setVisibility(View.GONE);
			context.ib_img.setVisibility(View.GONE);
			context.rl_nav.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			isflag = true;
			// 第0行之后为本客户的会话
			sessionList.subList(1, sessionList.size()).clear();
			sessionList.addAll(sessionDao.querySessions(MapApp.getCustomName()));
			talkAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
