/*
 * Lists the accounts saved in the "logins" preferences and passes the chosen one to the login
 * screen. onCreate runs getDate first: it Base64-decodes the "customers" string, deserializes it
 * into a List<Customer> and adds one Accounts entry per customer, named by displayName. init then
 * binds that list to the ListView through QieHuanAdapter. A tap decodes the same stored string
 * again, finds the first customer whose display name equals the tapped row's name and starts
 * EnterActivity with that name and its password.
 */
package com.ralvabex.obd.activity.ownerspace;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.activity.login.EnterActivity;
import com.ralvabex.obd.adapter.QieHuanAdapter;
import com.ralvabex.obd.base.BaseActivity;
import com.ralvabex.obd.entity.Accounts;
import com.ralvabex.obd.ycxsrvidl.model.Customer;

import it.sauronsoftware.base64.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 车主-个人-切换账号的界面
 */
public class QieHuanActivity extends BaseActivity {

    private ListView lv;
    /**
     * Holds only the display names shown as rows, in the same order as the deserialized customers,
     * so a row position indexes this list.
     */
    private List<Accounts> list = new ArrayList<Accounts>();
    private QieHuanAdapter adapter;
    private List<Customer> entitys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_qie_huan, null);
    try {
        lv = (ListView) view.findViewById(R.id.qiehuanzhanghao);

        fl_content.addView(view);

        //从sharedpreferences中获取保存的账号数据
        getDate();

        init();
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    /**
     * 从sharedpreferences中获取保存的账号数据
     */
    public void getDate() {
        SharedPreferences logins = getSharedPreferences("logins", MODE_PRIVATE);
        String entitystr = logins.getString("customers", "");
        // A missing or empty "customers" value skips decoding entirely, so the list stays empty
        // and the ListView shows no rows.
        if(!entitystr.equals("")){
            byte[] decode = Base64.decode(entitystr.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(decode);
            try {
                ObjectInputStream bis = new ObjectInputStream(bais);
                try {
                    //通过反序列化得到保存的账号和密码
                    entitys = (List<Customer>) bis.readObject();
                    for (int i = 0; i < entitys.size(); i++) {
                        Customer customertemp = entitys.get(i);
                        Accounts accounts = new Accounts();
                        accounts.setName(displayName(customertemp));
                        list.add(accounts);
                    }
                } catch (ClassNotFoundException e) {
                    Toast.makeText(this, "请在系统应用管理清理内存后重试!", Toast.LENGTH_SHORT).show();
                    System.out.println(e);
                }
            } catch (StreamCorruptedException e) {
                System.out.println(e);
            } catch (IOException e) {
                System.out.println(e);
            }
        }
    }
    private void init() {
        adapter = new QieHuanAdapter(list);
        lv.setAdapter(adapter);
        //listview的点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                try {
                    SharedPreferences logins = getSharedPreferences("logins", MODE_PRIVATE);
                    //这里得到保存的账户列表
                    String entitystr = logins.getString("customers", "");
                    byte[] decode = Base64.decode(entitystr.getBytes());
                    ByteArrayInputStream bais = new ByteArrayInputStream(decode);
                    try {
                        ObjectInputStream bis = new ObjectInputStream(bais);
                        List<Customer> entitys = (List<Customer>) bis.readObject();

                        for (int j = 0; j < entitys.size(); j++) {
                            // Matching is by display name, not by index, so if two saved customers
                            // share a display name the earlier one in stored order is always
                            // chosen.
                            if (TextUtils.equals(displayName(entitys.get(j)), list.get(i).getName())) {
                                Customer customer1 = entitys.get(j);
                                Intent intent = new Intent(QieHuanActivity.this, EnterActivity.class);
                                intent.putExtra("account", displayName(customer1));
                                intent.putExtra("password", customer1.getPassword());
                                startActivity(intent);
                                return;
                            }
                        }
                        // Reached when no stored customer matches the tapped name; nothing is
                        // started.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 优先显示登录名，其次电话号码，否则显示姓名
     */
    private String displayName(Customer c) {
        // Only null is checked, so an empty login name is still returned. Example: login_name
        // null, phone "X" gives "X"; login_name and phone both null gives cus_name, which can
        // itself be null.
        if (c.getLogin_name() != null) {
            return c.getLogin_name();
        }
        return c.getPhone() != null ? c.getPhone() : c.getCus_name();
    }

    @Override
    protected void onResume() {
        super.onResume();
        rl_nav.setVisibility(View.VISIBLE);
        ib_back.setVisibility(View.VISIBLE);
        btn_title.setText("切换账号");

    }

}
