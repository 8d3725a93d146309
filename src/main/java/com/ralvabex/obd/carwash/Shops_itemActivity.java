/*
 * Shows the price items of one car-wash shop in two lists, and lets the user tick at most one item
 * in each list before booking. onCreate reads a Shops object from the intent's "shop" extra, and
 * initView then posts its id to the server. The response callback normalises the returned item
 * text, parses it into the shared list and sets one adapter on both ListViews. It also installs
 * click handlers that flip the row tick icons and record the chosen name and a checked flag.
 * onClick later reads those fields to decide whether to open the reservation screen, and routes
 * the bottom buttons to other shop screens.
 */
package com.ralvabex.obd.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.MaintabActivity;
import com.ralvabex.obd.carwash.adapter.ShopItemAdapter;
import com.ralvabex.obd.carwash.model.Shops;
import com.ralvabex.obd.carwash.ui.Reservation_serviceActivity;
import com.ralvabex.obd.carwash.ui.Shops_consultingActivity;
import com.ralvabex.obd.carwash.ui.Shops_homepageActivity;
import com.ralvabex.obd.carwash.ui.home.shop.MapActivity;
import com.ralvabex.obd.ycxsrvidl.model.Shopsprice;
import com.ralvabex.obd.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

// 洗车商店细项
public class Shops_itemActivity extends ActionBarActivity implements View.OnClickListener {
    // 自定义集合
    private List<Shopsprice> list = new ArrayList<Shopsprice>();
    // 自定义适配器
    private ShopItemAdapter adapter;
    // 自定义控件
    private ListView xiche;
    /**
     * Both ListViews get the same adapter over the same list, so they show identical rows, and a
     * click position in either one indexes list directly.
     */
    private ListView yangche;
    private Button btn;
    private FrameLayout zhuye;
    private FrameLayout ditu;
    private FrameLayout zixu;
    private FrameLayout xiangmu;
    private ImageButton ib;

    // 重要变量
    private Shops shop;
    /**
     * Replaced by the parsed response in onSuccess; only its "item" entry is read.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * initView fills this with the shop id; initView runs once per onCreate.
     */
    RequestParams params = new RequestParams();

