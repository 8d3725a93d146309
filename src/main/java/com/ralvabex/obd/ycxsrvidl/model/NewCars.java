/*
 * Describes one car model record tied to fours_detail_id: brand and series keys, title, level,
 * engine, gear, dimensions, colour, price and performance figures, plus creation and update times.
 * It is a Serializable bean whose numeric measures are BigDecimal and whose timestamps are DateVO
 * objects, formatted on demand by the two Str getters. Its toString joins every field into one
 * comma list. NewCarsVO carries the same car fields, but with Double and BigInteger types plus
 * customer and brand columns, so values copied between the two need type conversion.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class NewCars implements Serializable {
		/**
		 * Placed before the field declarations, which Java allows. It dereferences gen_time, so
		 * setGen_time must have been given a non-null DateVO, or this throws NullPointerException.
		 */
		public String  getGen_timeStr()
		{
			return this.gen_time.toDateStr();
		}
		private String new_id;
		private String fours_detail_id;
		private String brand_key;
		private String series_key;
		private String title;
		private String level;
		private String engine;
		private String gear;
		private String length_width_hgih;
		/**
		 * BigDecimal keeps the exact decimal value passed to the setter. wheel_base,
		 * marcket_price, speed and acce_time all start as null, not zero.
		 */
		private BigDecimal wheel_base;
		private String color;
		private BigDecimal marcket_price;
		private String structure;
		private BigDecimal speed;
		private BigDecimal acce_time;
		private String detail;
		/**
		 * Both timestamps default to null. getGen_time and getUpd_time return the same DateVO
		 * reference that was set, so changes made through that reference show up here.
		 */
		private DateVO gen_time;
		private DateVO upd_time;
		/**
		 * status, guid and ikey are primitive ints, so an unset value reads as 0 rather than null.
		 */
		private int status;
		private int  guid;
		private int  ikey;
		public String getNew_id() {
			return new_id;
		}
		public void setNew_id(String new_id) {
			this.new_id = new_id;
		}
		public String getFours_detail_id() {
			return fours_detail_id;
		}
		public void setFours_detail_id(String fours_detail_id) {
			this.fours_detail_id = fours_detail_id;
		}
		public String getBrand_key() {
			return brand_key;
		}
		public void setBrand_key(String brand_key) {
			this.brand_key = brand_key;
		}
		public String getSeries_key() {
			return series_key;
		}
		public void setSeries_key(String series_key) {
			this.series_key = series_key;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getLevel() {
			return level;
		}
		public void setLevel(String level) {
			this.level = level;
		}
		public String getEngine() {
			return engine;
		}
		public void setEngine(String engine) {
			this.engine = engine;
		}
		public String getGear() {
			return gear;
		}
		public void setGear(String gear) {
			this.gear = gear;
		}
		public String getLength_width_hgih() {
			return length_width_hgih;
		}
		public void setLength_width_hgih(String length_width_hgih) {
			this.length_width_hgih = length_width_hgih;
		}
		public BigDecimal getWheel_base() {
			return wheel_base;
		}
		public void setWheel_base(BigDecimal wheel_base) {
			this.wheel_base = wheel_base;
		}
		public String getColor() {
			return color;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public BigDecimal getMarcket_price() {
			return marcket_price;
		}
		public void setMarcket_price(BigDecimal marcket_price) {
			this.marcket_price = marcket_price;
		}
		public String getStructure() {
			return structure;
		}
		public void setStructure(String structure) {
			this.structure = structure;
		}
		public BigDecimal getSpeed() {
			return speed;
		}
		public void setSpeed(BigDecimal speed) {
			this.speed = speed;
		}
		public BigDecimal getAcce_time() {
			return acce_time;
		}
		public void setAcce_time(BigDecimal acce_time) {
			this.acce_time = acce_time;
		}
		public String getDetail() {
			return detail;
		}
		public void setDetail(String detail) {
			this.detail = detail;
		}
		public DateVO getGen_time() {
			return gen_time;
		}
		public void setGen_time(DateVO gen_time) {
			this.gen_time = gen_time;
		}
		public DateVO getUpd_time() {
			return upd_time;
		}
		/**
		 * Formats upd_time on each call and needs it to be set; a null upd_time throws
		 * NullPointerException.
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
		public int getGuid() {
			return guid;
		}
		public void setGuid(int guid) {
			this.guid = guid;
		}
		public int getIkey() {
			return ikey;
		}
		public void setIkey(int ikey) {
			this.ikey = ikey;
		}
		@Override
		public String toString() {
			// Object's class-name@hash prefix, then all 21 fields comma-separated in declaration
			// order, ending with status, guid and ikey. BigDecimal and DateVO values appear
			// through their own toString, not through toDateStr, and nulls print as null. For a
			// fresh object, the tail reads ...,null,null,0,0,0.
			return super.toString()+","+new_id+","+fours_detail_id+","+brand_key+","+series_key+","+
				title+","+level+","+engine+","+gear+","+length_width_hgih+","+wheel_base+","+color+","+
				marcket_price+","+structure+","+speed+","+acce_time+","+detail+","+gen_time+","+
				upd_time+","+status+","+guid+","+ikey;
		}
		

}
