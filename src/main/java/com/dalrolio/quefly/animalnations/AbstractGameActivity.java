package com.dalrolio.quefly.animalnations;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.Config;

/**
 * Base of the game's one activity. getInstance() is the running activity from the start of
 * onCreate (Config and most of the game read their context through it) until it is destroyed.
 * doInit() runs once the window can show scenes, before the activity first resumes. The back key
 * goes to the current scene first. On leaving the screen, when Config's notification_push is on,
 * a reminder to come back is set for notification_interval seconds later; coming back, or
 * cancelNotification(), removes it. Once finishing, the engine, the scenes and the login platform
 * are let go, so the next start logs in afresh (and resends the receipts kept on the device).
 */
public abstract class AbstractGameActivity extends Activity {
	private static final int NOTIFICATION_ID = 1;
	private static final String NOTIFICATION_CHANNEL = "return_reminder";

	private static AbstractGameActivity instance;
	private int orientation;

	public static AbstractGameActivity getInstance() {
		return instance;
	}

	protected abstract void doInit();

	/**
	 * Called after the screen turned between portrait and landscape.
	 */
	protected abstract void orientationChanged();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		orientation = getResources().getConfiguration().orientation;
	}

	/**
	 * The start-up is complete and the window is set up, before the activity resumes.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		doInit();
	}

	@Override
	public void onStart() {
		super.onStart();
		cancelNotification();
	}

	@Override
	protected void onStop() {
		if (Config.getNotificationPush()) {
			long at = System.currentTimeMillis() + Config.getNotificationInterval() * 1000L;
			((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, at, reminder(this));
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (isFinishing()) {
			// the current scene leaves, as at a scene change, and takes what it holds with it
			GameFSM.getInstance().changeScene(null);
			if (DorraNoWrapper.isEngineInited()) {
				DorraNoWrapper.destroyEngine();
			}
			GameFSM.clearInstance();
			GameLoginImpl.clearInstance();
		}
		// the waiting dialog was made with this activity; the next one makes its own
		UIManager.releaseWaitingDlg();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != orientation) {
			orientation = newConfig.orientation;
			orientationChanged();
		}
	}

	/**
	 * The back key reaches the current scene; what it leaves goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && GameFSM.getInstance().onBackKey()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * baseDpi over the device's density: 1 on a baseDpi screen, 1.5 for 240 on a 160 dpi screen.
	 */
	public float getDeviceDensityScale(int baseDpi) {
		return (float) baseDpi / getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Leaves the game. Once finishing, onDestroy stops the engine, and the next launch starts the
	 * scenes afresh.
	 */
	public void exitActivity() {
		finish();
	}

	/**
	 * Removes the reminder, whether still waiting or already shown.
	 */
	protected void cancelNotification() {
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(reminder(this));
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	private static PendingIntent reminder(Context context) {
		return PendingIntent.getBroadcast(context, NOTIFICATION_ID, new Intent(context, ReturnReminderReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Shows the reminder when its time comes; touching it opens the game.
	 */
	public static class ReturnReminderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			String title = context.getString(R.string.app_name);
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, title,
						NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, NOTIFICATION_CHANNEL);
			} else {
				builder = new Notification.Builder(context);
			}
			builder.setSmallIcon(R.drawable.icon).setContentTitle(title).setAutoCancel(true);
			Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (open != null) {
				builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			}
			nm.notify(NOTIFICATION_ID, builder.build());
		}
	}
}
