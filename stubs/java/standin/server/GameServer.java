/*
 * Stand-in for the game's own server, which cannot be had: a plain HTTP server on 127.0.0.1 that
 * keeps accounts, profiles, owned items, friends, mail and cooperation in memory and computes every
 * reply from what it keeps and receives. The tests that need it and the start command run it.
 *
 * Wire format (JSON over HTTP, UTF-8). Gateway G = R.string.xc_gateway =
 * http://127.0.0.1:<port>/animalnations/back
 *
 * - Every request carries the engine's session id (DorraNo.generateSeesion()) in header X-Session
 *   (engine calls repeat it as "session" in the body).
 * - REST (com.dorrano.tasks.net.Remoting): POST G/<command>, body = the params as a JSON object.
 *   Reply (HTTP 200): {"code":200,"data":{...}}, or on error
 *   {"code":<n>,"data":{"ERROR_CODE":<n>,"ERROR_CONTENT":[<strings>]}} (codes of
 *   communicate.Protocol: 101 duplicated login name, 118 bad login, 119 client too old, 121 server
 *   too old, 502 device change, ...). Commands:
 *     rest/version/validateVersion {versionCode,versionName,needServerVersionCode} -> {serverVersion}
 *         119 when needServerVersionCode is below this server's version, 121 when above it.
 *     rest/user/account/createGuestAccount {} -> {loginName,password,userProfileUid}
 *     rest/user/account/createAccount {loginName,password,email,isSendMail} -> same; 101 if taken
 *     rest/user/account/login {loginName,password,deviceId,isAutoLogin} -> {userProfileUid}
 *         118 unknown name or wrong password (a guest may log in without password from its own
 *         device); 502 when a guest is used from another device, or an automatic login comes from
 *         a device other than the one the account last logged in from.
 *     rest/user/account/channelLogin {channelId,channelUserId,nickName} -> {userProfileUid}
 *     rest/user/account/modifyAccount {loginName,password,newLoginName,newPassword,email,isSendMail}
 *         -> {newLoginName,newPassword,userProfileUid}; 118 (a guest needs no password), 101 as
 *         above; a guest becomes registered
 *     rest/user/account/getAccountList {deviceId} -> {accountInfoList:[{loginName,nickName,headIcon,
 *         lastLoginTime:"<ms>",isGuest}]}, the accounts that logged in from that device
 *     rest/user/account/autoFriendByChannel {uid,fList:[channelUserId..]} -> {friendUids:[..]}
 *     rest/crossPromotion/createCertificate {userProfileUid,giftSpecId} -> {rewardCode}
 *   login, channelLogin, createGuestAccount and createAccount bind the session to the account; a
 *   new binding ends the account's older sessions.
 * - Engine calls: POST G/engine/<op>, body with "session" and "sig_user"; an unknown or ended
 *   session gives {"code":401,"data":{"ERROR_CODE":401,"ERROR_CONTENT":[]}}.
 *     profile {uid} -> {"code":200,"data":{bean properties of model.user.UserProfile}}; what the
 *         player earned through others since (cooperation rewards, refunds) is added when the
 *         player loads the own profile.
 *     items {uid,itemType} -> {"code":200,"data":{"items":[{bean properties of the item}..]}}
 *     actions {changes:[CHANGE..],actions:[{"name":"BuyItemAction","params":{..}}..],continueOnError}
 *         -> {"code":200,"results":[{"code":200,"data":{..}} | {"code":<n>,"data":{"ERROR_CODE":..,
 *         "ERROR_CONTENT":[..]}} ..]}: the changes are stored first, then each action runs in order;
 *         without continueOnError the actions after a failed one are not run. A reply's data holds
 *         "newTaskItems":[{TaskItem properties}..] when the catalogue's tasks give the player new ones
 *         (the next task level reached, once every task given is finished), but not in the replies the
 *         client only logs (TaskCountIncreaseAction, TaskFlashFinishAction).
 *     CHANGE = {"op":"add"|"update"|"remove","target":"UserProfile" or an itemType,"uid":..,
 *         "data":{bean properties}}: what the client changed in its own profile and items.
 *   Actions (name {params} -> data; 102 names an item or mail the player does not have):
 *     GetFriendInfoListAction {includeRequestedStrangers,includeMySelf,currentPageNumber,pageSize}
 *         -> {totalPage,userInfoList:[USER..]}: the player first, then a page of friends and
 *         (if asked) the strangers who asked to be friends; pages count from 0.
 *     SearchUserAction {loginNameSearchKey} -> {userInfoList}; GetUserInfoDetailAction
 *         {userProfileUid} -> {fruitionInfoList:[{icon,name,desc,needValue,currentValue,
 *         fruitionPoint}..],relationState,exp,nextLevelNeedExp}
 *     USER = {nickName,uid,headIcon,level,townId (animation id of the castle),cooperateState
 *         (0 none, 1 can, 2 cooperating),relationState (0 none, 1 requested, 2 friend)}
 *     SendAddFriendRequestAction {strangerUid}, SendAddFriendResponseAction {requesterUid,isAccept},
 *         RemoveFriendAction {friendUid} -> {relationState}; SyncNickNameAction {newNickName},
 *         ChangeHeadIconAction {headIcon}
 *     SendCooperationRequestAction {friendUid,cooperationItemUid,optionalIndex} -> {result}: true
 *         when the friend's building can take this player (CSNormalItemHelper); the request goes to
 *         the owner's CooperationRequestFromFriend items.
 *     SendCooperationResponseAction {cooperationRequestUid,isAccept}; CooperationFinishAction
 *         {itemUid} (the owner's, 112 if no cooperation runs there): the requester earns the
 *         spec's frdCooperatePEarns; a refused or timed-out (24 h) request refunds its cost.
 *     ReadAllRejectedResponseAction {} -> {rejectedAddFriendResponseList:[name..],
 *         rejectedCooperationResponseList:[[name,specId,index]..],cooperationRequestList:[[name,
 *         requestUid,itemUid,index]..],cooperationFinishedList:[[name,specId,index]..],
 *         unreadMailNumList:[n],cooperationRequestOverTimeList:[name..]}; tips are handed over once.
 *     SendMailAction {friendUid,mailContent} -> {mailUid}; GetMailListAction {startTime:"<ms>"} ->
 *         {mailList:[{uid,mailSenderUid,mailSenderName,mailSenderHeadIcon,mailContent,
 *         mailSendTime:"<ms>",isRead}..]} newest first, sent after startTime; MakeReadMailAction,
 *         DeleteMailAction {mailUid}
 *     MarketPriceAction {} -> {markPriceData:[assetId,buyPer100,sellPer100,..]}, moved by the units
 *         BuyAssetsAction / SellAssetsAction {itemId,assetIndex,nums} trade.
 *     BuyMagicbeansAction {chargeData:[[byte..]..]} -> {result:[chargeSpecId..]}: each receipt,
 *         EncryptUtil.encode("<uid>/n<chargeSpecId>/n<orderTime>/n<payChannel>/n<orderId>"), is
 *         confirmed (and its beans credited) when it decodes, is this player's, names a
 *         ChargeItemSpec and its order was not confirmed before. QueryChargeOrder {channelId} ->
 *         {orders:[[orderId,chargeSpecId,orderTime]..]}
 *     AppRaterAction {} -> {rewardDiamonds} (ARS0, once); GdpShareAction {} -> {rewarded} (GSS0,
 *         once per level); AdAction {adRewardDiamonds} -> {magicBean}; SyncUserLastLevelAction {}
 *         -> {lastLevel}
 *     The moves the client makes itself reach the server as CHANGEs; their actions check what they
 *         name and answer {time}: BuyItemAction, BuyVillagerInMagicBeanAction,
 *         BuildItemCompleteAction, ItemAddRawMaterialsAction, PickUpOutputToStoreAction,
 *         DoFastBuildAction, DoFastProduceAction, StartProduceAction, RemoveItemFromBagAction,
 *         SetBuffByElfTowerAction, MoveItemAction (also sets the position), GiveJobAction,
 *         AddItemToBagAction, BeSellOffItemAction, TaskFinishAction, TaskFlashFinishAction,
 *         TaskCountIncreaseAction, BuyItemBagAction, SellItemFromBagAction, OfflineLevelUpAction,
 *         TimeTickAction. Any other name gives 117.
 * - Resource sync: GET http://127.0.0.1:<port>/animalnations/resources?version=<n> answers what
 *   CachResourceHelper reads: short groupCount, per group short fileCount, per file UTF relPath,
 *   int length, bytes, then int groupVersion. Each folder <update>/<version> with a version above n
 *   is a group; an empty update folder sends no groups (00 00).
 *
 * The catalogue (assetsDir/itemspec/*.json) is read into the engine's ItemSpecManager, so the
 * server and the shared rules of item/ and user/ see the same specs as the client. A new account's
 * profile and items come from its first InitUserSpec: baseProperties rows [asset id, amount] (asset
 * 9 is exp), sandTableOpenedRopSize [cols, rows], the map (a MapInfo of that spec) and
 * sandTableInitSprites rows [NormalItemSpec id, centerX, centerY, isMirror] as built buildings.
 * Settings (system properties): standin.server.version (default 1), standin.server.update (the
 * update folder, default target/server-update).
 */
