/*
 * Reads and writes the chat session table. isContent checks whether a from/to pair already has a
 * row, insertSession and updateSession write one, and querySessions reads a receiver's sessions
 * with an unread count taken from table_msg. Each method opens its own database from the helper
 * and closes it before returning, so no connection is held between calls. A session is matched by
 * session_from and session_to, so calling isContent first lets a caller choose between insert and
 * update.
 */
package com.ralvabex.obd.carwash.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvabex.obd.carwash.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话表'table_session'的读写，表由DBHelper建立。一个会话由发送方和接收方确定。
 */
public class SessionDao {

	/**
	 * Supplies the connections; each method closes the one it opened.
	 */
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
		// moveToFirst is true only when the query returned a row, so it answers the question
		// without reading any column.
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
		// insert returns the new row id, or -1 when the insert fails.
		long row = db.insert("table_session", null, values(session));
		db.close();
		return row;
	}

	/**
	 * 用最新一条消息更新from与to之间的会话，返回更新的行数
	 */
	public int updateSession(Session session) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// All seven mapped columns of every row with this from and to are overwritten; a result of
		// 0 means no such session exists yet.
		int rows = db.update("table_session", values(session),
				"session_from=? and session_to=?",
				new String[] { session.getFrom(), session.getTo() });
		db.close();
		return rows;
	}

	/**
	 * 发给to的所有会话，新建的在前；未读数为该会话中msg_isreaded为"0"的消息条数
	 */
	public List<Session> querySessions(String to) {
		List<Session> list = new ArrayList<Session>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// For each session the correlated subquery counts table_msg rows with the same sender and
		// receiver whose msg_isreaded is "0"; e.g. three unread and one read message give notread
		// 3. Ordering by session_id desc puts the most recently inserted session first.
		Cursor cursor = db.rawQuery(
				"select *,(select count(*) from table_msg where msg_from=session_from and msg_to=session_to and msg_isreaded=?) as notread"
						+ " from table_session where session_to=? order by session_id desc",
				new String[] { "0", to });
		while (cursor.moveToNext()) {
			Session session = new Session();
			session.setFrom(cursor.getString(cursor.getColumnIndex("session_from")));
			session.setTo(cursor.getString(cursor.getColumnIndex("session_to")));
			session.setType(cursor.getString(cursor.getColumnIndex("session_type")));
			session.setTime(cursor.getString(cursor.getColumnIndex("session_time")));
			session.setContent(cursor.getString(cursor.getColumnIndex("session_content")));
			session.setIsdispose(cursor.getString(cursor.getColumnIndex("session_isdispose")));
			session.setName(cursor.getString(cursor.getColumnIndex("session_name")));
			session.setNotReadCount(cursor.getString(cursor.getColumnIndex("notread")));
			list.add(session);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Maps the seven stored fields to their columns; notReadCount has no column and is left out.
	 */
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
