/*
 * Lists XcOrder entries in orderlistitem rows and reuses rows through a ViewHolder tag. Each row
 * shows the shop, service item, price, order number, phone and service time. It also gets a status
 * label and text colour worked out from the integer status and, for codes 28 and 29, from isonline
 * and refund_status. Rows are recycled, so every status branch sets a colour and no row keeps the
 * previous order's colour. Any exception during binding is printed, and the row is returned as far
 * as binding got.
 */
package com.ralvabex.obd.carwash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvabex.obd.R;
import com.ralvabex.obd.ycxsrvidl.model.XcOrder;

import java.util.List;

public class OrderListAdapter extends BaseAdapter{

	private List<XcOrder> list;
	
	public OrderListAdapter(List<XcOrder> list){
		this.list = list;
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
		  convertView = LayoutInflater.from(parent.getContext()).inflate(
		    R.layout.orderlistitem, null);
		  holder = new ViewHolder(convertView);
		  convertView.setTag(holder);
		 } else {
		  holder = (ViewHolder) convertView.getTag();
		 }

		 try {
			 // The entity is fetched inside the try, so an out-of-range position is caught and
			 // printed here instead of leaving getView.
			 XcOrder entity = list.get(pos);
			 holder.tv_shopname.setText(entity.getShopsname());
			 holder.tv_serveitem.setText(entity.getPricename());
			 // A null total price leaves the price empty.
			 holder.tv_order_price_value.setText(entity.getOrder_total_price() == null ? "" : "￥"+entity.getOrder_total_price().toString());
			 // Status codes 5 to 10, and codes below 0, keep this label and get fontcolor9.
			 String strstatu = "未知";
			 // Codes 0 to 4 each get their own label and colour in the chain below; only codes
			 // above 10 go on to the switch.
			 int statu = entity.getStatus();
			 if (statu == 1) {
				 strstatu = "待支付";
				 holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor9));
			}else if (statu == 2) {
				 strstatu = "待服务";
				 holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor8));
			}else if (statu == 0) {
				 strstatu = "待确认";
				 holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor11));
			}
			else if (statu == 4) {
				 strstatu = "已完成";
				 holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor10));
			}
			else if (statu == 3) {
				 strstatu = "服务中";
				 holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor12));
			}
			else if (statu>10) {
				// 28、29 are refund states; every other code above 10 counts as cancelled
				switch (statu) {
				// For example, status 28 with isonline "1" and refund_status "14" shows "已退款". The
				// same status with isonline "0" shows "已取消".
				case 28:case 29:
					// Only orders whose isonline is "1" are mapped by refund_status; all others
					// show as cancelled.
					if ("1".equals(entity.getIsonline())) {
						// A null refund_status, or one outside the listed codes, keeps the "未知" label but still
						// gets fontcolor9.
						if (entity.getRefund_status() == null) {
							strstatu = "未知";
						}else if (entity.getRefund_status().equals("1")
							|| entity.getRefund_status().equals("13")
							|| entity.getRefund_status().equals("23")) {
								strstatu = "退款中";
						}else if (entity.getRefund_status().equals("0")) {
							 strstatu = "待审核";
						}else if (entity.getRefund_status().equals("2")
							|| entity.getRefund_status().equals("15")
							|| entity.getRefund_status().equals("25")) {
							 strstatu = "未退款";
						}
						else if (entity.getRefund_status().equals("14")
							|| entity.getRefund_status().equals("24")) {
							 strstatu = "已退款";
						}
					}else {
						strstatu = "已取消";
					}
					// The colour is set after the nested choice, so every refund outcome and the
					// cancelled fallback share fontcolor9.
					holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor9));
					break;
				// Any other code above 10, such as 11 or 30, shows "已取消".
				default:
					strstatu = "已取消";
					holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor9));
					break;
				}
			}else {
				 // The colour is still set on this path so that a recycled row drops the previous
				 // order's colour.
				 holder.tv_order_state.setTextColor(parent.getContext().getResources().getColor(R.color.fontcolor9));
			}
			 // The label is set once, after all branches, so each branch only has to assign
			 // strstatu.
			 holder.tv_order_state.setText(strstatu);
			 holder.tv_order_id.setText(entity.getOrder_no());
			 holder.tv_order_phone_number.setText(entity.getMobile());
			 holder.tv_order_serve_time.setText(entity.getService_time());
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		 return convertView;
	}
	
	/**
	 * Field names differ from the view ids they hold. For example, tv_shopname holds tv_order_name
	 * and tv_order_state holds tv_order_statu, so match fields by id when editing the layout.
	 */
	static class ViewHolder {

		TextView tv_shopname;
		TextView tv_serveitem;
		TextView tv_order_price_value;
		TextView tv_order_state;
		TextView tv_order_id;
		TextView tv_order_phone_number;
		TextView tv_order_serve_time;
		public ViewHolder(View v) {
			tv_shopname = (TextView) v.findViewById(R.id.tv_order_name);
			tv_serveitem = (TextView) v.findViewById(R.id.tv_order_pricename);
			tv_order_price_value = (TextView) v.findViewById(R.id.tv_order_price);
			tv_order_state = (TextView) v.findViewById(R.id.tv_order_statu);
			tv_order_id = (TextView) v.findViewById(R.id.tv_order_ordernum);
			tv_order_phone_number = (TextView) v.findViewById(R.id.tv_order_tel);
			tv_order_serve_time = (TextView) v.findViewById(R.id.tv_order_servicetime);
		}
	}

}