package standin.server;

import com.dorrano.core.ModelBase;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import communicate.Protocol;

public class GameServer {
	public static final int DEFAULT_PORT = 28080;
	/** The actions whose replies the client only logs: new tasks wait for a reply it reads. */
	private static final List<String> LOGGED_ONLY = Arrays.asList("TaskCountIncreaseAction", "TaskFlashFinishAction");
	/** The server version validateVersion compares with the client's need_server_version. */
	final int serverVersion = Integer.getInteger("standin.server.version", 1);

	private final HttpServer http;
	private final File assetsDir;
	private final File updateDir;
	/** Catalogue ids of the InitUserSpec items, in file order; the first is a new player's map. */
	final List<String> initUserSpecIds = new ArrayList<String>();

	/** uid to account, in creation order. */
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	final GameActions actions = new GameActions(this);
	private int guestCount;
	private final Random random = new Random();

	private GameServer(int port, File assetsDir) throws IOException {
		this.assetsDir = assetsDir;
		this.updateDir = new File(System.getProperty("standin.server.update", "target/server-update"));
		loadCatalogue();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/animalnations/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
	}

	/** Listens on 127.0.0.1:port; reads the catalogue from assetsDir/itemspec. */
	public static GameServer start(int port, File assetsDir) throws IOException {
		return new GameServer(port, assetsDir);
	}

