/*
 * Drives the home scene's production mode. Here the player taps buildings and villagers to collect
 * output, speed up work, trade, assign jobs or open the system menu. enter() shows the HUD, wires
 * one shared click listener and registers this object as the stage's gesture listener. A tap then
 * flows through onDown and onSingleTapUp into a map hit test and popMenuForSprite, which picks a
 * popup by the building's function type. Popup views are created lazily into fields and are
 * released by leave(). UIManager's has-pop-menu flag is shared state: it decides whether a touch
 * only dismisses popups and whether the idle HUD slide-out may run.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.BoothItem;
import com.dalrolio.quefly.animalnations.item.ElfTowerItem;
import com.dalrolio.quefly.animalnations.item.HouseItem;
import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.MarketItem;
import com.dalrolio.quefly.animalnations.item.MaterialItem;
import com.dalrolio.quefly.animalnations.item.ShopItem;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.item.TheaterItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.FriendListScene;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.sound.GameSound;
import com.dalrolio.quefly.animalnations.ui.IUIChangeListener;
import com.dalrolio.quefly.animalnations.ui.TextProgessbar;
import com.dalrolio.quefly.animalnations.ui.UIBoothHouseView;
import com.dalrolio.quefly.animalnations.ui.UIDialogFactory;
import com.dalrolio.quefly.animalnations.ui.UIHurryDialog;
import com.dalrolio.quefly.animalnations.ui.UIMachiningHouseView;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIMarketHouseView;
import com.dalrolio.quefly.animalnations.ui.UIMaterialHouseView;
import com.dalrolio.quefly.animalnations.ui.UIRequiresRegisterDialog;
import com.dalrolio.quefly.animalnations.ui.UIShopHouseView;
import com.dalrolio.quefly.animalnations.ui.UISmallHouseView;
import com.dalrolio.quefly.animalnations.ui.UIStorageHouseView;
import com.dalrolio.quefly.animalnations.ui.UISystemMenu;
import com.dalrolio.quefly.animalnations.ui.XImageView;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.AnimationUtil;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.action.MarketPriceAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import item.CSNormalItemHelper;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.VillagerSpec;
import model.user.UserProfile;

import user.AssetType;

/**
 * Besides being a scene state, the class receives gestures from HomeStageGLView, the dismiss
 * callback of UISystemMenu and buff add/remove callbacks from ElfTowerItem.
 */
public class ProductionState extends SceneState implements AbstractGameGLView.GameGestureEventListener,UISystemMenu.OnDismissSysUIListener,ElfTowerItem.IBuffStateChangeListener {
	
	@Override
	public boolean onBackKey(){
		// Returning true consumes the back key, so it only opens the exit-game dialog.
		UIManager.showExitGameDlg();
		return true;
	}
	
