/*
 * Wraps a UserProfile as a UserInfoDetail and Condition, reading and writing resource counts,
 * level, exp and icon through the profile. Cooperate and relation state, friend and mail lists, a
 * windmill buff list and an unread-mail count are kept on the helper itself. Static fields hold
 * the current player and another player, both obtained from HelperManager, which also supplies the
 * item helpers wrapped around each NormalItem or VillagerItem. Item queries copy the profile's
 * collection to an array, scan it, and build a new list on each call. Levelling up runs through an
 * OfflineLevelUpAction whose listener feeds checkLevelupEvent.
 */
package com.dalrolio.quefly.animalnations.user;

import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.dorrano.action.OfflineLevelUpAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.users.actions.ActionEvent;

import item.CSNormalItemHelper;

import java.util.ArrayList;
import java.util.List;

import model.item.MapInfo;
import model.item.NormalItem;
import model.item.TaskItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.UpgradeInfoSpec;
import model.user.UserProfile;

import org.json.JSONObject;

import user.CSUserProfileHelper;

public class UserProfileHelper implements Condition, UserInfoDetail {
	// Contain UserProfile instance
	private UserProfile userProfile;

	/**
	 * Built lazily by getMapInfo and then reused on later calls.
	 */
	private MapInfoHelper mapInfo;
	/**
	 * Cooperation and relation states live only on the helper, not in the UserProfile, and both
	 * start at 0.
	 */
	private short cooperateState = 0;
	private short relationState = 0;

	/**
	 * Shared by all callers. Set through setPlayer and setOtherPlayer, and cleared by destory.
	 */
	private static UserProfileHelper otherPlayer;
	private static UserProfileHelper player;
	List<UserInfo> friendList;
	List<MailInfo> mailList;
	/**
	 * The raw list is handed out as-is by getWindmillBuffTemp, so callers can modify it in place.
	 */
	private List windmillBuffTemp = new ArrayList();
	/**
	 * Kept separately from mailList. minusOneUnreadMailNum never takes it below 0.
	 */
	private int unreadMailNumCache;
	private boolean isLoadedItem = false;

	/**
	 * clear the all UserProfileHelper instance;
	 * 
	 */
	public static void destory() {
		// Clears both static references before calling HelperManager.destory, so getPlayer and
		// getOtherPlayer return null afterwards.
		player = null;
		otherPlayer = null;
		HelperManager.destory();
	}

	public static UserProfileHelper getPlayer() {
		return player;
	}

	public static void setPlayer(UserProfile newPlayer) {
		// The previous player's helper is removed from HelperManager first, and only then is the
		// helper for the new profile obtained.
		if (player != null)
			HelperManager.removeUserProfileHelper(player.getUserProfile());
		player = HelperManager.getUserProfileHelper(newPlayer);
	}

	public static UserProfileHelper getOtherPlayer() {
		return otherPlayer;
	}

	public static void setOtherPlayer(UserProfile newOtherPlayer) {
		if (otherPlayer != null)
			HelperManager.removeUserProfileHelper(otherPlayer.getUserProfile());

		// Items in state 0 are stripped from the other profile before it is wrapped. Passing null
		// clears otherPlayer after the old helper has been removed.
		if (newOtherPlayer != null) {
			removeInitialItem(newOtherPlayer);
			otherPlayer = HelperManager.getUserProfileHelper(newOtherPlayer);
		} else {
			otherPlayer = null;
		}
	}

	/**
	 * Package-private, so only code in this package can construct one. The static setters obtain
	 * instances from HelperManager.
	 */
	UserProfileHelper(UserProfile userProfile) {
		this.userProfile = userProfile;

	}

	@Override
	public short getCooperateState() {
		return cooperateState;
	}

	public void setCooperateState(short cooperateState) {
		this.cooperateState = cooperateState;
	}

	@Override
	public int getMagicBeanNumber() {

		return userProfile.getMagicBean();
	}

	@Override
	public int getGoldNumber() {
		return userProfile.getGold();
	}

	@Override
	public int getWoodNumber() {
		return (int) userProfile.getWood();
	}

	@Override
	public int getRockNumber() {
		return (int) userProfile.getRock();
	}

	@Override
	public int getWheatNumber() {
		return (int) userProfile.getWheat();
	}

	@Override
	public int getLumberNumber() {
		return (int) userProfile.getLumber();
	}

	@Override
	public int getStoneNumber() {
		return (int) userProfile.getStone();
	}

	@Override
	public int getWoolNumber() {
		return (int) userProfile.getWool();
	}

	@Override
	public int getClothNumber() {
		return (int) userProfile.getCloth();
	}

	@Override
	public String getNickName() {
		return userProfile.getNickName();
	}