	/** The port listened on (start may be given 0 for any free one). */
	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Start command: [port] [assets folder]; runs until the process ends. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File assets = new File(args.length > 1 ? args[1] : "src/main/assets");
		System.out.println("game server stand-in on http://127.0.0.1:" + start(port, assets).port() + "/animalnations/back");
	}

	/**
	 * (Re)reads the catalogue; the client's engine clears the shared one when it stops. Runs under
	 * the catalogue's lock, so a reader holding it sees the whole catalogue.
	 */
	private void loadCatalogue() throws IOException {
		synchronized (ItemSpecManager.instance()) {
			readCatalogue();
		}
	}

	private void readCatalogue() throws IOException {
		File[] files = new File(assetsDir, ItemSpecManager.ASSETS_FOLDER).listFiles();
		if (files == null || files.length == 0) {
			throw new IOException("no catalogue in " + assetsDir + "/" + ItemSpecManager.ASSETS_FOLDER);
		}
		Arrays.sort(files);
		ItemSpecManager.instance().clear();
		initUserSpecIds.clear();
		for (File f : files) {
			byte[] b = Files.readAllBytes(f.toPath());
			ItemSpecManager.instance().load(new ByteArrayInputStream(b));
			try {
				findInitUserSpecs(new JSONObject(new String(b, "UTF-8")));
			} catch (JSONException e) {
				throw new IOException(f + ": " + e);
			}
		}
	}

	private void findInitUserSpecs(JSONObject group) {
		JSONArray items = group.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			if (o != null && o.optString("class").endsWith("InitUserSpec")) {
				initUserSpecIds.add(o.optString("id"));
			}
		}
		JSONArray groups = group.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			findInitUserSpecs(groups.optJSONObject(i));
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type = "application/json; charset=UTF-8";
		try {
			String text = read(ex.getRequestBody());
			synchronized (this) {
				synchronized (ItemSpecManager.instance()) {
					if (initUserSpecIds.isEmpty() || ItemSpecManager.instance().getItem(initUserSpecIds.get(0)) == null) {
						loadCatalogue();
					}
				}
				if (path.equals("/animalnations/resources")) {
					out = resources(ex.getRequestURI().getRawQuery());
					type = "application/octet-stream";
				} else if (path.startsWith("/animalnations/back/")) {
					JSONObject body = new JSONObject(text.trim().isEmpty() ? "{}" : text);
					String session = ex.getRequestHeaders().getFirst("X-Session");
					if (session == null) {
						session = body.optString("session", null);
					}
					out = call(path.substring("/animalnations/back/".length()), body, session).toString().getBytes("UTF-8");
				} else {
					out = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = reply(new Fault(Protocol.Codes.Client.INVALID_PARAM, String.valueOf(e))).toString().getBytes("UTF-8");
		}
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	/** An error reply: ERROR_CODE with the texts that fill the client's "error_<code>" message. */
	static class Fault extends RuntimeException {
		final int code;
		final String[] content;

		Fault(int code, String... content) {
			super(code + " " + Arrays.toString(content));
			this.code = code;
			this.content = content;
		}
	}

	static JSONObject reply(JSONObject data) {
		try {
			return new JSONObject().put("code", 200).put("data", data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject reply(Fault f) {
		try {
			return new JSONObject().put("code", f.code).put("data",
					new JSONObject().put("ERROR_CODE", f.code).put("ERROR_CONTENT", new JSONArray(Arrays.asList(f.content))));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A model's bean properties as JSON. */
	static JSONObject json(ModelBase m) {
		return (JSONObject) AsObject.toJSON(m.toObject());
	}

	/** JSON to the engine's AsObject, as parseFromObject takes it. */
	static AsObject asObject(JSONObject o) {
		return (AsObject) AsObject.fromJSON(o);
	}

	private JSONObject call(String command, JSONObject p, String session) throws JSONException {
		try {
			if (command.startsWith("engine/")) {
				Account me = session == null || sessions.get(session) == null ? null : accounts.get(sessions.get(session));
				if (me == null) {
					throw new Fault(401);
				}
				return engine(command.substring("engine/".length()), p, me);
			}
			return reply(rest(command, p, session));
		} catch (Fault f) {
			return reply(f);
		}
	}

	// ---------------------------------------------------------------- REST

	private JSONObject rest(String command, JSONObject p, String session) throws JSONException {
		JSONObject r = new JSONObject();
		Account a;
		if (command.equals("rest/version/validateVersion")) {
			int need = p.optInt("needServerVersionCode", serverVersion);
			if (need < serverVersion) {
				throw new Fault(Protocol.Codes.Client.CLIENT_NEED_UPGRADE, String.valueOf(serverVersion));
			}
			if (need > serverVersion) {
				throw new Fault(Protocol.Codes.Client.SERVER_NEED_UPGRADE, String.valueOf(serverVersion));
			}
			return r.put("serverVersion", serverVersion);
		} else if (command.equals("rest/user/account/createGuestAccount")) {
			String name;
			do {
				name = "guest" + (++guestCount);
			} while (byLoginName(name) != null);
			a = newAccount(name, Integer.toString(random.nextInt(Integer.MAX_VALUE), 36), true);
			bind(session, a);
			return r.put("loginName", a.loginName).put("password", a.password).put("userProfileUid", a.uid);
		} else if (command.equals("rest/user/account/createAccount")) {
			String name = p.optString("loginName");
			if (byLoginName(name) != null) {
				throw new Fault(Protocol.Codes.Client.DUPLICATED_LOGINNAME, name);
			}
			a = newAccount(name, p.optString("password"), false);
			a.email = p.isNull("email") ? null : p.optString("email");
			a.sendMail = p.optBoolean("isSendMail");
			a.profile.setEmail(a.email);
			bind(session, a);
			return r.put("loginName", a.loginName).put("password", a.password).put("userProfileUid", a.uid);
		} else if (command.equals("rest/user/account/login")) {
			a = byLoginName(p.optString("loginName"));
			String password = p.isNull("password") ? "" : p.optString("password");
			String device = p.isNull("deviceId") ? null : p.optString("deviceId");
			boolean deviceLogin = a != null && a.guest && password.isEmpty() && device != null && device.equals(a.lastDevice);
			if (a == null || !deviceLogin && !a.password.equals(password)) {
				throw new Fault(Protocol.Codes.Client.AUTHENTICATION_FAILED, p.optString("loginName"));
			}
			boolean otherDevice = device != null && a.lastDevice != null && !device.equals(a.lastDevice);
			if (otherDevice && (a.guest || p.optBoolean("isAutoLogin"))) {
				throw new Fault(Protocol.Codes.Server.DEVICE_CHANGE, a.loginName);
			}
			a.login(device);
			bind(session, a);
			return r.put("userProfileUid", a.uid);
		} else if (command.equals("rest/user/account/channelLogin")) {
			String channel = p.optString("channelId") + "/" + p.optString("channelUserId");
			a = null;
			for (Account x : accounts.values()) {
				if (channel.equals(x.channel)) {
					a = x;
				}
			}
			if (a == null) {
				String name = channel;
				for (int i = 2; byLoginName(name) != null; i++) {
					name = channel + "#" + i;
				}
				a = newAccount(name, Integer.toString(random.nextInt(Integer.MAX_VALUE), 36), false);
				a.channel = channel;
			}
			if (!p.isNull("nickName") && p.optString("nickName").length() > 0) {
				a.profile.setNickName(p.optString("nickName"));
			}
			a.login(null);
			bind(session, a);
			return r.put("userProfileUid", a.uid);
		} else if (command.equals("rest/user/account/modifyAccount")) {
			a = byLoginName(p.optString("loginName"));
			// a guest never saw its generated password: the client registers it with the new one
			if (a == null || !a.guest && !a.password.equals(p.optString("password"))) {
				throw new Fault(Protocol.Codes.Client.AUTHENTICATION_FAILED, p.optString("loginName"));
			}
			String name = p.optString("newLoginName");
			if (byLoginName(name) != null && byLoginName(name) != a) {
				throw new Fault(Protocol.Codes.Client.DUPLICATED_LOGINNAME, name);
			}
			if (a.guest || a.loginName.equals(a.profile.getNickName())) {
				a.profile.setNickName(name);
			}
			a.loginName = name;
			a.password = p.optString("newPassword");
			a.email = p.isNull("email") ? a.email : p.optString("email");
			a.sendMail = p.optBoolean("isSendMail");
			a.guest = false;
			a.profile.setLoginName(name);
			a.profile.setEmail(a.email);
			a.profile.setIsGuest(false);
			return r.put("newLoginName", a.loginName).put("newPassword", a.password).put("userProfileUid", a.uid);
		} else if (command.equals("rest/user/account/getAccountList")) {
			JSONArray list = new JSONArray();
			String device = p.optString("deviceId");
			for (Account x : accounts.values()) {
				if (x.devices.contains(device)) {
					list.put(new JSONObject().put("loginName", x.loginName).put("nickName", x.nickName())
							.put("headIcon", x.profile.getHeadIcon()).put("lastLoginTime", String.valueOf(x.lastLoginTime))
							.put("isGuest", x.guest));
				}
			}
			return r.put("accountInfoList", list);
		} else if (command.equals("rest/user/account/autoFriendByChannel")) {
			a = account(p.optString("uid"));
			JSONArray ids = p.optJSONArray("fList");
			JSONArray added = new JSONArray();
			String channelId = a.channel == null ? "" : a.channel.substring(0, a.channel.indexOf('/') + 1);
			for (int i = 0; ids != null && i < ids.length(); i++) {
				for (Account x : accounts.values()) {
					if ((channelId + ids.optString(i)).equals(x.channel) && x != a && a.friends.add(x.uid)) {
						x.friends.add(a.uid);
						added.put(x.uid);
					}
				}
			}
			return r.put("friendUids", added);
		} else if (command.equals("rest/crossPromotion/createCertificate")) {
			a = account(p.optString("userProfileUid"));
			String spec = p.optString("giftSpecId");
			if (!(ItemSpecManager.instance().getItem(spec) instanceof model.item.itemspec.VirusPopularizeSpec)) {
				throw new Fault(Protocol.Codes.Client.ID_INVALID, spec);
			}
			String code = a.giftCodes.get(spec);
			if (code == null) {
				code = Long.toString((a.uid + "/" + spec).hashCode() & 0xffffffffL, 36).toUpperCase() + a.giftCodes.size();
				a.giftCodes.put(spec, code);
			}
			return r.put("rewardCode", code);
		}
		throw new Fault(Protocol.Codes.Client.INVALID_PARAM, command);
	}

	private void bind(String session, Account a) {
		if (session == null) {
			return;
		}
		sessions.values().remove(a.uid);
		sessions.put(session, a.uid);
	}

	Account byLoginName(String name) {
		for (Account a : accounts.values()) {
			if (a.loginName.equals(name)) {
				return a;
			}
		}
		return null;
	}

	/** The account of a profile uid, or 103 (invalid id). */
	Account account(String uid) {
		Account a = accounts.get(uid);
		if (a == null) {
			throw new Fault(Protocol.Codes.Client.ID_INVALID, String.valueOf(uid));
		}
		return a;
	}

	private Account newAccount(String loginName, String password, boolean guest) {
		Account a = new Account(loginName, password, guest, initUserSpecIds.get(0));
		accounts.put(a.uid, a);
		return a;
	}

	// ---------------------------------------------------------------- engine

	private JSONObject engine(String op, JSONObject p, Account me) throws JSONException {
		if (op.equals("profile")) {
			Account a = account(p.optString("uid"));
			return reply(a.profileJson(a == me));
		}
		if (op.equals("items")) {
			JSONArray items = new JSONArray();
			com.dorrano.items.owned.ItemsCollection c = account(p.optString("uid")).collection(p.optString("itemType"));
			for (Object o : c == null ? new ArrayList<Object>() : c.getSource()) {
				items.put(json((ModelBase) o));
			}
			return reply(new JSONObject().put("items", items));
		}
		if (op.equals("actions")) {
			JSONArray changes = p.optJSONArray("changes");
			for (int i = 0; changes != null && i < changes.length(); i++) {
				me.apply(changes.getJSONObject(i));
			}
			JSONArray results = new JSONArray();
			JSONArray list = p.optJSONArray("actions");
			boolean passed = true;
			for (int i = 0; list != null && i < list.length() && (passed || p.optBoolean("continueOnError", true)); i++) {
				JSONObject a = list.getJSONObject(i);
				JSONObject params = a.optJSONObject("params");
				try {
					JSONObject data = actions.run(me, a.optString("name"), params == null ? new JSONObject() : params);
					JSONArray tasks = new JSONArray();
					// only the replies the client reads new tasks from (UserProfileHelper.checkLevelupEvent)
					for (model.item.TaskItem t : LOGGED_ONLY.contains(a.optString("name"))
							? new ArrayList<model.item.TaskItem>() : me.grantTasks()) {
						tasks.put(json(t));
					}
					if (tasks.length() > 0) {
						data.put("newTaskItems", tasks);
					}
					results.put(reply(data));
				} catch (Fault f) {
					results.put(reply(f));
					passed = false;
				} catch (RuntimeException e) {
					e.printStackTrace();
					results.put(reply(new Fault(Protocol.Codes.Client.INVALID_PARAM, String.valueOf(e))));
					passed = false;
				}
			}
			return new JSONObject().put("code", 200).put("results", results);
		}
		throw new Fault(Protocol.Codes.Client.INVALID_PARAM, op);
	}

	// ---------------------------------------------------------------- resources

	/** The update groups above the asked version, from the folders <update>/<version>. */
	private byte[] resources(String query) throws IOException {
		int version = 0;
		for (String kv : query == null ? new String[0] : query.split("&")) {
			if (kv.startsWith("version=")) {
				version = Integer.parseInt(URLDecoder.decode(kv.substring(8), "UTF-8"));
			}
		}
		TreeMap<Integer, File> groups = new TreeMap<Integer, File>();
		File[] dirs = updateDir.listFiles();
		for (File d : dirs == null ? new File[0] : dirs) {
			if (d.isDirectory() && d.getName().matches("\\d+") && Integer.parseInt(d.getName()) > version) {
				groups.put(Integer.parseInt(d.getName()), d);
			}
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		out.writeShort(groups.size());
		for (Map.Entry<Integer, File> g : groups.entrySet()) {
			List<File> files = new ArrayList<File>();
			listFiles(g.getValue(), files);
			out.writeShort(files.size());
			for (File f : files) {
				out.writeUTF(g.getValue().toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/'));
				byte[] b = Files.readAllBytes(f.toPath());
				out.writeInt(b.length);
				out.write(b);
			}
			out.writeInt(g.getKey());
		}
		out.flush();
		return buf.toByteArray();
	}

	private static void listFiles(File dir, List<File> to) {
		File[] files = dir.listFiles();
		Arrays.sort(files);
		for (File f : files) {
			if (f.isDirectory()) {
				listFiles(f, to);
			} else {
				to.add(f);
			}
		}
	}
}
