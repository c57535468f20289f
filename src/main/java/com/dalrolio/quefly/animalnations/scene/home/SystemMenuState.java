/*
 * Runs the home scene's system menu. Entering stops stage drawing and shows the menu, with this
 * state as both its state-change listener and its user-action listener. Leaving hides the menu,
 * turns drawing back on and clears the player's list data. Menu actions become UserService
 * requests, and most of them show the shared waiting dialog, then close it in the success callback
 * before results go back through the IUICallbackListener the menu supplied. Friend, search and
 * detail requests send failures to one shared reconnect callback. Exiting to login waits two
 * seconds on a worker thread, stops the time tick task and swaps in a new LoginScene on the UI
 * thread.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.LoginScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageView;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.OnUserActionListener;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UISystemMenu;
import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserInfoDetail;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import java.util.ArrayList;
import java.util.List;

public class SystemMenuState extends SceneState implements UISystemMenu.OnChangeStateListener, OnUserActionListener
{
	/**
	 * Set on enter, where this state registers itself on the menu.
	 */
	UISystemMenu sysMenu;
	private SceneState nextState;
	
	public SystemMenuState(SceneState nextState)
	{
		this.nextState = nextState;
	}
	
	@Override
	public void enter(Scene scene, SceneState oldState)
	{
		HomeScene homeScene = (HomeScene) scene;

		HomeStageView.getInstance().setDrawing(false);

		sysMenu = (UISystemMenu) UIManager.getUI(R.id.sysstate_hud);
		sysMenu.setOnChangeStateListener(this);
		sysMenu.setOnUserActionListener(this);
		sysMenu.show();
	}

	@Override
	public void leave(Scene scene, SceneState newState)
	{
		UIManager.getUI(R.id.sysstate_hud).hide();
		HomeStageView.getInstance().setDrawing(true);
		// Clears list data such as the friend list that onRequestFriendsListAction stores on the
		// player, so it is not kept after the menu closes.
		UserProfileHelper.getPlayer().clearListData();
	}

	@Override
	public void onBack()
	{
		HomeScene.getInstance().changeState(nextState);
	}

	@Override
	public void onExitToLoginAction()
	{
		showWaittingDlg();
		// The two-second wait runs on a new thread so the caller is not blocked while the waiting
		// dialog is visible.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(2000);
				}
				catch (InterruptedException e)
				{
				}
				closeWaittingDlg();
				changeToLoginScene();
			}
		}).start();
	}
	
	private void changeToLoginScene()
	{
		// The time tick task is stopped before the scene change, so it does not keep running once
		// the login scene is active.
		TimeTickAction.stopTimeTaskAction();
		GameActivity.getInstance().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Scene changes go through the UI thread because this method is reached from the
				// worker thread.
				GameFSM.getInstance().changeScene(new LoginScene());
			}
		});
	}

	@Override
	public void onChangePwdAction(String newPassword)
	{
		DebugLog.d("UserAction", "onChangePwdAction");
		
		// Reads the locally saved account record; at least four slots are used below.
		final String[] account = Util.readLocalUserAccount();
		
		// Sends the stored slot 0 twice, with stored slot 1 and the new password; the final pair
		// of listeners handles success and then failure.
		UserService.doModifyAccount(account[0], account[1], account[0], newPassword, null,
			    true, new IEventListener()
				{
					@Override
					public void prePerformEvent(DorraNoEvent event)
					{

					}

					@Override
					public void postPerformEvent(DorraNoEvent event)
					{

					}

					@Override
					public void performEvent(DorraNoEvent event)
					{
						String[] result = UserService.getModifyAccountResult(event);
						//保存账号信息
						Util.saveUserAccount(account[0], result[1], account[2], account[3]);
						UIManager.showTipToast(R.string.tip_modify_pwd_success);
					}
				},
				new IEventListener()
				{
					@Override
					public void prePerformEvent(DorraNoEvent event)
					{

					}

					@Override
					public void postPerformEvent(DorraNoEvent event)
					{

					}

					@Override
					public void performEvent(DorraNoEvent event)
					{
						// On failure only a toast is shown, and the local account record is left
						// unchanged.
						UIManager.showTipToast(R.string.tip_modify_pwd_error);
					}
				});
	}

	@Override
	public void onChangeEMailSettsAction(String emailAddr,
			boolean isAnnouncementsEMail)
	{
		DebugLog.d("UserAction", "onChangeEMailSettsAction: emailAddr=" + emailAddr);
	}
	
	@Override
	public void onSendMailAction(UserInfo toObj, String content)
	{
		
	}

	@Override
	public void onDeleteFriendAction(UserInfo user)
	{
		// Passes no success listener, so nothing happens locally on success, and failures go to
		// onFailed.
		UserService.doRemoveFriend(user.getUid(), null, onFailed);
	}

	@Override
	public void onSelectHeadIconAction(short headIconId)
	{
		UserProfileHelper.getPlayer().setHeadIcon(headIconId);
	}
	
	/**
	 * Created with each instance and tagged with this class's name; the remove, add, search,
	 * friend-list and detail requests share it.
	 */
	IEventListener onFailed = new OnFailReconnectCallback(this.getClass().getName(), true);

	@Override
	public void onSearchFriendsAction(String serachArgs, final IUICallbackListener callbackListener)
	{
		
		showWaittingDlg();
		
		UserService.doSearchUser(serachArgs, new IEventListener()
		{
			@Override
			public void prePerformEvent(DorraNoEvent event)
			{
			}

			@Override
			public void postPerformEvent(DorraNoEvent event)
			{
			}

			@Override
			public void performEvent(DorraNoEvent event)
			{
				closeWaittingDlg();
				// The player's own uid is passed along with the event when parsing the search
				// result.
				List<UserInfo> userList = UserService.getSearchUserResult(event,UserProfileHelper.getPlayer().getUid());
				// The results are handed back with code 0.
				callbackListener.onReceiveData(0,userList);
			}
		}, onFailed);
	}

	@Override
	public void onAddFriendAction(UserInfo user)
	{
		UserService.doSendAddFriendRequest(user.getUid(), null, onFailed);
	}

	@Override
	public void onDeleteMailAction(MailInfo mail)
	{

	}
	
	@Override
	public void onRequestFriendsListAction(final IUICallbackListener callbackListener, final int type)
	{
		showWaittingDlg();
		
		UserService.doGetFriendInfoList(false, null, null, new IEventListener()
		{
			@Override
			public void prePerformEvent(DorraNoEvent event)
			{

			}

			@Override
			public void postPerformEvent(DorraNoEvent event)
			{
			}

			@Override
			public void performEvent(DorraNoEvent event)
			{
				closeWaittingDlg();
				// Slot 1 of the parsed result holds the friend list, which is stored on the player
				// before the menu gets it.
				Object[] getFriendListResult = UserService.getGetUserInfoResult(event,UserProfileHelper.getPlayer().getUid());
				@SuppressWarnings("unchecked")
				List<UserInfo> frdList = (List<UserInfo>) getFriendListResult[1];
				UserProfileHelper.getPlayer().setFriendList(frdList);
				// The type given in the request is passed back unchanged, so the menu can tell
				// which list view asked.
				callbackListener.onReceiveFriendsListData(frdList, type);
			}
		}, onFailed);
	}

	@Override
	public void onRequestMailboxAction(final IUICallbackListener callbackListener)
	{
		showWaittingDlg();
		
		// The callback runs on this worker thread after a one-second pause, not on the UI thread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
				}
				ArrayList<MailInfo> mailList = new ArrayList<MailInfo>();
				closeWaittingDlg();
				callbackListener.onReceiveMailListData(mailList);
			}
		}).start();
	}
	
	private void showWaittingDlg()
	{
		UIManager.showWaitingDlg();
	}
	
	private void closeWaittingDlg()
	{
		UIManager.closeWaitingDlg();
	}

	@Override
	public void onRequestUserInfoDetalAction(final IUICallbackListener callbackListener, final UserInfo user)
	{
		showWaittingDlg();
		UserService.doGetUserInfoDetail(user.getUid(), new IEventListener()
		{
			@Override
			public void prePerformEvent(DorraNoEvent event)
			{

			}

			@Override
			public void postPerformEvent(DorraNoEvent event)
			{
			}

			@Override
			public void performEvent(DorraNoEvent event)
			{
				closeWaittingDlg();
				// The requested user object is passed in when the detail result is parsed.
				UserInfoDetail userDetal = UserService.getGetUserInfoDetailResult(event, user);
				callbackListener.onReceiveUserInfoDetalData(userDetal);
			}
		}, onFailed);
	}
}
