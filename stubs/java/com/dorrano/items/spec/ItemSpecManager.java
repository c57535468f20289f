// Small stand-in for the game maker's engine class of this name: the spec catalogue, read from
// JSON files {"items":[ITEM..],"groups":[{"id":..,"items":[..],"groups":[..]}]} where
// ITEM = {"class":"NormalItemSpec","id":"NIS1",<property>:value..}.
package com.dorrano.items.spec;

import android.content.Context;

import com.dorrano.core.Reflection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemSpecManager {
	/** Folder of the catalogue files in the assets. */
	public static final String ASSETS_FOLDER = "itemspec";
	private static final ItemSpecManager INSTANCE = new ItemSpecManager();
	private final Map<String, ItemSpec> items = new HashMap<String, ItemSpec>();
	private final Map<String, ItemGroup> groups = new HashMap<String, ItemGroup>();

	public static ItemSpecManager instance() {
		return INSTANCE;
	}

	public static ItemSpecManager getInstance() {
		return INSTANCE;
	}

	public synchronized ItemSpec getItem(String id) {
		return items.get(id);
	}

	/** The group of that id, at any depth of the catalogue. */
	public synchronized ItemGroup getGroup(String id, boolean anyDepth) {
		return groups.get(id);
	}

	/** Every spec under the group at any depth, as a new list. */
	public synchronized List<ItemBase> getItemsInGroup(String id) {
		List<ItemBase> ret = new ArrayList<ItemBase>();
		ItemGroup g = groups.get(id);
		if (g != null) {
			addSpecs(g, ret);
		}
		return ret;
	}

	private static void addSpecs(ItemGroup g, List<ItemBase> to) {
		for (ItemBase b : g.children) {
			if (b instanceof ItemGroup) {
				addSpecs((ItemGroup) b, to);
			} else {
				to.add(b);
			}
		}
	}

	public synchronized void clear() {
		items.clear();
		groups.clear();
	}

	/** Reads every file of assets/itemspec, in name order. */
	public void loadAssets(Context context) throws IOException {
		String[] names = context.getAssets().list(ASSETS_FOLDER);
		if (names == null || names.length == 0) {
			throw new IOException("no files in assets/" + ASSETS_FOLDER);
		}
		Arrays.sort(names);
		for (String n : names) {
			InputStream in = context.getAssets().open(ASSETS_FOLDER + "/" + n);
			try {
				load(in);
			} finally {
				in.close();
			}
		}
	}

	/** Reads one catalogue file. */
	public synchronized void load(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		try {
			readGroup(new JSONObject(buf.toString("UTF-8")), null);
		} catch (JSONException e) {
			throw new IOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	private void readGroup(JSONObject o, ItemGroup group) throws JSONException, ReflectiveOperationException {
		JSONArray list = o.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			ItemSpec spec = readSpec(list.getJSONObject(i));
			items.put(spec.getId(), spec);
			if (group != null) {
				group.children.add(spec);
			}
		}
		list = o.optJSONArray("groups");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject go = list.getJSONObject(i);
			ItemGroup g = groups.get(go.getString("id"));
			if (g == null) {
				g = new ItemGroup();
				g.setId(go.getString("id"));
				groups.put(g.getId(), g);
				if (group != null) {
					group.children.add(g);
				}
			}
			readGroup(go, g);
		}
	}

	private static ItemSpec readSpec(JSONObject o) throws JSONException, ReflectiveOperationException {
		String cls = o.getString("class");
		ItemSpec spec = (ItemSpec) Class.forName(cls.indexOf('.') < 0 ? "model.item.itemspec." + cls : cls)
				.getConstructor().newInstance();
		for (Iterator<String> i = o.keys(); i.hasNext();) {
			String k = i.next();
			if (!"class".equals(k)) {
				Reflection.setProperty(spec, k, AsObject.fromJSON(o.get(k)));
			}
		}
		return spec;
	}
}
