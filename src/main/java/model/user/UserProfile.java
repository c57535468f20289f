/*
 * Bundles a player's scalar state (currencies, resources, level, names) with eight named item
 * collections that are registered on the base class at construction. The getters return the live
 * collections and lists, so callers change the profile through them. getMapInfo is the only method
 * with logic: it searches mapInfos for the map entry, and for a non-owner profile that lacks one,
 * it builds the entry from the owner profile's map and stores it.
 */
package model.user;

import com.dorrano.core.DorraNo;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.UserProfileBase;

import java.util.ArrayList;
import java.util.List;

import model.item.MapInfo;
import model.item.itemspec.InitUserSpec;

/**
 * The player's profile and owned items. Each collection holds the items of the class named in
 * model.item.
 */
public class UserProfile extends UserProfileBase {
    protected short adorningBagSize;
    protected short buildingBagSize;
    protected float cloth;
    protected String email;
    protected int exp;
    protected int gold;
    protected short headIcon;
    /**
     * Starts as an empty list; the getter returns this same list and the setter swaps the
     * reference, so passing null to the setter makes the getter return null.
     */
    protected List holdBuffInnerWindmill = new ArrayList();
    protected String holdBuffTowerId;
    protected boolean isGuest;
    protected boolean isRater;
    protected int lastLevel;
    protected int level;
    protected String loginName;
    protected float lumber;
    protected int magicBean;
    protected int mapInitOpenedRopCols;
    protected int mapInitOpenedRopRows;
    protected String nickName;
    protected List ownedCastle = new ArrayList();
    protected float rock;
    protected float stone;
    protected float wheat;
    protected float wood;
    protected float wool;

    /**
     * Set once in the constructor and never changed here; the class offers no setter for it.
     */
    protected boolean isOwner;

    /**
     * Each field holds what addCollection returned for its name in the constructor, and the
     * getters below hand out those same objects.
     */
    protected ItemsCollection normalItems;
    protected ItemsCollection villagerItems;
    public ItemsCollection taskItems;
    protected ItemsCollection mapInfos;
    protected ItemsCollection bagItems;
    protected ItemsCollection cooperationRequestFromFriends;
    protected ItemsCollection addFriendRequestFromStrangers;
    protected ItemsCollection cooperationFinishedResponses;

    /**
     * Records isOwner first, then registers the eight collections in a fixed order, so anything
     * read afterward gets the objects made here.
     */
    public UserProfile(boolean isOwner) {
        this.isOwner = isOwner;
        normalItems = addCollection("NormalItem");
        villagerItems = addCollection("VillagerItem");
        taskItems = addCollection("TaskItem");
        mapInfos = addCollection("MapInfo");
        bagItems = addCollection("BagItem");
        cooperationRequestFromFriends = addCollection("CooperationRequestFromFriend");
        addFriendRequestFromStrangers = addCollection("AddFriendRequestFromStranger");
        cooperationFinishedResponses = addCollection("CooperationFinishedResponse");
    }

    public boolean getIsOwner() {
        return isOwner;
    }

    public ItemsCollection getNormalItems() {
        return normalItems;
    }

    public ItemsCollection getVillagerItems() {
        return villagerItems;
    }

    public ItemsCollection getTaskItems() {
        return taskItems;
    }

    public ItemsCollection getMapInfos() {
        return mapInfos;
    }

    public ItemsCollection getBagItems() {
        return bagItems;
    }

    public ItemsCollection getCooperationRequestFromFriends() {
        return cooperationRequestFromFriends;
    }

    public ItemsCollection getAddFriendRequestFromStrangers() {
        return addFriendRequestFromStrangers;
    }

    public ItemsCollection getCooperationFinishedResponses() {
        return cooperationFinishedResponses;
    }

