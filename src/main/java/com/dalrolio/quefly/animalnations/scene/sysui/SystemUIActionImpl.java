/*
 * Turns system-menu actions into account, friend and mail requests on UserService and MailService,
 * and reports the results back to the UI. Each request gets an inline success listener. Every
 * request except the password change uses the shared onFailed reconnect callback as its failure
 * listener. Data requests follow one order: show the system-style waiting dialog, send the
 * request, and then, in the success listener, close the dialog, parse the event with the matching
 * service getter and pass the result to the caller's IUICallbackListener. Logout and head-icon
 * selection send no service request from this class.
 */
package com.dalrolio.quefly.animalnations.scene.sysui;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.OnUserActionListener;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UISystemMenu;
import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfoDetail;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.MailService;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import java.util.LinkedList;
import java.util.List;

public class SystemUIActionImpl implements OnUserActionListener {
	
	/**
	 * One failure listener, built with this class's name and true, shared by every request here
	 * except the password change.
	 */
	IEventListener onFailed = new OnFailReconnectCallback(getClass().getName(),true);
	 
	private UISystemMenu mSysMenu;
	/**
	 * The menu is kept so that head-icon changes can be pushed back to it.
	 */
	public SystemUIActionImpl(UISystemMenu sysMenu){
		this.mSysMenu = sysMenu;
	}

	@Override
	public void onExitToLoginAction() {
		// Logs out through the login platform held by the GameLoginImpl singleton; no UserService
		// or MailService request is made here.
		GameLoginImpl.getInstance().getLoginPlatform().logoutPlatform();
	}
	
	@Override
	public void onChangePwdAction(String oldPassword , String newPassword){
		// The current login name is passed as both the old and the new name, so only the password
		// changes; the e-mail argument is null.
		String loginName = UserProfileHelper.getPlayer().getUserProfile().getLoginName();
		UserService.doModifyAccount( loginName, oldPassword, loginName, newPassword,null,true,
			new AbstractEventListener() {
				public void doPerformEvent(DorraNoEvent arg0) {
					// The parsed result gives two strings, which are saved with
					// Util.saveUserAccount, final flag false, before the success toast is shown.
					String []str = UserService.getModifyAccountResult(arg0);
					Util.saveUserAccount(str[0], str[1],false);
					
					UIManager.showTipToast_sys(null, LanguageUtil.getText(R.string.tip_modify_pwd_success));
				}
			}, 
			new AbstractEventListener() {
				// A failed change only shows an error toast; this request does not go through the
				// reconnect callback.
				@Override
				public void doPerformEvent(DorraNoEvent arg0) {
					UIManager.showTipToast_sys(null, LanguageUtil.getText(R.string.tip_modify_pwd_error));
				}
			}
		);
	}

	@Override
	public void onChangeEMailSettsAction(final String emailAddr,boolean isAnnouncementsEMail) {
		// The saved account is sent as both the old and the new one, so only the e-mail settings
		// change.
		String[] account = Util.readLocalUserAccount();
		UserService.doModifyAccount(account[0], account[1], account[0], account[1], emailAddr, isAnnouncementsEMail,
			new AbstractEventListener() {
				public void doPerformEvent(DorraNoEvent arg0) {
					// The profile e-mail changes only in this success listener, so it keeps its
					// old value unless the server confirms.
					UserProfileHelper.getPlayer().getUserProfile().setEmail(emailAddr);
					UIManager.showTipToast_sys(null, LanguageUtil.getText(R.string.tip_modify_email_success));
				}
			}, onFailed);
		
		// Logged as soon as the request is sent, before any reply arrives.
		DebugLog.d("UserAction", "onChangeEMailSettsAction: emailAddr="+emailAddr);
		
	}

	@Override
	public void onSendMailAction(String toObjUid, String content, IEventListener onSuccess) {
		
		// The caller supplies the success listener, so any follow-up after sending is left to the
		// UI.
		MailService.doSendMail(toObjUid, content, onSuccess, onFailed);
	}

