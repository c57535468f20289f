/*
 * Runs a GameServer on a free port with the assets in src/main/assets for each test, and drives it
 * over HTTP with JSON bodies, using the X-Session header to tell clients apart. The first test
 * makes a guest and a named account, then checks a friend request and acceptance, mail delivery
 * and reading, and a cooperation on a workshop, ending with the guest's earned asset. The second
 * test sends three encoded receipts to BuyMagicbeansAction and expects only the valid one to be
 * confirmed and paid in beans.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.quefly.animalnations.util.EncryptUtil;
import com.dorrano.items.spec.ItemSpecManager;

import model.item.itemspec.ChargeItemSpec;
import model.item.itemspec.NormalItemSpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** Two players made through the REST calls meet through the server; purchase receipts are checked. */
public class GameServerTest {
	/**
	 * Static, but replaced before each test and stopped after it.
	 */
	private static GameServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the server take any free port, which is read back through server.port().
		server = GameServer.start(0, new File("src/main/assets"));
	}

	@After
	public void stop() {
		server.stop();
	}

	private static JSONObject post(String session, String command, JSONObject body) throws Exception {
		URL url = new URL("http://127.0.0.1:" + server.port() + "/animalnations/back/" + command);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setDoOutput(true);
		// Each distinct session string (sA, sB, sC) acts as a separate client.
		c.setRequestProperty("X-Session", session);
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// HttpURLConnection throws here on an HTTP error status, so a failing call fails the test.
		InputStream in = c.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Reads byte by byte until -1, then decodes the whole body as UTF-8.
		for (int b; (b = in.read()) >= 0;) {
			buf.write(b);
		}
		return new JSONObject(buf.toString("UTF-8"));
	}

	/** Runs one action with no changes and returns its result. */
	private static JSONObject act(String session, String name, JSONObject params) throws Exception {
		JSONObject action = new JSONObject().put("name", name).put("params", params);
		JSONObject body = new JSONObject().put("actions", new JSONArray().put(action));
		// The body carries one action and no changes, so its result is the first entry of results.
		return post(session, "engine/actions", body).getJSONArray("results").getJSONObject(0);
	}

	/** The first building spec of the catalogue with this function type. */
	private static String specOfType(int functionType) throws Exception {
		// listFiles gives no fixed order, so if several files hold buildings of this type the one
		// found can vary.
		for (File f : new File("src/main/assets/itemspec").listFiles()) {
			String found = find(new JSONObject(new String(Files.readAllBytes(f.toPath()), "UTF-8")), functionType);
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no building of type " + functionType);
	}

	/**
	 * Depth first: the items of a group are searched before its sub-groups, in array order.
	 */
	private static String find(JSONObject group, int functionType) {
		JSONArray items = group.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			// With the default of -1, items that have no functionType never match a type of 0 or
			// more.
			if ("NormalItemSpec".equals(o.optString("class")) && o.optInt("functionType", -1) == functionType) {
				return o.optString("id");
			}
		}
		JSONArray groups = group.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			String found = find(groups.optJSONObject(i), functionType);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void twoAccountsBefriendMailAndCooperate() throws Exception {
		JSONObject guest = post("sA", "rest/user/account/createGuestAccount", new JSONObject()).getJSONObject("data");
		String a = guest.getString("userProfileUid");
		JSONObject login = new JSONObject().put("loginName", guest.get("loginName")).put("password", guest.get("password"))
				.put("deviceId", "dA").put("isAutoLogin", false);
		// Logging in with the guest's generated name and password must give back the same profile
		// uid.
		assertEquals(a, post("sA", "rest/user/account/login", login).getJSONObject("data").getString("userProfileUid"));
		JSONObject bob = new JSONObject().put("loginName", "bob").put("password", "secret").put("isSendMail", false);
		String b = post("sB", "rest/user/account/createAccount", bob).getJSONObject("data").getString("userProfileUid");
		// Creating the same login name again, from another session, is refused with code 101.
		assertEquals(101, post("sC", "rest/user/account/createAccount", bob).getInt("code"));

		// friends: a request, seen by bob among his list, accepted
		act("sA", "SendAddFriendRequestAction", new JSONObject().put("strangerUid", b));
		// Page 0 with room for 17, listing oneself and pending strangers; the test expects the
		// other player at index 1.
		JSONObject page = new JSONObject().put("includeRequestedStrangers", true).put("includeMySelf", true)
				.put("currentPageNumber", 0).put("pageSize", 17);
		JSONArray users = act("sB", "GetFriendInfoListAction", page).getJSONObject("data").getJSONArray("userInfoList");
		assertEquals(a, users.getJSONObject(1).getString("uid"));
		// relationState is 1 while the request is pending and 2 once it is accepted.
		assertEquals(1, users.getJSONObject(1).getInt("relationState"));
		act("sB", "SendAddFriendResponseAction", new JSONObject().put("requesterUid", a).put("isAccept", true));
		users = act("sA", "GetFriendInfoListAction", page).getJSONObject("data").getJSONArray("userInfoList");
		assertEquals(b, users.getJSONObject(1).getString("uid"));
		assertEquals(2, users.getJSONObject(1).getInt("relationState"));

		// mail: sent, counted unread, listed, read
		act("sA", "SendMailAction", new JSONObject().put("friendUid", b).put("mailContent", "hello"));
		// This call returns the pending tips: unread mail counts, cooperation requests and
		// finished cooperations.
		JSONObject tips = act("sB", "ReadAllRejectedResponseAction", new JSONObject()).getJSONObject("data");
		assertEquals(1, tips.getJSONArray("unreadMailNumList").getInt(0));
		JSONObject mail = act("sB", "GetMailListAction", new JSONObject().put("startTime", "0")).getJSONObject("data")
				.getJSONArray("mailList").getJSONObject(0);
		assertEquals("hello", mail.getString("mailContent"));
		assertEquals(a, mail.getString("mailSenderUid"));
		act("sB", "MakeReadMailAction", new JSONObject().put("mailUid", mail.getString("uid")));
		tips = act("sB", "ReadAllRejectedResponseAction", new JSONObject()).getJSONObject("data");
		assertEquals(0, tips.getJSONArray("unreadMailNumList").getInt(0));

		// cooperation: bob builds a workshop (sent as a change), the guest asks, bob accepts and finishes
		String workshop = specOfType(2);
		// The workshop is added as a client change with state 1 and bought in the same post, so
		// the server learns of the item and the purchase together.
		JSONObject change = new JSONObject().put("op", "add").put("target", "NormalItem").put("uid", "uWorkshop")
				.put("data", new JSONObject().put("itemId", workshop).put("curItemState", 1));
		JSONObject buy = new JSONObject().put("name", "BuyItemAction").put("params", new JSONObject().put("itemUid", "uWorkshop"));
		post("sB", "engine/actions", new JSONObject().put("changes", new JSONArray().put(change)).put("actions", new JSONArray().put(buy)));
		// what the guest earns: the spec's first earned asset, a profile property named after user.AssetType
		NormalItemSpec spec = (NormalItemSpec) ItemSpecManager.instance().getItem(workshop);
		// Indexed by the first earned asset id; if that id were 1, the property read would be
		// gold.
		String earned = new String[] { "magicBean", "gold", "wood", "rock", "wheat", "lumber", "stone", "cloth", "wool",
				"exp" }[spec.getFrdCooperatePEarnsItemIds()[0][0]];
		int before = post("sA", "engine/profile", new JSONObject().put("uid", a)).getJSONObject("data").getInt(earned);
		JSONObject ask = new JSONObject().put("friendUid", b).put("cooperationItemUid", "uWorkshop").put("optionalIndex", 0);
		assertTrue(act("sA", "SendCooperationRequestAction", ask).getJSONObject("data").getBoolean("result"));
		// A second identical request for the same item is refused.
		assertFalse(act("sA", "SendCooperationRequestAction", ask).getJSONObject("data").getBoolean("result"));
		JSONArray request = act("sB", "ReadAllRejectedResponseAction", new JSONObject()).getJSONObject("data")
				.getJSONArray("cooperationRequestList").getJSONArray(0);
		assertEquals("uWorkshop", request.getString(2));
		act("sB", "SendCooperationResponseAction", new JSONObject().put("cooperationRequestUid", request.getString(1)).put("isAccept", true));
		assertEquals(200, act("sB", "CooperationFinishAction", new JSONObject().put("itemUid", "uWorkshop")).getInt("code"));
		JSONArray finished = act("sA", "ReadAllRejectedResponseAction", new JSONObject()).getJSONObject("data")
				.getJSONArray("cooperationFinishedList");
		// In a finished entry, index 1 holds the building's spec id.
		assertEquals(workshop, finished.getJSONArray(0).getString(1));
		int after = post("sA", "engine/profile", new JSONObject().put("uid", a)).getJSONObject("data").getInt(earned);
		// The guest's asset must rise by exactly the spec's first earned amount.
		assertEquals(before + spec.getFrdCooperatePEarnsItemNums()[0][0], after);
	}

	private static JSONArray receipt(String text) throws Exception {
		JSONArray bytes = new JSONArray();
		// Each encoded byte goes into the JSON array as a signed number from -128 to 127.
		for (byte x : EncryptUtil.encode(text.getBytes("UTF-8"))) {
			bytes.put(x);
		}
		return bytes;
	}

	@Test
	public void forgedReceiptIsNotConfirmedAndGoodOneIs() throws Exception {
		JSONObject guest = post("sA", "rest/user/account/createGuestAccount", new JSONObject()).getJSONObject("data");
		String uid = guest.getString("userProfileUid");
		// The first child of the charge group is used as the bean pack.
		ChargeItemSpec spec = (ChargeItemSpec) ItemSpecManager.instance().getGroup("charge", true).getChildren().get(0);
		String charge = spec.getId();
		int beans = post("sA", "engine/profile", new JSONObject().put("uid", uid)).getJSONObject("data").getInt("magicBean");

		JSONArray forged = receipt(uid + "/n" + charge + "/n1/n0/norder1");
		// Flipping the lowest bit of byte 3 damages the first receipt, so the server must refuse
		// it.
		forged.put(3, forged.getInt(3) ^ 1);
		// The second receipt decodes but names an unknown spec; only the third is valid.
		JSONArray data = new JSONArray().put(forged).put(receipt(uid + "/nnoSuchSpec/n1/n0/norder2"))
				.put(receipt(uid + "/n" + charge + "/n1/n0/norder3"));
		JSONArray confirmed = act("sA", "BuyMagicbeansAction", new JSONObject().put("chargeData", data))
				.getJSONObject("data").getJSONArray("result");
		// Only order3 is confirmed, so exactly one spec id comes back.
		assertEquals(1, confirmed.length());
		assertEquals(charge, confirmed.getString(0));
		int after = post("sA", "engine/profile", new JSONObject().put("uid", uid)).getJSONObject("data").getInt("magicBean");
		assertEquals(beans + spec.getChargeMagicBeanNums(), after);
	}
}
