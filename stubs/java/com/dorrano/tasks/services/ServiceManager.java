// Small stand-in for the game maker's engine class of this name: fetches its services one after
// another, hands their data on, then fires SERVICE_STATUS_READY and TASK_COMPLETE.
package com.dorrano.tasks.services;

import com.dorrano.core.Config;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.language.LanguageManager;
import com.dorrano.tasks.base.Task;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

import java.util.ArrayList;
import java.util.List;

public class ServiceManager extends Task {
	private static final ServiceManager INSTANCE = new ServiceManager();
	private final List<Service> services = new ArrayList<Service>();

	public static ServiceManager instance() {
		return INSTANCE;
	}

	public synchronized void addService(Service s) {
		for (Service old : services) {
			if (old.name.equals(s.name)) {
				return;
			}
		}
		services.add(s);
	}

	public void execute() {
		fetch(0);
	}

	private synchronized void fetch(final int i) {
		if (i == services.size()) {
			dispatchOnMain(new DorraNoEvent(DorraNoEvent.SERVICE_STATUS_READY, null));
			finish(true, null, null);
			return;
		}
		final Service s = services.get(i);
		AsObject p = new AsObject();
		p.setProperty("lang", LanguageManager.instance().getLanguage());
		new Remoting(s.name, p, s.method, Config.getConfig("gateway")).execute(new Remoting.Reply() {
			public void reply(Remoting r, TaskEvent evt) {
				if (!TaskEvent.TASK_COMPLETE.equals(evt.getType())) {
					finish(false, evt.getData(), s.name + ": " + evt.message);
					return;
				}
				if (Service.LANGUAGE.equals(s.name)) {
					LanguageManager.instance().setTexts((AsObject) evt.getData());
				}
				fetch(i + 1);
			}
		});
	}
}
