/*
 * Holds one fault entry (its time, numeric type, code and description) as mutable fields, and
 * implements Parcelable so it can be handed where Android expects a Parcelable.
 */
package com.ralvabex.obd.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrokenItemEntity implements Parcelable {

	private String brokenTime;
	/**
	 * A primitive int, so it reads 0 until set, while the String fields read null.
	 */
	private int brokenType;
	private String brokenCode;
	private String brokenDesc;

	public String getBrokenTime() {
		return brokenTime;
	}

	public void setBrokenTime(String brokenTime) {
		this.brokenTime = brokenTime;
	}

	public int getBrokenType() {
		return brokenType;
	}

	public void setBrokenType(int brokenType) {
		this.brokenType = brokenType;
	}

	public String getBrokenCode() {
		return brokenCode;
	}

	public void setBrokenCode(String brokenCode) {
		this.brokenCode = brokenCode;
	}

	public String getBrokenDesc() {
		return brokenDesc;
	}

	public void setBrokenDesc(String brokenDesc) {
		this.brokenDesc = brokenDesc;
	}

	/**
	 * Returning 0 declares that the flattened form carries no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
