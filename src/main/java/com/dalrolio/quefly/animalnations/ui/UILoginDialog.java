/*
 * Login dialog that collects a user name and password and hands them to a
 * SimpleLoginEventListener. In INPUT_ACCOUNT_DLG mode the name is typed into an edit field; in
 * LABEL_ACCOUNT_DLG mode it is shown as a fixed label. setUserName, getUserName and praseUI all
 * choose the name view by this mode. The mode must be set before praseUI, which hides one of the
 * two name views, and initOneLanguage fills titles, button texts and hints.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.login.platform.SimpleLoginEventListener;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UILoginDialog extends AbstractModelDialog {

	public static final int INPUT_ACCOUNT_DLG = 0;
	public static final int LABEL_ACCOUNT_DLG = 1;
	private int mLoginDlgMode = INPUT_ACCOUNT_DLG;

	private TextView mUserNameLabel;
	private EditText mUserNameEd;
	private EditText mUserPwdEd;
	private SimpleLoginEventListener mListener;
	private IUICallbackListener.OnCloseDlgListener onCloseDlgListener;
	private boolean isInGameScene;

	public UILoginDialog(Context ctx, boolean isInGame, int dlgMode) {
		// Set first, because praseUI reads mLoginDlgMode to choose which name view to show.
		mLoginDlgMode = dlgMode;
		// The layout id also serves as widgetId, since the inflated view is used whole as widget.
		praseUI(
				layoutInflaterView(ctx, R.layout.sys_login_dialog, null),
				R.layout.sys_login_dialog);
		setMode(true);
		isInGameScene = isInGame;
	}

	public void setOnCloseDlgListener(IUICallbackListener.OnCloseDlgListener onCloseListener) {
		onCloseDlgListener = onCloseListener;
	}

	public void setSimpleLoginEventListener(
			SimpleLoginEventListener listener) {
		mListener = listener;
	}

	public void setUserName(String name) {
		if (mLoginDlgMode == INPUT_ACCOUNT_DLG) {
			mUserNameEd.setText(name);
		} else {
			mUserNameLabel.setText(name);
		}
	}

	private String getUserName() {
		return mLoginDlgMode == INPUT_ACCOUNT_DLG ? mUserNameEd.getText()
				.toString() : mUserNameLabel.getText().toString();
	}

	public void setUserPwd(String pwd) {
		mUserPwdEd.setText(pwd);
	}

	@Override
	public AbstractUI praseUI(View view, int id_UI) {
		widget = view;
		widgetId = id_UI;

		// event for btns.
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.sys_dlg_submit_btn) {
					if (mListener != null) {
						String user = getUserName();
						String pwd = mUserPwdEd.getText().toString();
						// Both fields need at least six characters. For example, name "abcdef"
						// with password "12345" only moves focus to the password field. Submit
						// does nothing while no login listener is set.
						if (user.length() >= 6 && pwd.length() >= 6) {
							mListener.onLoginAction(user, pwd);
							hide();
						} else if (user.length() >= 6) {
							mUserPwdEd.requestFocus();
						} else {
							// In label mode the name edit field is GONE, so it cannot take this
							// focus.
							mUserNameEd.requestFocus();
						}
					}
				} else if (v.getId() == R.id.sys_dlg_forgot_pwd_btn) {
					UIManager.showTip_AnyTouchDismiss(true,
							LanguageUtil.getText(R.string.tip_function_unopened));
				} else if (v.getId() == R.id.sys_dlg_close_btn) {
					hide();
					// The close listener is optional; without one the dialog only hides.
					if (onCloseDlgListener != null) {
						onCloseDlgListener.OnClose();
					}
				}
			}
		};

		mUserNameLabel = (TextView) widget
				.findViewById(R.id.login_name_label);
		mUserNameEd = (EditText) widget
				.findViewById(R.id.sys_dlg_user_name_edittext);
		if (mLoginDlgMode == INPUT_ACCOUNT_DLG) {
			mUserNameLabel.setVisibility(View.GONE);
			mUserNameEd.setVisibility(View.VISIBLE);
		} else {
			mUserNameLabel.setVisibility(View.VISIBLE);
			mUserNameEd.setVisibility(View.GONE);
		}

		mUserPwdEd = (EditText) widget.findViewById((R.id.sys_dlg_user_pwd_edittext));
		
		View btn = widget.findViewById(R.id.sys_dlg_forgot_pwd_btn);
		btn.setOnClickListener(onClickListener);

		btn = widget.findViewById(R.id.sys_dlg_submit_btn);
		btn.setOnClickListener(onClickListener);
		
		btn = widget.findViewById(R.id.sys_dlg_close_btn);
		btn.setOnClickListener(onClickListener);
		return this;
	}

	@Override
	void initOneLanguage() {

		TextView title = (TextView) widget.findViewById(R.id.sys_dlg_title);
		title.setText(LanguageUtil.getText(R.string.sys_menu_login_dialog_title));

		TextView mainTitle = (TextView) widget
				.findViewById(R.id.sys_menu_login_info_label);
		mainTitle.setText(LanguageUtil.getText(R.string.sys_menu_login_info_label));

		TextView btn = (TextView) widget.findViewById(R.id.sys_dlg_submit_btn);
		btn.setText(LanguageUtil.getText(R.string.common_submit_label));

		btn = (TextView) widget.findViewById(R.id.sys_dlg_forgot_pwd_btn);
		btn.setText(LanguageUtil.getText(R.string.sys_menu_forgot_pwd_label));

		// Hints are set on the name field in both modes, lowercased from the localized labels.
		mUserNameEd.setHint(LanguageUtil.getText(R.string.common_username_label).toLowerCase());
		mUserPwdEd.setHint(LanguageUtil.getText(R.string.common_pwd_label).toLowerCase());
		
	}

	@Override
	void clear() {
	}

}
