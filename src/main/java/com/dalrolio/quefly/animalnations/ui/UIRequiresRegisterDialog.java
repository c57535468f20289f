/*
 * Asks a guest player to register or log in, and opens the matching dialog in the same parent
 * view. Both child dialogs are built for the game scene, and closing either one asks the default
 * login platform to reload the in-game user list. The guest account given to the constructor goes
 * to the register dialog, so registering converts that guest rather than creating a new account.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.login.platform.DefaultLoginPlatformImpl;
import com.dalrolio.login.platform.SimpleLoginEventListener;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

public class UIRequiresRegisterDialog extends AbstractModelDialog {

    private AccountInfo mGuestAccount;

    public UIRequiresRegisterDialog(Context ctx, AccountInfo guestAccount) {
        mGuestAccount = guestAccount;
        View view = layoutInflaterView(ctx, R.layout.sys_requires_register_dialog, null);
        praseUI(view, R.layout.sys_requires_register_dialog);
        setMode(true);
    }



    @Override
    public AbstractUI praseUI(View view, int id_UI) {
        widget = view;
        widgetId = id_UI;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedId = v.getId();
                if (clickedId == R.id.sys_dlg_register_btn) {
                    // Passing true keeps the register dialog open after submission, and the guest
                    // account makes it call onRegisterThisGusetAction rather than
                    // onRegisterAction.
                    UIRegisterDialog regDlg = new UIRegisterDialog(widget.getContext(), true);
                    regDlg.setGuestRegister(mGuestAccount);

                    regDlg.setSimpleLoginEventListener(new SimpleLoginEventListener());
                    regDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
                        @Override
                        public void OnClose() {
                            // Assumes the platform is a DefaultLoginPlatformImpl; any other
                            // implementation makes this cast throw ClassCastException.
                            DefaultLoginPlatformImpl loginer = (DefaultLoginPlatformImpl) GameLoginImpl.getInstance().getLoginPlatform();
                            loginer.doGetUserListInGame();
                        }
                    });
                    // The child opens in the same parent container this prompt was shown in.
                    regDlg.showInParent(getParent());
                    hide();
                } else if (clickedId == R.id.sys_dlg_login_btn) {
                    // The login dialog gets the same close handling, so closing either child
                    // refreshes the in-game user list.
                    UILoginDialog loginDlg = new UILoginDialog(widget.getContext(), true, 0);
                    loginDlg.setSimpleLoginEventListener(new SimpleLoginEventListener());
                    loginDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
                        @Override
                        public void OnClose() {
                            DefaultLoginPlatformImpl loginer = (DefaultLoginPlatformImpl) GameLoginImpl.getInstance().getLoginPlatform();
                            loginer.doGetUserListInGame();
                        }
                    });
                    hide();
                    loginDlg.showInParent(getParent());
                } else if (clickedId == R.id.sys_dlg_close_btn) {
                    // Closing this prompt opens nothing else and triggers no refresh.
                    hide();
                }
            }
        };
        // All three buttons share one listener that dispatches on view id.
        View sys_dlg_login_btn = widget.findViewById(R.id.sys_dlg_login_btn);
        sys_dlg_login_btn.setOnClickListener(onClickListener);
        View registerBtn = widget.findViewById(R.id.sys_dlg_register_btn);
        registerBtn.setOnClickListener(onClickListener);

        View sys_dlg_close_btn = widget.findViewById(R.id.sys_dlg_close_btn);
        sys_dlg_close_btn.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    void clear() {

    }

    @Override
    void initOneLanguage() {
        TextView title = (TextView) widget.findViewById(R.id.sys_dlg_title);
        title.setText(LanguageUtil.getText(R.string.game_requires_register_dlg_title));

        TextView sys_dlg_login_btn = (TextView) widget.findViewById(R.id.sys_dlg_login_btn);
        sys_dlg_login_btn.setText(LanguageUtil.getText(R.string.common_login_label));

        TextView sys_dlg_register_btn = (TextView) widget.findViewById(R.id.sys_dlg_register_btn);
        sys_dlg_register_btn.setText(LanguageUtil.getText(R.string.common_register_label));

        TextView sys_requires_register_dlg_msg = (TextView) widget.findViewById(R.id.sys_requires_register_dlg_msg);
        sys_requires_register_dlg_msg.setText(LanguageUtil.getText(R.string.game_requires_register_dlg_msg));
    }


}
