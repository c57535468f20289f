/*
 * Shows a registration form, checks the user name, password and e-mail fields on submit, and hands
 * the values to a SimpleLoginEventListener. The constructor inflates the layout and wires the
 * buttons through praseUI. The setters supply the login listener, an optional guest account and
 * two callbacks before the user taps submit. When a guest account is set, submitting registers
 * that guest instead of a new account, and isInGameScene decides whether the dialog then hides
 * itself.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.login.platform.SimpleLoginEventListener;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

/**
 * Listens to the mail radio group itself, so the player's choice flows into isAnnouncementsEMail.
 */
public class UIRegisterDialog extends AbstractModelDialog implements RadioGroup.OnCheckedChangeListener {

    /**
     * Notified once a submission passes validation and has been handed to the login listener; it
     * does not report whether registration succeeded.
     */
    public interface IEventRegisterListener {
        void onRegisting();
    }

    private IEventRegisterListener mRegisterListener;
    /**
     * Sent with each submission; it starts true and follows the radio group only after the user
     * changes the selection.
     */
    private boolean isAnnouncementsEMail = true;
    private boolean isInGameScene;
    private SimpleLoginEventListener mListener;
    /**
     * Null means a fresh account is registered; otherwise this guest account is the one
     * registered.
     */
    private AccountInfo mGuestAccount;
    private IUICallbackListener.OnCloseDlgListener onCloseDlgListener;


    public UIRegisterDialog(Context ctx, boolean isInGameScene) {
        View view = layoutInflaterView(ctx, R.layout.sys_register_dialog, null);
        praseUI(view, R.layout.sys_register_dialog);
        setMode(true);
        // Set after praseUI, which works because the click listener reads the field only when
        // submit is tapped.
        this.isInGameScene = isInGameScene;
    }

    public void setIEventRegisterListener(IEventRegisterListener listener) {
        mRegisterListener = listener;
    }

    public void setOnCloseDlgListener(IUICallbackListener.OnCloseDlgListener onCloseListener) {
        onCloseDlgListener = onCloseListener;
    }

    public void setSimpleLoginEventListener(SimpleLoginEventListener listener) {
        mListener = listener;
    }

    public void setGuestRegister(AccountInfo guest) {
        mGuestAccount = guest;
    }


