// Small stand-in for the game maker's engine class of this name: the server's answer to one
// action, handed to its _onSuccess or _onFail.
package com.dorrano.users.actions;

import com.dorrano.event.DorraNoEvent;

public class ActionEvent extends DorraNoEvent {
	public static final String ACTION_SUCCESS = "actionSuccess";
	public static final String ACTION_FAIL = "actionFail";

	private final int code;
	private final String message;

	public ActionEvent(String type, int code, Object data, String message, Action target) {
		super(type, data, target);
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
