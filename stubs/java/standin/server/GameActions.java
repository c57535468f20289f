// Part of the game-server stand-in (see GameServer): the engine's Actions. Each runs after the
// player's audit changes are stored, applies its own effect (friends, mail, cooperation, market
// prices, receipts, rewards) and builds its reply. Moves the client already made locally reach the
// server as those changes, so their actions check that what they name exists.
package standin.server;

import com.dalrolio.quefly.animalnations.util.EncryptUtil;
import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.spec.ItemSpecManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import communicate.Protocol;
import item.CSNormalItemHelper;
import model.item.CooperationRequestFromFriend;
import model.item.NormalItem;
import model.item.TaskItem;
import model.item.itemspec.AppRaterSpec;
import model.item.itemspec.ChargeItemSpec;
import model.item.itemspec.GdpShareSpec;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.UpgradeInfoSpec;
import standin.server.GameServer.Fault;
import user.AssetType;
import user.CSUserProfileHelper;
import util.CSUtil;

class GameActions {
	/** A cooperation request left unanswered this long is over time. */
	static final long COOPERATION_TIMEOUT = 24L * 3600 * 1000;
	/** The assets traded at the market, and their prices per 100 units before trading moves them. */
	private static final short[] TRADED = { AssetType.ASSSET_MATERIAL＿WOOD, AssetType.ASSSET_MATERIAL＿ROCK,
			AssetType.ASSSET_MATERIAL_WHEAT, AssetType.ASSSET_OUTPUT_LUMBER, AssetType.ASSSET_OUTPUT_CUT_STONE,
			AssetType.ASSSET_OUTPUT_CLOTHS, AssetType.ASSSET_MATERIAL_WOOL };
	private static final int[] BASE_PRICE = { 10, 10, 10, 30, 30, 30, 10 };
	/** Units bought less units sold at the market since the start, per asset id. */
	private final Map<Short, Long> traded = new HashMap<Short, Long>();

	private final GameServer server;
	/** Cooperation requests waiting for the owner's answer, by request uid. */
	private final Map<String, Cooperation> requested = new LinkedHashMap<String, Cooperation>();
	/** Accepted cooperations, by the uid of the building. */
	private final Map<String, Cooperation> running = new HashMap<String, Cooperation>();
	/** Order ids of the receipts confirmed so far. */
	private final Set<String> orders = new HashSet<String>();
	/** Confirmed receipts per account uid: [orderId, chargeSpecId, orderTime, payChannel]. */
	private final Map<String, List<String[]>> receipts = new HashMap<String, List<String[]>>();

	private static class Cooperation {
		String uid;
		Account from;
		Account to;
		String itemUid;
		String specId;
		int index;
		long time;
	}

	GameActions(GameServer server) {
		this.server = server;
	}

