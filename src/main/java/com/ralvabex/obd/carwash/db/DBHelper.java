/*
 * Opens the didi_Msg SQLite database and creates its message and session tables on first open.
 * Helpers are built directly with the default or a given version, or through getInstance, which
 * shares one lazily created instance.
 */
package com.ralvabex.obd.carwash.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "didi_Msg";
	private static final int DB_VERSION = 1;

	private static DBHelper mInstance = null;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public DBHelper(Context context, int dbversion) {
		super(context, DB_NAME, null, dbversion);
	}

	/**
	 * Synchronized so concurrent first callers cannot create two helpers; later calls return that
	 * instance and ignore their context.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBHelper(context);
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// msg_isreaded is text, which is why readers compare it with the strings "0" and "1".
		String sql_msg = "Create table IF NOT EXISTS table_msg(msg_id integer primary key autoincrement,msg_from text,"
				+ "msg_to text,msg_type text,msg_content text,"
				+ "msg_iscoming integer,msg_date text,msg_isreaded text,"
				+ "msg_bak1 text,msg_bak2 text,msg_bak3 text,msg_bak4 text,"
				+ "msg_bak5 text,msg_bak6 text);";

		String sql_session = "Create table IF NOT EXISTS table_session(session_id integer primary key AUTOINCREMENT,session_from text,"
				+ "session_type text,session_time text,session_to text,"
				+ "session_content text,session_isdispose text,"
				+ "session_name text);";
		db.execSQL(sql_msg);
		db.execSQL(sql_session);
	}

	/**
	 * Empty, so a higher version number is simply recorded and the tables stay as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
