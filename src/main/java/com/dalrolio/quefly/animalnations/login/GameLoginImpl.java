/*
 * Drives the game login as a chain of asynchronous callbacks. login checks the channel version,
 * then the server version, then local resources (loading them if no sync is recorded yet), then
 * initializes the engine, and finally calls loginPlatform on a platform object created by
 * reflection. doLoginByUID loads the user profile; guests then load items and go to the home
 * scene, and other users fetch the first friend page and open the friend list. Every service
 * failure goes through onFailedListener to handleFailed, which returns to the title scene and
 * shows an update dialog or goes offline.
 */
package com.dalrolio.quefly.animalnations.login;

import com.dalrolio.login.platform.AbstractLoginPlatform;
import com.dalrolio.login.platform.IGameLogin;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.resource.CachResourceHelper;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.FriendListScene;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.version.VersionValidateListener;
import com.dalrolio.quefly.animalnations.version.VersionValidateManager;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dalrolio.quefly.animalnations.dorrano.service.VersionService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import model.user.UserProfile;

public class GameLoginImpl implements IGameLogin
{
	/**
	 * Lazily created by getInstance and dropped by clearInstance; the next getInstance after a
	 * clear builds a fresh instance and a fresh platform.
	 */
	private static GameLoginImpl instance=null;

	public static GameLoginImpl getInstance(){
		if(instance==null){
			instance = new GameLoginImpl();
		}
		return instance;
	}

	/**
	 * Shuts down the current platform before dropping the singleton, so a later getInstance
	 * reinitializes from scratch; with no instance it only nulls the field.
	 */
	public static void clearInstance()
	{
		if (instance != null)
		{
			instance.getLoginPlatform().exitPlatform();
		}

		instance = null;
	}

	private AbstractLoginPlatform mLoginPlatform;

	private GameLoginImpl()
	{
		try
		{
			// The platform class name comes from Config and is built through its no-arg
			// constructor, then given this object so it can call back into the login flow.
			mLoginPlatform = (AbstractLoginPlatform) Class
					.forName(Config.getLoginPlatformImpl()).newInstance();

			mLoginPlatform.initLoginPlatform(this);

		}
		catch (Exception e)
		{
			// Any failure here, such as an unknown class, a wrong type or an init error, sends the
			// game offline with the error and the configured class name; if forName or newInstance
			// failed, mLoginPlatform stays null.
			SystemUtil.offline(false, e.toString() + " UnSupport:"
					+ Config.getLoginPlatformImpl());
		}
	}
	
	public int getLoginPlatformId(){
		return mLoginPlatform.getLoginPlatformId();
	}
	
	public AbstractLoginPlatform getLoginPlatform(){
		return this.mLoginPlatform;
	}
	
	public void login(){
		checkVersion();
	}
	
