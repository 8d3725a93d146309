/*
 * Lists saved accounts and lets the user pick one to log in as. The accounts come from a Base64
 * string under "customers" in the "logins" preferences, which holds a Java-serialized
 * List<Customer>. getDate must run before init, because init wraps the list that getDate fills.
 * The click handler reads entitys by row position, which works because list is built in the same
 * order, one entry per Customer.
 */
package com.ralvabex.obd.ui.ownerspace;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvabex.obd.R;
import com.ralvabex.obd.adapter.QieHuanAdapter;
import com.ralvabex.obd.entity.Accounts;
import com.ralvabex.obd.ycxsrvidl.model.Customer;
import com.ralvabex.obd.ui.login.EnterActivity;

import it.sauronsoftware.base64.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class QieHuanActivity extends ActionBarActivity
{
	private List<Accounts> list=new ArrayList<Accounts>();
	private ListView lv;
	private QieHuanAdapter adapter;
	private ImageButton ib;
	/**
	 * Kept after getDate so a tapped row can pass that Customer's login name, id and bind status
	 * on. It stays null when nothing is saved.
	 */
	private List<Customer> entitys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qie_huan);
        this.getSupportActionBar().hide();
        try{
        	ib=(ImageButton) findViewById(R.id.back);
            lv=(ListView) findViewById(R.id.qiehuanzhanghao);
        	
            
            ib.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					QieHuanActivity.this.finish();
				}
			});
            
           getDate(); 
           init();
            
        }
        catch(Exception ex){
        	
        	ex.printStackTrace();
        }
    }
    
    /**
     * Each row's display name falls back in order: login name, then phone, then customer name. For
     * example, a Customer with no login name but a phone shows the phone.
     */
    public void getDate(){//取出存储的对象
    	
    	SharedPreferences sp = getSharedPreferences("logins",
				Context.MODE_PRIVATE);
    	String entitystr=sp.getString("customers","");
		// An empty string means no accounts were saved, so list stays empty and the ListView has
		// no rows to click.
		if (!entitystr.equals("")) {
			 byte[] base64 = Base64.decode(entitystr.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64);
			try {
				ObjectInputStream bis = new ObjectInputStream(bais);
				
				try {
					entitys = (List<Customer>) bis.readObject();
					for(int i=0;i<entitys.size();i++){
	 					Customer  customertemp=entitys.get(i);
	 					Accounts accounts=new Accounts();
	 					if(customertemp.getLogin_name()!=null){
	 						accounts.setName(customertemp.getLogin_name());
	 					}
	 					
	 					else if(customertemp.getPhone()!=null){
	 						accounts.setName(customertemp.getPhone());
	 					}
	 					else{
	 						accounts.setName(customertemp.getCus_name());
	 					}
	 					list.add(accounts);
	 				}
					
				} catch (ClassNotFoundException e) {
					// This toast appears only when the stored class cannot be loaded. Corrupt or
					// unreadable data is only printed, and rows added before the failure stay in
					// the list.
					Toast.makeText(this, "请在系统应用管理清理内存后重试!", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				
			} catch (StreamCorruptedException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
    }
    private void init(){
    	
    	adapter=new QieHuanAdapter(list);
    	lv.setAdapter(adapter);
    	lv.setOnItemClickListener(new OnItemClickListener() {
    		
    		
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				
				try{
					
					// Clearing "login" drops the current session before switching. This screen is
					// not finished, so it stays beneath the login screen.
					SharedPreferences preferences = getSharedPreferences("login", 0);
					SharedPreferences.Editor editor = preferences.edit();
					
					editor.clear();
					editor.commit();
					
						Intent it=new Intent(QieHuanActivity.this,EnterActivity.class);
	   					it.putExtra("name", entitys.get(position).getLogin_name());//把登陆成功后的账号名字用于登陆界面
	   					it.putExtra("id", entitys.get(position).getCus_id());
	   					it.putExtra("bindstatus", entitys.get(position).getBindstatus());
	   					startActivity(it);
				}
				
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
    	
    }
}
