/*
 * Actions the UI starts for the user: password and head icon changes, friend and mail management,
 * email settings and logout. Request methods take an IUICallbackListener whose onReceive methods
 * can carry results back. The interface also inherits the friend-search action of
 * UIInviteFriendsDialog.
 */
package com.dalrolio.quefly.animalnations.ui;

import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dorrano.event.IEventListener;

//定义用户发起访问网络的aciton
public interface OnUserActionListener extends UIInviteFriendsDialog.OnSearchFriendsActionListener {
	/**
	 * Minimum lengths for user names, mail content, email addresses and passwords.
	 */
	public final static int MIN_USER_NAME_LENGTH = 6;
	public final static int MIN_EMAIL_CONTENT_LENGTH = 1;
	public final static int MIN_EMAIL_LENGTH = 6;
	public final static int MIN_PWD_LENGTH = 6;
	
	/**
	 * Values for the type argument of onRequestFriendsListAction.
	 */
	public final static int REQ_FRIENDLIST_IN_FRIEND = 0;
	public final static int REQ_FRIENDLIST_IN_MAIL = 1;
	//given UI event handler: action of Change Password
	public void onChangePwdAction(String oldPassword, String newPassword);
	public void onSelectHeadIconAction(short headIndex);
	
	public void onAddFriendAction(UserInfo user);
	public void onDeleteFriendAction(UserInfo user);
	
	public void onRequestFriendsListAction(IUICallbackListener callbackHandler, int type);
	public void onRequestMailboxAction(IUICallbackListener callbackHandler, long lastMailId);
	public void onRequestUserInfoDetalAction(IUICallbackListener listener, UserInfo info);
	
	
	public void onSendMailAction(String receiverName, String content, IEventListener listener);
	public void onDeleteMailAction(MailInfo info);
	public void onSetMailReadAction(MailInfo info);
	
	public void onChangeEMailSettsAction(String email, boolean isOpen);
	
	public void onExitToLoginAction();
}
