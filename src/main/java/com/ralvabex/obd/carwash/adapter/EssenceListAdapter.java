/*
 * Lists EssenceInfoEntity articles and recycles rows through a ViewHolder tag. The row layout is
 * xiche_essence_list_item_home or xiche_essence_list_item, chosen by the isHome flag fixed at
 * construction. Each row gets a title, a writer, a publish time formatted as yyyy-MM-dd HH:mm, a
 * read count taken from getComments, and an image that BitmapUtils loads from the server's message
 * upload path. All binding runs inside one try block, whose exceptions are printed with LogUtil
 * line info.
 */
package com.ralvabex.obd.carwash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.EssenceInfoEntity;
import com.lidroid.xutils.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EssenceListAdapter extends BaseAdapter {

	private Context context;
	private List<EssenceInfoEntity> list;
	/**
	 * Fixed for the adapter's lifetime. Every recycled row therefore already has the right layout
	 * and never needs to be inflated again for the other one.
	 */
	private boolean isHome = false;
	
	
	public EssenceListAdapter(List<EssenceInfoEntity> list,Context context){
		this.list=list;
		this.context=context;
		
	}
	/**
	 * Pass true to get the home-screen row layout; the two-argument constructor leaves isHome
	 * false.
	 */
	public EssenceListAdapter(List<EssenceInfoEntity> list,Context context,boolean isHome){
		this.list=list;
		this.context=context;
		this.isHome = isHome;
		
	}
	public int getCount() {
		return list.size();
	}


	public Object getItem(int pos) {
		return list.get(pos);
	}


	public long getItemId(int pos) {
		return pos;
	}


	public View getView(int pos, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		 if (convertView == null) {
				if (isHome) {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiche_essence_list_item_home,null);
				}else {
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xiche_essence_list_item,null);
				}
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
		 }else {
				holder = (ViewHolder) convertView.getTag();
		 }
		 
		 EssenceInfoEntity entity=list.get(pos);
		 try {
				// Starts at the current time, so an entity with no publish time shows the moment
				// its row was bound.
				Date pubtime = new Date(System.currentTimeMillis());
				if (entity.getPublictime() != null) {
				Date time=  entity.getPublictime();
				pubtime = time ;
				Date curTime = new Date(System.currentTimeMillis());
				long pubtimel = (curTime.getTime()-pubtime.getTime())/(60*60*1000);
				}
			 // Null title or writer clears the text this recycled row showed before.
			 if (entity.getTitle() != null) {
				 holder.tv_item_title.setText(entity.getTitle());
			}else {
				 holder.tv_item_title.setText("");
			}
			 if (entity.getWriter() != null) {
				 holder.tv_item_writer.setText(entity.getWriter());
			}else {
				 holder.tv_item_writer.setText("");
			}
			 // The pattern gives minute precision on a 24-hour clock, with the date first and the
			 // time after a space.
			 SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			  if (df.format(pubtime) != null) {
				  holder.tv_item_time.setText(df.format(pubtime));
			}
			  // The read count is the "阅读量：" prefix followed by getComments. A null value would
			  // appear as "null" through string concatenation.
			  holder.tv_item_count.setText("阅读量："+entity.getComments());
			  
			  // A new BitmapUtils is built for each bind. display then fetches Const.SERVER +
			  // "/uploadimages/message/" + picpath into the row's image view.
			  BitmapUtils bitmapUtils = new BitmapUtils(context);
			  // A null picpath clears the previous item's image in a recycled row.
			  if (entity.getPicpath() != null) {
				  bitmapUtils.display(holder.iv_item_img, com.ralvabex.obd.utils.Const.SERVER+"/uploadimages/message/"+entity.getPicpath());
			}else {
				  holder.iv_item_img.setImageDrawable(null);
			}
		} catch (Exception e) {
			String errstr = LogUtil.getLineInfo()+"*****Exception*****"+e;
			System.out.println(errstr);
		}
		 return convertView;
	}
	
	/**
	 * Holds the row's views, looked up once when the row is inflated. rl_item_layout is found but
	 * not used by getView.
	 */
	static class ViewHolder {
		
		
		RelativeLayout rl_item_layout;
		TextView tv_item_title;
		TextView tv_item_writer;
		TextView tv_item_time;
		TextView tv_item_count;
		ImageView iv_item_img;
				
		public ViewHolder(View v){
			rl_item_layout=(RelativeLayout) v.findViewById(R.id.rl_item_layout);
			tv_item_title=(TextView) v.findViewById(R.id.tv_item_title);
			tv_item_writer=(TextView) v.findViewById(R.id.tv_item_writer);
			tv_item_time=(TextView) v.findViewById(R.id.tv_item_time);
			tv_item_count=(TextView) v.findViewById(R.id.tv_item_count);
			iv_item_img=(ImageView) v.findViewById(R.id.iv_item_img);
		}
	}
}
