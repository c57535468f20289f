/*
 * Logs the player in through the game's own account service instead of an outside SDK, and uses
 * the Tapjoy offer wall as its ad. Start-up login reads the saved account. With a saved account it
 * logs straight in. Without one it fetches the accounts tied to the device uid, then either
 * creates a guest, logs in the only guest, or shows the login scene. Every path ends in doLogin,
 * which opens a fresh session, saves the credentials on success and hands the uid to the shared
 * game login object. Two shared failure listeners decide whether an error is retried, shown as a
 * toast or passed to onFailed.
 */
package com.dalrolio.login.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.ad.AdTapjoyImpl;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.scene.LoginScene;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.ui.IUICallbackListener;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UIRegisterDialog;
import com.dalrolio.quefly.animalnations.ui.UISelectAccountDialog;
import com.dalrolio.quefly.animalnations.ui.account.AccountItem;
import com.dalrolio.quefly.animalnations.user.AccountInfo;
import com.dalrolio.quefly.animalnations.user.AccountLocalUtil;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.service.UserService;
import com.dorrano.analytic.CloudAnalytic;
import com.dorrano.core.DorraNo;
import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

import java.util.List;

import model.item.itemspec.ChargeItemSpec;

/**
 *  3rd party Login Platform default implement 3带登录平台默认实现
 * */
public class DefaultLoginPlatformImpl extends AbstractLoginPlatform{

    /**
     * Set only in initAd, and onAdCallBack and onClickAd both dereference it, so initAd must run
     * before either of them.
     */
    private AdTapjoyImpl mAdTapjoy;

    @Override
    public void initLoginPlatform(GameLoginImpl gameLoginImpl) {
        super.initLoginPlatform(gameLoginImpl);
        // Marks this object with the default platform id, 0, after the base has stored the game
        // login object.
        setLoginPlatformId(IGameLogin.LOGIN_PLATFORM_DEFAULT);
    }

    /**
     * 默认平台的登录（本地没有保存账号时获取设备下的账号列表，否则通过本地保存的账号密码通过doLogin登陆）
     */
    @Override
    public void loginPlatform() {
        // Shows the loading scene at once, because both branches below wait for a server reply.
        GameFSM.getInstance().changeScene(new LoadingScene());
        // Index 0 holds the login name, 1 the password and 2 the guest flag as a string; a null
        // name means no account is saved, as on first install.
        String[] account = Util.readLocalUserAccount();
        String deviceId = CloudAnalytic.instance().getUid();
        //第一次安装打开游戏时账号为空
        DebugLog.d("loginPlatform deviceId=" + deviceId);
        if(account[0] == null){
            doGetUserList(deviceId);
        }else{
            // Any value other than exactly "true", null included, counts as a registered account.
            boolean isGuest = "true".equals(account[2]);
            // The auto-login flag is true here, unlike the four-argument doLogin used after the
            // player picks or creates an account.
            doLogin(account[0],account[1],isGuest, deviceId,true);
        }
    }

    /**
     * 登出的具体逻辑，具体平台可重写
     * */
    @Override
    public void logoutPlatform() {
        // Logout opens the in-game account picker, from which another account can be chosen.
        doGetUserListInGame();
    }

    @Override
    public boolean canModifyPassword() {
        return true;
    }

    @Override
    public int getLogoutLabelId_SysUI_Setts() {
        return R.string.sys_menu_sets_logout_label;
    }

    @Override
    public void exitPlatform(){
        //游戏退出
    }

    @Override
    public void onLoginedGame() {
        //充值查询
        ChargeImpl.queryChargeLogInLocal(null);
    }

    //过滤充值商品列表
    @Override
    public List<ChargeItemSpec> getFilterChargeList_Platform(List<ChargeItemSpec> data){
        // The default platform keeps every charge item and returns the same list object it was
        // given.
        return data;
    }

    //获取对应平台充值商品钻石数量
    @Override
    public int getChargeDiamondNums_Platform(ChargeItemSpec itemSpec){
        // Diamonds per item come straight from the item's magic bean count.
        return itemSpec.getChargeMagicBeanNums();
    }

