/*
 * Builds a shop view object. The two-argument constructor copies the shop fields from a Shops
 * object and takes the opening times already split, while the one-argument constructor splits the
 * shop's opentime text on 至 itself. Both take the second-to-last part as the begin time and the
 * last part as the end time. The opentime field is set only through its setter.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import com.ralvabex.obd.carwash.model.Shops;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 4s点信息对象
 * 
 */
public class DTOShop implements Serializable {

	private int id;
	private String shopsname;
	private int busystatus;

	private String shopsabbreviation;

	private String introducecontent;

	private String address;

	private String mobile;

	private String province;

	private String city;

	private String district;

	private String beginopentime;

	private String endopentime;

	private BigDecimal coordinatex;

	private BigDecimal coordinatey;

	private String opentime;

	private String picpath;

	private String cheap_activity;

	private String company_size;

	private String contact_person;

	public DTOShop() {

	}

	public DTOShop(Shops shop) {
		// time stays null when shop or its opentime is null, so the time block is skipped and
		// begin and end stay null.
		String[] time = null;
		if (shop != null) {
			if (shop.getOpentime() != null) {
				// For example, "08:00至18:00" splits into ["08:00", "18:00"]. Text with no
				// separator gives a single part, and String.split drops trailing empty parts, so
				// "08:00至" also gives one part.
				time = shop.getOpentime().split("至");
			}

			if (time != null) {
				String begtime = null;
				String endtime = null;
				int i;
				// begtime is overwritten on each pass and ends as time[length-2]; with one part
				// the loop never runs and begtime stays null.
				for (i = 0; i < time.length - 1; i++) {
					begtime = time[i];
				}
				// endtime ends as time[length-1], but since the loop starts at 1, a single part
				// leaves it null; with "a至b至c" the result is begin b and end c.
				for (i = 1; i < time.length; i++) {
					endtime = time[i];
				}
				// This constructor fills only the two time fields, so id, name, address and the
				// other shop fields keep their defaults.
				this.setBeginopentime(begtime);
				this.setEndopentime(endtime);

			}
		}
	}

	/**
	 * Unlike the one-argument constructor, this one needs a non-null shop, because the copies
	 * below dereference it. A null time leaves both times null.
	 */
	public DTOShop(Shops shop, String[] time) {
		if (time != null) {
			String begtime = null;
			String endtime = null;
			int i;
			// The selection is the same as in the other constructor; for example,
			// ["09:00","21:00"] gives begin 09:00 and end 21:00, and fewer than two parts leaves
			// both null.
			for (i = 0; i < time.length - 1; i++) {
				begtime = time[i];
			}
			for (i = 1; i < time.length; i++) {
				endtime = time[i];
			}
			this.setBeginopentime(begtime);
			this.setEndopentime(endtime);
		}

		this.setAddress(shop.getAddress());
		this.setCheap_activity(shop.getCheap_activity());
		this.setCity(shop.getCity());
		this.setCompany_size(shop.getCompany_size());
		this.setContact_person(shop.getContact_person());
		this.setCoordinatex(shop.getCoordinatex());
		this.setCoordinatey(shop.getCoordinatey());
		this.setDistrict(shop.getDistrict());
		this.setId(shop.getId());
		this.setIntroducecontent(shop.getIntroducecontent());
		this.setMobile(shop.getMobile());
		this.setPicpath(shop.getPicpath());
		this.setProvince(shop.getProvince());
		this.setShopsabbreviation(shop.getShopsabbreviation());
		this.setShopsname(shop.getShopsname());
		this.setBusystatus(shop.getBusystatus());

	}

	public int getBusystatus() {
		return busystatus;
	}

	public void setBusystatus(int busystatus) {
		this.busystatus = busystatus;
	}

	public String getBeginopentime() {
		return beginopentime;
	}

	public void setBeginopentime(String beginopentime) {
		this.beginopentime = beginopentime;
	}

	public String getEndopentime() {
		return endopentime;
	}

	public void setEndopentime(String endopentime) {
		this.endopentime = endopentime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShopsname() {
		return shopsname;
	}

	public void setShopsname(String shopsname) {
		this.shopsname = shopsname;
	}

	public String getShopsabbreviation() {
		return shopsabbreviation;
	}

	public void setShopsabbreviation(String shopsabbreviation) {
		this.shopsabbreviation = shopsabbreviation;
	}

	public String getIntroducecontent() {
		return introducecontent;
	}

	public void setIntroducecontent(String introducecontent) {
		this.introducecontent = introducecontent;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public BigDecimal getCoordinatex() {
		return coordinatex;
	}

	public void setCoordinatex(BigDecimal coordinatex) {
		this.coordinatex = coordinatex;
	}

	public BigDecimal getCoordinatey() {
		return coordinatey;
	}

	public void setCoordinatey(BigDecimal coordinatey) {
		this.coordinatey = coordinatey;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public String getCheap_activity() {
		return cheap_activity;
	}

	public void setCheap_activity(String cheap_activity) {
		this.cheap_activity = cheap_activity;
	}

	public String getCompany_size() {
		return company_size;
	}

	public void setCompany_size(String company_size) {
		this.company_size = company_size;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

}
