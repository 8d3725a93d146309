/*
 * Records one OBD device: its obd_id, chepai_haoma, fours_detail_id, model, stock-in, stock-out
 * and update times, a status, and an int key. The status is a plain int, and the three STATUS_
 * constants name the values 0, 1 and 9. setStatus stores any int without checking it against them.
 * Each time is a DateVO with a Str getter that formats it on demand.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class ObdDevice implements Serializable {
		private String obd_id; //OBD设备编号
		private String chepai_haoma;
		private String fours_detail_id; //4S店编号
		private String model; //型号
		private DateVO instore_time;         //入库时间
		private DateVO  outstore_time ;			//出库时间
		private DateVO  upd_time    ;           		//更新时间
		private int status;                //状态: 0-未激活 1-激活 9-删除
		private int ikey;
		
		/**
		 * A new object has status 0, which equals STATUS_INACTIVE, because int fields default to
		 * zero.
		 */
		public static final int STATUS_DELETED = 9;  //已删除
		public static final int STATUS_ACTIVATED = 1; //已激活
		public static final int STATUS_INACTIVE  = 0; //未激活
		/**
		 * An explicit empty constructor; keeping it means new ObdDevice() still compiles if
		 * another constructor is added later.
		 */
		public ObdDevice(){
			
		}
		public String getObd_id() {
			return obd_id;
		}
		public void setObd_id(String obd_id) {
			this.obd_id = obd_id;
		}
		public String getChepai_haoma() {
			return chepai_haoma;
		}
		public void setChepai_haoma(String chepai_haoma) {
			this.chepai_haoma = chepai_haoma;
		}
		public String getFours_detail_id() {
			return fours_detail_id;
		}
		public void setFours_detail_id(String fours_detail_id) {
			this.fours_detail_id = fours_detail_id;
		}
		public String getModel() {
			return model;
		}
		public void setModel(String model) {
			this.model = model;
		}
		public DateVO getInstore_time() {
			return instore_time;
		}
		/**
		 * Each Str getter dereferences its DateVO. Calling getInstore_timeStr, getOutstore_timeStr
		 * or getUpd_timeStr before the matching setter throws NullPointerException.
		 */
		public String getInstore_timeStr() {
			return instore_time.toDateStr();
		}
		public void setInstore_time(DateVO instore_time) {
			this.instore_time = instore_time;
		}
		public DateVO getOutstore_time() {
			return outstore_time;
		}
		public String getOutstore_timeStr() {
			return outstore_time.toDateStr();
		}
		public void setOutstore_time(DateVO outstore_time) {
			this.outstore_time = outstore_time;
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
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public int getIkey() {
			return ikey;
		}
		public void setIkey(int ikey) {
			this.ikey = ikey;
		}
		@Override
		public String toString() {
			// Class-name@hash, then all nine fields in declaration order. status prints as its
			// number, for example 9 for STATUS_DELETED, not as a constant name.
			return super.toString()+","+obd_id+","+chepai_haoma+","+fours_detail_id+","+model+","+
				instore_time+","+outstore_time+","+upd_time+","+status+","+ikey;	
		}
		
		
}
