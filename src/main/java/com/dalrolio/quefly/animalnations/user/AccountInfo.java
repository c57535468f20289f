/*
 * Holds one locally remembered account's fields for the account list; the class has no setters, so
 * values are only read through getters.
 */
package com.dalrolio.quefly.animalnations.user;

public class AccountInfo {
	private String loginName;
	private String nickName;
	/**
	 * Id passed to GameResourceManager.getHeadIconImg to pick the avatar bitmap.
	 */
	private short headIcon;
	/**
	 * Millisecond timestamp; the adapter formats it as a date, and the account sort orders by it.
	 */
	private long lastLoginTime;
	private boolean isGuest;
	private String password;
	
	public AccountInfo(String loginName, String nickName, short headIcon, long lastLoginTime, boolean isGuest){
		this.loginName = loginName;
		this.nickName = nickName;
		this.headIcon = headIcon;
		this.lastLoginTime = lastLoginTime;
		this.isGuest = isGuest;
	}
	
	public String getLoginName() {
		return loginName;
	}

	public String getNickName() {
		return nickName;
	}

	public short getHeadIcon() {
		return headIcon;
	}
	
	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public boolean isGuest() {
		return isGuest;
	}
	
	public String getPassword() {
		return password;
	}
}
