/*
 * Shows one page of friend towns as a horizontally scrolling row of background tiles and routes
 * taps to visiting a town, paging, searching for players or answering friend requests. The static
 * changeToFriendListScene builds the scene from a server result array, and enter then loads the
 * shared bitmaps, wires the buttons and lays friends out over as many tiles as one page needs.
 * Paging goes through UserService callbacks that replace totalPages, currentPage and
 * friendsPageList and then rebuild the view on the UI thread. Visiting a town releases the static
 * images and dialogs, switches to a loading scene, and chains a profile load and an item load
 * before switching to a home scene. leave runs the same release.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.ui.AbstractUI;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIAdTipDialog;
import com.dalrolio.quefly.animalnations.ui.UIDelegateLayout;
import com.dalrolio.quefly.animalnations.ui.UIInviteFriendsDialog;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIQueflyHorientalScrolView;
import com.dalrolio.quefly.animalnations.ui.UISelectToAddFriendDialog;
import com.dalrolio.quefly.animalnations.ui.UISystemMenu;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.List;

import model.item.itemspec.TipSwitchSpec;
import model.user.UserProfile;

public class FriendListScene extends Scene implements IUICallbackListener.OnBackUIListener,
		View.OnClickListener, UIInviteFriendsDialog.OnSearchFriendsActionListener,
		UISelectToAddFriendDialog.OnSelectedPlayerActionListener,UIDelegateLayout.IDelegatePaint,UIQueflyHorientalScrolView.OnScrollReachListener {
	/**
	 * Static, so the value from the last checkTipSwitch call carries over to later instances of
	 * this scene.
	 */
	private static boolean showAdTip = false;
	private UIAdTipDialog adtipDialog;

	/**
	 * currentPage is zero-based: page-up needs currentPage > 0, and createFriendListView offers
	 * page-down only while currentPage < totalPages-1.
	 */
	private int totalPages, currentPage;
	private LinearLayout friendListView;
	private UIQueflyHorientalScrolView friendListScrollView;
	private UIInviteFriendsDialog mInviteFriendsDialog;
	private UISystemMenu sysMenu;
	private UISelectToAddFriendDialog mAddFriendsDlg;
	/**
	 * Friends on the current page, laid out in list order; each page request replaces the whole
	 * list.
	 */
	private List<UserInfo> friendsPageList = new ArrayList<UserInfo>();
	UserProfile frdUserProfile;

	private View pageUP_btn, pageDown_btn;
	/**
	 * paint reads both values, which are set in createFriendListView; while mTitleNumsPerPage is
	 * still 0, paint's tile loop draws nothing.
	 */
	private int mPageWidth;
	private int mTitleNumsPerPage;
	private UIDelegateLayout backgroundView;
	
	/**
	 * These static images are shared by every instance. checkLoadRes fills them, and realease
	 * recycles and nulls them, so they must be reloaded before layout or paint uses them again.
	 */
	private static Bitmap worldbackgroundImg;
	private static Bitmap worldheaderImg;
	private static CSpriteDrawable cooperateTipDrawable;
	private static ISpriteRenderer tipRenderer;
	/**
	 * checkTipSwitch writes only index 2 of this array.
	 */
	private static int[] tipid;

	/**
	 * Only stores the page data; views are built later in enter.
	 */
	public FriendListScene(int totalPages, List<UserInfo> friendsPageList,
			int currentPage) {
		this.totalPages = totalPages;
		this.currentPage = currentPage;
		this.friendsPageList = friendsPageList;
	}

	/**
	 * The result is unpacked by position: index 0 holds the total page count as an Integer and
	 * index 1 holds the user list.
	 */
	public static void changeToFriendListScene(Object[] result,
			int currentPage) {
		Util.setLoadingTipText(R.string.load_tip_change_to_friend_list);

		List<UserInfo> frdList = (List<UserInfo>) result[1];
		int totalPages = (Integer) result[0];

		TimeTickAction.stopTimeTaskAction();
		GameFSM.getInstance().changeScene(
				new FriendListScene(totalPages, frdList, currentPage));
	}

	/**
	 * checkLoadRes must run first because createFriendListView reads the background width. The
	 * page buttons must be found before createFriendListView changes their visibility.
	 */
	private void createFrdMapView() {
		checkLoadRes();
		friendListView = (LinearLayout) getRootView().findViewById(
				R.id.frdlist_scene_view);
		friendListScrollView = (UIQueflyHorientalScrolView) getRootView()
				.findViewById(R.id.frdlist_scene_scrollview);
		friendListScrollView.setOnScrollReachListener(this);
		View.OnClickListener onClick = new View.OnClickListener() {
			public void onClick(View v) {
				// One listener serves all five buttons and branches on the view id.
				if (v.getId() == R.id.frdlist_scene_getfree_magicbean_btn) {
					GameLoginImpl.getInstance().getLoginPlatform()
							.onClickAd(0);
				} else if (v.getId() == R.id.frdlist_scene_go_home_btn) {
					requestGoXXHome(UserProfileHelper.getPlayer());
				} else if (v.getId() == R.id.frdlist_scene_addfriend_btn) {
					popInviteFriendDlg();
				} else if (v.getId() == R.id.frdlist_scene_page_down_btn) {
					if (currentPage < totalPages) {
						requestFriendList(currentPage + 1);
					}
				} else if (v.getId() == R.id.frdlist_scene_page_up_btn){
					if (currentPage > 0) {
						requestFriendList(currentPage - 1);
					}
				}
			}
		};

		View getfree_magicbean_btn = getRootView().findViewById(
				R.id.frdlist_scene_getfree_magicbean_btn);
		getfree_magicbean_btn.setOnClickListener(onClick);
		View gohome_btn = getRootView().findViewById(
				R.id.frdlist_scene_go_home_btn);
		gohome_btn.setOnClickListener(onClick);
		View addfriend_btn = getRootView().findViewById(
				R.id.frdlist_scene_addfriend_btn);
		addfriend_btn.setOnClickListener(onClick);
		pageUP_btn = getRootView().findViewById(
				R.id.frdlist_scene_page_up_btn);
		pageUP_btn.setOnClickListener(onClick);
		pageDown_btn = getRootView().findViewById(
				R.id.frdlist_scene_page_down_btn);
		pageDown_btn.setOnClickListener(onClick);
		TextView pageDownText = (TextView) getRootView().findViewById(R.id.frdist_scene_page_down_btn_text);
		pageDownText.setText(LanguageUtil.getText(R.string.frdlist_more_friend_text));
		createFriendListView();
	}

	/**
	 * The dialog is built once and reused; realease nulls it, so the next visit builds a new one.
	 */
	private void popInviteFriendDlg() {
		if (mInviteFriendsDialog == null) {
			mInviteFriendsDialog = new UIInviteFriendsDialog(getRootView()
					.getContext());
			mInviteFriendsDialog.setOnSearchFriendsActionListener(this);
			mInviteFriendsDialog.setOnBackUIListener(this);
		}
		mInviteFriendsDialog.showInParent((ViewGroup) getRootView());
	}

	/**
	 * On first creation the list goes to the constructor; after that the data is replaced only
	 * when non-null, so a null list shows the previous results again.
	 */
	private void popAddFriendDlg(List<UserInfo> userList) {
		if (mAddFriendsDlg == null) {
			mAddFriendsDlg = new UISelectToAddFriendDialog(getRootView()
					.getContext(), userList);
			mAddFriendsDlg.setOnSelectedPlayerActionListener(this);
			mAddFriendsDlg.setOnBackUIListener(this);
		} else if (userList != null) {
			mAddFriendsDlg.setListData(userList);
		}
		mAddFriendsDlg.showInParent((ViewGroup) getRootView());
	}
	
	/**
	 * Set on each layout and read by onReachLeft and onReachRight, so a page button appears only
	 * when the scroll hits an edge and a page exists in that direction.
	 */
	private boolean needDownBtnFlag;
	private boolean needUpBtnFlag;

	private void createFriendListView() {
		friendListView.removeAllViews();
		
		// Example: totalPages 3 and currentPage 2 give down false and up true.
		needDownBtnFlag = currentPage < totalPages-1;
		needUpBtnFlag = currentPage > 0;

		// Both buttons start hidden; the onReachLeft call at the end of this method reveals
		// page-up when needed.
		pageDown_btn.setVisibility(View.INVISIBLE);
		pageUP_btn.setVisibility(View.INVISIBLE);

		Context context = getRootView().getContext();
		int page_number = Config.getNum_frd_in_frdmap_per_page()+1;
		// 每个屏幕里有多少个人
		int maxFrd_per_screen = Config.getMax_frd_per_screen_in_frdlist_scene();
		// 一个title的宽度
		int titleWidth = worldbackgroundImg.getWidth();
		// 一个页面上当前页全部装下一共需要多少个title
		int fullTitles = page_number / maxFrd_per_screen;
		// Rounds up. Example: page_number 11 with 4 per screen gives fullTitles 2 and remainder 3,
		// so 3 tiles and a page width of 3 × titleWidth.
		mTitleNumsPerPage = fullTitles + (page_number % maxFrd_per_screen == 0 ? 0 : 1);
		// 一个页面的宽度 = title个数*1个title的宽度
		mPageWidth = mTitleNumsPerPage * titleWidth;
		
		// Sizing the background to the full page width lets the scroll view cover every tile; the
		// layout calls back into paint to draw it.
		FrameLayout.LayoutParams lpwf = new FrameLayout.LayoutParams(mPageWidth,
				GameActivity.getInstance().getScreenHeight());
		View page = View.inflate(context, R.layout.frdlist_scene_page, null);
		backgroundView = (UIDelegateLayout)page.findViewById(R.id.frdlist_background);
		backgroundView.setLayoutParams(lpwf);
		backgroundView.setDelegatePaint(this);
		friendListView.addView(page);
		
		int frdSize = friendsPageList.size();
		AbsoluteLayout absLayoutParent = (AbsoluteLayout) page
				.findViewById(R.id.frdlist_absoluteLayout);
		
		int frdNo = 0;
		int offSetX = 0;
		// frdNo carries across tiles, so friends fill the tiles in order and placement stops once
		// the list runs out, while every tile still counts toward the width. Example: 5 friends at
		// 4 per tile put friends 0–3 on tile 0 and friend 4 at poxXY[0] shifted by titleWidth.
		// poxXY needs at least maxFrd_per_screen rows.
		for(int titleIndex = 0; titleIndex<mTitleNumsPerPage; titleIndex++){
			int wrap = AbsoluteLayout.LayoutParams.WRAP_CONTENT;
			int[][] poxXY = Config.getFrdlistScene_positonXY();
			for (int j = 0; j < maxFrd_per_screen && frdNo<frdSize ; j++, frdNo++) {
				View frdView = View.inflate(context,
						R.layout.frdlist_scene_pageitem_frd_town, null);
				initFriendView(frdView, friendsPageList.get(frdNo));

				AbsoluteLayout.LayoutParams xyLp = new AbsoluteLayout.LayoutParams(
						wrap, wrap, poxXY[j][0]+offSetX, poxXY[j][1]);
				absLayoutParent.addView(frdView, xyLp);
			}
			offSetX += titleWidth;
		}
		// Returns to the left edge while keeping the vertical scroll, then calls onReachLeft
		// directly because the view now sits at that edge.
		friendListScrollView.scrollTo(0, friendListScrollView.getScrollY());
		onReachLeft();
	}

	/**
	 * The tile's tag is its UserInfo, which onClick and agreeOrRefuseClickListener read back. A
	 * non-owner whose relation state is not 2 is treated as a pending request.
	 */
	protected void initFriendView(View view, UserInfo frd) {
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		view.setTag(frd);
		boolean isRequestToAddFrd = false;
		if (!frd.isOwner()
				&& frd.getRelationState() != 2) {
			isRequestToAddFrd = true;// 对方发出添加好友请求
			}

		if (isRequestToAddFrd) {// 对方发出添加好友请求 显示 菜单
			view.findViewById(R.id.frdlist_scene_agree_or_refuse).setVisibility(
					View.VISIBLE);
			// The buttons are tagged with the whole tile, so the listener can reach both the
			// tile's views and its UserInfo.
			View agreeBtn = view.findViewById(R.id.frd_addfrd_agree_btn);
			agreeBtn.setOnClickListener(agreeOrRefuseClickListener);
			agreeBtn.setTag(view);
			View refuseBtn = view.findViewById(R.id.frd_addfrd_refuse_btn);
			refuseBtn.setOnClickListener(agreeOrRefuseClickListener);
			refuseBtn.setTag(view);
		}
		ImageView frd_town = (ImageView) view
				.findViewById(R.id.frdlist_scene_frd_town);
		int townId = frd.getTownId();
		ISpriteRenderer sprite = RendererFactory.getInstance()
				.createRenderer(townId);
		CSpriteDrawable townDrawable = new CSpriteDrawable();
		// The town drawable takes its size from the ImageView's layout params, so the layout must
		// give that view fixed dimensions.
		int defaultW = frd_town.getLayoutParams().width, defaultH = frd_town
				.getLayoutParams().height;
		townDrawable.setSpriteRenderer(sprite, -1, defaultW, defaultH);

		// Pending requests show a gray town on black tiles; agreeing reverts all three in
		// agreeOrRefuseClickListener.
		if (isRequestToAddFrd) {
			townDrawable.setToGray(true);

			ImageView frd_town_after = (ImageView) view
					.findViewById(R.id.frdlist_scene_frd_town_after);
			ImageView frd_town_front = (ImageView) view
					.findViewById(R.id.frdlist_scene_frd_town_front);
			frd_town_after
					.setBackgroundResource(R.drawable.town_tile_after_black);
			frd_town_front
					.setBackgroundResource(R.drawable.town_tile_front_black);
		}

		frd_town.setBackgroundDrawable(townDrawable);

		TextView frd_lv_label = (TextView) view.findViewById(R.id.frd_lv_label);
		frd_lv_label.setText(String.valueOf(frd.getLevel()));

		ImageView headIcon = (ImageView) view.findViewById(R.id.frd_head_icon);
		headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(frd
				.getHeadIcon()));

		TextView frd_town_name_label = (TextView) view
				.findViewById(R.id.frd_town_name_label);
		if (frd.isOwner()) {
			frd_town_name_label
					.setText(LanguageUtil.getText(R.string.my_town_label));
			ImageView flagView = (ImageView) view
					.findViewById(R.id.flag_my_town);
			flagView.setVisibility(View.VISIBLE);
		} else {
			String frdName = frd.getNickName();
			float txtWidth = frd_town_name_label.getPaint().measureText(
					frdName);
			// Names wider than 150 px are cut by character count: over 10 chars keep 10, 6–10 keep
			// 5, and shorter keep all but the last, then two dots are added. Example: a 9-char
			// name keeps its first 5 chars plus "••".
			if (txtWidth > 150) {
				int len = frdName.length();
				int stop = len > 10 ? 10 : (len > 5 ? 5 : len - 1);
				frdName = new StringBuilder(frdName.substring(0, stop))
						.append("••").toString();
			}

			frd_town_name_label.setText(frdName);
		}

		ImageView frd_twn_cooperate_flg = (ImageView) view
				.findViewById(R.id.frd_twn_cooperate_flg);
		// The flag is hidden for the owner, pending requests and cooperate states 0 and 2; any
		// other state shows it.
		if (frd.isOwner() || isRequestToAddFrd
				|| frd.getCooperateState() == 0
				|| frd.getCooperateState() == 2) {
			frd_twn_cooperate_flg.setVisibility(View.INVISIBLE);
		} else {
			openCooperateTipFlag(frd_twn_cooperate_flg);
		}
	}

	/**
	 * Every flag shares the one static cooperateTipDrawable and takes its renderer's size, so
	 * checkLoadRes must have run first.
	 */
	private void openCooperateTipFlag(ImageView frd_twn_cooperate_flg) {
		ViewGroup.LayoutParams lp = frd_twn_cooperate_flg.getLayoutParams();
		lp.width = tipRenderer.getWidth();
		lp.height = tipRenderer.getHeight();
		frd_twn_cooperate_flg.setLayoutParams(lp);
		frd_twn_cooperate_flg.setBackgroundDrawable(cooperateTipDrawable);
		frd_twn_cooperate_flg.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends the zero-based page with the configured page size. On success it stores the new total
	 * and list, picks the current page and rebuilds the views on the UI thread, where Android
	 * requires view changes. On failure it closes the waiting dialog and goes offline.
	 */
	void requestFriendList(final int page) {
		UIManager.showWaitingDlg();
		int page_number = Config.getNum_frd_in_frdmap_per_page();
		UserService.doGetFriendInfoList(true, true, page, page_number,
				new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent event) {
						Object[] result = UserService.getGetFriendInfoListResult(
								event, UserProfileHelper.getPlayer().getUid());
						totalPages = (Integer) result[0];
						final List<UserInfo> frdList = (List<UserInfo>) result[1];
						closeWaittingDlg();

						friendsPageList = frdList;
						// A page at or past the server's total is clamped to the last page.
						if (page > 0 && page >= totalPages) {
							// Example: page 4 with totalPages 3 gives currentPage 2; page 0 is
							// kept even if totalPages is 0.
							currentPage = totalPages - 1;
						} else {
							currentPage = page;
						}
						GameActivity.getInstance().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								createFriendListView();
							}
						});
					}
				}, new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent event) {
						closeWaittingDlg();
						SystemUtil.offline(true, null);
					}
				});
	}

	private void showWaittingDlg() {
		UIManager.showWaitingDlg();
	}

	private void closeWaittingDlg() {
		UIManager.closeWaitingDlg();
	}

	/**
	 * Tile taps land here; the tag is the UserInfo set in initFriendView.
	 */
	public void onClick(View v) {
		requestGoXXHome((UserInfo) v.getTag());
	}

	void requestGoXXHome(UserInfo user) {
		changeScene(new LoadingScene());
		loadUserProfileFromServer(user);
	}

	/**
	 * Owner flag and relation states are captured before the async load because they are applied
	 * to the loaded profile afterwards. The profile loads first, then its items, and only then
	 * does the scene switch; a failure at either stage goes to onFailed.
	 */
	private void loadUserProfileFromServer(final UserInfo user) {
		// 加载好友userProfile之前，先要释放资源
		realease();

		final boolean isOwner = user.isOwner();
		final short cooperateState = user.getCooperateState();
		final short relationState = user.getRelationState();
		Util.setLoadingTipText(R.string.load_tip_load_user_profile);
		DorraNoWrapper.loadUserProfile(user.getUid(), user.isOwner(),
				new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent evt) {
						Util.setLoadingTipText(R.string.load_tip_load_items);

						// The event's current target is the loaded profile, stored as the player
						// or the other player before its items load.
						UserProfile up = (UserProfile) evt.getCurrentTarget();
						if (isOwner) {
							UserProfileHelper.setPlayer(up);
						} else {
							UserProfileHelper.setOtherPlayer(up);
						}
						DorraNoWrapper.loadItems(up,
								new AbstractEventListener() {
									@Override
									public void doPerformEvent(DorraNoEvent evt) {
										Util.setLoadingTipText(R.string.load_tip_change_to_home);

										GameActivity.getInstance().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {
														if (isOwner) {
															HomeScene.requestToNewHomeScene();
														} else {
															// The states from the friend list entry overwrite
															// those in the freshly loaded profile.
															UserProfileHelper.getOtherPlayer()
																	.setCooperateState(
																			cooperateState);
															UserProfileHelper.getOtherPlayer()
																	.setRelationState(
																			relationState);
															changeScene(new FriendHomeScene(
																	currentPage));// 转换场景
															// 统计
															Analytic.countOnVisitFriend();
															Analytic.userParamsOnVisitFriend();
														}
													}
												});
									}
								}, onFailed);
					}
				}, onFailed);
	}

	// 查询个人信息
	@Override
	public void onSearchFriendsAction(String serachArgs,
			IUICallbackListener callbackListener) {
		// Uses the system-style waiting dialog; on success the results open in the add-friend
		// dialog on the UI thread.
		UIManager.showWaitingDlg_SysStyle();
		UserService.doSearchUser(serachArgs, new AbstractEventListener() {

			@Override
			public void doPerformEvent(DorraNoEvent event) {
				closeWaittingDlg();
				final List<UserInfo> userList = UserService
						.getSearchUserResult(event, UserProfileHelper
								.getPlayer().getUid());
				GameActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						popAddFriendDlg(userList);
					}
				});
			}
		}, onFailed);
	}

	// 选中含有个人信息的好友
	@Override
	public void onSelectedPlayerAction(UserInfo user) {
		// Created lazily and kept until realease hides and drops it.
		if (sysMenu == null) {
			sysMenu = new UISystemMenu();
		}
		sysMenu.showInParent((ViewGroup) getRootView());
		sysMenu.onSelectedPlayerAction(user);
	}

	@Override
	public void onBackToPrevCont(AbstractUI fromUI) {
	}

	@Override
	public void onBack() {
	}

	/**
	 * For each tile it draws the header at the top and the background below it. If the screen is
	 * taller than both together, it fills downward with h / bgHeight extra rows. Even rows draw
	 * the background twice, shifted half a width left and right, with each translate undone right
	 * after. Odd rows draw it once, unshifted. Example: h 1280, header 200 and background 400 give
	 * bgHeight 600 and 2 rows, at y 600 (shifted pair) and y 1000 (plain).
	 */
	@Override
	public void paint(Canvas canvas) {
		if (worldbackgroundImg == null || worldbackgroundImg == null) {
			return;
		}
		
		int h = GameActivity.getInstance().getScreenHeight();
		int bgw = worldbackgroundImg.getWidth();
		int bgh = worldbackgroundImg.getHeight();
		int bgHeight = bgh + worldheaderImg.getHeight();
		
		for(int iTitle = 0; iTitle<mTitleNumsPerPage; iTitle++){
			int titleX = iTitle * bgw;
			canvas.drawBitmap(worldheaderImg, titleX, 0, null);
			canvas.drawBitmap(worldbackgroundImg, titleX, worldheaderImg.getHeight(), null);
			int dx = bgw >> 1;
			
			if(h <= bgHeight){
				continue;
			}
			//复用worldbackgroundImg
			for (int y = bgHeight, x = 0, count = h / bgHeight; x < count; x++, y += bgh) {
				if ((x & 0x01) == 0) {
					// 0号图片与普通的一样
					canvas.translate(-dx, 0);
					canvas.drawBitmap(worldbackgroundImg, titleX, y, null);
					canvas.translate(dx, 0);
					// 1号图片左边
					canvas.translate(dx, 0);
					canvas.drawBitmap(worldbackgroundImg, titleX, y, null);
					canvas.translate(-dx, 0);
				} else {
					//普通的下面
					canvas.drawBitmap(worldbackgroundImg, titleX, y, null);
				}
			}
		}
		
		
	}

	/**
	 * The bitmaps are fetched on every call; the tip drawable is built once and kept until
	 * realease nulls it.
	 */
	private void checkLoadRes() {
		worldbackgroundImg = GameResourceManager.getFrdListSceneBgImg();
		worldheaderImg = GameResourceManager.getFrdListSceneBgHeaderImg();
		if(cooperateTipDrawable == null){
			cooperateTipDrawable = new CSpriteDrawable();
			tipRenderer = RendererFactory.getInstance().createTipRenderer();
			tipRenderer.setCurAction(63);
			cooperateTipDrawable.setSpriteRenderer(tipRenderer, -1,
					tipRenderer.getWidth(), tipRenderer.getHeight());
		}
	}
	/**
	 * Bitmaps are recycled before their static fields are cleared, so any other holder of these
	 * images loses them too. Dropping the dialogs makes the next use build fresh ones.
	 */
	private void realease(){
		UIManager.recyclePopUI();
		if (sysMenu != null) {// 清除菜单
			sysMenu.hide();
			sysMenu = null;
		}

		if (worldbackgroundImg != null) {
			worldbackgroundImg.recycle();
		}
		if (worldheaderImg != null) {
			worldheaderImg.recycle();
		}
		worldbackgroundImg = null;
		worldheaderImg = null;
		
		mInviteFriendsDialog = null;
		mAddFriendsDlg = null;
		
		tipRenderer = null;
		cooperateTipDrawable = null;
		
		if (adtipDialog != null && adtipDialog.isShowing()) {
			adtipDialog.dialoghide();
		}
	}

	@Override
	public void enter() {
		// Scene images from outside the game are released first, then the view is built and the ad
		// tip may show.
		GameResourceManager.releaseSceneImg_outGame();
		createFrdMapView();
		showAdTipDialog();
	}

	/**
	 * A new dialog is built on each enter while the switch is on.
	 */
	private void showAdTipDialog() {
		checkTipSwitch();
		if (showAdTip) {
			adtipDialog = new UIAdTipDialog(GameActivity.getInstance(),
					R.style.adtip_dialog);
			adtipDialog.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
				@Override
				public void OnClose() {
					DebugLog.d("AdTipDialog is closed !");
				}
			});
			adtipDialog.dialogshow();
		}
	}
	
	/**
	 * The array has at least 3 slots so index 2 fits. Only specs with tip id 2 are read, and the
	 * last one wins; with none, showAdTip keeps its previous value.
	 */
	private static void checkTipSwitch() {
		List<ItemBase> tipswitchSpec = ItemSpecManager.getInstance()
				.getItemsInGroup("TipSwitch");
		tipid = new int[Math.max(tipswitchSpec.size(), 3)];
		for (ItemBase ts : tipswitchSpec) {
			TipSwitchSpec tsSpec = (TipSwitchSpec) ts;
			if (tsSpec.getTipId() == 2) {
				tipid[tsSpec.getTipId()] = tsSpec.getTipId();
				showAdTip = tsSpec.getTipSwitch();
			}
		}
	}

	@Override
	public void leave() {
		realease();
	}

	/**
	 * Shared failure handler for every server call in this scene, built with this class's name.
	 */
	IEventListener onFailed = new OnFailReconnectCallback(this
			.getClass().getName(), true);

	View.OnClickListener agreeOrRefuseClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The button's tag is the tile view, whose own tag is the UserInfo. Agreeing sends the
			// response without a success listener and updates the tile right away: it hides the
			// buttons, removes the gray, restores the normal tiles and shows the cooperate flag
			// for state 1. Refusing waits for the server, then hides the tile on the UI thread.
			boolean isAgree = (v.getId() == R.id.frd_addfrd_agree_btn);
			Object obj = v.getTag();
			if (obj instanceof View) {
				final View frdView = (View) obj;
				UserInfo frd = (UserInfo) frdView.getTag();
				if (isAgree) {
					UserService.doSendAddFriendResponse(frd.getUid(), isAgree,
							null, onFailed);
					frdView.findViewById(R.id.frdlist_scene_agree_or_refuse)
							.setVisibility(View.GONE);

					ImageView frd_town = (ImageView) frdView
							.findViewById(R.id.frdlist_scene_frd_town);
					CSpriteDrawable townDrawable = (CSpriteDrawable) frd_town
							.getBackground();
					townDrawable.setToGray(false);
					frd_town.invalidate();
					if (frd.getCooperateState() == 1) {
						openCooperateTipFlag((ImageView) frdView
								.findViewById(R.id.frd_twn_cooperate_flg));
					}
					ImageView frd_town_after = (ImageView) frdView
							.findViewById(R.id.frdlist_scene_frd_town_after);
					ImageView frd_town_front = (ImageView) frdView
							.findViewById(R.id.frdlist_scene_frd_town_front);
					frd_town_after.setBackgroundResource(R.drawable.town_tile_after);
					frd_town_front.setBackgroundResource(R.drawable.town_tile_front);
				} else {

					showWaittingDlg();
					UserService.doSendAddFriendResponse(frd.getUid(), isAgree,
							new AbstractEventListener() {
								@Override
								public void doPerformEvent(DorraNoEvent event) {
									GameActivity.getInstance().runOnUiThread(
											new Runnable() {

												@Override
												public void run() {
													frdView
															.setVisibility(View.GONE);
													closeWaittingDlg();
												}
											});
								}
							}, onFailed);
				}
			}
		}
	};
	
	
	@Override
	public int getRootLayoutId() {
		return R.layout.frdlist_scene;
	}

	@Override
	public int getRootViewtId() {
		return R.id.frd_list_scene;
	}
	@Override
	public boolean onBackKey(){
		// Returning true tells the caller the back key was handled here after showing the exit
		// dialog.
		UIManager.showExitGameDlg();
		return true;
	}

	/**
	 * Shows page-down at the right edge only when a later page exists.
	 */
	@Override
	public void onReachRight() {
		if(needDownBtnFlag){
			pageDown_btn.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onReachLeft() {
		if(needUpBtnFlag){
			pageUP_btn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides both page buttons while the scroll sits between the edges.
	 */
	@Override
	public void onBetweenTwoSide() {
		if (pageDown_btn.getVisibility() == View.VISIBLE) {
			pageDown_btn.setVisibility(View.INVISIBLE);
		}
		if (pageUP_btn.getVisibility() == View.VISIBLE) {
			pageUP_btn.setVisibility(View.INVISIBLE);
		}
	}
}
