// Stand-in for the 91 SDK (com.nd.commplatform.statistics): the database that EventStore keeps its
// events in, with the columns in the order EventStore reads them.
package com.nd.commplatform.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatisticsDbHelper extends SQLiteOpenHelper {

	public StatisticsDbHelper(Context context) {
		super(context, "nd_statistics.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE startup_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, version TEXT, time INTEGER, count INTEGER)");
		db.execSQL("CREATE TABLE custom_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, id TEXT, action TEXT, label TEXT, value INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
