package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

/**
 * A map point: locx and locy as the server sends them.
 */
public class XcLocXY implements Serializable {

	private String locx;
	private String locy;

	public String getLocx() {
		return locx;
	}

	public void setLocx(String locx) {
		this.locx = locx;
	}

	public String getLocy() {
		return locy;
	}

	public void setLocy(String locy) {
		this.locy = locy;
	}
}
