/*
 * Persists two kinds of statistics in SQLite through StatisticsDbHelper. Startup events are
 * aggregated into one counter row per day and version, and custom events are stored one row each.
 * Each method opens its own database handle and closes it in a finally block, and it reports
 * failure by returning false or a partial batch instead of throwing. Readers return an EventBatch
 * carrying the highest _id read. The sender can then delete exactly the rows it sent through the
 * clear...UpTo methods, while rows inserted meanwhile survive.
 */
package com.nd.commplatform.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.commplatform.entry.NdCustomEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类主要负责事件保存和查询
 */
public class EventStore {

	/**
	 * 事件存贮辅助类
	 */
	private StatisticsDbHelper dbHelper;
	private final static long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
	private static final String TAG = "NdStatisticsEventStore";

	public EventStore(Context context) {
		dbHelper = new StatisticsDbHelper(context);
	}

	/**
	 * 删除id不大于maxId的启动事件
	 */
	public boolean clearStartupEventsUpTo(long maxId) {
		boolean ret = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Deleting up to an id bound, rather than everything, keeps the rows inserted after
			// the batch was read, since those have larger ids.
			db.delete("startup_event", "_id<=?",
					new String[] { String.valueOf(maxId) });
			Log.v(TAG, "clear startup event max id:" + maxId);
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	/**
	 * 删除所有的启动事件
	 */
	public boolean clearStartupEvents() {
		boolean ret = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// The helper calls this when a custom-event reply carries the none rule, dropping
			// every stored startup row.
			db.delete("startup_event", null, null);
			Log.v(TAG, "clear start up event.");
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	/**
	 * 删除id不大于maxId的CustomEvent
	 */
	public boolean clearCustomEventsUpTo(long maxId) {
		boolean ret = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.delete("custom_event", "_id<=?",
					new String[] { String.valueOf(maxId) });
			Log.v(TAG, "clear custom events max Id:" + maxId);
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	/**
	 * 删除缓存的所有CustomEvent
	 */
	public boolean clearCustomEvents() {
		boolean ret = true;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.delete("custom_event", null, null);
			Log.v(TAG, "clear custome events.");
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	/**
	 * 记录启动事件，按天和版本累计次数
	 */
	public boolean recordStartupEvent(String version) {
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			long curTime = System.currentTimeMillis();
			// Truncates to a whole number of days since the epoch. For example, 90,000,000 ms
			// becomes 86,400,000, so every launch in that day shares one row.
			long curDayTime = curTime - (curTime % ONE_DAY_MILLIS);

			String whereArg = String.valueOf(curDayTime);
			db = dbHelper.getWritableDatabase();
			cur = db.query("startup_event", new String[] { "count" },
					"time=? and version=?", new String[] { whereArg,
					version }, null, null, null);

			// A matching row means this version has already launched in the current day bucket, so
			// its count is incremented instead of a second row being inserted.
			if (cur.moveToFirst()) { // exist
				int curCount = cur.getInt(0);
				ContentValues values = new ContentValues();
				values.put("count", curCount + 1);
				db.update("startup_event", values, "time=? and version=?",
						new String[] { whereArg, version });
			} else { // insert
				ContentValues values = new ContentValues();
				values.put("version", version);
				values.put("time", curDayTime);
				values.put("count", 1);
				db.insert("startup_event", null, values);
			}
			Log.v(TAG, "record startup event time: " + curDayTime);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return false;
	}

	/**
	 * 保存自定义事件
	 */
	public boolean saveCustomEvent(NdCustomEvent event) {
		boolean ret = true;
		// Overwrites the caller's event time with the save time, and that time is what the row
		// records.
		event.setTime(System.currentTimeMillis());
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("time", event.getTime());
			values.put("id", event.getId());
			values.put("action", event.getAction());
			values.put("label", event.getLabel());
			values.put("value", event.getValue());
			db.insert("custom_event", null, values);
			Log.v(TAG, "record custom event id:" + event.getId());
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	/**
	 * 获取所有自定义事件
	 */
	public EventBatch<NdCustomEvent> getCustomEvents() {
		Cursor cur = null;
		SQLiteDatabase db = null;
		List<NdCustomEvent> list = new ArrayList<NdCustomEvent>();
		// Stays -1 when no row is read, including when the query fails.
		long maxId = -1;
		try {
			db = dbHelper.getReadableDatabase();
			// The null projection returns every column, and the loop reads them by position in the
			// order _id, time, id, action, label, value; any change to that table layout must be
			// matched in the loop.
			cur = db.query("custom_event", null, null, null, null,
					null, "time DESC");
			while (cur.moveToNext()) {
				NdCustomEvent event = new NdCustomEvent();
				int curIdx = 0;
				long id = cur.getLong(curIdx++);
				if (maxId < id) {
					maxId = id;
				}
				event.setTime(cur.getLong(curIdx++));
				event.setId(cur.getString(curIdx++));
				event.setAction(cur.getString(curIdx++));
				event.setLabel(cur.getString(curIdx++));
				event.setValue(cur.getInt(curIdx++));
				list.add(event);
			}
			Log.v(TAG, "get custom event size:" + list.size());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		EventBatch<NdCustomEvent> batch = new EventBatch<NdCustomEvent>();
		batch.items = list;
		batch.maxId = maxId;
		return batch;
	}

	/**
	 * 获取所有启动事件
	 */
	public EventBatch<StartupEvent> getStartupEvents() {
		Cursor cur = null;
		SQLiteDatabase db = null;
		List<StartupEvent> list = new ArrayList<StartupEvent>();
		long maxId = -1;
		try {
			db = dbHelper.getReadableDatabase();
			// Read by position like the custom events, in the order _id, version, time, count.
			cur = db.query("startup_event", null, null, null, null,
					null, "time DESC");

			while (cur.moveToNext()) {
				StartupEvent event = new StartupEvent();
				int curIdx = 0;
				long id = cur.getLong(curIdx++);
				if (maxId < id) {
					maxId = id;
				}
				event.setVersion(cur.getString(curIdx++));
				event.setTime(cur.getLong(curIdx++));
				event.setCount(cur.getInt(curIdx++));
				list.add(event);
			}
			Log.v(TAG, "get startup event size:" + list.size());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (db != null) {
				db.close();
			}
		}
		EventBatch<StartupEvent> batch = new EventBatch<StartupEvent>();
		batch.items = list;
		batch.maxId = maxId;
		return batch;
	}

	/**
	 * 带有最大ID的Event列表
	 * 
	 * @param <T>
	 */
	public class EventBatch<T> {
		public List<T> items;
		public long maxId;
	}
}
