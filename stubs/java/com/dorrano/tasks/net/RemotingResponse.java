// Small stand-in for the game maker's engine: the reply of a Remoting call (invented name),
// {"code":200,"data":{..}} or {"code":n,"data":{"ERROR_CODE":..,"ERROR_CONTENT":[..]}}.
package com.dorrano.tasks.net;

import com.dorrano.items.spec.AsObject;

public class RemotingResponse {
	private final AsObject content;

	RemotingResponse(AsObject content) {
		this.content = content;
	}

	public int getCode() {
		Object code = content.getProperty("code");
		return code instanceof Number ? ((Number) code).intValue() : -1;
	}

	public Object getData() {
		return content.getProperty("data");
	}

	public AsObject getContentAsObject() {
		return content;
	}
}
