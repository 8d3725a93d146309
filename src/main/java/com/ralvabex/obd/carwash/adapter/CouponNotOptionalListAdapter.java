/*
 * Lists XcDiscountreceipt coupons in my_coupon_list_item rows and recycles rows through a
 * ViewHolder kept as each row's tag. Each row shows the coupon name, its price as text and a
 * validity line. A state icon is chosen from is_use but then hidden, so this list shows no
 * selection marker. Any exception while binding is caught and printed with LogUtil's line info,
 * and the row is returned as far as binding got.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.utils.LogUtil;
import com.ralvabex.obd.ycxsrvidl.model.XcDiscountreceipt;

import java.util.List;

public class CouponNotOptionalListAdapter extends BaseAdapter {


	private List<XcDiscountreceipt> list;

	public CouponNotOptionalListAdapter(List<XcDiscountreceipt> list){
		this.list=list;
		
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
		 
		 // A null convertView means there is no row to recycle, so one is inflated and its child
		 // views are cached in a ViewHolder tag. Otherwise the tag set here earlier is read back.
		 if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_coupon_list_item,null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
		 }else {
				holder = (ViewHolder) convertView.getTag();
		 }
		 XcDiscountreceipt mycoupon=list.get(pos);
		 try {
			 holder.tv_coupon_title.setText(mycoupon.getName());
			 // Prefixing "" turns the price into a String, so setText never gets a bare int, which
			 // it would read as a string resource id.
			 holder.tv_coupon_price.setText(""+mycoupon.getPrice());
			 holder.tv_coupon_validate.setText("有效期："+mycoupon.getValid_timeStr());
			 String is_enable=mycoupon.getIs_enable();
			 String is_use=mycoupon.getIs_use();
			 // An is_use of "1" picks xiche_radio01; anything else, null included, picks
			 // xiche_radio02. Calling equals on the literal keeps a null is_use from throwing.
			 if ("1".equals(is_use)) {
				 holder.iv_coupon_state.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.xiche_radio01));
			}else {
				 holder.iv_coupon_state.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.xiche_radio02));
			}
			// The icon is hidden on every bind, so the drawable chosen above is never visible in
			// this list.
			holder.iv_coupon_state.setVisibility(View.GONE);
		} catch (Exception e) {
			String errstr = LogUtil.getLineInfo()+"*****Exception*****"+e;
			System.out.println(errstr);
		}
		 return convertView;
	}
	/**
	 * Looks up every child view once per inflated row, so recycled rows skip findViewById. getView
	 * uses only the three text views and the state icon.
	 */
	static class ViewHolder {
		
		
		LinearLayout ll_coupon_item;
		LinearLayout ll_coupon_didi;
		
		TextView tv_coupon_price;
		TextView tv_coupon_title;
		TextView tv_coupon_validate;
		ImageView iv_coupon_img;
		ImageView iv_coupon_state;
				
		public ViewHolder(View v){
			ll_coupon_item=(LinearLayout) v.findViewById(R.id.ll_coupon_item);
			
			ll_coupon_didi=(LinearLayout) v.findViewById(R.id.ll_coupon_didi);
			tv_coupon_price=(TextView) v.findViewById(R.id.tv_coupon_price);
			tv_coupon_title=(TextView) v.findViewById(R.id.tv_coupon_title);
			tv_coupon_validate=(TextView) v.findViewById(R.id.tv_coupon_validate);
			iv_coupon_img=(ImageView) v.findViewById(R.id.iv_coupon_img);
			iv_coupon_state=(ImageView) v.findViewById(R.id.iv_coupon_state);
		}
	}
}