	@Override
	public String getUid() {
		return userProfile.getUid();
	}

	@Override
	public short getHeadIcon() {
		return userProfile.getHeadIcon();
	}

	@Override
	public int getLevel() {
		return userProfile.getLevel();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public int getTownId() {

		// Returns the animation id of the first normal item, in collection order, whose spec has
		// function type 8. A profile with no such item throws a RuntimeException rather than
		// returning a default.
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			AbstractItemHelper item = HelperManager.getNormalItemHelper((NormalItem) ni);
			// function type 8 is the main city
			if (item.getItemSpec().getFunctionType() == 8) {
				return item.getItemSpec().getAnimationId();
			}
		}

		throw new RuntimeException("The userProfile [" + userProfile.getUid() + "] hasn't maincity!");
	}

	@Override
	public boolean isOwner() {
		return userProfile.getIsOwner();
	}

	@Override
	public short getRelationState() {
		return relationState;
	}

	public void setRelationState(short state) {
		this.relationState = state;
	}

	@Override
	public int getNextLevelNeedExp() {
		// Looks up the spec whose id is the current level as a string and returns its upgrade exp;
		// for example, level 5 reads spec "5". The spec must be an UpgradeInfoSpec or the cast
		// fails.
		return ((UpgradeInfoSpec) ItemSpecManager.instance().getItem(String.valueOf(this.getLevel()))).getUpgradeExp();
	}

	@Override
	public List<FruitionInfo> getFruitionList() {
		// Always throws. The two fruition counts below are fixed at 0 for this type.
		throw new RuntimeException("Can't be invoke  getFruitionList() by UserProfileHelper' instance！");
	}

	@Override
	public int getCompleteFruitionPoints() {
		return 0;
	}

	@Override
	public int getCompleteFruitionSize() {
		return 0;
	}

	@Override
	public int getExp() {
		return userProfile.getExp();
	}

	// ----------- all set methods

	public void setHeadIcon(short icon) {
		userProfile.setHeadIcon(icon);
	}

	public void setMagicBeanNumber(int dat) {
		userProfile.setMagicBean(dat);
	}

	public void setGoldNumber(int dat) {
		userProfile.setGold(dat);
	}

	public void setWoodNumber(int dat) {
		userProfile.setWood(dat);
	}

	public void setRockNumber(int dat) {
		userProfile.setRock(dat);
	}

	public void setWheatNumber(int dat) {
		userProfile.setWheat(dat);
	}

	public void setLumberNumber(int dat) {
		userProfile.setLumber(dat);
	}

	public void setStoneNumber(int dat) {
		userProfile.setStone(dat);
	}

	public void setClothNumber(int cloth) {
		userProfile.setCloth(cloth);
	}

	public void setWoolNumber(int wool) {
		userProfile.setWool(wool);
	}

	/**
	 * Picks one of seven codes from the prerequisite check and from how the spec level compares
	 * with the user level. With the prerequisite owned, a level at or below the user's gives 0 (or
	 * 6 when CSNormalItemHelper.checkItemLimits returns -1), one level above gives 4, and anything
	 * higher gives 5. Without the prerequisite, the same three bands give 1, 2 and 3. Example:
	 * user level 10, spec level 11 and prerequisite owned give 4.
	 */
	public int getItemLockState(NormalItemSpec spec) {
		int specLevel = spec.getLevel();
		int userLevel = getLevel();
		if (hasAlreadyPreOwnerItem(spec)) {
			if (specLevel <= userLevel) {
				return CSNormalItemHelper.checkItemLimits(userProfile, spec) == -1 ? 6 : 0;
			} else if (specLevel <= userLevel + 1) {
				return 4;
			} else {
				return 5;
			}
		} else {
			if (specLevel <= userLevel) {
				return 1;
			} else if (specLevel <= userLevel + 1) {
				return 2;
			} else {
				return 3;
			}
		}
	}

	private boolean hasAlreadyPreOwnerItem(NormalItemSpec spec) {
		// A spec with no preOwnerItem counts as satisfied. Otherwise the prerequisite spec is
		// looked up by id and checked against the items the profile already owns.
		if (spec.getPreOwnerItem() != null) {
			NormalItemSpec prevSpec = (NormalItemSpec) ItemSpecManager.getInstance().getItem(spec.getPreOwnerItem());
			return CSNormalItemHelper.isAlreadyOwnedItem(userProfile, prevSpec);
		}
		return true;
	}

	@SuppressWarnings("rawtypes")
	public AbstractItemHelper getNormalItemHelperBySpecId(String specId) {
		// Linear scan that returns the first helper whose spec id matches, or null when none does.
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			AbstractItemHelper item = HelperManager.getNormalItemHelper((NormalItem) ni);
			if (item.getItemSpec().getId().equals(specId))
				return item;
		}

