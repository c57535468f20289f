/*
 * Lists saved accounts and lets the player switch to one, log in to another, or register the guest
 * or a new account. setListData finds the first guest item, which decides whether the right button
 * creates a new account or registers that guest, and keeps that guest's AccountInfo for the
 * register dialog. Each action hides this dialog and opens a login or register dialog in the same
 * parent. Closing that child shows this dialog again. isInGameScene decides whether the close
 * button works and whether tapping the account already in use is ignored.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.login.platform.SimpleLoginEventListener;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.account.AccountItem;
import com.dalrolio.quefly.animalnations.ui.account.EmptyAccountItem;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.user.AccountListAdpater;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.List;

public class UISelectAccountDialog extends AbstractModelDialog {

    private IUICallbackListener.OnCloseDlgListener onCloseDlgListener;
    private TextView mLeftBtn;
    private TextView mRightBtn;

    private AccountInfo mGuestAccount;
    /**
     * True when the first guest item in the list is an EmptyAccountItem, meaning there is no
     * existing guest to register.
     */
    private boolean hasEmptyGuestAccount;
    private boolean isInGameScene;

    private SimpleLoginEventListener mListener;

    public UISelectAccountDialog(Context ctx, List<AccountItem> userList, boolean isInGameScene) {

        // Must be set before praseUI, which reads it to decide whether to wire the close button.
        this.isInGameScene = isInGameScene;
        View view = layoutInflaterView(ctx, R.layout.sys_select_account_dialog, null);
        praseUI(view, R.layout.sys_select_account_dialog);
        setMode(true);
        // Called after praseUI because it writes the right button's label, which praseUI looks up.
        setListData(userList);
    }

    public void setOnCloseDlgListener(IUICallbackListener.OnCloseDlgListener onCloseDlgListener) {
        this.onCloseDlgListener = onCloseDlgListener;
    }


    public void setSimpleLoginEventListener(SimpleLoginEventListener listener) {
        mListener = listener;
    }


    @Override
    public AbstractUI praseUI(View view, int id_UI) {
        widget = view;
        widgetId = id_UI;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.sys_dlg_close_btn) {
                    // The close branch only acts in the game scene, matching the wiring below that
                    // attaches the listener only then.
                    if (isInGameScene) {
                        if (onCloseDlgListener != null) {
                            onCloseDlgListener.OnClose();
                        }
                        hide();
                    }
                } else if (v.getId() == R.id.dlg_left_btn) {
                    loginToOtherAccount();
                } else if (v.getId() == R.id.dlg_right_btn) {
                    // The right button's meaning is fixed by the most recent setListData call.
                    if (hasEmptyGuestAccount) {
                        createNewAccount();
                    } else {
                        registerThisGuset();
                    }
                }
            }
        };
        if (isInGameScene) {
            View sys_dlg_close_btn = widget.findViewById(R.id.sys_dlg_close_btn);
            sys_dlg_close_btn.setOnClickListener(onClickListener);
        }
        final ListView sys_menu_list_view = (ListView) widget.findViewById(R.id.sys_menu_list_view);

        mLeftBtn = (TextView) widget.findViewById(R.id.dlg_left_btn);
        mRightBtn = (TextView) widget.findViewById(R.id.dlg_right_btn);

        mLeftBtn.setOnClickListener(onClickListener);
        mRightBtn.setOnClickListener(onClickListener);

        sys_menu_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final AccountItem value = (AccountItem) parent.getItemAtPosition(position);
                // In game, selecting the account already in use does nothing
                if (value.isGuest()) {
                    if (!isInGameScene) {
                        value.onClick();
                    } else {
                        if (!value.isSelf()) {
                            value.onClick();
                        }
                    }
                } else {
                    if (!isInGameScene) {
                        loginToThisAccount(value);
                    } else {
                        if (!value.isSelf()) {
                            loginToThisAccount(value);
                        }
                    }
                }
                // Hidden on every item tap, even when the tap is ignored because the item is the
                // current account.
                hide();
            }
        });
        return this;
    }


    /**
     * Prefills the login dialog with the chosen account's login name.
     */
    private void loginToThisAccount(AccountItem account) {
        UILoginDialog loginDlg = new UILoginDialog(widget.getContext(), isInGameScene, 1);
        loginDlg.setUserName(account.getAccountInfo().getLoginName());
        loginDlg.setSimpleLoginEventListener(mListener);
        // Closing the login dialog shows this dialog again in parentView, the container it was in.
        loginDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
            @Override
            public void OnClose() {
                showInParent(parentView);
            }
        });

        hide();
        loginDlg.showInParent(getParent());
    }

    /**
     * Like loginToThisAccount, but with no name filled in.
     */
    private void loginToOtherAccount() {
        UILoginDialog loginDlg = new UILoginDialog(widget.getContext(), isInGameScene, 0);
        loginDlg.setSimpleLoginEventListener(mListener);
        loginDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
            @Override
            public void OnClose() {
                showInParent(parentView);
            }
        });
        hide();
        loginDlg.showInParent(getParent());
    }


    private void registerThisGuset() {
        // This guest is not the player who is playing: it is registered, then logged in to.
        UIRegisterDialog regDlg = new UIRegisterDialog(widget.getContext(), false);
        // With a guest set, the register dialog calls onRegisterThisGusetAction. Because it was
        // built with false, it hides itself after submit.
        regDlg.setSimpleLoginEventListener(mListener);
        regDlg.setGuestRegister(mGuestAccount);
        regDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
            @Override
            public void OnClose() {
                showInParent(parentView);
            }
        });
        // This dialog hides once input is accepted; if the register dialog is closed instead,
        // OnClose shows this one again.
        regDlg.setIEventRegisterListener(new UIRegisterDialog.IEventRegisterListener() {
            @Override
            public void onRegisting() {
                hide();
            }
        });
        regDlg.showInParent(getParent());
    }

    private void createNewAccount() {
        // No guest is set, so submission calls onRegisterAction to create a fresh account.
        UIRegisterDialog regDlg = new UIRegisterDialog(widget.getContext(), isInGameScene);
        regDlg.setSimpleLoginEventListener(mListener);
        regDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {
            @Override
            public void OnClose() {
                showInParent(parentView);
            }
        });
        regDlg.setIEventRegisterListener(new UIRegisterDialog.IEventRegisterListener() {
            @Override
            public void onRegisting() {
                hide();
            }
        });
        regDlg.showInParent(getParent());
    }


    public void setListData(List<AccountItem> accountList) {
        ListView sys_menu_list_view = (ListView) widget.findViewById(R.id.sys_menu_list_view);
        // The list is detached while the guest flags are recomputed, and it gets a new adapter at
        // the end.
        sys_menu_list_view.setAdapter(null);

        hasEmptyGuestAccount = false;

        // Only the first guest item counts. Example: [registered A, guest G, empty guest E] sets
        // mGuestAccount to G's info and hasEmptyGuestAccount to false. With no guest item at all
        // the flag stays false and mGuestAccount keeps its previous value.
        for (AccountItem account : accountList) {
            if (!account.isGuest()) {
                continue;
            }
            if (account instanceof EmptyAccountItem) {
                hasEmptyGuestAccount = true;
                mGuestAccount = null;
            } else {
                mGuestAccount = account.getAccountInfo();
            }
            break;
        }
        if (hasEmptyGuestAccount) {
            mRightBtn.setText(LanguageUtil.getText(R.string.gsad_create_new_account_label));
        } else {
            mRightBtn.setText(LanguageUtil.getText(R.string.gsad_register_this_guest_label));
        }
        sys_menu_list_view.setAdapter(new AccountListAdpater(accountList));
    }

    @Override
    void clear() {
    }

    @Override
    public void showInParent(final ViewGroup parentView) {
        final ViewGroup temParent = parentView;
        // Posted to the UI thread so this can be called from any thread; the dialog appears later,
        // not before this method returns.
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UISelectAccountDialog.super.showInParent(temParent);
            }
        });

    }

    @Override
    void initOneLanguage() {
        // The right button label is set in setListData instead, since it depends on the list.
        TextView title = (TextView) widget.findViewById(R.id.sys_dlg_title);
        title.setText(LanguageUtil.getText(R.string.game_select_account_dlg_title));
        mLeftBtn.setText(LanguageUtil.getText(R.string.gsad_login_to_other_account_label));
    }


}
