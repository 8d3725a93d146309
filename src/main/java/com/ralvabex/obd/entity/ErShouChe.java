package com.ralvabex.obd.entity;

/**
 * 二手车 filter option: a shown text and the id sent to the server, for the year, price or
 * brand filter. Only the pair of its own filter is set.
 */
public class ErShouChe {

	private String year;
	private String yearid;
	private String price;
	private String priceid;
	private String brand;
	private String brandid;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYearid() {
		return yearid;
	}

	public void setYearid(String yearid) {
		this.yearid = yearid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceid() {
		return priceid;
	}

	public void setPriceid(String priceid) {
		this.priceid = priceid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
}
