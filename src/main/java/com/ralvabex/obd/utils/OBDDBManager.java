/*
 * Keeps the app's local messages, fault records, notification switches, trip summaries and trip
 * GPS points in SQLite tables that the inner DBHelper creates. Each public method takes a fresh
 * handle from the shared helper and runs one insert, delete, update, count or select. It closes
 * the handle before returning a row id, an affected-row count, a count or a list of entities built
 * from the cursor. Trip summaries (TravelRecord) and trip points (traveldetail) are related only
 * through the travel_id text that the caller passes to AddTravelDetail. Removing a whole trip
 * therefore takes both deleteTravelRecordByID and deleteTravelDetailByTraID.
 */
package com.ralvabex.obd.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvabex.obd.entity.BrokenItemEntity;
import com.ralvabex.obd.entity.MsgNoticeEntity;
import com.ralvabex.obd.entity.TravelDetailItemEntity;
import com.ralvabex.obd.entity.TravelRecordResultsEntity;

import java.util.ArrayList;

public class OBDDBManager 
{
	/**
	 * Passed to the helper as its table name, and the only table touched by deleteRecordById and
	 * cleartable.
	 */
	public static final String TABLE_NAME="medp_mainapp_systemconfig";
	private static final String ID="id";
	private static final String STYLEKEY="stylekey";
	private static final String STYLEVALUE="stylevalue";
	private static final String STYLETITLE="styletitle";
	private static final String ORDER="orders";
	
	private final String[] COLUMN_NAMES={ID,STYLEKEY,STYLEVALUE,STYLETITLE,ORDER};
	/**
	 * One helper shared by every method; each call opens its own handle from it and closes that
	 * handle before returning, so no open database is kept between calls.
	 */
	private DBHelper mHelper;
	
	public OBDDBManager(Context context)
	{
		init(context);
	}
	
	private void init(Context context)
	{
		// The version comes from AppContext as text and is parsed here, so a non-numeric value
		// throws NumberFormatException while the manager is being constructed.
		mHelper = new DBHelper(context, AppContext.getProjectName(context),
				AppContext.getDatabaseName(context), TABLE_NAME,
				Integer.valueOf(AppContext.getDatabaseVersion(context)));
	}
	
	/**
	 * SQLiteDatabase.delete returns the number of rows removed, so the result is 0 when no row has
	 * this id, not an error code.
	 */
	public long deleteRecordById(int id)
	{
		long isSuccess=0;
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		isSuccess=db.delete(TABLE_NAME, "id=?", new String[]{String.valueOf(id)});
		db.close();
		return isSuccess;
	}
	
	public long cleartable()
	{
		long isSuccess=0;
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		// LIKE with %MO% matches the two letters anywhere in stylekey, and SQLite's LIKE ignores
		// ASCII case, so keys such as "DEMO_X" and "promo" are both deleted; the returned value is
		// the count removed.
		isSuccess=db.delete(TABLE_NAME, "stylekey like '%MO%'", new String[]{});
		db.close();
		return isSuccess;
	}


	/**
	 * Schema holder for the five tables the manager works on; every column is varchar and no table
	 * has a key, so inserting the same values twice stores two rows.
	 */
	public class DBHelper extends SqliteDBManager 
	{
		public DBHelper(Context context, String projectName, String databaseName, 
				String table_name, int sqliteVersion) 
		{  
			super(context, projectName, databaseName, table_name, sqliteVersion);  
		}  

		@Override  
		public void onCreateDB(SQLiteDatabase db) 
		{
			// Readers fetch columns by position after select *, so GetMsg reads index 0 to 3 as
			// msgId, title, relTime, content; reordering the columns in these statements would
			// shift every reader's values.
			String sql_create_msg = "create table if not exists msg (" +
					"msgId varchar," +
					"title varchar," +
					"relTime varchar," +
					"content varchar," +
					"isread varchar)";
			// "if not exists" lets this run against a database that already holds the tables
			// without touching their rows.
			db.execSQL(sql_create_msg);
			String sql_create_broken = "create table if not exists broken (" +
					"brokenCode  varchar," +
					"brokenType varchar," +
					"brokenTime varchar," +
					"brokenDesc varchar)";
			db.execSQL(sql_create_broken);
			String sql_create_msg_swich = "create table if not exists msg_swich (" +
					"type  varchar," +
					"isopen varchar)";
			db.execSQL(sql_create_msg_swich);
			String sql_create_travelrecord = "create table if not exists TravelRecord (" +
					"traceId  varchar," +
					"avgSpeed varchar," +
					"cost varchar," +
					"endTime varchar," +
					"km varchar," +
					"oilL varchar," +
					"startTime varchar," +
					"startLocate varchar," +
					"endLocate varchar," +
					"traceTime varchar)";
			db.execSQL(sql_create_travelrecord);
			String sql_create_traveldetail = "create table if not exists traveldetail (" +
					"gpsFlag  varchar," +
					"gpsTime varchar," +
					"gsmPosLac varchar," +
					"mnc varchar," +
					"obdSpeed varchar," +
					"posJing varchar," +
					"posWei varchar," +
					"trkId varchar," +
					"travel_id varchar)";
			db.execSQL(sql_create_traveldetail);
		}  

