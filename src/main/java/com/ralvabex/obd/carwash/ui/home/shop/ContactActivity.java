/*
 * A chat screen between the logged-in customer and one shop over the XMPP connection held in
 * MapApp. onCreate takes the peer id and title either from an XcShops "item" extra or from a
 * Session "session" extra, with the shop taking precedence. It then loads the stored history
 * through ChatMsgDao and marks it read. Sending appends the message locally, sends a 卍-joined
 * payload, and only on success stores the message and inserts or updates the session summary.
 * Incoming "message" broadcasts for this peer and the pull-to-refresh completion both go through
 * the Handler. All paths rebuild the shared messagelist in place through the scratch
 * newMessagelist.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.ChatMsgListAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.db.ChatMsgDao;
import com.ralvabex.obd.carwash.db.SessionDao;
import com.ralvabex.obd.carwash.model.Msg;
import com.ralvabex.obd.carwash.model.Session;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshBase;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.utils.ToastUtil;
import com.ralvabex.obd.utils.XmppUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.XMPPException;

/**
 * 商店咨询页面
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Wrapper around the chat ListView; its inner list becomes dialoguelv in initView.
     */
    private PullToRefreshListView mPullToRefresh;
    private ListView dialoguelv;
    private EditText bodyEt;
    private Button send;
    /**
     * messagelist is the list the adapter was built with, so it is always changed in place;
     * newMessagelist is only a scratch copy used to rebuild it.
     */
    private List<Msg> messagelist = new ArrayList<Msg>();;
    private List<Msg> newMessagelist = new ArrayList<Msg>();;

    private ChatMsgListAdapter adapter;
    private ChatMsgDao chatMsgDao;
    private SessionDao sessionDao;

    /**
     * Set when the screen is opened for a shop; newsession is set when it is opened from a saved
     * session.
     */
    private XcShops shop;
    private FrameLayout zixu;
    private FrameLayout xiangmu;
    private FrameLayout zhuye;
    private FrameLayout ditu;

    boolean isfalg = true;
    /**
     * Keeps the message just sent so the failure path can remove that same object from the list.
     */
    private Msg msg;

    /**
     * Peer id used for every query, send and filter; it stays empty if neither extra is present.
     */
    String userFrom = "";
    String shopName = "";
    private Session newsession;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            View view = View.inflate(this, R.layout.activity_shops_consulting, null);
            fl_content.addView(view);
            // Must run before the adapter is attached at the end of onCreate, since it assigns
            // dialoguelv.
            initView(view);
            Intent intent = getIntent();
            newsession = (Session) intent.getSerializableExtra("session");
            shop = (XcShops) intent.getSerializableExtra("item");
            // Registering before userFrom is set still works: onReceive runs on the main thread,
            // which is busy with onCreate until it returns.
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("message");
            registerReceiver(broadcastReceiver, intentfilter);
            // With both extras present the shop wins; for a shop with id 42, userFrom becomes
            // "42".
            if (shop != null)
            {
                userFrom = shop.getId() + "";
                shopName = shop.getShopsname();
            } else if (newsession != null)
            {
                userFrom = newsession.getFrom();
                shopName = newsession.getName();
            }
            XmppUtil.addFriend(MapApp.connection, userFrom);
            sessionDao = new SessionDao(this);
            chatMsgDao = new ChatMsgDao(this);
            adapter = new ChatMsgListAdapter(this, messagelist);
            dialoguelv.setAdapter(adapter);
            // Needs chatMsgDao and adapter from the lines above; otherwise the exception is only
            // printed by the catch below.
            queryAllMsg(userFrom, MapApp.getCustomName());
        } catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * Prepends stored messages between the peer and the customer to what is shown. If 3 messages
     * are shown and the query returns 10, the list becomes those 10 followed by the 3. Afterwards
     * it marks the peer's messages to this customer as read.
     */
    private void queryAllMsg(String mUserFrom, String customserver)
    {

        Log.i("From", mUserFrom);
        Log.i("customId", customserver);
        // The third argument is read before newMessagelist is rebuilt, so it reflects the size
        // left by the previous rebuild.
        List<Msg> msg = chatMsgDao.queryMsgs(mUserFrom, customserver, newMessagelist.size() - 1);

        newMessagelist.clear();
        newMessagelist.addAll(messagelist);
        newMessagelist.addAll(0, msg);
        messagelist.clear();
        messagelist.addAll(newMessagelist);
        adapter.notifyDataSetChanged();
        dialoguelv.setSelection(14);
        // Carries only the from and to users, the pair updateIsReadState works on.
        Msg newMsg = new Msg();
        newMsg.setToUser(MapApp.getCustomName());
        newMsg.setFromUser(mUserFrom);
        chatMsgDao.updateIsReadState(newMsg);
    }

    public void initView(View view)
    {
        try
        {
            mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh);
            // The adapter is set on this inner ListView, not on the wrapper.
            dialoguelv = mPullToRefresh.getRefreshableView();
            // Only pulling down from the top is enabled, and that pull loads history.
            mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
            {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
                {
                    queryAllMsg(userFrom, MapApp.getCustomName());
                    // Ends the refresh animation through the handler's case 2 after the query has
                    // run.
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
                {

                }
            });
            bodyEt = (EditText) view.findViewById(R.id.bodyEt);
            send = (Button) view.findViewById(R.id.send);
            send.setOnClickListener(this);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.send:

                try
                {
                    String content = bodyEt.getText().toString();

                    // Content is not trimmed, so text made only of spaces is still sent.
                    if (!content.equals(""))
                    {
                        if (MapApp.connection.isAuthenticated())
                        {

                            // Cleared before sending; the failure path puts the text back.
                            bodyEt.setText("");
                            // 卍-separated: receiver, sender, type, content, time, sender display name
                            final String msgs = userFrom + "卍" + MapApp.getCustomName() + "卍" + "text" + "卍" + content + "卍" + new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())) + "卍" + (MapApp.UserName.toString().equals("") ? MapApp.getCustomName() : MapApp.UserName);

                            // The local copy uses the same peer-to-customer keys as stored
                            // history; sent messages get isComing 1 and received ones get 0.
                            msg = new Msg();
                            msg.setContent(content);
                            msg.setDate(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
                            msg.setIsReaded("1");
                            msg.setToUser(MapApp.getCustomName());
                            msg.setFromUser(userFrom);
                            msg.setType("text");
                            msg.setIsComing(1);
                            Log.i("TAG", MapApp.getCustomName());

                            // Appends at the end through the scratch list so the adapter's list
                            // object stays the same.
                            newMessagelist.clear();
                            newMessagelist.addAll(messagelist);
                            newMessagelist.add(msg);
                            messagelist.clear();
                            messagelist.addAll(newMessagelist);
                            adapter.notifyDataSetChanged();
                            dialoguelv.setSelection(messagelist.size() - 1);

                            // On XMPPException the shown message is removed, the text is restored,
                            // a toast is shown, and the method returns before anything is stored.
                            try
                            {
                                XmppUtil.sendMessage(MapApp.connection, msgs, userFrom + "");
                            } catch (XMPPException e)
                            {
                                e.printStackTrace();
                                messagelist.remove(msg);
                                adapter.notifyDataSetChanged();
                                bodyEt.setText(content);
                                ToastUtil.toast(this, "发送失败，请重试");
                                return;
                            }
                            // Stored only after a successful send.
                            chatMsgDao.insert(msg);
                            // Name and peer come from the same source, shop before session, as in
                            // onCreate.
                            Session session = new Session();
                            if (shop != null)
                            {
                                session.setName(shop.getShopsname());
                                session.setFrom(shop.getId() + "");
                            } else if (newsession != null)
                            {
                                session.setName(newsession.getName());
                                session.setFrom(newsession.getFrom());
                            }
                            Log.i("TAG", session.getFrom() + ":" + MapApp.getCustomName());
                            session.setTo(MapApp.getCustomName());
                            session.setContent(content);
                            // Session time is month-day, unlike the hour-minute-second time of
                            // each message.
                            session.setTime(new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis())));
                            // The sender's own session starts with no unread messages.
                            session.setNotReadCount("0");
                            session.setIsdispose("0");
                            // Keeps one session row per peer and customer pair: update if it
                            // exists, insert otherwise.
                            if (sessionDao.isContent(userFrom, MapApp.getCustomName()))
                            {
                                sessionDao.updateSession(session);
                            } else
                            {
                                sessionDao.insertSession(session);
                            }

                        } else
                        {

                            ToastUtil.toast(this, "账号掉线，正在为你重新连接，请稍后...");
                            // If the socket is still connected, it only logs in again, on the UI
                            // thread; otherwise it connects on a new thread. In both cases the
                            // typed text stays in the box for another try.
                            if (MapApp.connection.isConnected())
                            {
                                XmppUtil.UserLogin(MapApp.getCustomName(), MapApp.connection);
                            } else
                            {
                                new Thread(new Runnable()
                                {

                                    @Override
                                    public void run()
                                    {
                                        try
                                        {

                                            MapApp.connection.connect();
                                            // Polls isConnected with no pause until it turns true,
                                            // then logs in.
                                            while (!MapApp.connection.isConnected())
                                            {
                                            }
                                            XmppUtil.UserLogin(MapApp.getCustomName(), MapApp.connection);

                                        } catch (XMPPException e)
                                        {
                                            // Only XMPPException is caught; a failed connect or
                                            // login is just printed.
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    } else
                    {
                        // Shown when the input box is empty.
                        ToastUtil.toast(this, "内容不能为空");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Receives messages delivered while this screen is open and shows only those from the current
     * peer.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // 如果是消息广播
            if (intent.getAction().equals("message"))
            {

                // Messages from other peers return early so they do not appear in this chat.
                final Msg hmsg = (Msg) intent.getSerializableExtra("msg");
                if (!userFrom.equals(hmsg.getFromUser()))
                {
                    return;
                }
                Msg msg = new Msg();
                msg.setType(hmsg.getType());
                msg.setContent(hmsg.getContent());
                msg.setDate(hmsg.getDate());
                msg.setFromUser(hmsg.getFromUser());
                // Marked as incoming, with isComing 0, and as read, since the user is viewing it.
                msg.setIsComing(0);
                msg.setToUser(hmsg.getToUser());
                msg.setIsReaded("1");
                // Updates the stored copy's read state; this receiver inserts nothing.
                chatMsgDao.updateIsReadState(msg);
                // Appended through handler case 1, like a sent message.
                Message message = new Message();
                message.what = 1;
                message.obj = msg;
                handler.sendMessage(message);
            }
        }
    };

    /**
     * Created with the activity on the main thread, so list and view updates in handleMessage run
     * there. Case 1 appends msg.obj, and case 2 ends the pull-to-refresh.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case 1:
                    newMessagelist.clear();
                    newMessagelist.addAll(messagelist);
                    newMessagelist.add((Msg) msg.obj);
                    messagelist.clear();
                    messagelist.addAll(newMessagelist);

                    adapter.notifyDataSetChanged();
                    dialoguelv.setSelection(messagelist.size() - 1);
                    break;
                case 2:
                    mPullToRefresh.onRefreshComplete();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key closes the screen, and the event is still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            isfalg = false;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        ContactActivity.this.finish();
    }

    @Override
    protected void onResume()
    {

        super.onResume();
        isfalg = true;
        // Title-bar views come from BaseActivity and are set up again on every resume, with the
        // peer name as the title.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText(shopName);
        // The title-bar back button closes the screen the same way the back key does.
        ib_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                isfalg = false;
                finish();
            }
        });
    }

}
