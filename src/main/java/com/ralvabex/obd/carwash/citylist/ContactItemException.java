/*
 * Checked exception with an optional message and no extra state.
 */
package com.ralvabex.obd.carwash.citylist;

public class ContactItemException extends Exception {
	public ContactItemException() {
	}

	public ContactItemException(String msg) {
		super(msg);
	}
}
