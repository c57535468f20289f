/*
 * Runs the home-scene mode in which a newly bought building floats over the map until the player
 * places it. enter takes the temporary item from ItemStore and floats it at the middle of the
 * opened tile area. It also centres the viewport on it, wires the item bar buttons and registers
 * this state for gestures and viewport changes. leave undoes each of these and cancels the item
 * try. A touch that starts on the floated sprite drags it, a tap elsewhere moves it there, and
 * viewport changes make the item bar follow the sprite on the draw thread. confirmBuyBuilding
 * commits the purchase and then either floats the next copy beside the first or switches state.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.ViewUtil;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.scene.task.CreationTask;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.AnimationUtil;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.BuyItemAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.core.Reflection;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;

import item.CSNormalItemHelper;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

import util.CSUtil;

public class BuyBuildingState extends SceneState implements AbstractGameGLView.GameGestureEventListener,
        Viewport.ViewportEventListener {
    /**
     * Shared instance: getInstance creates it on first use, and after clearInstance the next
     * getInstance builds a fresh one with every field back at its default.
     */
    private static BuyBuildingState instance;
    /**
     * Called when the put button is pressed and the map reports that the floated sprite can fall;
     * enter does not set it, so it has to be set through setIItmeProductor before the put button
     * is used.
     */
    IItmeProductor mIItemProductor;
    /**
     * True when the latest onDown landed inside the floated sprite; onScroll drags the sprite only
     * while this is true, so a drag that starts on empty ground leaves the sprite in place.
     */
    public boolean onDownInFloatedSprite = false;

    CreationTask.OnTutorialCreationTask onTutorialCreationTask;
    private HomeScene hScene;
    private View hud;
    /**
     * State used by cancel, the back key and confirmBuyBuilding's fallback path; it is passed to
     * changeState as it is, so setNextState must have been called first.
     */
    private SceneState nextState;
    private ViewGroup itembar;
    private TextView hint;
    private OnBuyBuildingEventListener onBuyBuildingEventListener;

    public static final BuyBuildingState getInstance() {
        if (instance != null)
            return instance;
        instance = new BuyBuildingState();
        return instance;
    }

    public static final void clearInstance() {
        instance = null;
    }

    private BuyBuildingState() {

    }

    public void setNextState(SceneState nextState) {
        this.nextState = nextState;
    }

    @Override
    public void enter(Scene aScene, SceneState anOldState) {
        hScene = (HomeScene) aScene;

        hud = aScene.getRootView().findViewById(R.id.bbstate_hud);

        itembar = (ViewGroup) aScene.getRootView().findViewById(R.id.homescene_bbstate_buildingbar);
        hint = (TextView) aScene.getRootView().findViewById(R.id.homescene_buybuilding_text_hint);
        hint.setText(LanguageUtil.getText(R.string.tip_buybuilding_hint_default));

        hud.setVisibility(View.VISIBLE);

        // One listener serves every item bar button and switches on the view id. Cancel leaves for
        // nextState, and that state change runs leave, which removes the sprite and cancels the
        // try. Rotate changes the floated sprite's mirror. Put does nothing unless the map says
        // the sprite can fall.
        View.OnClickListener itemBarOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.homescene_bbst_btn_cancelBuilding) {
                    hScene.changeState(nextState);

                } else if (view.getId() == R.id.homescene_bbst_btn_rotBuilding) {
                    SandTableSprite s = Map.getInstance().getFloatedSprite();
                    s.changeMirror();

                } else if (view.getId() == R.id.homescene_bbst_btn_putBuilding) {
                    if (Map.getInstance().isFloatedSpriteCanFall()) {

                        mIItemProductor.itemCanBePut();
                    }
                }
            }
        };

        // Each child of the item bar gets the same listener; a child whose id matches none of the
        // three buttons is clicked without effect.
        for (int i = 0; i < itembar.getChildCount(); i ++) {
            itembar.getChildAt(i).setOnClickListener(itemBarOnClickListener);
        }

        initHint();

        HomeStageGLView.getInstance().setOnGameGestureEventListener(this);
        HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(this);

        // The building starts at the middle of the opened area by integer division, e.g. 21 opened
        // columns and 15 rows give column 10, row 7.
        int initCol = Map.getInstance().getOpenedTileCols() / 2;
        int initRow = Map.getInstance().getOpenedTileRows() / 2;
        initBuilding(initCol, initRow, false);

        // The tile column and row become tile pixels, then isometric view coordinates, then map
        // canvas coordinates, which is the space centerMoveToCanvasXY works in.
        float[] mapXY = Map.tilePixelXY2isometricViewXY(Map.tileCol2pixelX(initCol), Map.tileRow2pixelY(initRow));
        float canvasX = Map.getInstance().isometricViewX2mapX(mapXY[0]);
        float canvasY = Map.getInstance().isometricViewY2mapY(mapXY[1]);
        HomeStageGLView.getInstance().getViewport().centerMoveToCanvasXY(canvasX, canvasY);

        // 高亮显示前提物品
        if (IndicatorsUtil.isPreItemIndicate()) {
            // The floated sprite here is the temp item that initBuilding floated just above, so
            // the cast matches it.
            AbstractItemHelper itemHelper = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
            String preSpecId = itemHelper.getItemSpec().getPreItem();
            if (preSpecId != null) {
                // Uids of the player's owned items with the prerequisite spec are marked for
                // highlighting; leave resets this list to empty.
                List itemsIdList = CSUserProfileHelper.getOwnedItemsUid(UserProfileHelper.getPlayer().getUserProfile(), preSpecId);
                IndicatorsUtil.setSpriteUidIndicateList(itemsIdList);
            }
        }
    }

    /**
     * Replaces the default hint set in enter with the spec's moving info; when that info is null
     * the default text stays.
     */
    private void initHint() {
        final AbstractItemHelper buyed = ItemStore.getInstance().getTempItem();
        String info = buyed.getItemSpec().getMovingInfo();
        if (info != null) {
            hint.setText(info);
        }
    }

    /**
     * Returns ItemStore's check for the current player against the spec of the current temp item,
     * unchanged.
     */
    public boolean canBuyItem() {
        return ItemStore.getInstance().checkHaveBuyItem(UserProfileHelper.getPlayer(), ItemStore.getInstance().getTempItem().getItemSpec());
    }

    /**
     * Reads the temp item from ItemStore on each call, sets its centre tile, changes its mirror
     * when isMirror is true, and floats it on the map. The item bar is shown through a UI-thread
     * post, so it may become visible after this returns. bottomMenuFlowFloatedSprite runs at once,
     * placing the bar from the sprite's right and bottom collision tiles.
     */
    private void initBuilding(float centerCol, float centerRow, boolean isMirror) {
        final AbstractItemHelper buyed = ItemStore.getInstance().getTempItem();
        buyed.setCenterTile(centerCol, centerRow);

        if (isMirror)
            buyed.changeMirror();

        Map.getInstance().floatSprite(buyed);
        showPopMenu(itembar);

        ViewUtil.bottomMenuFlowFloatedSprite(buyed.getCollisionTilesRight(), buyed.getCollisionTilesBottom(), itembar, HomeStageGLView.getInstance().getViewport());
    }

    @Override
    public void leave(Scene aScene, SceneState aNewState) {
        // Listeners are detached first so no gesture or viewport callback reaches this state after
        // the floated sprite is removed below.
        HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(null);
        HomeStageGLView.getInstance().setOnGameGestureEventListener(null);

        for (int i = 0; i < itembar.getChildCount(); i ++) {
            itembar.getChildAt(i).setOnClickListener(null);
        }

        Map.getInstance().removeFloatedSprite();
        ItemStore.getInstance().cancelItemTry();

        hidePopMenu(itembar);
        hud.setVisibility(View.GONE);

        IndicatorsUtil.setSpriteUidIndicateList(new ArrayList());

        // The buy listener lasts for one visit only; a caller must register it again for the next
        // entry.
        onBuyBuildingEventListener = null;
    }

    /**
     * Sets INVISIBLE directly on the calling thread, unlike showPopMenu, which posts to the UI
     * thread; the bar keeps its layout space.
     */
    private void hidePopMenu(final View menu) {
        menu.setVisibility(View.INVISIBLE);
    }

    private void showPopMenu(final View menu) {
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                menu.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps the touch from screen to canvas coordinates through the viewport. If the point is on
     * the floated sprite, BuildingMoveState.doMoveSprite moves it there and true claims the
     * gesture. Otherwise false leaves the event unconsumed and clears onDownInFloatedSprite.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        boolean retValue = true;
        HomeStageGLView homeStage = HomeStageGLView.getInstance();
        Viewport viewport = homeStage.getViewport();
        float mapX = viewport.screenX2canvasX(e.getX());
        float mapY = viewport.screenY2canvasY(e.getY());
        Map map = Map.getInstance();
        if ((map.hasFloatedSprite() == true) && (map.isInFloatedSprite(mapX, mapY) == true)) {
            BuildingMoveState.doMoveSprite(map, viewport, mapX, mapY, itembar);

            onDownInFloatedSprite = true;
        } else {
            onDownInFloatedSprite = false;
            retValue = false;
        }
        return retValue;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Only e2, the current finger position, is used; the distances are ignored, so each scroll
     * event moves the sprite straight to the canvas point under the finger rather than by an
     * offset.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean retValue = true;

        HomeStageGLView homeStage = HomeStageGLView.getInstance();
        Viewport viewport = homeStage.getViewport();

        Map map = Map.getInstance();
        if ((map.hasFloatedSprite() == true) && (onDownInFloatedSprite == true)) {
            float currMapX = viewport.screenX2canvasX(e2.getX());
            float currMapY = viewport.screenY2canvasY(e2.getY());
            BuildingMoveState.doMoveSprite(map, viewport, currMapX, currMapY, itembar);

            // While the sprite is being dragged, the item bar is faded out if it is on screen.
            if (itembar.isShown()) {
                AnimationUtil.startSlideAnimation(R.anim.itembar_fade, false, itembar);
            }
        } else
            retValue = false;

        return retValue;
    }


    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * A tap outside the floated sprite moves it to the tapped point; a tap inside does nothing
     * here because onDown has already moved it. Returns false in both cases.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        HomeStageGLView homeStage = HomeStageGLView.getInstance();
        Viewport viewport = homeStage.getViewport();
        float mapX = viewport.screenX2canvasX(e.getX());
        float mapY = viewport.screenY2canvasY(e.getY());
        Map map = Map.getInstance();
        if ((map.hasFloatedSprite() == true) && (map.isInFloatedSprite(mapX, mapY) == false))
            BuildingMoveState.doMoveSprite(map, viewport, mapX, mapY, itembar);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Any pan or zoom moves the sprite on screen, so the bar's position is recomputed; the passed
     * distances are not used, and the work is queued on the draw thread.
     */
    @Override
    public void onChange(float canvasCapDistance, float canvasDistanceX, float canvasDistanceY) {
        HomeStageGLView.getInstance().runOnDrawThread(menuFlowSprite);
    }

    /**
     * Checks for null because, by the time the draw thread runs this, the floated sprite may have
     * been removed, for example by leave.
     */
    private Runnable menuFlowSprite = new Runnable() {
        @Override
        public void run() {
            SandTableSprite s = Map.getInstance().getFloatedSprite();
            if (s != null)
                ViewUtil.bottomMenuFlowFloatedSprite(s.getCollisionTilesRight(), s.getCollisionTilesBottom(), itembar, HomeStageGLView.getInstance().getViewport());
        }
    };

    /**
     * The three scale callbacks return false or do nothing, so this state never handles a pinch.
     */
    @Override
    public boolean onScale(ScaleGestureDetector aScaleGestureDetector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector aScaleGestureDetector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector aScaleGestureDetector) {
    }

    /**
     * The boolean returned for the bought item decides, together with selectedItemTry, whether
     * confirmBuyBuilding keeps the player buying; for a brother item the result is ignored.
     */
    public static interface OnBuyBuildingEventListener {
        public boolean onBuyBuildingOk(AbstractItemHelper buyed);
    }

    public void setOnBuyBuildingEventListener(OnBuyBuildingEventListener newOnBuyBuildingEventListener) {
        this.onBuyBuildingEventListener = newOnBuyBuildingEventListener;
    }

    public OnBuyBuildingEventListener getOnBuyBuildingEventListener() {
        return onBuyBuildingEventListener;
    }

    @Override
    public boolean onLongNoTouch() {
        return false;
    }

    @Override
    public void onAnyTouch() {
    }

    /**
     * Builds the BuyItemAction properties from the bought item. centerX and centerY are written up
     * to three times, and the last one wins. With both preItem and preOwnerItem non-null, the
     * request carries preOwnerItem's centre. With only preItem, it carries preItem's centre under
     * either uid key.
     */
    public static void invokeBuyBuildingAction(AbstractItemHelper buyedHelper, NormalItem preItem, NormalItem preOwnerItem, List newVillagers) {
        NormalItem buyed = buyedHelper.getOwnerItem();

        AsObject asObj = new AsObject();
        asObj.setProperty("itemUid", buyed.getUid());
        asObj.setProperty("target", Reflection.tinyClassName(buyed));
        asObj.setProperty("uniqueString", buyed.getUniqueIdentifierString());
        asObj.setProperty("specId", buyed.getItemId());
        asObj.setProperty("centerX", buyed.getCenterX());
        asObj.setProperty("centerY", buyed.getCenterY());
        asObj.setProperty("isMirror", buyed.getIsMirror());
        if (preItem != null) {
            // 是升级
            if (buyedHelper.isUpgradeCache()) {
                asObj.setProperty("preUpgradeItemUid", preItem.getUid());
                asObj.setProperty("centerX", preItem.getCenterX());
                asObj.setProperty("centerY", preItem.getCenterY());
            }
            // 不是升级
            else {
                asObj.setProperty("preItemUid", preItem.getUid());
                asObj.setProperty("centerX", preItem.getCenterX());
                asObj.setProperty("centerY", preItem.getCenterY());
            }
        }
        if (preOwnerItem != null) {
            asObj.setProperty("preOwnerId", preOwnerItem.getUid());
            asObj.setProperty("centerX", preOwnerItem.getCenterX());
            asObj.setProperty("centerY", preOwnerItem.getCenterY());
        }
        asObj.setProperty("villagers", newVillagers);

        // Each event from the action goes to the player's level-up check; a failure is routed to
        // an OnFailReconnectCallback tagged "BuyItem".
        final BuyItemAction buyAction = new BuyItemAction(asObj, new AbstractEventListener() {
            @Override
            public void doPerformEvent( DorraNoEvent event) {
                UserProfileHelper.getPlayer().checkLevelupEvent(event);
            }
        }, new OnFailReconnectCallback("BuyItem", true));
        buyAction.execute();
        // Analytics are counted right after execute is called, without any check of the action's
        // outcome.
        Analytic.countOnBuyItem((NormalItemSpec) buyed.getItemSpec());
    }

    /**
     * The hScene, nextState and listener parameters shadow the fields of the same names, so the
     * method uses the caller's values and not the ones set on this state. The purchase is
     * committed first: time reset, build timestamp, helper registration and ItemStore
     * confirmation, in that order. The returned list stays empty unless the spec's build time is
     * zero.
     */
    public List confirmBuyBuilding(OnBuyBuildingEventListener onBuyBuildingEventListener, final HomeScene hScene, boolean notTransToBuyBuildingState, SceneState nextState) {
        List newVillagerItems = new ArrayList();
        final ItemStore itemStore = ItemStore.getInstance();
        final AbstractItemHelper buyed = itemStore.getTempItem();
        CSNormalItemHelper.resetCurrentTime(ItemStore.getInstance().getTempItem().getOwnerItem());

        buyed.getOwnerItem().setBuildTimestamp(CSUtil.getSystemTime());
        HelperManager.addNormalItemHelper(buyed);

        itemStore.confirmPurchaseItem(UserProfileHelper.getPlayer());


        NormalItemSpec spec = (NormalItemSpec) buyed.getOwnerItem().getItemSpec();
        // 建造时间为0的建筑直接建造完成
        if (spec.getBuildingPersistTime() == 0) {
            newVillagerItems = buyed.completeBuildAction(false);
        }
        // Ticking is enabled after any immediate completion above, for both instant and timed
        // buildings.
        buyed.setCanTick(true);
        String brotherMemberId = buyed.getItemSpec().getBrotherGroupMember();
        // When the spec names a brother group member and a listener is present, an item of that
        // spec is created and passed to the listener; its state is then set to 1.
        if (brotherMemberId != null && onBuyBuildingEventListener != null) {
            NormalItemSpec brotherSpec = (NormalItemSpec) ItemSpecManager.instance().getItem(brotherMemberId);
            AbstractItemHelper brotherItemHelper = ItemStore.getInstance().createItem(brotherSpec);
            onBuyBuildingEventListener.onBuyBuildingOk(brotherItemHelper);
            brotherItemHelper.setItemCurState(1);
        }
        // Runs before the listener; if it starts a new try, initBuilding later floats ItemStore's
        // new temp item while taking its position from the building just placed.
        boolean selectedItemTry = itemStore.selectedItemTry(buyed.getItemId(), UserProfileHelper.getPlayer());
        boolean onBuyBuildingOk = false;
        if (onBuyBuildingEventListener != null)
            onBuyBuildingOk = onBuyBuildingEventListener.onBuyBuildingOk(buyed);
        else
            onBuyBuildingOk = true;

        // E.g. listener true (or absent), try true and notTransToBuyBuildingState false lead to
        // buildingSmartMove; any other mix switches to the nextState parameter.
        boolean shouldContinueBuyBuilding = (onBuyBuildingOk && selectedItemTry);

        if ((shouldContinueBuyBuilding == true) && (notTransToBuyBuildingState == false))
            buildingSmartMove(buyed);
        else {
            hScene.changeState(nextState);
        }
        return newVillagerItems;
    }

    /**
     * Places the next copy beside the one just bought, stepping toward the middle of the opened
     * area. Mirrored items step along columns and unmirrored ones along rows, both by the spec's
     * collision row count. E.g. unmirrored, 2 collision rows, at row 10 with map centre row 7: the
     * offset becomes -2 and the copy lands on row 8. Mirrored at column 4 with centre column 10:
     * it lands on column 6.
     */
    public void buildingSmartMove(AbstractItemHelper buyed) {
        int mapCenterCol = Map.getInstance().getOpenedTileCols() >> 1;
        int mapCenterRow = Map.getInstance().getOpenedTileRows() >> 1;
        int buyAreaCols = buyed.getItemSpec().getCollisionCols();
        int buyAreaRows = buyed.getItemSpec().getCollisionRows();

        if (buyed.getOwnerItem().getIsMirror()) {
            int offsetCenterCol = buyAreaRows;
            if (buyed.getCenterCol() >= mapCenterCol)
                offsetCenterCol = -offsetCenterCol;
            initBuilding(buyed.getCenterCol() + offsetCenterCol,
                    buyed.getCenterRow(), buyed.getOwnerItem().getIsMirror());
        } else {
            int offsetCenterRow = buyAreaRows;
            if (buyed.getCenterRow() >= mapCenterRow)
                offsetCenterRow = -offsetCenterRow;
            initBuilding(buyed.getCenterCol(),
                    buyed.getCenterRow() + offsetCenterRow, buyed.getOwnerItem().getIsMirror());
        }
    }

    public void setOnTutorialCreationTask(CreationTask.OnTutorialCreationTask onTutorialCreationTask) {
        this.onTutorialCreationTask = onTutorialCreationTask;
    }

    /**
     * Acts like the cancel button; returning true consumes the key.
     */
    @Override
    public boolean onBackKey() {
        hScene.changeState(nextState);
        return true;
    }

    /**
     * Set before the put button is used, since the click listener calls it without a null check.
     */
    public void setIItmeProductor (IItmeProductor productor) {
        mIItemProductor = productor;
    }

    public interface IItmeProductor {
        void itemCanBePut();
    }
}
