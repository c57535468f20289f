// Small stand-in for the game maker's engine: the event source its classes share (invented name).
package com.dorrano.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
	private Map<String, List<IEventListener>> listeners;

	public synchronized void addEventListener(String type, IEventListener l) {
		if (listeners == null) {
			listeners = new HashMap<String, List<IEventListener>>();
		}
		List<IEventListener> list = listeners.get(type);
		if (list == null) {
			listeners.put(type, list = new ArrayList<IEventListener>());
		}
		if (!list.contains(l)) {
			list.add(l);
		}
	}

	public synchronized void removeEventListener(String type, IEventListener l) {
		List<IEventListener> list = listeners == null ? null : listeners.get(type);
		if (list != null) {
			list.remove(l);
		}
	}

	/** Calls the listeners of the event's type, in the order they were added, on this thread. */
	public void dispatchEvent(DorraNoEvent evt) {
		if (evt.target == null) {
			evt.target = this;
		}
		evt.currentTarget = this;
		List<IEventListener> list;
		synchronized (this) {
			list = listeners == null ? null : listeners.get(evt.getType());
			if (list == null) {
				return;
			}
			list = new ArrayList<IEventListener>(list);
		}
		for (IEventListener l : list) {
			call(l, evt);
		}
	}

	public static void call(IEventListener l, DorraNoEvent evt) {
		if (l != null) {
			l.prePerformEvent(evt);
			l.performEvent(evt);
			l.postPerformEvent(evt);
		}
	}

	/** Runs r on the main thread, where listeners may touch views. */
	public static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** dispatchEvent on the main thread. */
	public void dispatchOnMain(final DorraNoEvent evt) {
		onMain(new Runnable() {
			public void run() {
				dispatchEvent(evt);
			}
		});
	}
}
