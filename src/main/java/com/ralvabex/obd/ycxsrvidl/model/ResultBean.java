/*
 * Carries a response outcome: a result status string, a message, and optional text fields for
 * counts, price, weekly and daily reports, a code and an album. It has only constants and
 * accessors, with no logic.
 */
package com.ralvabex.obd.ycxsrvidl.model;

/**
 * Not Serializable, unlike the other beans in this package.
 */
public class ResultBean {
	/**
	 * 状态, 1 false 0 true
	 */
	public static final String STATUS_FAILD = "1";
	/**
	 * The codes are Strings, so compare result with equals rather than ==. Nothing here forces
	 * result to be one of these two values, and it stays null until set.
	 */
	public static final String STATUS_SUCCESS = "0";
	
	private String result;
	
	private String message;

	private String nobers;
	
	private String totalprice;
	
	private String reportweek;
	
	private String reporday;
	

	private  String code;
	
	private  String album;
	
	
	
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getNobers() {
		return nobers;
	}

	public void setNobers(String nobers) {
		this.nobers = nobers;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getReportweek() {
		return reportweek;
	}

	public void setReportweek(String reportweek) {
		this.reportweek = reportweek;
	}

	public String getReporday() {
		return reporday;
	}

	public void setReporday(String reporday) {
		this.reporday = reporday;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}


}
