// Small stand-in for the game maker's engine class of this name: (re)loads the engine's resources,
// the spec catalogue in assets/itemspec.
package com.dorrano.resource;

import com.dorrano.core.DorraNo;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.tasks.base.Task;

public class ResourceManager extends Task {
	private static final ResourceManager INSTANCE = new ResourceManager();

	public static ResourceManager instance() {
		return INSTANCE;
	}

	public synchronized void load() throws Exception {
		if (DorraNo.instance().getContext() == null) {
			throw new IllegalStateException("DorraNo.init has not run");
		}
		synchronized (ItemSpecManager.instance()) {
			ItemSpecManager.instance().clear();
			ItemSpecManager.instance().loadAssets(DorraNo.instance().getContext());
		}
	}

	public void execute() {
		new Thread(new Runnable() {
			public void run() {
				try {
					load();
					finish(true, null, null);
				} catch (Exception e) {
					finish(false, null, e.toString());
				}
			}
		}, "ResourceManager").start();
	}
}
