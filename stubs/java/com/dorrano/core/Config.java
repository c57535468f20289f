// Small stand-in for the game maker's engine class of this name: the engine's string settings
// ("gateway", "sig_user", "lang", "localGDP").
package com.dorrano.core;

import java.util.HashMap;
import java.util.Map;

public class Config {
	private static final Map<String, String> VALUES = new HashMap<String, String>();

	public static synchronized void setConfig(String key, String value) {
		VALUES.put(key, value);
	}

	public static synchronized String getConfig(String key) {
		return VALUES.get(key);
	}
}
