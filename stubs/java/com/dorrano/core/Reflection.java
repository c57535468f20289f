// Small stand-in for the game maker's engine class of this name: class names and bean properties.
package com.dorrano.core;

import com.dorrano.items.spec.AsObject;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Reflection {
	public static String tinyClassName(Object o) {
		return o.getClass().getSimpleName();
	}

	/**
	 * Calls bean.setKey(value) (first letter upper-cased), converting the JSON value to the
	 * setter's parameter type. Keys without a setter are ignored.
	 */
	public static void setProperty(Object bean, String key, Object value) {
		if (key.length() == 0) {
			return;
		}
		String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
				Class<?> t = m.getParameterTypes()[0];
				if (value == null && t.isPrimitive()) {
					return;
				}
				try {
					m.invoke(bean, convert(value, t));
				} catch (Exception e) {
					throw new IllegalArgumentException(key + "=" + value + " on " + tinyClassName(bean), e);
				}
				return;
			}
		}
	}

	/** Every getX()/isX() with a matching setX(..) becomes property x; arrays become lists. */
	public static AsObject toObject(Object bean) {
		AsObject o = new AsObject();
		Method[] all = bean.getClass().getMethods();
		Set<String> setters = new HashSet<String>();
		for (Method m : all) {
			if (m.getName().startsWith("set") && m.getParameterTypes().length == 1) {
				setters.add(m.getName().substring(3));
			}
		}
		for (Method m : all) {
			String n = m.getName();
			int p = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
			if (p == 0 || m.getParameterTypes().length != 0 || !setters.contains(n.substring(p)) || n.length() == p) {
				continue;
			}
			try {
				o.setProperty(Character.toLowerCase(n.charAt(p)) + n.substring(p + 1), toList(m.invoke(bean)));
			} catch (Exception e) {
				throw new IllegalStateException(n, e);
			}
		}
		return o;
	}

	private static Object toList(Object v) {
		if (v == null || !v.getClass().isArray()) {
			return v;
		}
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < Array.getLength(v); i++) {
			l.add(toList(Array.get(v, i)));
		}
		return l;
	}

	private static Object convert(Object v, Class<?> t) {
		if (v == null) {
			return null;
		}
		if (t.isArray() && v instanceof List) {
			List<?> l = (List<?>) v;
			Object a = Array.newInstance(t.getComponentType(), l.size());
			for (int i = 0; i < l.size(); i++) {
				Object e = convert(l.get(i), t.getComponentType());
				if (e != null) {
					Array.set(a, i, e);
				}
			}
			return a;
		}
		if (t == Object.class && v instanceof List) {
			return convert(v, Object[].class);
		}
		if (t == List.class || t == ArrayList.class) {
			return new ArrayList<Object>((List<?>) v);
		}
		if (t == String.class) {
			return v.toString();
		}
		boolean num = v instanceof Number;
		String s = v.toString();
		if (t == int.class || t == Integer.class) {
			return num ? ((Number) v).intValue() : Integer.valueOf(s);
		}
		if (t == short.class || t == Short.class) {
			return num ? ((Number) v).shortValue() : Short.valueOf(s);
		}
		if (t == byte.class || t == Byte.class) {
			return num ? ((Number) v).byteValue() : Byte.valueOf(s);
		}
		if (t == long.class || t == Long.class) {
			return num ? ((Number) v).longValue() : Long.valueOf(s);
		}
		if (t == float.class || t == Float.class) {
			return num ? ((Number) v).floatValue() : Float.valueOf(s);
		}
		if (t == double.class || t == Double.class) {
			return num ? ((Number) v).doubleValue() : Double.valueOf(s);
		}
		if (t == boolean.class || t == Boolean.class) {
			return v instanceof Boolean ? v : Boolean.valueOf(s);
		}
		return v;
	}
}
