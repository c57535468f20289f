/*
 * Builds and finishes a sawmill in one session, then closes the game and acts as a second device
 * against the game server over HTTP. That device creates a guest account, trades friend requests
 * with the player and asks to cooperate at the sawmill. On relaunch the declined-request tip must
 * show in a popup before the cooperation dialog appears, and accepting must bind the sawmill to
 * the player. action wraps one named engine action in the body that call posts to engine/actions,
 * and call returns the reply's data only after checking its code is 200. The player's uid, login
 * name and device id are read while the game still runs, before game.close(), because the server
 * calls need them.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dorrano.analytic.CloudAnalytic;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.item.NormalItem;

/** Job 19: the tips waiting on entering home, a friend's cooperation request answered there. */
@RunWith(RobolectricTestRunner.class)
public class CooperationTipTest {
	/**
	 * Declared before player because field initializers run in order, and Player keeps this rule
	 * instance.
	 */
	@Rule
	public GameHarness game = new GameHarness();
	private final Player player = new Player(game);

	/** A call to the game server as another device would make it: the reply's data. */
	private static JSONObject call(String session, String command, JSONObject params) throws Exception {
		// The X-Session header carries the session string, so "s-me" and "s-friend" act as two
		// separate clients of the same gateway.
		HttpURLConnection c = (HttpURLConnection) new URL(Config.getXcGateway() + "/" + command).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("X-Session", session);
		// Closing the output stream ends the request body before the reply is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write(params.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		// HttpURLConnection throws from getInputStream on an error status, so an HTTP failure
		// stops the test here before any JSON is parsed.
		try (InputStream in = c.getInputStream()) {
			in.transferTo(reply);
		}
		JSONObject r = new JSONObject(reply.toString("UTF-8"));
		// When the reply carries a results array, only its first entry is kept; action always
		// sends exactly one action, so that entry is its result.
		if (r.has("results")) {
			r = r.getJSONArray("results").getJSONObject(0);
		}
		// The whole reply is the failure message, so a refused call shows the server's answer.
		assertEquals(r.toString(), 200, r.getInt("code"));
		return r.getJSONObject("data");
	}

	/**
	 * Besides the session, the body carries an empty sig_user, an empty changes array and a single
	 * action with its params.
	 */
	private static JSONObject action(String session, String name, JSONObject params) throws Exception {
		JSONObject body = new JSONObject().put("session", session).put("sig_user", "").put("changes", new JSONArray())
				.put("actions", new JSONArray().put(new JSONObject().put("name", name).put("params", params)));
		return call(session, "engine/actions", body);
	}

	@Test
	public void tipsShowOneAtATimeOnEnteringHomeAndACooperationIsAccepted() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		// a sawmill, built
		player.buy(0, R.id.shop_list_building, "P1");
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_cancelBuilding);
		NormalItem sawmill = Player.owned("P1").get(0);
		// Moving the build start 10 s back lets the next frames' tick treat the build time as
		// over, so the sawmill must reach state 1 without real waiting.
		sawmill.setBuildTimestamp(sawmill.getBuildTimestamp() - 10000);
		game.run(200);
		assertEquals(1, sawmill.getCurItemState());
		// The server must hold the sawmill before the cooperation request names its uid.
		player.settle();
		String me = UserProfileHelper.getPlayer().getUid();
		String myName = Util.readLocalUserAccount()[0];
		String device = CloudAnalytic.instance().getUid();
		game.close();

		// meanwhile a new player declines this one's friend request, then asks to be friends and
		// to cooperate at the sawmill
		String friend = call("s-friend", "rest/user/account/createGuestAccount", new JSONObject()).getString("userProfileUid");
		// Logging in with the local account name, an empty password and this device's id makes
		// "s-me" act as the player while the game is closed.
		call("s-me", "rest/user/account/login", new JSONObject().put("loginName", myName).put("password", "")
				.put("deviceId", device).put("isAutoLogin", true));
		// The order matters: the player's request is declined first, which leaves the tip asserted
		// later, and then the guest asks and the player accepts, so the two are friends before the
		// cooperation request.
		action("s-me", "SendAddFriendRequestAction", new JSONObject().put("strangerUid", friend));
		action("s-friend", "SendAddFriendResponseAction", new JSONObject().put("requesterUid", me).put("isAccept", false));
		action("s-friend", "SendAddFriendRequestAction", new JSONObject().put("strangerUid", me));
		action("s-me", "SendAddFriendResponseAction", new JSONObject().put("requesterUid", friend).put("isAccept", true));
		assertTrue(action("s-friend", "SendCooperationRequestAction", new JSONObject().put("friendUid", me)
				.put("cooperationItemUid", sawmill.getUid()).put("optionalIndex", 0)).getBoolean("result"));

		// the tips come one at a time: the declined request first, then the cooperation request
		game.launch();
		game.runUntil(HomeScene.class);
		// Half a second of frames gives the tips time to arrive after the home scene is reached.
		game.run(500);
		assertTrue(player.popupText(), player.popupText().contains("guest2 declined your friend request."));
		// While the decline popup shows, no dialog may be showing, which is the one-at-a-time
		// rule.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		player.dismissPopup();
		Dialog request = ShadowDialog.getLatestDialog();
		assertTrue(request.isShowing());
		assertTrue(Player.text(request.getWindow().getDecorView()).contains("asks you to cooperate on Sawmill."));
		player.answerDialog(R.id.common_dialog_button_ok);
		// Sends the accept to the server before the sawmill is read again.
		player.settle();
		assertFalse(request.isShowing());
		sawmill = Player.owned("P1").get(0); // loaded anew
		assertEquals(me, sawmill.getCooperationUid());
		// Option 0 of the request is expected to give an all-load of 120.
		assertEquals(120, sawmill.getCooperationAllLoad());
		// the server runs the cooperation, so the sawmill takes no other request
		assertFalse(action("s-friend", "SendCooperationRequestAction", new JSONObject().put("friendUid", me)
				.put("cooperationItemUid", sawmill.getUid()).put("optionalIndex", 0)).getBoolean("result"));
	}
}