		@Override  
		public void onUpgradeDB(SQLiteDatabase db, int oldVersion, int newVersion) {}  
	}
	
	/**
	 * The read flag comes from the caller rather than the entity; the other msg queries match it
	 * as exact text. insert returns the new row id, or -1 when the row could not be written.
	 */
	public long AddMsg(MsgNoticeEntity msginfo,String isread)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		ContentValues values = new ContentValues();  
		values.put("msgId", msginfo.getMsgId());  
		values.put("title", msginfo.getTitle());
		values.put("relTime", msginfo.getRelTime());
		values.put("content", msginfo.getContent());
		values.put("isread", isread);
		long isSuccess = db.insert("msg", null, values); 
		db.close();
		return isSuccess;
	}
	
	public void deleteAllMsg(String isread)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from msg where isread=?";
		// String.valueOf turns a null argument into the text "null", so a null flag matches only
		// rows holding that text, never rows whose isread is SQL NULL.
		db.execSQL(deleteinfo, new Object[]{String.valueOf(isread)});
		db.close();
	}
	
	public void deleteMsgByType(String isread,String title)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from msg where isread=? and title=?";
		db.execSQL(deleteinfo, new Object[]{String.valueOf(isread), String.valueOf(title)});
		db.close();
	}
	
	public void updateMsgByType(String isread,String title)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		// Updates every row with this title regardless of its current flag, e.g. marking all rows
		// titled "2" at once.
		String updateinfo = "update msg set isread=? where title=?";
		db.execSQL(updateinfo, new Object[]{String.valueOf(isread), String.valueOf(title)});
		db.close();
	}
	
	public int GetMsgNumWithOutFireInfo(String isread)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		// Rows whose title is SQL NULL are also left out, because NULL <> '1' is not true in SQL.
		Cursor cursor = db.rawQuery("select count(*) from msg where isread=? and title<>'1' ",new String[]{String.valueOf(isread)});
		// count(*) always yields exactly one row, so this loop runs once and an empty table gives
		// 0.
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public int GetMsgNum(String isread)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from msg where isread=?",new String[]{String.valueOf(isread)});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public int GetMsgNumByID(String isread,String msgid)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from msg where isread=? and msgId=?",new String[]{String.valueOf(isread), String.valueOf(msgid)});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public ArrayList<MsgNoticeEntity> GetMsg(String isread)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		Cursor cursor = db.rawQuery("select * from msg where isread=?",new String[]{String.valueOf(isread)});
		ArrayList<MsgNoticeEntity> list_msg = new ArrayList<MsgNoticeEntity>();
		// The isread column is not read back, so the returned entities do not carry their read
		// flag; rows come in no guaranteed order.
		while(cursor.moveToNext())
		{
			MsgNoticeEntity myinfo = new MsgNoticeEntity();
			myinfo.setMsgId(cursor.getString(0));
			myinfo.setTitle(cursor.getString(1));
			myinfo.setRelTime(cursor.getString(2));
			myinfo.setContent(cursor.getString(3));
			list_msg.add(myinfo);
		}
		cursor.close();
		db.close();
		return list_msg;
	}
	
	public ArrayList<MsgNoticeEntity> GetMsgByType(String isread,String title)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		// relTime is text, so the descending order is by characters: "9" sorts before "10" because
		// '9' > '1'.
		Cursor cursor = db.rawQuery("select * from msg where isread=? and title=? order by relTime desc",new String[]{String.valueOf(isread), String.valueOf(title)});
		ArrayList<MsgNoticeEntity> list_msg = new ArrayList<MsgNoticeEntity>();
		while(cursor.moveToNext())
		{
			MsgNoticeEntity myinfo = new MsgNoticeEntity();
			myinfo.setMsgId(cursor.getString(0));
			myinfo.setTitle(cursor.getString(1));
			myinfo.setRelTime(cursor.getString(2));
			myinfo.setContent(cursor.getString(3));
			list_msg.add(myinfo);
		}
		cursor.close();
		db.close();
		return list_msg;
	}
	
	public long AddBroken(BrokenItemEntity myinfo)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		ContentValues values = new ContentValues();  
		values.put("brokenCode", myinfo.getBrokenCode());  
		values.put("brokenType", myinfo.getBrokenType());
		values.put("brokenTime", myinfo.getBrokenTime());
		values.put("brokenDesc", myinfo.getBrokenDesc());
		long isSuccess = db.insert("broken", null, values); 
		db.close();
		return isSuccess;
	}
	
	/**
	 * traceTime is taken from the date argument, not the entity; GetTravelRecordByDate and
	 * deleteTravelRecordByDate later match this exact string.
	 */
	public long AddReord(TravelRecordResultsEntity myinfo,String date)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		ContentValues values = new ContentValues();
		values.put("traceId", myinfo.getTraceId());
		values.put("avgSpeed", myinfo.getAvgSpeed());
		values.put("cost", myinfo.getCost());
		values.put("endTime", myinfo.getEndTime());
		values.put("km", myinfo.getKm());
		values.put("oilL", myinfo.getOilL());
		values.put("startTime", myinfo.getStartTime());
		values.put("startLocate", myinfo.getStartLocate());
		values.put("endLocate", myinfo.getEndLocate());
		values.put("traceTime",date);
		long isSuccess = db.insert("TravelRecord", null, values); 
		db.close();
		return isSuccess;
	}
	
	public long AddTravelDetail(TravelDetailItemEntity myinfo,String tra_id)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		ContentValues values = new ContentValues();
		values.put("gpsFlag", myinfo.getGpsFlag());
		values.put("gpsTime", myinfo.getGpsTime());
		values.put("gsmPosLac", myinfo.getGsmPosLac());
		values.put("mnc", myinfo.getMnc());
		values.put("obdSpeed", myinfo.getObdSpeed());
		values.put("posJing", myinfo.getPosJing());
		values.put("posWei", myinfo.getPosWei());
		values.put("trkId", myinfo.getTrkId());
		// tra_id is the only link from a point to its trip; GetTravelDetailByTraID and
		// deleteTravelDetailByTraID look points up by this value.
		values.put("travel_id", tra_id);
		long isSuccess = db.insert("traveldetail", null, values); 
		db.close();
		return isSuccess;
	}
	
	public void deleteTravelRecordByID(String id)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from TravelRecord where traceId=?";
		db.execSQL(deleteinfo, new Object[]{String.valueOf(id)});
		db.close();
	}
	
	public void deleteTravelDetailByTraID(String id)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from traveldetail where travel_id=?";
		db.execSQL(deleteinfo, new Object[]{String.valueOf(id)});
		db.close();
	}
	
	/**
	 * Only summaries are removed; their rows in traveldetail stay until deleteTravelDetailByTraID
	 * is called for each trip id.
	 */
	public void deleteTravelRecordByDate(String date)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from TravelRecord where traceTime=?";
		db.execSQL(deleteinfo, new Object[]{String.valueOf(date)});
		db.close();
	}
	
	public int GetTravelRecordNum()
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from TravelRecord",new String[]{});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public int GetTravelDetailNum(String id)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from traveldetail where travel_id=?",new String[]{String.valueOf(id)});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public int GetTravelRecordNumByID(String id)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from TravelRecord where traceId=?",new String[]{String.valueOf(id)});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public int GetTravelRecordNumByDate(String date)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from TravelRecord where traceTime=?",new String[]{String.valueOf(date)});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public ArrayList<TravelDetailItemEntity> GetTravelDetailByTraID(String id)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		ArrayList<TravelDetailItemEntity> result=new ArrayList<TravelDetailItemEntity>();
		Cursor cursor = db.rawQuery("select * from traveldetail where travel_id=?",new String[]{String.valueOf(id)});
		// The loop reads the first eight columns by position; travel_id in column 8 is not copied
		// into the entity.
		while(cursor.moveToNext())
		{
			TravelDetailItemEntity myinfo = new TravelDetailItemEntity();
			
			myinfo.setGpsFlag(cursor.getString(0));
			myinfo.setGpsTime(cursor.getString(1));
			myinfo.setGsmPosLac(cursor.getString(2));
			myinfo.setMnc(cursor.getString(3));
			myinfo.setObdSpeed(cursor.getString(4));
			myinfo.setPosJing(cursor.getString(5));
			myinfo.setPosWei(cursor.getString(6));
			myinfo.setTrkId(cursor.getString(7));
			result.add(myinfo);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public ArrayList<TravelRecordResultsEntity> GetTravelRecordByDate(String date)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		ArrayList<TravelRecordResultsEntity> result=new ArrayList<TravelRecordResultsEntity>();
		Cursor cursor = db.rawQuery("select * from TravelRecord where traceTime=?",new String[]{String.valueOf(date)});
		// traceTime in column 9 is not copied back, so the entities do not say which date they
		// were stored under.
		while(cursor.moveToNext())
		{
			TravelRecordResultsEntity myinfo = new TravelRecordResultsEntity();
			myinfo.setTraceId(cursor.getString(0));
			myinfo.setAvgSpeed(cursor.getString(1));
			myinfo.setCost(cursor.getString(2));
			myinfo.setEndTime(cursor.getString(3));
			myinfo.setKm(cursor.getString(4));
			myinfo.setOilL(cursor.getString(5));
			myinfo.setStartTime(cursor.getString(6));
			myinfo.setStartLocate(cursor.getString(7));
			myinfo.setEndLocate(cursor.getString(8));
			result.add(myinfo);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	/**
	 * Removing the type's earlier rows first keeps one row per type for writes made here; e.g.
	 * ("a","0") then ("a","1") leaves only isopen "1" for "a".
	 */
	public long AddMsgSwich(String type,String isopen)
	{
		deleteMsgSwichByType(type);
		
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		ContentValues values = new ContentValues();  
		values.put("type", type);  
		values.put("isopen", isopen);
		long isSuccess = db.insert("msg_swich", null, values); 
		db.close();
		return isSuccess;
	}
	
	public ArrayList<String> GetCloseMsgSwich()
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		ArrayList<String> result = new ArrayList<String>();
		// Only rows with isopen exactly '0' count as closed; a type with no stored row is simply
		// absent from the list.
		Cursor cursor = db.rawQuery("select type from msg_swich where isopen='0'",new String[]{});
		while(cursor.moveToNext())
		{
			String type = cursor.getString(0);
			result.add(type);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public void deleteAllMsgSwich()
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from msg_swich ";
		db.execSQL(deleteinfo);
		db.close();
	}
	
	public void deleteMsgSwichByType(String mtype)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from msg_swich where type=?";
		db.execSQL(deleteinfo, new Object[]{String.valueOf(mtype)});
		db.close();
	}
	
	public void deleteAllBroken()
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		String deleteinfo = "delete from broken ";
		db.execSQL(deleteinfo);
		db.close();
	}
	
	public void deleteBrokenByType(int type)
	{
		SQLiteDatabase db=mHelper.getMyWritableSqliteDataBase();
		// brokenType has text affinity, so SQLite compares the integer literal as text: 3 matches
		// a stored "3" but not "03".
		String deleteinfo = "delete from broken where brokenType="+type;
		db.execSQL(deleteinfo);
		db.close();
	}
	
	public int GetBorkenNum()
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		int result=0;
		Cursor cursor = db.rawQuery("select count(*) from broken ",new String[]{});
		while(cursor.moveToNext())
		{
			result=cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return result;
	}
	
	public ArrayList<BrokenItemEntity> GetBroken()
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		Cursor cursor = db.rawQuery("select * from broken",null);
		ArrayList<BrokenItemEntity> list_msg = new ArrayList<BrokenItemEntity>();
		while(cursor.moveToNext())
		{
			BrokenItemEntity myinfo = new BrokenItemEntity();
			myinfo.setBrokenCode(cursor.getString(0));
			// AddBroken's integer type is stored as text, e.g. 2 becomes "2", which
			// Integer.valueOf parses back; a NULL or non-numeric value here throws
			// NumberFormatException.
			myinfo.setBrokenType(Integer.valueOf(cursor.getString(1)));
			myinfo.setBrokenTime(cursor.getString(2));
			myinfo.setBrokenDesc(cursor.getString(3));
			list_msg.add(myinfo);
		}
		cursor.close();
		db.close();
		return list_msg;
	}
	
	public ArrayList<BrokenItemEntity> GetBrokenBytype(int type)
	{
		SQLiteDatabase db=mHelper.getMyReadableSqliteDataBase();
		Cursor cursor = db.rawQuery("select * from broken where brokenType="+type,null);
		ArrayList<BrokenItemEntity> list_msg = new ArrayList<BrokenItemEntity>();
		while(cursor.moveToNext())
		{
			BrokenItemEntity myinfo = new BrokenItemEntity();
			myinfo.setBrokenCode(cursor.getString(0));
			myinfo.setBrokenType(Integer.valueOf(cursor.getString(1)));
			myinfo.setBrokenTime(cursor.getString(2));
			myinfo.setBrokenDesc(cursor.getString(3));
			list_msg.add(myinfo);
		}
		cursor.close();
		db.close();
		return list_msg;
	}
}
