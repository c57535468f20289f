/*
 * Logs in through the NdCommplatform SDK, then into the game through ThirdPartyPlatform's
 * loginByThirdPartyPlatform under the 91Pay platform id. If the SDK already holds a login, its
 * nickname and uin are used at once. Otherwise the SDK login is opened on the UI thread, and the
 * same step runs on success. Logout shows the exit-game dialog, and exit logs out of the SDK
 * unless auto-login is set. initAd and onAdCallBack are empty, while a click on an ad requests
 * charge info. The charge UI shows the text view instead of the image view.
 */
package com.dalrolio.login.platform;

import android.content.Context;
import android.view.View;

import com.dalrolio.platform91.Platform91;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.nd.commplatform.NdCommplatform;
import com.dorrano.event.DorraNoEvent;

import java.util.List;

import model.item.itemspec.ChargeItemSpec;

/**
 * 91平台登录
 * */
public class LoginPlatform91 extends ThirdPartyPlatform {

    @Override
    public void initLoginPlatform(GameLoginImpl gameLoginImpl) {
        super.initLoginPlatform(gameLoginImpl);
        // Sets id 1, the 91 constant in IGameLogin, after the base has stored the game login
        // object.
        setLoginPlatformId(IGameLogin.LOGIN_PLATFORM_91) ;
    }

    @Override
    public void loginPlatform() {
        // Platform info is set up before the SDK is asked whether it is logged in.
        Platform91.initPlatformInfo(true);
        //检测SDK是否已有登录状态
        if (NdCommplatform.getInstance().isLogined()) {
            String pltNickName = NdCommplatform.getInstance().getLoginNickName();
            String pltUserId = NdCommplatform.getInstance().getLoginUin();
            loginToGame(pltNickName, pltUserId);
        } else {    //用户未登录,调用登录接口
            // Posted to the UI thread because the SDK login is shown from there.
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                public void run() {
                    Platform91.login91Platform(false, new Platform91.OnLoginSuccessListener() {
                        @Override
                        public void onLoginSuccess() {
                            String pltNickName = NdCommplatform.getInstance().getLoginNickName();
                            String pltUserId = NdCommplatform.getInstance().getLoginUin();
                            // Reads the nickname and uin only after the SDK reports success, as
                            // the already-logged-in branch does.
                            loginToGame(pltNickName, pltUserId);
                        }
                    });
                }
            });
        }
    }

    //通过91平台登陆游戏
    private void loginToGame(String pltNickName, String pltUid) {
        // Failures go straight to the game login's onFailed; the success path is left to
        // loginByThirdPartyPlatform.
        loginByThirdPartyPlatform(PlatformConst.PLATFORM_91_ID, pltNickName, pltUid,
                                new AbstractEventListener() {
                                    @Override
                                    public void doPerformEvent(DorraNoEvent evt) {
                                        mGameLoginImpl.onFailed(evt);
                                    }
                                });
    }

    /**
     * 91平台登出游戏接口，弹出退出游戏对话框
     * */
    public void logoutPlatform() {
        // This platform offers no account switching; logout only offers to exit the game.
        UIManager.showExitGameDlg();
    }

    @Override
    public void exitPlatform(){
        // Logs out of the SDK on exit only when it is logged in and auto-login is off, so an
        // auto-login account stays signed in.
        if (NdCommplatform.getInstance().isLogined() && !NdCommplatform.getInstance().isAutoLogin(GameActivity.getInstance())) {
            NdCommplatform.getInstance().ndLogout(1, GameActivity.getInstance());
        }
    }

    @Override
    public boolean canModifyPassword() {
        // Returns false, so no password change is offered on this platform.
        return false;
    }

    @Override
    public int getLogoutLabelId_SysUI_Setts() {
        return R.string.sys_menu_sets_logout_exit_game_label;
    }

    @Override
    public void onLoginedGame() {
        //查询本地充值记录
        ChargeImpl.queryChargeLogInLocal(null);
    }

    //此平台不需要过滤充值列表
    @Override
    public List<ChargeItemSpec> getFilterChargeList_Platform(List<ChargeItemSpec> data){
        return data;
    }

    //返回数字代表充值对应商品钻石数量
    @Override
    public int getChargeDiamondNums_Platform(ChargeItemSpec itemSpec){
        return itemSpec.getChargeMagicBeanNums();
    }

    @Override
    public void initAd(Context mContext) {
    }

    @Override
    public void onAdCallBack() {
    }

    @Override
    public void onClickAd(int adId) {
        //91平台点击广告时请求充值信息
        ChargeImpl.getInstance().requestChargeInfo();
    }

    @Override
    public void UICharge(View textview,View imageview){
        // Shows the text view and hides the image view, the opposite of the default platform.
        textview.setVisibility(View.VISIBLE);
        imageview.setVisibility(View.GONE);
    }

}
