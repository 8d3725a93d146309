/*
 * Stores and reads chat messages in the table_msg table of the local SQLite database, mapping each
 * row to and from a Msg object column by column. Most methods open their own handle through the
 * helper, run one statement and close it before returning, so calls need no set order. Inserts
 * report the new row's id by querying the largest msg_id afterwards. The paged query reverses its
 * descending rows so callers get oldest-first pages.
 */
package com.ralvabex.obd.carwash.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvabex.obd.carwash.model.Msg;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgDao {

	/**
	 * Created once per DAO in the constructor and reused by every method to open a fresh database
	 * handle.
	 */
	private DBHelper helper;

	public ChatMsgDao(Context mcontext) {

		helper = new DBHelper(mcontext);
	}

	/**
	 * The version is handed to the helper; because the helper's upgrade step is empty, a higher
	 * number leaves the tables unchanged.
	 */
	public ChatMsgDao(Context mcontext, int DBversion) {
		helper = new DBHelper(mcontext, DBversion);
	}

	/**
	 * 向'table_msg表'中添加一条数据，返回最新的msg_id
	 */
	public int insert(Msg msg) {

		SQLiteDatabase db = helper.getWritableDatabase();
		// msg_id is not put, so the autoincrement primary key assigns it.
		ContentValues values = new ContentValues();
		values.put("msg_from", msg.getFromUser());
		values.put("msg_to", msg.getToUser());
		values.put("msg_type", msg.getType());
		values.put("msg_content", msg.getContent());
		values.put("msg_iscoming", msg.getIsComing());
		values.put("msg_date", msg.getDate());
		values.put("msg_isreaded", msg.getIsReaded());
		values.put("msg_bak1", msg.getBak1());
		values.put("msg_bak2", msg.getBak2());
		values.put("msg_bak3", msg.getBak3());
		values.put("msg_bak4", msg.getBak4());
		values.put("msg_bak5", msg.getBak5());
		values.put("msg_bak6", msg.getBak6());

		db.insert("table_msg", null, values);

		// The handle is closed before the id lookup, which opens its own handle through the
		// helper.
		db.close();

		// The id comes from a separate query for the largest msg_id rather than from the insert's
		// return value; since AUTOINCREMENT ids only grow, after a successful insert into a table
		// holding ids 1 to 7 this returns 8.
		int msgid = queryTheLastMsgId();

		return msgid;
	}

	/**
	 * 删除 table_msg表中的所有数据
	 */
	public void deleteTableData() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// A null where clause deletes every row; with AUTOINCREMENT the used-id counter survives,
		// so the next insert continues past the old maximum.
		db.delete("table_msg", null, null);
		db.close();
	}

	/**
	 * 根据msgid来删除数据，返回删除的行数
	 */
	public long deleteMsgById(int msgid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The id is bound as a string; the integer affinity of msg_id still lets it match
		// numerically. Returns 0 when no row has that id.
		long row = db.delete("table_msg", "msg_id = ?", new String[] { msgid
				+ "" });
		db.close();
		return row;
	}

	/**
	 * 根据Fromuser和Touser来返回表中的数据
	 */
	public ArrayList<Msg> queryMsg(String fromuser, String touser) {
		ArrayList<Msg> list = new ArrayList<Msg>();
		SQLiteDatabase db = helper.getWritableDatabase();

		// Matches only the from-to direction exactly, so replies sent the other way are not
		// included; with no ORDER BY the row order is whatever SQLite yields.
		String sql = "select * from table_msg where msg_from=? and msg_to=?";

		String[] selectionArges = new String[] { fromuser, touser };

		Cursor cursor = db.rawQuery(sql, selectionArges);
		Msg msg;

		// Columns are looked up by name, so their order in the table does not matter; the same
		// mapping is repeated in each query method.
		while (cursor.moveToNext()) {
			msg = new Msg();
			msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
			msg.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
			msg.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
			msg.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
			msg.setContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			msg.setIsComing(cursor.getInt(cursor
					.getColumnIndex("msg_iscoming")));
			msg.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
			msg.setIsReaded(cursor.getString(cursor
					.getColumnIndex("msg_isreaded")));
			msg.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
			msg.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
			msg.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
			msg.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
			msg.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
			msg.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
			list.add(msg);
		}

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 从偏移量cursorpage开始按msg_id倒序取最多15条数据，返回时按msg_id升序排列
	 */
	public ArrayList<Msg> queryMsgs(String fromuser, String touser,
			int cursorpage) {
		ArrayList<Msg> list = new ArrayList<Msg>();
		SQLiteDatabase db = helper.getWritableDatabase();

		// The first limit argument is a row offset, not a page number: newest first, skip
		// cursorpage rows, take at most 15. With ids 1 to 40 in one conversation, cursorpage 0
		// gives 40 down to 26 and cursorpage 15 gives 25 down to 11.
		String sql = "select * from table_msg where msg_from=? and msg_to=? order by msg_id desc limit ?,?";

		String[] selectionArges = new String[] { fromuser, touser,
				String.valueOf(cursorpage), "15" };

		Cursor cursor = db.rawQuery(sql, selectionArges);
		Msg msg;
		while (cursor.moveToNext()) {
			msg = new Msg();
			msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
			msg.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
			msg.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
			msg.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
			msg.setContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			msg.setIsComing(cursor.getInt(cursor
					.getColumnIndex("msg_iscoming")));
			msg.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
			msg.setIsReaded(cursor.getString(cursor
					.getColumnIndex("msg_isreaded")));
			msg.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
			msg.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
			msg.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
			msg.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
			msg.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
			msg.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
			// Inserting at index 0 reverses the descending rows, so the page 40 down to 26 is
			// returned as 26 up to 40, oldest first.
			list.add(0, msg);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 返回表中msg_id最大的一条数据，没有数据时返回null
	 */
	public Msg queryTheLastMsg() {

		SQLiteDatabase db = helper.getWritableDatabase();
		// Searches the whole table, not a single conversation.
		String sql = "select * from table_msg order by msg_id desc limit 1";
		String[] selectionArges = {};
		Cursor cursor = db.rawQuery(sql, selectionArges);
		// Stays null on an empty table because the loop body never runs; limit 1 means it runs at
		// most once.
		Msg msg = null;

		while (cursor.moveToNext()) {

			msg = new Msg();
			msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
			msg.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
			msg.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
			msg.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
			msg.setContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			msg.setIsComing(cursor.getInt(cursor
					.getColumnIndex("msg_iscoming")));
			msg.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
			msg.setIsReaded(cursor.getString(cursor
					.getColumnIndex("msg_isreaded")));
			msg.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
			msg.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
			msg.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
			msg.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
			msg.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
			msg.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
		}
		cursor.close();
		db.close();
		return msg;
	}

	/**
	 * 返回表中最大的msg_id，没有数据时返回-1
	 */
	public int queryTheLastMsgId() {

		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "select msg_id from table_msg order by msg_id desc limit 1";
		String[] selectionArges = {};
		Cursor cursor = db.rawQuery(sql, selectionArges);
		// Returned unchanged when the table is empty, and insert passes it straight to its caller.
		int id = -1;
		while (cursor.moveToNext()) {
			id = cursor.getInt(cursor.getColumnIndex("msg_id"));
		}
		cursor.close();
		db.close();
		return id;
	}

	/**
	 * 查询未阅读的消息
	 */
	public List<Msg> queryMsgByIsRead() {
		SQLiteDatabase database = helper.getReadableDatabase();
		// msg_isreaded is a text column, so unread rows are matched by the string "0"; rows
		// holding "1" or null are left out.
		String sql = "select * from table_msg where msg_isreaded=?";
		String[] selectionArgs = new String[] { "0" };
		Cursor cursor = database.rawQuery(sql, selectionArgs);
		List<Msg> msgs=new ArrayList<Msg>();
		while (cursor.moveToNext()) {
			Msg msg = new Msg();
			msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
			msg.setFromUser(cursor.getString(cursor.getColumnIndex("msg_from")));
			msg.setToUser(cursor.getString(cursor.getColumnIndex("msg_to")));
			msg.setType(cursor.getString(cursor.getColumnIndex("msg_type")));
			msg.setContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			msg.setIsComing(cursor.getInt(cursor
					.getColumnIndex("msg_iscoming")));
			msg.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
			msg.setIsReaded(cursor.getString(cursor
					.getColumnIndex("msg_isreaded")));
			msg.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
			msg.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
			msg.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
			msg.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
			msg.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
			msg.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
			msgs.add(msg);
		}
		cursor.close();
		database.close();
		return msgs;
	}

	/**
	 * 将该发送方和接收方之间的消息都标记为已读
	 */
	public void updateIsReadState(Msg msg) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Marks every row from this sender to this receiver, not just the given message, since
		// only its from and to fields are used; the reverse direction is untouched.
		values.put("msg_isreaded", "1");
		db.update("table_msg", values, "msg_from=? and msg_to=?",
				new String[] { msg.getFromUser(), msg.getToUser() });
	}

}
