// Small stand-in for the game maker's engine class of this name: the action queue. Actions go to
// POST <gateway>/engine/actions in order, one call at a time, with the audit changes waiting; each
// result reaches its action as an ActionEvent.
package com.dorrano.users.actions;

import android.os.Handler;
import android.os.Looper;

import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.auditchanges.AuditChangeManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ActionManager {
	/** Actions wait to go together; when false each is sent as soon as the last call is answered. */
	public static boolean enableQueued = false;
	/** When false the first failed action drops the actions after it: each fails unrun. */
	public static boolean enableQueuedContinueOnError = true;
	/** This many waiting actions are sent at once; fewer wait WAIT_MS for more. */
	public static int minLength = 1;
	static final long WAIT_MS = 300;

	private static final List<Action> queue = new ArrayList<Action>();
	private static Handler main;
	private static final Runnable flush = new Runnable() {
		public void run() {
			send();
		}
	};
	private static boolean sending;
	private static int generation;

	static synchronized void add(Action a) {
		queue.add(a);
		next();
	}

	private static void next() {
		if (main == null || main.getLooper() != Looper.getMainLooper()) {
			main = new Handler(Looper.getMainLooper());
		}
		main.removeCallbacks(flush);
		if (!enableQueued || queue.size() >= minLength
				|| !AuditChangeManager.enableQueued && AuditChangeManager.changes().size() >= AuditChangeManager.minLength) {
			send();
		} else if (!queue.isEmpty()) {
			main.postDelayed(flush, WAIT_MS);
		}
	}

	/** Drops the waiting actions and the answer of the call under way. */
	public static synchronized void clear() {
		generation++;
		queue.clear();
		sending = false;
		if (main != null) {
			main.removeCallbacks(flush);
		}
	}

	private static synchronized void send() {
		if (sending || queue.isEmpty()) {
			return;
		}
		final List<Action> batch = new ArrayList<Action>(enableQueued ? queue : queue.subList(0, 1));
		queue.removeAll(batch);
		sending = true;
		List<AsObject> actions = new ArrayList<AsObject>();
		for (Action a : batch) {
			actions.add(a.toObject());
		}
		AsObject p = new AsObject();
		p.setProperty("changes", AuditChangeManager.changes());
		p.setProperty("actions", actions);
		p.setProperty("continueOnError", enableQueuedContinueOnError);
		final int gen = generation;
		Remoting.engine("actions", p).execute(new Remoting.Reply() {
			public void reply(Remoting r, TaskEvent evt) {
				answered(gen, batch, r, evt);
			}
		});
	}

	private static void answered(int gen, List<Action> batch, Remoting r, TaskEvent evt) {
		synchronized (ActionManager.class) {
			if (gen != generation) {
				return;
			}
			sending = false;
		}
		Object results = r.response == null ? null : r.response.getContentAsObject().getProperty("results");
		boolean allPassed = true;
		for (int i = 0; i < batch.size(); i++) {
			ActionEvent e;
			if (!allPassed && !enableQueuedContinueOnError) {
				e = notRun(batch.get(i));
			} else if (results instanceof List && i < ((List<?>) results).size()) {
				AsObject res = (AsObject) ((List<?>) results).get(i);
				int code = ((Number) res.getProperty("code")).intValue();
				Object data = res.getProperty("data");
				e = new ActionEvent(code == 200 ? ActionEvent.ACTION_SUCCESS : ActionEvent.ACTION_FAIL, code,
						data == null ? JSONObject.NULL : data, null, batch.get(i));
			} else {
				e = new ActionEvent(ActionEvent.ACTION_FAIL, r.response == null ? -1 : r.response.getCode(),
						r.response == null ? null : r.response.getData(), evt.message, batch.get(i));
			}
			allPassed &= e.getCode() == 200;
			batch.get(i).answer(e);
		}
		AuditChangeManager.confirm(results instanceof List, allPassed);
		List<Action> dropped = new ArrayList<Action>();
		synchronized (ActionManager.class) {
			if (!allPassed && !enableQueuedContinueOnError) {
				dropped.addAll(queue);
				queue.clear();
			}
		}
		for (Action a : dropped) {
			a.answer(notRun(a));
		}
		synchronized (ActionManager.class) {
			next();
		}
	}

	/** The failure of an action that was not run because one before it failed. */
	private static ActionEvent notRun(Action a) {
		return new ActionEvent(ActionEvent.ACTION_FAIL, -1, null, "not run: an action before it failed", a);
	}
}
