/*
 * Shows another player's home map and lets the current player change the friendship, send mail,
 * cooperate on that player's items, or leave. enter() builds the HUD, puts a HomeStageGLView under
 * it, loads the map from the other player's profile and registers for gestures, and leave() stops
 * the stage and clears the map. Friendship taps only change tempRelation, and
 * updateLocalResultToServer reports the change from showSendMailBox, requestGoHome and
 * requestFriendsWorldList. Taps on map sprites open cooperation popups whose choice flows through
 * requestCooperateItem to onRequestCooperationEvent, which restores the old cooperate state on a
 * failed reply.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.ad.AdTapjoyImpl;
import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.ShopItem;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.sound.GameSound;
import com.dalrolio.quefly.animalnations.ui.UIFrdCooperateMachiningView;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIShopHouseView;
import com.dalrolio.quefly.animalnations.ui.UISystemMenu;
import com.dalrolio.quefly.animalnations.ui.UIUserDepotInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.AnimationUtil;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import item.CSNormalItemHelper;

import model.user.UserProfile;

public class FriendHomeScene extends Scene implements AbstractGameGLView.GameGestureEventListener,
		View.OnClickListener, UISystemMenu.OnDismissSysUIListener {
	UIFrdCooperateMachiningView mCooperateMachiningUI;

	UIShopHouseView mUIShopHouseView;
	UIUserDepotInfo mUIUserDepotInfo;

	/**
	 * Shared failure listener passed to every server call in this scene, built with this class's
	 * name and true.
	 */
	IEventListener onFailed = new OnFailReconnectCallback(this.getClass()
			.getName(), true);

	private ImageView frdhome_scene_del_or_add_frd_btn;
	private UISystemMenu sysMenu;
	private View frdhome_scene_sendmail_btn;
	private View slide_view;
	private View frd_head_info_view;
	/**
	 * Relation as changed locally, where 2 means friend and 0 removed. Field initializers read the
	 * other player at construction, so UserProfileHelper must already hold that player before this
	 * scene is created.
	 */
	private short tempRelation = UserProfileHelper.getOtherPlayer()
			.getRelationState();
	/**
	 * Last relation reported to the server; starting equal to tempRelation means nothing is sent
	 * until a local change.
	 */
	private short sentRelation = tempRelation;
	/**
	 * True for any loaded relation other than 2, so the first tap on the relation button sends an
	 * agree response instead of toggling.
	 */
	private boolean isNeedConfirmFriend = tempRelation != 2;
	/**
	 * Friend-list page to return to, passed to both the list request and FriendListScene.
	 */
	private int currentPage;

	public FriendHomeScene(int pageNumber) {
		currentPage = pageNumber;
	}

	private void loadSceneUI() {
		final View rootView = getRootView();

		TextView frd_lv_label = (TextView) rootView
				.findViewById(R.id.frd_lv_label);
		frd_lv_label.setText(String.valueOf(UserProfileHelper.getOtherPlayer()
				.getLevel()));

		ImageView headIcon = (ImageView) rootView
				.findViewById(R.id.frd_head_icon);
		headIcon.setImageBitmap(GameResourceManager
				.getHeadIconImg(UserProfileHelper.getOtherPlayer()
						.getHeadIcon()));

		TextView frd_name_label = (TextView) rootView
				.findViewById(R.id.frd_name_label);
		String frdName = UserProfileHelper.getOtherPlayer().getNickName();
		// Names wider than 150 px are cut and get two bullet marks: a 12-char name keeps 10 chars,
		// an 8-char name keeps 5, a 4-char name keeps 3, and a 1-char name keeps none.
		if (frd_name_label.getPaint().measureText(frdName) > 150) {
			int len = frdName.length();
			int maxLength = 10;
			if (len <= maxLength)
				maxLength = len > 5 ? 5 : len - 1;
			frdName = frdName.substring(0, maxLength) + "\u2022\u2022";
		}
		frd_name_label.setText(frdName);

		frdhome_scene_del_or_add_frd_btn = (ImageView) rootView
				.findViewById(R.id.frdhome_scene_del_or_add_frd_btn);
		frdhome_scene_del_or_add_frd_btn.setOnClickListener(this);
		frdhome_scene_sendmail_btn = rootView
				.findViewById(R.id.frdhome_scene_sendmail_btn);
		frdhome_scene_sendmail_btn.setOnClickListener(this);

		View frdhome_scene_gohome_btn = rootView
				.findViewById(R.id.frdhome_scene_gohome_btn);
		frdhome_scene_gohome_btn.setOnClickListener(this);

		View frdhome_scene_to_frdlist_state_btn = rootView
				.findViewById(R.id.frdhome_scene_to_frdlist_state_btn);
		frdhome_scene_to_frdlist_state_btn.setOnClickListener(this);

		slide_view = rootView
				.findViewById(R.id.frdhome_scene_hud_bottem_slide_view);

		frd_head_info_view = rootView.findViewById(R.id.frd_head_info_view);
		// A new depot panel is built on each call, so each enter() gets a fresh one.
		mUIUserDepotInfo = new UIUserDepotInfo(getRootView());
	}

	@Override
	public void enter() {
		loadSceneUI();
		ViewGroup rootView = (ViewGroup) getRootView();
		// The stage is stopped while the GL view is inserted and the map is built, and restarted
		// only after the canvas size is set; index 0 puts the GL view beneath the HUD views.
		HomeStageGLView.startAll(false);
		rootView.addView(new HomeStageGLView(GameActivity.getInstance(), null),
				0);

		Map.initMap(UserProfileHelper.getOtherPlayer().getMapInfo(),
				UserProfileHelper.getOtherPlayer().allInMapItems());
		// Reads the size from the freshly initialized Map, so Map.initMap must run first.
		HomeStageGLView
				.getInstance()
				.getViewport()
				.changeCanvasSize((int) (Map.getInstance().getWidth()),
						(int) (Map.getInstance().getHeight()));

		HomeStageGLView.startAll(true);

		Analytic.countOnGotoFriendHome();

		mUIUserDepotInfo.show();

		slide_view.setVisibility(View.VISIBLE);

		HomeStageGLView.getInstance().startCheckTouch();
		HomeStageGLView.getInstance().setOnGameGestureEventListener(this);

		// The icon follows the relation as loaded from the profile, not tempRelation.
		boolean tempIsFriend = UserProfileHelper.getOtherPlayer()
				.getRelationState() == 2;
		setFrdRelationBtnBg(tempIsFriend);

		// The ad callback flag is consumed once here and then cleared.
		if (AdTapjoyImpl.isManualCallAdOnback()) {
			GameLoginImpl.getInstance().getLoginPlatform().onAdCallBack();
			AdTapjoyImpl.setManualCallAdOnback(false);
		}
	}

	private void setFrdRelationBtnBg(boolean isFrd) {
		if (isFrd)
			frdhome_scene_del_or_add_frd_btn
					.setBackgroundResource(R.drawable.friend_delete);
		else
			frdhome_scene_del_or_add_frd_btn
					.setBackgroundResource(R.drawable.friend_add);
	}

	@Override
	public void leave() {
		UIManager.recyclePopUI();
		// The stage is stopped before the map instance is cleared, and the gesture listener is
		// detached so later taps no longer reach this scene.
		HomeStageGLView.startAll(false);
		Map.clearInstance();
		HomeStageGLView.getInstance().setOnGameGestureEventListener(null);

		// Null check needed because realease() clears this field, and it runs before the posted
		// scene change calls leave().
		if (mUIUserDepotInfo != null)
			mUIUserDepotInfo.hide();

		if (sysMenu != null) {
			sysMenu.hide();
			sysMenu = null;
		}

		hideAllPopMenu();
	}

	@Override
	public void onClick(View v) {
		// Every click first closes any open sprite popup.
		hideAllPopMenu();
		if (v.getId() == R.id.frdhome_scene_del_or_add_frd_btn) {
			if (isNeedConfirmFriend)
				sendAgreeAddFrdResponse();
			else {
				// Toggle between friend (2) and removed (0): loaded as 2, a tap sets 0, hides mail
				// and shows the add icon; a second tap sets 2 again. Nothing is sent here.
				if (tempRelation == 2) {
					deleteFrdInLocal(); // 本地删除
				} else {
					addFrdInLocal(); // 本地添加
				}
			}

		} else if (v.getId() == R.id.frdhome_scene_sendmail_btn) {
			showSendMailBox();
		} else if (v.getId() == R.id.frdhome_scene_gohome_btn) {
			requestGoHome();
		} else if (v.getId() == R.id.frdhome_scene_to_frdlist_state_btn) {
			requestFriendsWorldList();
		}
	}

	private void showWaittingDlg() {
		UIManager.showWaitingDlg();
	}

	private void closeWaittingDlg() {
		UIManager.closeWaitingDlg();
	}

	private void updateLocalResultToServer() {
		// Sends only when the local relation differs from the last one sent (at first the loaded
		// one). A value of 2 sends an add request and 0 sends a removal; any other value sends
		// nothing.
		if (sentRelation != tempRelation) {
			if (tempRelation == 2) {
				UserService.doSendAddFriendRequest(UserProfileHelper
						.getOtherPlayer().getUid(), null, null);
			} else if (tempRelation == 0) {
				UserService.doRemoveFriend(
						UserProfileHelper.getOtherPlayer().getUid(), null, null);
			}
			sentRelation = tempRelation;
		}

	}

	/**
	 * The agree response goes out at once. addFrdInLocal then sets tempRelation to 2 while
	 * sentRelation still holds the loaded non-2 value, so the next updateLocalResultToServer also
	 * sends an add request.
	 */
	void sendAgreeAddFrdResponse() {
		UserService.doSendAddFriendResponse(UserProfileHelper
				.getOtherPlayer().getUid(), true, null, onFailed);
		addFrdInLocal();
		isNeedConfirmFriend = false;
	}

	private void deleteFrdInLocal() {
		tempRelation = 0;
		setFrdRelationBtnBg(false);
		frdhome_scene_sendmail_btn.setVisibility(View.GONE);
	}

	private void addFrdInLocal() {
		tempRelation = 2;
		setFrdRelationBtnBg(true);
		frdhome_scene_sendmail_btn.setVisibility(View.VISIBLE);
	}

	/**
	 * Pending relation changes are reported before the mail box opens. The menu is created once
	 * and reused, and its dismissal calls onDismissSysUI, which turns stage drawing back on.
	 */
	void showSendMailBox() {
		updateLocalResultToServer();
		if (sysMenu == null) {
			sysMenu = new UISystemMenu();
			sysMenu.setOnDismissSysUIListener(this);
		}
		sysMenu.showInParent((ViewGroup) getRootView());
		sysMenu.showSendMailBox(UserProfileHelper.getOtherPlayer());
	}

	void requestFriendsWorldList() {
		// The scene change is only posted to the UI thread. updateLocalResultToServer must come
		// before realease(), because it reads the other player's uid and realease() sets that
		// player to null.
		changeScene(new LoadingScene());
		Util.setLoadingTipText(R.string.load_tip_load_friend_list);

		updateLocalResultToServer();

		realease();

		int page_number = Config.getNum_frd_in_frdmap_per_page();
		UserService.doGetFriendInfoList(true, true, currentPage, page_number,
				new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent arg) {
						// The list is parsed relative to the current player's uid and shown on the
						// same page the user came from.
						Object[] result = UserService
								.getGetFriendInfoListResult(arg,
										UserProfileHelper.getPlayer().getUid());
						FriendListScene.changeToFriendListScene(result,
								currentPage);
					}
				}, onFailed);
	}

	void requestGoHome() {
		// Same order as requestFriendsWorldList: post the loading scene, report the relation, then
		// release this scene's references.
		changeScene(new LoadingScene());

		updateLocalResultToServer();

		realease();

		String uid = UserProfileHelper.getPlayer().getUid();
		Util.setLoadingTipText(R.string.load_tip_load_user_profile);
		// A chain of steps: reload the current player's profile, store it, load its items, then
		// switch to a new home scene. Each step starts only from the previous success callback,
		// and a failure at any step goes to onFailed.
		DorraNoWrapper.loadUserProfile(uid, true,
				new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent evt) {
						final UserProfile up = (UserProfile) evt
								.getCurrentTarget();
						UserProfileHelper.setPlayer(up);
						Util.setLoadingTipText(R.string.load_tip_load_items);
						DorraNoWrapper.loadItems(up,
								new AbstractEventListener() {
									@Override
									public void doPerformEvent(
											DorraNoEvent evt) {
										Util.setLoadingTipText(R.string.load_tip_change_to_home);
										// HomeScene.requestToNewHomeScene is run on the UI thread
										// via runOnUiThread.
										GameActivity.getInstance().runOnUiThread(
												new Runnable() {
													@Override
													public void run() {
														HomeScene.requestToNewHomeScene();
													}
												});
									}
								}, onFailed);
					}
				}, onFailed);
	}

	private void hidePopMenuForSprite() {
		if (mCooperateMachiningUI != null)
			mCooperateMachiningUI.hide();
		if (mUIShopHouseView != null)
			mUIShopHouseView.hide();
		// Clears the global popup flag that onDown and onSingleTapUp check.
		UIManager.setHasPopMenu(false);
	}

	/**
	 * Popups appear only when the other player's cooperate state is 1 and the item-level check for
	 * this player returns 1. Function type 2 opens the machining popup and type 6 the shop popup;
	 * other types play the building sound but show nothing.
	 */
	protected void popMenuForSprite(SandTableSprite sprite, int refPointX, int refPointY) {
		if (UserProfileHelper.getOtherPlayer().getCooperateState() == 1) {
			if (sprite instanceof AbstractItemHelper) {
				if (CSNormalItemHelper.cooperateStateForNormalItem(
						((AbstractItemHelper) sprite).getOwnerItem(),
						UserProfileHelper.getPlayer().getUid(),
						UserProfileHelper.getOtherPlayer().getUserProfile()) != 1)
					return;

				AbstractItemHelper item = (AbstractItemHelper) sprite;
				GameSound.getIns().playbuildingSound(item);

				switch (item.getItemSpec().getFunctionType()) {
				case 2:
					popMachiningItemUI((MachiningItem) item, refPointX, refPointY);
					break;
				case 6:
					popShopItemUI(item, refPointX, refPointY);
					break;
				}
			}

		}
	}

	private void popMachiningItemUI(final MachiningItem item, int refPointX, int refPointY) {
		// Popup state 0 shows nothing.
		if (item.getPopSpecificDialogState() == 0)
			return;

		if (mCooperateMachiningUI == null) {
			mCooperateMachiningUI = new UIFrdCooperateMachiningView();
		}
		// The listener is set again on each popup so it captures the current item, and it removes
		// itself after one click so each popup sends at most one request. Machining always
		// requests output index 0.
		mCooperateMachiningUI.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCooperateMachiningUI.hide();
				short outBarIndex = 0;
				requestCooperateItem(item, outBarIndex);
				mCooperateMachiningUI.setOnClickListener(null);
			}
		});
		mCooperateMachiningUI.fillUIdata(item);

		mCooperateMachiningUI.show(refPointX, refPointY);

		UIManager.setHasPopMenu(true);
	}

	private void popShopItemUI(final AbstractItemHelper item, int refPointX,
			int refPointY) {

		switch (item.getPopSpecificDialogState()) {
		// Popup states 0 and 1 show nothing for shop items.
		case 0:
		case 1:
			return;

		default:
			if (mUIShopHouseView == null) {
				mUIShopHouseView = new UIShopHouseView();
			}
			mUIShopHouseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object obj = v.getTag();

					// Only views tagged with a Short pick an output bar; other clicks leave the
					// popup open and send nothing.
					if (obj instanceof Short) {
						mUIShopHouseView.hide();

						short barIndex = (Short) obj;
						requestCooperateItem(item, barIndex);
						mUIShopHouseView.setOnClickListener(null);
					}
				}
			});
			mUIShopHouseView.fillUIdata(item, isVirtualFrd());

			mUIShopHouseView.show(refPointX, refPointY);

			UIManager.setHasPopMenu(true);
			break;
		}
	}

	/**
	 * Always false here; it is protected and passed to the shop popup.
	 */
	protected boolean isVirtualFrd() {
		return false;
	}

	private void requestCooperateItem(AbstractItemHelper item, short outputId) {
		UserProfile self = UserProfileHelper.getPlayer().getUserProfile();
		// Checks this player's materials for the chosen output with the flags shown. If they are
		// short, the tip lists the missing conditions as two parallel rows, cond[0] and cond[1],
		// and nothing is sent.
		if (!CSNormalItemHelper
				.hasEnoughMaterialAndDecreaseToProduce(item.getOwnerItem(),
						self, outputId, false, true)) {
			short[][] cond = CSNormalItemHelper.getNoConditon_ToProduce(
					item.getOwnerItem(), self, outputId, false);
			UIManager.showTip_AnyTouchDismiss(
					LanguageUtil.getText(R.string.tip_no_material), cond[0],
					cond[1], null);
			return;
		}

		// Kept so a failed server reply can restore it. The state is set to 2 before the reply
		// arrives.
		short oldCooperateState = UserProfileHelper.getOtherPlayer()
				.getCooperateState();
		UserProfileHelper.getOtherPlayer().setCooperateState((short) 2);
		item.getOwnerItem().setCooperationUid(
				UserProfileHelper.getPlayer().getUid());
		// Only shop items record the chosen output bar on the owner item.
		if (item instanceof ShopItem) {
			item.getOwnerItem().setOutPutBarIndex(outputId);
		}

		onRequestCooperationEvent(item, outputId, oldCooperateState);

		Analytic.countOnCooperation(item.getItemSpec());
		Analytic.userParamsOnCooperation();
	}

	void onRequestCooperationEvent(final AbstractItemHelper item,
			final short outputId, final short oldCooperateState) {
		// The cooperation analytic at the end is counted when the request is sent, whatever the
		// reply.
		UserService.doSendCooperationRequest(UserProfileHelper
				.getOtherPlayer().getUid(), item.getOwnerItem().getUid(),
				outputId, new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent arg0) {
						// Reads the boolean "result" property. The rollback and toast happen only
						// on failure while the current scene is still a FriendHomeScene.
						boolean isSuccess = (Boolean) ((AsObject) arg0
								.getData()).getProperty("result");

						if (!isSuccess
								&& GameFSM.getInstance().currentScene() instanceof FriendHomeScene) {
							UserProfileHelper.getOtherPlayer()
									.setCooperateState(oldCooperateState);

							UIManager
									.showTipToast(LanguageUtil
											.getText(R.string.tip_cooperation_failed_msg));
						}
					}
				}, onFailed);
		Analytic.countOnGotoFriendWork();
	}

	protected void hideAllPopMenu() {
		hidePopMenuForSprite();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Closes popups on touch-down but returns false.
		if (UIManager.isHasPopMenu()) {
			hideAllPopMenu();
		}
		return false;
	}

	/**
	 * Drops this scene's UI references and the other player, then asks for garbage collection.
	 * Callers run it after updateLocalResultToServer.
	 */
	void realease() {
		mCooperateMachiningUI = null;
		mUIShopHouseView = null;
		mUIUserDepotInfo = null;

		UserProfileHelper.setOtherPlayer(null);
		
		Runtime.getRuntime().gc();
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.frdhome_scene;
	}

	@Override
	public int getRootViewtId() {
		return R.id.frdhome_scene;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// With a popup open, a tap only closes it.
		if (UIManager.isHasPopMenu()) {
			hideAllPopMenu();
		} else {
			HomeStageGLView stage = HomeStageGLView.getInstance();
			Viewport viewport = stage.getViewport();
			// screenX和screenY分别按照缩放比转换为画布坐标
			float mapX = viewport.screenX2canvasX(e.getX());
			float mapY = viewport.screenY2canvasY(e.getY());
			SandTableSprite s = Map.getInstance().getSpriteAtCanvasXY(
					mapX,
					mapY);
			// Returns true whenever a sprite is hit, even if popMenuForSprite shows nothing for
			// it.
			if (s != null) {
				popMenuForSprite(s, (int) (e.getX()), (int) (e.getY()));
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
		// On idle, slides the bottom HUD, depot panel and head info out if they are visible;
		// returns true only when that animation starts.
		boolean result = false;
		if (slide_view != null && slide_view.getVisibility() == View.VISIBLE) {
			if (mUIUserDepotInfo != null) {
				result = true;
				AnimationUtil.startSlideAnimation(R.anim.push_down_out, true,
						slide_view, mUIUserDepotInfo.getView());
				AnimationUtil.startSlideAnimation(R.anim.push_up_out, true,
						frd_head_info_view);
			}
		}

		return result;

	}

	@Override
	public void onAnyTouch() {
		// On a touch after the HUD was hidden, makes the views visible again, shows the depot
		// panel and fades them in.
		if (slide_view != null && slide_view.getVisibility() != View.VISIBLE) {
			slide_view.setVisibility(View.VISIBLE);
			frd_head_info_view.setVisibility(View.VISIBLE);

			mUIUserDepotInfo.show();

			AnimationUtil.startSlideAnimation(R.anim.fade, false, slide_view,
					mUIUserDepotInfo.getView(), frd_head_info_view);
		}
	}

	@Override
	public void onDismissSysUI() {
		// Turns stage drawing back on when the system menu closes.
		HomeStageGLView.getInstance().setDrawing(true);
	}

	@Override
	public boolean onBackKey() {
		// Back always opens the exit dialog and reports the key as handled.
		UIManager.showExitGameDlg();
		return true;
	}

}