	@Override
	public void onDeleteFriendAction(UserInfo user) {
		// No success listener is given, so this class does nothing further when the removal
		// succeeds.
		UserService.doRemoveFriend(user.getUid(), null, onFailed);
	}

	@Override
	public void onSelectHeadIconAction(short headIconId) {
		// The profile is updated first and then the menu's own icon.
		UserProfileHelper.getPlayer().setHeadIcon(headIconId);
		mSysMenu.updateMyHeadIcon(headIconId);
	}
	
	@Override
	public void onSearchFriendsAction(String serachArgs,final IUICallbackListener callbackListener) {
		showWaittingDlg();
		UserService.doSearchUser(
				serachArgs,
				new AbstractEventListener() {
					public void doPerformEvent(DorraNoEvent arg0) {
						// The dialog is closed first; then the event is parsed together with the
						// player's own uid, and the list is handed over with code 0.
						closeWaittingDlg();
						String selfUid = UserProfileHelper.getPlayer().getUid();
						List<UserInfo> userList = UserService.getSearchUserResult(arg0, selfUid);
						callbackListener.onReceiveData(0, userList);
					}
				}, 
				onFailed
				);
	
	}

	@Override
	public void onAddFriendAction(UserInfo user) {
		UserService.doSendAddFriendRequest(user.getUid(), null, onFailed);
	}

	@Override
	public void onDeleteMailAction(MailInfo mail) {
		MailService.doDeleteMail(mail.getUid(), null, onFailed);
	}

	@Override
	public void onSetMailReadAction(MailInfo mail) {
		MailService.doMakeReadMail(mail.getUid(), null, onFailed);
	}
	
	@Override
	public void onRequestFriendsListAction(final IUICallbackListener callbackListener, final int type) {
		showWaittingDlg();
		UserService.doGetFriendInfoList(false, false, null,null, new AbstractEventListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void doPerformEvent(DorraNoEvent arg0) {
				closeWaittingDlg();
				// Element 1 of the parsed result is the friend list. It replaces the player's
				// stored friend list before the UI gets it, and type is passed back unchanged.
				Object[] result = UserService.getGetFriendInfoListResult(arg0,UserProfileHelper.getPlayer().getUid());
				List<UserInfo> frdList = (List<UserInfo>)result[1];
				UserProfileHelper.getPlayer().setFriendList(frdList);
				callbackListener.onReceiveFriendsListData(frdList,type);				
			}
		}, onFailed);
	}

	@Override
	public void onRequestMailboxAction(final IUICallbackListener callbackListener, long startTime) {
		showWaittingDlg();
		MailService.doGetMailList(startTime, new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent arg0) {
				LinkedList<MailInfo> mailList = new LinkedList<MailInfo>();
				// Here the list is parsed before the dialog closes. The parsed result must be a
				// LinkedList, or the cast fails.
				mailList = (LinkedList<MailInfo>) MailService.getGetMailListResult(arg0);
				closeWaittingDlg();
				callbackListener.onReceiveMailListData(mailList);	
			}
		}, onFailed);
	}
	/**
	 * Both helpers wrap UIManager, so every request in this class uses the same system-style
	 * waiting dialog.
	 */
	private void showWaittingDlg(){
		UIManager.showWaitingDlg_SysStyle();
	}
	private void closeWaittingDlg(){
		UIManager.closeWaitingDlg();
	}

	@Override
	public void onRequestUserInfoDetalAction(final IUICallbackListener callbackListener, final UserInfo user) {
		showWaittingDlg();
		//在云端请求对应用户的详细数据，然后回调参数中指定的监听器
		UserService.doGetUserInfoDetail(user.getUid(), new AbstractEventListener() {
			@Override
			public void doPerformEvent(DorraNoEvent arg0) {
				closeWaittingDlg();
				// The requested UserInfo is passed to the parser along with the event, and the
				// built detail goes to the caller.
				UserInfoDetail userDetal = UserService.getGetUserInfoDetailResult(arg0,user);
				callbackListener.onReceiveUserInfoDetalData(userDetal);
			}
			
		}, onFailed);
	}

}
