// Part of the game-server stand-in (see GameServer): one account as the server keeps it, its login
// data, its profile and owned items (the model's own classes), its friends, mail and waiting tips.
package standin.server;

import com.dorrano.core.ModelBaseManager;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import item.ItemState;
import model.item.MapInfo;
import model.item.NormalItem;
import model.item.TaskItem;
import model.item.itemspec.BaseTaskSpec;
import model.item.itemspec.InitUserSpec;
import model.user.UserProfile;
import user.AssetType;
import user.CSUserProfileHelper;
import util.CSUtil;

class Account {
	final String uid;
	String loginName;
	String password;
	String email;
	boolean sendMail;
	boolean guest;
	/** "channelId/channelUserId" of a channel login, else null. */
	String channel;
	/** Devices this account logged in from; the last one owns a guest. */
	final Set<String> devices = new LinkedHashSet<String>();
	String lastDevice;
	long lastLoginTime;

	final UserProfile profile = new UserProfile(false);
	final Set<String> friends = new LinkedHashSet<String>();
	/** Strangers waiting for an answer to their friend request. */
	final Set<String> requestsFrom = new LinkedHashSet<String>();
	final List<Mail> mails = new ArrayList<Mail>();
	int mailsSent;
	/** Tips that ReadAllRejectedResponseAction hands over once. */
	final List<Object> rejectedAddFriend = new ArrayList<Object>();
	final List<Object> rejectedCooperation = new ArrayList<Object>();
	final List<Object> cooperationFinished = new ArrayList<Object>();
	final List<Object> cooperationOverTime = new ArrayList<Object>();
	/** The highest task level whose tasks were given. */
	int taskLevel;
	/** The level whose share was rewarded last. */
	int sharedLevel;
	final Map<String, String> giftCodes = new HashMap<String, String>();
	/**
	 * [asset id, amount] earned through others (cooperation rewards and refunds), added when the
	 * player next loads the profile, so that the client's own changes do not overwrite them.
	 */
	final List<int[]> credits = new ArrayList<int[]>();

	static class Mail {
		String uid;
		String from;
		String content;
		long time;
		boolean read;
	}

	/** A new player: profile, map and first buildings from the catalogue's InitUserSpec. */
	Account(String loginName, String password, boolean guest, String initUserSpecId) {
		this.loginName = loginName;
		this.password = password;
		this.guest = guest;
		uid = ModelBaseManager.instance().generateUID(profile);
		profile.setLoginName(loginName);
		profile.setNickName(loginName);
		profile.setIsGuest(guest);
		profile.setLevel(1);
		profile.setLastLevel(1);

		InitUserSpec spec = (InitUserSpec) ItemSpecManager.instance().getItem(initUserSpecId);
		// each row: [asset id (user.AssetType, 9 is exp), amount]
		for (int[] row : spec.getBaseProperties() == null ? new int[0][] : spec.getBaseProperties()) {
			if (row[0] == AssetType.ASSSET_EXP) {
				profile.setExp(row[1]);
			} else {
				CSUserProfileHelper.increaseAttributeForce(profile, (short) row[0], row[1]);
			}
		}
		if (spec.getSandTableOpenedRopSize() != null) {
			profile.setMapInitOpenedRopCols(spec.getSandTableOpenedRopSize()[0]);
			profile.setMapInitOpenedRopRows(spec.getSandTableOpenedRopSize()[1]);
		}
		add(profile.getMapInfos(), new MapInfo(spec.getId()));
		// each row: [NormalItemSpec id, centerX, centerY, isMirror (optional)], built and ready
		for (Object[] row : spec.getSandTableInitSprites() == null ? new Object[0][] : spec.getSandTableInitSprites()) {
			NormalItem item = new NormalItem(String.valueOf(row[0]));
			item.setCenterX(((Number) row[1]).intValue());
			item.setCenterY(((Number) row[2]).intValue());
			item.setIsMirror(row.length > 3 && Boolean.TRUE.equals(row[3]));
			item.setCurItemState(ItemState.STATE_ADULT);
			item.setBuildTimestamp(CSUtil.getSystemTime());
			add(profile.getNormalItems(), item);
		}
		grantTasks();
	}