	JSONObject run(Account me, String name, JSONObject p) throws JSONException {
		JSONObject r = new JSONObject();
		// ---- friends
		if (name.equals("GetFriendInfoListAction")) {
			List<Account> others = new ArrayList<Account>();
			for (String uid : me.friends) {
				others.add(server.account(uid));
			}
			if (p.optBoolean("includeRequestedStrangers")) {
				for (String uid : me.requestsFrom) {
					others.add(server.account(uid));
				}
			}
			boolean self = p.optBoolean("includeMySelf");
			int page = p.isNull("currentPageNumber") ? 0 : p.optInt("currentPageNumber");
			int size = p.isNull("pageSize") ? others.size() : p.optInt("pageSize") - (self ? 1 : 0);
			size = Math.max(size, 1);
			JSONArray list = new JSONArray();
			if (self) {
				list.put(userInfo(me, me));
			}
			for (int i = page * size; i < Math.min(others.size(), (page + 1) * size); i++) {
				list.put(userInfo(me, others.get(i)));
			}
			return r.put("totalPage", Math.max(1, (others.size() + size - 1) / size)).put("userInfoList", list);
		} else if (name.equals("SearchUserAction")) {
			String key = p.optString("loginNameSearchKey").toLowerCase();
			JSONArray list = new JSONArray();
			for (Account a : server.accounts.values()) {
				if (a != me && key.length() > 0 && list.length() < 20 && (a.loginName.toLowerCase().contains(key)
						|| a.nickName().toLowerCase().contains(key))) {
					list.put(userInfo(me, a));
				}
			}
			return r.put("userInfoList", list);
		} else if (name.equals("GetUserInfoDetailAction")) {
			Account a = server.account(p.optString("userProfileUid"));
			UpgradeInfoSpec next = (UpgradeInfoSpec) ItemSpecManager.instance().getItem(String.valueOf(a.profile.getLevel()));
			int buildings = 0;
			for (Object o : a.profile.getNormalItems().getSource()) {
				buildings += ((NormalItem) o).getCurItemState() != 0 ? 1 : 0;
			}
			// badges: [icon, name, description, needed, reached]; each one is worth 10 points
			Object[][] badges = { { 0, "Mayor", "Reach level 10", 10, a.profile.getLevel() },
					{ 1, "Builder", "Own 20 buildings", 20, buildings },
					{ 2, "Good neighbour", "Make 10 friends", 10, a.friends.size() },
					{ 3, "Pen friend", "Send 10 letters", 10, a.mailsSent } };
			JSONArray list = new JSONArray();
			for (Object[] b : badges) {
				list.put(new JSONObject().put("icon", b[0]).put("name", b[1]).put("desc", b[2]).put("needValue", b[3])
						.put("currentValue", Math.min((Integer) b[3], (Integer) b[4])).put("fruitionPoint", 10));
			}
			return r.put("fruitionInfoList", list).put("relationState", relation(me, a)).put("exp", a.profile.getExp())
					.put("nextLevelNeedExp", next == null ? 0 : next.getUpgradeExp());
		} else if (name.equals("SendAddFriendRequestAction")) {
			Account a = server.account(p.optString("strangerUid"));
			if (a != me && !me.friends.contains(a.uid)) {
				if (me.requestsFrom.remove(a.uid)) {
					befriend(me, a);
				} else {
					a.requestsFrom.add(me.uid);
				}
			}
			return r.put("relationState", relation(me, a));
		} else if (name.equals("SendAddFriendResponseAction")) {
			Account a = server.account(p.optString("requesterUid"));
			if (!me.requestsFrom.remove(a.uid)) {
				throw new Fault(Protocol.Codes.Client.ITEM_NOTFIND, a.nickName());
			}
			if (p.optBoolean("isAccept")) {
				befriend(me, a);
			} else {
				a.rejectedAddFriend.add(me.nickName());
			}
			return r.put("relationState", relation(me, a));
		} else if (name.equals("RemoveFriendAction")) {
			Account a = server.account(p.optString("friendUid"));
			if (!me.friends.remove(a.uid)) {
				throw new Fault(Protocol.Codes.Client.ITEM_NOTFIND, a.nickName());
			}
			a.friends.remove(me.uid);
			return r.put("relationState", relation(me, a));
		} else if (name.equals("SyncNickNameAction")) {
			me.profile.setNickName(p.optString("newNickName"));
			return r.put("nickName", me.nickName());
		} else if (name.equals("ChangeHeadIconAction")) {
			me.profile.setHeadIcon((short) p.optInt("headIcon"));
			return r.put("headIcon", me.profile.getHeadIcon());
		}
		// ---- cooperation
		else if (name.equals("SendCooperationRequestAction")) {
			Account a = server.account(p.optString("friendUid"));
			NormalItem item = a.normalItem(p.optString("cooperationItemUid"));
			boolean ok = me.friends.contains(a.uid) && item != null && !running.containsKey(item.getUid())
					&& CSNormalItemHelper.cooperateStateForNormalItem(item, me.uid, a.profile) == 1;
			for (Cooperation c : requested.values()) {
				ok &= item == null || !c.itemUid.equals(item.getUid());
			}
			if (ok) {
				Cooperation c = new Cooperation();
				CooperationRequestFromFriend req = new CooperationRequestFromFriend(item.getItemId());
				c.uid = ModelBaseManager.instance().generateUID(req);
				req.ownerId = a.uid;
				req.setCooperationItemUid(item.getUid());
				req.setFriendUid(me.uid);
				a.profile.getCooperationRequestFromFriends().addItem(req);
				c.from = me;
				c.to = a;
				c.itemUid = item.getUid();
				c.specId = item.getItemId();
				c.index = p.isNull("optionalIndex") ? 0 : p.optInt("optionalIndex");
				c.time = CSUtil.getSystemTime();
				requested.put(c.uid, c);
			}
			return r.put("result", ok);
		} else if (name.equals("SendCooperationResponseAction")) {
			Cooperation c = requested.get(p.optString("cooperationRequestUid"));
			if (c == null || c.to != me) {
				throw new Fault(Protocol.Codes.Client.ITEM_NOTFIND, p.optString("cooperationRequestUid"));
			}
			close(c);
			if (p.optBoolean("isAccept") && me.normalItem(c.itemUid) != null) {
				running.put(c.itemUid, c);
			} else {
				c.from.rejectedCooperation.add(list(me.nickName(), c.specId, c.index));
				refund(c);
			}
			return r.put("isAccept", running.get(c.itemUid) == c);
		} else if (name.equals("CooperationFinishAction")) {
			Cooperation c = running.get(p.optString("itemUid"));
			if (c == null || c.to != me) {
				throw new Fault(Protocol.Codes.Client.COOPERATION_FINISH_NOTFIND, p.optString("itemUid"));
			}
			running.remove(c.itemUid);
			NormalItemSpec spec = (NormalItemSpec) ItemSpecManager.instance().getItem(c.specId);
			credit(c.from, spec.getFrdCooperatePEarnsItemIds(), spec.getFrdCooperatePEarnsItemNums(), c.index);
			c.from.cooperationFinished.add(list(me.nickName(), c.specId, c.index));
			return r.put("friendUid", c.from.uid);
		} else if (name.equals("ReadAllRejectedResponseAction")) {
			long now = CSUtil.getSystemTime();
			for (Cooperation c : new ArrayList<Cooperation>(requested.values())) {
				if (now - c.time > COOPERATION_TIMEOUT) {
					close(c);
					c.from.cooperationOverTime.add(c.to.nickName());
					refund(c);
				}
			}
			JSONArray requests = new JSONArray();
			for (Cooperation c : requested.values()) {
				if (c.to == me) {
					requests.put(new JSONArray(list(c.from.nickName(), c.uid, c.itemUid, c.index)));
				}
			}
			int unread = 0;
			for (Account.Mail m : me.mails) {
				unread += m.read ? 0 : 1;
			}
			r.put("rejectedAddFriendResponseList", take(me.rejectedAddFriend))
					.put("rejectedCooperationResponseList", take(me.rejectedCooperation))
					.put("cooperationRequestList", requests)
					.put("cooperationFinishedList", take(me.cooperationFinished))
					.put("unreadMailNumList", new JSONArray().put(unread))
					.put("cooperationRequestOverTimeList", take(me.cooperationOverTime));
			return r;
		}
		// ---- mail
		else if (name.equals("SendMailAction")) {
			Account a = server.account(p.optString("friendUid"));
			Account.Mail m = new Account.Mail();
			m.uid = "m" + Long.toString(CSUtil.getSystemTime(), 36) + a.mails.size() + me.mailsSent;
			m.from = me.uid;
			m.content = p.optString("mailContent");
			m.time = CSUtil.getSystemTime();
			a.mails.add(m);
			me.mailsSent++;
			return r.put("mailUid", m.uid);
		} else if (name.equals("GetMailListAction")) {
			long start = Long.parseLong(p.optString("startTime", "0"));
			JSONArray list = new JSONArray();
			for (int i = me.mails.size() - 1; i >= 0; i--) {
				Account.Mail m = me.mails.get(i);
				if (m.time > start) {
					Account from = server.accounts.get(m.from);
					list.put(new JSONObject().put("uid", m.uid).put("mailSenderUid", m.from)
							.put("mailSenderName", from == null ? "" : from.nickName())
							.put("mailSenderHeadIcon", from == null ? 0 : from.profile.getHeadIcon())
							.put("mailContent", m.content).put("mailSendTime", String.valueOf(m.time)).put("isRead", m.read));
				}
			}
			return r.put("mailList", list);
		} else if (name.equals("MakeReadMailAction") || name.equals("DeleteMailAction")) {
			for (Iterator<Account.Mail> i = me.mails.iterator(); i.hasNext();) {
				Account.Mail m = i.next();
				if (m.uid.equals(p.optString("mailUid"))) {
					m.read = true;
					if (name.equals("DeleteMailAction")) {
						i.remove();
					}
					return r.put("mailUid", m.uid);
				}
			}
			throw new Fault(Protocol.Codes.Client.ITEM_NOTFIND, p.optString("mailUid"));
		}
		// ---- market, purchases, rewards
		else if (name.equals("MarketPriceAction")) {
			JSONArray prices = new JSONArray();
			for (int i = 0; i < TRADED.length; i++) {
				long net = traded.containsKey(TRADED[i]) ? traded.get(TRADED[i]) : 0;
				// every 1000 units bought raise the price a tenth, sold ones lower it, within half
				// and twice the base price
				double factor = Math.max(0.5, Math.min(2.0, 1 + net / 10000.0));
				int buy = (int) Math.round(BASE_PRICE[i] * factor);
				prices.put(TRADED[i]).put(buy).put(Math.max(1, buy * 4 / 5));
			}
			return r.put("markPriceData", prices);
		} else if (name.equals("BuyAssetsAction") || name.equals("SellAssetsAction")) {
			building(me, p.optString("itemId"), Protocol.Codes.Client.BUYASSETS_FAIL);
			short asset = (short) p.optInt("assetIndex");
			long nums = p.optInt("nums") * (name.equals("BuyAssetsAction") ? 1 : -1);
			traded.put(asset, (traded.containsKey(asset) ? traded.get(asset) : 0) + nums);
			return r.put("assetIndex", asset);
		} else if (name.equals("BuyMagicbeansAction")) {
			JSONArray confirmed = new JSONArray();
			JSONArray data = p.optJSONArray("chargeData");
			for (int i = 0; data != null && i < data.length(); i++) {
				String[] receipt = decode(data.optJSONArray(i));
				// uid, charge spec id, order time, pay channel, order id
				if (receipt != null && receipt.length == 5 && receipt[0].equals(me.uid)
						&& ItemSpecManager.instance().getItem(receipt[1]) instanceof ChargeItemSpec && orders.add(receipt[4])) {
					ChargeItemSpec spec = (ChargeItemSpec) ItemSpecManager.instance().getItem(receipt[1]);
					me.profile.setMagicBean(me.profile.getMagicBean() + spec.getChargeMagicBeanNums());
					if (!receipts.containsKey(me.uid)) {
						receipts.put(me.uid, new ArrayList<String[]>());
					}
					receipts.get(me.uid).add(new String[] { receipt[4], receipt[1], receipt[2], receipt[3] });
					confirmed.put(receipt[1]);
				}
			}
			return r.put("result", confirmed);
		} else if (name.equals("QueryChargeOrder")) {
			JSONArray list = new JSONArray();
			for (String[] o : receipts.containsKey(me.uid) ? receipts.get(me.uid) : new ArrayList<String[]>()) {
				if (o[3].equals(String.valueOf(p.optInt("channelId")))) {
					list.put(new JSONArray(list(o[0], o[1], o[2])));
				}
			}
			return r.put("orders", list);
		} else if (name.equals("AppRaterAction")) {
			int beans = 0;
			if (!me.profile.getIsRater()) {
				beans = ((AppRaterSpec) ItemSpecManager.instance().getItem("ARS0")).getRewardDiamonds();
				me.profile.setIsRater(true);
				me.profile.setMagicBean(me.profile.getMagicBean() + beans);
			}
			return r.put("rewardDiamonds", beans);
		} else if (name.equals("GdpShareAction")) {
			// a share is rewarded once per level reached
			boolean rewarded = me.profile.getLevel() > me.sharedLevel;
			if (rewarded) {
				me.sharedLevel = me.profile.getLevel();
				int[][] reward = ((GdpShareSpec) ItemSpecManager.instance().getItem("GSS0")).getRewardParams();
				for (int[] row : reward) {
					me.give((short) row[0], row[1]);
				}
			}
			return r.put("rewarded", rewarded);
		} else if (name.equals("AdAction")) {
			int beans = p.optInt("adRewardDiamonds");
			if (beans <= 0) {
				throw new Fault(Protocol.Codes.Client.INVALID_PARAM, "adRewardDiamonds");
			}
			me.profile.setMagicBean(me.profile.getMagicBean() + beans);
			return r.put("magicBean", me.profile.getMagicBean());
		}
		// ---- moves the client made and sent as changes
		else if (name.equals("BuyItemAction")) {
			building(me, p.optString("itemUid"), Protocol.Codes.Client.BUYITEM_FAIL);
		} else if (name.equals("BuyVillagerInMagicBeanAction")) {
			building(me, p.optString("itemId"), Protocol.Codes.Client.BUYVILLAGER_FAIL);
		} else if (name.equals("BuildItemCompleteAction") || name.equals("ItemAddRawMaterialsAction")
				|| name.equals("PickUpOutputToStoreAction")) {
			building(me, p.optString("itemId"), Protocol.Codes.Client.ITEM_NOTFIND);
		} else if (name.equals("DoFastBuildAction") || name.equals("DoFastProduceAction") || name.equals("StartProduceAction")
				|| name.equals("RemoveItemFromBagAction")) {
			building(me, p.optString("itemUid"), Protocol.Codes.Client.ITEM_NOTFIND);
		} else if (name.equals("SetBuffByElfTowerAction")) {
			building(me, p.optString("towerUid"), Protocol.Codes.Client.ITEM_NOTFIND);
		} else if (name.equals("MoveItemAction")) {
			NormalItem item = building(me, p.optString("itemId"), Protocol.Codes.Client.ITEM_NOTFIND);
			item.setCenterX(p.optInt("centerX", item.getCenterX()));
			item.setCenterY(p.optInt("centerY", item.getCenterY()));
			item.setIsMirror(p.optBoolean("isMirror", item.getIsMirror()));
		} else if (name.equals("GiveJobAction")) {
			building(me, p.optString("workPlaceId"), Protocol.Codes.Client.ITEM_NOTFIND);
			if (me.profile.getVillagerItems().getItemByUID(p.optString("villagerItemId")) == null) {
				throw new Fault(Protocol.Codes.Client.ITEM_NOTFIND, p.optString("villagerItemId"));
			}
		} else if (name.equals("AddItemToBagAction") || name.equals("BeSellOffItemAction")) {
			if (me.normalItem(p.optString("itemId")) != null) {
				throw new Fault(Protocol.Codes.Client.INVALID_PARAM, p.optString("itemId"));
			}
		} else if (name.equals("TaskFinishAction") || name.equals("TaskFlashFinishAction")
				|| name.equals("TaskCountIncreaseAction")) {
			String uid = String.valueOf(p.opt("taskItemUid"));
			TaskItem task = (TaskItem) me.profile.getTaskItems().getItemByUID(uid);
			if (task == null) {
				throw new Fault(Protocol.Codes.Client.ITEM_NOTFIND, uid);
			}
			if (name.equals("TaskFinishAction")) {
				task.setFinished(true);
			} else if (name.equals("TaskFlashFinishAction")) {
				task.setFinishedFlash(true);
			} else if (task.getFinishedCounts() == null || p.optInt("index") >= task.getFinishedCounts().length) {
				throw new Fault(Protocol.Codes.Client.INVALID_PARAM, "index");
			}
		} else if (name.equals("SyncUserLastLevelAction")) {
			me.profile.setLastLevel(me.profile.getLevel());
			return r.put("lastLevel", me.profile.getLastLevel());
		} else if (name.equals("BuyItemBagAction") || name.equals("SellItemFromBagAction")
				|| name.equals("OfflineLevelUpAction") || name.equals("TimeTickAction")) {
			// their effect is all in the changes
		} else {
			throw new Fault(Protocol.Codes.Client.TASKTYPE_NONSUPPORT, name);
		}
		return r.put("time", CSUtil.getSystemTime());
	}

