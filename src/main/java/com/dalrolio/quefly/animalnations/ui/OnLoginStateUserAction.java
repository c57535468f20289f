/*
 * Callback contract for the login screen's user actions: password login, guest login, registration
 * and password recovery by mailbox.
 */
package com.dalrolio.quefly.animalnations.ui;

public interface OnLoginStateUserAction {
	public void onLoginAction(String loginName, String pwd);
	public void onLoginByGusetAction();
	public void onRegisterAction(String name, String pwd, String mailbox, boolean isAcceptAd);
	public void onRecoveryPwdAction(String mailbox);
}
