/*
 * Wraps the Tapjoy SDK so the game can open the offer wall and turn earned points into diamonds.
 * The constructor connects with the app id and secret and registers this object as the
 * earned-points notifier. onClickAd shows the offers and onAdCallBack asks for the point balance.
 * When Tapjoy reports earned points, an AdAction sends the amount to the server. On success, the
 * same amount is spent back on Tapjoy, added to the player's profile, shown in a toast and counted
 * in analytics. Balance and spend responses are otherwise ignored.
 */
package com.dalrolio.ad;

import android.content.Context;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.AdAction;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyMagicbeansAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import user.CSUserProfileHelper;

public class AdTapjoyImpl implements TapjoyEarnedPointsNotifier, TapjoyNotifier,TapjoySpendPointsNotifier {

    //手动调用点击返利的标志
    private static boolean isManualCallAdOnback = false;
    private static final String TAG = "Tapjoy";

    private static final String APP_ID = "YOUR_TAPJOY_APP_ID";
    private static final String APP_SECRET = "YOUR_TAPJOY_APP_SECRET";

    public AdTapjoyImpl(Context mContext) {
        // Connects first so that getTapjoyConnectInstance below has an instance to register this
        // notifier on.
        TapjoyConnect.requestTapjoyConnect(mContext, APP_ID, APP_SECRET);
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
    }

    public void onClickAd() {
        TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {

    }

    @Override
    public void getUpdatePointsFailed(String error) {
    }

    private void spendTapPoints(final int amount) {
        // Passes this as the spend notifier, so the reply arrives in getSpendPointsResponse or
        // getSpendPointsResponseFailed, and both leave it unused.
        TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, this);
    }



    @Override
    public void earnedTapPoints(final int amount) {
        DebugLog.d(TAG, "earnedTapPoints=" + amount);
        AsObject asReturnObj = new AsObject();
        // The server request carries the earned amount under adRewardDiamonds; e.g. 25 earned
        // points ask the server for 25 diamonds.
        asReturnObj.setProperty("adRewardDiamonds", amount);
        AdAction action = new AdAction(asReturnObj,
                                       new AbstractEventListener() {

                                            @Override
                                            public void doPerformEvent(DorraNoEvent arg0) {
                                                // Runs only after the server accepts the reward: the
                                                // amount is spent from the Tapjoy balance, attribute
                                                // 0 of the local profile is raised by the same
                                                // amount, and a toast shows it, so 25 points show as
                                                // 25 diamonds.
                                                spendTapPoints(amount);
                                                CSUserProfileHelper.increaseAttribute(UserProfileHelper.getPlayer().getUserProfile(), (short)0, amount);
                                                UIManager.showTipToast(null, LanguageUtil.getText(R.string.get_free_diamond_from_tapjoy) + amount, R.drawable.icon_magicbean);
                                                Analytic.countOnTapjoyTimes();
                                                Analytic.countOnTapjoyNums(amount);
                                            }

        },new OnFailReconnectCallback(BuyMagicbeansAction.class.getName(), true));
        action.execute();

    }


    /**
     * 查询当前积分，结果通过回调返回
     */
    public void onAdCallBack() {
        // Passes this as the TapjoyNotifier, so the balance comes back in getUpdatePoints, which
        // does nothing with it.
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
    }

    @Override
    public void getSpendPointsResponse(String currencyName, int pointTotal) {

    }

    @Override
    public void getSpendPointsResponseFailed(String error) {

    }



    public static boolean isManualCallAdOnback() {
        return isManualCallAdOnback;
    }

    public static void setManualCallAdOnback(boolean isManualCallAdOnback) {
        AdTapjoyImpl.isManualCallAdOnback = isManualCallAdOnback;
    }
}
