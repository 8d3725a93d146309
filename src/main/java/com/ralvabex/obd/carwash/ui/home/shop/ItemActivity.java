/*
 * Shows the bookable service items of one shop in two lists, car wash and car care, lets the user
 * mark one row, and books or returns that row from the bottom button. onCreate reads the shop and
 * a mode flag from the intent, binds the views, then fetches the shop's priced items. The fetch
 * callback sorts them into the two lists and posts message 0, and the handler then builds the
 * adapters and row click listeners. Both listeners share the last marked icons, the chosen entity
 * and the vv/bb and c/b fields, so only one row across both lists stays marked. onClick reads that
 * shared state to open the reservation screen or return the pick.
 */
package com.ralvabex.obd.carwash.ui.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.ShopItemAdapter;
import com.ralvabex.obd.carwash.ui.order.ReservationActivity;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;
import com.ralvabex.obd.ycxsrvidl.model.XcShops;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import com.ralvabex.obd.utils.Const;

/**
 * 服务项目
 */
public class ItemActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 服务项目总数据
     */
    private List<Shopsprice> listdata = new ArrayList<Shopsprice>();

    /**
     * 洗车的服务项目
     */
    private List<Shopsprice> listdata_washcar = new ArrayList<Shopsprice>();

    /**
     * 养车的服务项目
     */
    private List<Shopsprice> listdata_maintain = new ArrayList<Shopsprice>();

    /**
     * 服务项目分类
     */
    private Map<String, List<Shopsprice>> mapdata = new HashMap<String, List<Shopsprice>>();

    private Map<String, Object> map = new HashMap<String, Object>();

    /**
     * 要预约的服务项目
     */
    private Shopsprice entity = null;

    private ShopItemAdapter adapter;

    /**
     * Selected and unselected icons of the row marked last, shared by both lists, so marking a row
     * in one list can clear the mark in the other.
     */
    private ImageView rb_last = null;
    private ImageView rb2_last = null;

    /**
     * Bottom bar entries for map, consulting and home; each opens its screen and finishes this
     * one.
     */
    private FrameLayout ditu;
    private FrameLayout zixu;
    private FrameLayout zhuye;

    /**
     * Choose-item button; relabelled and greyed when the shop's busystatus is 1.
     */
    private Button btn;

    /**
     * Handler case 1 reads this: "1" marks the wash header empty, "2" the care header, "3" both.
     * The failure callbacks store a log text instead, which matches none of these, so no header
     * changes.
     */
    private String errMsg = "";

    /**
     * Set to this in initView and used as the context for toasts, the Loading dialog and intents;
     * it stays null until initView runs.
     */
    private ActionBarActivity activity = null;

    private TextView tv_washcar;
    private TextView tv_maintain;

    private XcShops shop;

    /**
     * Price names of the current wash (vv) and care (bb) pick; onClick treats an empty string as
     * nothing picked in that list.
     */
    String vv = "";
    String bb = "";

    /**
     * c is 1 while the wash list holds the current pick and b is 1 while the care list does; a
     * pick in one list sets the other to 0, and unmarking a row sets its own flag to 0.
     */
    int c;
    int b;

    /**
     * Loading indicator: p() shows it before the fetch, and v() closes it once the callback or an
     * exception is done.
     */
    private Loading loadstr;

    private ListView xiche;
    private ListView yangche;

    private FrameLayout xiangmu;

    /**
     * Taken from the intent extra "flag" (default 0): 0 opens ReservationActivity for the pick,
     * and any other value returns the pick to the caller as a result.
     */
    private int flag = 0;

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, the main
     * thread; network callbacks post message codes here so that views are only changed inside
     * handleMessage.
     */
    private Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Binds a list only when it has rows; an empty list gets no adapter, and its
                // header shows "no available items" instead.
                case 0:
                    try
                    {
                        if (listdata_washcar != null && listdata_washcar.size() > 0)
                        {
                            ShopItemAdapter adapter_washcar = new ShopItemAdapter(listdata_washcar);
                            xiche.setAdapter(adapter_washcar);
                            xiche.setOnItemClickListener(new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                {
                                    // getChildCount counts only the rows on screen, and child i
                                    // stands for adapter position i + getFirstVisiblePosition();
                                    // e.g. with first visible 3, child 2 is position 5.
                                    for (int i = 0; i < xiche.getChildCount(); i++)
                                    {
                                        LinearLayout layout = (LinearLayout) xiche.getChildAt(i);
                                        ImageView rb = (ImageView) layout.findViewById(R.id.px_xuanzhong);
                                        ImageView rb2 = (ImageView) layout.findViewById(R.id.px_weixuanzhong);
                                        ImageView view1 = (ImageView) layout.findViewById(R.id.px_notavailable);
                                        Shopsprice shopsprice = (Shopsprice) listdata_washcar.get(i);
                                        if (i + xiche.getFirstVisiblePosition() == position)
                                        {
                                            // 0 equals View.VISIBLE, so a tap on an already marked
                                            // row unmarks it and sets c to 0. entity still holds
                                            // that row, but onClick will clear vv.
                                            if (rb.getVisibility() == 0)
                                            {
                                                rb2.setVisibility(0);
                                                rb.setVisibility(View.INVISIBLE);
                                                c = 0;
                                            }
                                            else
                                            {
                                                // Unmark the previously marked row, which may sit in
                                                // the care list.
                                                if (rb2_last != null)
                                                {
                                                    rb2_last.setVisibility(0);
                                                }
                                                if (rb_last != null)
                                                {
                                                    rb_last.setVisibility(View.INVISIBLE);
                                                }

                                                rb.setVisibility(0);
                                                rb2.setVisibility(View.INVISIBLE);

                                                // Remember this row so the next pick in either list
                                                // can unmark it.
                                                rb_last = rb;
                                                rb2_last = rb2;

                                                // This list now owns the pick; entity is read by
                                                // adapter position, not by child index.
                                                c = 1;
                                                b = 0;
                                                entity = (Shopsprice) listdata_washcar.get(position);
                                                vv = entity.getPricename();
                                            }

                                        }
                                        else
                                        {
                                            // Every other visible row is shown unmarked.
                                            rb2.setVisibility(0);
                                            rb.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            // Also reached when the server sent wash items but none had
                            // reservation status "1".
                            tv_washcar.setText("洗车（没有可用项目）");
                        }

                        if (listdata_maintain != null && listdata_maintain.size() > 0)
                        {
                            ShopItemAdapter adapter_maintain = new ShopItemAdapter(listdata_maintain);
                            yangche.setAdapter(adapter_maintain);
                            yangche.setOnItemClickListener(new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                {
                                    // Same marking logic as the wash list, with the roles of b and
                                    // bb in place of c and vv.
                                    for (int i = 0; i < yangche.getChildCount(); i++)
                                    {
                                        LinearLayout layout = (LinearLayout) yangche.getChildAt(i);
                                        ImageView rb = (ImageView) layout.findViewById(R.id.px_xuanzhong);
                                        ImageView rb2 = (ImageView) layout.findViewById(R.id.px_weixuanzhong);
                                        ImageView view1 = (ImageView) layout.findViewById(R.id.px_notavailable);
                                        Shopsprice shopsprice = (Shopsprice) listdata_maintain.get(i);
                                        if (i + yangche.getFirstVisiblePosition() == position)
                                        {
                                            if (rb.getVisibility() == 0)
                                            {
                                                rb2.setVisibility(0);
                                                rb.setVisibility(View.INVISIBLE);
                                                // Unmarking here clears only the care flag; onClick
                                                // then drops bb.
                                                b = 0;
                                            }
                                            else
                                            {
                                                if (rb2_last != null)
                                                {
                                                    rb2_last.setVisibility(0);
                                                }
                                                if (rb_last != null)
                                                {
                                                    rb_last.setVisibility(View.INVISIBLE);
                                                }

                                                rb.setVisibility(0);
                                                rb2.setVisibility(View.INVISIBLE);

                                                rb_last = rb;
                                                rb2_last = rb2;

                                                // The care list now owns the pick, so the wash flag
                                                // is reset and onClick will clear any earlier vv.
                                                b = 1;
                                                c = 0;
                                                entity = (Shopsprice) listdata_maintain.get(position);
                                                bb = entity.getPricename();
                                            }

                                        }
                                        else
                                        {
                                            rb2.setVisibility(0);
                                            rb.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                        else
                        {
                            // Shown when no care item passed the reservation status filter.
                            tv_maintain.setText("养车（没有可用项目）");
                        }

                    } catch (Exception e)
                    {
                        // Any error while binding leaves the lists as they were and only shows a
                        // "no data" toast.
                        System.out.println(e);
                        Toast.makeText(activity, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //网络异常的handler
                case -100:
                    // Sent only by the failure callback of findShopsPriceByKindId, right after a
                    // message 1.
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                //没有项目或请求失败的handler
                case 1:
                    // Headers are chosen by the errMsg value at the moment the message is handled,
                    // not when it was sent.
                    if ("1".equals(errMsg))
                    {
                        tv_washcar.setText("洗车（没有项目）");
                    }
                    if ("2".equals(errMsg))
                    {
                        tv_maintain.setText("养车（没有项目）");
                    }
                    if ("3".equals(errMsg))
                    {
                        tv_washcar.setText("洗车（没有项目）");
                        tv_maintain.setText("养车（没有项目）");
                    }
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is inflated into fl_content from BaseActivity; the shop extra must be
        // present, since initView and the fetch read it. Exceptions are only printed, which leaves
        // an empty page.
        super.onCreate(savedInstanceState);

        try
        {
            View view = View.inflate(this, R.layout.layout02, null);
            Intent intent = getIntent();
            // The shop arrives as a Serializable extra under the key "item".
            shop = (XcShops) intent.getSerializableExtra("item");
            flag = intent.getIntExtra("flag", 0);
            fl_content.addView(view);

            // initView must come first: it sets activity, which the fetch needs for Loading, and
            // the ListViews the handler fills.
            initView(view);

            findShopsPriceByKindId();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Shows the nav bar with back but no right button, each time the screen returns to the
        // front.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        // The shop name serves as the screen title.
        btn_title.setText(shop.getShopsname());
    }

    private void initView(View view)
    {
        try
        {
            // Kept as a field so anonymous listeners and callbacks can use it as their Context.
            activity = this;

            tv_washcar = (TextView) view.findViewById(R.id.tv_washcar);
            tv_maintain = (TextView) view.findViewById(R.id.tv_maintain);

            btn = (Button) view.findViewById(R.id.shop_xuanzexiangmu);
            btn.setOnClickListener(this);

            // Only 1 changes the look; onClick books only when busystatus is 0, so any other value
            // also blocks booking while the button looks normal.
            if (shop.getBusystatus() == 1)
            {
                btn.setText("不可预约");
                btn.setBackgroundColor(getResources().getColor(R.color.gray));
            }

            ditu = (FrameLayout) view.findViewById(R.id.shop_gps);
            ditu.setOnClickListener(this);

            zixu = (FrameLayout) view.findViewById(R.id.shop_consulting);
            zixu.setOnClickListener(this);

            zhuye = (FrameLayout) view.findViewById(R.id.shop_home);
            zhuye.setOnClickListener(this);

            // The wash and care ListViews that handler case 0 fills.
            xiche = (ListView) view.findViewById(R.id.xiche_xiangmu_xc_list);
            yangche = (ListView) view.findViewById(R.id.xiche_xiangmu_by_list);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void getData()
    {
        try
        {
            // Fills listdata with four sample items; e.g. i = 2 gives price 52.3 and favorable
            // price 22.3. BigDecimal(double) keeps the double's exact binary value, so these are
            // not exactly 52.3 or 22.3.
            for (int i = 0; i < 4; i++)
            {
                Shopsprice entity = new Shopsprice();
                entity.setPricename("布吉岛" + i);
                entity.setPrice(new BigDecimal(50.3 + i));
                entity.setFavorableprice(new BigDecimal(20.3 + i));
                listdata.add(entity);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 某车店里的服务项目
     */
    private void findShopItemsByShopIdForApp()
    {
        try
        {
            // Fetches all of the shop's items as one list and splits it by kindname; unlike
            // findShopsPriceByKindId, it does not filter by reservation status.
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The server gets the shop id as a string parameter.
            params.put("shopsId", shop.getId() + "");

            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findShopItemsByShopIdForApp", params, new TextHttpResponseHandler()
            {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable)
                {
                    Log.e("queryAllSprice", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    // This text matches none of "1" to "3", so handler case 1 changes no header.
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****findShopItemsByShopIdForApp";
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s)
                {
                    // Replaces listdata with the parsed result; the two kind lists are cleared so
                    // a repeat call does not add duplicates.
                    listdata = XicheServiceUtil.findShopItemsByShopIdForApp(s);
                    listdata_washcar.clear();
                    listdata_maintain.clear();

                    if (listdata != null)
                    {
                        for (int j = 0; j < listdata.size(); j++)
                        {
                            Shopsprice entity = (Shopsprice) listdata.get(j);
                            String kindname = entity.getKindname();
                            // Only the kind names 洗车 and 养车 are kept; items of any other kind are
                            // dropped.
                            if ("洗车".equals(kindname))
                            {
                                listdata_washcar.add(entity);
                            }
                            else if ("养车".equals(kindname))
                            {
                                listdata_maintain.add(entity);
                            }
                        }
                        // Sent even when both lists end up empty; case 0 then shows the "no
                        // available items" headers.
                        handler.sendEmptyMessage(0);
                    }
                    else
                    {
                        // A null parse result marks both headers as having no items.
                        errMsg = "3";
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
            loadstr.v();
        }
    }

    /**
     * 从服务器取出店内的服务项，按洗车和养车分类
     */
    private void findShopsPriceByKindId()
    {
        try
        {
            // Issues a single GET with the shop id; the response is parsed into a map from kind
            // name to item list.
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("shopsId", shop.getId() + "");

            // Needs activity, so initView must already have run.
            loadstr = new Loading(activity);
            loadstr.p();

            httpClient.get(Const.SERVER+"/ddycx/washingcustomers/forApp/findShopsPriceByKindId", params, new TextHttpResponseHandler()
            {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable)
                {
                    // Sends 1 and then -100; errMsg here matches no header code, so only the
                    // network toast is seen.
                    Log.e("findShopsPriceByKindId", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****findShopsPriceByKindId";
                    handler.sendEmptyMessage(1);
                    handler.sendEmptyMessage(-100);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s)
                {
                    // Both kind lists are cleared before refilling, so a repeat call replaces rows
                    // rather than adding to them.
                    mapdata = XicheServiceUtil.findShopsPriceByKindId(s);
                    listdata_washcar.clear();
                    listdata_maintain.clear();

                    List<Shopsprice> mpld = mapdata.get("洗车");

                    if (mpld != null && mpld.size() > 0)
                    {
                        for (int j = 0; j < mpld.size(); j++)
                        {
                            Shopsprice entity = (Shopsprice) mpld.get(j);
                            // Keeps only items whose reservation_status is "1"; e.g. a wash group
                            // with statuses "1", "0", "1" yields two rows.
                            if ("1".equals(entity.getReservation_status()))
                            {
                                listdata_washcar.add(entity);
                            }
                        }
                    }
                    else
                    {
                        // Wash group missing or empty: ask the handler to mark the wash header as
                        // having no items.
                        errMsg = "1";
                        handler.sendEmptyMessage(1);
                    }

                    List<Shopsprice> mpld1 = mapdata.get("养车");

                    if (mpld1 != null && mpld1.size() > 0)
                    {
                        for (int j = 0; j < mpld1.size(); j++)
                        {
                            Shopsprice entity = (Shopsprice) mpld1.get(j);
                            if ("1".equals(entity.getReservation_status()))
                            {
                                listdata_maintain.add(entity);
                            }
                        }
                    }
                    else
                    {
                        // Care group missing or empty: ask the handler to mark the care header as
                        // having no items.
                        errMsg = "2";
                        handler.sendEmptyMessage(1);
                    }

                    // A Handler runs its messages in the order they were sent, so case 0 runs
                    // after any case 1 above, and for an empty list its "no available items" text
                    // is what stays.
                    handler.sendEmptyMessage(0);
                    // Closed after the messages are queued; the lists are bound later, when the
                    // handler runs them.
                    loadstr.v();
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
            loadstr.v();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 首页
            case R.id.shop_home:
                // Passes the shop under "item" and its id as the string "shopId", then closes this
                // screen.
                Intent intent1 = new Intent(activity, HomeActivity.class);
                intent1.putExtra("item", shop);
                intent1.putExtra("shopId", shop.getId() + "");
                startActivity(intent1);
                finish();
                break;
            // 咨询
            case R.id.shop_consulting:
                // Same extras as the home entry, for the consulting screen.
                Intent intent = new Intent(activity, OlderContactActivity.class);
                intent.putExtra("item", shop);
                intent.putExtra("shopId", shop.getId() + "");
                startActivity(intent);
                finish();
                break;
            // 地图
            case R.id.shop_gps:
                Intent intent2 = new Intent(activity, MapActivity.class);
                // Here the shop goes in through a Bundle, under the same "item" key.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("item", shop);
                intent2.putExtra("shopId", shop.getId() + "");
                intent2.putExtras(mBundle);
                startActivity(intent2);
                finish();
                break;
            // 选择项目
            case R.id.shop_xuanzexiangmu:
                // Only busystatus 0 allows booking; for any other value the tap does nothing.
                if (shop.getBusystatus() == 0)
                {
                    // Both names empty means no row has ever been marked.
                    if (vv.equals("") && bb.equals(""))
                    {
                        Toast.makeText(activity, "未选中服务项目", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Drop the name of any list that does not own the pick; e.g. pick wash A
                        // (c=1), then care B (b=1, c=0): vv is cleared and only B remains.
                        if (b == 0)
                        {
                            bb = "";
                        }
                        if (c == 0)
                        {
                            vv = "";
                        }

                        // Both names can be empty here if the last marked row was unmarked again,
                        // because that reset its flag.
                        if (vv.equals("") && bb.equals(""))
                        {
                            // vv and bb are both empty here, so this shows the same text as the
                            // first toast.
                            Toast.makeText(activity, vv + "未选中服务项目" + bb, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // entity is the last row picked in either list.
                        if (flag == 0)
                        {
                            //正常去预约
                            Intent intent_item = new Intent(activity, ReservationActivity.class);
                            // Sends the picked item under "entity" and the shop under "item"; this
                            // screen stays open under the reservation screen.
                            Bundle mBundle1 = new Bundle();
                            mBundle1.putSerializable("entity", entity);
                            intent_item.putExtras(mBundle1);
                            intent_item.putExtra("item", shop);
                            startActivity(intent_item);
                        }
                        else
                        {
                            // In the other mode the pick goes back to the caller with RESULT_OK,
                            // under the key "item", and this screen closes.
                            Intent intent_re = new Intent();
                            //返回重新选择的项目
                            Bundle mBundle2 = new Bundle();
                            mBundle2.putSerializable("item", entity);
                            intent_re.putExtras(mBundle2);
                            activity.setResult(RESULT_OK, intent_re);
                            finish();
                        }
                    }
                }
                break;
        }
    }
}
