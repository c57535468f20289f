/*
 * Holds a fixed snapshot of a user's public fields. The fields are filled either from another
 * UserInfo or from explicit values. Only relationState can change afterwards, through its setter.
 */
package com.dalrolio.quefly.animalnations.user;

public class SimpleUserInfo implements UserInfo {
	protected String nickName;
	protected String uid;
	protected short headIcon;
	protected int level;
	protected int townId;
	protected short cooperateState;
	protected boolean isOwner;
	protected short relationState;

	/**
	 * if isCopyTownId is true, copy target's townId,otherwise, this.townId is default value
	 */
	public SimpleUserInfo(UserInfo copyFrom, boolean isCopyTownId) {
		// Copies each field through the source's getters. When isCopyTownId is false, townId keeps
		// the int default of 0, so getTownId on that snapshot returns 0.
		this.nickName = copyFrom.getNickName();
		this.uid = copyFrom.getUid();
		this.headIcon = copyFrom.getHeadIcon();
		this.level = copyFrom.getLevel();
		if (isCopyTownId) {
			this.townId = copyFrom.getTownId();
		}
		this.cooperateState = copyFrom.getCooperateState();
		this.isOwner = copyFrom.isOwner();
		this.relationState = copyFrom.getRelationState();

	}

	/**
	 * Stores each argument as given, with no checks, so a null nickName or uid is kept as null.
	 */
	public SimpleUserInfo(String nickName, String uid, short headIcon, int level, int townId, short cooperateState, boolean isOwner, short relationState) {
		this.nickName = nickName;
		this.uid = uid;
		this.headIcon = headIcon;
		this.level = level;
		this.townId = townId;
		this.cooperateState = cooperateState;
		this.isOwner = isOwner;
		this.relationState = relationState;
	}

	@Override
	public String getNickName() {
		return nickName;
	}

	@Override
	public String getUid() {
		return uid;
	}

	@Override
	public short getHeadIcon() {
		return headIcon;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public int getTownId() {
		return townId;
	}

	@Override
	public short getCooperateState() {
		return cooperateState;
	}

	@Override
	public boolean isOwner() {
		return isOwner;
	}

	@Override
	public short getRelationState() {
		return relationState;
	}

	/**
	 * The only public mutator. SimpleUserInfoDetail also writes this protected field directly in
	 * its constructor.
	 */
	public void setRelationState(short relationState) {
		this.relationState = relationState;
	}


}
