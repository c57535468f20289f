/*
 * Reports the installed app's version to the server. doValidateVersion posts the version code and
 * version name, read from the Android package manager, to rest/version/validateVersion. It also
 * sends the server version the client requires, taken from Config. The outcome is routed to the
 * given listeners.
 */
package com.dalrolio.quefly.animalnations.dorrano.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

public class VersionService {
	public static void doValidateVersion(IEventListener onSuccess,
			IEventListener onFailed) {
		final String command = "rest/version/validateVersion";
		AsObject params = new AsObject();
		// getVersion and getVersionName run here on the calling thread before the request is
		// built, so GameActivity must already have an instance.
		params.setProperty("versionCode", getVersion());
		params.setProperty("versionName", getVersionName());
		params.setProperty("needServerVersionCode", getNeedServerVersion());
		Remoting serviceExecutor = new Remoting(command, params,
				Remoting.RemotingMethod.POST, Config.getXcGateway());
		serviceExecutor.addEventListener(TaskEvent.TASK_COMPLETE, onSuccess);
		serviceExecutor.addEventListener(TaskEvent.TASK_ERROR, onFailed);
		serviceExecutor.execute();
	}

	public static int getNeedServerVersion() {
		return Config.getNeedServerVersion();
	}
	
	public static int getVersion() {
		// Any failure in the lookup is rethrown wrapped in RuntimeException, so callers face no
		// checked exception. That includes a missing GameActivity instance (NullPointerException)
		// and PackageManager.NameNotFoundException.
		try {
			PackageInfo pinfo = GameActivity
					.getInstance()
					.getPackageManager()
					.getPackageInfo(
							GameActivity.getInstance().getPackageName(),
							PackageManager.GET_CONFIGURATIONS);
			int versionCode = pinfo.versionCode;
			return versionCode;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getVersionName() {
		// This is the same package lookup as getVersion, returning versionName instead, with the
		// same wrapping of failures.
		try {
			PackageInfo pinfo = GameActivity
					.getInstance()
					.getPackageManager()
					.getPackageInfo(
							GameActivity.getInstance().getPackageName(),
							PackageManager.GET_CONFIGURATIONS);
			String versionName = pinfo.versionName;
			return versionName;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
