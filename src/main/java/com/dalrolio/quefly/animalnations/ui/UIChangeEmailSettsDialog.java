/*
 * A modal dialog for changing the account's email address and its announcement-mail setting. The
 * constructor inflates the layout and runs praseUI, which wires the submit and cancel buttons and
 * the on/off radio group. On submit, both typed addresses must match and pass a length and format
 * check before they go to the OnUserActionListener together with the current radio choice. Any
 * other tap calls the back listener and hides the dialog. setOnBackUIListener and
 * setOnUserActionListener are expected to be set by the caller.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

public class UIChangeEmailSettsDialog extends AbstractModelDialog implements RadioGroup.OnCheckedChangeListener {

        private OnUserActionListener mListener;
        /**
         * Starts true, so the choice counts as "on" until the user changes the radio group.
         */
        private boolean isAnnouncementsEMail=true;
        private IUICallbackListener.OnBackUIListener onBackUIListener;
        
        public void setOnBackUIListener(IUICallbackListener.OnBackUIListener onCloseListener) {
                this.onBackUIListener = onCloseListener;
        }

        
        /**
         * Inflates the email layout, hands it to praseUI to bind listeners, then puts the dialog
         * in modal mode.
         */
        public UIChangeEmailSettsDialog(Context ctx) {
                praseUI(layoutInflaterView(ctx, R.layout.system_menu_emailsets_dialog, null),
                                R.layout.system_menu_emailsets_dialog);
                setMode(true);
        }
        
        public void setOnUserActionListener(OnUserActionListener listener) {
                mListener = listener;
        }
        
        /**
         * 设置当前的邮箱
         */
        public void setCurretnEmailAddr(String addr) {
              TextView mailAddr=(TextView)widget.findViewById(R.id.sys_dlg_current_email_address);
              mailAddr.setText(addr);
        }

        /**
         * 解析用户界面 R.layout.system_menu_emailsets_dialog
         */
        @Override
        public AbstractUI praseUI(View view, int id_UI) {
                // The view and layout id are stored first because every lookup below goes through
                // widget.
                widget = view;
                widgetId = id_UI;
                
                View submitBtn = widget.findViewById(R.id.sys_dlg_submit_btn);
                View cancelBtn = widget.findViewById(R.id.sys_dlg_cancel_btn);
                
                // Final so the click listener can read the fields when a button is pressed.
                final EditText mailAddr=(EditText)widget.findViewById(R.id.sys_dlg_email_address_edittext);
                final EditText confirmMailAddr=(EditText)widget.findViewById(R.id.sys_dlg_confirm_email_address_edittext);
                /**
                 * 点击事件
                 */
                onClickListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (v.getId() == R.id.sys_dlg_submit_btn) {
                                        // Without an action listener, submit does nothing at all,
                                        // not even a toast.
                                        if (mListener != null) {		

                                        	/**
                                        	 * 获取邮箱地址
                                        	 */
                                        		String emailAddr=mailAddr.getText().toString();
                                          String confirmEmailAddr=confirmMailAddr.getText().toString();		
                                          /**
                                           * 判断一下输入的邮件地址是否一致且合法
                                           */       
                                          if(emailAddr.equals(confirmEmailAddr)){
                                                  if(emailAddr.length()>6&&Util.isValidEmailAddress(emailAddr)){
                                                 	 mListener.onChangeEMailSettsAction(emailAddr,isAnnouncementsEMail);
                                                  }else{
                                                  		UIManager.showTipToast_sys(null, LanguageUtil.getText(R.string.sys_mail_invalid_mail_address));
                                                  }
                                          }else{
                                        		UIManager.showTipToast_sys(null, LanguageUtil.getText(R.string.sys_tip_input_different));
                                          }
                                        }
        
                                }else{
                                		// Every view other than submit goes here; with only submit
                                		// and cancel wired, this is the cancel path.
                                		onBackUIListener.onBack();
                                        hide();
                                }	

                        }
                };
                submitBtn.setOnClickListener(onClickListener);
                cancelBtn.setOnClickListener(onClickListener);
                
                // The radio group is found as the parent of the "on" button, so that button has to
                // sit directly inside the group in the layout.
                RadioGroup mailRadioGroup = (RadioGroup) widget.findViewById(R.id.sys_dlg_mail_radio_on_btn).getParent();
                mailRadioGroup.setOnCheckedChangeListener(this);
                
                return this;
        }

        @Override
        void clear() {
        

        }
        

        /**
         * Only the "on" button sets the flag to true; any other checked id in the group means no
         * announcement mail.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.sys_dlg_mail_radio_on_btn){
                        isAnnouncementsEMail=true;
                }else{
                        isAnnouncementsEMail=false;
                }
        }

        /**
         * Sets all labels from localized text and reuses two of them, lower-cased, as the input
         * hints.
         */
        @Override
        void initOneLanguage() {
        	
        	TextView sys_dlg_cancel_btn = (TextView)widget.findViewById(R.id.sys_dlg_cancel_btn);
			sys_dlg_cancel_btn.setText(LanguageUtil.getText(R.string.common_cancel_label));	
			
			TextView sys_dlg_submit_btn = (TextView)widget.findViewById(R.id.sys_dlg_submit_btn);
			sys_dlg_submit_btn.setText(LanguageUtil.getText(R.string.common_submit_label));	
			
			TextView title = (TextView)widget.findViewById(R.id.sys_dlg_title);
			title.setText(LanguageUtil.getText(R.string.sys_menu_emailsets_dialog_title));	
			
			TextView sys_menu_current_email_label = (TextView)widget.findViewById(R.id.sys_menu_current_email_label);
			sys_menu_current_email_label.setText(LanguageUtil.getText(R.string.sys_menu_current_email_label));	
			
			TextView common_email_label = (TextView)widget.findViewById(R.id.common_email_label);
			common_email_label.setText(LanguageUtil.getText(R.string.common_email_label));	
			
			TextView common_confirm_email_label = (TextView)widget.findViewById(R.id.common_confirm_email_label);
			common_confirm_email_label.setText(LanguageUtil.getText(R.string.common_confirm_email_label));	
			
			TextView sys_menu_email_announcements_label = (TextView)widget.findViewById(R.id.sys_menu_email_announcements_label);
			sys_menu_email_announcements_label.setText(LanguageUtil.getText(R.string.sys_menu_email_announcements_label));	
			
			EditText mailAddr=(EditText)widget.findViewById(R.id.sys_dlg_email_address_edittext);
            final EditText confirmMailAddr=(EditText)widget.findViewById(R.id.sys_dlg_confirm_email_address_edittext);     					

            mailAddr.setHint(LanguageUtil.getText(R.string.common_email_label).toLowerCase());
            confirmMailAddr.setHint(LanguageUtil.getText(R.string.common_confirm_email_label).toLowerCase());

        }
}