	/** The player's building of that uid, or the fault code when there is none. */
	private static NormalItem building(Account me, String uid, int code) {
		NormalItem item = me.normalItem(uid);
		if (item == null) {
			throw new Fault(code, uid);
		}
		return item;
	}

	private JSONObject userInfo(Account me, Account a) throws JSONException {
		int townId = 0;
		short cooperate = CSUserProfileHelper.USER_INFO_COOPERATION_STATE_NO;
		for (Object o : a.profile.getNormalItems().getSource()) {
			NormalItem item = (NormalItem) o;
			NormalItemSpec spec = (NormalItemSpec) item.getItemSpec();
			if (spec != null && spec.getFunctionType() == 8 && townId == 0) {
				townId = spec.getAnimationId();
			}
			if (a != me && me.friends.contains(a.uid)) {
				cooperate = (short) Math.max(cooperate, CSNormalItemHelper.cooperateStateForNormalItem(item, me.uid, a.profile));
			}
		}
		return new JSONObject().put("nickName", a.nickName()).put("uid", a.uid).put("headIcon", a.profile.getHeadIcon())
				.put("level", a.profile.getLevel()).put("townId", townId).put("cooperateState", cooperate)
				.put("relationState", relation(me, a));
	}

	private static short relation(Account me, Account a) {
		if (me.friends.contains(a.uid)) {
			return CSUserProfileHelper.USER_INFO_RELATION_STATE_FRIEND;
		}
		return me.requestsFrom.contains(a.uid) || a.requestsFrom.contains(me.uid)
				? CSUserProfileHelper.USER_INFO_RELATION_STATE_REQUESTING
				: CSUserProfileHelper.USER_INFO_RELATION_STATE_NONE;
	}

