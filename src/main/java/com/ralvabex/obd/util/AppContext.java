/*
 * Static lookups of the project name, database name and database version from the given context's
 * string resources; the version comes back as a String.
 */
package com.ralvabex.obd.util;

import android.content.Context;

import com.ralvabex.obd.R;

public class AppContext {
	public static String getProjectName(Context context){
		return context.getString(R.string.PROJECT_NAME);
	}
	
	public static String getDatabaseName(Context context){
		return context.getString(R.string.DATABASE_NAME);
	}
	
	public static String getDatabaseVersion(Context context){
		return context.getString(R.string.DATABASE_VERSION);
	}
}
