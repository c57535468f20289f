/*
 * Binds one shop entry's layout to a NormalItemSpec. buildItemView sets the name and icon, then
 * picks one of three condition panels: the locked description, the already-owned label, or a row
 * of required resources with their counts. The lock and owned checks query the player profile and
 * store the result in isLocked and isAlreadyOwned. onContentChanged later reads these to rebuild
 * the panel once the state clears, or otherwise to recolour each requirement count. Clicks on the
 * entry or its icon go through canSelect, which either lets ItemStore try the selection or pops a
 * dialog explaining what is missing or locked. The info button opens a shared item-info widget and
 * disables the shop tabs until a touch closes it.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dorrano.items.spec.ItemSpecManager;

import item.CSNormalItemHelper;

import java.util.ArrayList;

import model.item.BagItem;
import model.item.itemspec.NormalItemSpec;

import user.AssetType;

public class ShopItemView implements IUIChangeListener, ItemView {
    
    /**
     * Tag placed on the info button so the shared click listener can tell it apart from clicks on
     * the entry or its icon; any other tag, or none, means a selection attempt.
     */
    private static final int SHOW_INFOS_ID = 100010010;
    private LinearLayout mView;
    protected ImageView iconItem;
    protected TextView nameItem;
    LinearLayout conditionView;
    static LinearLayout.LayoutParams lpww = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Set by isAlreadyLockedItem and isAlreadyOwnedItem; onContentChanged reads them to decide
     * whether the condition panel must be rebuilt or only recoloured.
     */
    private boolean isLocked, isAlreadyOwned;
    private boolean isEnable = true;
    /**
     * Id of the shop list this entry sits in; compared with shop_list_town and shop_list_land to
     * pick the icon source and the condition row layout.
     */
    private int mId;
    NormalItemSpec mItemSpec;
    /**
     * Drawable behind the list icon, created by setIconDrawable, so the lock, gray and flag
     * setters on it must only run after that call.
     */
    CSpriteDrawable iconDrawble;
    /**
     * Static, so one open info popup is tracked across every entry; set when the popup opens and
     * cleared when ifShowPopMenuItemInfoThenToHide closes it.
     */
    private static boolean isShowPopDlg;

    /**
     * The layout passed in must contain the icon, name and condition views and must be a
     * UIChangedLayout, since it is cast to one to register this object for UI change callbacks.
     * The root and the icon share one click listener.
     */
    public ShopItemView(LinearLayout view, int shopViewId) {
        this.mView = view;
        this.mId = shopViewId;
        iconItem = (ImageView) view.findViewById(R.id.tabshop_itemview_icon);
        nameItem = (TextView) view.findViewById(R.id.tabshop_itemview_name);
        nameItem.setGravity(Gravity.CENTER_HORIZONTAL);
        conditionView = (LinearLayout) mView.findViewById(R.id.tabshop_itemview_condition);
        iconItem.setOnClickListener(onClickListener);
        iconItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setSelected(true);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(onClickListener);
        view.setFocusableInTouchMode(true);
        ((UIChangedLayout) mView).setUIChangeListener(this);
    }

    @Override
    public String getItemSpecId() {
        // Needs buildItemView to have set the spec first.
        return mItemSpec.getId();
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public int getViewWidth() {
        return mView.getWidth();
    }

    @Override
    public int getLayoutParamsWidth() {
        // Uses the declared layout-params width of the inner item view rather than the measured
        // width, so it can be read before layout; 3 is added to it.
        return mView.findViewById(R.id.tabshop_itemview).getLayoutParams().width + 3;
    }

    @Override
    public void setEnable(boolean able) {
        // Records the flag and mirrors it onto the root's click and focus state; the background
        // that goes with it is applied later by isAlreadyLockedItem or onContentChanged.
        isEnable = able;
        mView.setClickable(able);
        mView.setEnabled(able);
        mView.setFocusableInTouchMode(able);
        mView.setFocusable(able);
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void onShowTabEvent() {
        // The owned check runs only for an unlocked item, since a locked panel already fills the
        // condition area.
        if (!isAlreadyLockedItem()) {
            isAlreadyOwnedItem();
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Only an Integer tag equal to SHOW_INFOS_ID opens the info popup; every other click
            // tries to select the item.
            if (tag instanceof Integer) {
                if (((Integer) v.getTag()) == SHOW_INFOS_ID) {
                    showPopMeuItemInfo();
                } else {
                    checkOnClickMe();
                }
            } else {
                checkOnClickMe();
            }
        }
    };

    @Override
    public void buildItemView(NormalItemSpec itemSpec, final BagItem bagitem) {
        this.mItemSpec = itemSpec;
        // Build ItemView UI
        nameItem.setText(itemSpec.getName());
        // The icon drawable must exist before the lock check below, which marks it locked or gray.
        setIconDrawable();
        // Reset before the checks so a view rebound to another spec does not keep the previous
        // lock state; likewise the info button is hidden and shown again only for an unlocked item
        // with a description.
        isLocked = false;
        mView.findViewById(R.id.tabshop_item_view_pop_iteminfo_btn).setVisibility(View.GONE);
        if (!isAlreadyLockedItem()) {
            if (!isAlreadyOwnedItem()) {
                checkCanAddConditionView();
            }
            checkCanAddItemInfoBtnView();
        }
        // Applies the flags and, for an item that is neither locked nor owned, colours each
        // requirement count against what the player holds.
        onContentChanged();
    }

    @Override
    public void setIconDrawable() {
        iconDrawble = new CSpriteDrawable(mItemSpec.getId());
        Bitmap imgIcon = null;
        ISpriteRenderer sprite = null;
        // A positive shop icon id gives a bitmap, except in the town list; in the land list
        // without such an icon a fixed sprite icon is used. When no bitmap results, the item's
        // animation is rendered instead.
        if (mId != R.id.shop_list_town && mItemSpec.getItemShopIcon() > 0) {
            imgIcon = GameResourceManager.getSpriteIconImg(mItemSpec.getItemShopIcon());
        } else if (mId == R.id.shop_list_land) {
            imgIcon = GameResourceManager.getSpriteIconImg((short) 999);
        }
        if (imgIcon == null) {
            sprite = RendererFactory.getInstance().createRenderer(mItemSpec.getAnimationId());
        }

        int defaultW = iconItem.getLayoutParams().width;
        int defaultH = iconItem.getLayoutParams().height;

        float density = GameActivity.getInstance().getDeviceDensityScale(240);
        // Spec scale and Y offset are divided by the device density factor. For example, a shop
        // scale of 1.5 and an offset of 30 at a factor of 1.5 give scale 1.0 and offset 20, with
        // the cast truncating any fraction.
        float scale = mItemSpec.getDisplayScaleInShop() / density;
        int displayOffsetY = (int) (mItemSpec.getDisplayOffsetY() / density);

        if (imgIcon != null) {
            iconDrawble.setImgRenderer(imgIcon, defaultW, defaultH, scale, displayOffsetY);
        } else {
            // The sprite plays the action the spec names for shop display.
            final int action = mItemSpec.getDisplayActionInShop();
            sprite.setCurAction(action);
            iconDrawble.setSpriteRenderer(sprite, Config.getFrameTimeSprite(), defaultW, defaultH, scale, displayOffsetY);
        }
        iconItem.setBackgroundDrawable(iconDrawble);
    }

    @Override
    public boolean isAlreadyOwnedItem() {
        UserProfileHelper user = UserProfileHelper.getPlayer();
        // An owned item replaces the condition area with the already-owned labels and clears the
        // background; otherwise the area is cleared and the requirement rows are rebuilt.
        if (CSNormalItemHelper.isAlreadyOwnedItem(user.getUserProfile(), mItemSpec)) {
            conditionView.removeAllViews();
            View v = AbstractUI.layoutInflaterView(mView.getContext(), R.layout.tabshop_item_view0_already_owned,
                    conditionView);
            TextView label = (TextView) v.findViewById(R.id.tabshop_itemview_already_label);
            label.setText(LanguageUtil.getText(R.string.tabshop_itemview_already_label));
            TextView ownedLabel = (TextView) v.findViewById(R.id.tabshop_itemview_owned_label);
            ownedLabel.setText(LanguageUtil.getText(R.string.tabshop_itemview_owned_label));
            conditionView.addView(v);
            // Zero is fully transparent in ARGB.
            mView.setBackgroundColor(0x0);

            isAlreadyOwned = true;
            return true;
        } else {
            conditionView.removeAllViews();
            checkCanAddConditionView();
            isAlreadyOwned = false;
        }

        return false;
    }

    @Override
    public boolean isAlreadyLockedItem() {
        UserProfileHelper user = UserProfileHelper.getPlayer();
        int lockedState = user.getItemLockState(mItemSpec);
        // Any non-zero lock state locks the entry. The condition area then shows a description
        // built from the state, the item level and the name of a prerequisite not yet owned.
        if (lockedState != 0) {
            isLocked = true;
            conditionView.removeAllViews();
            View v = AbstractUI.layoutInflaterView(mView.getContext(),
                    R.layout.tabshop_item_view0_condition_infos, conditionView);

            TextView label = (TextView) v.findViewById(R.id.tabshop_itemview_condition_label);
            label.setText(LanguageUtil.getText(R.string.tabshop_itemview_condition_label));

            TextView conditionText = (TextView) v.findViewById(R.id.tabshop_item_view_condition_infos);

            iconDrawble.setLocked(true);
            // States 3 and 5 also gray the icon; other locked states keep its colours.
            if (lockedState == 3 || lockedState == 5) {
                iconDrawble.setToGray(true);
            } else {
                iconDrawble.setToGray(false);
            }
            mView.setBackgroundResource(R.drawable.tab_unused_bg_9img);

            String tip = Util.getLockedDescription(lockedState, mItemSpec.getLevel(), getPrevConditionText());
            conditionText.setText(tip);

            conditionView.addView(v);

            return true;
        } else {
            // For an unlocked item the flags are refreshed and the background follows isEnable.
            checkItemFlag();
            if (isEnable == false) {
                mView.setBackgroundResource(R.drawable.tab_unused_bg_9img);
            } else {
                mView.setBackgroundColor(0x0);
            }

        }
        return false;
    }

    @Override
    public void checkItemFlag() {
        // New-unlock is cleared first, so only the listed function types can show it, and only
        // while the item level equals the player's level. For example, a level 5 item shows it for
        // a level 5 player but not at level 6.
        final boolean isLimiteTimeFlag = mItemSpec.getIsLimitTimeItem();
        iconDrawble.setLimiteTimeFlag(isLimiteTimeFlag);
        iconDrawble.setNewUnlockFlag(false);
        switch (mItemSpec.getFunctionType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 12:
            case 13: {
                final boolean isNewUnlockFlag = mItemSpec.getLevel() == UserProfileHelper.getPlayer().getLevel();
                iconDrawble.setNewUnlockFlag(isNewUnlockFlag);
            }
                break;
            default:
                break;
        }

        // The buff flag shows whenever the spec names an extra output resource.
        final boolean isBufFlag = mItemSpec.getOutputResExtraId() != null;
        iconDrawble.setBufFlag(isBufFlag);
    }

    @Override
    public void checkCanAddItemInfoBtnView() {
        final String desc = mItemSpec.getInShopDescription();
        View btnInfoDetails = mView.findViewById(R.id.tabshop_item_view_pop_iteminfo_btn);
        // Without a shop description the button keeps its current visibility, which buildItemView
        // sets to gone beforehand. The tag routes the button's clicks to the info popup.
        if (desc != null) {
            btnInfoDetails.setVisibility(View.VISIBLE);
            btnInfoDetails.setTag(SHOW_INFOS_ID);
            btnInfoDetails.setBackgroundResource(R.drawable.tab_shop_ask);
            btnInfoDetails.setClickable(true);
            btnInfoDetails.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void checkCanAddConditionView() {
        // The consume id and count arrays are read by the same index, so they must be equally
        // long. The area is cleared only when there is at least one condition, and rows are added
        // only for counts above zero.
        int condNum = mItemSpec.getBuildingConsumeId().length;
        if (condNum > 0) {
            short[] conditionsNeedElemId = mItemSpec.getBuildingConsumeId();
            int[] conditionsNeedElemNum = mItemSpec.getBuildingConsumeNums();
            conditionView.removeAllViews();
            int layoutId = R.layout.tabshop_item_view0_condition;
            // Town entries use a different row layout.
            if (mId == R.id.shop_list_town) {
                layoutId = R.layout.tabshop_item_view1_condition;
            }
            for (int i = 0; i < condNum; i++) {
                if (conditionsNeedElemNum[i] > 0) {
                    LinearLayout v = (LinearLayout) AbstractUI.layoutInflaterView(mView.getContext(),
                            layoutId, conditionView);
                    TextView needConditionText = (TextView) v.findViewById(R.id.tabshop_item_view_condition_num);
                    // The count label takes the condition id as its view id, so onContentChanged
                    // can later find it with findViewById and recolour it.
                    int id = genTextViewId(conditionsNeedElemId[i]);
                    needConditionText.setId(id);
                    needConditionText.setText(String.valueOf(conditionsNeedElemNum[i]));
                    ImageView needConditionIcon = (ImageView) v.findViewById(R.id.tabshop_item_view_condition_icon);
                    needConditionIcon.setBackgroundResource(AssetType.getIconIdByConId(conditionsNeedElemId[i]));
                    conditionView.addView(v);
                }
            }

        }
    }

    @Override
    public void checkOnClickMe() {
        // Selection goes ahead only if canSelect allows it. ItemStore then decides whether a map
        // placement is needed, and if so the shop switches to the building state for this spec.
        if (canSelect()) {
            boolean mNeedTagMap = ItemStore.getInstance().selectedItemTry(mItemSpec.getId(),
                    UserProfileHelper.getPlayer());
            if (mNeedTagMap) {
                HomeScene.getInstance().getShopUIWrapper().changeStateToBuyBuildingState(mItemSpec);
            }
        }
    }

    @Override
    public void onContentChanged() {
        // Three cases follow from the stored state. A locked entry is rebuilt once its lock state
        // reads 0, an owned entry is rebuilt once it is no longer owned, and any other entry only
        // has its background and count colours updated.
        checkItemFlag();
        if (isLocked) {
            int lockedState = UserProfileHelper.getPlayer().getItemLockState(mItemSpec);
            if (lockedState == 0) {
                isLocked = false;
                iconDrawble.setLocked(false);
                iconDrawble.setToGray(false);
                conditionView.removeAllViews();
                checkCanAddConditionView();
                checkCanAddItemInfoBtnView();
                conditionView.requestLayout();
            }
        } else if (isAlreadyOwned) {
            if (!CSNormalItemHelper.isAlreadyOwnedItem(UserProfileHelper.getPlayer().getUserProfile(), mItemSpec)) {
                isAlreadyOwned = false;
                conditionView.removeAllViews();
                checkCanAddConditionView();
                checkCanAddItemInfoBtnView();
                conditionView.requestLayout();
            }
        } else {
            if (isEnable) {
                mView.setBackgroundColor(0x0);
            } else {
                mView.setBackgroundResource(R.drawable.tab_unused_bg_9img);
            }
            // differ holds one value per condition, in the spec's order. A negative value marks a
            // shortfall and turns that count opaque red (0xffff0000); any other value turns it
            // black. A label that cannot be found by its generated id is logged rather than
            // coloured.
            int[] differ = ItemStore.getInstance().checkItemCondDiffer(UserProfileHelper.getPlayer(), mItemSpec);
            short[] conditionsNeedElemId = mItemSpec.getBuildingConsumeId();
            TextView tv;
            int id;

            int condNum = differ.length;
            for (int i = 0; i < condNum; i++) {
                id = genTextViewId(conditionsNeedElemId[i]);
                tv = (TextView) mView.findViewById(id);
                if (tv != null) {
                    if (differ[i] < 0) {
                        tv.setTextColor(0xffff0000);
                    } else {
                        tv.setTextColor(mView.getResources().getColor(R.color.black));
                    }
                } else {
                    DebugLog.e("ItemView", "checkUpdateViewData can not find id:" + id);
                }
            }
        }
    }

    @Override
    public String getPrevConditionText() {
        // Returns the prerequisite item's name only while the player does not yet own it,
        // otherwise null. Names shorter than three characters get a leading space, so "Ox" becomes
        // " Ox". Any exception from the lookup or cast is printed and yields null.
        if (mItemSpec.getPreOwnerItem() != null) {
            try {
                NormalItemSpec prevSpec = ((NormalItemSpec) ItemSpecManager.getInstance().getItem(
                        mItemSpec.getPreOwnerItem()));
                if (!CSNormalItemHelper.isAlreadyOwnedItem(UserProfileHelper.getPlayer().getUserProfile(),
                        prevSpec)) {
                    String s = prevSpec.getName().trim();
                    if (s.length() < 3) {
                        s = " " + s;
                    }
                    return s;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean canSelect() {
        // Returns true only for an enabled entry that ItemStore reports as buyable. Otherwise it
        // returns false, first showing an explanatory dialog unless the item is already owned or
        // its lock state is 6.
        if (!(isEnable && ItemStore.getInstance().checkHaveBuyItem(UserProfileHelper.getPlayer(), mItemSpec))) {
            if (!CSNormalItemHelper.isAlreadyOwnedItem(UserProfileHelper.getPlayer().getUserProfile(), mItemSpec)) {
                //check the item is NEW or LOCKED?
                int lockedState = UserProfileHelper.getPlayer().getItemLockState(mItemSpec);
                if(lockedState == 6) {
                    return false;
                }
                Context ctx = GameActivity.getInstance().getApplicationContext();
                View viewLayout = UIDialogFactory.getDialogView(R.layout.common_dialog_widget_shop_tip, null);
                LinearLayout condLayout = (LinearLayout) viewLayout.findViewById(R.id.common_dialog_widget);
                View condView;
                TextView titleLable = (TextView) viewLayout.findViewById(R.id.common_dialog_title);
                // An enabled, unlocked item lists each shortfall as a positive count, so a differ
                // value of -3 shows 3. A locked item shows the lock description, and a disabled
                // entry shows only a fixed message with the title hidden.
                if (isEnable) {
                    titleLable.setTextAppearance(ctx, R.style.font_normal);
                    if (lockedState == 0) {
                        //the item is NEW
                        ArrayList<String> msgArgs = new ArrayList<String>();
                        msgArgs.add(mItemSpec.getName());
                        String titleTip = LanguageUtil.getText(R.string.tabshop_itemview_toast_label, msgArgs);
                        titleLable.setText(titleTip);
                        int[] differ = ItemStore.getInstance().checkItemCondDiffer(UserProfileHelper.getPlayer(), mItemSpec);
                        short[] conditionsNeedElemId = mItemSpec.getBuildingConsumeId();
                        int diffCount;
                        int condNum = differ.length;
                        for (int i = 0; i < condNum; i++) {
                            if (differ[i] < 0) {
                                condView = AbstractUI.layoutInflaterView(ctx,
                                        R.layout.tabshop_item_view0_condition, condLayout);

                                TextView diffCount_ = (TextView) condView.findViewById(R.id.tabshop_item_view_condition_num);
                                diffCount_.setTextAppearance(ctx, R.style.font_normal);
                                diffCount = -differ[i];
                                diffCount_.setText(String.valueOf(diffCount));
                                ImageView imgView_ = (ImageView) condView.findViewById(R.id.tabshop_item_view_condition_icon);
                                imgView_.setBackgroundResource(AssetType.getIconIdByConId(conditionsNeedElemId[i]));
                                condLayout.addView(condView);
                            }
                        }
                    } else {
                        //the item is LOCKED
                        titleLable.setText(LanguageUtil.getText(R.string.tabshop_itemview_lockedcondition_label));
                        condView = AbstractUI.layoutInflaterView(ctx,
                                R.layout.tabshop_item_view_locked_condition_infos, condLayout);
                        //conditionText
                        TextView descView = (TextView) condView
                                .findViewById(R.id.tabshop_item_view_condition_infos);
                        descView.setTextAppearance(ctx, R.style.font_normal);
                        descView.setText(Util.getLockedDescription(lockedState, mItemSpec.getLevel(), getPrevConditionText()));
                        condLayout.addView(condView);
                    }

                } else {
                    titleLable.setVisibility(View.GONE);
                    condView = AbstractUI.layoutInflaterView(ctx,
                            R.layout.tabshop_item_view0_condition, condLayout);
                    TextView descView = (TextView) condView.findViewById(R.id.tabshop_item_view_condition_num);
                    descView.setTextAppearance(ctx, R.style.font_normal);
                    descView.setText(LanguageUtil.getText(R.string.tabshop_itemview_toast_unenable_label));
                    condLayout.addView(condView);
                }
                // The dialog is built fresh on each refused click and handed to UIManager to show.
                UIManager.popupViewInWindow(viewLayout, null);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showPopMeuItemInfo() {
        // Fills the shared info widget with this item's icon, name and shop description.
        final View widget = HomeScene.getInstance().getShopUIWrapper().getItemInfoWidget();
        widget.setVisibility(View.VISIBLE);

        ImageView imgView = (ImageView) widget.findViewById(R.id.sstate_item_icon);
        Bitmap imgIcon = null;
        // Same bitmap choice as setIconDrawable, but without the land-list fallback.
        if (mId != R.id.shop_list_town) {
            if (mItemSpec.getItemShopIcon() > 0) {
                imgIcon = GameResourceManager.getSpriteIconImg(mItemSpec.getItemShopIcon());
            }
        }
        // A separate local drawable, leaving the list icon's drawable untouched.
        final CSpriteDrawable iconDrawble = new CSpriteDrawable();
        int defaultW = imgView.getLayoutParams().width;
        int defaultH = imgView.getLayoutParams().height;
        int viewWidth = imgView.getWidth();
        int viewHight = imgView.getHeight();
        if (imgIcon == null) {
            final ISpriteRenderer sprite = RendererFactory.getInstance().createRenderer(mItemSpec.getAnimationId());
            final int frameTimeSprite = Config.getFrameTimeSprite();
            // Before the widget has been measured its size reads 0, so the sprite falls back to
            // the declared layout size; the bitmap path uses the measured size as it is.
            if(viewWidth <= 0){
                viewWidth = defaultW;
            }
            if(viewHight <= 0){
                viewHight = defaultH;
            }
            iconDrawble.setSpriteRenderer(sprite, frameTimeSprite, viewWidth, viewHight);
        } else {
            iconDrawble.setImgRenderer(imgIcon, viewWidth, viewHight);
        }
        imgView.setImageDrawable(iconDrawble);

        TextView titleView = (TextView) widget.findViewById(R.id.sstate_item_title);
        titleView.setText(mItemSpec.getName());
        TextView infoView = (TextView) widget.findViewById(R.id.sstate_item_infos);
        String info = mItemSpec.getInShopDescription();
        infoView.setText(info);

        // Any touch on the widget closes it, and the touch is consumed while the popup flag is
        // set.
        widget.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return ifShowPopMenuItemInfoThenToHide();
            }

        });
        isShowPopDlg = true;
        // The shop tabs stay disabled while the popup is open; ifShowPopMenuItemInfoThenToHide
        // turns them back on.
        HomeScene.getInstance().getShopUIWrapper().setEnableTabWidget(false);
    }

    @Override
    public boolean ifShowPopMenuItemInfoThenToHide() {
        // Returns true only when a popup was open and has now been closed, so callers can consume
        // the event that closed it.
        if (isShowPopDlg) {
        	HomeScene.getInstance().getShopUIWrapper().setEnableTabWidget(true);
            HomeScene.getInstance().getShopUIWrapper().closePopItemInfoWidget();
            isShowPopDlg = false;
            return true;
        }
        return false;
    }

    // The condition id doubles as the view id of its count label.
    @Override
    public int genTextViewId(int condId) {
        return condId;
    }
}