	private void add(ItemsCollection c, OwnedItem item) {
		ModelBaseManager.instance().generateUID(item);
		item.ownerId = uid;
		c.addItem(item);
	}

	String nickName() {
		return profile.getNickName() == null ? loginName : profile.getNickName();
	}

	void login(String device) {
		if (device != null) {
			devices.add(device);
			lastDevice = device;
		}
		lastLoginTime = CSUtil.getSystemTime();
	}

	/** The profile as its owner loads it (with the credits waiting), or as others see it. */
	JSONObject profileJson(boolean byOwner) throws JSONException {
		for (int[] c : byOwner ? credits : new ArrayList<int[]>()) {
			give((short) c[0], c[1]);
		}
		if (byOwner) {
			credits.clear();
		}
		return GameServer.json(profile);
	}

	/**
	 * Adds an amount of an asset within the storage rule of CSUserProfileHelper. Exp is added as
	 * it is: the client levels up from it (UserProfileHelper.offlineLevelUp), so the level-up
	 * rewards and events stay with the client.
	 */
	void give(short asset, int amount) {
		if (asset == AssetType.ASSSET_EXP) {
			profile.setExp(profile.getExp() + amount);
		} else {
			CSUserProfileHelper.increaseAttribute(profile, asset, amount);
		}
	}

	ItemsCollection collection(String itemType) {
		for (ItemsCollection c : profile.collections()) {
			if (c.itemType.equals(itemType)) {
				return c;
			}
		}
		return null;
	}

	NormalItem normalItem(String itemUid) {
		return (NormalItem) profile.getNormalItems().getItemByUID(itemUid);
	}

	/** Stores one audit change of this player's own profile or items. */
	void apply(JSONObject change) {
		String op = change.optString("op");
		JSONObject data = change.optJSONObject("data");
		if (data != null) {
			data.remove("uid");
			data.remove("ownerId");
		}
		if ("UserProfile".equals(change.optString("target"))) {
			if (data != null) {
				profile.parseFromObject(GameServer.asObject(data), null);
			}
			return;
		}
		ItemsCollection c = collection(change.optString("target"));
		String itemUid = change.optString("uid");
		if (c == null) {
			return;
		}
		OwnedItem item = c.getItemByUID(itemUid);
		if ("remove".equals(op)) {
			if (item != null) {
				c.removeItem(item);
			}
			return;
		}
		if (data == null) {
			return;
		}
		if (item == null) {
			item = ModelBaseManager.instance().createModelItem(c.itemType, data.optString("itemId", null), false);
			if (item == null) {
				return;
			}
			item.setUid(itemUid);
			item.ownerId = uid;
			c.addItem(item);
		}
		item.parseFromObject(GameServer.asObject(data), null);
	}

	/**
	 * The catalogue's task rule: once every task given is finished, the tasks of the next task
	 * level the player has reached are added (CSUserProfileHelper.newTaskItemOnLevelUp). Returns
	 * the tasks added.
	 */
	List<TaskItem> grantTasks() {
		List<TaskItem> added = new ArrayList<TaskItem>();
		while (CSUserProfileHelper.currentTaskItems(profile).length == 0) {
			int next = Integer.MAX_VALUE;
			for (ItemBase b : ItemSpecManager.instance().getItemsInGroup("task")) {
				int level = ((BaseTaskSpec) b).getLevel();
				if (level > taskLevel && level <= profile.getLevel()) {
					next = Math.min(next, level);
				}
			}
			if (next == Integer.MAX_VALUE) {
				break;
			}
			for (TaskItem t : CSUserProfileHelper.newTaskItemOnLevelUp(profile, taskLevel, next)) {
				ModelBaseManager.instance().generateUID(t);
				t.ownerId = uid;
				added.add(t);
			}
			taskLevel = next;
		}
		return added;
	}
}
