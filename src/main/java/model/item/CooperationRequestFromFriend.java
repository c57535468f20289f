/*
 * Holds one cooperation request as two string ids on top of the OwnedItem base; either constructor
 * leaves both null until their setters run, and nothing here checks that the ids name existing
 * items or friends.
 */
package model.item;

import com.dorrano.items.owned.OwnedItem;

/**
 * A friend's (friendUid) request to cooperate on one of the player's buildings
 * (cooperationItemUid).
 */
public class CooperationRequestFromFriend extends OwnedItem {
    protected String cooperationItemUid;
    protected String friendUid;

    public CooperationRequestFromFriend() {
    }

    public CooperationRequestFromFriend(String itemId) {
        super(itemId);
    }

    public String getCooperationItemUid() {
        return cooperationItemUid;
    }

    public void setCooperationItemUid(String cooperationItemUid) {
        this.cooperationItemUid = cooperationItemUid;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }
}
