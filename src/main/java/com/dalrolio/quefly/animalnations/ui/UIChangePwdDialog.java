/*
 * A modal dialog for changing the account password, with fields for the old password, the new one
 * and a confirmation. praseUI binds the three fields and builds one click listener for the submit
 * and cancel buttons. The overridden setOnClickListener attaches that listener to both buttons.
 * Submit passes the old and new password to the OnUserActionListener only when both are at least 6
 * characters and the two new entries match. Any other tap calls the back listener and closes the
 * dialog.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UIChangePwdDialog extends AbstractModelDialog {

        private OnUserActionListener mListener;

        private EditText mOldPwdEd;
        private EditText mPwdEd;
        private EditText mConfirmPwdEd;
        private IUICallbackListener.OnBackUIListener onBackUIListener;
        
        public void setOnBackUIListener(IUICallbackListener.OnBackUIListener onCloseListener) {
                this.onBackUIListener = onCloseListener;
        }


        /**
         * Inflates the password layout, binds it through praseUI, then makes the dialog modal.
         */
        public UIChangePwdDialog(Context ctx) {
                praseUI(layoutInflaterView(ctx, R.layout.system_menu_changepwd_dialog, null),
                                R.layout.system_menu_changepwd_dialog);
                setMode(true);
        }

        public void setOnUserActionListener(OnUserActionListener listener) {
                mListener = listener;
        }

        @Override
        public AbstractUI praseUI(View view, int id_UI) {
                widget = view;
                widgetId = id_UI;

                // Kept as fields so the getters and initOneLanguage can reach the inputs after
                // parsing.
                mOldPwdEd = (EditText) widget.findViewById(R.id.sys_dlg_old_pwd_edittext);
                mPwdEd = (EditText) widget.findViewById(R.id.sys_dlg_pwd_edittext);
                mConfirmPwdEd = (EditText) widget.findViewById(R.id.sys_dlg_confirm_pwd_edittext);

                onClickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (v.getId() == R.id.sys_dlg_submit_btn) {
                                        // Without an action listener, submit does nothing.
                                        if (mListener != null) {
                                                String oldPwd = getOldPwd();
                                                String pwd = getPwd();
                                                String confirmPwd = getConfirmPwd();

                                                // All three failures give the same toast: old
                                                // password shorter than 6, new password shorter than
                                                // 6, or a confirmation that differs; e.g. old
                                                // "abcdef" with new "12345" fails on length. The
                                                // confirmation length is not checked by itself,
                                                // since it must equal the new password.
                                                if (oldPwd.length() < 6 || pwd.length() < 6 || !pwd.equals(confirmPwd)) {
                                                          UIManager.showTipToast(R.string.sys_tip_input_different);
                                                } else {
                                                        mListener.onChangePwdAction(oldPwd, pwd);
                                                }

                                        }
                                        
                                }else{
                                	// Reached for any view but submit, which here means the cancel
                                	// button.
                                	onBackUIListener.onBack();
                        			hide();
                                }

                        }
                };
                setOnClickListener(onClickListener);
                return this;
        }

        /**
         * Both buttons always get the dialog's own onClickListener field; the listener passed in
         * is only forwarded to the superclass.
         */
        @Override
        public void setOnClickListener(android.view.View.OnClickListener listener) {

                View submitBtn = widget.findViewById(R.id.sys_dlg_submit_btn);
                View cancelBtn = widget.findViewById(R.id.sys_dlg_cancel_btn);

                submitBtn.setOnClickListener(onClickListener);
                cancelBtn.setOnClickListener(onClickListener);
                super.setOnClickListener(listener);
        }

        /**
         * Raw field text is returned with no trimming, so spaces count toward the 6-character
         * minimum.
         */
        public String getOldPwd() {
                return mOldPwdEd.getText().toString();
        }

        public String getPwd() {
                return mPwdEd.getText().toString();
        }

        public String getConfirmPwd() {
                return mConfirmPwdEd.getText().toString();
        }

        @Override
        void clear() {

        }

        /**
         * Each label's localized text is also used as the hint of its matching input field.
         */
        @Override
        void initOneLanguage() {

        	TextView sys_dlg_cancel_btn = (TextView)widget.findViewById(R.id.sys_dlg_cancel_btn);
			sys_dlg_cancel_btn.setText(LanguageUtil.getText(R.string.common_cancel_label));	
			
			TextView sys_dlg_submit_btn = (TextView)widget.findViewById(R.id.sys_dlg_submit_btn);
			sys_dlg_submit_btn.setText(LanguageUtil.getText(R.string.common_submit_label));	
			
			TextView title = (TextView)widget.findViewById(R.id.sys_dlg_title);
			title.setText(LanguageUtil.getText(R.string.sys_menu_changepwd_dialog_title));	
			
			TextView common_old_pwd_label = (TextView)widget.findViewById(R.id.common_old_pwd_label);
			String old_pwd_label = LanguageUtil.getText(R.string.common_old_pwd_label);
			common_old_pwd_label.setText(old_pwd_label);	
			

			 mOldPwdEd.setHint(old_pwd_label);                        
			
			TextView common_pwd_label = (TextView)widget.findViewById(R.id.common_pwd_label);
			String pwd_label = LanguageUtil.getText(R.string.common_pwd_label);
			common_pwd_label.setText(pwd_label);	
			
			 mPwdEd.setHint(pwd_label);             
			
			TextView common_confirm_pwd_label = (TextView)widget.findViewById(R.id.common_confirm_pwd_label);
			String confirm_pwd_label = LanguageUtil.getText(R.string.common_confirm_pwd_label);
			common_confirm_pwd_label.setText(confirm_pwd_label);	
			
			 mConfirmPwdEd.setHint(confirm_pwd_label);  

        }

}
