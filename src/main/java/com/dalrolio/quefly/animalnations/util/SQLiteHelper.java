/*
 * Records ids in a local SQLite table and reports whether each id was seen before. queryData looks
 * up the id and inserts it when absent, so the first call for an id returns false and every later
 * call returns true. Calls share one static open helper, created on first use with the game
 * activity as context. The method is synchronized so that the check and the insert run together.
 */
package com.dalrolio.quefly.animalnations.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;

public class SQLiteHelper {
	static MySQLiteHelper dbHelper;
	private static final String LOG_DB_NAME = "log.db";
	private static final String TB_PRIMARY_KEY = "id";
	private static final int DB_VERSION = 1;
	private static final String LOG_TB_NAME = "log_info";

	public static void release() {
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	public synchronized static boolean queryData(String id) {
		if (dbHelper == null) {
			dbHelper = new MySQLiteHelper(
					AbstractGameActivity.getInstance(), LOG_DB_NAME, null,
					DB_VERSION);
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A closed handle makes the helper be thrown away and rebuilt before the query runs.
		if (!db.isOpen()) {
			release();

			dbHelper = new MySQLiteHelper(
					AbstractGameActivity.getInstance(), LOG_DB_NAME, null,
					DB_VERSION);
			db = dbHelper.getReadableDatabase();
		}

		boolean result = false;
		// 查询数据
		String[] queryKey = { id };

		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("select * from ").append(LOG_TB_NAME).append(" where ")
				.append(TB_PRIMARY_KEY).append("=?");

		Cursor cursor = db.rawQuery(sqlBuf.toString(), queryKey);

		// moveToFirst is true only when at least one row has this id.
		result = cursor.moveToFirst();

		cursor.close();

		db.close();

		if (!result) {
			db = dbHelper.getWritableDatabase();

			sqlBuf.setLength(0);
			sqlBuf.append("insert into ").append(LOG_TB_NAME).append("(")
					.append(TB_PRIMARY_KEY).append(") values(?)");
			db.execSQL(sqlBuf.toString(), queryKey);
		}

		DebugLog.d("QueryLog", "log:" + id + " exist=" + result);

		return result;
	}

	static class MySQLiteHelper extends SQLiteOpenHelper {
		public MySQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The id is the primary key, so each value can be stored only once.
			String sql = "create table if not exists " + LOG_TB_NAME + "(" + TB_PRIMARY_KEY + " varchar primary key)";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops every logged id and recreates an empty table.
			db.execSQL("DROP TABLE IF EXISTS " + LOG_TB_NAME);
			onCreate(db);
		}
	}
}
