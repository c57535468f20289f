/*
 * Runs the in-game system menu: an overlay with a tab row for the player's profile, friends,
 * mailbox and settings, and a content area that shows one panel at a time. A tab tap sends a
 * request through onUserActionListener and sets isRequestingData. The matching onReceive* callback
 * switches to the UI thread, clears the flag and inflates or reuses a panel in contentLayout.
 * Every panel load pushes that panel onto uiBackHirstoryStack, which the back button pops to
 * rebuild the previous panel. Modal dialogs and the settings pop menu set hasPopModelDlg or
 * hasPopSettsMenu, and every click handler checks these flags before acting.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.sysui.SystemUIActionImpl;
import com.dalrolio.quefly.animalnations.social.SNSImpl;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.user.FrdlistAdpater;
import com.dalrolio.quefly.animalnations.user.FruitionListAdpater;
import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dalrolio.quefly.animalnations.user.SimpleUserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfoDetail;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dalrolio.sns.platform.IPlatformSNS;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import model.user.UserProfile;

/**
 * The implemented interfaces are the entry points other components use: data callbacks from the
 * action listener, back notices from child dialogs, the player chosen in the add-friend dialog,
 * and SNS events raised from the head-icon dialog.
 */
public class UISystemMenu extends AbstractUI implements IUICallbackListener ,IUICallbackListener.OnBackUIListener , UISelectToAddFriendDialog.OnSelectedPlayerActionListener,IPlatformSNS.OnLogoutSNSPlatformListener{
	
	View sys_menu_friends_tab;
	View sys_menu_mailbox_tab;
	View sys_menu_user_infos_tab;
	
	/**
	 * Codes passed to checkIsGuest. For a registered player they pick which tab action runs. For a
	 * guest they are ignored.
	 */
	private int UserId=1,FridId=2,SetId=3;
	
	private LinearLayout mFriendListPanel;
	private MailAdpater mMailAdapter;
	
	private LinearLayout mSelectFriendsDlg;
	
	private LinearLayout mUserInfoPanel;
	private LinearLayout mFriendsInfoPanel;
	private LinearLayout mMailboxPanel;
	private UISendMailDialog mSendMailPanel;
	private LinearLayout mMailInfoPanel;
	private LinearLayout mPopSettsMenu;
	private UIChangePwdDialog changePwdDlg;
	private UIChangeEmailSettsDialog mailBoxSettsDlg;
	private UISelectHeadIconDialog mSelectHeadIconDlg;
	private FrameLayout contentLayout ;
	/**
	 * prevTab is the tab that was highlighted before the last tab change. closeSettsMenu restores
	 * it, so the settings tab stays highlighted only while its pop menu is open.
	 */
	private View prevTab,currentSelectedTab;
	
	/**
	 * True while the settings pop menu is open. canClickMe reads it, so the first tap anywhere
	 * else only closes the menu.
	 */
	private boolean hasPopSettsMenu;
	/**
	 * Set when a request is sent. Each onReceive* callback except onReceiveData clears it. While
	 * it is true, the top-level tab, back and close handler ignores taps.
	 */
	private boolean isRequestingData;
	
	private OnDismissSysUIListener onDismissSysUIListener;
	private OnUserActionListener onUserActionListener;
	
	private UIInviteFriendsDialog mInviteFriendsDialog;
	private UISelectToAddFriendDialog mAddFriendsDlg;
	
	/**
	 * Panels shown in the content area, newest on top. Every load method pushes its panel, and the
	 * back button and the delete-mail path pop it.
	 */
	private Stack<View> uiBackHirstoryStack = new Stack<View>();
	private final int MAX_HISTORY_UI = 30;
	
	/**
	 * True while a modal dialog covers the menu. Each pop method sets it. It is cleared by onBack
	 * from a child dialog, by closePopDlg, by the select-friend and delete-mail buttons, and by
	 * some data callbacks.
	 */
	private boolean hasPopModelDlg = false;
	
