package com.ralvabex.obd.carwash.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvabex.obd.carwash.model.Session;

/**
 * 会话表'table_session'的读写，表由DBHelper建立。一个会话由发送方和接收方确定。
 */
public class SessionDao {

	private DBHelper helper;

	public SessionDao(Context mcontext) {
		helper = new DBHelper(mcontext);
	}

	/**
	 * 是否已有from与to之间的会话
	 */
	public boolean isContent(String from, String to) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select session_id from table_session where session_from=? and session_to=?",
				new String[] { from, to });
		boolean has = cursor.moveToFirst();
		cursor.close();
		db.close();
		return has;
	}

	/**
	 * 新建一个会话
	 */
	public long insertSession(Session session) {
		SQLiteDatabase db = helper.getWritableDatabase();
		long row = db.insert("table_session", null, values(session));
		db.close();
		return row;
	}

	/**
	 * 用最新一条消息更新from与to之间的会话，返回更新的行数
	 */
	public int updateSession(Session session) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int rows = db.update("table_session", values(session),
				"session_from=? and session_to=?",
				new String[] { session.getFrom(), session.getTo() });
		db.close();
		return rows;
	}

	private ContentValues values(Session session) {
		ContentValues values = new ContentValues();
		values.put("session_from", session.getFrom());
		values.put("session_to", session.getTo());
		values.put("session_type", session.getType());
		values.put("session_time", session.getTime());
		values.put("session_content", session.getContent());
		values.put("session_isdispose", session.getIsdispose());
		values.put("session_name", session.getName());
		return values;
	}
}
