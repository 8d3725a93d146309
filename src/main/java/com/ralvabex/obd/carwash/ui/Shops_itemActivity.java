/*
 * Shows the service items of one shop in two lists and lets the user tick at most one item per
 * list before moving on. The shop arrives as the serializable "shop" extra. onCreate must read the
 * shop before initView, because initView posts the shop's id to the server. The reply is parsed
 * through JsonUtil into Shopsprice rows, which both lists display through one shared adapter. Each
 * list's click handler keeps its own checked flag and selected name, and onClick reads them to
 * decide whether the select button may open the reservation screen; the other buttons open the
 * map, consulting and home screens for the same shop.
 */
package com.ralvabex.obd.carwash.ui;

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

public class Shops_itemActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Holds the Shopsprice rows shown by both lists; the click handlers index it by list position,
     * so it must stay the list the adapter was built from.
     */
    private List<Shopsprice> list = new ArrayList<Shopsprice>();
    private ListView xiche, yangche;
    private FrameLayout ditu, zixu, zhuye, xiangmu;
    private ImageButton ib;
    private Button btn;
    private ShopItemAdapter adapter;
    private Shops shop;
    /**
     * Parsed reply map; JsonUtil.xiangmulist fills it and only its "item" entry is read.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    RequestParams params = new RequestParams();
    /**
     * Per-list selection flags: 1 while a row in that list is ticked, 0 after it is unticked; both
     * start at 0.
     */
    int xicheChecked, yangcheChecked;
    /**
     * Name of the last ticked row per list; empty means nothing was ever picked, and onClick
     * clears it when the matching flag is 0.
     */
    String xicheSelectedName = "", yangcheSelectedName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_item);
        getSupportActionBar().hide();
        // Must run before initView, which dereferences shop for its id; a missing extra leaves
        // shop null and fails there.
        shop = (Shops) getIntent().getSerializableExtra("shop");
        initView();
        init();
    }

    /**
     * Looks up the five buttons and frames and routes all of their taps to onClick, which tells
     * them apart by view id.
     */
    public void init() {
        btn = (Button) findViewById(R.id.shop_xuanzexiangmu);
        btn.setOnClickListener(this);
        ib = (ImageButton) findViewById(R.id.back);
        ib.setOnClickListener(this);
        ditu = (FrameLayout) findViewById(R.id.shop_gps);
        ditu.setOnClickListener(this);
        zixu = (FrameLayout) findViewById(R.id.shop_consulting);
        zixu.setOnClickListener(this);
        zhuye = (FrameLayout) findViewById(R.id.shop_home);
        zhuye.setOnClickListener(this);
    }

    /**
     * Fills list with four sample rows: for i = 2 the name ends in 2, the price is 52.3 and the
     * favorable price is 22.3. Rows are appended, so repeated calls grow the list.
     */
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
     * Finds both lists and fetches this shop's items asynchronously; the lists stay empty and
     * untappable until onSuccess attaches the adapter.
     */
    private void initView() {
        xiche = (ListView) findViewById(R.id.xiche_xiangmu_xc_list);
        yangche = (ListView) findViewById(R.id.xiche_xiangmu_by_list);
        // The id is sent as a string; concatenating with "" turns a numeric id of 12 into "12".
        params.put("shopid", shop.getId() + "");
        httpClient.post(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washing/forApp/shopProjectForApp", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Shown on any transport or HTTP error; the lists then keep no adapter.
                Toast.makeText(Shops_itemActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    map = JsonUtil.xiangmulist(s);
                    // Rewrites the item text before JsonUtil.xiangmu parses it: empty values
                    // become null ("a=,b=}" becomes "a=null,b=null}"), ASCII colons become
                    // full-width ones, and spaces, line breaks, hyphens and slashes are removed,
                    // so item names lose those characters too.
                    String items = map.get("item").toString().replace("=}", "=null}").replace("=,", "=null,")
                            .replace(" ", "").replace(":", "：").replace("\n", "").replace("\r", "").replace("-", "").replace("/", "");
                    // Replaces the field, so the click handlers below look names up in the parsed
                    // rows rather than in any earlier contents.
                    list = JsonUtil.xiangmu(items);
                    // One adapter backs both lists, so each shows the same rows and a position
                    // means the same entry in either.
                    adapter = new ShopItemAdapter(list);
                    xiche.setAdapter(adapter);
                    yangche.setAdapter(adapter);
                    yangche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Walks only the rows currently on screen. getChildAt indexes visible
                            // children, so the tapped row is child position minus the first
                            // visible position; for example, position 5 with row 3 at the top is
                            // child 2.
                            for (int i = 0; i < yangche.getChildCount(); i++) {
                                LinearLayout layout = (LinearLayout) yangche.getChildAt(i);
                                ImageView rb = (ImageView) layout.findViewById(R.id.px_xuanzhong);
                                ImageView rb2 = (ImageView) layout.findViewById(R.id.px_weixuanzhong);
                                if (i == position - yangche.getFirstVisiblePosition()) {
                                    // Tapping a ticked row unticks it and clears the flag but
                                    // keeps the name; tapping an unticked row ticks it and records
                                    // its name.
                                    if (rb.getVisibility() == View.VISIBLE) {
                                        rb2.setVisibility(View.VISIBLE);
                                        rb.setVisibility(View.INVISIBLE);
                                        yangcheChecked = 0;
                                    } else {
                                        rb.setVisibility(View.VISIBLE);
                                        rb2.setVisibility(View.INVISIBLE);
                                        yangcheChecked = 1;
                                        yangcheSelectedName = list.get(position).getPricename();
                                    }
                                } else {
                                    // Every other visible row is shown unticked, which keeps at
                                    // most one tick visible in this list.
                                    rb2.setVisibility(View.VISIBLE);
                                    rb.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    });
                    xiche.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Same toggle as the other list, recording into xicheChecked and
                            // xicheSelectedName instead.
                            for (int i = 0; i < xiche.getChildCount(); i++) {
                                LinearLayout layout = (LinearLayout) xiche.getChildAt(i);
                                ImageView rb = (ImageView) layout.findViewById(R.id.px_xuanzhong);
                                ImageView rb2 = (ImageView) layout.findViewById(R.id.px_weixuanzhong);
                                if (i == position - xiche.getFirstVisiblePosition()) {
                                    if (rb.getVisibility() == View.VISIBLE) {
                                        rb2.setVisibility(View.VISIBLE);
                                        rb.setVisibility(View.INVISIBLE);
                                        xicheChecked = 0;
                                    } else {
                                        rb.setVisibility(View.VISIBLE);
                                        rb2.setVisibility(View.INVISIBLE);
                                        xicheChecked = 1;
                                        xicheSelectedName = list.get(position).getPricename();
                                    }
                                } else {
                                    rb2.setVisibility(View.VISIBLE);
                                    rb.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any parse failure, including a missing "item" entry, lands here and shows a
                    // no-data toast.
                    e.printStackTrace();
                    Toast.makeText(Shops_itemActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shops_item, menu);
        // The menu is inflated even though onCreate hides the action bar that would show it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) { //R.id.shop_xuanzexiangmu R.id.back R.id.shop_gps R.id.shop_consulting R.id.shop_home

        // Taps from the views wired in init arrive here and are told apart by id.
        switch (v.getId()) {
            case R.id.back:
                // Back opens MaintabActivity as a new screen instead of finishing this one.
                Intent intent = new Intent(this, MaintabActivity.class);
                startActivity(intent);
                break;

            case R.id.shop_home:
                Intent it2 = new Intent(this, Shops_homepageActivity.class);
                // Forwards the same serializable shop object under the same "shop" key this screen
                // reads.
                it2.putExtra("shop", shop);
                startActivity(it2);
                break;

            case R.id.shop_consulting:
                Intent it = new Intent(this, Shops_consultingActivity.class);
                it.putExtra("shop", shop);
                startActivity(it);
                break;
            case R.id.shop_gps:
                // The map screen gets only the shop id and loads the shop itself.
                Intent it1 = new Intent(this, MapActivity.class);
                it1.putExtra("shopId", shop.getId());
                startActivity(it1);
                break;

            case R.id.shop_xuanzexiangmu:
                // Fast path: nothing was ever picked in either list.
                if (xicheSelectedName.equals("") && yangcheSelectedName.equals("")) {
                    Toast.makeText(this, "未选中服务项目", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // a name only counts while its item is still checked
                    if (yangcheChecked == 0) yangcheSelectedName = "";
                    if (xicheChecked == 0) xicheSelectedName = "";

                    // Checked again after clearing, since a picked-then-unticked item keeps its
                    // name until the step above. Both names are empty here, so the toast shows
                    // only its middle text.
                    if (xicheSelectedName.equals("") && yangcheSelectedName.equals("")) {
                        Toast.makeText(this, "" + xicheSelectedName + "未选中服务项目" + yangcheSelectedName, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // Shows the kept names joined by "###", for example "A###" when only the
                        // first list has a tick. The reservation screen is started without any
                        // extra, so the choice is not passed on.
                        Toast.makeText(this, "" + xicheSelectedName + "###" + yangcheSelectedName, Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(this, Reservation_serviceActivity.class);
                        startActivity(i);
                        break;
                    }
                }
        }
    }
}
