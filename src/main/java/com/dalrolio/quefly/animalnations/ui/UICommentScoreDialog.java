/*
 * Shows a popup that asks the player to rate the app. "Rate now" opens the app's store page,
 * falling back to a web page if that launch throws. It then sends an AppRaterAction and closes the
 * popup without waiting for the reply. The reward of diamonds is applied when the action's event
 * arrives. "Later" just closes the popup.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.AppRaterAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;

import model.item.itemspec.AppRaterSpec;

import user.CSUserProfileHelper;

public class UICommentScoreDialog {
	
	/**
	 * Read only in show(), so it must be set before show() to take effect.
	 */
	private UIManager.IDlgOnDismissListener onDismissListener;
	private FrameLayout widget;
	private PopupWindow popWindow;
	
	public UICommentScoreDialog(){
		
		// Passing a null listener is fine, because getDialogView wires listeners only for the
		// cancel/ok layout.
		this.widget = (FrameLayout) UIDialogFactory.getDialogView(R.layout.common_dialog_widget_comment_score, null);
		
		View commentBtn = widget.findViewById(R.id.common_dialog_comment_btn);
		View nextcommentBtn = widget.findViewById(R.id.common_dialog_wait_btn);
		popWindow = UIDialogFactory.getPopupWindow(widget);
		
		((TextView)widget.findViewById(R.id.common_dialog_comment_btn)).setText(LanguageUtil.getText(R.string.app_rater_now)); 
        ((TextView)widget.findViewById(R.id.common_dialog_wait_btn)).setText(LanguageUtil.getText(R.string.app_rater_later)); 
		
		commentBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The store-scheme intent throws when no app can handle it; the catch then opens
				// the same listing over http.
				try {    
		        	GameActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GameActivity.getInstance().getPackageName())));  
		    	} catch (Exception e) {    
		    		GameActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + GameActivity.getInstance().getPackageName())));  
		    	}
				
				/*获得钻石*/
				AsObject params = new AsObject();
				AppRaterAction action =  new AppRaterAction(params, new AbstractEventListener() {
					
					@Override
					public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
						// Attribute index 0 is passed as-is to increaseAttribute along with the
						// diamond amount.
						short index = 0;
						// The reward size comes from the AppRaterSpec stored under this key in the
						// item spec manager.
						AppRaterSpec raterSpec =  (AppRaterSpec)ItemSpecManager.getInstance().getItem("ARS0");
						int RewardDiamonds = raterSpec.getRewardDiamonds();
						
						// The isRater flag makes the reward one-time: once set, later rating
						// events add nothing.
						if(!UserProfileHelper.getPlayer().getUserProfile().getIsRater()){
							CSUserProfileHelper.increaseAttribute(UserProfileHelper.getPlayer().getUserProfile(), index, RewardDiamonds);
							UserProfileHelper.getPlayer().getUserProfile().setIsRater(true);
						}
					}

				},new OnFailReconnectCallback("CommentScore Failed!",true));
				action.execute();
				
				// Runs right after execute, so the popup closes before the server answers.
				UICommentScoreDialog.this.hide();
			}
		});
		
		nextcommentBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				UICommentScoreDialog.this.hide();
			}
		});
		
	}
	
	public void show() {
		popWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// Hands the popup, both boolean flags off and the stored dismiss listener to UIManager to
		// display.
		UIManager.popupWindow(popWindow, false, false, this.onDismissListener);
	}
	
	//用于在dismiss后可以执行一个预备实现 onDismiss的具体实现方法
	public void setonDismissListener(UIManager.IDlgOnDismissListener listener) {
		onDismissListener = listener;
	}
	
	public void hide() {
		popWindow.dismiss();
	}
	
	public boolean isShowing() {
		return popWindow.isShowing();
	}
	
	
}
