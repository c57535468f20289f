/*
 * Shows a modal dialog for inviting or finding friends. The constructor inflates the layout and
 * passes it to praseUI, which wires one click listener to all five buttons and dispatches on view
 * id. The email, twitter and facebook buttons only show a "function unopened" tip, and cancel
 * calls the back listener and hides the dialog. Search checks the typed text against
 * MIN_SEARCH_ARGS_LEN, hides the dialog and hands the text and callback to the search listener.
 * The listeners must be set through the setters before the buttons are used.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UIInviteFriendsDialog extends AbstractModelDialog {

	/**
	 * The cancel branch calls this listener without a null check, so it must be set before cancel
	 * is pressed.
	 */
	public void setOnBackUIListener(IUICallbackListener.OnBackUIListener onCloseListener){
		onBackUIListener = onCloseListener;
	}
	
	private OnSearchFriendsActionListener mListener;
	private IUICallbackListener mCallbackListener;

	private EditText mSearchArgsEd;
	private IUICallbackListener.OnBackUIListener onBackUIListener;
	
	/**
	 * praseUI runs inside the constructor, so the search and callback listeners are still null
	 * until their setters are called.
	 */
	public UIInviteFriendsDialog(Context ctx) {
		super();
		
		praseUI(layoutInflaterView(ctx, R.layout.system_menu_invite_friends_dialog, null), R.layout.system_menu_invite_friends_dialog);
		
		setMode(true);
	}
	
	public void setUICallbackListener(IUICallbackListener callback) {
		mCallbackListener = callback;
	}

	public void setOnSearchFriendsActionListener(
			OnSearchFriendsActionListener listener) {
		mListener = listener;
	}
	
	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		widget = view;
		widgetId = id_UI;
		// A single listener serves every button. Each branch is chosen by comparing v.getId() with
		// a button id.
		onClickListener = new View.OnClickListener() {
			public void onClick(final View v) {
				if (v.getId() == R.id.sys_dlg_invite_by_email_btn) {
					UIManager.showTip_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_function_unopened));
				} else if (v.getId() == R.id.sys_dlg_invite_by_twitter_btn) {
					UIManager.showTip_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_function_unopened));
				} else if (v.getId() == R.id.sys_dlg_invite_by_facebook_btn){
					UIManager.showTip_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_function_unopened));
				} else if (v.getId() == R.id.sys_dlg_cancel_btn) {
					// The back callback runs before hide.
					onBackUIListener.onBack();
					hide();
				} else if (v.getId() == R.id.sys_dlg_search_player_btn) {
					// Without a search listener, pressing search does nothing at all, not even the
					// tip.
					if (mListener != null) {
						String args = mSearchArgsEd.getText().toString();
						// The raw, untrimmed length is checked. "ab" shows the tip, while "abc"
						// (or three spaces) hides the dialog and starts the search.
						if (args.length() >= OnSearchFriendsActionListener.MIN_SEARCH_ARGS_LEN) {
							hide();
							// The dialog is already hidden when the search listener runs.
							// mCallbackListener is passed as is and is null if
							// setUICallbackListener was never called.
							mListener.onSearchFriendsAction(args, mCallbackListener);
						} else {
							UIManager.showTip_AnyTouchDismiss(true, LanguageUtil.getText(R.string.tip_cannot_to_null));
						}
					}
				}
			}
		};
		
		View invite_by_email_btn = widget.findViewById(R.id.sys_dlg_invite_by_email_btn);
		invite_by_email_btn.setOnClickListener(onClickListener);
		
		View cancelBtn = widget.findViewById(R.id.sys_dlg_cancel_btn);
		cancelBtn.setOnClickListener(onClickListener);
		
		View invite_by_twitter_btn = widget.findViewById(R.id.sys_dlg_invite_by_twitter_btn);
		invite_by_twitter_btn.setOnClickListener(onClickListener);
		
		View invite_by_facebook_btn = widget.findViewById(R.id.sys_dlg_invite_by_facebook_btn);
		invite_by_facebook_btn.setOnClickListener(onClickListener);
		
		View search_player_btn = widget.findViewById(R.id.sys_dlg_search_player_btn);
		search_player_btn.setOnClickListener(onClickListener);
		
		mSearchArgsEd = (EditText) widget.findViewById(R.id.sys_dlg_search_player_args);
		
		return this;
	}
	@Override
	void clear() {
		// Clearing empties the search field so the next showing starts blank.
		mSearchArgsEd.setText(null);
	}
	
	@Override
	void initOneLanguage() {
		TextView title = (TextView) widget.findViewById(R.id.sys_dlg_title);
		title.setText(LanguageUtil.getText(R.string.sys_menu_invite_friend_label));
		
		TextView facebook_btn = (TextView) widget.findViewById(R.id.sys_dlg_invite_by_facebook_btn);
		facebook_btn.setText(LanguageUtil.getText(R.string.common_facebook_label));
		
		TextView twitter_btn = (TextView) widget.findViewById(R.id.sys_dlg_invite_by_twitter_btn);
		twitter_btn.setText(LanguageUtil.getText(R.string.common_twitter_label));
		
		TextView email_btn = (TextView) widget.findViewById(R.id.sys_dlg_invite_by_email_btn);
		email_btn.setText(LanguageUtil.getText(R.string.common_email_label));
		
		TextView friend_search_label = (TextView) widget.findViewById(R.id.friend_search_label);
		friend_search_label.setText(LanguageUtil.getText(R.string.sys_menu_find_friend_search_label));
		
		TextView sys_dlg_search_player_btn = (TextView) widget.findViewById(R.id.sys_dlg_search_player_btn);
		sys_dlg_search_player_btn.setText(LanguageUtil.getText(R.string.sys_menu_invite_friend_search_label));
		
		mSearchArgsEd.setHint(LanguageUtil.getText(R.string.sys_menu_find_friend_hind_label));
	}
	
	public static interface OnSearchFriendsActionListener {
		/**
		 * The smallest input length, in characters, that the search button accepts.
		 */
		public static final int MIN_SEARCH_ARGS_LEN = 3;//默认最小输入3个字符
		public void onSearchFriendsAction(String name,
				IUICallbackListener callback);
	}
}
