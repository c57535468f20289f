/*
 * Turns choices made in the account dialogs into calls on the current login platform. It casts
 * that platform to DefaultLoginPlatformImpl, so it only works while that platform is active. Each
 * action reads the device uid and passes it on.
 */
package com.dalrolio.login.platform;

import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIRegisterDialog;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dorrano.analytic.CloudAnalytic;

public class SimpleLoginEventListener {
    public void onLoginAction(String loginName, String password) {
        // The loading scene is shown before the login request, which runs as a non-guest,
        // non-automatic login.
        GameFSM.getInstance().changeScene(new LoadingScene());
        String deviceId = CloudAnalytic.instance().getUid();
        ((DefaultLoginPlatformImpl)GameLoginImpl.getInstance().getLoginPlatform()).doLogin(loginName, password, false, deviceId);
    }

    public void onRecoveryPwdAction(String loginName) {
    }

    public void onRegisterThisGusetAction(final UIRegisterDialog dlg,AccountInfo guest, String newLoginName, String password,
                                          String email, boolean isSendMail, boolean isInGameScene) {
        String deviceId = CloudAnalytic.instance().getUid();
        DefaultLoginPlatformImpl loginer = (DefaultLoginPlatformImpl)GameLoginImpl.getInstance().getLoginPlatform();
        // In game, a waiting dialog is shown and the profile is updated in place; from the login
        // screen, the guest is converted and then logged in.
        if (isInGameScene) {
            UIManager.showWaitingDlg_SysStyle();
            loginer.doRegisterThisGuestInGame(dlg,guest.getLoginName(), newLoginName, password, email, isSendMail, deviceId);
        } else {
            loginer.doRegisterThisGuest(guest.getLoginName(), newLoginName, password, email, isSendMail, deviceId);
        }


    }

    public void onRegisterAction(final UIRegisterDialog dlg,String loginName, String password, String email, boolean isSendMail) {
        // The waiting dialog shown here is closed by the success or failure listener in
        // doRegisterNewAccount.
        UIManager.showWaitingDlg_SysStyle();
        String deviceId = CloudAnalytic.instance().getUid();
        DefaultLoginPlatformImpl loginer = (DefaultLoginPlatformImpl)GameLoginImpl.getInstance().getLoginPlatform();
        loginer.doRegisterNewAccount(dlg,loginName, password, email, isSendMail, deviceId);
    }
}
