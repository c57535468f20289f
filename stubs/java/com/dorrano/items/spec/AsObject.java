// Small stand-in for the game maker's engine class of this name: a JSON object (over org.json)
// holding request params and replies. Values are String, Integer, Long, Double, Boolean, List and
// nested AsObject.
package com.dorrano.items.spec;

import com.dorrano.core.ModelBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsObject {
	public Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public AsObject() {
	}

	/** Parses JSON text, leniently as org.json does: {taskItemUid:abc} is read too. */
	public AsObject(String json) {
		try {
			properties = ((AsObject) fromJSON(new JSONObject(json))).properties;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public Object toJSON() {
		return toJSON(this);
	}

	public String toJSONString() {
		return toJSON().toString();
	}

	@Override
	public String toString() {
		return toJSONString();
	}

	/** org.json value to AsObject, List or a plain value; JSON null becomes null. */
	public static Object fromJSON(Object v) {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			AsObject a = new AsObject();
			for (Iterator<String> i = o.keys(); i.hasNext();) {
				String k = i.next();
				a.properties.put(k, fromJSON(o.opt(k)));
			}
			return a;
		}
		if (v instanceof JSONArray) {
			JSONArray arr = (JSONArray) v;
			List<Object> l = new ArrayList<Object>(arr.length());
			for (int i = 0; i < arr.length(); i++) {
				l.add(fromJSON(arr.opt(i)));
			}
			return l;
		}
		return v == JSONObject.NULL ? null : v;
	}

	/** The reverse of fromJSON; arrays, lists and models become JSON too. */
	public static Object toJSON(Object v) {
		try {
			if (v == null) {
				return JSONObject.NULL;
			}
			if (v instanceof ModelBase) {
				v = ((ModelBase) v).toObject();
			}
			if (v instanceof AsObject) {
				JSONObject o = new JSONObject();
				for (Map.Entry<String, Object> e : ((AsObject) v).properties.entrySet()) {
					o.put(e.getKey(), toJSON(e.getValue()));
				}
				return o;
			}
			if (v instanceof Iterable || v.getClass().isArray()) {
				JSONArray arr = new JSONArray();
				if (v instanceof Iterable) {
					for (Object e : (Iterable<?>) v) {
						arr.put(toJSON(e));
					}
				} else {
					for (int i = 0; i < Array.getLength(v); i++) {
						arr.put(toJSON(Array.get(v, i)));
					}
				}
				return arr;
			}
			return v instanceof Number || v instanceof Boolean || v instanceof String ? v : v.toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