	/** 
	 * 设置未读邮件数提示
	 */ 
	public void setUnreadMailTip(){
		// Any count above zero shows the badge with that number; zero or a negative count hides
		// it. It is called on enter and again whenever the system menu is dismissed.
		int number = UserProfileHelper.getPlayer().getUnreadMailNumCache();
		if(number >0){
			unreadMailTip.setVisibility(View.VISIBLE);
			unreadMailTipText.setText(String.valueOf(number));
		}else{
			unreadMailTip.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void enter(Scene scene, SceneState oldState) {
		// Turns the stage's ticking back on when production mode becomes active.
		HomeStageGLView.getInstance().setTicking(true);
		
		final HomeScene hScene = (HomeScene)scene;
		// slide_view, buffFlagView and cameraBtn are assigned from this HUD before
		// checkUpdateBuffFlag and initListener run, because both of those dereference them.
		View hud = hScene.getRootView().findViewById(R.id.pstate_hud);
		hud.setVisibility(View.VISIBLE);
		hScene.getRootView().findViewById(R.id.homescene_pstate_btn_show_friends).setVisibility(View.VISIBLE); 
		hScene.getRootView().findViewById(R.id.homescene_pstate_btn_to_bmstate).setVisibility(View.VISIBLE);
		hScene.getRootView().findViewById(R.id.homescene_pstate_btn_to_shop).setVisibility(View.VISIBLE);
		hScene.getRootView().findViewById(R.id.homescene_pstate_btn_to_itembag).setVisibility(View.VISIBLE);
		hScene.getUIUserDepotInfo().show();
		slide_view = hud.findViewById(R.id.pstate_hud_bottem_slide_view);
		slide_view.setVisibility(View.VISIBLE);
		buffFlagView = (ImageView) hud.findViewById(R.id.homescene_pstate_buf_flag);
		cameraBtn = (ImageView) hud.findViewById(R.id.homescene_pstate_camera_btn);
		cameraBtn.setVisibility(View.VISIBLE);
		checkUpdateBuffFlag();
		HomeStageGLView.getInstance().startCheckTouch();
		
		/**
		 *  玩家信息 
		 */ 
		final TextView roleNameView = (TextView) hud.findViewById(R.id.homescene_pstate_role_name);
		updateNickNameForUI(roleNameView);
		final ImageView headIcon = (ImageView) hud.findViewById(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
		final TextProgessbar levelBar = (TextProgessbar) hud.findViewById(R.id.homescene_pstate_level_progress);
		final TextView magicBeansView = (TextView) hud.findViewById(R.id.homescene_pstate_magicbean_count);
		// The listener keeps the last values it put on screen and rewrites a widget only when the
		// player's value differs. The -1 starting values cannot match a real value, so the first
		// call fills every widget.
		levelBar.setUIChangeListener(new IUIChangeListener(){
			int level_in_ui = -1;
			int exp_in_ui   = -1;
			int magicbeans_in_ui=-1;
			//-1表示界面尚未显示过该值，需要更新
			short headIcon_in_ui = -1;
			
			@Override
			public void onContentChanged() {
				updateNickNameForUI(roleNameView);
				UserProfileHelper user = UserProfileHelper.getPlayer();
				
				// On a level change, the left text becomes the localized level label followed by
				// the new level, and the bar's max becomes the experience needed for the next
				// level.
				if(level_in_ui != user.getLevel()){
					String lv = LanguageUtil.getText(R.string.user_level_label);
					level_in_ui = user.getLevel();
					levelBar.setLeftText(lv+level_in_ui);
					levelBar.setProgress(level_in_ui);
					//经验的最大值，设置的实际是下一个等级所需的经验而已
					levelBar.setMax(user.getNextLevelNeedExp());
				}
				
				// The right text reads current over needed, e.g. exp 120 with 300 needed shows
				// "120/300", and the progress is set to the raw exp.
				if(exp_in_ui != user.getExp()){
					exp_in_ui = user.getExp();
					levelBar.setRightText(exp_in_ui+"/"+user.getNextLevelNeedExp());
					levelBar.setProgress(exp_in_ui);
				}
				
				if(magicbeans_in_ui != user.getMagicBeanNumber()){
					magicbeans_in_ui = user.getMagicBeanNumber();
					magicBeansView.setText(magicbeans_in_ui+"");
				}
				if(headIcon_in_ui != user.getHeadIcon()){
					headIcon_in_ui = user.getHeadIcon();
					headIcon.setImageBitmap(GameResourceManager.getHeadIconImg(headIcon_in_ui));
				}
			}
		});
		// One listener serves every HUD button and the give-job button. It is kept in a field so
		// showPopGiveJobWidget can attach it later and getOnClickListener can hand it out. Every
		// click first hides all popups, then routes by view id.
		onClickListener = new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				hideAllPopMenu();
				if(v.getId() == R.id.homescene_pstate_btn_show_friends){
					// Stops the flashing corner buttons before the scene is replaced by the
					// loading scene.
					clearRightBottomBtnFlashBeforeChangeScene();
					requestFriendsWorldList();
				}else if(v.getId() == R.id.homescene_pstate_btn_to_bmstate){
					hScene.changeState(new BuildingMoveState(ProductionState.this));
				}else if(v.getId() == R.id.homescene_pstate_btn_to_shop){
					showShopUI();
				}else if(v.getId() == R.id.homescene_pstate_btn_to_itembag){
					showItemBagUI();
				}else if(v.getId() == R.id.give_job_btn){
					//进入给小伙伴分配工作的状态
					Villager villager = (Villager) v.getTag();
					hScene.changeState(new GiveJobState(ProductionState.this,villager));
				}else if(v.getId() == R.id.homescene_pstate_role_icon_btn_to_sysmenu ){
					showSystemUI();
				}else if(v.getId() == R.id.homescene_pstate_magicbean_btn_getmore ){
					ChargeImpl.getInstance().requestChargeInfo();
					return;
				}else if(v.getId() == R.id.homescene_pstate_camera_btn){
					hScene.changeState(new CameraState(ProductionState.this));
				}
			}
		};
		
		// Binding happens only while the home scene is current; see initListener.
		initListener(onClickListener);
		unreadMailTip = hScene.getRootView().findViewById(R.id.homescene_pstate_unread_mail_tip);
		unreadMailTipText = (TextView)hScene.getRootView().findViewById(R.id.homescene_pstate_unread_mail_tip_text);
		setUnreadMailTip();
		// Registered on every enter. leave() calls removeWarningEventListener with no argument, so
		// enter and leave must stay paired.
		UserProfileHelper.getPlayer().addWarningEventListener(new AbstractItemHelper.OnWarningEventListener(){

			@Override
			public void onWaringStorageFull() {
				UIManager.showTip_AnyTouchDismiss(R.string.tip_storageisfull_title,R.string.tip_storageisfull_content);
			}
			
		});
	} 
	
	/** 
	 * 切换场景前停止右下角按钮的闪烁动画
	 */ 
	private void clearRightBottomBtnFlashBeforeChangeScene(){
		// All three buttons are looked up inside slide_view and cast to XImageView so their
		// animation can be stopped.
		XImageView btn_show_friends = (XImageView) slide_view.findViewById(R.id.homescene_pstate_btn_show_friends);
		btn_show_friends.stopAnimation();
		XImageView btn_to_bmstate = (XImageView) slide_view.findViewById(R.id.homescene_pstate_btn_to_bmstate);
		btn_to_bmstate.stopAnimation();
		XImageView btn_to_shop = (XImageView) slide_view.findViewById(R.id.homescene_pstate_btn_to_shop);
		btn_to_shop.stopAnimation();
	}

	public void showShopUI(){
		HomeScene.getInstance().getShopUIWrapper().showShopUI(this);
	}
	
	public void showItemBagUI(){
		HomeScene.getInstance().getItemBagUIWrapper().showItemBagUI(this);
	}
	
	private void showSystemUI(){
		// Popups are hidden first, which clears the has-pop-menu flag. That lets onLongNoTouch
		// slide the HUD away, since it refuses to run while a popup is flagged.
		hideGiveJobWidget();
		hidePopMenuForSprite();
		onLongNoTouch();
		// The menu is built once per entry and reused. releaseUI drops it on leave, so the next
		// entry builds a fresh one.
		if(this.sysMenu == null){
			sysMenu = new UISystemMenu();
			sysMenu.setOnDismissSysUIListener(this);
		}
		
		// A guest with unread mail gets the menu opened on the mail tab. A guest without mail gets
		// a register prompt built from its own profile instead, and that branch leaves stage
		// drawing on.
		if(UserProfileHelper.getPlayer().getUserProfile().getIsGuest()){
			if(UserProfileHelper.getPlayer().getUnreadMailNumCache() > 0){
				sysMenu.requestMailTabInfo();
				// Drawing is paused while the menu covers the stage; onDismissSysUI turns it back
				// on.
				HomeStageGLView.getInstance().setDrawing(false);
				sysMenu.showInParent((FrameLayout)HomeScene.getInstance().getRootView());
			}else{
				UserProfile up = UserProfileHelper.getPlayer().getUserProfile();
				AccountInfo thisGuest = new AccountInfo(up.getLoginName(), up.getNickName(), up.getHeadIcon(), 0L,true);
				UIRequiresRegisterDialog tipRegDlg = new UIRequiresRegisterDialog(GameActivity.getInstance(),thisGuest);
				tipRegDlg.showInParent((FrameLayout)HomeScene.getInstance().getRootView());
			}
		}else{
			// For registered players the menu is shown first, then its mail tab or default tab is
			// requested depending on the unread count.
			HomeStageGLView.getInstance().setDrawing(false);
			sysMenu.showInParent((FrameLayout)HomeScene.getInstance().getRootView());
			if(UserProfileHelper.getPlayer().getUnreadMailNumCache() > 0){
				sysMenu.requestMailTabInfo();
			}else{
				sysMenu.requsetDefaultTabInfo();
			}
		}
		
	}
	
	@SuppressWarnings("unused")
	private void showWaittingDlg(){
		UIManager.showWaitingDlg();
	}
	
	private void closeWaittingDlg(){
		UIManager.closeWaitingDlg();
	}
	
	protected void requestFriendsWorldList(){
		// The loading scene replaces the home scene before the request is sent. The first page is
		// requested from offset 0 with the page size taken from Config.
		GameFSM.getInstance().changeScene(new LoadingScene());
		Util.setLoadingTipText(R.string.load_tip_load_friend_list);
		int page_number = Config.getNum_frd_in_frdmap_per_page();
		UserService.doGetFriendInfoList(true,true, 0, page_number, new AbstractEventListener() {

			@Override
			public void doPerformEvent(DorraNoEvent event) {
				// On success, the list result is parsed against the player's uid and the friend
				// list scene opens at page 0. On failure, the waiting dialog is closed and the
				// game goes offline.
				FriendListScene.changeToFriendListScene(UserService.getGetFriendInfoListResult(event,UserProfileHelper.getPlayer().getUid()), 0);
			}
			
		},new AbstractEventListener() {

			@Override
			public void doPerformEvent(DorraNoEvent event) {
				closeWaittingDlg();
				SystemUtil.offline(true,null);
			}
		});
		
	}
	
	
	@Override
	public void leave(Scene scene, SceneState newState) {
		// Clearing the gesture listener first stops taps from reaching this state after it is
		// left.
		HomeStageGLView.getInstance().setOnGameGestureEventListener(null);
		HomeScene hScene = (HomeScene)scene;
		scene.getRootView().findViewById(R.id.pstate_hud).findViewById(R.id.homescene_pstate_magicbean_btn_getmore).setOnClickListener(null);
		scene.getRootView().findViewById(R.id.homescene_pstate_camera_btn).setOnClickListener(null);
		scene.getRootView().findViewById(R.id.homescene_pstate_btn_show_friends).setOnClickListener(null);
		scene.getRootView().findViewById(R.id.homescene_pstate_btn_to_bmstate).setOnClickListener(null);
		scene.getRootView().findViewById(R.id.homescene_pstate_btn_to_shop).setOnClickListener(null);
		scene.getRootView().findViewById(R.id.homescene_pstate_role_icon_btn_to_sysmenu).setOnClickListener(null);
		hScene.getGive_job_widget().findViewById(R.id.give_job_btn).setOnClickListener(null);
		
		scene.getRootView().findViewById(R.id.pstate_hud).setVisibility(View.GONE);
		hScene.getUIUserDepotInfo().hide();
		hideAllPopMenu();
		// hideAllPopMenu must run before releaseUI, because hiding needs the view references that
		// releaseUI nulls.
		releaseUI();
		UserProfileHelper.getPlayer().removeWarningEventListener();
	}
	
	/**
	 * Dropping the references makes every popup and the system menu be rebuilt lazily after the
	 * next enter.
	 */
	private void releaseUI() {
		sysMenu = null;
		mUISmallHouseView = null;
		mUIMaterialHouseView = null;
		mUIMachiningHouseView = null;
		mUIStorageHouseView = null;
		mUIShopHouseView = null;
		mUIMarketHouseView = null;
		mUIBoothHouseView = null;
		mUIHouseHurryDialog = null;
		mUIProduceHurryDialog = null;
	}

	//=========================================弹出菜单=============================================
	public void hidePopMenuForSprite(){
		if(mUISmallHouseView != null){
			mUISmallHouseView.hide();
		}
		
		if(mUIMaterialHouseView != null){
			mUIMaterialHouseView.hide();
		}
		
		if(mUIMachiningHouseView != null){
			mUIMachiningHouseView.hide();
		}
		
		if(mUIStorageHouseView != null){
			mUIStorageHouseView.hide();
		}
		
		if(mUIShopHouseView != null){
			mUIShopHouseView.hide();
		}
		
		if(mUIMarketHouseView != null){
			mUIMarketHouseView.hide();
		}
		
		if(mUIBoothHouseView != null){
			mUIBoothHouseView.hide();
		}
		
		if(mUIHouseHurryDialog != null){
			mUIHouseHurryDialog.hide();
		}
		
		if(mUIProduceHurryDialog != null){
			mUIProduceHurryDialog.hide();
		}
		
		UIManager.setHasPopMenu(false);
	}
	
	/** 
	 * 当道具被单击时，弹出对应的菜单
	 * @param sprite 
	 */ 
	public void popMenuForSprite(SandTableSprite sprite,int refPointX,int refPointY){
		
		// Only item helpers and villagers react to a tap; any other sprite is ignored.
		if(sprite instanceof AbstractItemHelper){
			AbstractItemHelper item = (AbstractItemHelper)sprite;
			
			// Some dialog states skip the menu entirely. State 2 collects output into storage,
			// state 3 calls pickupCooperation, and state 4 collects only when popMenuInTipArea is
			// false. Any other state plays the building sound and falls through to the menu
			// choice.
			int uiState = item.getPopSpecificDialogState();
			
			if(uiState == 2){
				item.pickUpOutputToStore();
				return;
			}else if(uiState == 3){
				item.pickupCooperation();
				return;
			}else if(uiState == 4 && !item.popMenuInTipArea()){
				item.pickUpOutputToStore();
				return;
			}else{
				GameSound.getIns().playbuildingSound(item);
			}
			
			
			// The function type picks the popup. The casts below rely on the helper's class
			// matching its type. Unlisted types show nothing.
			int type = item.getItemSpec().getFunctionType();
			switch(type){
			case 0: 
				//普通道具，弹出名称和描述
				String id = item.getItemSpec().getId();
				
				// Plain items only get a dismiss-on-touch tip with the spec's name and popup
				// description.
				UIManager.showTip_AnyTouchDismiss(false, item.getItemSpec().getName(), item.getItemSpec().getPopUiDescription());
				break;
				
			case 1://原料建筑
				popMaterialItemUI((MaterialItem)item,refPointX,refPointY);
				break;
				
			case 2://加工建筑
				popMachiningItemUI((MachiningItem)item,refPointX,refPointY);
				break;
				
			case 3:	//房屋
			case 13:
				popHouseItemUI((HouseItem)item,refPointX,refPointY);
				break;
				
			case 4://市场
				popMarketItemUI((MarketItem)item, refPointX, refPointY);
				break;
				
			case 5:	//店铺、剧场、精灵塔
			case 6:
			case 10:
				//注意：由于AbstractItemHelper为其他几个Helper的基类，这里支持传递基类				
				popShop_Theater_ElfTowerItemUI(item, refPointX, refPointY);
				break;
			
			case 7://仓库
				popStorageItemUI((StorageItem)item, refPointX, refPointY);
				break;
			
			case 9://摊位
				popBoothItemUI((BoothItem)item,refPointX,refPointY);
				break;
				
			case 12://风车
				popWindmillItemUI(item,refPointX,refPointY);
				break;
			 default:
				break;
			}
		}else  if(sprite instanceof Villager){
			// Tapping a villager sprite opens the give-job widget directly.
			showPopGiveJobWidget((Villager)sprite);
		}
	}

	/** 
	 * 风车的弹出菜单，建造中时弹出加速对话框
	 * @param item 
	 * @param refPointX 
	 * @param refPonitY 
	 */ 
	private void popWindmillItemUI(final AbstractItemHelper item, int refPointX, int refPonitY) {
		// Only state 0 has a popup for the windmill, the build hurry dialog; other states show
		// nothing.
		switch(item.getPopSpecificDialogState()){
		case 0:
			popHouseHurryDialog(item,refPointX,refPonitY);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The dialog object is reused, but its click listener is replaced on every call so it acts on
	 * the item just tapped. Mode 0 of fillUIdata is used for building hurries and mode 1 for
	 * production hurries. The return value is false in every case and callers ignore it.
	 */
	private boolean popHouseHurryDialog(final AbstractItemHelper item,int refPointX, int refPointY) {
		if(mUIHouseHurryDialog == null){
			mUIHouseHurryDialog = new UIHurryDialog();
		}
		
		mUIHouseHurryDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmHurry(item,v);
			}
		});
		mUIHouseHurryDialog.fillUIdata(item,0);
		mUIHouseHurryDialog.show(refPointX,refPointY);
		UIManager.setHasPopMenu(true);
		return false;
	}
	//======================弹出框 - begin=================================
	protected void confirmHurry(final AbstractItemHelper item, View v) {
		// Clicking the hurry dialog opens this modal confirmation, which states the magic bean
		// cost before anything is spent.
		final Dialog dialog = UIDialogFactory.getModelDialog(null);
		View.OnClickListener onClickListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.common_dialog_button_cancel){
					UIManager.dismissDialog(dialog);
				}else if(v.getId() == R.id.common_dialog_button_ok){
					// doFastBuild returning false leads to the get-more-beans popup. Returning
					// true disables the clicked OK button so a second tap cannot repeat the
					// purchase. The dialog is dismissed either way.
					if(!item.doFastBuild()){
						popGetMoreMagicBeanWidget(R.string.tip_cannot_hurry_house,R.string.tip_you_need_more_magicbeans);
					}else{
						v.setClickable(false);
					}
					UIManager.dismissDialog(dialog);
				}
			}
			
		};
		// The cost is computed from the owner item and passed as the template's only argument. A
		// cost of 12 is inserted into the message as "12".
		int needMb = CSNormalItemHelper.calculateConsumeMBByFastBuild(item.getOwnerItem());
		ArrayList<String> msgArgs = new ArrayList<String>();
		msgArgs.add(String.valueOf(needMb));
		String content = LanguageUtil.getText(R.string.tip_confirm_hurry_info,msgArgs);
		TextView subContentView = UIDialogFactory.createTextView();
		subContentView.setText(content);
		// Created with an empty title; the message alone carries the cost.
		View dlgView = UIDialogFactory.createModelDialogView("",subContentView, onClickListener, false);
		dialog.setContentView(dlgView);
		UIManager.showDialog(dialog);
	}

	//=======================弹出框 - end==================================
	
	private boolean popHurryShopProductDialog(final AbstractItemHelper item,int refPointX, int refPointY){
		// Unlike the build hurry, the production hurry runs without a confirmation dialog.
		if(mUIProduceHurryDialog == null){
			mUIProduceHurryDialog = new UIHurryDialog();
		}
		
		mUIProduceHurryDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// doFastProduce returns a result code array that handleHurryResult turns into
					// a tip. The HUD is then redrawn to show the spent beans.
					short[] result = item.doFastProduce();
					handleHurryResult(result);
					refreshHudUI();
				}
		});
		
		mUIProduceHurryDialog.fillUIdata(item,1);
		mUIProduceHurryDialog.show(refPointX,refPointY);
		UIManager.setHasPopMenu(true);
		return false;
	}

	/**
	 * @param titleResId	消息标题
	 * @param contentResId	消息内容
	 */
	public static void popGetMoreMagicBeanWidget (final int titleResId,int contentResId){
		final View view = View.inflate(GameActivity.getInstance(), 
				R.layout.get_more_magicbeans_widget, null);
		
		TextView title = (TextView) view.findViewById(R.id.get_more_magicbeans_widget_title);
		title.setText(LanguageUtil.getText(titleResId));
		
		TextView content = (TextView) view.findViewById(R.id.get_more_magicbeans_widget_content);
		content.setText(LanguageUtil.getText(contentResId));
		
		final PopupWindow popWindow = UIDialogFactory.getPopupWindow(view);
		
		View getMoreBtn = (View) view.findViewById(R.id.get_more_magicbeans_widget_btn);
		getMoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				ChargeImpl.getInstance().requestChargeInfo();
			}
		});
		
		// Marks a popup as open, so onDown treats the next touch as a dismiss.
		UIManager.setHasPopMenu(true); 
		UIManager.popupWindow(popWindow,true,true,null);
	}
	
	private void popHouseItemUI(final HouseItem item,int refPointX, int refPointY) {
		// A house in state 0 gets the build hurry dialog; otherwise it gets the small house view.
		if(item.getPopSpecificDialogState() == 0){
			popHouseHurryDialog(item,refPointX,refPointY);
		}else{
			if(mUISmallHouseView == null){
				mUISmallHouseView = new UISmallHouseView();
			}
			
			mUISmallHouseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int id = v.getId();
					// Only the high 16 bits of the id select the action. For example, an id of
					// 0x20003 masked with 0xFFFF0000 gives 0x20000, which is 131072 and takes the
					// give-job branch. 65536 is 0x10000.
					switch(id & 0xFFFF0000){
					//支付魔法豆购买小伙伴
					 case 65536:
						 popConfirmBuyVlgerDlg(item);
						 break;
					//给工作
					 case 131072:
						// The house view is hidden before the give-job widget opens over it.
						mUISmallHouseView.hide();
						Villager villager = (Villager) v.getTag();
						showPopGiveJobWidget(villager);
						break;
					 default:
						break;
					}
				}
			});
			mUISmallHouseView.fillUIdata(item);
			mUISmallHouseView.show(refPointX,refPointY);
			UIManager.setHasPopMenu(true);
		}	
	}
	
	private void popConfirmBuyVlgerDlg(final HouseItem item) {
		final Dialog dialog = UIDialogFactory.getModelDialog(null);				
		View.OnClickListener onClickListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.common_dialog_button_cancel){
					UIManager.dismissDialog(dialog);
				}else if(v.getId() == R.id.common_dialog_button_ok){
					// buyVillagerInMagicBean reports at once whether the purchase could start. The
					// callback runs later on success, showing a toast and checking for a level-up
					// from the event.
					boolean canBuy = item.buyVillagerInMagicBean(new AbstractEventListener() {
						
						@Override
						public void doPerformEvent(DorraNoEvent event) {
							UIManager.showTipToast(R.string.tip_buy_villager_sucess);
							UserProfileHelper.getPlayer().checkLevelupEvent(event);
						}
					});
					if(!canBuy){
						popGetMoreMagicBeanWidget(R.string.get_more_magic_beans_label,R.string.tip_you_need_more_magicbeans);
					}
					UIManager.dismissDialog(dialog);
				}
				// The HUD refresh runs on every click, cancel included.
				refreshHudUI();
			}
			
		};
		// The price comes from the house's spec and is inserted into the message the same way as
		// the hurry cost.
		int needMb = item.getItemSpec().getBuyVillagerConsumeMB();
		ArrayList<String> msgArgs = new ArrayList<String>();
		msgArgs.add(String.valueOf(needMb));
		String content = LanguageUtil.getText(R.string.tip_buy_villager_dlg_info,msgArgs);
		TextView subContentView = UIDialogFactory.createTextView();
		subContentView.setText(content);
		// Puts the magic bean icon to the right of the message text.
		subContentView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_magicbean,0);
		String title = LanguageUtil.getText(R.string.tip_buy_villager_dlg_title); 
		View dlgView = UIDialogFactory.createModelDialogView(title,subContentView, onClickListener, false);
		dialog.setContentView(dlgView);
		UIManager.showDialog(dialog);
	}

	private void popMachiningItemUI(final MachiningItem item,int refPointX, int refPointY) {
		if(item.getPopSpecificDialogState() == 0){
			popHouseHurryDialog(item,refPointX,refPointY);
		}else{
			if(mUIMachiningHouseView == null){
				mUIMachiningHouseView = new UIMachiningHouseView();
			}
			
			mUIMachiningHouseView.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					if(v.getId() == R.id.item_machininghouse_btn_supply_material){
						MachiningItem macItem = item;
						macItem.addRawMaterials();
					}else if(v.getId() == R.id.item_machininghouse_hurry_btn){ //加速生产
						// Without a working villager, no fast-produce request is made. The local
						// code 5 makes handleHurryResult show the no-worker tip.
						if(item.hasProcessingWorker()){
							handleHurryResult(item.doFastProduce());
						}else{
							handleHurryResult(new short[]{5});
						}
					} else if(v.getId() == R.id.item_materialhouse_btn_collect_material){
						// The collect button here reuses the material house's view id.
						item.pickUpOutputToStore();
					}else{
						// Any remaining button carries a villager tag and opens that villager's
						// give-job widget.
						Object obj = v.getTag();
						if(obj instanceof Villager){
							showPopGiveJobWidget((Villager)obj);
						}
					}
					// Runs after every click, so spent beans and collected goods show up in the
					// HUD.
					refreshHudUI();
				}

			});
			mUIMachiningHouseView.fillUIdata(item);
			mUIMachiningHouseView.show(refPointX, refPointY);
			UIManager.setHasPopMenu(true); 
		}
	}

	private void popMaterialItemUI(final MaterialItem item,int refPointX, int refPointY) {
		// Same flow as the machining popup, without the supply-material button.
		if(item.getPopSpecificDialogState() == 0){
			popHouseHurryDialog(item,refPointX,refPointY);
		}else{
			if(mUIMaterialHouseView == null){
				mUIMaterialHouseView = new UIMaterialHouseView();
			}
			
			mUIMaterialHouseView.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
				if(v.getId() == R.id.item_materialhouse_btn_collect_material){
					item.pickUpOutputToStore();
				}else if(v.getId() == R.id.item_materialhouse_hurry_btn){	//加速生产
					if(item.hasProcessingWorker()){
						handleHurryResult(item.doFastProduce());
					}else{
						// Same local code 5 as in the machining popup, shown when no villager is
						// working.
						handleHurryResult(new short[]{5});
					}
				} else{
					Object obj = v.getTag();
					if(obj instanceof Villager){
						showPopGiveJobWidget((Villager)obj);
					}
				}
				refreshHudUI();
			}
		});
		mUIMaterialHouseView.fillUIdata(item);
		mUIMaterialHouseView.show(refPointX, refPointY);
		UIManager.setHasPopMenu(true); 
		}
	}
	
	@SuppressWarnings("unused")
	private void popElfTowerItemUI(ElfTowerItem item, int refPointX, int refPointY) {
		if(item.getPopSpecificDialogState() == 0){
			popHouseHurryDialog(item, refPointX, refPointY);
		}

	}
	
	private void popMarketItemUI(final MarketItem item,int refPointX, int refPointY) {
		if(item.getPopSpecificDialogState() == 0){
			popHouseHurryDialog(item, refPointX, refPointY);
		}else{
			if(mUIMarketHouseView == null){
				mUIMarketHouseView = new UIMarketHouseView();
			}
			mUIMarketHouseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each trade button carries the asset id as an Integer tag. The quantity comes
					// from the view's current transaction number.
					int itemId=(Integer)v.getTag();
					int num=mUIMarketHouseView.getTransactionNum();

					boolean isSuccess=false;
					if(v.getId()==R.id.markethouse_buyitem_btn) {
						isSuccess=item.buyAssets((short)itemId, num);
					}else if(v.getId()==R.id.markethouse_sellitem_btn) {
						isSuccess=item.sellAssets((short)itemId, num);
					}

					// The trade sound plays only when buyAssets or sellAssets reports success; the
					// HUD is refreshed either way.
					if(isSuccess){
						GameSound.getIns().playMarketTradeSound();
					}
					refreshHudUI();
				}

			});

			// The view is filled at once, then prices are fetched. The waiting dialog shown below
			// is closed in the success callback.
			mUIMarketHouseView.fillUIdata(item);
			AsObject params=new AsObject();
			// The reply's "markPriceData" list is parsed into MarketItem's prices. The view is
			// updated only if it still exists, because releaseUI may have nulled it after leave.
			MarketPriceAction action=new MarketPriceAction(params, new AbstractEventListener() {

				@Override
				public void doPerformEvent(DorraNoEvent event) {
					ActionEvent actionEvent=(ActionEvent)event;
					List data=(List)((AsObject)actionEvent.getData()).getProperty("markPriceData");

					MarketItem.priceParser(data);
					if(mUIMarketHouseView!=null) {
						mUIMarketHouseView.updateMarketPrice();
					}

					UIManager.closeWaitingDlg();
					UserProfileHelper.getPlayer().checkLevelupEvent(event);
				}

			},new OnFailReconnectCallback(MarketPriceAction.class.getName(), true));
			action.execute();

			mUIMarketHouseView.show(refPointX, refPointY);
			UIManager.showWaitingDlg();
			UIManager.setHasPopMenu(true);
		}
		
	}
	
	//弹出店铺 剧场 精灵塔的生产界面
	private void popShop_Theater_ElfTowerItemUI(final AbstractItemHelper item,int refPointX, int refPointY) {
		// State 0 is a building hurry and state 1 a production hurry. Every other state opens the
		// production menu.
		switch(item.getPopSpecificDialogState()){
		case 0:
			popHouseHurryDialog(item, refPointX, refPointY);
			break;
		case 1:
			popHurryShopProductDialog(item, refPointX, refPointY);
			break;
		default:
			if(mUIShopHouseView == null){
				mUIShopHouseView = new UIShopHouseView();
			}
			
			mUIShopHouseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A villager tag opens the give-job widget. Any other button's tag must be a
					// Short product id.
					Object obj = v.getTag();
					if(obj instanceof Villager){
						showPopGiveJobWidget((Villager)obj);
					}else{
						short itemId = (Short) v.getTag();
						UserProfile self =  UserProfileHelper.getPlayer().getUserProfile();
						boolean canProduce = CSNormalItemHelper.hasEnoughMaterialToProduce(item.getOwnerItem(), self, itemId,true);
						if(!canProduce ){
							// On missing materials, cond[0] holds the missing asset ids and
							// cond[1] the needed counts, which the tip lists side by side.
							short[][] cond = CSNormalItemHelper.getNoConditon_ToProduce(item.getOwnerItem(), self, itemId, true);
							UIManager.showTip_AnyTouchDismiss(LanguageUtil.getText(R.string.tip_no_material),cond[0],cond[1],null);
						}else{
							// Each subclass starts work its own way. The elf tower registers this
							// state as its buff listener before addBuff, so the buff icon updates
							// through onAddBuff.
							if(item instanceof ShopItem){
								((ShopItem)item).startProduction(itemId);
							}else if(item instanceof TheaterItem){
								((TheaterItem)item).startProduction(itemId);
							}else if(item instanceof ElfTowerItem){
								((ElfTowerItem)item).setIBuffStateChangeListener(ProductionState.this);
								((ElfTowerItem)item).addBuff((byte)itemId);
							}
							mUIShopHouseView.hide();
							refreshHudUI();
						}
					}
				}
				
			});
			// The false flag is passed to fillUIdata as it stands.
			mUIShopHouseView.fillUIdata(item,false);
			mUIShopHouseView.show(refPointX, refPointY);
			UIManager.setHasPopMenu(true);
		}
		
		
	}

	/**
	 * Storage only shows its contents; no click listener is set.
	 */
	private void popStorageItemUI(final StorageItem item, int refPointX, int refPointY) {
		if(item.getPopSpecificDialogState() == 0){
			popHouseHurryDialog(item, refPointX, refPointY);
		}else{
			if(mUIStorageHouseView == null){
				mUIStorageHouseView = new UIStorageHouseView();
			}
			
			mUIStorageHouseView.fillUIdata(item);
			mUIStorageHouseView.show(refPointX, refPointY);
			UIManager.setHasPopMenu(true);
		}
		
	}
	
	private void popBoothItemUI(final BoothItem item,int refPointX, int refPointY) {
		switch(item.getPopSpecificDialogState()){
		case 0:
			popHouseHurryDialog(item,refPointX,refPointY);
			break;
		default:
			if(mUIBoothHouseView == null){
				mUIBoothHouseView = new UIBoothHouseView();
			}
			
			mUIBoothHouseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks on the booth's hurry button are ignored. Other buttons open the
					// give-job widget when tagged with a villager.
					if(v.getId() != R.id.item_boothhouse_hurry_btn){
						Object obj = v.getTag();
						if(obj instanceof Villager){
							showPopGiveJobWidget((Villager)obj);
						}
					}
				}
				
			});
			mUIBoothHouseView.fillUIdata(item);
			mUIBoothHouseView.show(refPointX, refPointY);
			UIManager.setHasPopMenu(true);
		}
	}
	
	
	/** 
	 * 显示给工作的页面
	 */ 
	protected void showPopGiveJobWidget(Villager villager){ 
		// The villager sound depends on the gender in the villager's spec.
		GameSound.getIns().playVillagersSound(((VillagerSpec)villager.getVillagerItem().getItemSpec()).getGender());
		View giveJobWidget = HomeScene.getInstance().getGive_job_widget();
		giveJobWidget.setVisibility(View.VISIBLE);
		ImageView workerIcon = (ImageView) giveJobWidget.findViewById(R.id.pstate_give_job_widget_worker_icon);
		workerIcon.setImageResource(villager.getHeadIcon());
		TextView workerName = (TextView) giveJobWidget.findViewById(R.id.pstate_give_job_widget_workername);
		workerName.setText(villager.getVillagerName());
		TextView jobName = (TextView) giveJobWidget.findViewById(R.id.pstate_give_job_widget_workerjob);
		jobName.setText(villager.getVillagerJobName());
		TextView jobDesc = (TextView) giveJobWidget.findViewById(R.id.pstate_give_job_widget_jobdesc);
		jobDesc.setText(villager.getVillagerJobDesc());
		// Consuming every touch keeps taps on the widget from reaching views underneath it.
		giveJobWidget.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		TextView giveJobBtn = (TextView) giveJobWidget.findViewById(R.id.give_job_btn);
		// The shared HUD listener handles the button. Its click handler reads the villager back
		// from the tag and enters GiveJobState.
		giveJobBtn.setOnClickListener(onClickListener);
		giveJobBtn.setTag(villager);
		giveJobBtn.setText(LanguageUtil.getText(R.string.give_job_label));
		
		ImageView handFlashImg = (ImageView) giveJobWidget.findViewById(R.id.hand_flash);
		
		// The pointing-hand drawable is created only when the view has no background yet, so
		// repeated openings reuse it.
		if(IndicatorsUtil.isJobAssignmentIndicate()){
			handFlashImg.setVisibility(View.VISIBLE);
			if(handFlashImg.getBackground() == null){
				handFlashImg.setBackgroundDrawable(new HandDrawable(4,handFlashImg));
			}
		}else{
			handFlashImg.setVisibility(View.INVISIBLE);
		}
		
		// hidePopMenuForSprite clears the has-pop-menu flag, so the flag must be set again
		// afterwards for the open widget to count as a popup.
		hidePopMenuForSprite();
		UIManager.setHasPopMenu(true);
	} 
	
	private void hideGiveJobWidget(){
		HomeScene.getInstance().hideGive_job_widget();
		UIManager.setHasPopMenu(false);
	}
	
	/** 
	 * 隐藏点中建筑物或npc时弹出的单菜窗（道具和npc都算）
	 */ 
	private void hideAllPopMenu(){
		// Covers the give-job widget, every building popup and the system menu.
		hideGiveJobWidget();
		hidePopMenuForSprite();
		if(sysMenu != null){
			sysMenu.hide();
		}
	}
	
	
	
	/**
	 * Set when a touch only dismissed open popups. The same gesture's onSingleTapUp then does not
	 * open a new menu. For example, with a popup open, tapping a building just closes the popup.
	 */
	private boolean isTouchEnd = false;
	@Override
	public boolean onDown(MotionEvent e) {
		isTouchEnd = false;
		if(UIManager.isHasPopMenu()){
			hideAllPopMenu();
			isTouchEnd = true;
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void onShowPress(MotionEvent e) {
		 
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(isTouchEnd == false){
			HomeStageGLView homeStage = HomeStageGLView.getInstance();
			Viewport viewport = homeStage.getViewport();
			// Screen coordinates are converted to map canvas coordinates through the viewport
			// before the hit test. The popup is anchored at the raw screen point.
			float mapX = viewport.screenX2canvasX(e.getX());
			float mapY = viewport.screenY2canvasY(e.getY());
			
			SandTableSprite s = Map.getInstance().getSpriteAtCanvasXY(mapX, mapY);
			if(s != null){
				//显示菜单
				popMenuForSprite(s,(int)e.getX(),(int)e.getY());
				return true;
			}
		}
		// Returning false lets the stage handle the tap when it hit nothing or only closed popups.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		// This and the remaining gesture callbacks consume nothing, leaving scroll, fling, double
		// tap and scale to the stage.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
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
		// The HUD slides away only when all of these hold: home scene current, shop and item bag
		// closed, slide_view visible, no popup flagged, and this class as the current state.
		if(!GameFSM.getInstance().currentSceneIsHomeScene()){
			return false;
		}
		if(HomeScene.getInstance().getShopUIWrapper().isShown()){
			return false;
		}
		if(HomeScene.getInstance().getItemBagUIWrapper().isShown()){
			return false;
		}
		
		if(slide_view.getVisibility() == View.VISIBLE){
			if(!UIManager.isHasPopMenu()){
				SceneState sstate = HomeScene.getInstance().currentState();
				if(sstate instanceof ProductionState){
					// The buff flag slides out with the camera button only if it is on screen.
					// Returning true reports that the animations started.
					AnimationUtil.startSlideAnimation(R.anim.push_up_out , true, cameraBtn,buffFlagView.isShown()?buffFlagView:null);
					AnimationUtil.startSlideAnimation(R.anim.push_down_out , true, slide_view,HomeScene.getInstance().getUIUserDepotInfo().getView());
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onAnyTouch(){
		if(GameFSM.getInstance().currentSceneIsHomeScene()){
			// The HUD fades back in when slide_view is hidden or any ancestor hides it. The buff
			// flag is included only if the profile holds a buff tower id.
			if(slide_view.getVisibility() != View.VISIBLE || !slide_view.isShown()){
				boolean hasBuffFlag = UserProfileHelper.getPlayer().getUserProfile().getHoldBuffTowerId() != null;
				AnimationUtil.startSlideAnimation(R.anim.fade, false, slide_view,HomeScene.getInstance().getUIUserDepotInfo().getView(), 
						hasBuffFlag?buffFlagView:null,cameraBtn);
			}
			
			refreshHudUI();
		}
		
	}

	private void refreshHudUI(){
		if(GameFSM.getInstance().currentSceneIsHomeScene()){
			// postInvalidateDelayed asks for a redraw 100 ms later, so the refresh may be
			// requested from any thread.
			HomeScene.getInstance().getUIUserDepotInfo().getView().postInvalidateDelayed(100);
			slide_view.postInvalidateDelayed(100);
		}
	}
	
	private void handleHurryResult(short[] flag) {
		// Code 1 means already producing, 3 too few magic beans and 5 no working villager. Codes 2
		// and 4 also read flag[1] as an asset id and flag[2] as a count. For {2, 7, 3}, the title
		// is the no-material text plus asset 7's name, listing id 7 with count 3. Unlisted codes
		// show nothing.
		if(flag[0] == 1){
			UIManager.showTip_AnyTouchDismiss(false,LanguageUtil.getText(R.string.tip_hurry_hurry_producing));
		}else if(flag[0] == 2){
			String title = LanguageUtil.getText(R.string.tip_no_material);
			title += LanguageUtil.getText(AssetType.getNameIdByConId(flag[1]));
			short[] ids = new short[]{flag[1]};
			short[] needNumber = new short[]{flag[2]};
			UIManager.showTip_AnyTouchDismiss(title,ids,needNumber,null);
		}else if(flag[0] == 4){
			String title = LanguageUtil.getText(R.string.tip_hurry_hurry_store_fully);
			title += LanguageUtil.getText(AssetType.getNameIdByConId(flag[1]));
			short[] ids = new short[]{flag[1]};
			short[] needNumber = new short[]{flag[2]};
			UIManager.showTip_AnyTouchDismiss(title,ids,needNumber,null);
		}else if(flag[0] == 3){
			popGetMoreMagicBeanWidget(R.string.tip_cannot_hurry_produce,R.string.tip_you_need_more_magicbeans);
		}else if(flag[0] == 5){
			UIManager.showTip_AnyTouchDismiss(false,LanguageUtil.getText(R.string.tip_hurry_no_processing_worker));
		}
	}

	/**
	 * The listener is set in enter or setOnClickListener. The views are bound in enter, and the
	 * popup views are created on first use and nulled by releaseUI.
	 */
	private View.OnClickListener onClickListener;
	private View slide_view;
	private ImageView cameraBtn;
	private ImageView buffFlagView;
	private UISystemMenu sysMenu;
	private View unreadMailTip;
	private TextView unreadMailTipText;
	UIBoothHouseView mUIBoothHouseView;
	UIHurryDialog mUIHouseHurryDialog;
	UIMachiningHouseView mUIMachiningHouseView;
	UIMarketHouseView mUIMarketHouseView;
	UIMaterialHouseView mUIMaterialHouseView;
	UIHurryDialog mUIProduceHurryDialog;
	UIShopHouseView mUIShopHouseView;
	UISmallHouseView mUISmallHouseView;
	UIStorageHouseView mUIStorageHouseView;

	@Override
	public void onDismissSysUI() {
		// Undoes the drawing pause from showSystemUI and re-reads the unread count for the badge.
		HomeStageGLView.getInstance().setDrawing(true);
		setUnreadMailTip();
	}
	

	//名字太长，总是超出布局，因此这里呢，进行了一定的处理
	private void updateNickNameForUI(TextView roleNameView ){
		// When the name is wider than 150 pixels, names over 10 characters keep 10, names of 6 to
		// 10 keep 5, and shorter ones lose their last character, then "••" is appended. A
		// 12-character name becomes its first 10 characters plus "••".
		int maxNameLength = 10;
		String name = UserProfileHelper.getPlayer().getNickName();
		//Paint#measureText值计算字符串显示时所华的总宽度
		//The 'advance widths' of each character in the string are summed to 
		//return the total width
		if(roleNameView.getPaint().measureText(name) > 150){
			int len = name.length();
			if(len > maxNameLength){
				len = maxNameLength;
			}else if(len >5){
				len = 5;
			}else{
				len = len -1;
			}
			name = name.substring(0,len)+"••";
		}
		roleNameView.setText(name);
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	/**
	 * Replaces the shared listener and rebinds the HUD buttons at once. The give-job button picks
	 * it up the next time showPopGiveJobWidget runs.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		initListener(this.onClickListener);
	}
	
	private void initListener(View.OnClickListener onClickListener) {
		// Does nothing outside the home scene. It needs cameraBtn, which is assigned in enter. It
		// also registers this state as the stage's gesture listener.
		if(GameFSM.getInstance().currentSceneIsHomeScene()){
			HomeScene scene = HomeScene.getInstance();
			View hud = scene.getRootView().findViewById(R.id.pstate_hud);
			
			final TextView getMoreMbBtn = (TextView)hud.findViewById(R.id.homescene_pstate_magicbean_btn_getmore);
			getMoreMbBtn.setText(LanguageUtil.getText(R.string.common_getmore_btn_label));	
			getMoreMbBtn.setOnClickListener(onClickListener);
			
			View homescene_pstate_btn_show_friends = scene.getRootView().findViewById(R.id.homescene_pstate_btn_show_friends);
			homescene_pstate_btn_show_friends.setOnClickListener(onClickListener); 
			
			View homescene_pstate_btn_to_bmstate = scene.getRootView().findViewById(R.id.homescene_pstate_btn_to_bmstate);
			homescene_pstate_btn_to_bmstate.setOnClickListener(onClickListener);
			
			HomeStageGLView.getInstance().setOnGameGestureEventListener(this);
			View homescene_pstate_btn_to_shop = scene.getRootView().findViewById(R.id.homescene_pstate_btn_to_shop);
			homescene_pstate_btn_to_shop.setOnClickListener(onClickListener);
			
			View homescene_pstate_btn_to_itembag = scene.getRootView().findViewById(R.id.homescene_pstate_btn_to_itembag);
			homescene_pstate_btn_to_itembag.setOnClickListener(onClickListener);
			
			View	homescene_pstate_role_icon_btn_to_sysmenu = scene.getRootView().findViewById(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
			homescene_pstate_role_icon_btn_to_sysmenu.setOnClickListener(onClickListener);
			
			cameraBtn.setOnClickListener(onClickListener);
		}
	}

	
	
	/////////////////////////////////////////增加Buff功能///////////////////////////////////////////////
	
	/** 
	 * 决定是否要显示buff标记，进入生产态时调用
	 */ 
	private void checkUpdateBuffFlag() {
		// With no held tower id, the flag is hidden. A held id not found among the player's items
		// leaves the flag untouched.
		String holdBuffTowerId = UserProfileHelper.getPlayer().getUserProfile().getHoldBuffTowerId();
		if(holdBuffTowerId != null){
			NormalItem elfTower = (NormalItem) UserProfileHelper.getPlayer().getUserProfile().getNormalItems().getItemByUID(holdBuffTowerId);
			if(elfTower != null ){
				final ElfTowerItem elfTowerItem = (ElfTowerItem) HelperManager.getNormalItemHelper(elfTower);
				elfTowerItem.setIBuffStateChangeListener(this);
				final short operation = elfTower.getOutPutBarIndex();
				// An output bar index of -1 removes the buff and hides the flag. Any other index
				// selects an output row whose first asset is mapped to a buff drawable. A drawable
				// id of -1 leaves the view as it was.
				if(operation == -1){
					elfTowerItem.removeBuff();
					buffFlagView.setBackgroundDrawable(null);
					buffFlagView.setVisibility(View.GONE);
				}else{
					final NormalItemSpec spec = (NormalItemSpec)elfTower.getItemSpec();
					// For index 2, the asset is getOutputResId()[2][0].
					short assetIndexInnerBuff = spec.getOutputResId()[operation][0];
					final int buffDrawableId = AssetType.getBuffIdByAssetId(assetIndexInnerBuff);
					if(buffDrawableId != -1){
						buffFlagView.setVisibility(View.VISIBLE);
						buffFlagView.setBackgroundResource(buffDrawableId);
					}
				}
				
			}
		}else{
			buffFlagView.setBackgroundDrawable(null);
			buffFlagView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAddBuff(final int buffDrawableId) {
		// The change is posted to the UI thread, so the view is updated correctly whatever thread
		// the tower calls from.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				buffFlagView.setBackgroundResource(buffDrawableId);
				buffFlagView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onRemoveBuff() {
		// Hides the flag and drops its drawable on the UI thread, matching onAddBuff.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				buffFlagView.setVisibility(View.GONE);
				buffFlagView.setBackgroundDrawable(null);
			}
		});
	}
	
}