    // 自定义一些变量用来做选中的标志
    String xicheitemname = "";// 选中的洗车项目
    String yangcheitemname = "";// 选中的养车项目
    /**
     * Set to 1 when a 养车 row is ticked and to 0 when the ticked row is clicked again. Unticking
     * does not clear the name, so onClick uses this flag to drop a stale name.
     */
    int yangcheChecked = 0;
    int xicheChecked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_item);
        this.getSupportActionBar().hide();
        // initView dereferences shop, so it must be read first, and the intent must carry a Shops
        // under "shop".
        shop = (Shops) this.getIntent().getSerializableExtra("shop");
        initView();
        init();

    }

    /**
     * Binds the selection button, the back button and the map, consulting and home frames to this
     * activity's onClick, which dispatches on each view id.
     */
    public void init() {
        btn = (Button) findViewById(R.id.shop_xuanzexiangmu);
        btn.setOnClickListener(this);

        ib = (ImageButton) findViewById(R.id.back);
        ib.setOnClickListener(this);

        // 地图按钮
        ditu = (FrameLayout) findViewById(R.id.shop_gps);
        ditu.setOnClickListener(this);

        // 咨询按钮
        zixu = (FrameLayout) findViewById(R.id.shop_consulting);
        zixu.setOnClickListener(this);

        // 主页按钮
        zhuye = (FrameLayout) findViewById(R.id.shop_home);
        zhuye.setOnClickListener(this);

    }

    public void getDate() {
        for (int i = 0; i < 4; i++) {
            Shopsprice shop = new Shopsprice();
            shop.setPricename("布吉岛" + i);
            shop.setPrice(50.3 + i);
            shop.setFavorableprice(20.3 + i);
            list.add(shop);
        }
    }

    /**
     * Sends one POST and does all list setup in the async callback, so both lists stay empty and
     * unclickable until a successful response arrives.
     */
    private void initView() {
        xiche = (ListView) findViewById(R.id.xiche_xiangmu_xc_list);
        yangche = (ListView) findViewById(R.id.xiche_xiangmu_by_list);
        // 创建一个请求
        String url = com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/shopProjectForApp";

        // 设置一个请求参数
        params.put("shopid", shop.getId() + "");

        // The callbacks run after initView has returned; a network failure only shows a toast and
        // leaves the lists empty.
        httpClient.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Toast.makeText(Shops_itemActivity.this, "网络错误", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // 将Json转换为数组列表
                    map = JsonUtil.xiangmulist(responseString);

                    // The "item" value is turned back into text and normalised before the second
                    // parse. Empty values become null, whitespace and line breaks are removed, ':'
                    // becomes the full-width '：', and '-' and '/' are removed. For example,
                    // "{pricename=A, price=}" becomes "{pricename=A,price=null}".
                    String json = map.get("item").toString();
                    // The replacements run in order, so "=}" and "=," match only where nothing
                    // stands between '=' and the delimiter; the spaces are removed only
                    // afterwards.
                    json = json.replace("=}", "=null}");
                    json = json.replace("=,", "=null,");
                    json = (json.replace(" ", ""));
                    json = json.replace(":", "：");
                    json = json.replace("\n", "");
                    json = json.replace("\r", "");
                    json = json.replace("-", "");// 去掉时间的格式 “-”
                    json = json.replace("/", "");// 去掉时间的格式 “/”

                    // list is reassigned here, so the click handlers below read names from the
                    // parsed items.
                    list = JsonUtil.xiangmu(json);// 将json字符串转换为数组列表

                    adapter = new ShopItemAdapter(list);
                    xiche.setAdapter(adapter);
                    yangche.setAdapter(adapter);

                    yangche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            LinearLayout ll;
                            ImageView rb;
                            ImageView rb2;
                            // Only rows currently laid out are visited, and row i is at adapter
                            // position i plus the first visible position. Every row except the clicked one is unticked, so
                            // at most one row is ticked.
                            for (int i = 0; i < yangche.getChildCount(); i++) {
                                ll = (LinearLayout) yangche.getChildAt(i);
                                rb = (ImageView) ll
                                        .findViewById(R.id.px_xuanzhong);
                                rb2 = (ImageView) ll
                                        .findViewById(R.id.px_weixuanzhong);
                                // A row's adapter position is its child index plus the first
                                // visible position. Clicking a ticked row unticks it and clears
                                // the flag; clicking an unticked row ticks it and records its
                                // price name.
                                if (i + yangche.getFirstVisiblePosition() == position) {
                                    // 0 is View.VISIBLE, so this tests whether the clicked row is
                                    // already ticked.
                                    if(rb.getVisibility()==0){
                                        rb2.setVisibility(View.VISIBLE);
                                        rb.setVisibility(View.INVISIBLE);
                                        yangcheChecked=0;
                                    }else{
                                        rb.setVisibility(View.VISIBLE);
                                        rb2.setVisibility(View.INVISIBLE);
                                        yangcheChecked=1;
                                        yangcheitemname = list.get(position)
                                                .getPricename();
                                    }
                                }else{
                                    rb2.setVisibility(View.VISIBLE);
                                    rb.setVisibility(View.INVISIBLE);
                                }

                            }

                        }

                    });

                    // Uses the same toggle as the 养车 handler above, but updates xicheChecked and
                    // xicheitemname, so the two lists keep separate selections.
                    xiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            LinearLayout ll;
                            ImageView rb;
                            ImageView rb2;
                            for (int i = 0; i < xiche.getChildCount(); i++) {
                                ll = (LinearLayout) xiche.getChildAt(i);
                                rb = (ImageView) ll
                                        .findViewById(R.id.px_xuanzhong);
                                rb2 = (ImageView) ll
                                        .findViewById(R.id.px_weixuanzhong);
                                if (i + xiche.getFirstVisiblePosition() == position) {
                                    if(rb.getVisibility()==0){
                                        rb2.setVisibility(View.VISIBLE);
                                        rb.setVisibility(View.INVISIBLE);
                                        xicheChecked=0;
                                    }else{
                                        rb.setVisibility(View.VISIBLE);
                                        rb2.setVisibility(View.INVISIBLE);
                                        xicheChecked=1;
                                        xicheitemname = list.get(position).getPricename();
                                    }
                                }else{
                                    rb2.setVisibility(View.VISIBLE);
                                    rb.setVisibility(View.INVISIBLE);
                                }

                            }

                        }
                    });

                } catch (Exception e) {
                    // Any exception in parsing or setup, such as a null "item" entry, ends up
                    // here; it shows 没有数据 and leaves the lists as they were.
                    e.printStackTrace();
                    Toast.makeText(Shops_itemActivity.this, "没有数据",
                            Toast.LENGTH_SHORT).show();

                }

            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shops_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 如果点击返回键，跳转到菜单页
            case R.id.back:
                // Back starts MaintabActivity rather than finishing, so this screen stays on the
                // back stack.
                Intent intent = new Intent(Shops_itemActivity.this,
                        MaintabActivity.class);
                startActivity(intent);
                break;
            // The home and consulting screens receive the whole Shops object under "shop".
            case R.id.shop_home:
                Intent it2 = new Intent(Shops_itemActivity.this,
                        Shops_homepageActivity.class);
                it2.putExtra("shop", shop);
                startActivity(it2);

                break;
            case R.id.shop_consulting:
                Intent it = new Intent(Shops_itemActivity.this,
                        Shops_consultingActivity.class);
                it.putExtra("shop", shop);
                startActivity(it);

                break;
            case R.id.shop_gps:
                // Unlike the home and consulting screens, the map screen gets no "shop" extra,
                // only the shop id.
                Intent it1 = new Intent(Shops_itemActivity.this,
                        MapActivity.class);
                it1.putExtra("shopId", shop.getId());

                startActivity(it1);
                break;
            case R.id.shop_xuanzexiangmu:
                // Empty names mean nothing was ever ticked. A name may be stale after an untick,
                // so the flags clear it and the test is repeated. Example: if xicheitemname is "A"
                // but xicheChecked is 0 and nothing else is chosen, the first test passes, the
                // name is cleared, and the second test shows the 未选中 toast.
                if (xicheitemname.equals("") && yangcheitemname.equals("")) {
                    Toast.makeText(this, "未选中服务项目", Toast.LENGTH_SHORT).show();
                } else {

                    if(yangcheChecked==0){
                        yangcheitemname="";
                    }
                    if(xicheChecked==0){
                        xicheitemname="";
                    }

                    if(xicheitemname.equals("")&&yangcheitemname.equals("")){
                        Toast.makeText(this, xicheitemname+"未选中服务项目"+yangcheitemname, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The toast joins both names with "###", giving "A###" when only a 洗车 item
                        // "A" is chosen; the reservation screen is then started.
                        Toast.makeText(this,
                                xicheitemname +"###" + yangcheitemname, Toast.LENGTH_SHORT)
                                .show();
                        Intent i = new Intent(Shops_itemActivity.this,
                                Reservation_serviceActivity.class);

                        startActivity(i);
                    }

                }

                break;

            default:
                break;
        }
    }

}
