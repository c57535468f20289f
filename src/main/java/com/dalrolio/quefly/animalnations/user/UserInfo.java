/*
 * Read-only view of a user's name, id, icon, level, town, ownership, cooperation state and
 * relation state.
 */
package com.dalrolio.quefly.animalnations.user;

public interface UserInfo {

	public String getNickName();

	public String getUid();

	public short getHeadIcon();

	public int getLevel();

	public int getTownId();

	public short getCooperateState();

	public boolean isOwner();

	public short getRelationState();

}
