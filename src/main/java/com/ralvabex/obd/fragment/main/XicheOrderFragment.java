/*
 * Shows the customer's orders, loaded one page at a time from the server, filtered by a sort,
 * state and category choice and searchable by keyword. Tapping one of three header frames opens a
 * drop-down panel. Choosing an option stores a code in iSort, iState or iCategory, resets pagenum
 * to 1 and posts message 3, which joins the codes as "sort,state,category" and calls
 * findAllOrders. The HTTP callbacks merge the parsed orders into listdata, dropping repeated ids
 * through myequals, and post message 0 so the handler rebuilds the adapter and restores the scroll
 * position. Tapping a row fetches that order again before opening OrderinfoActivity, and that
 * screen's result code decides which filter to reload.
 */
package com.ralvabex.obd.fragment.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.adapter.OrderListAdapter;
import com.ralvabex.obd.carwash.ui.order.OrderinfoActivity;
import com.ralvabex.obd.carwash.ui.order.OrdersearchActivity;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshBase;
import com.ralvabex.obd.carwash.widget.pulltorefresh.PullToRefreshListView;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.utils.MapApp;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/**
 * Must be hosted by MaintabActivity: both the constructor and initView cast the host to it, and
 * initView writes into its title bar fields.
 */
public class XicheOrderFragment extends Fragment implements
        View.OnClickListener {



    /**
     * Root view inflated in onCreateView; initView finds every child through it, so initView can
     * only run after inflation.
     */
    private View view;
    /**
     * Pull-to-refresh wrapper; mListView is the ListView inside it, taken from getRefreshableView
     * in initView.
     */
    private PullToRefreshListView mPullToRefresh;
    private ListView mListView;

    /**
     * Checkmarks beside each option in the three panels; preivchk_sort, preivchk_state and
     * preivchk_category remember which one per panel was last made visible.
     */
    private ImageView iv_time_forward_enable,iv_time_reverse_enable,
            iv_price_forward_enable,iv_price_reverse_enable,
            iv_state_all_enable,iv_state_toconfirm_enable,iv_state_topay_enable,
            iv_state_toserve_enable,iv_state_finished_enable,
            iv_category_all_enable,iv_category_wash_enable,
            iv_category_maintain_enable,iv_category_repair_enable,iv_category_repack_enable;

    /**
     * Header labels of the three filter frames; the tapped one is recolored with frgclr and the
     * one tapped before is reset to bkgclr.
     */
    private TextView tv_order_sort, tv_order_state, tv_order_category;
    private TextView tv_sort_time_forward, tv_sort_time_reverse,
            tv_sort_price_forward, tv_sort_price_reverse;
    private TextView tv_state_all, tv_state_toconfirm, tv_state_topay,
            tv_state_toserve, tv_state_finished;
    /**
     * tvempty is made visible whenever the list view's count is exactly 2, which the code treats
     * as no orders, and hidden otherwise.
     */
    private TextView tv_category_all, tv_category_wash, tv_category_maintain,
            tv_category_repair, tv_category_repack, tvempty;

    /**
     * Arrows beside the sort, state and category headers; the open panel's arrow shows up_sort and
     * the other two show xiche_down.
     */
    private ImageView iv_down01, iv_down02, iv_down03;
    private LinearLayout ll_order_sort, ll_order_state;
    private LinearLayout ll_order_category;
    private FrameLayout fl_order_sort, fl_order_state, fl_order_category,frameLayout;
    private ImageButton ib_order_search;
    /**
     * Header label currently highlighted, or null; each header tap resets it to bkgclr before
     * highlighting the new one.
     */
    private TextView pretv = null;
    /**
     * Drop-down panel last shown; the next header or option tap hides it, and only the search
     * actions set it back to null.
     */
    private LinearLayout prell = null;
    /**
     * Replaced with a new Loading by each request method; callbacks call v on whatever the field
     * holds when they run, which with overlapping requests is the most recent request's instance.
     */
    private Loading loadstr;
    private ImageView preivchk_sort = null;
    private ImageView preivchk_state = null;
    private ImageView preivchk_category = null;
    /**
     * Sort code, first part of the status parameter: 0 time forward, 1 time reverse (the starting
     * value), 2 price forward, 3 price reverse, as set by the four sort options.
     */
    private int iSort = 1;
    /**
     * State code, second part: -1 for the all option, then 1 to 4 for the to-confirm, to-pay,
     * to-serve and finished options.
     */
    private int iState = -1;
    /**
     * Category code, third part: -1 for the all option, then 1 to 4 for the wash, maintain, repair
     * and repack options.
     */
    private int iCategory = -1;
    /**
     * Rebuilt just before each filtered fetch; for example price reverse, state 2 and all
     * categories give "3,2,-1".
     */
    private String searchFlagStr="";
    private int flag_time_sort ;// 0正序 1倒序
    private int flag_price_sort;
    /**
     * Page last requested. Pull-up increments it before fetching, pull-down and every filter
     * change reset it to 1, and a failed fetch of a page above 1 steps it back by one.
     */
    private int pagenum = 1;
    /**
     * Orders parsed from the latest list or search reply; also overwritten by handler message 2.
     */
    List<XcOrder> avldata = new ArrayList<XcOrder>();
    /**
     * Read by the adapter, the row click handler and the detail lookup; a row's list position is
     * its index here plus one.
     */
    List<XcOrder> listdata = new ArrayList<XcOrder>();//客户端显示数据队列
    /**
     * Row to scroll to after the adapter is rebuilt: 0 for a first page or a search, otherwise the
     * first visible row captured before a later page is merged.
     */
    int oldselect = 0;
    /**
     * Recreated over listdata on each redraw instead of being updated in place.
     */
    OrderListAdapter adapter = null;
    /**
     * Resolved in initView: bkgclr for idle header labels, frgclr for the highlighted one.
     */
    private int bkgclr,frgclr;
    /**
     * Row last tapped; the detail reply's id is compared with its id so that only the reply to the
     * latest tap opens the detail screen.
     */
    XcOrder entity = null;
    /**
     * Order parsed from the latest detail reply; passed as the "item" extra to OrderinfoActivity.
     */
    XcOrder crtOrder = null;
    private Map<String,Object> map = new HashMap<String, Object>();
    /**
     * Text shown by message 4 and printed by messages 1 and 4; the failure callbacks also set it,
     * but message -100 shows a fixed text instead.
     */
    private String errMsg = "";
    /**
     * Host activity captured in initView and used as the context for toasts and Loading, so it is
     * null until the view has been created.
     */
    private FragmentActivity activity = null;
    /**
     * Public no-argument constructor that Android uses when it recreates a fragment;
     * maintabActivity then stays null until initView fills it from getActivity.
     */
    public XicheOrderFragment(){};
    /**
     * ValidFragment lint is suppressed because Android flags fragments with non-default
     * constructors; the cast throws ClassCastException if the activity is not a MaintabActivity.
     */
    @SuppressLint("ValidFragment")
    public XicheOrderFragment(Activity activity) {
       maintabActivity = (MaintabActivity) activity;
    }

    /**
     * Host activity whose title bar views btn_title, rl_nav, ib_right, ib_back and ib_img are set
     * up in initView.
     */
    MaintabActivity maintabActivity;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that built the
     * fragment. Messages: 0 and 1 redraw the list, 2 replaces it from msg.obj, 3 fetches with the
     * current filter, 4 shows errMsg, -100 shows a network error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Rebuilds the adapter over listdata and scrolls to oldselect. Example: the first
                // visible row was 18 when page 2 arrived, so after the merge the rebuilt list
                // returns to row 18 rather than the top; onRefreshComplete then ends the pull
                // state.
                case 0: // 刷新listview
                    try {
                        if (listdata != null) {
                            if (adapter != null ) {
                                adapter = null;
                            }

                            adapter = new OrderListAdapter(listdata);
                            mListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            mPullToRefresh.setVisibility(View.VISIBLE);
                            mListView.setSelection(oldselect);
                            if(mListView.getCount()==2)
                                tvempty.setVisibility(View.VISIBLE);
                            else  tvempty.setVisibility(View.INVISIBLE);
                            mPullToRefresh.onRefreshComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent for an empty first page: the same redraw as 0 without the try block, plus
                // printing errMsg. findAllOrders sends 0 right after, so the list is drawn twice.
                case 1:
                    if (adapter != null ) {
                        adapter = null;
                    }
                    adapter = new OrderListAdapter(listdata);
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    System.out.println(errMsg);
                    if(mListView.getCount()==2)
                        tvempty.setVisibility(View.VISIBLE);
                    else  tvempty.setVisibility(View.INVISIBLE);
                    mPullToRefresh.onRefreshComplete();
                    break;
                // Replaces listdata with the orders in msg.obj, keeping one order per id, and
                // resets the scroll to the top. msg.obj must be an ArrayList of XcOrder; any other
                // type throws ClassCastException, which the catch prints.
                case 2:
                    try {

                        avldata = null;
                        avldata = (ArrayList<XcOrder>) msg.obj; // 刷新的数据
                        listdata.clear();
                        oldselect = 0;

                        for (int i = 0; i < avldata.size(); i++) {

                            XcOrder needadd = avldata.get(i);

                            // Keeps the first order seen for each id; later orders with the same
                            // id are skipped.
                            if (!myequals(listdata, needadd)) {

                                listdata.add(needadd);
                            }
                        }

                        if (listdata != null ) {
                            if (adapter != null) {
                                adapter = null;
                            }

                            adapter = new OrderListAdapter(listdata);
                            // Here the adapter is set through the wrapper mPullToRefresh, whereas
                            // cases 0 and 1 set it on mListView.
                            mPullToRefresh.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            mListView.setSelection(oldselect);
                            if(mListView.getCount()==2)
                                tvempty.setVisibility(View.VISIBLE);
                            else  tvempty.setVisibility(View.INVISIBLE);
                            mPullToRefresh.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;
                // Path shared by all filter option taps: the tap handler has already updated the
                // code it owns and reset pagenum to 1 before this joins the three codes.
                case 3:

                    searchFlagStr = iSort + "," + iState + ","
                            + iCategory;
                    // MapApp supplies the customer id sent with every list request.
                    findAllOrders(MapApp.getCustomId(), searchFlagStr, pagenum);
                    break;
                // Sent by the keyword search when nothing matches; the search sends 0 right after,
                // which redraws the emptied list.
                case 4:
                    System.out.println(errMsg);
                    Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                    if (mListView.getCount() == 2)
                        tvempty.setVisibility(View.VISIBLE);
                    else
                        tvempty.setVisibility(View.INVISIBLE);
                    break;
                // Sent by every failure callback; errMsg is set there but is not shown here.
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        view = inflater.inflate(R.layout.activity_xiche_order_homepage, null);
        try {
            // initView must run first, because the fetch and its callbacks use activity,
            // mPullToRefresh and mListView, which it assigns. The literal "1,-1,-1" equals the
            // starting values of iSort, iState and iCategory.
            initView();
                findAllOrders(MapApp.getCustomId(), "1,-1,-1", pagenum);
        } catch (Exception e) {
            // Exceptions from view setup or from building the request are only printed, and the
            // view is still returned.
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Binds the views and registers this fragment as the click listener for the three header
     * frames and every panel option. Also sets up pull-to-refresh paging and row clicks, and gives
     * the host's title bar a search button.
     */
    private void initView() {
        activity = getActivity();
        // Fallback for the no-argument constructor path, where the host was not passed in.
        if (maintabActivity == null) {
            maintabActivity = (MaintabActivity) activity;
        }
        bkgclr = getResources().getColor(R.color.fontcolor2);
        frgclr = getResources().getColor(R.color.moreBlue);
        fl_order_sort = (FrameLayout) view.findViewById(R.id.fl_order_sort);
        fl_order_sort.setOnClickListener(this);
        fl_order_state = (FrameLayout) view.findViewById(R.id.fl_order_state);
        fl_order_state.setOnClickListener(this);
        fl_order_category = (FrameLayout) view.findViewById(R.id.fl_order_category);
        fl_order_category.setOnClickListener(this);

        tv_order_sort = (TextView) view.findViewById(R.id.tv_order_sort);
        tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        tv_order_category = (TextView) view.findViewById(R.id.tv_order_category);

        ll_order_sort = (LinearLayout) view.findViewById(R.id.ll_order_sort);
        ll_order_state = (LinearLayout) view.findViewById(R.id.ll_order_state);
        ll_order_category = (LinearLayout) view
                .findViewById(R.id.ll_order_category);
        tv_sort_time_forward = (TextView) view
                .findViewById(R.id.tv_sort_time_forward);
        tv_sort_time_forward.setOnClickListener(this);
        tv_sort_time_reverse = (TextView) view
                .findViewById(R.id.tv_sort_time_reverse);
        tv_sort_time_reverse.setOnClickListener(this);
        tv_sort_price_forward = (TextView) view
                .findViewById(R.id.tv_sort_price_forward);
        tv_sort_price_forward.setOnClickListener(this);
        tv_sort_price_reverse = (TextView) view
                .findViewById(R.id.tv_sort_price_reverse);
        tv_sort_price_reverse.setOnClickListener(this);
        tv_state_all = (TextView) view.findViewById(R.id.tv_state_all);
        tv_state_all.setOnClickListener(this);
        tv_state_toconfirm = (TextView) view
                .findViewById(R.id.tv_state_toconfirm);
        tv_state_toconfirm.setOnClickListener(this);
        tv_state_topay = (TextView) view.findViewById(R.id.tv_state_topay);
        tv_state_topay.setOnClickListener(this);
        tv_state_toserve = (TextView) view.findViewById(R.id.tv_state_toserve);
        tv_state_toserve.setOnClickListener(this);
        tv_state_finished = (TextView) view
                .findViewById(R.id.tv_state_finished);
        tv_state_finished.setOnClickListener(this);
        tv_category_all = (TextView) view.findViewById(R.id.tv_category_all);
        tv_category_all.setOnClickListener(this);
        tv_category_wash = (TextView) view.findViewById(R.id.tv_category_wash);
        tv_category_wash.setOnClickListener(this);
        tv_category_maintain = (TextView) view
                .findViewById(R.id.tv_category_maintain);
        tv_category_maintain.setOnClickListener(this);
        tv_category_repair = (TextView) view
                .findViewById(R.id.tv_category_repair);
        tv_category_repair.setOnClickListener(this);
        tv_category_repack = (TextView) view
                .findViewById(R.id.tv_category_repack);
        tv_category_repack.setOnClickListener(this);

        iv_time_forward_enable = (ImageView)view.findViewById(R.id.iv_time_forward_enable);
        iv_time_reverse_enable = (ImageView)view.findViewById(R.id.iv_time_reverse_enable);
        iv_price_forward_enable = (ImageView)view.findViewById(R.id.iv_price_forward_enable);
        iv_price_reverse_enable = (ImageView)view.findViewById(R.id.iv_price_reverse_enable);

        iv_state_all_enable = (ImageView)view.findViewById(R.id.iv_state_all_enable);
        iv_state_toconfirm_enable = (ImageView)view.findViewById(R.id.iv_state_toconfirm_enable);
        iv_state_topay_enable = (ImageView)view.findViewById(R.id.iv_state_topay_enable);
        iv_state_toserve_enable = (ImageView)view.findViewById(R.id.iv_state_toserve_enable);
        iv_state_finished_enable = (ImageView)view.findViewById(R.id.iv_state_finished_enable);

        iv_category_all_enable = (ImageView)view.findViewById(R.id.iv_category_all_enable);
        iv_category_wash_enable = (ImageView)view.findViewById(R.id.iv_category_wash_enable);
        iv_category_maintain_enable = (ImageView)view.findViewById(R.id.iv_category_maintain_enable);
        iv_category_repair_enable = (ImageView)view.findViewById(R.id.iv_category_repair_enable);
        iv_category_repack_enable = (ImageView)view.findViewById(R.id.iv_category_repack_enable);

        iv_down01 = (ImageView) view.findViewById(R.id.iv_down01);
        iv_down02 = (ImageView) view.findViewById(R.id.iv_down02);
        iv_down03 = (ImageView) view.findViewById(R.id.iv_down03);
        // All three arrows start pointing down because no panel is open.
        iv_down01.setImageResource(R.drawable.xiche_down);
        iv_down02.setImageResource(R.drawable.xiche_down);
        iv_down03.setImageResource(R.drawable.xiche_down);

        mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pulltorefresh);
        tvempty = (TextView)view.findViewById(R.id.view_empty);
        mListView = mPullToRefresh.getRefreshableView();
        // BOTH enables pull-down to reload page 1 and pull-up for the next page; the keyword
        // search narrows this to PULL_FROM_START, and a first-page list reply restores BOTH.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    // Reloads the first page with the current filter; listdata is cleared only
                    // when the reply arrives.
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        pagenum = 1;

                            searchFlagStr = iSort + "," + iState + ","
                                    + iCategory;
                            findAllOrders(MapApp.getCustomId(),
                                    searchFlagStr, pagenum);

                    }

                    // Asks for the next page. If the request fails, the failure callback rolls
                    // pagenum back: from 2 it becomes 3, the failure sets it back to 2, and the
                    // next pull-up asks for 3 again.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pagenum++;
                        searchFlagStr = iSort + "," + iState + ","
                                + iCategory;
                        findAllOrders(MapApp.getCustomId(),
                                searchFlagStr, pagenum);
                    }
                });
        // Attaches an adapter over the still-empty listdata so the list has one before the first
        // reply arrives.
        adapter = new OrderListAdapter(listdata);
        mListView.setAdapter(adapter);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // The tapped order is at position - 1 in listdata. entity keeps it so the
                        // detail reply can be matched to this tap.
                        entity = listdata.get(position - 1);

                            // The detail screen opens only after the detail request returns; the
                            // id is sent as a string.
                            findOrderDetailsForApp(entity.getId()+"");
                    }
                });

        maintabActivity.btn_title.setText("订单列表");
        maintabActivity.rl_nav.setVisibility(View.VISIBLE);
        maintabActivity.ib_right.setVisibility(View.GONE);
        maintabActivity.ib_back.setVisibility(View.GONE);
        maintabActivity.ib_img.setVisibility(View.VISIBLE);
        maintabActivity.ib_img.setBackgroundResource(R.drawable.home_search01);
        // Same steps as the ib_order_search case in onClick: drop the highlighted header and open
        // panel, then start the search screen with request code 100, which onActivityResult
        // handles.
        maintabActivity.ib_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pretv != null) {
                    pretv.setTextColor(bkgclr);
                    pretv = null;
                }
                if (prell != null) {
                    prell.setVisibility(View.INVISIBLE);
                    prell = null;
                }

                Intent intent = new Intent();
                intent.setClass(getActivity(), OrdersearchActivity.class);
                startActivityForResult(intent, 100);
            }
        });

    }


    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }


    /**
     * Requests one page of orders for a filter string and merges it into listdata. The parameter
     * pagenum shadows the field, so the failure callback writes the field through
     * XicheOrderFragment.this. The try covers only building and sending the request; the callbacks
     * run later, outside it.
     */
    private void findAllOrders(final String customerId, final String searchStr, final int pagenum) {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            // status carries the whole "sort,state,category" string, not a single state.
            params.put("customerId", customerId);
            params.put("status", searchStr);
            params.put("pageNo", "" +pagenum);
            // A new Loading is made with the activity context for each request; p is called before
            // sending and v in each callback.
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findAllOrders",
                    params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers,String s, Throwable throwable) {
                            Log.e("findAllOrders", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****findAllOrders";
                            // Steps the field back one page so that a retry asks again for the
                            // page that failed; page 1 stays 1.
                            if (pagenum > 1) {
                                XicheOrderFragment.this.pagenum = pagenum - 1;
                            }
                            handler.sendEmptyMessage(-100);
                            // The pull state is ended here as well, because message -100 only
                            // shows a toast.
                            mPullToRefresh.onRefreshComplete();
                            loadstr.v();
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            // Parsed by XicheServiceUtil; a null or empty result takes the empty
                            // branches below.
                            avldata = XicheServiceUtil.findAllOrders(s);

                            // A first page replaces the list and turns pull-up back on after a
                            // keyword search; a later page keeps the rows and records the first
                            // visible row for the redraw.
                            if (pagenum == 1) {
                                oldselect = 0;
                                listdata.clear();
                                mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                oldselect = mListView.getFirstVisiblePosition();
                            }

                            // The merge keeps the first copy of each id. Example: listdata holds
                            // ids 5 and 6 and the page holds 6 and 7; only 7 is appended, giving
                            // 5, 6, 7.
                            if (avldata != null && avldata.size() > 0) {
                                for (int j = 0; j < avldata.size(); j++) {

                                    XcOrder needadd = avldata.get(j);

                                    if (!myequals(listdata, needadd)) {
                                        listdata.add(needadd);
                                    }
                                }
                            } else {
                                // Empty first page: message 1 redraws and prints errMsg. Empty
                                // later page: the pull ends with a toast, listdata is kept, and
                                // pagenum is not stepped back, unlike in onFailure.
                                if (pagenum == 1) {
                                    errMsg = "没有找到该类型订单";
                                    handler.sendEmptyMessage(1);
                                } else {
                                    mPullToRefresh.onRefreshComplete();
                                    Toast.makeText(activity, "已无更多订单", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Sent in every success case after any message 1, so the handler
                            // processes 1 and then 0 in that order.
                            handler.sendEmptyMessage(0);
                            loadstr.v();
                        }
                    });
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****" + e);
            mPullToRefresh.onRefreshComplete();
            loadstr.v();
        }
    }

    /**
     * Keyword search: the reply replaces listdata without an id check and without paging. The
     * results stay until a pull-down or a filter change fetches page 1 again.
     */
    private void findOrderByKeyForApp(String customerId,String searchService) {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            // This endpoint takes the customer as cus_id, not as customerId like the list request.
            params.put("cus_id", customerId);
            params.put("keywords", searchService);
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findOrderByKeyForApp",
                    params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers,
                                              String s, Throwable throwable) {
                            Log.e("findOrderByKeyForApp", LogUtil.getLineInfo()+ "*****onFailure*****" + s);
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****findOrderByKeyForApp";
                            handler.sendEmptyMessage(-100);
                            loadstr.v();

                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {

                            // Parsed with the same parser as the list reply.
                            avldata = XicheServiceUtil.findAllOrders(s);

                            // pagenum is reset so that the next pull-down or filter fetch starts
                            // from page 1.
                            listdata.clear();
                            oldselect = 0;
                            pagenum = 1;
                            // The search is not paged: a pull up would append the filter's page 2.
                            mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                            if (avldata != null && avldata.size() > 0) {
                                listdata.addAll(avldata);
                            } else {

                                    // No match: message 4 shows errMsg as a toast, then message 0
                                    // redraws the emptied list.
                                    errMsg = "没有找到该类型订单";
                                    handler.sendEmptyMessage(4);

                            }

                            handler.sendEmptyMessage(0);
                            loadstr.v();
                        }
                    });
        } catch (Exception e) {
            System.out.println(LogUtil.getLineInfo() + "*****exception*****"+e);
            loadstr.v();
        }
    }

    /**
     * Fetches the tapped order again before opening the detail screen. If the reply's id matches
     * entity, rows with that id whose status differs take the new status, the list is redrawn if
     * any changed, and OrderinfoActivity starts; if the ids differ, only the toast is shown. A
     * null parse result or a null entity opens nothing.
     */
    private void findOrderDetailsForApp(String orderId) {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();

            RequestParams params = new RequestParams();
            params.put("orderId", orderId);
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findOrderDetailsForApp",
                    params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers,String s, Throwable throwable) {
                            Log.e("findOrderDetailsForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                            errMsg = LogUtil.getLineInfo() + "*****onFailure*****findOrderDetailsForApp(获取订单详情失败)";
                            handler.sendEmptyMessage(-100);
                            loadstr.v();
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            crtOrder = XicheServiceUtil.findOrderDetailsForApp(s);

                            if(crtOrder!=null&&entity!=null){
                                // Ids are compared with ==. If another row was tapped before this
                                // reply came back, entity has already changed and the ids differ.
                                if(crtOrder.getId()==entity.getId())
                                {
                                    int count = listdata.size();
                                    int flag = -1;
                                    XcOrder xo;
                                    // Every row is checked, so each copy of the id is updated;
                                    // flag ends as the index of the last changed row, and only
                                    // whether it is -1 matters.
                                    for(int j = 0 ; j<count;j++){
                                        xo = listdata.get(j);
                                        if(crtOrder.getId()==xo.getId()&&crtOrder.getStatus()!=xo.getStatus()){
                                            xo.setStatus(crtOrder.getStatus());
                                            flag = j;
                                        }

                                    }

                                    if(flag!=-1)
                                        handler.sendEmptyMessage(0);

                                    Intent intent = new Intent();

                                    // The freshly fetched order is passed as the item extra, with
                                    // its shop id converted to a string.
                                    intent.putExtra("item", crtOrder);
                                    intent.putExtra("shopId", crtOrder.getShops_id()+"");

                                    intent.setClass(getActivity(),
                                            OrderinfoActivity.class);

                                    // Request code 1 sends this screen's result to the reload
                                    // branch of onActivityResult.
                                    startActivityForResult(intent, 1);

                                }
                                else {
                                    Toast.makeText(activity, "订单数据错位", Toast.LENGTH_SHORT).show();
                                }
                            }
                            loadstr.v();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }


    /**
     * Handles results from the detail screen (request 1) and the search screen (request 100). Each
     * request-1 branch reloads page 1. Result codes 1 and 2 first switch iState to 2 and 4, the
     * codes of the to-pay and finished options, and leave the panel's checkmark where it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 返回刷新数据


                if (resultCode == 1) {
                    pagenum = 1;
                    iState = 2;
                    searchFlagStr = iSort + "," + iState + ","
                            + iCategory;
                    findAllOrders(MapApp.getCustomId(),
                            searchFlagStr, pagenum);

                } else if (resultCode == 2) {
                    pagenum = 1;
                    iState = 4;
                    searchFlagStr = iSort + "," + iState + ","
                            + iCategory;
                    findAllOrders(MapApp.getCustomId(),
                            searchFlagStr, pagenum);
                } else if (resultCode == 3) {
                    // Result code 3 and any other code reload page 1 with the filter as it stands.
                    pagenum = 1;
                    searchFlagStr = iSort  + "," + iState + ","
                            + iCategory;
                    findAllOrders(MapApp.getCustomId(),
                            searchFlagStr, pagenum);
                }else {
                    pagenum = 1;
                    searchFlagStr = iSort + "," + iState + ","
                            + iCategory;
                    findAllOrders(MapApp.getCustomId(),
                            searchFlagStr, pagenum);
                }

            break;
            case 100: // 按关键字搜索订单
                // Only RESULT_OK starts a search; the returned Intent must then carry extras, or
                // getExtras().getString throws a NullPointerException.
                if (resultCode == Activity.RESULT_OK) {
                    String service_name = data.getExtras().getString(
                            "service_name");
                    // The service_name extra is sent as the search keywords.
                    findOrderByKeyForApp(MapApp.getCustomId(), service_name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Header frame taps open their panel. Option taps close the panel, update one filter code,
     * reset pagenum and reload page 1 through message 3.
     */
    @Override
    public void onClick(View v) {

        int vid = v.getId();
        switch (vid) {
            // Clears the header and panel state like the title bar button, then opens the search
            // screen with request code 100.
            case R.id.frameLayout:
            case R.id.ib_order_search:
                if (pretv != null) {
                    pretv.setTextColor(bkgclr);
                    pretv = null;
                }
                if (prell != null) {
                    prell.setVisibility(View.INVISIBLE);
                    prell = null;
                }

                Intent intent = new Intent();
                intent.setClass(getActivity(), OrdersearchActivity.class);
                startActivityForResult(intent, 100);
                break;
            // Opens the state panel: highlights its label, points only its arrow up, hides the
            // list and the empty label, and hides whichever panel was open before.
            case R.id.fl_order_state:
                if (pretv != null) {
                    pretv.setTextColor(bkgclr);
                }
                tv_order_state.setTextColor(frgclr);
                iv_down01.setImageResource(R.drawable.xiche_down);
                iv_down02.setImageResource(R.drawable.up_sort);
                iv_down03.setImageResource(R.drawable.xiche_down);
                pretv = tv_order_state;
                //隐藏listview
                mPullToRefresh.setVisibility(View.INVISIBLE);
                tvempty.setVisibility(View.INVISIBLE);
                if (prell != null) {
                    prell.setVisibility(View.INVISIBLE);
                }
                ll_order_state.setVisibility(View.VISIBLE);
                prell = ll_order_state;
                break;
            // Same steps for the sort panel, with the first arrow pointing up.
            case R.id.fl_order_sort:
                if(pretv != null)
                {
                    pretv.setTextColor(bkgclr);
                }
                tv_order_sort.setTextColor(frgclr);
                pretv = tv_order_sort;
                mPullToRefresh.setVisibility(View.INVISIBLE);
                tvempty.setVisibility(View.INVISIBLE);
                if (prell != null) {
                    prell.setVisibility(View.INVISIBLE);
                }
                iv_down01.setImageResource(R.drawable.up_sort);
                iv_down02.setImageResource(R.drawable.xiche_down);
                iv_down03.setImageResource(R.drawable.xiche_down);
                ll_order_sort.setVisibility(View.VISIBLE);
                prell = ll_order_sort;
                break;
            // Same steps for the category panel, with the third arrow pointing up.
            case R.id.fl_order_category:
                if (pretv != null) {
                    pretv.setTextColor(bkgclr);
                }
                tv_order_category.setTextColor(frgclr);
                iv_down01.setImageResource(R.drawable.xiche_down);
                iv_down02.setImageResource(R.drawable.xiche_down);
                iv_down03.setImageResource(R.drawable.up_sort);
                pretv = tv_order_category;
                //隐藏listview
                mPullToRefresh.setVisibility(View.INVISIBLE);
                tvempty.setVisibility(View.INVISIBLE);
                if (prell != null) {
                    prell.setVisibility(View.INVISIBLE);
                }
                ll_order_category.setVisibility(View.VISIBLE);
                prell = ll_order_category;
                break;
            // Each sort option hides the panel, shows the list, moves the sort checkmark and sets
            // iSort. It does not clear listdata; the page-1 reply does that.
            case R.id.tv_sort_time_forward:
                try {
                    flag_time_sort = 0;
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_sort != null)
                        preivchk_sort.setVisibility(View.INVISIBLE);

                    iv_time_forward_enable.setVisibility(View.VISIBLE);
                    preivchk_sort = iv_time_forward_enable;
                    iSort = 0;
                    pagenum = 1;

                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_sort_time_reverse:

                try {
                    flag_time_sort = 1;
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_sort != null)
                        preivchk_sort.setVisibility(View.INVISIBLE);

                    iv_time_reverse_enable.setVisibility(View.VISIBLE);
                    preivchk_sort = iv_time_reverse_enable;
                    iSort = 1;
                    pagenum = 1;

                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_sort_price_forward:
                try {
                    flag_price_sort = 0;
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_sort != null)
                        preivchk_sort.setVisibility(View.INVISIBLE);

                    iv_price_forward_enable.setVisibility(View.VISIBLE);
                    preivchk_sort = iv_price_forward_enable;
                    iSort = 2;
                    pagenum = 1;

                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_sort_price_reverse:
                try {
                    flag_price_sort = 1;
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_sort != null)
                        preivchk_sort.setVisibility(View.INVISIBLE);

                    iv_price_reverse_enable.setVisibility(View.VISIBLE);
                    preivchk_sort = iv_price_reverse_enable;
                    iSort = 3;
                    pagenum = 1;

                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // State options follow the sort pattern for iState, but also clear listdata before the
            // request is sent.
            case R.id.tv_state_all:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_state != null)
                        preivchk_state.setVisibility(View.INVISIBLE);

                    iv_state_all_enable.setVisibility(View.VISIBLE);
                    preivchk_state = iv_state_all_enable;
                    listdata.clear();
                    iState = -1;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_state_toconfirm:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_state != null)
                        preivchk_state.setVisibility(View.INVISIBLE);

                    iv_state_toconfirm_enable.setVisibility(View.VISIBLE);
                    preivchk_state = iv_state_toconfirm_enable;
                    listdata.clear();
                    iState = 1;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_state_topay:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_state != null)
                        preivchk_state.setVisibility(View.INVISIBLE);

                    iv_state_topay_enable.setVisibility(View.VISIBLE);
                    preivchk_state = iv_state_topay_enable;
                    listdata.clear();
                    iState = 2;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_state_toserve:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_state != null)
                        preivchk_state.setVisibility(View.INVISIBLE);

                    iv_state_toserve_enable.setVisibility(View.VISIBLE);
                    preivchk_state = iv_state_toserve_enable;
                    listdata.clear();
                    iState = 3;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_state_finished:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_state != null)
                        preivchk_state.setVisibility(View.INVISIBLE);

                    iv_state_finished_enable.setVisibility(View.VISIBLE);
                    preivchk_state = iv_state_finished_enable;
                    listdata.clear();
                    iState = 4;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Category options follow the state pattern for iCategory, also clearing listdata
            // before the request.
            case R.id.tv_category_all:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_category != null)
                        preivchk_category.setVisibility(View.INVISIBLE);

                    iv_category_all_enable.setVisibility(View.VISIBLE);
                    preivchk_category = iv_category_all_enable;
                    listdata.clear();
                    iCategory = -1;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_category_wash:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_category != null)
                        preivchk_category.setVisibility(View.INVISIBLE);

                    iv_category_wash_enable.setVisibility(View.VISIBLE);
                    preivchk_category = iv_category_wash_enable;
                    listdata.clear();
                    iCategory = 1;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_category_maintain:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_category != null)
                        preivchk_category.setVisibility(View.INVISIBLE);

                    iv_category_maintain_enable.setVisibility(View.VISIBLE);
                    preivchk_category = iv_category_maintain_enable;
                    listdata.clear();
                    iCategory = 2;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_category_repair:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_category != null)
                        preivchk_category.setVisibility(View.INVISIBLE);

                    iv_category_repair_enable.setVisibility(View.VISIBLE);
                    preivchk_category = iv_category_repair_enable;
                    listdata.clear();
                    iCategory = 3;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_category_repack:
                try {
                    if (prell != null) {
                        prell.setVisibility(View.INVISIBLE);
                    }
                    mPullToRefresh.setVisibility(View.VISIBLE);
                    if (preivchk_category != null)
                        preivchk_category.setVisibility(View.INVISIBLE);

                    iv_category_repack_enable.setVisibility(View.VISIBLE);
                    preivchk_category = iv_category_repack_enable;
                    listdata.clear();
                    iCategory = 4;
                    pagenum = 1;
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Linear search by id, compared with ==: returns true on the first match and false for an
     * empty list. Example: ids 5, 6 and an order with id 6 give true at index 1. Merging m orders
     * into n rows costs up to n times m comparisons.
     */
    public boolean myequals(List<XcOrder> list, XcOrder order) {
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getId() == order.getId()) {
                flag = true;
                break;
            }

        }

        return flag;
    }
}