    //默认账户的登录（非自动登录）
    public void doLogin(final String userName, final String password,  final boolean isGuest, final String deviceId) {
        // Same as the five-argument form with isAutoLogin false; used after the player picks,
        // creates or registers an account.
        doLogin(userName,password,isGuest,deviceId,false);
    }

    public void doLogin(final String userName, final String password, final boolean isGuest, final String deviceId, final boolean isAutoLogin){
        // Clears the owner user and generates a new session before the request, so the login
        // starts with no previous user attached.
        DorraNo.instance().setOwnerUser(null);
        DorraNo.instance().generateSeesion();
        UserService.doLogin(userName, password, deviceId, isAutoLogin,
                            new AbstractEventListener() {
                                @Override
                                public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                                    // On success the event yields the uid; credentials are written
                                    // only here, so a failed login does not save them.
                                    String uid = UserService.getLoginResult(paramDorraNoEvent);
                                    Util.saveUserAccount(userName, password, isGuest);
                                    // onFailedListener is passed on so the uid login can report
                                    // failures through the same listener.
                                    mGameLoginImpl.doLoginByUID(uid, isGuest, onFailedListener);
                                }
                            },
                            onFailedListener);
    }

    public void doGetUserList(final String deviceId) {
        // Fetches the server accounts known for this device uid; AccountLocalUtil turns them into
        // AccountItem entries before a path is chosen.
        UserService.doGetAccountList(deviceId,
                                     new AbstractEventListener() {
                                         @Override
                                         public void doPerformEvent(DorraNoEvent arg) {
                                             List<AccountInfo> infoList = UserService.getGetAccountListResult(arg);
                                             List<AccountItem> accountList = AccountLocalUtil.getLocalAccountList(infoList);
                                             handleUserAccountList(deviceId, accountList);
                                         }
                                     },
                                     onFailedListener);

    }

    private void handleUserAccountList(String deviceId, List<AccountItem> accountList) {
        // Three cases: no account creates a new guest; exactly one account that is a guest logs in
        // directly; anything else, e.g. one registered account or two guests, shows the login
        // scene to choose from.
        if (accountList.isEmpty()) {
            createNewGuestAndLogin(deviceId);
        } else if (accountList.size() == 1 && accountList.get(0).isGuest()) {
            //只有一个游客
            AccountInfo guest = accountList.get(0).getAccountInfo();
            doLogin(guest.getLoginName(), guest.getPassword(), true, deviceId);
        } else {
            //需要返回登陆
            GameFSM.getInstance().changeScene(new LoginScene(accountList));
        }
    }

    /**
     * 根据deviceid创建新游客并登录
     * */
    public void createNewGuestAndLogin(final String deviceId) {
        // Sets the tip text before the loading scene is shown.
        Util.setLoadingTipText(R.string.load_tip_create_guest);
        GameFSM.getInstance().changeScene(new LoadingScene());
        UserService.doCreateGuestAccount(new AbstractEventListener() {
                                             @Override
                                             public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                                                 String[] account = UserService.getCreateGuestAccountResult(paramDorraNoEvent);
                                                 // Index 0 is the new guest's login name and 1 its
                                                 // password; the login is marked as a guest and as
                                                 // not automatic.
                                                 doLogin(account[0], account[1], true, deviceId);
                                             }
                                         },
                                         onFailedListener);
    }

    public void doRegisterNewAccount(final UIRegisterDialog dlg, final String loginName, final String password,
                                     final String email, final boolean isSendMail, final String deviceId) {
        // Failures go to onRegisterFailedListener, which closes the waiting dialog and only shows
        // error 101 as a toast instead of failing the login.
        UserService.doCreateAccount(loginName, password,  email, isSendMail,
                                    new AbstractEventListener() {
                                        @Override
                                        public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                                            UIManager.closeWaitingDlg();
                                            GameFSM.getInstance().changeScene(new LoadingScene());
                                            // runOnUiThread posts the hide to the UI thread, where
                                            // Android views must be changed.
                                            GameActivity.getInstance().runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    dlg.hide();
                                                }
                                            });
                                            UserService.getCreateAccountResult(paramDorraNoEvent);
                                            String[] account = UserService.getCreateGuestAccountResult(paramDorraNoEvent);
                                            // Logs in the new account as non-guest and
                                            // non-automatic, which also saves its credentials on
                                            // success.
                                            doLogin(account[0], account[1], false, deviceId);
                                        }
                                    }, onRegisterFailedListener);
    }

    public void doRegisterThisGuest(String guestLoginName, final String newLoginName, final String password,

                                    final String email, boolean isSendMail, final String deviceId) {
        // This variant runs from the login flow, so it shows the loading scene and then logs in
        // with the converted account.
        GameFSM.getInstance().changeScene(new LoadingScene());
        // The guest's current name and the new name are each sent with the same password.
        UserService.doModifyAccount(guestLoginName, password, newLoginName, password, email, isSendMail,
                                new AbstractEventListener() {
                                    @Override
                                    public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                                        // result[0] is the login name and result[1] the password
                                        // that the server returns for the converted account.
                                        String[] result = UserService.getModifyAccountResult(paramDorraNoEvent);
                                        doLogin(result[0], result[1], false, deviceId);
                                    }
                                }, onFailedListener);
    }


    public void doRegisterThisGuestInGame(final UIRegisterDialog dlg, String guestLoginName, final String newLoginName,
                                          final String password, final String email, boolean isSendMail, final String deviceId) {
        // Converts the guest while the game runs: no new login follows, and the saved account and
        // the live profile are updated instead.
        UserService.doModifyAccount(guestLoginName, password, newLoginName, password, email, isSendMail,
                                    new AbstractEventListener() {
                                        @Override
                                        public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                                            GameActivity.getInstance().runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    dlg.hide();
                                                }
                                            });
                                            // Saves the returned credentials as a registered
                                            // account, then updates the in-memory profile so the
                                            // change shows without logging in again.
                                            String[] result = UserService.getModifyAccountResult(paramDorraNoEvent);
                                            Util.saveUserAccount(result[0], result[1], false);
                                            UserProfileHelper.getPlayer().getUserProfile().setLoginName(result[0]);
                                            // The nickname becomes the name the player typed,
                                            // while the login name comes from the server result.
                                            UserProfileHelper.getPlayer().getUserProfile().setNickName(newLoginName);
                                            UserProfileHelper.getPlayer().getUserProfile().setIsGuest(false);
                                            UserProfileHelper.getPlayer().getUserProfile().setEmail(email);
                                            // Closes the waiting dialog that
                                            // SimpleLoginEventListener opened before starting this
                                            // call.
                                            UIManager.closeWaitingDlg();
                                        }
                                    }, onRegisterFailedListener);
    }

    public void doGetUserListInGame() {
        // A waiting dialog covers the request, and both the success and the failure listener close
        // it.
        UIManager.showWaitingDlg_SysStyle();
        String deviceId = CloudAnalytic.instance().getUid();
        UserService.doGetAccountList(deviceId,
                                     new AbstractEventListener() {
                                         @Override
                                         public void doPerformEvent(DorraNoEvent arg) {
                                             UIManager.closeWaitingDlg();
                                             List<AccountInfo> infoList = UserService.getGetAccountListResult(arg);
                                             List<AccountItem> accountList = AccountLocalUtil.getLocalAccountList(infoList);
                                             // Choices in the dialog go to
                                             // SimpleLoginEventListener, which casts the current
                                             // platform back to this class.
                                             UISelectAccountDialog selectAccountDlg = new UISelectAccountDialog(
                                                     GameActivity.getInstance(), accountList, true);
                                             selectAccountDlg
                                                     .setSimpleLoginEventListener(new SimpleLoginEventListener());
                                             // Closing without a choice runs an empty callback, so
                                             // no scene change follows.
                                             selectAccountDlg.setOnCloseDlgListener(new IUICallbackListener.OnCloseDlgListener() {

                                                 @Override
                                                 public void OnClose() {
                                                 }
                                             });
                                             // Attached to the activity's decor view so it
                                             // overlays the whole game screen.
                                             selectAccountDlg.showInParent((ViewGroup) GameActivity.getInstance()
                                                                                                   .getWindow()
                                                                                                   .getDecorView());
                                         }
                                     }, new AbstractEventListener() {
                                @Override
                                public void doPerformEvent(DorraNoEvent failEvent) {
                                    // If the list cannot be fetched in game, the player is sent
                                    // back to the title scene and set offline with the event's
                                    // info.
                                    UIManager.closeWaitingDlg();
                                    String eventInfo = SystemUtil.getEventInfo(failEvent);
                                    GameFSM.getInstance().changeScene(new TitleScene());
                                    SystemUtil.offline(false, eventInfo);
                                }
                            });
    }

    /**
     * Shared failure path for doLogin, the device account list, guest creation, guest conversion
     * from the login screen and the uid login.
     */
    private IEventListener onFailedListener =
            new AbstractEventListener() {
                @Override
                public void doPerformEvent(DorraNoEvent evt) {
                    // Only a remoting task with a response can carry a server error code; anything
                    // else falls through to onFailed.
                    if (evt instanceof TaskEvent && evt.getTarget() instanceof Remoting) {
                        if (((Remoting) evt.getTarget()).response != null) {
                            AsObject resultData = (AsObject) ((Remoting) evt.getTarget()).response.getData();
                            Object errorCode = resultData.getProperty("ERROR_CODE");
                            // Error 502 deletes the saved account and restarts from the device
                            // account list without reporting failure. For example, an auto-login
                            // that gets 502 ends up in handleUserAccountList.
                            if (errorCode != null && (Integer) errorCode == 502) {
                                Util.deleteUserAccount();
                                doGetUserList(CloudAnalytic.instance().getUid());
                                return;
                            }
                        }
                    }
                    // Every other failure, a missing response included, goes to the game login's
                    // onFailed.
                    mGameLoginImpl.onFailed(evt);
                }
            };


    /**
     * Used by the two register calls; it always closes the waiting dialog first, because both
     * register flows open one.
     */
    private IEventListener onRegisterFailedListener =
        new AbstractEventListener() {
            @Override
            public void doPerformEvent(DorraNoEvent evt) {
                UIManager.closeWaitingDlg();
                // Events that are not remoting tasks only close the dialog.
                if (evt instanceof TaskEvent && evt.getTarget() instanceof Remoting) {
                    // With no response there is no error code to check, so the login is failed as
                    // a whole.
                    if (((Remoting) evt.getTarget()).response == null) {
                        mGameLoginImpl.onFailed(evt);
                    } else {
                        AsObject resultData = (AsObject) ((Remoting) evt.getTarget()).response.getData();
                        Object errorCode = resultData.getProperty("ERROR_CODE");
                        // Error 101 only shows the server's message as a toast, and the register
                        // dialog stays open because it is hidden only on success; other codes fail
                        // the login.
                        if (errorCode != null && (Integer) errorCode == 101) {
                            UIManager.showTipToast_sys(null, SystemUtil.getErrorCodeMsg((Integer) errorCode, resultData));
                        } else {
                            mGameLoginImpl.onFailed(evt);
                        }
                    }
                }
            }
        };

    @Override
    public void initAd(Context mContext) {
        // Builds the Tapjoy wrapper, which connects and registers for earned points at once.
        mAdTapjoy = new AdTapjoyImpl(mContext);
    }

    @Override
    public void onAdCallBack() {
        mAdTapjoy.onAdCallBack();
    }

    @Override
    public void onClickAd(int adId) {
        // Opens the Tapjoy offer wall whatever id is passed.
        mAdTapjoy.onClickAd();
    }

    @Override
    public void UICharge(View textview,View imageview){
        // The default platform hides the text view and shows the image view, the reverse of
        // LoginPlatform91.
        textview.setVisibility(View.GONE);
        imageview.setVisibility(View.VISIBLE);
    }
}
