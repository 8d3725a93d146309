/*
 * Holds one news item, as a Serializable bean: title, content, picture, digest, category and user
 * references, a publish flag, a version, and creation and update times. The category is referenced
 * twice, by the category_id string and the category_guid int, the same pair of keys News_category
 * holds as category_id and guid. Nothing here keeps the two in step. The DateVO times have Str
 * getters that format them on demand, and toString emits all sixteen fields.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class News implements Serializable {
		private String news_id ;
		private String title;
		private String content;
		private String picture;
		private String digest;
		private String category_id;
		/**
		 * The user is likewise held twice, as user_id and userguid, both ints defaulting to 0.
		 * Setting one leaves the other unchanged.
		 */
		private int user_id;
		private DateVO cre_time;
		private DateVO upd_time;
		private String news_cardid;
		private int  status;
		private int pub_flag;
		/**
		 * A BigDecimal version value, which stays null until setVer is called.
		 */
		private BigDecimal ver;
		private int guid;
		private int category_guid;
		private int userguid;
		
		public String getNews_id() {
			return news_id;
		}
		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getPicture() {
			return picture;
		}
		public void setPicture(String picture) {
			this.picture = picture;
		}
		public String getDigest() {
			return digest;
		}
		public void setDigest(String digest) {
			this.digest = digest;
		}
		public String getCategory_id() {
			return category_id;
		}
		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}
		public int getUser_id() {
			return user_id;
		}
		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public DateVO getCre_time() {
			return cre_time;
		}
		/**
		 * Needs cre_time to be set; a null field makes this throw NullPointerException.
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
		/**
		 * The same precondition applies to upd_time.
		 */
		public String getUpd_timeStr() {
			return upd_time.toDateStr();
		}
		public void setUpd_time(DateVO upd_time) {
			this.upd_time = upd_time;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		
		public int getPub_flag() {
			return pub_flag;
		}
		public void setPub_flag(int pub_flag) {
			this.pub_flag = pub_flag;
		}
		public BigDecimal getVer() {
			return ver;
		}
		public void setVer(BigDecimal ver) {
			this.ver = ver;
		}
		public int getGuid() {
			return guid;
		}
		public void setGuid(int guid) {
			this.guid = guid;
		}
		
		public int getCategory_guid() {
			return category_guid;
		}
		public void setCategory_guid(int category_guid) {
			this.category_guid = category_guid;
		}
		public String getNews_cardid() {
			return news_cardid;
		}
		public void setNews_cardid(String news_cardid) {
			this.news_cardid = news_cardid;
		}
		public int getUserguid() {
			return userguid;
		}
		public void setUserguid(int userguid) {
			this.userguid = userguid;
		}
		@Override
		public String toString() {
			// Prints Object's class-name@hash, then the fields comma-separated. The order follows
			// declaration, except that news_cardid comes after category_guid instead of after
			// upd_time. Anything that splits this text must follow the printed order, not the
			// field order.
			return super.toString()+","+news_id+","+title+","+content+","+picture+","+
				digest+","+category_id+","+user_id+","+cre_time+","+upd_time+","+status+","+pub_flag+","+
				ver+","+guid+","+category_guid+","+news_cardid+","+userguid;
		}
		
	
		
}
