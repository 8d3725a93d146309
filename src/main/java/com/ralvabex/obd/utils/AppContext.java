/*
 * Reads the project name, database name and database version from string resources through the
 * given Context, and each getter returns the resource text as is.
 */
package com.ralvabex.obd.utils;

import android.content.Context;

import com.ralvabex.obd.R;

public class AppContext {
	public static String getProjectName(Context c)
	{
		return c.getString(R.string.PROJECT_NAME);
	}
	public static String getDatabaseName(Context c)
	{
		return c.getString(R.string.DATABASE_NAME);
	}
	public static String getDatabaseVersion(Context c)
	{
		return c.getString(R.string.DATABASE_VERSION);
	}
}
