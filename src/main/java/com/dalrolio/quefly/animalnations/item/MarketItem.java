/*
 * Handles market trades for a market building. A static price table, filled from a flat server
 * list, feeds sellAssets and buyAssets. Each trade first lets CSNormalItemHelper check it and
 * update the profile. On success it notifies the item-state listener, sends a sell or buy action
 * carrying the item uid, asset index and amount, and records analytics. On refusal it builds a
 * popup explaining the shortfall. Until a price for the asset is loaded, both trades only show a
 * waiting toast and return false.
 */
package com.dalrolio.quefly.animalnations.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.AbstractUI;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.BuildItemCompleteAction;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyAssetsAction;
import com.dalrolio.quefly.animalnations.dorrano.action.SellAssetsAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import item.CSNormalItemHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.item.NormalItem;
import model.user.UserProfile;

import user.AssetType;
import user.CSUserProfileHelper;

public class MarketItem extends AbstractItemHelper {

    /**
     * 每次交易时的货物单位为100
     */
    public final static int ONE_TRADE_UNITS = 100;

    /**
     * 市场交易范围
     */
    private static int mMarketTransactionSize1 = ONE_TRADE_UNITS;
    /**
     * The three trade sizes are 100, 1000 and 10000 units; the shown code only reads them through
     * the static getters.
     */
    private static int mMarketTransactionSize2 = ONE_TRADE_UNITS * 10;
    private static int mMarketTransactionSize3 = ONE_TRADE_UNITS * 100;

    /**
     * Shared by every MarketItem instance: the key is an asset id and the value is a two-price
     * array. The buy shortfall math reads values[0] as the cost of one 100-unit lot.
     */
    private static Map<Short, int[]> priceMap = new HashMap<>();

    /**
     * 解析物品的价格
     * @param paramList
     */
    public static void priceParser(List paramList) {
        // Reads the list as consecutive triples (asset id, price, price). Integer division drops
        // an incomplete tail, so 7 entries give 2 triples and the last entry is ignored. An id
        // seen again replaces its earlier prices.
        for(int i = 0; i < paramList.size() / 3; i++) {
            short aid = ((Integer) paramList.get(i * 3)).shortValue();
            // Both price entries must be Integer objects, since the casts unbox them.
            int[] prices = {(int) paramList.get(i * 3 + 1), (int) paramList.get(i * 3 + 2)};
            priceMap.put(Short.valueOf(aid), prices);
        }
    }

