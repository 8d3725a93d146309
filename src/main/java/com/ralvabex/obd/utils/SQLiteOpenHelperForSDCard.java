/*
 * Mirrors SQLiteOpenHelper for a database file under external storage. Both getters are
 * synchronized and share one cached SQLiteDatabase. getWritableDatabase opens or creates the file
 * and runs onCreate or onUpgrade inside one transaction, and getReadableDatabase falls back to a
 * read-only open when that fails. Subclasses supply only the schema callbacks.
 */
package com.ralvabex.obd.utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;

/**
 * 与SQLiteOpenHelper用法相同，但数据库文件放在SD卡上：SD卡根目录/工程名/数据库名。
 * 打开时按版本号调用onCreate（新库）或onUpgrade（旧版本）。
 */
public abstract class SQLiteOpenHelperForSDCard {
	private final String mProjectName;
	private final String mName;
	private final SQLiteDatabase.CursorFactory mFactory;
	private final int mNewVersion;

	private SQLiteDatabase mDatabase = null;

	/**
	 * @param projectName 工程名（SD卡上的目录）
	 * @param name 数据库名字
	 * @param factory CursorFactory，可为null
	 * @param version 数据库版本号，从1开始
	 */
	public SQLiteOpenHelperForSDCard(String projectName, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		mProjectName = projectName;
		mName = name;
		mFactory = factory;
		mNewVersion = version;
	}

	/**
	 * 数据库文件
	 */
	private File getDatabaseFile() {
		File dir = new File(Environment.getExternalStorageDirectory(), mProjectName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, mName);
	}

	/**
	 * 获得可写数据库，必要时建库或升级
	 */
	public synchronized SQLiteDatabase getWritableDatabase() {
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
			return mDatabase;
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(), mFactory);
		int version = db.getVersion();
		// Version 0 means a new file, so onCreate runs; any other mismatch, including a stored
		// version higher than mNewVersion, goes to onUpgrade.
		if (version != mNewVersion) {
			boolean success = false;
			db.beginTransaction();
			try {
				if (version == 0) {
					onCreate(db);
				} else {
					onUpgrade(db, version, mNewVersion);
				}
				// Setting the version inside the transaction means it is stored only if the schema
				// step completed.
				db.setVersion(mNewVersion);
				db.setTransactionSuccessful();
				success = true;
			} finally {
				db.endTransaction();
				// The exception from onCreate or onUpgrade still propagates; closing here keeps
				// the half-opened handle from being cached.
				if (!success) {
					db.close();
				}
			}
		}
		// This replaces a cached read-only handle with the new writable one.
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
		mDatabase = db;
		return db;
	}

	/**
	 * 获得可读数据库；无法写时以只读方式打开
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase;
		}
		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabaseFile().getPath(),
					mFactory, SQLiteDatabase.OPEN_READONLY);
			mDatabase = db;
			return db;
		}
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
