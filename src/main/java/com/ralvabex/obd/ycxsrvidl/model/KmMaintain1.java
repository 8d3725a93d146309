/*
 * Carries one record that combines ids, status and text with customer fields (cus_name, phone) and
 * vehicle fields (ve_no, autobrandname, serialnamefull, frameno), as a flat Serializable bean of
 * getters and setters. Unlike KmMainTain, it stores gen_time and guid as Strings, while opdate
 * stays a DateVO that getOpdateStr formats on demand. There is no toString override, so printing
 * an instance gives only Object's class-name@hash form.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class KmMaintain1 implements Serializable {
		private String km_mt_id;
		private String dev_id;
		private String ve_no;
		private String gen_time;
		/**
		 * status is an int that defaults to 0, and status1 below is a separate String. Setting one
		 * never changes the other.
		 */
		private int status;
		private String content;
		private String opcode;
		/**
		 * This is the only DateVO field here; every other field is a String or an int.
		 */
		private DateVO opdate;
		private String opnote;
		private String cus_name;
		private String phone;
		private String guid;
		private String autobrandname;
		private String serialnamefull;
		private String fours_detail_id;
		private String status1;
		private String frameno;
		
		public String getOpcode() {
			return opcode;
		}
		public void setOpcode(String opcode) {
			this.opcode = opcode;
		}
		public DateVO getOpdate() {
			return opdate;
		}
		/**
		 * Calls toDateStr on opdate each time, so opdate must be set first. A null opdate throws
		 * NullPointerException.
		 */
		public String getOpdateStr() {
			return opdate.toDateStr();
		}
		public void setOpdate(DateVO opdate) {
			this.opdate = opdate;
		}
		public String getOpnote() {
			return opnote;
		}
		public void setOpnote(String opnote) {
			this.opnote = opnote;
		}

		
		
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getCus_name() {
			return cus_name;
		}
		public void setCus_name(String cus_name) {
			this.cus_name = cus_name;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public String getKm_mt_id() {
			return km_mt_id;
		}
		public void setKm_mt_id(String km_mt_id) {
			this.km_mt_id = km_mt_id;
		}
		public String getDev_id() {
			return dev_id;
		}
		public void setDev_id(String dev_id) {
			this.dev_id = dev_id;
		}
		public String getVe_no() {
			return ve_no;
		}
		public void setVe_no(String ve_no) {
			this.ve_no = ve_no;
		}
		/**
		 * Returns the stored text unchanged. No formatting or parsing happens, so callers get
		 * exactly the format the setter received.
		 */
		public String getGen_time() {
			return gen_time;
		}
		public void setGen_time(String gen_time) {
			this.gen_time = gen_time;
		}
		public String getGuid() {
			return guid;
		}
		public void setGuid(String guid) {
			this.guid = guid;
		}
		public String getAutobrandname() {
			return autobrandname;
		}
		public void setAutobrandname(String autobrandname) {
			this.autobrandname = autobrandname;
		}
		public String getSerialnamefull() {
			return serialnamefull;
		}
		public void setSerialnamefull(String serialnamefull) {
			this.serialnamefull = serialnamefull;
		}
		public String getFours_detail_id() {
			return fours_detail_id;
		}
		public void setFours_detail_id(String fours_detail_id) {
			this.fours_detail_id = fours_detail_id;
		}
		/**
		 * Independent of getStatus: returns the String field, which stays null until setStatus1 is
		 * called.
		 */
		public String getStatus1() {
			return status1;
		}
		public void setStatus1(String status1) {
			this.status1 = status1;
		}
		public String getFrameno() {
			return frameno;
		}
		public void setFrameno(String frameno) {
			this.frameno = frameno;
		}
		
		
		
}
