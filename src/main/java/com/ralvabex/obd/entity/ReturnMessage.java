package com.ralvabex.obd.entity;

/**
 * Reply of the server: code "0" is success, message is shown to the user.
 */
public class ReturnMessage {

	private String code;
	private String message;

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
