/*
 * Lets the user pick a city from a pinyin-sorted, letter-indexed list and returns the chosen name
 * to the caller as the "cityName" result extra. The layout is inflated into the fl_content
 * container inherited from BaseActivity. A separate header view holds the current city and the
 * common and hot-city entries. A list cached under "citylist" in preferences is shown first, and
 * the server list then replaces both the cache and the display. Each rebuild goes through handler
 * message 0, which turns listdata into sorted SortModel rows for a new SortAdapter.
 */
package com.ralvabex.obd.carwash.ui.home.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.carwash.adapter.SortAdapter;
import com.ralvabex.obd.carwash.model.SortModel;
import com.ralvabex.obd.carwash.utils.CharacterParser;
import com.ralvabex.obd.carwash.utils.ClearEditText;
import com.ralvabex.obd.carwash.utils.PinyinComparator;
import com.ralvabex.obd.carwash.utils.SideBar;
import com.ralvabex.obd.utils.Loading;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.CityOrderVO;
import com.ralvabex.obd.ycxsrvidl.utils.XicheServiceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/*
*@@*城市选择页面
*/

public class LocationActivity extends BaseActivity implements View.OnClickListener {
    private ListView sortListView;
    private SideBar sideBar = null;
    private TextView dialog = null;
    private SortAdapter adapter = null;
    private ClearEditText mClearEditText;
    private Button btn_search_confirm;
    private EditText et_city_search;
    private LinearLayout ll_header;
    /**
     * Views in the header inflated in initView. tv_locus_city shows curcity, and each of the
     * others returns its own text when tapped.
     */
    private TextView tv_locus_city, tv_commonly_used_city, tv_hot_city1, tv_hot_city2, tv_hot_city3, tv_hot_city4, tv_hot_city5, tv_hot_city6;
    /**
     * avldata holds the last parse result. Its items are copied into listdata, the list that
     * handler message 0 renders, so listdata stays the same object across reloads.
     */
    private List<CityOrderVO> avldata = new ArrayList<CityOrderVO>();
    private List<CityOrderVO> listdata = new ArrayList<CityOrderVO>();
    /**
     * City name from the "curcity" extra, shown in the header's tv_locus_city.
     */
    private String curcity = "";
    /**
     * Text of the last tapped header city, sent back by the check at the end of onClick.
     */
    private String cityName = "";
    private Map<String, Object> map = new HashMap<>();
    private String errMsg = "";
    private ActionBarActivity activity = null;
    private Loading loadstr;
    private View view1;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Full sorted list last built by handler message 0. filterData searches it and, for empty
     * text, shows it unchanged.
     */
    private List<SortModel> SourceDateList;
    private CharacterParser characterParser;
    /**
     * Message 0 rebuilds the list on the main thread for both the cached and the fetched data.
     * Message -100 shows the network-error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (listdata != null) {
                        if (adapter != null) {
                            adapter = null;
                        }
                        // Each rebuild discards any filtered view. The full list is converted
                        // again and sorted with pinyinComparator before a fresh adapter is
                        // installed.
                        SourceDateList = filledData(listdata);
                        Collections.sort(SourceDateList, pinyinComparator);
                        adapter = new SortAdapter(activity, SourceDateList);
                        sortListView.setAdapter(adapter);
                        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // 位置0是列表头部，数据项需减去头部
                                if (position != 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cityName", ((SortModel) adapter.getItem(position - 1)).getName());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                        adapter.notifyDataSetChanged();

                    }
                    break;
                case -100:
                    Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    System.out.println(errMsg);
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflating fails, view1 stays null. The first findViewById on it in initView then
            // throws into initView's own catch, leaving the screen unbound.
            view1 = View.inflate(this, R.layout.activity_xiche_home_city_selection,
                    null);
            fl_content.addView(view1);
        } catch (Exception exp) {
            System.out.println(exp);
        }
        try {
            curcity = getIntent().getStringExtra("curcity");
            initView(view1);
            // initView runs first because it sets activity, which Loading receives, and it shows
            // the cached list before the network request starts.
            findCitysForApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDate() {
    }

    private void initView(View view1) {
        try {
            activity = LocationActivity.this;
            this.characterParser = CharacterParser.getInstance();
            this.pinyinComparator = new PinyinComparator();
            // The header is a separate layout added to the list. It takes position 0, so every
            // data row sits one position lower in the ListView than in the adapter.
            View view = View.inflate(this, R.layout.select_city_headerview, null);
            btn_search_confirm = (Button) view1.findViewById(R.id.btn_search_confirm);
            btn_search_confirm.setOnClickListener(this);
            tv_locus_city = (TextView) view.findViewById(R.id.tv_locus_city);
            tv_locus_city.setText(curcity);
            tv_commonly_used_city = (TextView) view.findViewById(R.id.tv_commonly_used_city);
            tv_commonly_used_city.setOnClickListener(this);
            tv_hot_city1 = (TextView) view.findViewById(R.id.tv_hot_city1);
            tv_hot_city1.setOnClickListener(this);
            tv_hot_city2 = (TextView) view.findViewById(R.id.tv_hot_city2);
            tv_hot_city2.setOnClickListener(this);
            tv_hot_city3 = (TextView) view.findViewById(R.id.tv_hot_city3);
            tv_hot_city3.setOnClickListener(this);
            tv_hot_city4 = (TextView) view.findViewById(R.id.tv_hot_city4);
            tv_hot_city4.setOnClickListener(this);
            tv_hot_city5 = (TextView) view.findViewById(R.id.tv_hot_city5);
            tv_hot_city5.setOnClickListener(this);
            tv_hot_city6 = (TextView) view.findViewById(R.id.tv_hot_city6);
            tv_hot_city6.setOnClickListener(this);
            sortListView = (ListView) view1.findViewById(R.id.lv_citylist);
            sideBar = (SideBar) view1.findViewById(R.id.sidrbar);
            dialog = (TextView) view1.findViewById(R.id.dialog);
            sideBar.setTextView(dialog);
            sortListView.addHeaderView(view);
            //设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    try {
                        if (adapter != null) {
                            // A result of -1 is ignored. Other positions get +1 for the header
                            // row; for example, adapter position 4 is list row 5.
                            int position = adapter.getPositionForSection(s.charAt(0));
                            if (position != -1) {
                                sortListView.setSelection(position + 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mClearEditText = (ClearEditText) findViewById(R.id.et_city_search);
            //输入框清空时重新加载本地城市列表
            mClearEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field restores the whole list by reloading the cache, which
                    // also undoes any filter. When nothing is cached, nothing is reloaded.
                    if (TextUtils.isEmpty(mClearEditText.getText().toString())) {
                        getLocalCityData();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Shows the cached list before the server request finishes. On a first run with no
            // cache, nothing is shown until onSuccess.
            getLocalCityData();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLocalCityData() {
        // "default" marks that no string is cached. Any stored value is parsed and copied into
        // listdata, then message 0 renders it.
        String cities = getSharedPreferences("citylist",
                Context.MODE_PRIVATE).getString("citylist", "default");
        if (!"default".equals(cities)) {
            avldata = XicheServiceUtil.findCitysForApp(cities);
            listdata.clear();
            listdata.addAll(avldata);
            handler.sendEmptyMessage(0);
        }
    }

    private void findCitysForApp() {
        try {
            AsyncHttpClient httpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // activity was set in initView. p() runs before the GET, and v() runs after it
            // completes either way or after a setup exception.
            loadstr = new Loading(activity);
            loadstr.p();
            httpClient.get(com.ralvabex.obd.utils.Const.SERVER+"/ddycx/washingcustomers/forApp/findCitysForApp", params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    Log.e("findCitysForApp", LogUtil.getLineInfo() + "*****onFailure*****" + s);
                    errMsg = LogUtil.getLineInfo() + "*****onFailure*****" + "findCitysForApp";
                    handler.sendEmptyMessage(-100);
                    loadstr.v();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String cities) {
                    // The raw response is cached before parsing, so the next visit can show it at
                    // once through getLocalCityData.
                    SharedPreferences sp = getSharedPreferences("citylist", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("citylist", cities);
                    editor.commit();
                    // Same copy into listdata as getLocalCityData, followed by message 0, which
                    // redraws the list with the fresh data.
                    avldata = XicheServiceUtil.findCitysForApp(cities);
                    listdata.clear();
                    listdata.addAll(avldata);
                    handler.sendEmptyMessage(0);
                    // The stored value is read back. Only when it differs from the response is the
                    // cache reparsed and posted again.
                    String citylist = sp.getString("citylist", "default");
                    if (!cities.equals(citylist)) {
                        getLocalCityData();
                    }
                    loadstr.v();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loadstr.v();
        }
    }

    @Override
    public void onClick(View v) {
        // Header cities only record cityName in this switch. The result is sent after it.
        switch (v.getId()) {
            case R.id.ib_back:
            case R.id.frameLayout:
                finish();
                break;
            case R.id.btn_search_confirm:

                // The keyboard is hidden before any search, even when the field is empty.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //1.得到输入框中输入的内容
                if (!TextUtils.isEmpty(mClearEditText.getText().toString())) {
                    // Upper-cased so the first character can be looked up as a side-bar section
                    // and so the pinyin match in filterData compares the same case. For example,
                    // "ab" becomes "AB": the list scrolls to section A, then filterData keeps the
                    // matching cities.
                    String text = mClearEditText.getText().toString().toUpperCase();
                    if (adapter != null) {
                        int position = adapter.getPositionForSection(text.charAt(0));
                        if (position != -1) {
                            sortListView.setSelection(position + 1);
                        }
                    }
                    //2.调用过滤的方法
                    filterData(text);
                    // Breaking here reaches the header-city check after the switch, which does not
                    // match the search button's id.
                    break;
                }
                // An empty field returns at once, with no scroll and no filter.
                return;
            case R.id.tv_cur_city:
                Intent intent = new Intent(activity, ProvinceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_commonly_used_city:
                cityName = tv_commonly_used_city.getText().toString();
                break;
            case R.id.tv_hot_city1:
                cityName = tv_hot_city1.getText().toString();
                break;
            case R.id.tv_hot_city2:
                cityName = tv_hot_city2.getText().toString();
                break;
            case R.id.tv_hot_city3:
                cityName = tv_hot_city3.getText().toString();
                break;
            case R.id.tv_hot_city4:
                cityName = tv_hot_city4.getText().toString();
                break;
            case R.id.tv_hot_city5:
                cityName = tv_hot_city5.getText().toString();
                break;
            case R.id.tv_hot_city6:
                cityName = tv_hot_city6.getText().toString();
                break;
            default:
                break;
        }
        int i = v.getId();
        // Only the seven header cities finish with a result. cityName was filled in by the
        // matching case above.
        if (i == R.id.tv_commonly_used_city || i == R.id.tv_hot_city1 || i == R.id.tv_hot_city2 || i == R.id.tv_hot_city3 || i == R.id.tv_hot_city4 || i == R.id.tv_hot_city5 || i == R.id.tv_hot_city6) {
            Intent intent1 = new Intent();
            intent1.putExtra("cityName", cityName);
            setResult(RESULT_OK, intent1);
            finish();
        }
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */

