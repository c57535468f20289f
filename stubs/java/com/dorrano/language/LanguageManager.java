// Small stand-in for the game maker's engine class of this name: texts of one language, filled by
// the language service (ServiceManager); until then every text is null.
package com.dorrano.language;

import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.services.ServiceManager;

import java.util.List;
import java.util.Map;

public class LanguageManager {
	private static final LanguageManager INSTANCE = new LanguageManager();
	private String language;
	private volatile Map<String, Object> texts;

	public static LanguageManager instance() {
		return INSTANCE;
	}

	/** The text of key with each {n} replaced by item n, or null when it has none. */
	public static String getText(String key, List<String> replacement) {
		Map<String, Object> t = INSTANCE.texts;
		Object text = t == null ? null : t.get(key);
		if (text == null) {
			return null;
		}
		String s = text.toString();
		for (int j = 0; replacement != null && j < replacement.size(); j++) {
			s = s.replace("{" + j + "}", replacement.get(j));
		}
		return s;
	}

	/** Drops the texts held and has the services fetch those of lang. */
	public void loadLanguage(String lang) {
		language = lang;
		texts = null;
		ServiceManager.instance().execute();
	}

	public String getLanguage() {
		return language;
	}

	public void setTexts(AsObject data) {
		texts = data.properties;
	}
}
