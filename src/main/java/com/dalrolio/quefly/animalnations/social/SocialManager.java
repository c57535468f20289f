/*
 * Posts feeds and photos to a social site through SocialContainer, logging in first when the site
 * reports no session. Each post shows the system waiting dialog up front, and the request
 * listeners close it and report cancels or errors in an alert. A completed feed triggers a
 * GdpShareAction, while a completed photo shows a success alert. One lazily created instance holds
 * both listeners.
 */
package com.dalrolio.quefly.animalnations.social;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.GdpShareAction;
import com.dorrano.items.spec.AsObject;
import com.dorrano.social.SocialContainer;
import com.dorrano.social.services.FeedObject;

public class SocialManager {
	private static SocialManager instance;
	String TAG = "sns";
	/**
	 * Shared by every feed post; on completion it runs GdpShareAction before closing the waiting
	 * dialog.
	 */
	SocialContainer.XRequestListener xRequestListener_feed = new SocialContainer.XRequestListener() {
		@Override
		public void onCancel() {
			SocialManager.this.showAlert(GameActivity.getInstance(), "", "cancel");
			UIManager.closeWaitingDlg();
		}

		@Override
		public void onComplete(Object arg0) {
			

			AsObject params = new AsObject();
			GdpShareAction action = new GdpShareAction(params);
			action.execute();
			
			UIManager.closeWaitingDlg();
		}

		@Override
		public void onException(Exception arg0) {
			// The alert text is the exception's toString, such as its class name plus message.
			SocialManager.this
					.showAlert(GameActivity.getInstance(), "", arg0.toString());
			UIManager.closeWaitingDlg();
		}

	};

	SocialContainer.XRequestListener xRequestListener_photo = new SocialContainer.XRequestListener() {
		@Override
		public void onCancel() {
			SocialManager.this.showAlert(GameActivity.getInstance(), "", "cancel");
			UIManager.closeWaitingDlg();
		}

		@Override
		public void onComplete(Object arg0) {
			SocialManager.this.showAlert(GameActivity.getInstance(), "", LanguageUtil.getText(R.string.tip_share_success));
			UIManager.closeWaitingDlg();
		}

		@Override
		public void onException(Exception arg0) {
			SocialManager.this.showAlert(GameActivity.getInstance(), "", arg0.toString());
			UIManager.closeWaitingDlg();
		}

	};

	private interface OnLoginListener {
		void portSnsContent();
	}

	/**
	 * Created on the first call and reused after that; there is no locking around the null check.
	 */
	public static SocialManager getInstance() {
		if (instance == null)
			instance = new SocialManager();
		return instance;
	}

	/**
	 * On login success, the given callback posts the content, and that post's listener closes the
	 * waiting dialog; cancel and error close it here. An exception thrown by loginToSns itself is
	 * only printed.
	 */
	private void login(final int snsType, final OnLoginListener onLoginListener) {
		try {
			SocialContainer.instance().loginToSns(GameActivity.getInstance(),
					new SocialContainer.XDialogListener() {

						@Override
						public void onCancel() {
							UIManager.closeWaitingDlg();
						}

						@Override
						public void onComplete(Bundle arg0) {
							onLoginListener.portSnsContent();
						}

						@Override
						public void onException(Exception arg0) {
							SocialManager.this
									.showAlert(GameActivity.getInstance(), "", arg0.toString());
							UIManager.closeWaitingDlg();
						}

					}, snsType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void postFeed(final int snsType, final String feedID, final String title, final String desc,final String userInputMessage) {
		
		final FeedObject messag = new FeedObject();
		messag.setFeedId(feedID);
		messag.setMessage(userInputMessage);
		
		// title and desc each become a one-element parameter array for the feed template.
		String[] descString = new String[] {desc};
		messag.setDescriptionParams(descString);
		
		String[] titleParams = new String[] {title};
		messag.setTitleParams(titleParams);
		
		// Shown before the login check so it covers both the login and the post phases.
		UIManager.showWaitingDlg_SysStyle();
		// Without a session, the post waits until login completes; with one, it goes out at once.
		if (!SocialContainer.instance().isLogin(snsType)) {

			login(snsType, new OnLoginListener() {
				public void portSnsContent() {
					SocialContainer.instance().postFeed("", messag,
							xRequestListener_feed, snsType);
				}
			});
		} else {
			SocialContainer.instance().postFeed("", messag,
					xRequestListener_feed, snsType);
		}
	}

	/***
	 * Posts the photo, logging in to the site first when needed.
	 * 
	 * @param snsType
	 * @param userInputMessage
	 * @param imgPath
	 */
	public void postPhoto(final int snsType, final String userInputMessage,
			final String imgPath) {

		UIManager.showWaitingDlg_SysStyle();
		
		if (!SocialContainer.instance().isLogin(snsType)) {			
			
			login(snsType, new OnLoginListener() {
				public void portSnsContent() {
					SocialContainer.instance().postPhoto(
							GameActivity.getInstance(), imgPath, userInputMessage, snsType,
							xRequestListener_photo);
				}
			});
		} else {
			SocialContainer.instance().postPhoto(
					GameActivity.getInstance(), imgPath, userInputMessage, snsType,
					xRequestListener_photo);
		}
	}

	
	
	/**
	 * Builds and shows the alert on the UI thread through runOnUiThread, so listener callbacks can
	 * call it from any thread.
	 */
	private void showAlert(final Context context, final String title,final String text) {

		GameActivity.getInstance().runOnUiThread(new Runnable(){

			@Override
			public void run() {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
						context);
				alertBuilder.setTitle(title);
				alertBuilder.setMessage(text);
				// A null click listener means the button simply dismisses the dialog.
				alertBuilder.setNeutralButton(LanguageUtil.getText(R.string.dialog_quithome_ok), null);
				alertBuilder.create().show();
				
			}
			
		});
				
	}

}