    private List<SortModel> filledData(List<CityOrderVO> date) {
        // Builds one SortModel per city in input order. Sorting is left to the caller.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        try {
            for (int i = 0; i < date.size(); i++) {
                SortModel sortModel = new SortModel();
                CityOrderVO vo = date.get(i);
                String city = vo.getCity_name();
                sortModel.setName(city);
                String pinyin = characterParser.getSelling(city);
                // The first letter of the pinyin, upper-cased, picks the section. For example,
                // pinyin beginning with "b" gives "B", while one beginning with a digit or symbol
                // fails the [A-Z] test and gets "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            }
        } catch (Exception e) {
            // An exception, such as an empty pinyin making substring throw, ends the loop. The
            // cities converted so far are still returned.
            e.printStackTrace();
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // A single Latin letter is not filtered: the list stays as it is, and onClick has already
        // scrolled to that letter's section. Longer text, or text that is not one letter, is
        // filtered.
        String reg = "[a-zA-Z]";
        if (!filterStr.matches(reg)) {
            try {
                List<SortModel> filterDateList = new ArrayList<SortModel>();
                if (TextUtils.isEmpty(filterStr)) {
                    // Empty text shows SourceDateList itself, so the sort below reorders that
                    // shared list in place.
                    filterDateList = SourceDateList;
                } else {
                    filterDateList.clear();
                    for (SortModel sortModel : SourceDateList) {
                        String name = sortModel.getName();
                        String spellstr = characterParser.getSelling(name);
                        // A city matches if its name contains the text or its pinyin starts with
                        // it. The text arrives upper-cased from onClick, so the pinyin is too.
                        if (name.indexOf(filterStr.toString()) != -1 || spellstr.toUpperCase().startsWith(filterStr.toString())) {
                            filterDateList.add(sortModel);
                        }
                    }
                }
                // 根据a-z进行排序
                Collections.sort(filterDateList, pinyinComparator);
                // A non-empty filter builds a new list and leaves SourceDateList unchanged, so
                // each new search starts from every city.
                adapter.updateListView(filterDateList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It resets the title bar inherited from BaseActivity to show the
        // back button and this title and to hide the right button.
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        ib_right.setVisibility(View.GONE);
        btn_title.setText("选择城市");
    }

}