    /**
     * 出售
     * @param assetIndex
     */
    public boolean sellAssets(short assetIndex, int nums) {
        boolean isSuccess = false;

        // The short is autoboxed to a Short, which matches the keys stored by priceParser.
        int[] values = priceMap.get(assetIndex);
        if (values == null) {
            UIManager.showTipToast(LanguageUtil.getText(R.string.tip_waiting));
        } else {
            // The helper decides whether the sale is allowed and applies it to the profile using
            // the whole price array; the request and analytics below run only when it returns
            // true.
            isSuccess = CSNormalItemHelper.sellAssets(assetIndex, nums, values, getUserProfile());
            if (isSuccess) {
                if (onItemStateEventListener != null) {
                    onItemStateEventListener.onMarketTrade(true, assetIndex, nums);
                }

                AsObject asObj = new AsObject();
                asObj.setProperty("itemId", getOwnerItem().getUid());
                // The listener checks for a level-up once the server responds; the reconnect
                // callback handles a failed send.
                SellAssetsAction buildCompleteAction = new SellAssetsAction(asObj, new AbstractEventListener() {
                    @Override
                    public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                        UserProfileHelper.getPlayer().checkLevelupEvent(paramDorraNoEvent);
                    }
                }, new OnFailReconnectCallback(BuildItemCompleteAction.class.getName(), true));
                // The asset and amount are added after construction but before execute, so the
                // request still carries them.
                asObj.setProperty("assetIndex", assetIndex);
                asObj.setProperty("nums", nums);
                buildCompleteAction.execute();

                // The first argument tags the trade kind: "1" for a sale here and "0" for a
                // purchase in buyAssets.
                Analytic.countOnTrade("1", String.valueOf(assetIndex));
                Analytic.countOnMarketSell(assetIndex);

            } else {
                // sell resource not enough tip
                Context ct = GameActivity.getInstance().getApplicationContext();
                // This popup is built only after the helper refuses the sale, and it is inflated
                // without a parent.
                View viewLayout = AbstractUI.layoutInflaterView(ct, R.layout.market_item_view_conditions_not_met_toast, null);

                // Title
                TextView titleTv = (TextView) viewLayout.findViewById(R.id.market_itemview_conditionnotmet_toast_title);
                titleTv.setText(LanguageUtil.getText(R.string.toast_market_item_cannot_sell_title));

                // Info
                LinearLayout infoLayout = (LinearLayout) viewLayout.findViewById(R.id.market_itemview_conditionnotmet_toast_info);

                TextView info_lack = new TextView(ct);
                info_lack.setTextAppearance(ct, R.style.font_normal_black);
                info_lack.setText(LanguageUtil.getText(R.string.toast_market_item_lack_of_info));
                infoLayout.addView(info_lack);

                TextView info_num = new TextView(ct);
                // The shortfall is the requested amount minus the amount held: selling 300 while
                // holding 120 shows 180.
                int lackNum = nums - (int) CSUserProfileHelper.getAttribute(getUserProfile(), assetIndex);
                info_num.setTextAppearance(ct, R.style.font_normal_red);
                info_num.setText(String.valueOf(lackNum));
                infoLayout.addView(info_num);

                ImageView info_assetIcon = new ImageView(ct);
                info_assetIcon.setImageResource(AssetType.getIconIdByConId(assetIndex));
                infoLayout.addView(info_assetIcon);

                // Popup
                UIManager.popupViewInWindow(viewLayout, null);
            }
        }
        return isSuccess;
    }

    /**
     * 购买
     * @param nums
     */
    public boolean buyAssets(short assetIndex, int nums) {
        int[] values = priceMap.get(Short.valueOf(assetIndex));
        boolean isSuccess = false;
        if (values == null) {
            UIManager.showTipToast(LanguageUtil.getText(R.string.tip_waiting));
            return isSuccess;
        }
        // The same helper contract as selling applies: it validates the purchase against the
        // prices and profile and applies it only when it returns true.
        isSuccess = CSNormalItemHelper.buyAssets(assetIndex, nums, values, getUserProfile());
        if (isSuccess) {
            if (onItemStateEventListener != null) {
                onItemStateEventListener.onMarketTrade(false, assetIndex, nums);
            }

            AsObject asObj = new AsObject();
            asObj.setProperty("itemId", getOwnerItem().getUid());
            BuyAssetsAction buildCompleteAction = new BuyAssetsAction(asObj, new AbstractEventListener() {
                @Override
                public void doPerformEvent(DorraNoEvent paramDorraNoEvent) {
                    UserProfileHelper.getPlayer().checkLevelupEvent(paramDorraNoEvent);
                }
            }, new OnFailReconnectCallback(BuildItemCompleteAction.class.getName(), true));
            asObj.setProperty("assetIndex", assetIndex);
            asObj.setProperty("nums", nums);
            buildCompleteAction.execute();

            Analytic.countOnTrade("0",String.valueOf(assetIndex));
            Analytic.countOnMarketPurchase(assetIndex);

        } else {
            // buy resource not enough tip
            Context ct = GameActivity.getInstance().getApplicationContext();
            View viewLayout = AbstractUI.layoutInflaterView(ct, R.layout.market_item_view_conditions_not_met_toast, null);

            // Title
            TextView titleTv = (TextView) viewLayout.findViewById(R.id.market_itemview_conditionnotmet_toast_title);
            titleTv.setText(LanguageUtil.getText(R.string.toast_market_item_cannot_buy_title));

            UserProfile up = getUserProfile();
            int capacity = CSUserProfileHelper.getAssetCapacity(up, assetIndex);
            // Separates two causes of refusal. If holding plus buying would exceed capacity, the
            // storage message is shown; otherwise a lack of gold is reported. For example,
            // capacity 1000, holding 950 and buying 100 gives 1050, so the storage popup appears.
            if (CSUserProfileHelper.getAttribute(up, assetIndex) + nums > capacity) {
                // Info
                LinearLayout infoLayout = (LinearLayout) viewLayout.findViewById(R.id.market_itemview_conditionnotmet_toast_info);

                TextView info_storage = new TextView(ct);
                info_storage.setTextAppearance(ct, R.style.font_normal_black);
                info_storage.setText(LanguageUtil.getText(R.string.toast_market_item_storage_info));
                infoLayout.addView(info_storage);

                ImageView info_assetIcon = new ImageView(ct);
                info_assetIcon.setImageResource(AssetType.getIconIdByConId(assetIndex));
                infoLayout.addView(info_assetIcon);

                TextView info_spaceNotEnough = new TextView(ct);
                info_spaceNotEnough.setTextAppearance(ct, R.style.font_normal_black);
                info_spaceNotEnough.setText(LanguageUtil.getText(R.string.toast_market_item_space_not_enough_info));
                infoLayout.addView(info_spaceNotEnough);

                // Popup
                UIManager.popupViewInWindow(viewLayout, null);

                return isSuccess;
            } else {
                // Info
                LinearLayout infoLayout = (LinearLayout) viewLayout.findViewById(R.id.market_itemview_conditionnotmet_toast_info);

                TextView info_lack = new TextView(ct);
                info_lack.setTextAppearance(ct, R.style.font_normal_black);
                info_lack.setText(LanguageUtil.getText(R.string.toast_market_item_lack_of_info));
                infoLayout.addView(info_lack);

                // The cost counts only full 100-unit lots. Buying 250 at a price of 30 is 2 lots,
                // so the cost is 60; with 45 gold the shortfall shown is 15.
                int value = values[0] * (nums / ONE_TRADE_UNITS);
                int lackValue = value - up.getGold();

                TextView info_num = new TextView(ct);
                info_num.setTextAppearance(ct, R.style.font_normal_red);
                info_num.setText(String.valueOf(lackValue));
                infoLayout.addView(info_num);

                ImageView info_assetIcon = new ImageView(ct);
                info_assetIcon.setImageResource(AssetType.getIconIdByConId(1));
                infoLayout.addView(info_assetIcon);
                // Popup
                UIManager.popupViewInWindow(viewLayout, null);
            }
        }

        return isSuccess;
    }

    public MarketItem(NormalItem ownerItem) {
        super(ownerItem);
    }

    /**
     * Returns null for any id that priceParser has not loaded yet.
     */
    public int[] getItemPrice(short itemId) {
        return priceMap.get(Short.valueOf(itemId));
    }

    /**
     * 市场交易范围
     * @return
     */
    public static int getmMarketTransactionSize1() {
        return mMarketTransactionSize1;
    }

    public static int getmMarketTransactionSize2() {
        return mMarketTransactionSize2;
    }

    public static int getmMarketTransactionSize3() {
        return mMarketTransactionSize3;
    }

    @Override
    public void tickByMySelf() {
        // Only state 0 is handled: once construction is complete, completeBuildAction runs. All
        // other states do nothing during the tick.
        if (canTick) {
            switch (getCurItemState()) {
                case 0:
                    //建造中
                    if (isCompleteBuilding()) {
                        completeBuildAction(true);
                    }
                    break;
            }
        }
    }

    @Override
    void tickByMyFriend() {

    }

    /**
     * The market has no production, so all three progress getters report zero.
     */
    @Override
    public float getCurWorkload() {
        return 0;
    }

    @Override
    public int getAllWorkload() {
        return 0;
    }

    @Override
    public float getSurplusTime() {
        return 0;
    }
}