		return null;
	}

	/**
	 * add a new item to userprofile
	 * 
	 * @param item
	 */
	public void addOwningItem(AbstractItemHelper item) {
		// Only the wrapped owner item is passed on; the helper itself is not stored here.
		CSNormalItemHelper.addOwningItem(userProfile, item.getOwnerItem());
	}

	public void removeOwningItem(AbstractItemHelper item) {
		CSNormalItemHelper.removeOwningItem(userProfile, item.getOwnerItem());
	}

	@SuppressWarnings("rawtypes")
	public List<StorageItem> newListForAllStorageItems() {
		List<StorageItem> completeStorageCache = new ArrayList<StorageItem>();
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			AbstractItemHelper item = HelperManager.getNormalItemHelper((NormalItem) ni);
			// Keeps usable items of function type 7 and casts each one to StorageItem, so every
			// usable helper of that type must be a StorageItem.
			if (item.getItemSpec().getFunctionType() == 7 && item.isUsable())
				completeStorageCache.add((StorageItem) item);
		}
		return completeStorageCache;
	}

	@SuppressWarnings("rawtypes")
	public List<AbstractItemHelper> newListForAllWorkspaceItems() {
		List<AbstractItemHelper> completeWorkspaceCache = new ArrayList<AbstractItemHelper>();
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			AbstractItemHelper item = HelperManager.getNormalItemHelper((NormalItem) ni);
			short type = item.getItemSpec().getFunctionType();
			// Function types 1 and 2 both qualify, and only usable items are kept.
			if ((type == 2 || type == 1) && item.isUsable())
				completeWorkspaceCache.add(item);
		}
		return completeWorkspaceCache;
	}

	@SuppressWarnings("rawtypes")
	public List<Villager> allVillagers() {
		List<Villager> allVillagers = new ArrayList<Villager>();
		// Wraps every villager item, with no filtering.
		for (Object ni : userProfile.getVillagerItems().getSource().toArray()) {
			allVillagers.add(HelperManager.getVillagerItemHelper((VillagerItem) ni));
		}
		return allVillagers;
	}

	@SuppressWarnings("rawtypes")
	public List<AbstractItemHelper> allInMapItems() {
		List<AbstractItemHelper> allItems = new ArrayList<AbstractItemHelper>();
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			AbstractItemHelper item = HelperManager.getNormalItemHelper((NormalItem) ni);
			// Includes every normal item except those of function type 11.
			if (item.getItemSpec().getFunctionType() != 11) {
				allItems.add(item);
			}
		}
		return allItems;
	}

	public MapInfoHelper getMapInfo() {
		if (mapInfo == null) {
			MapInfo info = userProfile.getMapInfo();
			// The initial opened column and row counts are read from the profile only on this
			// first call.
			mapInfo = new MapInfoHelper(info, userProfile.getMapInitOpenedRopCols(), userProfile.getMapInitOpenedRopRows());
		}
		return mapInfo;
	}

	/**
	 * 
	 * @return List<MailInfo>
	 */
	public List<MailInfo> getMailBoxList() {
		// Null until setMailBoxList is called. The stored list is returned as-is, so changes made
		// through it affect this helper.
		return mailList;
	}

	public void setMailBoxList(List<MailInfo> list) {
		mailList = list;
	}

	public void deleteMail(MailInfo mail) {
		// mailList must have been set first. Removal relies on the element's equals method.
		mailList.remove(mail);
	}

	/**
	 * 
	 * @return List<UserInfo>
	 */
	public List<UserInfo> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<UserInfo> list) {
		friendList = list;
	}

	public void deleteFriend(UserInfo friend) {
		// deleteFriend and addFriend need setFriendList to have run first, since friendList starts
		// out null.
		friendList.remove(friend);
	}

	public void addFriend(UserInfo friend) {
		friendList.add(friend);
	}

	public UserProfile getUserProfile() {
		return userProfile;
	}

	public void setLevel(int level) {
		userProfile.setLevel(level);
	}

	@SuppressWarnings("rawtypes")
	public List<AbstractItemHelper> getItemsByFunctionType(short functionType) {
		List<AbstractItemHelper> allItems = new ArrayList<AbstractItemHelper>();
		// Matches the function type exactly and returns a new list, which may be empty.
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			AbstractItemHelper item = HelperManager.getNormalItemHelper((NormalItem) ni);
			if (item.getItemSpec().getFunctionType() == functionType) {
				allItems.add(item);
			}
		}
		return allItems;
	}

	public String getEmail() {
		return userProfile.getEmail();
	}

	public void clearListData() {
		// The null checks allow this call before either list has been set. The lists are emptied,
		// not replaced.
		if (friendList != null) {
			friendList.clear();
		}
		if (mailList != null) {
			mailList.clear();
		}
	}

	public void offlineLevelUp() {
		// Passes the current exp back through CSUserProfileHelper.setExp before the action is sent
		// with an empty parameter object.
		setExp(this.getExp());
		AsObject params = new AsObject();
		final OfflineLevelUpAction action = new OfflineLevelUpAction(params, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent xce) {
				// The action's result event is handled by checkLevelupEvent.
				checkLevelupEvent(xce);

			}
		});
		action.execute();
	}

	public void checkLevelupEvent(DorraNoEvent xce) {
		// Assumes the event is an ActionEvent. Data equal to JSONObject.NULL, or data without
		// newTaskItems, leaves everything unchanged.
		ActionEvent actionEvent = (ActionEvent) xce;
		if (JSONObject.NULL != actionEvent.getData()) {
			AsObject resultData = (AsObject) actionEvent.getData();
			if (resultData.getProperty("newTaskItems") != null) {
				List taskList = (List) resultData.getProperty("newTaskItems");
				for (Object obj : taskList) {
					AsObject asObj = (AsObject) obj;
					// Each entry yields a TaskItem keyed by its itemId, filled from the entry and
					// added to the profile's task items.
					TaskItem taskItem = new TaskItem((String) asObj.getProperty("itemId"));
					taskItem.parseFromObject(asObj, null);

					getUserProfile().getTaskItems().addItem(taskItem);
				}
				Scene currentScene = GameFSM.getInstance().currentScene();
				// The teaching state is entered only when a HomeScene is showing and is not
				// already in its level-up state. The task items are added either way.
				if (currentScene instanceof HomeScene && !((HomeScene) currentScene).isInLevelUpState()) {
					((HomeScene) currentScene).gotoTeachingState();
				}
				return;
			}
		}

	}

	public void setExp(int exp) {
		CSUserProfileHelper.setExp(userProfile, exp);
	}

	public void addWarningEventListener(AbstractItemHelper.OnWarningEventListener onWarningEventListernr) {
		// Sets the same listener on the helper of each normal item present now; items added later
		// do not get it.
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			HelperManager.getNormalItemHelper((NormalItem) ni).setOnWarningEventListener(onWarningEventListernr);
		}
	}

	public void removeWarningEventListener() {
		for (Object ni : userProfile.getNormalItems().getSource().toArray()) {
			HelperManager.getNormalItemHelper((NormalItem) ni).setOnWarningEventListener(null);
		}
	}

	public static void removeInitialItem(UserProfile up) {
		ItemsCollection items = up.getNormalItems();
		// Iterates over a copied array so items can be removed from the collection during the
		// loop.
		final Object[] itemArray = items.getSource().toArray();
		for (Object obj : itemArray) {
			NormalItem item = (NormalItem) obj;
			if (item.getCurItemState() == 0) {
				items.removeItem(item);
			}
		}
	}

	@SuppressWarnings("rawtypes")
	public void releaseItems() {
		final UserProfile up = getUserProfile();
		// Helpers are dropped while the items are still listed, because the collections are
		// cleared right after and could no longer be enumerated.
		for (Object ni : up.getVillagerItems().getSource().toArray()) {
			HelperManager.removeVillagerItemHelper((VillagerItem) ni);
		}

		for (Object ni : up.getNormalItems().getSource().toArray()) {
			HelperManager.removeNormalItemHelper((NormalItem) ni);
		}

		// Also clears the task items, friend requests from strangers, and cooperation requests and
		// finished responses; no helpers are removed for any of these.
		up.getNormalItems().clear();
		up.getVillagerItems().clear();
		up.getTaskItems().clear();
		up.getAddFriendRequestFromStrangers().clear();
		up.getCooperationFinishedResponses().clear();
		up.getCooperationRequestFromFriends().clear();

	}

	public List getWindmillBuffTemp() {
		return windmillBuffTemp;
	}

	public void setWindmillBuffTemp(List windmillBuffTemp) {
		this.windmillBuffTemp = windmillBuffTemp;
	}

	public int getUnreadMailNumCache() {
		return unreadMailNumCache;
	}

	public void setUnreadMailNumCache(int unreadMailNumCache) {
		this.unreadMailNumCache = unreadMailNumCache;
	}

	public void minusOneUnreadMailNum() {
		// Floors the count at 0, so a count of 0 stays 0.
		if (unreadMailNumCache > 0)
			unreadMailNumCache--;
	}

	public void loadItems() {
		// Both listeners passed to DorraNoWrapper.loadItems are empty, so this method reacts to no
		// result event.
		DorraNoWrapper.loadItems(getUserProfile(), new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
			}
		}, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
			}
		});
	}
}