    @Override
    public AbstractUI praseUI(View view, int id_UI) {
        widget = view;
        widgetId = id_UI;
        View submitBtn = widget.findViewById(R.id.sys_dlg_submit_btn);
        View closeBtn = widget.findViewById(R.id.sys_dlg_close_btn);

        final EditText userNameEd = (EditText) widget.findViewById(R.id.sys_dlg_user_name_edittext);
        final EditText pwdEd = (EditText) widget.findViewById(R.id.sys_dlg_pwd_edittext);
        final EditText confirmPwdEd = (EditText) widget.findViewById(R.id.sys_dlg_confirm_pwd_edittext);
        final EditText mailAddrEd = (EditText) widget.findViewById(R.id.sys_dlg_email_address_edittext);
        final EditText confirmMailAddrEd = (EditText) widget.findViewById(R.id.sys_dlg_confirm_email_address_edittext);

        // One listener serves both buttons: any view other than submit is treated as close.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.sys_dlg_submit_btn) {
                    // Without a login listener a submit tap does nothing, not even validation.
                    if (mListener != null) {
                        String userName = userNameEd.getText().toString();
                        // Example: a five-character name such as "abcde" stops here with the
                        // short-input tip and focus on the name field; six characters pass.
                        if (userName.length() < 6) {
                            userNameEd.requestFocus();
                            UIManager.showTipToast(R.string.sys_tip_input_short);
                        } else {
                            String password = pwdEd.getText().toString();
                            String confirmPwd = confirmPwdEd.getText().toString();
                            // Both password fields need at least six characters. A mismatch is
                            // reported only after both are long enough, and focus is not moved for
                            // it.
                            if (password.length() < 6 || confirmPwd.length() < 6) {
                                pwdEd.requestFocus();
                                UIManager.showTipToast(R.string.sys_tip_input_short);
                            } else if (!password.equals(confirmPwd)) {
                                UIManager.showTipToast(R.string.sys_tip_input_different);
                            } else {
                                String emailAddr = mailAddrEd.getText().toString();
                                String confirmEmail = confirmMailAddrEd.getText().toString();
                                if (emailAddr.length() > 6 && !emailAddr.equals(confirmEmail)) {
                                    UIManager.showTipToast(R.string.sys_tip_input_different);
                                } else {
                                    if (mGuestAccount == null) {
                                        mListener.onRegisterAction(UIRegisterDialog.this, userName, password, emailAddr, isAnnouncementsEMail);
                                    } else {
                                        mListener.onRegisterThisGusetAction(UIRegisterDialog.this, mGuestAccount, userName, password, emailAddr, isAnnouncementsEMail, isInGameScene);
                                        // In the game scene the dialog stays open after a guest
                                        // registration; elsewhere it hides right after the action
                                        // is handed off. A new-account registration does not hide
                                        // the dialog here.
                                        if (!isInGameScene) {
                                            hide();
                                        }
                                    }

                                    // Fires after either register path, so a caller can hide its
                                    // own dialog as soon as input is accepted.
                                    if (mRegisterListener != null) {
                                        mRegisterListener.onRegisting();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Hidden before OnClose runs, so a callback that reopens another dialog does
                    // so after this one is gone.
                    hide();
                    if (onCloseDlgListener != null) {
                        onCloseDlgListener.OnClose();
                    }
                }
            }
        };

        submitBtn.setOnClickListener(onClickListener);
        closeBtn.setOnClickListener(onClickListener);
        // The radio group is reached as the parent of the "on" button, so the layout must place
        // that button directly inside the RadioGroup or the cast fails.
        RadioGroup mailRadioGroup = (RadioGroup) widget.findViewById(R.id.sys_dlg_mail_radio_on_btn).getParent();
        mailRadioGroup.setOnCheckedChangeListener(this);
        return this;
    }

    @Override
    void clear() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the "on" button, including -1 when the selection is cleared,
        // turns announcements off.
        if (checkedId == R.id.sys_dlg_mail_radio_on_btn) {
            isAnnouncementsEMail = true;
        } else {
            isAnnouncementsEMail = false;
        }
    }

    @Override
    void initOneLanguage() {
        // Texts come from LanguageUtil rather than the layout, so they follow the current
        // language.
        TextView sys_dlg_submit_btn = (TextView) widget.findViewById(R.id.sys_dlg_submit_btn);
        sys_dlg_submit_btn.setText(LanguageUtil.getText(R.string.common_submit_label));

        TextView title = (TextView) widget.findViewById(R.id.sys_dlg_title);
        title.setText(LanguageUtil.getText(R.string.sys_menu_register_dialog_title));

        TextView common_username_label = (TextView) widget.findViewById(R.id.common_username_label);
        String userNameLabel = LanguageUtil.getText(R.string.common_username_label);
        common_username_label.setText(userNameLabel);

        EditText userNameEd = (EditText) widget.findViewById(R.id.sys_dlg_user_name_edittext);
        // Each edit field's hint is its label text in lower case.
        userNameEd.setHint(userNameLabel.toLowerCase());

        TextView common_pwd_label = (TextView) widget.findViewById(R.id.common_pwd_label);
        String pwdLable = LanguageUtil.getText(R.string.common_pwd_label);
        common_pwd_label.setText(pwdLable);

        EditText pwdEd = (EditText) widget.findViewById(R.id.sys_dlg_pwd_edittext);
        pwdEd.setHint(pwdLable.toLowerCase());

        TextView common_confirm_pwd_label = (TextView) widget.findViewById(R.id.common_confirm_pwd_label);
        String confirmPwdLabel = LanguageUtil.getText(R.string.common_confirm_pwd_label);
        EditText confirmPwdEd = (EditText) widget.findViewById(R.id.sys_dlg_confirm_pwd_edittext);
        common_confirm_pwd_label.setText(confirmPwdLabel);
        confirmPwdEd.setHint(confirmPwdLabel.toLowerCase());


        TextView reg_require_info_label = (TextView) widget.findViewById(R.id.sys_menu_reg_require_info_label);
        reg_require_info_label.setText(LanguageUtil.getText(R.string.sys_menu_reg_require_info_label));

        TextView common_email_label = (TextView) widget.findViewById(R.id.common_email_label);
        String emalLabel = LanguageUtil.getText(R.string.common_email_label);
        common_email_label.setText(emalLabel);

        EditText mailAddrEd = (EditText) widget.findViewById(R.id.sys_dlg_email_address_edittext);
        mailAddrEd.setHint(emalLabel.toLowerCase());

        TextView common_confirm_email_label = (TextView) widget.findViewById(R.id.common_confirm_email_label);
        String confrimEmailLabel = LanguageUtil.getText(R.string.common_confirm_email_label);
        common_confirm_email_label.setText(confrimEmailLabel);

        EditText confirmMailAddrEd = (EditText) widget.findViewById(R.id.sys_dlg_confirm_email_address_edittext);
        confirmMailAddrEd.setHint(confrimEmailLabel.toLowerCase());

        TextView announcements_label = (TextView) widget.findViewById(R.id.sys_menu_email_me_announcements_label);
        announcements_label.setText(LanguageUtil.getText(R.string.sys_menu_email_me_announcements_label));

    }

}
