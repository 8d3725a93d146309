/*
 * Hands the context, callback and starting year, zero-based month and day unchanged to
 * DatePickerDialog; it adds no behaviour.
 */
package com.ralvabex.obd.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog of the reservation screen.
 */
public class MyDatePicker extends DatePickerDialog {

	public MyDatePicker(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}
}
