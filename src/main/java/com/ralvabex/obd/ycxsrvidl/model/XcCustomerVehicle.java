/*
 * Holds a customer's vehicle (number, brand, color, owner id, login and customer names) plus an
 * isdel flag and audit fields, and can be built from a Map<String, Object>. One constructor
 * overlays map entries on an existing vehicle; the other fills everything from the map, using
 * blanks or zeros for missing keys. Neither constructor sets id, and both give create_time and
 * update_time fresh DateVO objects.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;
import java.util.Map;

public class XcCustomerVehicle implements Serializable {

	private int id;
	private String vehicle_no;
	private String brand;
	private String color;
	private String cus_id;
	private String login_name;
	private String cus_name;
	private String isdel;
	private DateVO create_time;
	private int create_id;
	private DateVO update_time;
	private int update_id;

	/**
	 * Leaves strings and DateVO fields null and ints 0, so the *Str getters throw until the times
	 * are set.
	 */
	public XcCustomerVehicle() {
	}

	/*
	 * 根据传入的值，修改已经有的值。
	 */
	public XcCustomerVehicle(Map<String, Object> maps,
			XcCustomerVehicle car) {
		// For each of the nine keys, a key present in maps wins over car's value even if it maps
		// to null, which String.valueOf turns into the text "null". car is read only for missing
		// keys, so it may be null when all nine are present. Example: maps {brand=Audi,
		// create_id=7} over a car whose color is "red" yields brand "Audi", create_id 7 and color
		// "red".
		this.setVehicle_no(maps.containsKey("vehicle_no") ? String.valueOf(maps
				.get("vehicle_no")) : car.getVehicle_no());
		this.setBrand(maps.containsKey("brand") ? String.valueOf(maps
				.get("brand")) : car.getBrand());
		this.setColor(maps.containsKey("color") ? String.valueOf(maps
				.get("color")) : car.getColor());
		this.setCus_id(maps.containsKey("cus_id") ? String.valueOf(maps
				.get("cus_id")) : car.getCus_id());
		this.setIsdel(maps.containsKey("isdel") ? String.valueOf(maps
				.get("isdel")) : car.getIsdel());
		// Times are never copied from car: both always become a newly constructed DateVO, whatever
		// car held.
		this.setCreate_time(new DateVO());
		// Ids are parsed via String.valueOf then Integer.valueOf, so an Integer 7 or the string
		// "7" both give 7, while a null or non-numeric value throws NumberFormatException.
		this.setCreate_id(maps.containsKey("create_id") ? Integer
				.valueOf(String.valueOf(maps.get("create_id"))) : car
				.getCreate_id());
		this.setUpdate_time(new DateVO());
		this.setUpdate_id(maps.containsKey("update_id") ? Integer
				.valueOf(String.valueOf(maps.get("update_id"))) : car
				.getUpdate_id());
		this.setLogin_name(maps.containsKey("login_name") ? String
				.valueOf(maps.get("login_name")) : car.getLogin_name());
		this.setCus_name(maps.containsKey("cus_name") ? String.valueOf(maps
				.get("cus_name")) : car.getCus_name());
	}

	/*
	 * 根据传入的值，创建新的类
	 */
	public XcCustomerVehicle(Map<String, Object> maps) {
		// Missing string keys become "" instead of null, so getters return empty strings for
		// absent fields; id stays 0.
		this.setVehicle_no(maps.containsKey("vehicle_no") ? String.valueOf(maps
				.get("vehicle_no")) : "");
		this.setBrand(maps.containsKey("brand") ? String.valueOf(maps
				.get("brand")) : "");
		this.setColor(maps.containsKey("color") ? String.valueOf(maps
				.get("color")) : "");
		this.setCus_id(maps.containsKey("cus_id") ? String.valueOf(maps
				.get("cus_id")) : "");
		this.setIsdel(maps.containsKey("isdel") ? String.valueOf(maps
				.get("isdel")) : "");
		this.setCreate_time(new DateVO());
		// A missing create_id or update_id defaults to 0; a present one is parsed by the same rule
		// as the merging constructor.
		this.setCreate_id(maps.containsKey("create_id") ? Integer
				.valueOf(String.valueOf(maps.get("create_id"))) : 0);
		this.setUpdate_time(new DateVO());
		this.setUpdate_id(maps.containsKey("update_id") ? Integer
				.valueOf(String.valueOf(maps.get("update_id"))) : 0);
		this.setLogin_name(maps.containsKey("login_name") ? String
				.valueOf(maps.get("login_name")) : "");
		this.setCus_name(maps.containsKey("cus_name") ? String.valueOf(maps
				.get("cus_name")) : "");
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getCus_name() {
		return cus_name;
	}

	public void setCus_name(String cus_name) {
		this.cus_name = cus_name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVehicle_no() {
		return vehicle_no;
	}

	public void setVehicle_no(String vehicle_no) {
		this.vehicle_no = vehicle_no;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCus_id() {
		return cus_id;
	}

	public void setCus_id(String cus_id) {
		this.cus_id = cus_id;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public DateVO getCreate_time() {
		return create_time;
	}

	/**
	 * Works after either map constructor, which always set create_time, but throws
	 * NullPointerException after the no-arg constructor until a time is set.
	 */
	public String getCreate_timeStr() {
		return create_time.toDateStr();
	}

	public void setCreate_time(DateVO create_time) {
		this.create_time = create_time;
	}

	public int getCreate_id() {
		return create_id;
	}

	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	public DateVO getUpdate_time() {
		return update_time;
	}

	public String getUpdate_timeStr() {
		return update_time.toDateStr();
	}

	public void setUpdate_time(DateVO update_time) {
		this.update_time = update_time;
	}

	public int getUpdate_id() {
		return update_id;
	}

	public void setUpdate_id(int update_id) {
		this.update_id = update_id;
	}

	@Override
	public String toString() {
		// Lists id and the vehicle and audit fields after Object's own text; login_name and
		// cus_name are not included.
		return super.toString() + "," + id + "," + vehicle_no + "," + brand
				+ "," + color + "," + cus_id + "," + isdel + "," + create_time
				+ "," + create_id + "," + update_time + "," + update_id;
	}
}
