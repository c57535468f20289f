// Small stand-in for the SNS service's class of this name: no social site can be reached here, so
// a login is kept on this device and posts are kept in memory; each answer reaches the app's
// listener on the main thread.
package com.dorrano.social;

import android.content.Context;
import android.os.Bundle;

import com.dorrano.event.EventDispatcher;
import com.dorrano.social.services.FeedObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SocialContainer {
	public interface XDialogListener {
		void onCancel();

		void onComplete(Bundle values);

		void onException(Exception e);
	}

	public interface XRequestListener {
		void onCancel();

		void onComplete(Object response);

		void onException(Exception e);
	}

	private static final SocialContainer INSTANCE = new SocialContainer();
	private final Set<Integer> logins = new HashSet<Integer>();
	private final List<Object> posts = new ArrayList<Object>();

	public static SocialContainer instance() {
		return INSTANCE;
	}

	public synchronized boolean isLogin(int snsType) {
		return logins.contains(snsType);
	}

	public void loginToSns(Context context, final XDialogListener l, final int snsType) {
		synchronized (this) {
			logins.add(snsType);
		}
		EventDispatcher.onMain(new Runnable() {
			public void run() {
				Bundle b = new Bundle();
				b.putInt("snsType", snsType);
				l.onComplete(b);
			}
		});
	}

	public void postFeed(String target, FeedObject feed, XRequestListener l, int snsType) {
		post(feed, null, l, snsType);
	}

	public void postPhoto(Context context, String imgPath, String message, int snsType, XRequestListener l) {
		post(message, new File(imgPath), l, snsType);
	}

	private void post(final Object what, final File photo, final XRequestListener l, final int snsType) {
		EventDispatcher.onMain(new Runnable() {
			public void run() {
				if (!isLogin(snsType)) {
					l.onException(new IllegalStateException("not logged in to SNS " + snsType));
				} else if (photo != null && !photo.isFile()) {
					l.onException(new FileNotFoundException(photo.getPath()));
				} else {
					synchronized (SocialContainer.this) {
						posts.add(photo != null ? photo : what);
					}
					l.onComplete(what);
				}
			}
		});
	}
}
