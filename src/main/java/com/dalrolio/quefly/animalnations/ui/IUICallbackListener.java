package com.dalrolio.quefly.animalnations.ui;

import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfoDetail;

import java.util.List;

/**
 * Receives data requested through OnUserActionListener.
 */
public interface IUICallbackListener {
	
	public static int TYPE_SEARCH_PLAYER_LIST = 0;
	
	public interface OnBackUIListener {
		public void onBack();
		public void onBackToPrevCont(AbstractUI ui);
	}
	
	public interface OnCloseDlgListener {
		public void OnClose();
	}
	
	/**
	 * Raw list whose element type depends on type, e.g. TYPE_SEARCH_PLAYER_LIST.
	 */
	public void onReceiveData(int type, List data);
	
	
	//given UI event handler: receive UserInfo list data
	public void onReceiveFriendsListData(List<UserInfo> list, int dataType);
	//given UI event handler: receive Mail data
	public void onReceiveMailListData(List<MailInfo> list);
	//given UI event handler: receive UserInfoDetal data
	public void onReceiveUserInfoDetalData(UserInfoDetail info);

}
