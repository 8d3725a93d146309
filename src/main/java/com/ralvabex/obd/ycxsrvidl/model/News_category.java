/*
 * Holds one news category, as a Serializable bean: its string id, name, int type, creation and
 * update times, and an int guid. Its DateVO times can be read as objects or formatted through the
 * Str getters.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class News_category implements Serializable {
		private String category_id;
		private String cate_name;
		private int cate_type;
		private DateVO cre_time;
		private DateVO upd_time;
		private int guid;
		
		public String getCategory_id() {
			return category_id;
		}
		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}
		public String getCate_name() {
			return cate_name;
		}
		public void setCate_name(String cate_name) {
			this.cate_name = cate_name;
		}
		public int getCate_type() {
			return cate_type;
		}
		public void setCate_type(int cate_type) {
			this.cate_type = cate_type;
		}
		public DateVO getCre_time() {
			return cre_time;
		}
		/**
		 * Formats cre_time on each call, so the field must be set or this throws
		 * NullPointerException. The same holds for upd_time in getUpd_timeStr.
		 */
		public String getCre_timeStr() {
			return cre_time.toDateStr();
		}
		public void setCre_time(DateVO cre_time) {
			this.cre_time = cre_time;
		}
		public DateVO getUpd_time() {
			return upd_time;
		}
		public String getUpd_timeStr() {
			return upd_time.toDateStr();
		}
		public void setUpd_time(DateVO upd_time) {
			this.upd_time = upd_time;
		}
		public int getGuid() {
			return guid;
		}
		public void setGuid(int guid) {
			this.guid = guid;
		}
		@Override
		public String toString() {
			// Class-name@hash prefix, then all six fields in declaration order. cate_type and guid
			// print as 0 when unset, and the times print as null.
			return super.toString()+","+category_id+","+cate_name+","+cate_type+","+cre_time+","+
				upd_time+","+guid;
		}
		
		
}
