/*
 * Scene state for visiting another player's home. It builds a HUD with that player's level, head
 * icon and name, plus buttons to add or remove the friend, send mail, go home or open the friend
 * list, and it turns taps on map buildings into cooperation requests. Accepting a pending request
 * goes to the server at once. Other friend changes stay in tempRelation until
 * updateLocalResultToServer sends them on leaving by mail, friend list or home. Going home or to
 * the friend list ends with realease, which detaches the HUD and clears the visited player.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameView;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.item.ItemType;
import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.ShopItem;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.ui.UIFrdCooperateMachiningView;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIShopHouseView;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.AnimationUtil;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import item.CSNormalItemHelper;

import model.user.UserProfile;

public class FriendHomeState extends SceneState implements
		AbstractGameView.GameGestureEventListener, View.OnClickListener {

	private FrameLayout view;
	/**
	 * One failure listener, built once per state object and shared by all server requests made
	 * here.
	 */
	IEventListener onFailed = new OnFailReconnectCallback(getClass()
			.getName(), true);
	private View slide_view;
	private ImageView frdhome_state_del_or_add_frd_btn;
	private View frdhome_state_sendmail_btn;
	private short tempRelation;// 本地暂存的好友关系，2为好友，0为陌生人
	private boolean isNeedConfirmFriend;// 若tempRelation不为好友关系，该字段设为true
	/**
	 * True while a machining or shop popup opened here is showing; the next press or tap on the
	 * map then only closes popups.
	 */
	private boolean hasPopMenu;
	UIFrdCooperateMachiningView mCooperateMachiningUI;

	/**
	 * Reads the visited player once, so that player must already be set. Any relation other than 2
	 * makes the friend button an accept action, so a stranger (0) also takes the accept path on
	 * the first press.
	 */
	public FriendHomeState() {
		tempRelation = UserProfileHelper.getOtherPlayer().getRelationState();
		isNeedConfirmFriend = tempRelation != 2;
		createHUDView();
	}

	/**
	 * Inflates the HUD once per state object and routes all four buttons to this onClick. The
	 * labels take the visited player's values at this moment and are not refreshed later.
	 */
	private void createHUDView() {
		view = (FrameLayout) View.inflate(GameActivity.getInstance(),
				R.layout.homescene_frdhome_state, null);
		TextView frd_lv_label = (TextView) view.findViewById(R.id.frd_lv_label);
		frd_lv_label.setText(UserProfileHelper.getOtherPlayer().getLevel() + "");
		ImageView headIcon = (ImageView) view.findViewById(R.id.frd_head_icon);
		headIcon.setImageBitmap(GameResourceManager
				.getHeadIconImg(UserProfileHelper.getOtherPlayer()
						.getHeadIcon()));
		TextView frd_name_label = (TextView) view
				.findViewById(R.id.frd_name_label);
		frd_name_label.setText(UserProfileHelper.getOtherPlayer()
				.getLoginName());
		frdhome_state_del_or_add_frd_btn = (ImageView) view
				.findViewById(R.id.frdhome_state_del_or_add_frd_btn);
		frdhome_state_del_or_add_frd_btn.setOnClickListener(this);
		frdhome_state_sendmail_btn = view
				.findViewById(R.id.frdhome_state_sendmail_btn);
		frdhome_state_sendmail_btn.setOnClickListener(this);
		View frdhome_state_gohome_btn = view
				.findViewById(R.id.frdhome_state_gohome_btn);
		frdhome_state_gohome_btn.setOnClickListener(this);
		View frdhome_state_to_frdlist_state_btn = view
				.findViewById(R.id.frdhome_state_to_frdlist_state_btn);
		frdhome_state_to_frdlist_state_btn.setOnClickListener(this);

		mCooperateMachiningUI = new UIFrdCooperateMachiningView(view);
		slide_view = view.findViewById(R.id.frdhome_state_hud_bottem_slide_view);
	}

	/**
	 * Removing before adding keeps a re-entered state from adding the HUD twice, since addView
	 * rejects a child that still has a parent. The friend button icon comes from the profile's
	 * relation here, not from tempRelation.
	 */
	public void enter(Scene scene, SceneState oldState) {
		FrameLayout root = (FrameLayout) scene.getView();
		root.removeView(view);
		root.addView(view);

		UIManager.getUI(R.id.homescene_user_depot_infobar).show();
		slide_view.setVisibility(View.VISIBLE);
		HomeStageView.getInstance().startCheckTouch();
		HomeStageView.getInstance().setOnGameGestureEventListener(this);
		setFrdRelationBtnBg(UserProfileHelper.getOtherPlayer()
				.getRelationState() == 2);
	}

	private void setFrdRelationBtnBg(boolean isFrd) {
		if (isFrd) {
			frdhome_state_del_or_add_frd_btn
					.setImageResource(R.drawable.sys_menu_icon_del_friends_info);
		} else {
			frdhome_state_del_or_add_frd_btn
					.setImageResource(R.drawable.sys_menu_icon_add_friends_info);
		}
	}

	/**
	 * Stops gesture delivery and hides popups but leaves the HUD attached; only realease detaches
	 * it.
	 */
	public void leave(Scene scene, SceneState newState) {
		HomeStageView.getInstance().setOnGameGestureEventListener(null);
		UIManager.getUI(R.id.homescene_user_depot_infobar).hide();
		hideAllPopMenu();
	}

	/**
	 * Posts the removal to the UI thread and finds the root through UIManager's homescene widget,
	 * not the Scene given to enter.
	 */
	private void removeView() {
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				FrameLayout root = (FrameLayout) UIManager
						.getWidget(R.layout.homescene);
				root.removeView(view);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Any button press closes open popups first.
		hideAllPopMenu();

		switch (v.getId()) {
		case R.id.frdhome_state_del_or_add_frd_btn:
			// Example: starting at relation 0, the first press sends an accept response and sets
			// tempRelation to 2. The second press removes the friend locally, and the third adds
			// them back locally.
			if (isNeedConfirmFriend) {
				sendAgreeAddFrdResponse();
			} else if (tempRelation == 2) {
				deleteFrdInLocal();
			} else {
				addFrdInLocal();
			}

			break;
		case R.id.frdhome_state_sendmail_btn:
			showSendMailBox(HomeScene.getInstance());
			break;
		case R.id.frdhome_state_gohome_btn:
			requestGoHome(HomeScene.getInstance());
			break;
		case R.id.frdhome_state_to_frdlist_state_btn:
			requestFriendsWorldList(HomeScene.getInstance());
			break;
		}
	}

	private void showWaittingDlg() {
		UIManager.showWaitingDlg();
	}

	private void closeWaittingDlg() {
		UIManager.closeWaitingDlg();
	}

	/**
	 * 如果与服务器的交互关系反向，走此接口修改
	 */
	private void updateLocalResultToServer() {
		// Compares the profile's relation with the local one. Local 2 sends an add request and
		// local 0 a remove request. Nothing is sent when the two match or for any other value.
		// Both calls pass null listeners, so their results are not handled here.
		if (UserProfileHelper.getOtherPlayer().getRelationState() != tempRelation) {
			if (tempRelation == 2) {
				UserService.doSendAddFriendRequest(UserProfileHelper
						.getOtherPlayer().getUid(), null, null);
			} else if (tempRelation == 0) {
				UserService.doRemoveFriend(UserProfileHelper.getOtherPlayer()
						.getUid(), null, null);
			}
		}
	}

	/**
	 * Unlike the local toggles, this sends the accept response at once. Clearing
	 * isNeedConfirmFriend makes later presses use the local add and remove paths.
	 */
	private void sendAgreeAddFrdResponse() {
		// Like addFrdInLocal, this updates the button icon and shows the mail button.
		UserService.doSendAddFriendResponse(UserProfileHelper.getOtherPlayer()
				.getUid(), true, null, this.onFailed);
		tempRelation = 2;
		isNeedConfirmFriend = false;
		setFrdRelationBtnBg(true);
		frdhome_state_sendmail_btn.setVisibility(View.VISIBLE);
	}

	/**
	 * Changes local state only; the server hears of it when updateLocalResultToServer runs on
	 * leaving.
	 */
	private void deleteFrdInLocal() {
		tempRelation = 0;
		setFrdRelationBtnBg(false);
		frdhome_state_sendmail_btn.setVisibility(View.GONE);
	}

	private void addFrdInLocal() {
		tempRelation = 2;
		setFrdRelationBtnBg(true);
		frdhome_state_sendmail_btn.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends the relation first, then switches HomeScene to a SystemMenuState built with this state
	 * and opens its mail box for the visited player.
	 */
	private void showSendMailBox(HomeScene hScene) {
		updateLocalResultToServer();
		SystemMenuState sysState = new SystemMenuState(this);
		hScene.changeState(sysState);
		sysState.sysMenu
				.showSendMailBox(UserProfileHelper.getOtherPlayer());
	}

	private void requestFriendsWorldList(final HomeScene hScene) {
		// The stage is stopped and the map and viewport size are rebuilt from the player's own map
		// before the request, so this happens whether the request succeeds or fails.
		HomeStageView.startOrStopAll(false);
		Map.initMap(UserProfileHelper.getPlayer().getMapInfo(),
				UserProfileHelper.getPlayer().allInMapItems());
		HomeStageView.getInstance().getViewport()
				.changeMapSize((int) Map.getInstance().getWidth(),
						(int) Map.getInstance().getHeight());
		showWaittingDlg();
		updateLocalResultToServer();
		// Asks for the first page, starting at index 0, with the page size from Config.
		int page_number = Config.getNum_frd_in_frdmap_per_page();
		UserService.doGetFriendInfoList(
				true,
				0,
				page_number,
				new IEventListener() {

					@Override
					public void prePerformEvent(DorraNoEvent arg0) {

					}

					@Override
					public void performEvent(DorraNoEvent evt) {
						// The result is read against the player's own uid. Then the dialog closes,
						// this state releases its HUD and visited player, and the friend list
						// state takes over. Failures go to onFailed.
						Object[] result = UserService
								.getGetUserInfoResult(evt, UserProfileHelper
										.getPlayer().getUid());
						closeWaittingDlg();
						realease();
						FriendListState.changeToFriendListState(result, null);
					}

					@Override
					public void postPerformEvent(DorraNoEvent arg0) {

					}
				}, onFailed);
	}

	/**
	 * Sends the relation, discards the current HomeScene instance and stops the stage, then
	 * reloads the player's own profile. One listener stores the loaded profile; the other, on
	 * engine ready, rebuilds the home.
	 */
	private void requestGoHome(HomeScene hScene) {
		showWaittingDlg();
		updateLocalResultToServer();
		HomeScene.clearInstance();
		HomeStageView.startOrStopAll(false);

		String uid = UserProfileHelper.getPlayer().getUid();
		DorraNoWrapper.loadUserProfile(uid, true, new IEventListener() {
			public void prePerformEvent(DorraNoEvent arg0) {

			}

			public void performEvent(DorraNoEvent evt) {
				UserProfile up = (UserProfile) evt.getCurrentTarget();
				// Each listener unregisters itself on its first event, so a later profile load or
				// engine ready event does not run it again.
				up.removeEventListener(DorraNoEvent.PROFILE_LOADED, this);
				UserProfileHelper.setPlayer(up);
			}

			public void postPerformEvent(DorraNoEvent arg0) {

			}
		}, this.onFailed, null, this.onFailed, new IEventListener() {
			@Override
			public void performEvent(DorraNoEvent evt) {
				DorraNo.instance().removeEventListener(
						DorraNoEvent.ENGINE_REDAY, this);
				realease();
				// Rebuilding runs on the UI thread. The map and viewport come first, so the
				// villagers placed next take coordinates from the new map; the scene change and
				// stage restart follow.
				GameActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						UserProfileHelper.setOtherPlayer(null);
						Map.initMap(UserProfileHelper.getPlayer().getMapInfo(),
								UserProfileHelper.getPlayer()
										.allInMapItems());
						HomeStageView
								.getInstance()
								.getViewport()
								.changeMapSize(
										(int) Map.getInstance().getWidth(),
										(int) Map.getInstance().getHeight());

						// 此处是重进HomeScene,坐标计算必须及时
						UserProfileHelper.getPlayer().initVillagerObj();
						ItemStore.getInstance().initSellGoods();

						closeWaittingDlg();
						GameFSM.getInstance().changeScene(
								HomeScene.getInstance());
						HomeStageView.startOrStopAll(true);
						HomeScene.getInstance().onStartedGameInHome();
					}
				});
			}

			@Override
			public void postPerformEvent(DorraNoEvent arg0) {

			}

			@Override
			public void prePerformEvent(DorraNoEvent arg0) {

			}
		});
	}

	/**
	 * The null check is needed because realease sets mCooperateMachiningUI to null. The shop popup
	 * is hidden whichever popup was shown.
	 */
	public void hidePopMenuForSprite() {
		if (mCooperateMachiningUI != null) {
			mCooperateMachiningUI.hide();
		}
		UIManager.getUI(R.id.item_shophouse_pstate_popmenu).hide();
		hasPopMenu = false;
	}

	/**
	 * Offers a popup only while the visited player's cooperate state is 1 and the sprite is an
	 * item. Function type 2 opens the machining popup, and the cast requires the item to be a
	 * MachiningItem; type 6 opens the shop popup; other types do nothing. Once a request sets the
	 * state to 2, taps open nothing.
	 */
	public void popMenuForSprite(SandTableSprite sprite) {
		if (UserProfileHelper.getOtherPlayer().getCooperateState() == 1
				&& sprite instanceof AbstractItemHelper) {
			AbstractItemHelper item = (AbstractItemHelper) sprite;
			int type = item.getItemSpec().getFunctionType();

			switch (type) {
			case ItemType.FUNCTION_TYPE_CAI_LIAO_JIA_GONG:
				popMachiningItemUI((MachiningItem) item);
				break;
			case ItemType.FUNCTION_TYPE_SHANG_DIAN:
				popShopItemUI(item);
				break;
			}
		}
	}

	/**
	 * Shows nothing when the item's popup state is 0. The click listener hides the popup, asks for
	 * output id 0 and then removes itself, so one popup leads to at most one request.
	 */
	private void popMachiningItemUI(final MachiningItem item) {
		if (item.getPopSpecificDialogState() != 0) {
			mCooperateMachiningUI.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mCooperateMachiningUI.hide();
					requestCooperateItem(item, (short) 0);
					mCooperateMachiningUI.setOnClickListener(null);
				}
			});
			mCooperateMachiningUI.fillUIdata(item);
			mCooperateMachiningUI.showInParent(view);
			hasPopMenu = true;
		}

	}

	/**
	 * Popup states 0 and 2 show nothing. Only clicks on views tagged with a Short count, and that
	 * value is the output id. The listener removes itself after the first such click.
	 */
	private void popShopItemUI(final AbstractItemHelper item) {
		switch (item.getPopSpecificDialogState()) {
		case 0:
		case 2:
			break;
		default:
			final UIShopHouseView popUI = (UIShopHouseView) UIManager
					.getUI(R.id.item_shophouse_pstate_popmenu);
			popUI.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Object obj = v.getTag();
					if (obj instanceof Short) {
						popUI.hide();
						short outputId = (Short) obj;
						requestCooperateItem(item, outputId);
						popUI.setOnClickListener(null);
					}
				}
			});
			popUI.fillUIdata(item, false);
			popUI.showCenterInScreen();
			hasPopMenu = true;
			break;
		}
	}

	/**
	 * 检测产出条件
	 */
	private void requestCooperateItem(AbstractItemHelper item, short outputId) {
		// Materials are checked against the player's own profile, not the visited player's.
		UserProfile self = UserProfileHelper.getPlayer().getUserProfile();
		if (!CSNormalItemHelper.hasEnoughMaterialAndDecreaseToProduce(
				item.getOwnerItem(), self, outputId, false, true)) {
			short[][] cond = CSNormalItemHelper.getNoConditon_ToProduce(
					item.getOwnerItem(), self, outputId, false);
			// When something is missing, rows 0 and 1 of the missing-condition table are shown in
			// a tip that any touch dismisses.
			UIManager.showTip_AnyTouchDismiss(
					LanguageUtil.getText(R.string.tip_no_material), cond[0],
					cond[1]);
		} else {
			// 所有前置条件满足
			UserProfileHelper.getOtherPlayer().setCooperateState(
					(short) 2);
			// With the visited player's cooperate state now 2, popMenuForSprite offers no more
			// popups. The owner item records the player's uid, and a shop item also stores the
			// chosen output id as its output bar index.
			item.getOwnerItem().setCooperationUid(
					UserProfileHelper.getPlayer().getUid());
			if (item instanceof ShopItem) {
				item.getOwnerItem().setOutPutBarIndex(outputId);
			}
			UserService.doSendCooperationRequest(UserProfileHelper
					.getOtherPlayer().getUid(), item.getOwnerItem().getUid(),
					outputId, null, this.onFailed);

			Analytic.sendAnalyticRequestCooperate(item, outputId);
		}
	}

	private void hideAllPopMenu() {
		hidePopMenuForSprite();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A press while a popup is showing closes it; returning false leaves the event unconsumed.
		if (hasPopMenu) {
			hideAllPopMenu();
		}
		return false;
	}

	/**
	 * Only posts the HUD removal to the UI thread, so the removal may finish after the fields
	 * below are cleared. It then clears the visited player and requests a garbage collection.
	 */
	private void realease() {
		removeView();
		mCooperateMachiningUI = null;
		UserProfileHelper.setOtherPlayer(null);
		Runtime.getRuntime().gc();
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		/* 有弹出菜单时先关闭，否则为点中的建筑弹出菜单 */
		if (hasPopMenu) {
			hideAllPopMenu();
		} else {
			// The tap point is converted from screen to canvas coordinates before the map hit
			// test. True is returned whenever a sprite is hit, even if it gets no popup.
			HomeStageView _stage = HomeStageView.getInstance();
			Viewport _viewport = (Viewport) _stage.getViewport();
			float mapX = _viewport.screenX2canvasX(e.getX());
			float mapY = _viewport.screenY2canvasY(e.getY());
			SandTableSprite s = Map.getInstance()
					.getSpriteAtCanvasXY(mapX, mapY);
			if (s != null) {
				popMenuForSprite(s);
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	@Override
	public boolean onLongNoTouch() {
		boolean flag = false;
		// Slides the bottom bar out only while it is visible and this is HomeScene's current
		// state; the return value says whether the animation started.
		if (slide_view.getVisibility() == View.VISIBLE
				&& HomeScene.getInstance().currentState() == this) {
			AnimationUtil.startSlideAnimation(R.anim.push_up_out, slide_view,
					UIManager.getUI(R.id.homescene_user_depot_infobar)
							.getView());
			flag = true;
		}
		return flag;
	}

	@Override
	public void onAnyTouch() {

		// Any touch brings back the bar and the depot info bar if they were hidden.
		if (slide_view.getVisibility() != View.VISIBLE) {
			slide_view.setVisibility(View.VISIBLE);
			UIManager.getUI(R.id.homescene_user_depot_infobar).show();
		}

	}

}