	private void checkVersion(){
		Util.setLoadingTipText(R.string.load_tip_check_version);
		try{
			// A passing channel check leads to the server version check and then to the resource
			// step; a failing channel check exits the activity directly instead of going through
			// handleFailed.
			VersionValidateManager.getInstance().getVersionValidate().checkChannelVersion(new VersionValidateListener() {
				public void onSuccess() {
					VersionService.doValidateVersion(new AbstractEventListener(){

						public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
							checResVersionkAndUpdate();
						}
					}, onFailedListener);
			    }
				
				public void onFail(){
					GameActivity.getInstance().exitActivity();
				}
			});
		}catch(Exception e){
			// Exceptions thrown while starting the check are rethrown unchecked rather than routed
			// to handleFailed.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Last step before platform login: only a successful engine init calls
	 * mLoginPlatform.loginPlatform().
	 */
	private void doInitEngine(){
		Util.setLoadingTipText(R.string.load_tip_init_engine);
		DorraNoWrapper.initEngine(new AbstractEventListener(){
			public void doPerformEvent(DorraNoEvent evt) {
				mLoginPlatform.loginPlatform();
			}
		}, onFailedListener);
	}
	
	private void checResVersionkAndUpdate(){
		// Skips the local resource check when a server sync is already recorded; otherwise a
		// successful check records the sync and loads game resources before the engine starts.
		if(GameResourceManager.isSyncUpdatedFromServer()){
			doInitEngine();
		}else{
			CachResourceHelper.checkLocalVersion(GameActivity.getInstance(), new CachResourceHelper.ResourceUpdateListener() {

				public void onSucced() {
					GameResourceManager.setSyncUpdateFromServer_ok();

					GameResourceManager.loadGameResource();
					doInitEngine();
				}

				public void onFailed(Exception e) {
					// Resource check failures reach handleFailed directly, so they skip the dialog
					// close and logging done in onFailed.
					handleFailed("onFailed "+e.toString());
				}
			});
		}
		
	}
	
	/**
	 * Guards onLoginedGame so the platform hook fires only once per instance.
	 */
	private boolean isLogined;

	public void doLoginByUID(final String uid, final boolean isGuest, IEventListener onFailed)
	{
		// Clears the item store before loading a new user's data.
		ItemStore.getInstance().reSet();

		Util.setLoadingTipText(R.string.load_tip_load_user_profile);
		DorraNoWrapper.loadUserProfile(uid, true, new AbstractEventListener()
		{
			public void doPerformEvent(DorraNoEvent evt)
			{
				UserProfile up = (UserProfile) evt.getCurrentTarget();
				UserProfileHelper.setPlayer(up);
				Util.setLoadingTipText(R.string.load_tip_load_items);
				
				// Guests load their items and move to the home scene; other users skip item
				// loading here and go to the friend list.
				if (isGuest)
				{
					DorraNoWrapper.loadItems(UserProfileHelper.getPlayer().getUserProfile(), new AbstractEventListener()
					{
						public void doPerformEvent(DorraNoEvent evt)
						{
							Util.setLoadingTipText(R.string.load_tip_change_to_home);
							
							HomeScene.requestToNewHomeScene();
						}
					}, onFailedListener);
				}
				else
				{
					requestFriendsWorldList(uid);
				}
			}
		}, onFailedListener);
	}

	private void requestFriendsWorldList(final String uid)
	{
		Util.setLoadingTipText(R.string.load_tip_load_friend_list);
		
		// Requests the first page (offset 0) with the page size taken from Config.
		int page_number = Config.getNum_frd_in_frdmap_per_page();
		UserService.doGetFriendInfoList(true, true, 0, page_number, new AbstractEventListener()
		{
			public void doPerformEvent(DorraNoEvent arg)
			{
				// Opens the friend list at page 0 before marking the login complete; the guest
				// path does not call onLoginedGame in this code.
				FriendListScene.changeToFriendListScene(UserService.getGetFriendInfoListResult(arg, uid), 0);
				onLoginedGame();
			}
		}, onFailedListener);
	}

	/**
	 * Shared failure callback for each service call in the chain.
	 */
	private IEventListener onFailedListener = new AbstractEventListener()
	{
		public void doPerformEvent(DorraNoEvent evt)
		{
			GameLoginImpl.this.onFailed(evt);
		}
	};

	public void onFailed(DorraNoEvent failEvent)
	{
		UIManager.closeWaitingDlg();
		
		String eventInfo = SystemUtil.getEventInfo(failEvent);
		DebugLog.e("Offline", "login onFailed..." + eventInfo);
		
		handleFailed(eventInfo);
	}

	private void handleFailed(String eventInfo){
		// Returns to the title scene first; if an update is pending it shows the update dialog and
		// clears the flag so the dialog appears once, otherwise it goes offline.
		GameFSM.getInstance().changeScene(new TitleScene());
		if(VersionValidateManager.getInstance().isClientNeedUpdate()){
			SystemUtil.showUpdateDlg(eventInfo);
			VersionValidateManager.getInstance().setClientNeedUpdate(false);
		}else{
			SystemUtil.offline(false, eventInfo);
		}
	}
	
	public void onLoginedGame(){
		if(!isLogined){
			isLogined = true;
			
			// Goes through getInstance(), which is this object unless the singleton was cleared.
			GameLoginImpl.getInstance().getLoginPlatform().onLoginedGame();
		}
	}
}