	private static void befriend(Account a, Account b) {
		a.friends.add(b.uid);
		b.friends.add(a.uid);
		a.requestsFrom.remove(b.uid);
		b.requestsFrom.remove(a.uid);
	}

	/** Ends a waiting request: it leaves the list and the owner's collection. */
	private void close(Cooperation c) {
		requested.remove(c.uid);
		Object req = c.to.profile.getCooperationRequestFromFriends().getItemByUID(c.uid);
		if (req != null) {
			c.to.profile.getCooperationRequestFromFriends().removeItem((CooperationRequestFromFriend) req);
		}
	}

	/** Gives the requester back what the request cost (the costs HomeScene's tip shows). */
	private static void refund(Cooperation c) {
		NormalItemSpec spec = (NormalItemSpec) ItemSpecManager.instance().getItem(c.specId);
		if (spec.getFunctionType() == 2) {
			credit(c.from, spec.getFrdCooperatePCostItemIds(), spec.getFrdCooperatePCostItemNums(), c.index);
		} else {
			credit(c.from, spec.getMaterialsId(), spec.getMaterialsNums(), c.index);
		}
	}

	/** Credits row index of a spec's [asset ids] and [amounts] when the player next loads the profile. */
	private static void credit(Account a, short[][] ids, int[][] nums, int index) {
		if (ids != null && nums != null && index >= 0 && index < ids.length) {
			for (int i = 0; i < ids[index].length; i++) {
				a.credits.add(new int[] { ids[index][i], nums[index][i] });
			}
		}
	}

	/** A receipt's fields, or null when it does not decode. */
	private static String[] decode(JSONArray bytes) {
		if (bytes == null) {
			return null;
		}
		byte[] data = new byte[bytes.length()];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) bytes.optInt(i);
		}
		byte[] plain = EncryptUtil.decode(data);
		return plain == null ? null : new String(plain).split("/n", -1);
	}

	private static List<Object> list(Object... values) {
		List<Object> l = new ArrayList<Object>();
		for (Object v : values) {
			l.add(v);
		}
		return l;
	}

	/** The waiting tips as JSON, which are then gone. */
	private static JSONArray take(List<Object> tips) {
		JSONArray a = new JSONArray();
		for (Object o : tips) {
			a.put(o instanceof List ? new JSONArray((List<?>) o) : o);
		}
		tips.clear();
		return a;
	}
}
