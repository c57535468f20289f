// Small stand-in for the game maker's engine class of this name: the engine itself. init loads
// the spec catalogue from the assets, then fires RESOURCE_LOADED, or RESOURCE_LOAD_ERROR.
package com.dorrano.core;

import android.content.Context;

import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.EventDispatcher;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.resource.ResourceManager;
import com.dorrano.users.UserProfileBase;
import com.dorrano.users.actions.ActionManager;
import com.dorrano.users.auditchanges.AuditChangeManager;

import java.util.UUID;

public class DorraNo extends EventDispatcher {
	/** Starts a session at init, before any login. */
	public static boolean autoLogin = false;
	/** Loads every collection of a profile once the profile is loaded. */
	public static boolean autoLoadItems = false;
	/** Sends the session with every call. */
	public static boolean sessionEnabled = true;
	private static final DorraNo INSTANCE = new DorraNo();

	private Context context;
	private UserProfileBase ownerUser;
	private String session;

	public static DorraNo instance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		if (autoLogin) {
			generateSeesion();
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					ResourceManager.instance().load();
					dispatchOnMain(new DorraNoEvent(DorraNoEvent.RESOURCE_LOADED, null));
				} catch (Exception e) {
					dispatchOnMain(new DorraNoEvent(DorraNoEvent.RESOURCE_LOAD_ERROR, e.toString()));
				}
			}
		}, "DorraNo.init").start();
	}

	public void deinit() {
		ActionManager.clear();
		ItemSpecManager.instance().clear();
		setOwnerUser(null);
		session = null;
	}

	public Context getContext() {
		return context;
	}

	/** The player's own profile: its changes go to the server with the next action. */
	public void setOwnerUser(UserProfileBase user) {
		ownerUser = user;
		AuditChangeManager.reset();
	}

	public UserProfileBase getOwnerUser() {
		return ownerUser;
	}

	/**
	 * Starts a new session; the server binds it to the account at the next login. The actions of
	 * the session before do not go out under it.
	 */
	public void generateSeesion() {
		ActionManager.clear();
		session = "s" + UUID.randomUUID().toString().replace("-", "");
	}

	public String getSession() {
		return sessionEnabled ? session : null;
	}
}
