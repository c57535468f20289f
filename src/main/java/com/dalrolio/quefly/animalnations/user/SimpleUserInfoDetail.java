/*
 * Extends a user snapshot with exp, next-level exp and a fruition list. It counts the completed
 * fruitions and sums their points once, at construction.
 */
package com.dalrolio.quefly.animalnations.user;

import java.util.List;

public class SimpleUserInfoDetail extends SimpleUserInfo implements UserInfoDetail {
	private int exp;
	private List<FruitionInfo> fruitionList;
	private int nextLevelNeedExp;
	private int completeFruitionPoints;
	private int completeFruitionSize;

	/**
	 * townId is not copied, so it stays 0, and the relationState read from copyFrom is replaced by
	 * the given value. fruitionList must not be null because it is iterated here, and the totals
	 * are not recomputed if the list changes later. Example: two complete fruitions worth 10 and 5
	 * points plus one incomplete one give size 2 and points 15.
	 */
	public SimpleUserInfoDetail(UserInfo copyFrom, short relationState, int exp, List<FruitionInfo> fruitionList, int nextLevelNeedExp) {
		super(copyFrom, false);
		this.relationState = relationState;
		this.exp = exp;
		this.fruitionList = fruitionList;
		this.nextLevelNeedExp = nextLevelNeedExp;
		this.completeFruitionPoints = 0;
		this.completeFruitionSize = 0;
		for (FruitionInfo fi : fruitionList) {
			if (fi.isComplete()) {
				completeFruitionSize++;
				completeFruitionPoints += fi.getFruitionPoint();
			}
		}

	}

	@Override
	public int getExp() {
		return exp;
	}

	@Override
	public int getCompleteFruitionPoints() {
		return completeFruitionPoints;
	}

	@Override
	public int getCompleteFruitionSize() {
		return completeFruitionSize;
	}

	@Override
	public List<FruitionInfo> getFruitionList() {
		return fruitionList;
	}

	@Override
	public int getNextLevelNeedExp() {
		return nextLevelNeedExp;
	}

}
