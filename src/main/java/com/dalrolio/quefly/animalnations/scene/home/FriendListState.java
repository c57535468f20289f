/*
 * Shows the home scene's paged friend list. A server result becomes a list with the player put
 * first, a page count is worked out from it, and the state is swapped in on the UI thread. The
 * constructor loads shared bitmaps and inflates the layout, and createFriendListView splits the
 * page's entries into screens of three cells over a background that paint tiles. Paging buttons
 * call requestFriendList, which fetches another page and rebuilds the list. Tapping a cell calls
 * loadUserProfileFromServer, which loads that user's profile and items, builds the map, releases
 * this state's resources and switches to the home scene.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIDelegateLayout;
import com.dalrolio.quefly.animalnations.ui.UIInviteFriendsDialog;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UISelectToAddFriendDialog;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.ChargeImpl;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import java.util.ArrayList;
import java.util.List;

import model.user.UserProfile;

/**
 * Acts as the scene state and also as the listener for its own cells, dialogs and background
 * layouts, so one instance receives cell clicks, search and selection callbacks and the background
 * paint calls.
 */
public class FriendListState extends SceneState implements IUICallbackListener.OnBackUIListener, View.OnClickListener, 
																UIInviteFriendsDialog.OnSearchFriendsActionListener,
																UISelectToAddFriendDialog.OnSelectedPlayerActionListener,
																UIDelegateLayout.IDelegatePaint {
	
	/**
	 * Cells per screen; matches the three cell slots looked up in createFriendListView, so raising
	 * it needs more slots in the page item layout.
	 */
	private static final int MAX_FRD_PER_SCREEN = 3;
	
	/**
	 * Number of server pages and the zero-based page shown; together they decide which paging
	 * buttons are visible.
	 */
	private int totalPages;
	private int currentPage;
	
	/**
	 * Entries of the shown page; both paths in this class that fill it insert the player at index
	 * 0, so each page starts with the player's own town.
	 */
	private List<UserInfo> friendsPageList = new ArrayList<UserInfo>();
	
	/**
	 * Static, so decoded once and shared by every instance; chekLoadRes fills them and realease
	 * recycles and clears them.
	 */
	private static Bitmap worldbackgroundImg;
	private static Bitmap worldheaderImg;
	
	/**
	 * One tip renderer and drawable shared by every cooperate flag shown, so all flags hold the
	 * same drawable instance.
	 */
	private static ISpriteRenderer tipRenderer;
	private static CSpriteDrawable cooperateTipDrawable;
	
	private FrameLayout view;
	private LinearLayout friendListView;
	
	private UISelectToAddFriendDialog mAddFriendsDlg;
	private UIInviteFriendsDialog mInviteFriendsDialog;
	
	private UIDelegateLayout backgroundView;
	
	private View pageUP_btn;
	private View pageDown_btn;
	private SceneState nextState;
	
	UserProfile frdUserProfile;
	
	public FriendListState(SceneState nextState, int totalPages, 
			   List<UserInfo> friendsPageList) {
		this.nextState = nextState;
		this.totalPages = totalPages; 
		this.currentPage = 0;
		this.friendsPageList = friendsPageList;
		createFrdMapView();
	}
	
	/**
	 * Expects result[0] as the total friend count (an Integer) and result[1] as the page's list.
	 * Pages are a ceiling division: 25 friends at 10 per page give 2 + 1 = 3 pages, 20 give
	 * exactly 2, and 0 give 0. The state is built inside the posted runnable, so its views are
	 * inflated on the UI thread.
	 */
	public static void changeToFriendListState(Object[] result, SceneState nextState){
		List<UserInfo> frdList = (List<UserInfo>)result[1];
		frdList.add(0, UserProfileHelper.getPlayer());
		final int totalSize = (Integer)result[0];
		int page_number = Config.getNum_frd_in_frdmap_per_page();
		final int totalPages = totalSize/page_number + (totalSize%page_number==0?0:1);
		TimeTickAction.stopTimeTaskAction();
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				HomeScene.getInstance().changeState(new FriendListState(nextState, totalPages, frdList));
			}
		});
		
	}
	
	/**
	 * Builds the view that enter later attaches. Shared images are loaded first because
	 * createFriendListView sizes each screen from the background bitmap's width.
	 */
	private void createFrdMapView(){ //data load from server already
		chekLoadRes();
		// Stage drawing is turned off while the list covers it; leave turns it back on.
		HomeStageView.getInstance().setDrawing(false);
		view = (FrameLayout)View.inflate(GameActivity.getInstance(), R.layout.homescene_frdlist_state, null);
		friendListView = (LinearLayout)view.findViewById(R.id.homescene_frdlist_state_view);
		
		// One listener serves all the fixed buttons and picks the action by view id.
		View.OnClickListener onClick = new View.OnClickListener() {
			public void onClick(View v) {
				switch(v.getId()){
					case R.id.frdlist_state_getfree_magicbean_btn:
						ChargeImpl.getInstance().requestChargeInfo();
						break;
					case R.id.frdlist_state_addfriend_btn:
						popInviteFriendDlg();
						break;
					case R.id.frdlist_state_go_home_btn:
						requestGoXXHome(UserProfileHelper.getPlayer());
						break;
					case R.id.frdlist_state_page_up_btn:
						// Paging only sends a request; currentPage changes in the response
						// callback, not here.
						if(currentPage>0){
							requestFriendList(currentPage-1);
						}
						break;
					case R.id.frdlist_state_page_down_btn:
						if(currentPage<totalPages){
							requestFriendList(currentPage+1);
						}
						break;
				}
			}
		};
		
		View getfree_magicbean_btn = (View)view.findViewById(R.id.frdlist_state_getfree_magicbean_btn);
		getfree_magicbean_btn.setOnClickListener(onClick);
		
		View gohome_btn = (View)view.findViewById(R.id.frdlist_state_go_home_btn);
		gohome_btn.setOnClickListener(onClick);
		
		View addfriend_btn = (View)view.findViewById(R.id.frdlist_state_addfriend_btn);
		addfriend_btn.setOnClickListener(onClick);
		
		pageUP_btn = (View)view.findViewById(R.id.frdlist_state_page_up_btn);
		pageUP_btn.setOnClickListener(onClick);
		
		pageDown_btn = (View)view.findViewById(R.id.frdlist_state_page_down_btn);
		pageDown_btn.setOnClickListener(onClick);
		
		createFriendListView();
		
	}
	
	@Override
	public void enter(Scene scene, SceneState oldState) {
		// Removing first keeps a second enter from adding the same view to the root twice.
		FrameLayout root = (FrameLayout) scene.getView();
		root.removeView(view);
		root.addView(view);
		// Ticking is turned off here, and leave restores drawing only.
		HomeStageView.getInstance().setTicking(false);
	}
	
	/**
	 * The dialog is created once and kept until realease clears it, so later taps show the same
	 * dialog again.
	 */
	private void popInviteFriendDlg(){
		if(mInviteFriendsDialog==null){
			mInviteFriendsDialog = new UIInviteFriendsDialog(view.getContext());
			mInviteFriendsDialog.setOnSearchFriendsActionListener(this);
			mInviteFriendsDialog.setOnBackUIListener(this);
		}
		mInviteFriendsDialog.showInParent(view);
	}
	
	/**
	 * The first call builds the dialog from userList; later calls swap in userList only when it is
	 * non-null, otherwise the previous result is shown again.
	 */
	private void popAddFriendDlg(List<UserInfo> userList){
		if(mAddFriendsDlg==null){
			mAddFriendsDlg = new UISelectToAddFriendDialog(view.getContext(), userList);
			mAddFriendsDlg.setOnSelectedPlayerActionListener(this);
			mAddFriendsDlg.setOnBackUIListener(this);
		}else if(userList!=null){
			mAddFriendsDlg.setListData(userList);
		}
		mAddFriendsDlg.showInParent(view);
	}
	
	@Override
	public void leave(Scene scene, SceneState newState) {
		HomeStageView.getInstance().setDrawing(true);
	}
	
	/**
	 * Rebuilds the whole list from friendsPageList and the page fields, so it runs after every
	 * change to them. The down button shows only below the last page and the up button only above
	 * page 0; with 3 pages on page 1 both show. Entries fill screens of three: 7 entries give 7/3
	 * + 1 = 3 screens, the last with one visible cell.
	 */
	private void createFriendListView(){
		friendListView.removeAllViews();
		pageDown_btn.setVisibility(View.INVISIBLE);
		pageUP_btn.setVisibility(View.INVISIBLE);
		if(currentPage<totalPages-1){
			pageDown_btn.setVisibility(View.VISIBLE);
		}
		if(currentPage>0){
			pageUP_btn.setVisibility(View.VISIBLE);
		}
		int frdSize = friendsPageList.size();
		int nScreen = (frdSize/MAX_FRD_PER_SCREEN) + ((frdSize % MAX_FRD_PER_SCREEN==0)?0:1);
		
		// frdNo keeps counting across screens, so screen i shows entries 3i to 3i+2.
		int frdNo = 0;
		// Each screen is as wide as the background image and as tall as the display, which is the
		// area paint tiles.
		FrameLayout.LayoutParams lpwf = new FrameLayout.LayoutParams(worldbackgroundImg.getWidth(), 
				 													 GameActivity.getInstance().getScreenHeight());
		for(int i=0; i < nScreen; i++){  //每页3个好友
			View page = (View)View.inflate(view.getContext(), R.layout.homescene_frdlist_state_pageitem, null);
			
			// backgroundView ends up holding only the last screen built; every screen paints
			// through this state.
			backgroundView = (UIDelegateLayout)page.findViewById(R.id.frdlist_background);
			backgroundView.setLayoutParams(lpwf);
			backgroundView.setDelegatePaint(this);
			
			View[] frdView = new View[]{(View)page.findViewById(R.id.frdlist_state_frd0),
										(View)page.findViewById(R.id.frdlist_state_frd1),
										(View)page.findViewById(R.id.frdlist_state_frd2)};
			// All three slots start hidden so a partly filled last screen shows only its filled
			// cells.
			frdView[0].setVisibility(View.INVISIBLE);
			frdView[1].setVisibility(View.INVISIBLE);
			frdView[2].setVisibility(View.INVISIBLE);
			friendListView.addView(page);
			for(int j=0; j < MAX_FRD_PER_SCREEN && frdNo<frdSize; frdNo++, j++){
				initFriendView(frdView[j], friendsPageList.get(frdNo));
			}
		}
		//append a page without frd_item view
		View page = (View)View.inflate(view.getContext(), R.layout.homescene_frdlist_state_pageitem, null);
		backgroundView = (UIDelegateLayout)page.findViewById(R.id.frdlist_background);
		backgroundView.setLayoutParams(lpwf);
		backgroundView.setDelegatePaint(this);
		friendListView.addView(page);
	}
	
	/**
	 * Fills one cell. The cell's tag is the UserInfo, so this.onClick can open that user's home.
	 * The agree and refuse buttons are tagged with the cell itself, so their listener reaches the
	 * UserInfo through two tags.
	 */
	private void initFriendView(final View view, UserInfo frd){
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		view.setTag(frd);
		// relation state 2: already a friend
		boolean isRequestToAddFrd = !frd.isOwner() &&
									(frd.getRelationState() != 2);
		// A pending request is any non-owner entry whose relation state isn't 2. It gets agree and
		// refuse buttons, a gray town and no cooperate flag.
		if(isRequestToAddFrd){
			view.findViewById(R.id.frdlist_state_agree_or_refuse).setVisibility(View.VISIBLE);
			final View agreeBtn = (View)view.findViewById(R.id.frd_addfrd_agree_btn);
			agreeBtn.setOnClickListener(agreeOrRefuseClickListener);
			agreeBtn.setTag(view);
			final View refuseBtn = (View)view.findViewById(R.id.frd_addfrd_refuse_btn);
			refuseBtn.setOnClickListener(agreeOrRefuseClickListener);
			refuseBtn.setTag(view);
		}
		ImageView frd_town = (ImageView)view.findViewById(R.id.frdlist_state_frd_town);
		final int townId = frd.getTownId();
		ISpriteRenderer sprite = RendererFactory.getInstance().createRenderer(townId);
		CSpriteDrawable townDrawable = new CSpriteDrawable();
		// The sprite is drawn at the size the layout gives the town image, not at the sprite's own
		// size.
		int defaultW = frd_town.getLayoutParams().width;
		int defaultH = frd_town.getLayoutParams().height;
		townDrawable.setSpriteRenderer(sprite, -1, defaultW, defaultH);
		if(isRequestToAddFrd){
			townDrawable.setToGray(true);
		}
		frd_town.setBackgroundDrawable(townDrawable);
		TextView frd_lv_label = (TextView)view.findViewById(R.id.frd_lv_label);
		frd_lv_label.setText(String.valueOf(frd.getLevel()));
		
		ImageView headIcon = (ImageView)view.findViewById(R.id.frd_head_icon);
		headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(frd.getHeadIcon()));
		TextView frd_town_name_label = (TextView)view.findViewById(R.id.frd_town_name_label);
		
		// Only the owner cell shows the my-town label and flag, and other cells show the login
		// name. Cells are freshly inflated on each rebuild, so the flag needs no hiding in the
		// else branch.
		if(frd.isOwner()){
			frd_town_name_label.setText(LanguageUtil.getText(R.string.my_town_label));
			ImageView flagView = (ImageView)view.findViewById(R.id.flag_my_town);
			flagView.setVisibility(View.VISIBLE);
		}else{
			frd_town_name_label.setText(frd.getLoginName());
		}
		ImageView frd_twn_cooperate_flg = (ImageView) view.findViewById(R.id.frd_twn_cooperate_flg);
		// The flag shows only for an accepted non-owner friend whose cooperate state is neither 0
		// nor 2; state 1 shows it, for example, and state 0 hides it.
		if(frd.isOwner()||(isRequestToAddFrd)||((frd.getCooperateState() == 0) || (frd.getCooperateState() == 2))){
			frd_twn_cooperate_flg.setVisibility(View.INVISIBLE);
		}else{
			openCooperateTipFlag(frd_twn_cooperate_flg);	
		}
	}
	
	/**
	 * Resizes the flag view to the tip sprite's size and puts the shared drawable on it;
	 * chekLoadRes must have run so that tipRenderer is set.
	 */
	private void openCooperateTipFlag(ImageView frd_twn_cooperate_flg){
		ViewGroup.LayoutParams lp = frd_twn_cooperate_flg.getLayoutParams();
		lp.width = tipRenderer.getWidth();
		lp.height = tipRenderer.getHeight();
		frd_twn_cooperate_flg.setLayoutParams(lp);
		frd_twn_cooperate_flg.setBackgroundDrawable(cooperateTipDrawable);			
		frd_twn_cooperate_flg.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Agree updates the cell at once, without waiting for the server, and passes no success
	 * listener. Refuse waits behind the waiting dialog and hides the whole cell only after the
	 * server answers.
	 */
	View.OnClickListener agreeOrRefuseClickListener = new View.OnClickListener(){
		public void onClick(View v) {
			int id = v.getId();
			final boolean isAgree = (id == R.id.frd_addfrd_agree_btn);
			Object obj = v.getTag();
			if(obj instanceof View){
				final View frdView = (View) obj;
				final UserInfo frd = (UserInfo) frdView.getTag();
				if(isAgree){
					UserService.doSendAddFriendResponse(frd.getUid(), isAgree, null, onFailed);
					// Hiding the buttons and clearing the gray turns the cell into an ordinary
					// friend cell in place, without a rebuild.
					frdView.findViewById(R.id.frdlist_state_agree_or_refuse).setVisibility(View.GONE);
					ImageView frd_town = (ImageView)frdView.findViewById(R.id.frdlist_state_frd_town);
					CSpriteDrawable townDrawable = (CSpriteDrawable) frd_town.getBackground();
					townDrawable.setToGray(false);
					frd_town.invalidate();
					// After acceptance the flag is shown only for cooperate state 1.
					if(frd.getCooperateState() == 1){
						openCooperateTipFlag((ImageView)frdView.findViewById(R.id.frd_twn_cooperate_flg));
					}
				}else{
					showWaittingDlg();
					UserService.doSendAddFriendResponse(frd.getUid(), isAgree, 
							new IEventListener() {
								public void performEvent(DorraNoEvent arg0) {
									// View changes are posted to the UI thread because this
									// callback comes from the service event.
									GameActivity.getInstance().runOnUiThread(new Runnable() {
										public void run() {
											frdView.setVisibility(View.GONE);
											closeWaittingDlg();
										}
									});
								}
								public void prePerformEvent(DorraNoEvent arg0) {
								}
								public void postPerformEvent(DorraNoEvent arg0) {
								}
							}, 
							onFailed);
				}
			}
		}
	};
	
	/**
	 * Failure handler shared by every server call in this class except requestFriendList, which
	 * passes its own.
	 */
	IEventListener onFailed = new OnFailReconnectCallback(this.getClass().getName(), true);
	
	/**
	 * Asks for page_number entries starting at page*page_number; page 2 at 10 per page asks for
	 * entries 20 to 29. The success callback recomputes totalPages from the new total the same way
	 * changeToFriendListState does, prepends the player, and posts the rebuild.
	 */
	private void requestFriendList(final int page){
		showWaittingDlg();
		final int page_number = Config.getNum_frd_in_frdmap_per_page();
		UserService.doGetFriendInfoList(true, page*page_number, page_number, 
				new IEventListener(){
					public void performEvent(DorraNoEvent arg) {
						Object[] result = UserService.getGetUserInfoResult(arg, UserProfileHelper.getPlayer().getUid());
						int totalSize = (Integer)result[0];
						totalPages = totalSize/page_number + (totalSize%page_number==0?0:1);
						List<UserInfo> frdList = (List<UserInfo>)result[1];
						frdList.add(0, UserProfileHelper.getPlayer());
						closeWaittingDlg();
						friendsPageList = frdList;
						// A requested page at or above totalPages falls back to the last page index. The
						// fields are set before the rebuild is posted to the UI thread.
						if(page>0 && page>=totalPages){
							currentPage = totalPages-1;
						}else{
							currentPage = page;
						}
						GameActivity.getInstance().runOnUiThread(new Runnable() {
							public void run() {
								createFriendListView();
							}
						});
					}
					public void prePerformEvent(DorraNoEvent arg0) {
						
					}
					public void postPerformEvent(DorraNoEvent arg0) {
						
					}
				},
				new IEventListener() {
					// On failure the game goes to the title scene instead of staying on the list.
					public void performEvent(DorraNoEvent arg0) {
						closeWaittingDlg();
						UIManager.showTipToast(LanguageUtil.getText(R.string.common_connect_error));
						GameFSM.getInstance().changeScene(new TitleScene());
					}
					public void prePerformEvent(DorraNoEvent arg0) {
						
					}
					public void postPerformEvent(DorraNoEvent arg0) {
						
					}
				});
	}

	private void showWaittingDlg(){
		UIManager.showWaitingDlg();
	}
	
	private void closeWaittingDlg(){
		UIManager.closeWaitingDlg();
	}

	/**
	 * Cell clicks arrive here with the cell's UserInfo tag and open that user's home.
	 */
	public void onClick(View v) {
		Object tag = v.getTag();
		if(tag instanceof UserProfileHelper){
			requestGoXXHome(UserProfileHelper.getPlayer());
		}else if(tag instanceof UserInfo){
			UserInfo frd = (UserInfo)tag;
			requestGoXXHome(frd);
		}
	}
	
	private void requestGoXXHome(UserInfo frd){
		loadUserProfileFromServer(frd);
	}
	
	/**
	 * Starts leaving the list by clearing the home scene instance and stopping the stage before
	 * the load. The entry's owner flag and its cooperate and relation states are captured now
	 * because the friend path copies them onto the loaded profile.
	 */
	private void loadUserProfileFromServer(final UserInfo frd){
		showWaittingDlg();
		HomeScene.clearInstance();
		HomeStageView.startOrStopAll(false);
		final boolean isOwner = frd.isOwner();
		final short cooperateState = frd.getCooperateState();
		final short relationState = frd.getRelationState();
		// The first listener stores the arriving profile as player or other player. The items
		// listener reads that stored profile to unregister itself, so it relies on the profile
		// having been stored first.
		DorraNoWrapper.loadUserProfile(frd.getUid(), frd.isOwner(),
				new IEventListener() {
					public void performEvent(DorraNoEvent evt) {
						UserProfile up = (UserProfile)evt.getCurrentTarget();
						// Each listener removes itself so a later load doesn't call it again.
						up.removeEventListener(DorraNoEvent.PROFILE_LOADED, this);
						if(isOwner){
							UserProfileHelper.setPlayer(up);
						}else{
							UserProfileHelper.setOtherPlayer(up);
						}
					}
					public void prePerformEvent(DorraNoEvent arg0) {
						
					}
					public void postPerformEvent(DorraNoEvent arg0) {
						
					}
				},
				onFailed, 
				new IEventListener() {
					public void performEvent(DorraNoEvent evt) {
						closeWaittingDlg();
						if(isOwner){
							UserProfileHelper.getPlayer().getUserProfile().removeEventListener(DorraNoEvent.ITEMS_LOADED, this);
						}else{
							UserProfileHelper.getOtherPlayer().getUserProfile().removeEventListener(DorraNoEvent.ITEMS_LOADED, this);
						}
						
						// Map and scene work is posted to the UI thread. Both paths build the map
						// from the stored profile, fit the viewport to the map size, release this
						// state, change scene and restart the stage.
						GameActivity.getInstance().runOnUiThread(new Runnable() {
							public void run() {
								if(isOwner){
									Map.initMap(UserProfileHelper.getPlayer().getMapInfo(),
												UserProfileHelper.getPlayer().allInMapItems());
									HomeStageView.getInstance().getViewport().changeMapSize((int)Map.getInstance().getWidth(), 
																							(int)Map.getInstance().getHeight());
									UserProfileHelper.getPlayer().initVillagerObj();
									ItemStore.getInstance().initSellGoods();
									// realease comes before changeScene, so the list's bitmaps and
									// view are dropped before the home scene takes over.
									realease();
									GameFSM.getInstance().changeScene(HomeScene.getInstance());
									HomeStageView.startOrStopAll(true);
									HomeScene.getInstance().onStartedGameInHome();
								}else{
									// The cooperate and relation states saved from the list entry
									// are set on the visited profile before its map is built.
									UserProfileHelper.getOtherPlayer().setCooperateState(cooperateState);
									UserProfileHelper.getOtherPlayer().setRelationState(relationState);
									UserProfileHelper.getOtherPlayer().removeInitialItem();
									Map.initMap(UserProfileHelper.getOtherPlayer().getMapInfo(),
												UserProfileHelper.getOtherPlayer().allInMapItems());
									HomeStageView.getInstance().getViewport().changeMapSize((int)Map.getInstance().getWidth(), 
																							(int)Map.getInstance().getHeight());
									realease();
									GameFSM.getInstance().changeScene(HomeScene.getInstance());
									HomeScene.getInstance().changeState(new FriendHomeState());
									HomeStageView.startOrStopAll(true);
									Analytic.sendAnalyticGoFriendHome(UserProfileHelper.getPlayer(), UserProfileHelper.getOtherPlayer());
								}
							}
						});
					}
					public void prePerformEvent(DorraNoEvent arg0) {
						
					}
					public void postPerformEvent(DorraNoEvent arg0) {
						
					}
				},
				onFailed,
				null);
			}

	/**
	 * Runs a user search; the waiting dialog closes first, then the results go to the add-friend
	 * dialog on the UI thread.
	 */
	public void onSearchFriendsAction(String serachArgs, 
			IUICallbackListener callbackListener) {
		showWaittingDlg();
		UserService.doSearchUser(serachArgs, 
							new IEventListener() {
								public void performEvent(DorraNoEvent arg0) {
									closeWaittingDlg();
									final List<UserInfo> userList = UserService.getSearchUserResult(arg0, UserProfileHelper.getPlayer().getUid());
									GameActivity.getInstance().runOnUiThread(new Runnable() {
										public void run() {
											popAddFriendDlg(userList);
										}
									});
								}
								public void prePerformEvent(DorraNoEvent arg0) {
								}
								public void postPerformEvent(DorraNoEvent arg0) {
								}
							},
							onFailed
				);
	}

	public void onBack() {
		
	}

	/**
	 * The selection is handed to a system menu state that is given this state to return to. It is
	 * forwarded only after the state change.
	 */
	public void onSelectedPlayerAction(UserInfo user) {
		SystemMenuState sysState = new SystemMenuState(this);
		HomeScene.getInstance().changeState(sysState);
		sysState.sysMenu.onSelectedPlayerAction(user);
	}
	
	/**
	 * Paints one screen's background: the header at the top, one tile under it, then more rows of
	 * tiles when the display is taller than both. Row count is screenHeight / (bgh + header
	 * height), starting at y equal to that sum and stepping by bgh. With a 1280 screen, a 400 tile
	 * and a 200 header this gives 2 rows, at y 600 and 1000.
	 */
	@Override
	public void paint(Canvas canvas) {
		if(worldbackgroundImg!= null 
		  && worldbackgroundImg != null){
			final int screenHeight = GameActivity.getInstance().getScreenHeight();
			final int bgw = worldbackgroundImg.getWidth();
			final int bgh = worldbackgroundImg.getHeight();
			final int bgHeight = bgh + worldheaderImg.getHeight();
			canvas.drawBitmap(worldheaderImg, 0, 0, null);
			canvas.drawBitmap(worldbackgroundImg, 0,  worldheaderImg.getHeight(), null);
			int dx = bgw>>1;
			if (screenHeight>bgHeight) {
				int row = screenHeight / bgHeight;
				int iy = bgHeight;
				for(int i = 0; i < row; iy += bgh,  ++i){
					// Even rows draw two copies shifted half a tile left and right, and odd rows
					// draw one aligned copy, giving a staggered pattern; the translations cancel,
					// so the canvas ends unshifted.
					if((i & 1) == 0){
						canvas.translate(-dx, 0);
						canvas.drawBitmap(worldbackgroundImg, 0, iy, null);
						canvas.translate(dx, 0);
						canvas.translate(dx, 0);
						canvas.drawBitmap(worldbackgroundImg, 0, iy, null);
						canvas.translate(-dx, 0);
					}else{
						canvas.drawBitmap(worldbackgroundImg, 0, iy, null);
					}
				}
			}
		}
	}
	
	/**
	 * Loads the shared images only when they are missing, so later instances reuse them until
	 * realease clears them. The tip renderer is fixed at action 0, and the drawable is sized to
	 * match it.
	 */
	private void chekLoadRes(){
		Resources res = GameActivity.getInstance().getResources();
		if(worldbackgroundImg==null){
			worldbackgroundImg = BitmapFactory.decodeResource(res, R.drawable.worldbackground);
		}
		if(worldheaderImg == null){
			worldheaderImg = BitmapFactory.decodeResource(res, R.drawable.worldheader);
		}
		if(cooperateTipDrawable==null){
			cooperateTipDrawable = new CSpriteDrawable();
			tipRenderer = RendererFactory.getInstance().createTipRenderer();
			tipRenderer.setCurAction(0);
			cooperateTipDrawable.setSpriteRenderer(tipRenderer, -1, tipRenderer.getWidth(), tipRenderer.getHeight());
		}
		
	}

	/**
	 * Posted to the UI thread, and finds the home scene root through UIManager instead of the
	 * scene passed to enter.
	 */
	private void removeView(){
		GameActivity.getInstance().runOnUiThread( new Runnable(){
			public void run() {
				FrameLayout root =  (FrameLayout) UIManager.getWidget(R.layout.homescene);
				root.removeView(view);	
			}
		});
	}
	
	/**
	 * Frees what chekLoadRes and the dialogs hold by recycling the bitmaps and clearing the static
	 * fields, so the next instance decodes them again. It is called only while
	 * loadUserProfileFromServer switches scenes.
	 */
	private void realease() {
		removeView();
		if(worldbackgroundImg!=null){
			worldbackgroundImg.recycle();
		}
		if(worldheaderImg != null){
			worldheaderImg.recycle();
		}
		worldbackgroundImg = null;
		worldheaderImg = null;
		view = null;
		mInviteFriendsDialog = null;
		mAddFriendsDlg = null;
		tipRenderer = null;
		cooperateTipDrawable = null;
		Runtime.getRuntime().gc();
	}
	
}