	/**
	 * Changes only the user-info panel, and only if it has been inflated. Otherwise the icon is
	 * drawn the next time fillUserInfosToUI runs with fresh data.
	 */
	public void updateMyHeadIcon(short icon){
		ImageView headIcon;
		if(mUserInfoPanel!=null){
			headIcon = (ImageView)mUserInfoPanel.findViewById(R.id.sys_menu_user_head_icon);
			headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(icon));
		}
	}
	
	public void setOnUserActionListener(OnUserActionListener listener){
		onUserActionListener = listener;
	}
	
	/**
	 * Removes the oldest entry at the bottom of the stack once it holds more than 30, so the stack
	 * never exceeds 31 entries. For example, at size 31 one entry is removed (30) and the push
	 * brings it back to 31.
	 */
	private void recordHisrtoryUI(View recordObj){
		if(uiBackHirstoryStack.size() > MAX_HISTORY_UI)uiBackHirstoryStack.remove(0);
		uiBackHirstoryStack.push(recordObj);
	}
	
	private void clearRecordHistoryUI(){
		uiBackHirstoryStack.clear();
	}
	
	/**
	 * Closes popups and empties the content first, then hides the menu, forgets the history, drops
	 * the player's cached list data, and tells the dismiss listener last.
	 */
	private void onClosed(){
		hideAll();
		hide();
		clearRecordHistoryUI();
		UserProfileHelper.getPlayer().clearListData();
		if(onDismissSysUIListener!=null){
			onDismissSysUIListener.onDismissSysUI();
		}
	}
	
	/**
	 * The first pop discards the panel on screen. The second pop takes the previous panel, and the
	 * matching load call pushes it back. For example, with [mailbox, mailInfo] on the stack, back
	 * pops both, requests the mailbox again, and its response leaves [mailbox]. With only one
	 * entry, the menu closes instead.
	 */
	private void onBackPrevHistoryUI(){
		uiBackHirstoryStack.pop();
		if(uiBackHirstoryStack.isEmpty()){
			onClosed();
		}else{
			View uiObj = uiBackHirstoryStack.pop();
			// The user panel is rebuilt by a new request rather than loaded with null, because
			// fillUserInfosToUI reads the detail without a null check.
			if(uiObj.equals(mUserInfoPanel)){
				requestFruitionList(UserProfileHelper.getPlayer());
				setCurrentTab(sys_menu_user_infos_tab);
			}else if(uiObj.equals(mFriendListPanel)){
				loadFriendListLayout(UserProfileHelper.getPlayer().getFriendList());
				setCurrentTab(sys_menu_friends_tab);
			}else if(uiObj.equals(mMailboxPanel)){
				requesMailboxList();
				setCurrentTab(sys_menu_mailbox_tab);
			}else if(uiObj.equals(mFriendsInfoPanel)){
				// A null argument keeps the content and listeners the panel already has, so the
				// previously shown friend, mail or draft reappears.
				loadFriendsInfosLayout(null,false);
				setCurrentTab(sys_menu_friends_tab);
			}else if(uiObj.equals(mMailInfoPanel)){
				loadMailInfosPanel(null);
				setCurrentTab(sys_menu_mailbox_tab);
			}else if(mSendMailPanel!=null && uiObj.equals(mSendMailPanel.getView())){
				loadSendMailPanel(null,null,null);
				setCurrentTab(sys_menu_mailbox_tab);
			}
		}
	}
	
	/**
	 * The answer arrives in onReceiveUserInfoDetalData. isOwner there decides whether the own
	 * panel or the other-player panel is shown.
	 */
	private void requestFruitionList(UserInfo user){
		onUserActionListener.onRequestUserInfoDetalAction(this, user);
		isRequestingData = true;
	}
	
	private void requestFriendsList(int type){
		onUserActionListener.onRequestFriendsListAction(this, type);
		isRequestingData = true;
	}
	
	/**
	 * Sends the newest send time the adapter holds, or 0 when no adapter exists yet (mailbox never
	 * opened, or after clear()). The answer arrives in onReceiveMailListData.
	 */
	private void requesMailboxList(){
		long startTime;
		if(mMailAdapter==null)
			startTime = 0;
		else
			startTime = mMailAdapter.getMailRequestStartTime();
		onUserActionListener.onRequestMailboxAction(this, startTime);
		isRequestingData = true;
	}
	
	/**
	 * Hides each created settings dialog, the invite dialog and the pop menu, then drops the modal
	 * flag so the tabs respond again.
	 */
	private void closePopDlg(){
		if (changePwdDlg!=null) {
			changePwdDlg.hide();
		}
		if (mailBoxSettsDlg!=null) {
			mailBoxSettsDlg.hide();
		}
		if (mSelectHeadIconDlg!=null) {
			mSelectHeadIconDlg.hide();
		}
		if (mInviteFriendsDialog!=null) {
			mInviteFriendsDialog.hide();
		}
		
		if(mPopSettsMenu!= null && mPopSettsMenu.isShown()){
			mPopSettsMenu.setVisibility(View.GONE);
		}
		hasPopModelDlg = false;
	}
	
	/**
	 * The click listener must exist before praseUI runs, because praseUI attaches the inherited
	 * onClickListener field to the buttons. Building it afterwards would leave the buttons without
	 * a handler.
	 */
	public UISystemMenu(){
		onClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// canClickMe is evaluated last because it closes an open settings menu as a side
				// effect. While a request or modal dialog is pending, the menu stays as it is.
				if(isRequestingData || hasPopModelDlg ||!canClickMe())return;
				if(v.getId()==R.id.sys_menu_back_btn){
					 // Back with no history behaves like close.
					 if(uiBackHirstoryStack.isEmpty()){
						 onClosed();
					 }else{
						 onBackPrevHistoryUI();
					 }
				} else if(v.getId()==R.id.sys_menu_close_btn){
					onClosed();
				}else if(v.getId()==R.id.sys_menu_user_infos_btn){
				
					checkIsGuest(v,UserId);
				}else if(v.getId()==R.id.sys_menu_friends_btn){
					
					checkIsGuest(v,FridId);
				}else if(v.getId()==R.id.sys_menu_mail_btn){
					// The mailbox tab skips the guest check. Re-tapping the tab that is already
					// selected sends no new request.
					if(onTabChanaged(v))requesMailboxList();
				}else if(v.getId()==R.id.sys_menu_sets_btn){
					checkIsGuest(v,SetId);
				}
			}
		};
		praseUI();
		// Tab and panel requests go to a SystemUIActionImpl built on this menu. Its replies come
		// back through the callbacks below.
		setOnUserActionListener(new SystemUIActionImpl(this));
	}
	
	/**
	 * Inflates the menu layout once and wires the fixed buttons. Panels are inflated lazily later
	 * by the load methods.
	 */
	public void praseUI() {
		widget = layoutInflaterView(GameActivity.getInstance(), R.layout.system_menu_layout, null);
		
		View sys_menu_back_btn = widget.findViewById(R.id.sys_menu_back_btn);
		sys_menu_back_btn.setOnClickListener(onClickListener);
		
		sys_menu_user_infos_tab = (View)widget.findViewById(R.id.sys_menu_user_infos_btn);
		sys_menu_user_infos_tab.setOnClickListener(onClickListener);
		
		sys_menu_friends_tab = (View)widget.findViewById(R.id.sys_menu_friends_btn);
		sys_menu_friends_tab.setOnClickListener(onClickListener);
		
		
		sys_menu_mailbox_tab = (View)widget.findViewById(R.id.sys_menu_mail_btn);
		sys_menu_mailbox_tab.setOnClickListener(onClickListener);
		
		View sys_menu_sets_btn = (View)widget.findViewById(R.id.sys_menu_sets_btn);
		sys_menu_sets_btn.setOnClickListener(onClickListener);
		
		View sys_menu_close_btn = (View)widget.findViewById(R.id.sys_menu_close_btn);
		sys_menu_close_btn.setOnClickListener(onClickListener);
		
		contentLayout = (FrameLayout)widget.findViewById(R.id.sys_menu_view_panel);
		
		// Consumes touches on the title bar and content area while a modal dialog or the settings
		// menu is up. Because canClickMe closes the menu, a touch there also dismisses the menu
		// and is swallowed.
		onTouchListener = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return hasPopModelDlg||(!canClickMe());
			}
		}; 
		
		View sys_menu_title_bar = (View)widget.findViewById(R.id.sys_menu_title_bar);
		sys_menu_title_bar.setOnTouchListener(onTouchListener);
		
		contentLayout.setOnTouchListener(onTouchListener);

		// swallow all touches so they don't reach views below the menu
		widget.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
	}
	

	@Override
	void initOneLanguage() {
		
	}
	
	/**
	 * Empties the content area and drops the panel, dialog and mail-adapter references so they are
	 * inflated again on next use. mSendMailPanel, mSelectFriendsDlg and mAddFriendsDlg are kept.
	 */
	@Override
	void clear(){
		if(contentLayout!=null)
		contentLayout.removeAllViews();
		mUserInfoPanel = null;
		mFriendListPanel = null;
		mMailboxPanel = null;
		mPopSettsMenu = null;
		mFriendsInfoPanel = null;
		changePwdDlg = null;
		mailBoxSettsDlg = null;
		mSelectHeadIconDlg = null;
		mMailInfoPanel = null;
		mInviteFriendsDialog = null;
		mMailAdapter = null;
	}
	
	/**
	 * closeSettsMenu also resets the tab highlight to prevTab before the content is removed.
	 */
	private void hideAll(){
		closePopDlg();
		closeSettsMenu();
		contentLayout.removeAllViews();
	}
	
	/**
	 * The panel and its list header are inflated once, so the header is added only once. The
	 * button listeners are reassigned on every call, and the detail is always filled in.
	 */
	private void loadUserInfosLayout(UserInfoDetail userDetail){
		contentLayout.removeAllViews();
		if (mUserInfoPanel == null) {
			mUserInfoPanel = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_user_infoslist_tabview,contentLayout);
			ListView listView = (ListView)mUserInfoPanel.findViewById(R.id.sys_menu_list_view);
			
			LinearLayout headerView = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_user_infoslist_header_view,null);
			
			
			listView.addHeaderView(headerView);
			
		}
		// Handles the SNS login button and the button that requests the charge offer.
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!canClickMe() ||hasPopModelDlg)
					return;
				if(v.getId()==R.id.sys_menu_facebook_btn){
					SNSImpl.loginToSNS_site(UISystemMenu.this);
				} else if(v.getId()==R.id.sys_menu_show_getmore_magicbeans_btn){
					ChargeImpl.getInstance().requestChargeInfo();
				}
			}
		};
		
		View getmore_magicbeans_btn = (View)mUserInfoPanel.findViewById(R.id.sys_menu_show_getmore_magicbeans_btn);
		getmore_magicbeans_btn.setOnClickListener(onClickListener);
		
		View to_facebook_btn = (View)mUserInfoPanel.findViewById(R.id.sys_menu_facebook_btn);
		to_facebook_btn.setOnClickListener(onClickListener);
		
		fillUserInfosToUI(mUserInfoPanel,userDetail);
		
		contentLayout.addView(mUserInfoPanel);
		recordHisrtoryUI(mUserInfoPanel);
	}
	
	/**
	 * A null uid keeps the recipient and text already in the dialog. Back navigation relies on
	 * this to restore the draft.
	 */
	private void loadSendMailPanel(String uid,String toObjName,String replyCont){
		contentLayout.removeAllViews();
			
		if(mSendMailPanel==null){
			mSendMailPanel = new UISendMailDialog(widget.getContext());
			mSendMailPanel.setOnUserActionListener(onUserActionListener);
			mSendMailPanel.setOnBackUIListener(this);
		}
		if(uid!=null)
			mSendMailPanel.setSendToObj(uid ,toObjName, replyCont);
		
		mSendMailPanel.clearContentFocus();
		mSendMailPanel.showInParent(contentLayout);
		// The dialog's root view is recorded, so onBackPrevHistoryUI matches this entry through
		// mSendMailPanel.getView().
		recordHisrtoryUI((LinearLayout)mSendMailPanel.getView());
	}
	
	/**
	 * Serves both the own-profile panel and the other-player panel. Both layouts use the same view
	 * ids.
	 */
	private void fillUserInfosToUI(View view ,UserInfoDetail userDetail){
		ImageView headIcon = (ImageView)view.findViewById(R.id.sys_menu_user_head_icon);
		headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(userDetail.getHeadIcon()));
		
		TextView name = (TextView)view.findViewById(R.id.sys_menu_user_name);
		name.setText(userDetail.getNickName());
		
		String lvLabel = LanguageUtil.getText(R.string.user_level_label);
		TextView level = (TextView)view.findViewById(R.id.sys_menu_user_level_infos);
		level.setText(lvLabel + " " +String.valueOf(userDetail.getLevel()));
		
		TextProgessbar levelBar = (TextProgessbar)view.findViewById(R.id.sys_menu_user_lv_progessbar);
		levelBar.setLeftText(LanguageUtil.getText(R.string.sys_menu_user_exp_label));
		// The bar's maximum is the experience needed for the next level. For example, exp 40 with
		// 100 needed shows "40/100" at 40% fill.
		levelBar.setMax(userDetail.getNextLevelNeedExp());
		int exp_in_ui = userDetail.getExp();
		levelBar.setRightText(exp_in_ui+"/"+userDetail.getNextLevelNeedExp());
		levelBar.setProgress(exp_in_ui);
		
		
		// Only the owner sees a bean count, read from the local player profile rather than from
		// the detail.
		if(userDetail.isOwner()){
			TextView magicbeans = (TextView)view.findViewById(R.id.sys_menu_user_magicbean_info);
			magicbeans.setText(String.valueOf(UserProfileHelper.getPlayer().getMagicBeanNumber()));
		}
		
		String pointLabel = LanguageUtil.getText(R.string.user_point_label);
		TextView point = (TextView)view.findViewById(R.id.sys_menu_user_badge_infos);
		point.setText(String.valueOf(userDetail.getCompleteFruitionPoints())+ " " + pointLabel);
		
		TextView badages_label = (TextView)view.findViewById(R.id.sys_menu_user_badages_label);
		badages_label.setText(LanguageUtil.getText(R.string.sys_menu_user_badages_label));
		
		TextView point_label = (TextView)view.findViewById(R.id.sys_menu_user_badages_points_label);
		point_label.setText(LanguageUtil.getText(R.string.sys_menu_user_badages_points_label));
		
		// The badge bar and badge list are updated only when a list came with the detail. For
		// example, 3 completed of 12 shows "3/12", and the list gets a fresh adapter.
		if(userDetail.getFruitionList()!=null){
			TextProgessbar badgeBar = (TextProgessbar)view.findViewById(R.id.sys_menu_user_badge_progessbar);
			badgeBar.setLeftText(LanguageUtil.getText(R.string.sys_menu_user_badage_label));
			badgeBar.setMax(userDetail.getFruitionList().size());
			int badge_in_ui = userDetail.getCompleteFruitionSize();
			badgeBar.setRightText(badge_in_ui+"/"+userDetail.getFruitionList().size());
			badgeBar.setProgress(badge_in_ui);

			ListView fruition_list_view = (ListView)view.findViewById(R.id.sys_menu_list_view);
			
			fruition_list_view.setAdapter(null);
			
			fruition_list_view.setAdapter(new FruitionListAdpater(userDetail.getFruitionList()));
		}
	}
	
	/**
	 * loadFriendsInfosLayout clears the content anyway, so removing the friend list first changes
	 * nothing else.
	 */
	private void showPlayerInfoPanel(UserInfoDetail userDetail,boolean isMyFriend){
		contentLayout.removeViewInLayout(mFriendListPanel);
		loadFriendsInfosLayout(userDetail,isMyFriend);
	
	}
	
	/**
	 * Inflates the friends panel once, with its labels, invite button and item handler. Each later
	 * call only swaps the adapter.
	 */
	private void loadFriendListLayout(List<UserInfo> userList){
		contentLayout.removeAllViews();
		if (mFriendListPanel == null) {
			mFriendListPanel = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_friendslist_tabview,contentLayout);
			TextView friends_view_label = (TextView)mFriendListPanel.findViewById(R.id.sys_menu_friends_view_label);
			friends_view_label.setText(LanguageUtil.getText(R.string.sys_menu_friends_view_label));
			
			TextView add_friends_btn = (TextView)mFriendListPanel.findViewById(R.id.sys_menu_add_friends_btn);
			add_friends_btn.setText(LanguageUtil.getText(R.string.sys_menu_friends_btn_label));
			
			add_friends_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!canClickMe() ||hasPopModelDlg)
						return;
					popInviteFriendDlg();
				}
			});
			
			ListView frd_list_view = (ListView)mFriendListPanel.findViewById(R.id.sys_menu_list_view);
			frd_list_view.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(!canClickMe() ||hasPopModelDlg)
						return;
					// Each row's tag is expected to be a UserInfo. Its detail arrives in
					// onReceiveUserInfoDetalData and opens the other-player panel.
					requestFruitionList((UserInfo) view.getTag());
				}
			});
		}
		// A null list, as from back navigation, keeps the current adapter.
		if(userList!=null){
			ListView frd_list_view = (ListView)mFriendListPanel.findViewById(R.id.sys_menu_list_view);
			frd_list_view.setAdapter(null);
			frd_list_view.setAdapter(new FrdlistAdpater(userList,R.layout.system_menu_user_friendslist_item_view));
		}
		
		contentLayout.addView(mFriendListPanel);
		recordHisrtoryUI(mFriendListPanel);
	}
	
	
	/**
	 * Inflates the other-player panel once with its list header. A null detail, used by back
	 * navigation, keeps the previous content and listeners.
	 */
	private void loadFriendsInfosLayout(final UserInfoDetail userDetail,boolean isMyFriend){
		contentLayout.removeAllViews();
		if (mFriendsInfoPanel == null) {
			mFriendsInfoPanel = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_userfriends_infoslist_subtabview,contentLayout);
			ListView listView = (ListView)mFriendsInfoPanel.findViewById(R.id.sys_menu_list_view);	
			LinearLayout headerView = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_userfriends_infoslist_header_view,null);
			
			listView.addHeaderView(headerView);
		}
		if(userDetail!=null){
			// The listener captures this detail. Each non-null load replaces the button listeners,
			// so taps always act on the player currently shown.
			OnClickListener onClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!canClickMe() ||hasPopModelDlg)
						return;
					if(v.getId()==R.id.sys_menu_sendmail_btn){
						loadSendMailPanel(userDetail.getUid(),userDetail.getNickName(),null);
					}else if(v.getId()==R.id.sys_menu_del_friends_btn){
						// 2: already friends, 0: no relation
						if(userDetail.getRelationState()==2){
							// After an add or delete request, the local state becomes 1. That
							// value matches neither branch, so later taps send nothing until fresh
							// data arrives.
							onUserActionListener.onDeleteFriendAction(userDetail);
							breakOffRelationInLocal(userDetail);
						}else if(userDetail.getRelationState()==0){
							onUserActionListener.onAddFriendAction(userDetail);
							breakOffRelationInLocal(userDetail);
						}
					}
				}
			};
			
			View sys_menu_sendmail_btn = (View)mFriendsInfoPanel.findViewById(R.id.sys_menu_sendmail_btn);
			sys_menu_sendmail_btn.setOnClickListener(onClickListener);
			
			View sys_menu_del_friends_btn = (View)mFriendsInfoPanel.findViewById(R.id.sys_menu_del_friends_btn);
			sys_menu_del_friends_btn.setOnClickListener(onClickListener);
			
			setFrdRelationInLocal(userDetail.getRelationState());
			fillUserInfosToUI(mFriendsInfoPanel,userDetail);
		}
		
		
		contentLayout.removeViewInLayout(mFriendsInfoPanel);
		contentLayout.addView(mFriendsInfoPanel);
		recordHisrtoryUI(mFriendsInfoPanel);
	}
	
	/**
	 * Marks the relation as pending locally without waiting for the server, and redraws the
	 * button. The cast requires the detail to be a SimpleUserInfo.
	 */
	private void breakOffRelationInLocal(UserInfoDetail userDetail){
		// 1: request already sent
		((SimpleUserInfo)userDetail).setRelationState((short) 1);
		setFrdRelationInLocal(userDetail.getRelationState());
	}
	
	/**
	 * State 2 shows the delete icon, 1 the pending icon, and any other value the add icon.
	 */
	private void setFrdRelationInLocal(int relation){
		View relation_friend_btn = (View)mFriendsInfoPanel.findViewById(R.id.sys_menu_del_friends_btn);
		if(relation==2){
			relation_friend_btn.setBackgroundResource(R.drawable.sys_menu_icon_del_friends_info);
		}else if(relation==1){
			relation_friend_btn.setBackgroundResource(R.drawable.sys_menu_icon_already_req_addordel_frd_flag);
		}else{
			relation_friend_btn.setBackgroundResource(R.drawable.sys_menu_icon_add_friends_info);
		}
	}
	
	/**
	 * The picker is inflated once into the root FrameLayout, so it covers both the title bar and
	 * the content. Its own handlers check only canClickMe, because hasPopModelDlg is true while it
	 * is visible.
	 */
	private void popSelectFriendDlg(List<UserInfo> userList){
		if(mSelectFriendsDlg==null){
			mSelectFriendsDlg =  (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_select_friend_list_dialog,(FrameLayout)widget);
			((FrameLayout)widget).addView(mSelectFriendsDlg);
			
			TextView title = (TextView)mSelectFriendsDlg.findViewById(R.id.sys_dlg_title);
			title.setText(LanguageUtil.getText(R.string.sys_menu_select_friends_view_title));
			
			TextView sys_dlg_cancel_btn = (TextView)mSelectFriendsDlg.findViewById(R.id.sys_dlg_cancel_btn);
			sys_dlg_cancel_btn.setText(LanguageUtil.getText(R.string.common_cancel_label));
			sys_dlg_cancel_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!canClickMe())
						return;
					mSelectFriendsDlg.setVisibility(View.GONE);
					hasPopModelDlg = false;
				}
			});
			
			ListView frd_list_view = (ListView)mSelectFriendsDlg.findViewById(R.id.sys_menu_list_view);
			frd_list_view.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(!canClickMe())
						return;
					// Picking a friend closes the picker and opens the send-mail panel addressed
					// to that friend.
					mSelectFriendsDlg.setVisibility(View.GONE);
					hasPopModelDlg = false;
					UserInfo u = (UserInfo) view.getTag();
					loadSendMailPanel(u.getUid(),u.getNickName(),null);
				}
			});
			
		}
		
		ListView frd_list_view = (ListView)mSelectFriendsDlg.findViewById(R.id.sys_menu_list_view);
		// The old adapter is removed first, so a null list shows an empty picker instead of the
		// previous friends.
		frd_list_view.setAdapter(null);
		

		if(userList!=null){
			frd_list_view.setAdapter(new FrdlistAdpater(userList,R.layout.system_menu_user_friendslist_item_view_small));
		}

		mSelectFriendsDlg.setVisibility(View.VISIBLE);
		hasPopModelDlg = true;

	}
	
	/**
	 * Inflates the mailbox panel and its adapter once. Later calls merge new mail into the same
	 * adapter, so the list grows across requests until clear().
	 */
	private void loadMailboxLayout(List<MailInfo> mailList){
		contentLayout.removeAllViews();
		if (mMailboxPanel == null) {
			mMailboxPanel = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_mailbox_tabview,contentLayout);
			TextView mail_view_label = (TextView)mMailboxPanel.findViewById(R.id.sys_menu_email_view_label);
			mail_view_label.setText(LanguageUtil.getText(R.string.sys_menu_email_view_label));
			
			TextView new_mail_btn_label = (TextView)mMailboxPanel.findViewById(R.id.sys_menu_new_mail_btn);
			new_mail_btn_label.setText(LanguageUtil.getText(R.string.sys_menu_new_email_label));
			
			TextView mailbox_empty_label = (TextView)mMailboxPanel.findViewById(R.id.sys_menu_mailbox_empty_label);
			mailbox_empty_label.setText(LanguageUtil.getText(R.string.sys_menu_your_mailbox_is_empty_label));
			
			ListView mail_list_view = (ListView)mMailboxPanel.findViewById(R.id.sys_menu_list_view);
			mMailAdapter = new MailAdpater();
			mail_list_view.setAdapter(mMailAdapter);

			OnClickListener onClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!canClickMe() ||hasPopModelDlg)
						return;
					if(v.getId()==R.id.sys_menu_new_mail_btn){
						List<UserInfo> friends;
						friends = UserProfileHelper.getPlayer().getFriendList();
						// Uses the friend list cached on the player. If it is missing or empty, it
						// requests the list with type 1, and onReceiveFriendsListData opens the
						// picker with the result.
						if(friends==null || friends.isEmpty()){
							// 1: friend list requested for choosing a mail recipient
							requestFriendsList(1);
						}else{
							popSelectFriendDlg(friends);
						}
					}
				}
			};

			View sys_menu_new_mail_btn = (View)mMailboxPanel.findViewById(R.id.sys_menu_new_mail_btn);
			sys_menu_new_mail_btn.setOnClickListener(onClickListener);
		}
		
		if(mailList!=null&&!mailList.isEmpty())mMailAdapter.addMailList(mailList);
		// The empty label reflects the adapter's whole content, not just this batch. An empty
		// response after earlier mail keeps the label hidden.
		View mailbox_empty_label = (View)mMailboxPanel.findViewById(R.id.sys_menu_mailbox_empty_label);
		if(mMailAdapter.isEmpty()){
			mailbox_empty_label.setVisibility(View.VISIBLE);
		}else{
			mailbox_empty_label.setVisibility(View.GONE);
		}
		
		contentLayout.addView(mMailboxPanel);
		recordHisrtoryUI(mMailboxPanel);
	}
	
	/**
	 * Inflates the mail-detail panel once. A null mail, used by back navigation, keeps the mail
	 * already shown with its listeners.
	 */
	private void loadMailInfosPanel(final MailInfo mailInfo){
		contentLayout.removeAllViews();
		if (mMailInfoPanel == null) {
			mMailInfoPanel = (LinearLayout)layoutInflaterView(widget.getContext(),R.layout.system_menu_mail_infos_subtabview,contentLayout);
		}
		if(mailInfo!=null){
			OnClickListener onClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!canClickMe() ||hasPopModelDlg)
						return;
					if(v.getId()==R.id.sys_menu_mail_infos_close_btn){
						popDeleteMailDlg(mailInfo);
					}else if(v.getId()==R.id.sys_dlg_mail_replay_btn){
						loadSendMailPanel(mailInfo.getMailSenderUid(),mailInfo.getMailSenderName(),mailInfo.getMailContent());
					}
				}
			};
			
			View sys_menu_mail_infos_close_btn = (View)mMailInfoPanel.findViewById(R.id.sys_menu_mail_infos_close_btn);
			sys_menu_mail_infos_close_btn.setOnClickListener(onClickListener);
			
			View sys_dlg_mail_replay_btn = (View)mMailInfoPanel.findViewById(R.id.sys_dlg_mail_replay_btn);
			// System mail has no sender to reply to, so the reply button is hidden.
			if(!mailInfo.isSystemMail()){
				sys_dlg_mail_replay_btn.setVisibility(View.VISIBLE);
				sys_dlg_mail_replay_btn.setOnClickListener(onClickListener);
			}else{
				sys_dlg_mail_replay_btn.setVisibility(View.GONE);
			}
			
			// Runs only for unread mail, so the server notice, the re-sort and the unread-counter
			// decrement happen once per mail.
			if(!mailInfo.isRead()){
				onUserActionListener.onSetMailReadAction(mailInfo);
				mMailAdapter.setMailRead(mailInfo);
				UserProfileHelper.getPlayer().minusOneUnreadMailNum();
			}
			
			TextView sender = (TextView )mMailInfoPanel.findViewById(R.id.sys_menu_mail_from_name);
			sender.setText(mailInfo.getMailSenderName());
			
			TextView senderTime = (TextView )mMailInfoPanel.findViewById(R.id.sys_menu_mail_time_infos);
			senderTime.setText(DateFormat.format("yyyy-MM-dd kk:mm", mailInfo.getMailSendTime()));
			
			TextView content = (TextView )mMailInfoPanel.findViewById(R.id.sys_menu_mail_content);
			content.setText(mailInfo.getMailContent());
		}
		
		
		contentLayout.removeViewInLayout(mMailInfoPanel);
		contentLayout.addView(mMailInfoPanel);
		recordHisrtoryUI(mMailInfoPanel);
	}
	
	/**
	 * Returns the tab highlight to prevTab, which undoes the highlight that onTabChanaged gave the
	 * settings tab.
	 */
	private void closeSettsMenu(){
		if (mPopSettsMenu!=null) {
			mPopSettsMenu.setVisibility(View.GONE);
		}
		hasPopSettsMenu = false;
		setCurrentTab(prevTab);
	}
	
	/**
	 * Has a side effect: when the settings menu is open, it closes the menu and reports false, so
	 * that tap is consumed.
	 */
	private boolean canClickMe(){
		if(hasPopSettsMenu){
			closeSettsMenu();
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Inflates the pop menu once into the root FrameLayout. Each call shows it, marks it open and
	 * gives it focus.
	 */
	private void popSettsMenu(){
		if (mPopSettsMenu == null) {
			Context ctx = widget.getContext();
			mPopSettsMenu = (LinearLayout)layoutInflaterView(ctx,R.layout.system_menu_sets_popmenu,(FrameLayout)widget);
			
			TextView change_headicon = (TextView)mPopSettsMenu.findViewById(R.id.sys_menu_sets_change_headicon);
			change_headicon.setText(LanguageUtil.getText(R.string.sys_menu_sets_change_headicon_label));
			
			TextView change_pwd = (TextView)mPopSettsMenu.findViewById(R.id.sys_menu_sets_change_pwd);
			change_pwd.setText(LanguageUtil.getText(R.string.sys_menu_sets_change_pwd_label));
			
			TextView change_email = (TextView)mPopSettsMenu.findViewById(R.id.sys_menu_sets_change_email);
			change_email.setText(LanguageUtil.getText(R.string.sys_menu_sets_change_email_label));
			
			TextView logout = (TextView)mPopSettsMenu.findViewById(R.id.sys_menu_sets_logout);
			// The logout label and whether password change is offered both come from the current
			// login platform.
			logout.setText(LanguageUtil.getText(GameLoginImpl.getInstance().getLoginPlatform().getLogoutLabelId_SysUI_Setts()));
			
			if(!GameLoginImpl.getInstance().getLoginPlatform().canModifyPassword()){
				change_pwd.setVisibility(View.GONE);
			}
			
			OnClickListener menuOnClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the menu before acting, so the dialog that opens is not covered by it.
					mPopSettsMenu.setVisibility(View.GONE);
					if(v.getId()==R.id.sys_menu_sets_change_headicon){
						popSelectHeadIconDlg();
					} else if(v.getId()==R.id.sys_menu_sets_change_pwd){
						popChangePwdDlg();
					} else if(v.getId()==R.id.sys_menu_sets_change_email){
						popMailBoxSettsDlg();		
					} else if(v.getId()==R.id.sys_menu_sets_logout){
						// Clears the menu's popups and content before asking the listener to
						// return to login.
						if (onUserActionListener!=null) {
							hideAll();
							onUserActionListener.onExitToLoginAction();
							
						}
					}
				}
			};
			
			View sys_menu_sets_change_headicon = (View)mPopSettsMenu.findViewById(R.id.sys_menu_sets_change_headicon);
			sys_menu_sets_change_headicon.setOnClickListener(menuOnClickListener);
			
			View sys_menu_sets_change_pwd = (View)mPopSettsMenu.findViewById(R.id.sys_menu_sets_change_pwd);
			sys_menu_sets_change_pwd.setOnClickListener(menuOnClickListener);
			
			View sys_menu_sets_change_email = (View)mPopSettsMenu.findViewById(R.id.sys_menu_sets_change_email);
			sys_menu_sets_change_email.setOnClickListener(menuOnClickListener);
			
			View sys_menu_sets_logout = (View)mPopSettsMenu.findViewById(R.id.sys_menu_sets_logout);
			sys_menu_sets_logout.setOnClickListener(menuOnClickListener);
			
			((FrameLayout)widget).removeViewInLayout(mPopSettsMenu);
			((FrameLayout)widget).addView(mPopSettsMenu);
			

		}
		mPopSettsMenu.setVisibility(View.VISIBLE);
		hasPopSettsMenu = true;
		mPopSettsMenu.setFocusable(true);
		mPopSettsMenu.setFocusableInTouchMode(true);
		// The listener is replaced on each show. When the menu loses focus, it closes and the tab
		// highlight is restored. requestFocus gives it focus in the first place.
		mPopSettsMenu.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					closeSettsMenu();
				}
			}
		});
		mPopSettsMenu.requestFocus();
		
	}
	
	/**
	 * Shows a confirm dialog built by UIDialogFactory and marks the menu modal until either button
	 * is pressed.
	 */
	private void popDeleteMailDlg(final MailInfo mail){
		final Dialog dialog = UIDialogFactory.getModelDialog(null);
		OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.common_dialog_button_cancel) {
					hasPopModelDlg = false;
					UIManager.dismissDialog(dialog);
				} else if (v.getId() == R.id.common_dialog_button_ok) {
					hasPopModelDlg = false;
					UIManager.dismissDialog(dialog);
					// Removes the mail locally and tells the listener.
					mMailAdapter.deleteMail(mail);
					onUserActionListener.onDeleteMailAction(mail);
					// Drops the mail-detail entry and, if it sits directly below, the mailbox
					// entry too. The mailbox response reloads and pushes the mailbox again, so no
					// duplicate builds up.
					uiBackHirstoryStack.pop();
					if(!uiBackHirstoryStack.isEmpty() && uiBackHirstoryStack.peek().equals(mMailboxPanel))uiBackHirstoryStack.pop();
					contentLayout.removeAllViews();
					requesMailboxList();
				}
			}
		};
		
		TextView subContentView = UIDialogFactory.createTextView();
		subContentView.setText(LanguageUtil.getText(R.string.tip_delete_mail));
		View dlgView = UIDialogFactory.createModelDialogView(null, subContentView,onClickListener, true);
		dialog.setContentView(dlgView);
		UIManager.showDialog(dialog);
		
		hasPopModelDlg = true;
	}
	
	/**
	 * This and the following pop methods create their dialog once and register this menu as back
	 * listener. That onBack callback is what clears hasPopModelDlg when the dialog closes.
	 */
	private void popSelectHeadIconDlg(){
		if(mSelectHeadIconDlg==null){
			mSelectHeadIconDlg = new UISelectHeadIconDialog(widget.getContext());
			mSelectHeadIconDlg.setOnUserActionListener(onUserActionListener);
			mSelectHeadIconDlg.setOnBackUIListener(this);
			// The head-icon dialog forwards SNS events here. onLogoutSNSPlatform handles the
			// nickname change.
			mSelectHeadIconDlg.setOnLogoutSNSPlatformListener(this);
		}
		// The dialog is refilled with the full icon list and the player's current icon each time.
		mSelectHeadIconDlg.setIconAdapter(GameResourceManager.getHeadIconList(),UserProfileHelper.getPlayer().getHeadIcon() );
		hasPopModelDlg = true;
		mSelectHeadIconDlg.showInParent((FrameLayout)widget);
	}
	
	private void popChangePwdDlg(){
		if(changePwdDlg==null){
			changePwdDlg = new UIChangePwdDialog(widget.getContext());
			changePwdDlg.setOnUserActionListener(onUserActionListener);
			changePwdDlg.setOnBackUIListener(this);
		}
		hasPopModelDlg = true;
		changePwdDlg.showInParent((FrameLayout)widget);
	}
	
	private void popMailBoxSettsDlg(){
		if(mailBoxSettsDlg==null){
			mailBoxSettsDlg = new UIChangeEmailSettsDialog(widget.getContext());
			mailBoxSettsDlg.setOnUserActionListener(onUserActionListener);
			mailBoxSettsDlg.setOnBackUIListener(this);
		}
		mailBoxSettsDlg.setCurretnEmailAddr(UserProfileHelper.getPlayer().getEmail());
		hasPopModelDlg = true;
		mailBoxSettsDlg.showInParent((FrameLayout)widget);
	}
	
	private void popInviteFriendDlg(){
		if(mInviteFriendsDialog==null){
			mInviteFriendsDialog = new UIInviteFriendsDialog(widget.getContext());
			mInviteFriendsDialog.setOnSearchFriendsActionListener(onUserActionListener);
			mInviteFriendsDialog.setOnBackUIListener(this);
			mInviteFriendsDialog.setUICallbackListener(this);
		}
		hasPopModelDlg = true;
		
		mInviteFriendsDialog.showInParent((FrameLayout)widget);
	}
	/**
	 * The first call builds the dialog with the list. Later calls replace its data only when a
	 * list is given.
	 */
	private void popAddFriendDlg(List<UserInfo> userList){
		if(mAddFriendsDlg==null){
			mAddFriendsDlg = new UISelectToAddFriendDialog(widget.getContext(),userList);
			mAddFriendsDlg.setOnSelectedPlayerActionListener(this);
			mAddFriendsDlg.setOnBackUIListener(this);
		}else{
			if(userList!=null)mAddFriendsDlg.setListData(userList);
		}
		hasPopModelDlg = true;
		
		mAddFriendsDlg.showInParent((FrameLayout)widget);
	}
	
	/**
	 * Returns true only when the tapped tab differs from the selected one. The old tab is kept in
	 * prevTab so it can be restored.
	 */
	private boolean onTabChanaged(View v){
		if(!v.equals(currentSelectedTab)){
			prevTab = currentSelectedTab;
			setCurrentTab(v);
			return true;
		}
		return false;
	}
	
	@Override
	public void show(){
		super.show();
	}
	
	/**
	 * Puts the plain tile back on the old tab and the selected tile on the new one. Null is
	 * accepted on either side.
	 */
	protected void setCurrentTab( View currentTabView){
		if(currentSelectedTab!=null)
			currentSelectedTab.setBackgroundResource(R.drawable.sys_menu_tile);
		if(currentTabView!=null)
			currentTabView.setBackgroundResource(R.drawable.sys_menu_select_tile);
		currentSelectedTab =currentTabView;
	}
	
	/**
	 * Guests start on the mailbox, the one tab they may use. Other players start on their own
	 * profile.
	 */
	public void requsetDefaultTabInfo(){
		if(isGuest()){
			requestMailTabInfo();
		}else{
			setCurrentTab(sys_menu_user_infos_tab);
	
			requestFruitionList(UserProfileHelper.getPlayer());
		}
	}
	
	
	public void requestMailTabInfo(){
		setCurrentTab(sys_menu_mailbox_tab);
		requesMailboxList();
	}
	
	public interface OnDismissSysUIListener{
		void onDismissSysUI();
	}
	
	public void setOnDismissSysUIListener(OnDismissSysUIListener e){
		onDismissSysUIListener = e;
	}

	/*
	 * 
	 * 
	 * 		CallBack Listener
	 * 
	 * */
	@Override
	public void onBack() {
		// Called by child dialogs when they close. It only drops the modal flag and leaves the
		// content panel unchanged.
		hasPopModelDlg = false;
	}

	@Override
	public void onBackToPrevCont(AbstractUI fromUI) {
		// With more than one history entry, it steps back. With one entry or none, only a
		// send-mail panel leads anywhere: to a fresh mailbox, for example when it was opened
		// directly by showSendMailBox.
		if(uiBackHirstoryStack.size()>1){
			onBackPrevHistoryUI();
		}else{
			if(fromUI instanceof UISendMailDialog){
				requestMailTabInfo();
			}
		}
	}

	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		return null;
	}

	@Override
	public void onReceiveData(final int dataType,final List listData) {
		// The callback may arrive on another thread, and Android views must be changed on the UI
		// thread, so the work is posted there.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				switch(dataType){
					// 0: friend search result
					case 0:
						// When there are results, the invite dialog is replaced by the add-friend
						// picker, and popAddFriendDlg sets the modal flag again. With none, a tip
						// is shown; the invite dialog hid itself when the search was sent.
						hasPopModelDlg = false;
						if(listData.size()>0){
							mInviteFriendsDialog.hide();
							popAddFriendDlg(listData);
						}else{
							UIManager.showTip_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_no_result_for_condition));
						}
						break;
				}
			
			}
		});
	}
	
	@Override
	public void onReceiveFriendsListData(final List<UserInfo> listData,final int type) {
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				isRequestingData = false;
				// Type 0 answers the friends tab. Any other type, such as the 1 sent for choosing
				// a mail recipient, opens the recipient picker.
				if(type==0){
					loadFriendListLayout(listData);
				}else{
					popSelectFriendDlg(listData);
				}
				
			}
		});
		
		
		
	}


	@Override
	public void onReceiveMailListData(final List<MailInfo> listData) {
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				isRequestingData = false;
				loadMailboxLayout(listData);
			}
		});
		
	}


	@Override
	public void onReceiveUserInfoDetalData(final UserInfoDetail userDetail) {
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				isRequestingData = false;
				// Own data fills the profile panel. Another player's data replaces the content
				// with the player panel and highlights the friends tab.
				if(userDetail.isOwner()){
					loadUserInfosLayout(userDetail);
				}else{
					// The request may have come from the add-friend dialog, so the modal flag is
					// dropped before the player panel appears.
					hasPopModelDlg = false;
					showPlayerInfoPanel(userDetail, true);
					if(currentSelectedTab==null || !sys_menu_friends_tab.equals(currentSelectedTab)){
						setCurrentTab(sys_menu_friends_tab);
					}
				}
			}
		});
		
	}



	@Override
	public void onSelectedPlayerAction(UserInfo user) {
		// Called by the add-friend dialog. The chosen player's detail then opens the other-player
		// panel.
		requestFruitionList(user);
	}

	/**
	 * Entry point for opening the mail editor addressed to a given user, with the mailbox tab
	 * highlighted.
	 */
	public void showSendMailBox(UserInfo toUser){
		loadSendMailPanel(toUser.getUid(),toUser.getNickName(),null);
		
		if(currentSelectedTab==null || !sys_menu_mailbox_tab.equals(currentSelectedTab)){
			setCurrentTab(sys_menu_mailbox_tab);
		}
	}

	/**
	 * Keeps the mailbox list sorted with unread mail first, then newest first. It re-sorts and
	 * refreshes on every add and every read change.
	 */
	private class MailAdpater extends BaseAdapter{
		private LinkedList<MailInfo> mailList = new LinkedList<MailInfo>();
		View.OnClickListener onClickListener ;
		
		public MailAdpater(){
			initClickListener();
		}
		
		private void initClickListener(){
			onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!canClickMe() ||hasPopModelDlg)
						return;
					// The row's tag holds its mail, set in getView.
					if(v.getTag() instanceof MailInfo)loadMailInfosPanel((MailInfo) v.getTag());
				}
			};
		}
		
		@Override
		public int getCount() {
			return mailList.size();
		}

		@Override
		public Object getItem(int position) {
			return mailList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			if (convertView == null) {
				itemView = layoutInflaterView(widget.getContext(),R.layout.system_menu_user_mailslist_item_view,mMailboxPanel);
				// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
				itemView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
			}else{
				itemView = convertView;
			}
			MailInfo mail = mailList.get(position);
			ImageView headIcon = (ImageView)itemView.findViewById(R.id.sys_menu_mail_head_icon);
			String name = mail.getMailSenderName();
			if(mail.isSystemMail()){
				headIcon.setImageResource(R.drawable.sys_mail_icon);
				name = LanguageUtil.getText(R.string.sys_menu_mail_sender_title);
			}else{
				headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(mail.getMailSenderHeadIcon()));
			}
			
			TextView nameTV = (TextView)itemView.findViewById(R.id.sys_menu_mail_from_name);
			// Names wider than 150 pixels are cut to 10 characters, or 5, or one fewer than their
			// length, then "••" is appended. For example, a wide 12-character name shows its first
			// 10 characters.
			if(nameTV.getPaint().measureText(name)>150f){
				int len = name.length();
				name = name.substring(0,len>10? 10:(len>5 ? 5:len-1))+"••";
			}
			nameTV.setText(name);
			
			TextView timeTV = (TextView)itemView.findViewById(R.id.sys_menu_mail_time_infos);
			timeTV.setText(DateFormat.format("yyyy-MM-dd kk:mm", mail.getMailSendTime()));
			
			TextView contentTV = (TextView)itemView.findViewById(R.id.sys_menu_mail_content);
			String content = mail.getMailContent();
			// Content wider than 400 pixels is cut to 100 characters, or 80, or one fewer than its
			// length. For example, a wide 90-character text keeps 80 characters plus "••".
			if(contentTV.getPaint().measureText(content)>400f){
				int len = content.length();
				content = content.substring(0,len>100? 100:(len>80 ? 80:len-1))+"••";
			}
			contentTV.setText(content);
			
			Context ctx = GameActivity.getInstance().getApplicationContext();
			// Read mail uses light-blue text. Unread mail uses a black title and blue body.
			if(mail.isRead()){
				nameTV .setTextAppearance(ctx, R.style.font_normal_ltblue);
				timeTV .setTextAppearance(ctx, R.style.font_normal_ltblue);
				contentTV .setTextAppearance(ctx, R.style.font_normal_ltblue);
			}else{
				nameTV .setTextAppearance(ctx, R.style.font_title_black);
				timeTV .setTextAppearance(ctx, R.style.font_normal_blue);
				contentTV .setTextAppearance(ctx, R.style.font_normal_blue);
			}
			
			itemView.setOnClickListener(onClickListener);
			itemView.setTag(mail);
			return itemView;
		}
		
		/**
		 * New mail is inserted at the front and then re-sorted, so the final order comes from
		 * sortMailList alone.
		 */
		public void addMailList(List<MailInfo> addMailList){
			mailList.addAll(0,addMailList);
			sortMailList();
		}
		public void deleteMail(MailInfo mail){
			mailList.remove(mail);
			notifyDataSetChanged();
		}
		/**
		 * Returns before sorting if it meets a read mail before the target. Once the target is
		 * found and marked, the list is re-sorted so that mail moves into the read group.
		 */
		public void setMailRead(MailInfo mail){
			// unread mails are sorted first, so stop at the first read one
			for(int i=0;i<mailList.size();i++){
				MailInfo m = mailList.get(i);
				if(m.isRead())return;
				if(m.equals(mail)){
					m.setRead(true);
					break;
				}
			}
			sortMailList();
		}
		/**
		 * The list is sorted, so the first entry is the newest unread mail, or the newest read one
		 * if none are unread. The loop takes the larger of that time and the first read mail's
		 * time. An empty list gives 0.
		 */
		public long getMailRequestStartTime(){
			long startTime =0;
			if(mailList==null || mailList.size()==0) return startTime;
			startTime = mailList.getFirst().getMailSendTime();
			Iterator<MailInfo> iter = mailList.iterator();
			while(iter.hasNext()){
				MailInfo m = iter.next();
				if(m.isRead()){
					startTime = Math.max(startTime, m.getMailSendTime());;
					break;
				}
			}
			return startTime;
		}
		/**
		 * Unread sorts before read. Within each group, a larger send time comes first, so times
		 * 300 and 200 are listed in that order.
		 */
		private void sortMailList(){
			Collections.sort(mailList, new Comparator<MailInfo>(){

				@Override
				public int compare(MailInfo mail1, MailInfo mail2) {
					if(!mail1.isRead() && mail2.isRead())
						return -1;
					else if(mail1.isRead() && !mail2.isRead())
						return 1;
					else 
						return Long.compare(mail2.getMailSendTime(), mail1.getMailSendTime());
				}
			});
			notifyDataSetChanged();
		}
	}
	
	

	@Override
	public void onLogoutSNSPlatform(int action,Object args) {
		// 0: nick name changed
		if(action==0){
			UserProfileHelper.getPlayer().getUserProfile().setNickName((String)args);
			if(mUserInfoPanel!=null){
				TextView name = (TextView)mUserInfoPanel.findViewById(R.id.sys_menu_user_name);
				name.setText((String)args);
			}
			UserService.doSyncNickName((String) args, null,null);
		}
	}
	
	public boolean isGuest(){
		return UserProfileHelper.getPlayer().getUserProfile().getIsGuest();
	}
	
	/**
	 * Guests get a register prompt built from their profile, and the tab stays unchanged.
	 * Otherwise the code picks the tab action, which runs only when the tab actually changes.
	 */
	private void checkIsGuest(View v,int id){
		if (isGuest()) {
			UserProfile up = UserProfileHelper.getPlayer().getUserProfile();
			AccountInfo thisGuest = new AccountInfo(up.getLoginName(), 
					up.getNickName(), up.getHeadIcon(), 0L, true);
			UIRequiresRegisterDialog tipRegDlg = new UIRequiresRegisterDialog(GameActivity.getInstance(), thisGuest);
			tipRegDlg.showInParent(getParent());
			return;
		}
		else{
			if(id==UserId){
				if(onTabChanaged(v))requestFruitionList(UserProfileHelper.getPlayer());
			}else if(id==FridId){
				if(onTabChanaged(v))requestFriendsList(0);
			}else if(id==SetId){
				// Any open dialog is closed before the settings menu opens.
				if(onTabChanaged(v)){
					closePopDlg();
					popSettsMenu();
				}
			}
		}
	}
}
