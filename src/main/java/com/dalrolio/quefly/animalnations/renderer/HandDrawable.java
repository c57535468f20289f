/*
 * Shows an animated hand, built from the sprite renderer created for hand_id, as an on-screen
 * hint, and on every draw decides from an IndicatorsUtil query chosen by mType whether the hint
 * should show. The constructor picks the animation action from the type and sizes the optional
 * parent view around the sprite. draw then either paints the current frame and schedules the next
 * draw mFps milliseconds later, or hides the parent view. draw never makes the parent view visible
 * again, so showing it after a hide has to go through setVisibile.
 */
package com.dalrolio.quefly.animalnations.renderer;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.quefly.animalnations.scene.stage.ViewUtil;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;

public class HandDrawable extends CSpriteDrawable {
	public static final int UI_HOMESCENE_RIGTH_BOTTOM = 1;
	public static final int UI_VIRTUAL_FRD_SCENE_RIGTH_BOTTOM = 2;
	public static final int UI_VIRTUAL_FRDLIST_SCENE = 3;
	public static final int UI_HSCENE_PS_GIVE_JOB = 4;
	public static final int UI_HURRY_PRODUCTION = 5;
	public static final int UI_MARKET_SELL_OR_BUY_ITEM = 6;
	public static final int UI_SHOP_PROCESS_ITEM = 7;
	public static final int UI_PICK_UP_ITEM = 8;

	private int mType;
	private String mItemSpecId;
	private int mIndicatorsIndex;
	private View mParentView;

	public HandDrawable(int type) {
		this(type,-1,null);
	}
	public HandDrawable(int type, View parentView) {
		this(type,-1,parentView);
	}
	public HandDrawable(int type, int indicatorsIndex, View parentView) {
		this(type,indicatorsIndex,parentView,null);
	}

	/**
	 * Types 3, 4, 5 and 8 use action 3 and type 7 uses action 1. Type 6 starts at action 1 and
	 * switches to 3 when the trade check for indicatorsIndex returns 1. Every other type,
	 * including 1 and 2, uses action 0. The shorter constructors pass indicatorsIndex -1 and no
	 * parent view.
	 */
	public HandDrawable(int type, int indicatorsIndex, View parentView,String itemSpecId) {
		mType = type;
		mItemSpecId = itemSpecId;
		int hand_id = 37;
		ISpriteRenderer renderer = RendererFactory.getInstance()
				.createRenderer(hand_id);
		switch (mType) {
		case UI_VIRTUAL_FRDLIST_SCENE:
		case UI_HSCENE_PS_GIVE_JOB:
		case UI_HURRY_PRODUCTION:
        case UI_PICK_UP_ITEM:
			renderer.setCurAction(3);
			break;
		case UI_MARKET_SELL_OR_BUY_ITEM:
			renderer.setCurAction(1);
			if(IndicatorsUtil.isTradeAssetsIndicateshort((short)indicatorsIndex) == 1){
				renderer.setCurAction(3);
			}
			break;
        case UI_SHOP_PROCESS_ITEM:
        	renderer.setCurAction(1);
			break;
		default:
			renderer.setCurAction(0);
			break;
		}
		setSpriteRenderer(renderer, Config.getFrameTimeSprite(),
				renderer.getWidth(), renderer.getHeight());
        setIndicator(indicatorsIndex,parentView);
	}

	public void setIndicator(int indicatorsIndex,View parentView) {
		mIndicatorsIndex = indicatorsIndex;		
		mParentView = parentView;
		if (mParentView == null) {
			return;
		}
		ViewGroup.LayoutParams lp = mParentView.getLayoutParams();
		if(lp != null){
			// Makes the parent 10 pixels wider and 8 pixels taller than the sprite, leaving room
			// for the 4 and 2 pixel offsets that draw adds. With no layout params, the parent's
			// size is left unchanged.
			lp.width = mSprite.getWidth()+10;
			lp.height = mSprite.getHeight()+8;
		}
	}
	
	public void setVisibile(boolean visible) {
		if (mParentView != null) {
			mParentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}	
	}
	
	@Override
	public void draw(Canvas canvas) {
		boolean isDrawing = false;
		switch (mType) {
		case UI_HOMESCENE_RIGTH_BOTTOM:
			// With the index -1 passed by the shorter constructors, this type never draws.
			if(mIndicatorsIndex >= 0 && IndicatorsUtil.isRightBottomSystemMenuIndicate(mIndicatorsIndex)){
				isDrawing = true;
			}else{
				isDrawing = false;
			}
			break;
		case UI_VIRTUAL_FRD_SCENE_RIGTH_BOTTOM:
			isDrawing = IndicatorsUtil.isVirtualFriendGoHomeIndicate();
			break;
		case UI_VIRTUAL_FRDLIST_SCENE:
			isDrawing = true;
			break;
		case UI_HSCENE_PS_GIVE_JOB:
			isDrawing = IndicatorsUtil.isJobAssignmentIndicate();
			break;
		case UI_HURRY_PRODUCTION:
			isDrawing = IndicatorsUtil.isHurryProductionIndicate();
			break;
		case UI_MARKET_SELL_OR_BUY_ITEM:
			if (IndicatorsUtil.isTradeAssetsIndicateshort((short) mIndicatorsIndex) == 0 ) { //not show
				isDrawing = false;
			} else {
				isDrawing = true;
			}
			break;
        case UI_SHOP_PROCESS_ITEM:
        	byte handFlashFlag = IndicatorsUtil.getProcessIndicate(mItemSpecId);
			// Draws when the process indicator is -1 or equals mIndicatorsIndex: a flag of 2 draws
			// for index 2 and hides the hand for index 0.
			if(handFlashFlag != (byte)-1 && handFlashFlag != mIndicatorsIndex){
				isDrawing = false;
			}else{
				isDrawing = true;
			}
			break;
        case UI_PICK_UP_ITEM:
			isDrawing = IndicatorsUtil.isPickupIndicate();
			break;
		default:
			break;
		}
		if (isDrawing) {
			ViewUtil.setDrawQuality(canvas, Config.isHighQualityDraw());
			mSprite.draw(canvas, mDrawX + 4, mDrawY + 2, null);
			if (mFps != -1) {
				scheduleSelf(this, SystemClock.uptimeMillis() + mFps);
			}	
		}else if(mParentView != null){
			mParentView.setVisibility(View.INVISIBLE);
		}
	}

}
