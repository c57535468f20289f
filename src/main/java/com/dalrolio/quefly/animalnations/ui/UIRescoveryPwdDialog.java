/*
 * Shows a password recovery form that takes a user name and, on submit, forwards it to the
 * listener set through setOnLoginStateAction. Unlike the other dialogs here it extends AbstractUI
 * directly and does not call setMode. The cancel button only hides the dialog.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.login.platform.SimpleLoginEventListener;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UIRescoveryPwdDialog extends AbstractUI {

    private SimpleLoginEventListener mListener;

    public UIRescoveryPwdDialog(Context ctx) {
        View view = layoutInflaterView(ctx, R.layout.system_menu_recovery_pwd_dialog, null);
        praseUI(view, R.layout.system_menu_recovery_pwd_dialog);
    }

    /**
     * Must be set before submit is tapped; while it is null, submit is ignored.
     */
    public void setOnLoginStateAction(SimpleLoginEventListener listener) {
        mListener = listener;
    }

    @Override
    public AbstractUI praseUI(View view, int id_UI) {
        widget = view;
        widgetId = id_UI;
        View submitBtn = widget.findViewById(R.id.sys_dlg_submit_btn);
        View cancelBtn = widget.findViewById(R.id.sys_dlg_cancel_btn);

        final EditText userNameEd = (EditText) widget.findViewById(R.id.sys_dlg_user_name_edittext);
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.sys_dlg_submit_btn) {
                    if (mListener != null) {
                        String userName = userNameEd.getText().toString();
                        // Needs more than six characters. A six-character name such as "abcdef" is
                        // ignored with no tip, while "abcdefg" is forwarded.
                        if (userName.length() > 6) {
                            mListener.onRecoveryPwdAction(userName);
                        }
                    }
                } else {
                    hide();
                }
            }
        };

        submitBtn.setOnClickListener(onClickListener);
        cancelBtn.setOnClickListener(onClickListener);

        return this;
    }

    @Override
    void clear() {

    }

    @Override
    void initOneLanguage() {
        TextView sys_dlg_cancel_btn = (TextView) widget.findViewById(R.id.sys_dlg_cancel_btn);
        sys_dlg_cancel_btn.setText(LanguageUtil.getText(R.string.common_cancel_label));

        TextView sys_dlg_submit_btn = (TextView) widget.findViewById(R.id.sys_dlg_submit_btn);
        sys_dlg_submit_btn.setText(LanguageUtil.getText(R.string.common_submit_label));

        TextView title = (TextView) widget.findViewById(R.id.sys_dlg_title);
        title.setText(LanguageUtil.getText(R.string.sys_menu_recovery_pwd_dialog_title));

        TextView dialog_info = (TextView) widget.findViewById(R.id.sys_menu_recovery_pwd_dialog_info);
        dialog_info.setText(LanguageUtil.getText(R.string.sys_menu_recovery_pwd_dialog_info));

        EditText userNameEd = (EditText) widget.findViewById(R.id.sys_dlg_user_name_edittext);
        // The hint reuses the shared user-name label in lower case.
        userNameEd.setHint(LanguageUtil.getText(R.string.common_username_label).toLowerCase());
    }

}