    /**
     * The map of this profile: the first MapInfo whose spec is an InitUserSpec. A profile loaded
     * without one (the tutorial's virtual friend) gets one of the player's own map spec.
     */
    public MapInfo getMapInfo() {
        // Each element is cast to MapInfo, so any other item type in this collection would throw
        // ClassCastException; the first match in iteration order wins.
        for (Object o : mapInfos.getSource().toArray()) {
            if (((MapInfo) o).getItemSpec() instanceof InitUserSpec)
                return (MapInfo) o;
        }
        // Falling back to the owner profile lets a visited profile borrow the owner's map when its
        // own load carried none.
        UserProfileBase owner = DorraNo.instance().getOwnerUser();
        // An owner that reaches this point has no map of its own, and calling getMapInfo on itself
        // would recurse without end; an owner that is not a UserProfile has no getMapInfo to call.
        if (owner == this || !(owner instanceof UserProfile))
            return null;
        // Recurses only one level: in the owner's call the owner is itself, so a missing map there
        // returns null instead of recursing again.
        MapInfo ownMap = ((UserProfile) owner).getMapInfo();
        if (ownMap == null)
            return null;
        // The copy takes only the owner's item id; the owner's MapInfo object is left untouched
        // and is not shared.
        MapInfo map = new MapInfo(ownMap.getItemId());
        // uid is inherited from UserProfileBase; this marks the copy as this profile's map, not
        // the owner's.
        map.ownerId = uid;
        // Stored so the profile keeps the new map; whether a later call finds it in the loop
        // depends on its spec being an InitUserSpec.
        mapInfos.addItem(map);
        return map;
    }

    public short getAdorningBagSize() {
        return adorningBagSize;
    }

    public void setAdorningBagSize(short adorningBagSize) {
        this.adorningBagSize = adorningBagSize;
    }

    public short getBuildingBagSize() {
        return buildingBagSize;
    }

    public void setBuildingBagSize(short buildingBagSize) {
        this.buildingBagSize = buildingBagSize;
    }

    public float getCloth() {
        return cloth;
    }

    /**
     * Resource amounts are floats, so fractions are kept exactly as passed; nothing here rounds or
     * clamps them.
     */
    public void setCloth(float cloth) {
        this.cloth = cloth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Stored as given with no range check, so a negative gold value is kept.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    public short getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(short headIcon) {
        this.headIcon = headIcon;
    }

    public List getHoldBuffInnerWindmill() {
        return holdBuffInnerWindmill;
    }

    public void setHoldBuffInnerWindmill(List holdBuffInnerWindmill) {
        this.holdBuffInnerWindmill = holdBuffInnerWindmill;
    }

    public String getHoldBuffTowerId() {
        return holdBuffTowerId;
    }

    public void setHoldBuffTowerId(String holdBuffTowerId) {
        this.holdBuffTowerId = holdBuffTowerId;
    }

    public boolean getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public boolean getIsRater() {
        return isRater;
    }

    public void setIsRater(boolean isRater) {
        this.isRater = isRater;
    }

    public int getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(int lastLevel) {
        this.lastLevel = lastLevel;
    }

    public int getLevel() {
        return level;
    }

    /**
     * level and lastLevel are independent fields; setting one never updates the other.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public float getLumber() {
        return lumber;
    }

    public void setLumber(float lumber) {
        this.lumber = lumber;
    }

    public int getMagicBean() {
        return magicBean;
    }

    public void setMagicBean(int magicBean) {
        this.magicBean = magicBean;
    }

    public int getMapInitOpenedRopCols() {
        return mapInitOpenedRopCols;
    }

    public void setMapInitOpenedRopCols(int mapInitOpenedRopCols) {
        this.mapInitOpenedRopCols = mapInitOpenedRopCols;
    }

    public int getMapInitOpenedRopRows() {
        return mapInitOpenedRopRows;
    }

    public void setMapInitOpenedRopRows(int mapInitOpenedRopRows) {
        this.mapInitOpenedRopRows = mapInitOpenedRopRows;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List getOwnedCastle() {
        return ownedCastle;
    }

    /**
     * Replaces the list reference instead of copying it, so the caller's list becomes the
     * profile's list and later edits to it show through getOwnedCastle.
     */
    public void setOwnedCastle(List ownedCastle) {
        this.ownedCastle = ownedCastle;
    }

    public float getRock() {
        return rock;
    }

    public void setRock(float rock) {
        this.rock = rock;
    }

    public float getStone() {
        return stone;
    }

    public void setStone(float stone) {
        this.stone = stone;
    }

    public float getWheat() {
        return wheat;
    }

    public void setWheat(float wheat) {
        this.wheat = wheat;
    }

    public float getWood() {
        return wood;
    }

    public void setWood(float wood) {
        this.wood = wood;
    }

    public float getWool() {
        return wool;
    }

    public void setWool(float wool) {
        this.wool = wool;
    }
}
