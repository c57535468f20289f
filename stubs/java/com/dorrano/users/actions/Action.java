// Small stand-in for the game maker's engine class of this name: a named game action with its
// params, sent to the server through ActionManager's queue. The listeners are read when the reply
// comes.
package com.dorrano.users.actions;

import com.dorrano.event.EventDispatcher;
import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;

public class Action extends EventDispatcher {
	protected IEventListener _onSuccess;
	protected IEventListener _onFail;
	protected AsObject params;
	private final String name;

	/** Named by its class, for subclasses. */
	public Action(AsObject params, IEventListener onSuccess, IEventListener onFail) {
		this(null, params, onSuccess, onFail);
	}

	public Action(String name, AsObject params, IEventListener onSuccess, IEventListener onFail) {
		this.name = name;
		this.params = params == null ? new AsObject() : params;
		_onSuccess = onSuccess;
		_onFail = onFail;
	}

	public String getName() {
		return name != null ? name : getClass().getSimpleName();
	}

	public void execute() {
		ActionManager.add(this);
	}

	/** Hands the answer to _onSuccess or _onFail, on the main thread. */
	void answer(ActionEvent evt) {
		dispatchEvent(evt);
		call(ActionEvent.ACTION_SUCCESS.equals(evt.getType()) ? _onSuccess : _onFail, evt);
	}

	AsObject toObject() {
		AsObject a = new AsObject();
		a.setProperty("name", getName());
		a.setProperty("params", params);
		return a;
	}
}
