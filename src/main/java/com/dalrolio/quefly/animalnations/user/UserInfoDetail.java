/*
 * Adds experience, fruition totals and the fruition list to the UserInfo view of a user.
 */
package com.dalrolio.quefly.animalnations.user;

import java.util.List;

public interface UserInfoDetail extends UserInfo {

	public int getExp();

	public int getCompleteFruitionPoints();

	public int getCompleteFruitionSize();

	public List<FruitionInfo> getFruitionList();

	public int getNextLevelNeedExp();

}
