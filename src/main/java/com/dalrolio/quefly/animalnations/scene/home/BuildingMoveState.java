/*
 * Runs the home-scene mode where the player picks up a building on the map, drags it, and then
 * places, mirrors, sells, bags or cancels it. enter wires the HUD buttons and the item-bar
 * buttons, and registers this state for touch gestures and viewport changes; leave undoes each of
 * those steps. onDown floats the sprite under the finger and shows the item bar, onScroll and
 * onSingleTapConfirmed move it through doMoveSprite, and the item-bar buttons act on whatever Map
 * currently holds as floated. The floated sprite and the onDownInFloatedSprite flag are the state
 * that links the gesture callbacks.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.ViewUtil;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.ui.UIDialogFactory;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.AnimationUtil;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.action.MoveItemAction;
import com.dorrano.items.spec.AsObject;

import java.util.ArrayList;
import java.util.List;

import model.user.UserProfile;

import user.CSUserProfileHelper;

public class BuildingMoveState extends SceneState implements
		AbstractGameGLView.GameGestureEventListener, Viewport.ViewportEventListener {

	/**
	 * Root of the move-mode overlay; made visible in enter and hidden with GONE in leave.
	 */
	private View hud;

	/**
	 * Set in enter by casting the scene, so this state must only be entered on a HomeScene.
	 */
	private HomeScene hScene;

	/**
	 * Pop-up bar that follows the floated sprite; it is shown when a sprite floats and set
	 * INVISIBLE when the sprite is placed, sold, bagged or cancelled.
	 */
	private ViewGroup itembar;
	
	/**
	 * This is a static field; it holds the button from enter until leave.
	 */
	private static View homescene_bmstate_btn_to_itembag;

	/**
	 * State that both the leave button and the back key switch to.
	 */
	private SceneState nextState;

	/**
	 * nextState is only stored here; it is used once the player leaves this mode.
	 */
	public BuildingMoveState(SceneState nextState) {
		this.nextState = nextState;
	}

	@Override
	public void enter(Scene scene, SceneState oldState) {
		// Later callbacks use hScene, not the scene parameter, so it must be set before any
		// listener fires.
		this.hScene = (HomeScene) scene;

		hud = scene.getRootView().findViewById(R.id.bmstate_hud);
		itembar = (ViewGroup) scene.getRootView().findViewById(R.id.homescene_bmstate_itembar);

		TextView hint = (TextView) scene.getRootView().findViewById(R.id.homescene_buildingmove_text_hint);
		hint.setText(LanguageUtil.getText(R.string.tip_buildingmove_hint));
		
		hud.setVisibility(View.VISIBLE);

		View homescene_bmstate_btn_leave = scene.getRootView().findViewById(R.id.homescene_bmstate_btn_leave);
		homescene_bmstate_btn_to_itembag = scene.getRootView().findViewById(R.id.homescene_bmstate_btn_to_itembag);
		
		homescene_bmstate_btn_leave.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				hScene.changeState(nextState);
			}});

		homescene_bmstate_btn_to_itembag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the item bag UI and hands it this state.
				HomeScene.getInstance().getItemBagUIWrapper().showItemBagUI(BuildingMoveState.this);
			}
		});
		
		// One listener serves every item-bar child and picks the action from the clicked view's
		// id.
		final View.OnClickListener itemBarOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.homescene_bmstate_itembar_btn_ok) {
					
					// Kept in a local before the fall, so the steps below all use this same
					// sprite.
					AbstractItemHelper floatSprite = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
					// Nothing is sent to the server and the bar stays open unless the fall returns
					// true.
					if (Map.getInstance().floatedSpriteFall()) {
						
						hidePopMenu(itembar);
						
						// If the OK button was pressed, we want to send the
						// moved item's data to the server WITH the updated
						// location.

						// Preparation.
						final AsObject params = new AsObject();
						// The server gets the item uid together with the new center and the mirror
						// flag, so a mirror toggle is saved along with the position.
						params.setProperty("itemId", floatSprite.getOwnerItem().getUid());
						params.setProperty("centerX", floatSprite.getCenterX());
						params.setProperty("centerY", floatSprite.getCenterY());
						params.setProperty("isMirror", floatSprite.isMirror());

						// Set up the action, then launch it.
						final MoveItemAction newAction = new MoveItemAction(params);
						newAction.execute();
						
						// Workspace storage is recomputed for these function types: for 7 the
						// moved sprite is cast to StorageItem and offered to every workspace of
						// its owner, and for 1 or 2 the sprite only re-picks its own best storage.
						short type = floatSprite.getItemSpec().getFunctionType();
						// A storage item was moved: every workspace re-checks its best storage
						if (type == 7) {
							UserProfileHelper uph = HelperManager.getUserProfileHelperByUid(floatSprite.getOwnerItem().ownerId);
							List<AbstractItemHelper> allWorkspaceItems = uph.newListForAllWorkspaceItems();
							for(AbstractItemHelper ah : allWorkspaceItems) {
								ah.adjustBestStorage((StorageItem)floatSprite);
							}
							
						}
						else if (type == 2 || type == 1) {
							floatSprite.adjustBestStorage();
							
						}
						DebugLog.d("AnimalNations-BuildingMoveState","Adjust Best Storage Done!");
						//Set Windmill Buff in UserProfile
						UserProfileHelper.getPlayer().getUserProfile().setHoldBuffInnerWindmill(CSUserProfileHelper.checkWindmillBuffByMove(UserProfileHelper.getPlayer().getUserProfile(), floatSprite.getOwnerItem()));
					}
				} else if (v.getId() == R.id.homescene_bmstate_itembar_btn_sell){
					// The instanceof check leaves this branch silent when no AbstractItemHelper is
					// floated.
					if(Map.getInstance().getFloatedSprite() instanceof AbstractItemHelper){
						final AbstractItemHelper item = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
						if(item.canBeSellOff()) {
							{
								// Confirmation dialog; the sale itself happens only in its OK
								// handler.
								final Dialog dialog = UIDialogFactory.getModelDialog(null);

					    		View.OnClickListener onClickListener = new View.OnClickListener(){

									@Override
									public void onClick(View v) {
										if(v.getId() == R.id.common_dialog_button_ok) {
											UIManager.dismissDialog(dialog);
											// Read again when OK is pressed, not taken from the
											// outer local.
											AbstractItemHelper item = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
											// 1) Collect the workspaces whose best storage is this item
											short type = item.getItemSpec().getFunctionType();
											// Workspaces that point at this item are gathered
											// before the sprite is removed and sold, and only
											// afterwards asked to re-pick their best storage.
											List<AbstractItemHelper> workspaces = new ArrayList<AbstractItemHelper>();
											if (type == 7) {
												UserProfileHelper uph = HelperManager.getUserProfileHelperByUid(item.getOwnerItem().ownerId);
												for(AbstractItemHelper ah : uph.newListForAllWorkspaceItems()) {
													if(ah.getBestStorage() == item) workspaces.add(ah);
												}
											}
											//remove float sprite
											Map.getInstance().removeFloatedSprite();
											// 2) Item Sell Off
											item.beSellOff();
											
											//3) Adjust best storage
											for(AbstractItemHelper ah : workspaces) {
												ah.adjustBestStorage();
											}
											DebugLog.d("AnimalNations-BuildingMoveState","Adjust Best Storage Done!");
											hidePopMenu(itembar);
										}
										else if(v.getId() == R.id.common_dialog_button_cancel) {
											UIManager.dismissDialog(dialog);
										}
									}
					    		};

								// Title is the localized prefix, a space, the item name and "?";
								// the same buffer is then cleared and reused for the body.
								StringBuffer b = new StringBuffer();
					    		
					    		//Title
					    		b.append(LanguageUtil.getText(R.string.tip_sellitem_title));
					    		b.append(" "+ item.getItemSpec().getName()).append("?");
					    		String title = b.toString();

					    		//Content
								b.setLength(0);
								b.append(LanguageUtil.getText(R.string.tip_sellitem_content_0));
					    		b.append(" "+item.getItemSpec().getName());
					    		b.append(LanguageUtil.getText(R.string.tip_sellitem_content_1));
					    		// Adds the reward text built from the spec's sell reward id and
					    		// count.
					    		b.append(" "+Util.getAssetsText(item.getItemSpec().getBeSelledRewardId(), item.getItemSpec().getBeSelledRewardNums()));
					    		b.append(LanguageUtil.getText(R.string.tip_sellitem_content_2));
					    		
					    		TextView subContentView = UIDialogFactory.createTextView();
					    		subContentView.setText(b.toString());
					    		
					    		View dlgView  = UIDialogFactory.createModelDialogView(title, subContentView, onClickListener, false);
					    		dialog.setContentView(dlgView);
					    		
					    		UIManager.showDialog(dialog);
							}
						}
						else {
							//提示不能出售原因
							StringBuffer b = new StringBuffer();
				    		b.append(LanguageUtil.getText(R.string.tip_cannotsell_tile));
				    		b.append(" "+ item.getItemSpec().getName());
				    		String title = b.toString();
				    		// With no reason text from the item, the tip shows only the title.
				    		String contents = item.getCannotBesellContents();
				    		if (contents != null)  UIManager.showTip_AnyTouchDismiss(false, title,contents);
				    		else UIManager.showTip_AnyTouchDismiss(false, title);
						}
					}
				} else if (v.getId() == R.id.homescene_bmstate_itembar_btn_mirror) {
					// Toggles the floated sprite's mirror flag; it is sent to the server with the
					// next successful OK.
					SandTableSprite sprite = Map.getInstance().getFloatedSprite();
					sprite.changeMirror();
				} else if (v.getId() == R.id.homescene_bmstate_itembar_btn_cancel) {
					// Drops the floated sprite without sending anything, then hides the bar.
					Map.getInstance().unfloatSprite();
					hidePopMenu(itembar);
				} else if(v.getId() == R.id.homescene_bmstate_itembar_btn_itembag) {
										
					AbstractItemHelper putItem = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
					UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
					// A result of 0 is the only one that removes the sprite and moves the item to
					// the bag; every result is then reported through showMoveToBagTip.
					byte beMoveResult = CSUserProfileHelper.canBeMoveToBag(user, putItem.getOwnerItem());
					if(beMoveResult == 0) {
						//remove float sprite
						Map.getInstance().removeFloatedSprite();
						CSUserProfileHelper.beMoveToBag(user, putItem.getOwnerItem());
						putItem.beMoveToBag();
					}
					
					showMoveToBagTip(putItem, beMoveResult);
				}
			}

		};

		// Every child gets the same listener; leave clears them with the same loop.
		for (int i = 0; i < itembar.getChildCount(); i++) {
			itembar.getChildAt(i).setOnClickListener(itemBarOnClickListener);
		}

		// Gesture and viewport events come here only while this state is active; leave sets both
		// to null.
		HomeStageGLView.getInstance().setOnGameGestureEventListener(this);
		HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(this);

	}

	/**
	 * Hides the item bar's third child for function types 3, 4, 8 and 13 and shows it for every
	 * other type; it relies on the child order in the layout. It needs a floated
	 * AbstractItemHelper, which its callers in onDown make sure of.
	 */
	private void checkBagBtnVisible() {
		AbstractItemHelper item = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
		short type = item.getItemSpec().getFunctionType();
		if(type == 3 ||
				type == 4 ||
				type == 8 ||
				type == 13) {
			itembar.getChildAt(2).setVisibility(View.GONE);
		}else {
			itembar.getChildAt(2).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps the bag-move result to a tip title and body, and hides the item bar only for result 0.
	 * For results 1 to 4 the bar stays open, so the sprite is still floated and the player can
	 * choose again.
	 */
	private void showMoveToBagTip(AbstractItemHelper putItem, byte result) {
		StringBuffer b = new StringBuffer();
		String tipContent = null;
		String tipTitle = null;

		// The buffer only copies the item name here and is reset for no further use.
		String itemName = b.append(putItem.getItemSpec().getName()).toString();
		b.setLength(0);
		switch (result) {
		case 0:
			tipTitle = "";
			tipContent = itemName+ LanguageUtil.getText(R.string.bag_toast_put_success);
			hidePopMenu(itembar);
			break;
		case 1:
			tipTitle = itemName;
			tipContent = LanguageUtil.getText(R.string.bag_toast_content_dont_put_to_bag);
			break;
		case 2:
			tipTitle = LanguageUtil.getText(R.string.bag_toast_title_full);
			tipContent = LanguageUtil.getText(R.string.bag_toast_content_full);
			break;
		case 3:
			tipTitle = LanguageUtil.getText(R.string.bag_toast_title_put_failed);
			tipContent = LanguageUtil.getText(R.string.bag_toast_content_put_failed);
			break;
		case 4:
			tipTitle = LanguageUtil.getText(R.string.bag_toast_title_in_building);
			tipContent = LanguageUtil.getText(R.string.bag_toast_content_in_building);
			break;
		}
		UIManager.showTip_AnyTouchDismiss( false,tipTitle,tipContent);
	}

	@Override
	public void leave(Scene scene, SceneState newState) {
		// Tears down in reverse of enter, so no gesture reaches this state once the HUD is gone.
		HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(null);
		HomeStageGLView.getInstance().setOnGameGestureEventListener(null);
		scene.getRootView().findViewById(R.id.homescene_bmstate_btn_leave).setOnClickListener(null);
		homescene_bmstate_btn_to_itembag.setOnClickListener(null);
		// Clears the static reference so the button view is not held after leaving.
		homescene_bmstate_btn_to_itembag = null;
		for (int i = 0; i < itembar.getChildCount(); i++) {
			itembar.getChildAt(i).setOnClickListener(null);
		}
		// Any sprite still floated is put back without a server call, as with the cancel button.
		Map.getInstance().unfloatSprite();
		hidePopMenu(itembar);
		hud.setVisibility(View.GONE);
	}

	private void hidePopMenu(View menu) {
		menu.setVisibility(View.INVISIBLE);
	}

	private void showPopMenu(View menu) {
		menu.setVisibility(View.VISIBLE);
	}

	/**
	 * Set on each onDown and read by onScroll, so a drag moves the sprite only when the gesture
	 * started on it.
	 */
	public boolean onDownInFloatedSprite = false;

	@Override
	public boolean onDown(MotionEvent e) {
		final HomeStageGLView homeStage = HomeStageGLView.getInstance();
		final Viewport viewport = homeStage.getViewport();
		// Screen coordinates are converted to canvas coordinates before any Map hit test.
		float mapX = viewport.screenX2canvasX(e.getX());
		float mapY = viewport.screenY2canvasY(e.getY());
		final Map map = Map.getInstance();
		// If a sprite is already floated, a touch elsewhere does not pick another sprite; it only
		// returns false.
		if (map.hasFloatedSprite()) {
			checkBagBtnVisible();
			if (map.isInFloatedSprite(mapX, mapY)) {
				if(map.getFloatedSprite().isCanBeMove()) {
					// A touch inside the floated sprite moves it to the touch point at once.
					doMoveSprite(map, viewport, mapX, mapY,itembar);
				}
				onDownInFloatedSprite = true;
				return true;
			}
		} else {
			final SandTableSprite s = map.getSpriteAtCanvasXY(mapX, mapY);
			if (s != null && s.isCanBeFloat()) {
				map.floatSprite(s);
				showPopMenu(itembar);
				checkBagBtnVisible();

				// Places the item bar at the sprite's right and bottom collision tiles.
				ViewUtil.bottomMenuFlowFloatedSprite(
						s.getCollisionTilesRight(),
						s.getCollisionTilesBottom(), itembar,
						viewport);
				onDownInFloatedSprite = true;
				return true;
			}

		}
		onDownInFloatedSprite = false;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		final HomeStageGLView homeStage = HomeStageGLView.getInstance();
		final Viewport viewport = homeStage.getViewport();
		final Map map = Map.getInstance();
		// The drag follows e2's absolute position, not distanceX or distanceY.
		if (map.hasFloatedSprite() && onDownInFloatedSprite) {
			float mapX2 = viewport.screenX2canvasX(e2.getX());
			float mapY2 = viewport.screenY2canvasY(e2.getY());

			if(map.getFloatedSprite().isCanBeMove()) {
				doMoveSprite(map, viewport, mapX2, mapY2,itembar);
				// While the bar is visible during a drag, it is faded out with a slide animation.
				if(itembar.isShown())
				AnimationUtil.startSlideAnimation(R.anim.itembar_fade, false, itembar);
			}
			return true;
		}
		return false;
	}

	/**
	 * Run on the draw thread whenever the viewport changes, so the bar keeps following the floated
	 * sprite; the null check covers a change with nothing floated.
	 */
	private Runnable menuFlowSprite = new Runnable() {
		
		@Override
		public void run() {
			SandTableSprite sprite = Map.getInstance().getFloatedSprite();
			if(sprite != null) {
				ViewUtil.bottomMenuFlowFloatedSprite(sprite.getCollisionTilesRight(),
						sprite.getCollisionTilesBottom(), itembar,
						HomeStageGLView.getInstance().getViewport());
			}
			
		}
	};
	
	
	/**
	 * Moves the floated sprite and, if its padded area leaves the view, scrolls the viewport
	 * toward it by at most 8 screen pixels per call in each axis. Then it moves the bar and stores
	 * a temporary windmill buff for the new spot. It is static and takes the map, viewport and
	 * menu as arguments, so it needs no instance.
	 */
	public static void doMoveSprite(final Map map, final Viewport viewport, float mapX, float mapY,ViewGroup spriteBottomMenu) {
		map.floatedSpriteMoveTo(mapX, mapY);

		RectF rectF = map.getDisplayReservedArea(map.getFloatedSprite());

		// Step limit in canvas units: at scale 2 it is 8 / 2 = 4.
		float offset = 8 / viewport.scale();
		// Pads the reserved area by four tile widths, scaled to canvas units, so scrolling starts
		// before the sprite reaches the edge.
		float nobreak_offset = Map.rhombicTileW() * 4 / viewport.scale();
		rectF.left -= nobreak_offset;
		rectF.right += nobreak_offset;
		rectF.top -= nobreak_offset;
		rectF.bottom += nobreak_offset;
		
		float distanceXY[] = viewport.checkInViewport(rectF);

		// Scroll the viewport toward the sprite, at most offset per step
		if (distanceXY[0] != 0 || distanceXY[1] != 0) {

			// Each axis is clamped to plus or minus offset: with offset 4, a distance of 10
			// becomes 4, -9 becomes -4, and -2 stays -2.
			if (distanceXY[0] > 0) {
				distanceXY[0] = (distanceXY[0] > offset) ? offset : distanceXY[0];
			} else {
				distanceXY[0] = (distanceXY[0] < -offset) ? -offset : distanceXY[0];
			}

			if (distanceXY[1] > 0) {
				distanceXY[1] = (distanceXY[1] > offset) ? offset : distanceXY[1];
			} else {
				distanceXY[1] = (distanceXY[1] < -offset) ? -offset : distanceXY[1];
			}

			viewport.moveByCanvasDistance(distanceXY[0], distanceXY[1]);
		}
		SandTableSprite sprite = map.getFloatedSprite();
		ViewUtil.bottomMenuFlowFloatedSprite(sprite.getCollisionTilesRight(),
				sprite.getCollisionTilesBottom(), spriteBottomMenu,
				viewport);
		
		// Only a temporary buff value is stored while dragging; the profile's
		// setHoldBuffInnerWindmill is called only when OK succeeds.
		UserProfileHelper.getPlayer().setWindmillBuffTemp(CSUserProfileHelper.checkWindmillBuffByMove(UserProfileHelper.getPlayer().getUserProfile(), 
				((AbstractItemHelper)map.getFloatedSprite()).getOwnerItem()));
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		final HomeStageGLView homeStage = HomeStageGLView.getInstance();
		final Viewport viewport = homeStage.getViewport();

		float mapX = viewport.screenX2canvasX(e.getX());
		float mapY = viewport.screenY2canvasY(e.getY());

		final Map map = Map.getInstance();

		// A tap outside the floated sprite moves it to the tap point; a tap inside does nothing
		// here, since onDown already moved it.
		if (map.hasFloatedSprite()) {
			if (!map.isInFloatedSprite(mapX, mapY)) {// 单击了浮起来的图标以外的区域
				if(map.getFloatedSprite().isCanBeMove()) {
					doMoveSprite(map, viewport, mapX, mapY,itembar);
				}
			}
		}
		// Always returns false, even after a move.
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

	/** listen to viewport change events */
	@Override
	public void onChange(float scaleDistance, float canvasDistanceX, float canvasDistanceY) {
		// The menu update is posted to the draw thread, not run on the caller's thread.
		HomeStageGLView.getInstance().runOnDrawThread(menuFlowSprite);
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
		return false;
	}

	@Override
	public void onAnyTouch() {
	}

	/**
	 * Behaves like the leave button, and returning true consumes the back key.
	 */
	@Override
	public boolean onBackKey() {
		hScene.changeState(nextState);
		return true;
	}

}
