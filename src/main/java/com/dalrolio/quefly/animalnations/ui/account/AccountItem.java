/*
 * Contract for one row of the account picker: its stored data, label, guest and self flags, and
 * tap action.
 */
package com.dalrolio.quefly.animalnations.ui.account;

import com.dalrolio.quefly.animalnations.user.AccountInfo;

public interface AccountItem {
	public AccountInfo getAccountInfo();
	public String getAccountItemLabel();
	public boolean isSelf();
	public boolean isGuest();
	public void onClick();
}
