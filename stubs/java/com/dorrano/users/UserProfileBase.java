// Small stand-in for the game maker's engine: the base of a player profile (invented name), loaded
// from the server together with the item collections it registers.
package com.dorrano.users;

import com.dorrano.core.DorraNo;
import com.dorrano.core.ModelBase;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.EventDispatcher;
import com.dorrano.event.IEventListener;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.auditchanges.AuditChangeManager;

import java.util.ArrayList;
import java.util.List;

public class UserProfileBase extends ModelBase {
	private final List<ItemsCollection> collections = new ArrayList<ItemsCollection>();

	protected ItemsCollection addCollection(String itemType) {
		ItemsCollection c = new ItemsCollection(this, itemType);
		collections.add(c);
		return c;
	}

	public List<ItemsCollection> collections() {
		return collections;
	}

	/**
	 * Fetches this profile (by uid) from the server, then fires PROFILE_LOADED on it, or
	 * PROFILE_LOAD_ERROR as a TaskEvent whose target is the failed Remoting.
	 */
	public void load(final IEventListener ok, final IEventListener fail) {
		AsObject p = new AsObject();
		p.setProperty("uid", uid);
		Remoting.engine("profile", p).execute(new Remoting.Reply() {
			public void reply(Remoting r, TaskEvent evt) {
				DorraNoEvent e;
				if (TaskEvent.TASK_COMPLETE.equals(evt.getType())) {
					parseFromObject((AsObject) evt.getData(), null);
					if (DorraNo.instance().getOwnerUser() == UserProfileBase.this) {
						AuditChangeManager.sent(UserProfileBase.this);
					}
					e = new DorraNoEvent(DorraNoEvent.PROFILE_LOADED, evt.getData());
					dispatchEvent(e);
					EventDispatcher.call(ok, e);
					if (DorraNo.autoLoadItems) {
						for (ItemsCollection c : collections) {
							c.load(null, null);
						}
					}
				} else {
					e = new TaskEvent(DorraNoEvent.PROFILE_LOAD_ERROR, evt.getData(), r, evt.message);
					dispatchEvent(e);
					EventDispatcher.call(fail, e);
				}
			}
		});
	}
}
