// Small stand-in for the game maker's engine class of this name: a profile's owned items of one
// type (model.item.<itemType>), loaded from the server.
package com.dorrano.items.owned;

import com.dorrano.core.DorraNo;
import com.dorrano.core.ModelBase;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.event.EventDispatcher;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.users.auditchanges.AuditChangeManager;

import java.util.ArrayList;
import java.util.List;

public class ItemsCollection extends EventDispatcher {
	public final String itemType;
	private final ModelBase owner;
	private final List<OwnedItem> source = new ArrayList<OwnedItem>();

	public ItemsCollection(ModelBase owner, String itemType) {
		this.owner = owner;
		this.itemType = itemType;
	}

	public void addItem(OwnedItem item) {
		if (!source.contains(item)) {
			source.add(item);
		}
	}

	public void removeItem(OwnedItem item) {
		source.remove(item);
	}

	public OwnedItem getItemByUID(String uid) {
		for (OwnedItem i : source) {
			if (uid != null && uid.equals(i.getUid())) {
				return i;
			}
		}
		return null;
	}

	public List getSource() {
		return source;
	}

	/** Lets the loaded items go on this device only: the server keeps them, load() brings them back. */
	public void clear() {
		if (DorraNo.instance().getOwnerUser() == owner) {
			AuditChangeManager.released(this);
		}
		source.clear();
	}

	/** Replaces the items with the owner's items on the server, then calls ok or fail. */
	public void load(final IEventListener ok, final IEventListener fail) {
		AsObject p = new AsObject();
		p.setProperty("uid", owner.getUid());
		p.setProperty("itemType", itemType);
		Remoting.engine("items", p).execute(new Remoting.Reply() {
			public void reply(Remoting r, TaskEvent evt) {
				if (!TaskEvent.TASK_COMPLETE.equals(evt.getType())) {
					call(fail, evt);
					return;
				}
				source.clear();
				for (Object o : (List<?>) ((AsObject) evt.getData()).getProperty("items")) {
					AsObject a = (AsObject) o;
					OwnedItem item = ModelBaseManager.instance().createModelItem(itemType, (String) a.getProperty("itemId"), false);
					if (item != null) {
						item.parseFromObject(a, null);
						source.add(item);
					}
				}
				if (DorraNo.instance().getOwnerUser() == owner) {
					AuditChangeManager.sent(ItemsCollection.this);
				}
				call(ok, evt);
			}
		});
	}
}
