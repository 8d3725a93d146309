/*
 * Holds one record keyed by km_mt_id and tied to a device by dev_id, as a mutable Serializable
 * bean with paired getters and setters. Both timestamps, gen_time and opdate, are kept as DateVO
 * objects. Each timestamp also has an extra Str getter that formats it on demand through
 * DateVO.toDateStr.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class KmMainTain implements Serializable {
		private String km_mt_id;
		private String dev_id;
		private DateVO gen_time;
		private int status;
		private String content;
		private int guid;
		private String opcode;
		private DateVO opdate;
		private String opnote;
		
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
	
		public DateVO getGen_time() {
			return gen_time;
		}
		/**
		 * Formats gen_time on every call. If setGen_time has not been given a DateVO, the field is
		 * null and this throws NullPointerException.
		 */
		public String getGen_timeStr() {
			return gen_time.toDateStr();
		}
		public void setGen_time(DateVO gen_time) {
			this.gen_time = gen_time;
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
		public int getGuid() {
			return guid;
		}
		public void setGuid(int guid) {
			this.guid = guid;
		}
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
		 * The same precondition holds for opdate: it must be set first, or this call throws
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
		@Override
		public String toString() {
			// Starts with Object's class-name@hash text, then all nine fields comma-separated in
			// declaration order, with nulls printed as null. For a fresh object with only km_mt_id
			// M1 and dev_id D1 set, the text after the hash is M1,D1,null,0,null,0,null,null,null.
			return super.toString()+","+km_mt_id+","+dev_id+","+gen_time+","+status+","+
				content+","+guid+","+opcode+","+opdate+","+opnote;
		}
		
		
}
