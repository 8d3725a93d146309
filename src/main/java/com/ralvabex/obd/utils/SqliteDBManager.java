/*
 * Opens a SQLite database through one of two helpers, chosen once by whether external storage
 * reports mounted, and caches a single SQLiteDatabase handle that both getters reuse. Subclasses
 * supply onCreateDB and onUpgradeDB, and both helpers forward their onCreate and onUpgrade
 * callbacks to them. The constructor checks whether the named table exists; if it does not, it
 * opens a writable database and calls onCreateDB itself. So onCreateDB can be reached both from a
 * helper callback and from the constructor.
 */
package com.ralvabex.obd.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

public abstract class SqliteDBManager{
	
	/**
	 * Only one helper is built, chosen by isSDCardExist; the other stays null. Every access
	 * branches on that same flag, so the null one is not touched.
	 */
	private MySqliteOpenHelperForSdCard mySqliteOpenHelperForSdCard = null;
	private MySqliteOpenHelper mySqliteOpenHelper = null;
	
	/**
	 * Shared by both getters and by tableIsExist, which closes it after its query.
	 */
	private SQLiteDatabase mDatabase;
	/**
	 * A field initializer runs before the constructor body, so the storage choice is fixed per
	 * instance, and a later change in mount state does not switch helpers.
	 */
	private boolean isSDCardExist = checkSDcardExist();
	
	public SqliteDBManager(Context context,String projectName,String name, String table_name, int version) {
		if (isSDCardExist) {
			mySqliteOpenHelperForSdCard = new MySqliteOpenHelperForSdCard(
					projectName, name, null, version);
		} else {
			mySqliteOpenHelper = new MySqliteOpenHelper(context, name, null,
					version);
		}

		// 表不存在时建表
		Boolean tableExist = tableIsExist(table_name);
		// tableIsExist also returns false for a null name or any exception, and those cases end
		// here too.
		if (!tableExist) {
			if (isSDCardExist) {
				mDatabase = mySqliteOpenHelperForSdCard.getWritableDatabase();
			} else {
				mDatabase = mySqliteOpenHelper.getWritableDatabase();
			}
			this.onCreateDB(mDatabase);
		}
	}
	
	/**
	 * 检查SD卡是否存在
	 */
	private Boolean checkSDcardExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 获得可写SqliteDatabase对象
	 * 
	 * @return SqliteDatabase对象
	 */
	public synchronized SQLiteDatabase getMyWritableSqliteDataBase() {
		// A cached handle is reused only while it is open and writable. A read-only handle left by
		// the readable getter is replaced by asking the helper for a writable one.
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
			return mDatabase;
		}
		if (isSDCardExist) {
			mDatabase = mySqliteOpenHelperForSdCard.getWritableDatabase();
		} else {
			mDatabase = mySqliteOpenHelper.getWritableDatabase();
		}
		return mDatabase;
	}
	
	/**
	 * 获得可读SqliteDatabase对象
	 * 
	 * @return SqliteDatabase对象
	 */
	public synchronized SQLiteDatabase getMyReadableSqliteDataBase() {
		// Any open handle, writable or not, is good enough for reads.
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase;
		}
		if (isSDCardExist) {
			mDatabase = mySqliteOpenHelperForSdCard.getReadableDatabase();
		} else {
			mDatabase = mySqliteOpenHelper.getReadableDatabase();
		}
		return mDatabase;
	}
	
	/**
	 * 判断某张表是否存在
	 * 
	 * @param tabName
	 *            表名
	 */
	public boolean tableIsExist(String tabName) {
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		try {
			SQLiteDatabase db = getMyReadableSqliteDataBase();
			String sql = "select count(*) as c from Sqlite_master where type ='table' and name = ? ";
			// The name is trimmed and passed as a bind argument, so " orders " is looked up as
			// "orders".
			Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
			// db is the cached mDatabase, so after this close the next getter call sees isOpen
			// false and fetches a new handle from the helper.
			db.close();
		} catch (Exception e) {
			// Any failure is printed and leaves result false, which callers cannot tell apart from
			// a missing table.
			System.out.println(e);
		}
		return result;
	}
	
	/**
	 * 创建表结构的Sql语句
	 * 
	 * @param tableName
	 *            表名
	 * @param primaryKey
	 *            主键字段
	 * @param columnNames
	 *            表字段
	 */
	private String initSqlCreateStatement(String tableName,
			Object primaryKey, String[] columnNames) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table if not exists ").append(tableName).append("(")
				.append(primaryKey).append(" interger primary key");
		for (int i = 0; i < columnNames.length; i++) {
			// The column equal to the primary key is skipped, since it is already declared before
			// the loop.
			if (!columnNames[i].equals(primaryKey)) {
				sb.append(",").append(columnNames[i]).append(" varchar");
				if (i == columnNames.length - 1) {
					sb.append(")");
				}
			}
		}
		return sb.toString();
	}
	
	/** 数据库更新 */
	private void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
		 // 如果是版本早于版本三,不管他先删除表
         if (oldVersion < 3) {
                 // For any old version below 3, the privatemessage table is dropped before the
                 // switch below runs.
                 updateDatabaseToVersion3(db);
         }

         switch (oldVersion) {
         case 1:
                 // 从版本一升级   
                 if (newVersion > 1) {
                         // The column add runs inside a transaction. If it throws, the error is
                         // logged, and endTransaction without setTransactionSuccessful rolls it
                         // back.
                         db.beginTransaction();
                         try {
                                 upgradeDatabaseToVersion2(db);
                                 db.setTransactionSuccessful();
                         }
                         catch (Throwable ex) {
                                 Log.v(getClass().toString(), ex.getMessage(), ex);
                         } finally {
                                 db.endTransaction();
                         }
                 }
                 break;

         default:
                 break;
         }
		
		
	}
	/**
	 * 升级到版本二：给privatemessage表新增isnew列
	 * @param db
	 */
	private void upgradeDatabaseToVersion2(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + "privatemessage" + " ADD COLUMN "
                        + "isnew" + " " + "varchar");
	}
	
	
	private void updateDatabaseToVersion3(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + "privatemessage");
	}
	
	// 建库
	private class MySqliteOpenHelper extends SQLiteOpenHelper {
		public MySqliteOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			SqliteDBManager.this.onCreateDB(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
			// Upgrade decisions are left to the subclass through onUpgradeDB.
			SqliteDBManager.this.onUpgradeDB(_db, _oldVersion, _newVersion);
		}
	}
	/** 在SD卡建库 */
	private class MySqliteOpenHelperForSdCard extends
			SQLiteOpenHelperForSDCard {
		
		/**
		 * @param projectName 工程名
		 * @param name String: 数据库名字
		 * @param factory CursorFactory
		 * @param version int: 数据库版本号
    	 */
		public MySqliteOpenHelperForSdCard(String projectName, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(projectName, name, factory, version);
		}
		@Override
		public void onCreate(SQLiteDatabase _db) {
			// Creation is delegated to the subclass, the same as in the app-storage helper.
			SqliteDBManager.this.onCreateDB(_db);
		}
		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
			// Forwards to the subclass in the same way as the app-storage helper.
			SqliteDBManager.this.onUpgradeDB(_db, _oldVersion, _newVersion);
		}
	}
	
	/** 创建数据库 */
	public abstract void onCreateDB(SQLiteDatabase db);
	/** 数据库更新 */
	public abstract void onUpgradeDB(SQLiteDatabase _db, int _oldVersion, int _newVersion);
	
	
}
