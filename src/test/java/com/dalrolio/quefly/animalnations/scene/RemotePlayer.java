package com.dalrolio.quefly.animalnations.scene;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A player other than the game's, for the jobs that need a friend: a registered account on the
 * harness's server stand-in, played through the server's REST and engine calls with a session of
 * its own. Also the few waits and view reads those tests share.
 */
public class RemotePlayer {
	public final String loginName;
	public final String uid;
	private final String gateway;
	private final String session;
	private int changes;

	public RemotePlayer(GameHarness game, String loginName) throws Exception {
		gateway = game.gateway() + "/";
		session = "test-" + loginName;
		this.loginName = loginName;
		uid = post("rest/user/account/createAccount", new JSONObject().put("loginName", loginName).put("password", "pw"))
				.getJSONObject("data").getString("userProfileUid");
	}

	/** Runs one engine action as this player (params as name, value pairs); returns its result. */
	public JSONObject act(String action, Object... params) throws Exception {
		JSONObject p = new JSONObject();
		for (int i = 0; i < params.length; i += 2) {
			p.put((String) params[i], params[i + 1]);
		}
		return actions(new JSONArray(), action, p);
	}

	private JSONObject actions(JSONArray changes, String action, JSONObject params) throws Exception {
		JSONObject call = new JSONObject().put("session", session).put("changes", changes)
				.put("actions", new JSONArray().put(new JSONObject().put("name", action).put("params", params)));
		return post("engine/actions", call).getJSONArray("results").getJSONObject(0);
	}

	/** Sends changes of this player's own profile and items, as its client does with an action. */
	public void change(JSONArray changes) throws Exception {
		actions(changes, "TimeTickAction", new JSONObject());
	}

	/** This player's items of that type, as the server keeps them. */
	public JSONArray items(String itemType) throws Exception {
		return post("engine/items", new JSONObject().put("session", session).put("uid", uid).put("itemType", itemType))
				.getJSONObject("data").getJSONArray("items");
	}

	/** Both become friends: this player asks, the other accepts. */
	public void befriend(RemotePlayer other) throws Exception {
		act("SendAddFriendRequestAction", "strangerUid", other.uid);
		other.act("SendAddFriendResponseAction", "requesterUid", uid, "isAccept", true);
	}

	/** A finished building of that spec at the given place, as the client sends a purchase; its uid. */
	public String build(String specId, int centerX, int centerY) throws Exception {
		String itemUid = loginName + "-item" + (++changes);
		JSONObject data = new JSONObject().put("itemId", specId).put("centerX", centerX).put("centerY", centerY)
				.put("curItemState", 1);
		actions(new JSONArray().put(new JSONObject().put("op", "add").put("target", "NormalItem").put("uid", itemUid)
				.put("data", data)), "BuyItemAction", new JSONObject().put("itemUid", itemUid));
		return itemUid;
	}

	/** The game logs in as this player at its next launch, as after a login on this device. */
	public void saveOnDevice() {
		RuntimeEnvironment.getApplication().getSharedPreferences(Util.DB_PLAYER_ACCOUNT, Context.MODE_PRIVATE).edit()
				.putString(Util.ACCOUNT_LOGIN_NAME, loginName).putString(Util.ACCOUNT_PASSWORD, "pw")
				.putString(Util.ACCOUNT_IS_GUEST, Util.ACCOUNT_IS_GUEST_FALSE).commit();
	}

	private JSONObject post(String command, JSONObject body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(gateway + command).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("X-Session", session);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(buf);
		}
		return new JSONObject(buf.toString("UTF-8"));
	}

	/** Runs the game until the condition holds; fails after 20 s. */
	public static void until(GameHarness game, BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			game.run(50);
		}
	}

	/** Taps the building of that uid on the current stage, where the player sees it. */
	public static void tap(GameHarness game, String itemUid) throws Exception {
		until(game, () -> HomeStageGLView.getInstance().isShowing() && HomeStageGLView.getInstance().getHeight() > 0);
		HomeStageGLView stage = HomeStageGLView.getInstance();
		Viewport viewport = stage.getViewport();
		for (int y = 0; y < stage.getHeight(); y += 8) {
			for (int x = 0; x < stage.getWidth(); x += 8) {
				SandTableSprite s = Map.getInstance().getSpriteAtCanvasXY(viewport.screenX2canvasX(x), viewport.screenY2canvasY(y));
				if (s instanceof AbstractItemHelper && ((AbstractItemHelper) s).getOwnerItem().getUid().equals(itemUid)) {
					long now = SystemClock.uptimeMillis();
					stage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
					stage.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
					game.run(100);
					return;
				}
			}
		}
		throw new AssertionError(itemUid + " is not on the stage");
	}

	/** The rows of the list on screen whose rows stand for objects of that type. */
	public static List<View> rows(View view, Class<?> type) {
		if (view instanceof ListView && view.isShown() && ((ListView) view).getChildCount() > 0
				&& type.isInstance(((ListView) view).getChildAt(0).getTag())) {
			List<View> rows = new ArrayList<View>();
			for (int i = 0; i < ((ListView) view).getChildCount(); i++) {
				rows.add(((ListView) view).getChildAt(i));
			}
			return rows;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			List<View> rows = rows(((ViewGroup) view).getChildAt(i), type);
			if (!rows.isEmpty()) {
				return rows;
			}
		}
		return new ArrayList<View>();
	}

	/** Every text shown in the view and its visible children, joined by "|". */
	public static String texts(View view) {
		StringBuilder s = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			s.append(((TextView) view).getText()).append('|');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			s.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return s.toString();
	}
}
