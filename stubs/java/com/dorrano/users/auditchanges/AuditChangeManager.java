// Small stand-in for the game maker's engine class of this name: finds what the client changed in
// the owner's profile and loaded collections since the last send, by comparing each model's
// toObject() with the copy sent or loaded last, and hands the changes to the next actions call.
package com.dorrano.users.auditchanges;

import com.dorrano.core.DorraNo;
import com.dorrano.core.ModelBase;
import com.dorrano.core.Reflection;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.UserProfileBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuditChangeManager {
	/** Changes wait for the next action; when false an action carrying changes is sent at once. */
	public static boolean enableQueued = true;
	/** When true the changes of an answered call count as sent even if one of its actions failed. */
	public static boolean enableQueuedContinueOnError = false;
	/** This many waiting changes send the action queue at once. */
	public static int minLength = 1;

	private static final String PROFILE = "";
	/** Per target ("" for the profile, else an itemType): uid to the JSON last sent or loaded. */
	private static Map<String, Map<String, String>> sent = new HashMap<String, Map<String, String>>();
	private static Map<String, Map<String, String>> pending;
	/** Changes made in a collection before it was released; they go out with the next send. */
	private static List<AsObject> unsent = new ArrayList<AsObject>();
	private static List<AsObject> unsentPending;

	public static synchronized void reset() {
		sent.clear();
		pending = null;
		unsent.clear();
		unsentPending = null;
	}

	public static synchronized void sent(UserProfileBase profile) {
		sent.put(PROFILE, snapshot(Collections.singletonList(profile)));
	}

	public static synchronized void sent(ItemsCollection c) {
		sent.put(c.itemType, snapshot(c.getSource()));
	}

	/**
	 * The collection's items are let go on this device: what changed in it since the last send still
	 * goes out, and nothing after is a change until it loads again.
	 */
	public static synchronized void released(ItemsCollection c) {
		Map<String, String> old = sent.remove(c.itemType);
		if (old != null) {
			compare(c.itemType, old, snapshot(c.getSource()), unsent);
		}
		if (pending != null) {
			pending.remove(c.itemType);
		}
	}

	private static Map<String, String> snapshot(List<?> models) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Object o : models) {
			ModelBase mb = (ModelBase) o;
			if (mb.getUid() != null) {
				m.put(mb.getUid(), mb.toObject().toJSONString());
			}
		}
		return m;
	}

	/** The changes since the last send; they count as sent once confirm(true) is called. */
	public static synchronized List<AsObject> changes() {
		List<AsObject> ret = new ArrayList<AsObject>(unsent);
		unsentPending = new ArrayList<AsObject>(unsent);
		UserProfileBase owner = DorraNo.instance().getOwnerUser();
		pending = new HashMap<String, Map<String, String>>();
		if (owner == null) {
			return ret;
		}
		diff(PROFILE, Reflection.tinyClassName(owner), Collections.singletonList(owner), ret);
		for (ItemsCollection c : owner.collections()) {
			diff(c.itemType, c.itemType, c.getSource(), ret);
		}
		return ret;
	}

	private static void diff(String key, String target, List<?> models, List<AsObject> ret) {
		Map<String, String> old = sent.get(key);
		if (old == null) {
			return; // not loaded yet
		}
		Map<String, String> now = snapshot(models);
		pending.put(key, now);
		compare(target, old, now, ret);
	}

	private static void compare(String target, Map<String, String> old, Map<String, String> now, List<AsObject> ret) {
		for (Map.Entry<String, String> e : now.entrySet()) {
			String before = old.get(e.getKey());
			if (!e.getValue().equals(before)) {
				ret.add(change(before == null ? "add" : "update", target, e.getKey(), new AsObject(e.getValue())));
			}
		}
		for (String uid : old.keySet()) {
			if (!now.containsKey(uid)) {
				ret.add(change("remove", target, uid, null));
			}
		}
	}

	private static AsObject change(String op, String target, String uid, AsObject data) {
		AsObject c = new AsObject();
		c.setProperty("op", op);
		c.setProperty("target", target);
		c.setProperty("uid", uid);
		c.setProperty("data", data);
		return c;
	}

	/** After an actions call: whether the server answered it, and whether every action passed. */
	public static synchronized void confirm(boolean answered, boolean allPassed) {
		if (pending != null && answered && (allPassed || enableQueuedContinueOnError)) {
			sent.putAll(pending);
			unsent.removeAll(unsentPending);
		}
		pending = null;
		unsentPending = null;
	}
}
