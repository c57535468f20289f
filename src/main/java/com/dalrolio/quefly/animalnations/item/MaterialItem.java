/*
 * Drives a resource-producing building. Each tick, while ticking is allowed, it finishes
 * construction, runs production and transport about once per second while producing, and moves
 * from state 3 back to working or idle once stored output falls below the cap. outPutValueCache
 * holds the last whole output count, so the storage animation plays only when at least one more
 * unit appears. Drawing and touching of the on-building storage use the offset between the
 * collision corner and origin draw caches.
 */
package com.dalrolio.quefly.animalnations.item;

import android.graphics.Canvas;

import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.Util;

import item.CSNormalItemHelper;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

import util.CSUtil;

public class MaterialItem extends AbstractItemHelper {

    ISpriteRenderer assetRenderer = RendererFactory.getInstance().getAssetRenderer();

    ISpriteRenderer storageGif = RendererFactory.getInstance().createNativeStorageAddAssetRenderer();

    private int produceTicker;
    private int outPutValueCache;

    public MaterialItem(NormalItem ownerItem) {
        super(ownerItem);
        // The storage animation uses the first output resource id of the spec.
        storageGif.setCurAction(Util.getAniDataAssetIndex(getItemSpec().getOutputResId()[0][0]));
    }

    /**
     * Field initialisers run after the super constructor returns, so this rectangle is built once
     * from the draw caches as they stand then. Later changes to those caches do not move it.
     */
    private Area nativeStorageRect = new Area(Map.rhombicTileW()*2, Map.rhombicTileH()*2,
            Map.rhombicTileW() - (int)(collisionTilesRightBottomXY4DrawCache[0] - originXY4DrawCache[0]),
            Map.rhombicTileH()*2 - (int)(collisionTilesRightBottomXY4DrawCache[1] - originXY4DrawCache[1]));

    @Override
    public void tickByMySelf() {
        if (canTick) {
            switch (getCurItemState()) {
                case 0:
                    //建造中
                    if (isCompleteBuilding()) {
                        completeBuildAction(true);
                        // Storage is adjusted only after construction has just been completed.
                        adjustBestStorage();
                    }
                    break;
                case 2:
                    //生产中
                    if (produceTicker % (1000 / Config.getFrameTime()) == 0) {
                        // A zero cache is seeded from the current output so the first comparison
                        // does not count existing stock as new.
                        if (outPutValueCache == 0)
                            outPutValueCache = (int) getOwnerItem().getCurOutputingResNum();
                        CSNormalItemHelper.calculateSingleMaterialItemProduction(getUserProfile(), getOwnerItem(), CSUtil.getSystemTime());

                        // Transport is calculated only when more than 1.5 units are waiting.
                        if (getCurOutputingResNum() > 1.5F){
                            CSNormalItemHelper.calculateSingleTransport(getUserProfile(), getOwnerItem(), CSUtil.getSystemTime());
                        }

                        // With the cache at 4 and output rising to 5.2, the whole count 5 minus 4
                        // is 1. The animation plays and the cache becomes 5.
                        if ((int) getOwnerItem().getCurOutputingResNum() - outPutValueCache >= 1) {
                            outPutValueCache = (int)getOwnerItem().getCurOutputingResNum();
                            storageGif.startPlay();
                        }
                    }
                    break;
                case 3:
                    // Leaves state 3 once stored output drops below the cap: it goes to 2 if
                    // workers are present, otherwise to 1.
                    if ((int) getOwnerItem().getCurOutputingResNum() < getItemSpec().getOutputResTopNum()) {
                        if (getOwnerItem().getCurrentProcessingWorkerNum() > 0) {
                            getOwnerItem().setCurItemState((byte) 2);
                        } else {
                            getOwnerItem().setCurItemState((byte) 1);
                        }
                    }
                    break;
            }
            // The ticker advances in every state, not only while producing.
            produceTicker++;
            checkFastProduce();
        }
    }

    @Override
    void tickByMyFriend() {

    }

    public boolean hasProcessingWorker() {
        return getOwnerItem().getCurrentProcessingWorkerNum() > 0;
    }

    @Override
    public boolean doWork(Villager villager) {
        // A villager is accepted only while stored output is below the cap.
        return (getCurOutputingResNum() < getItemSpec().getOutputResTopNum()) ;
    }

    @Override
    public int getAllWorkload() {
        return isInFastProduce() ? getAllWorkloadInFastProduce() :getItemSpec().getOutputResTopNum();
    }

    @Override
    public float getCurWorkload() {
        return isInFastProduce() ? getCurWorkloadInFastProduce() : getOwnerItem().getCurOutputingResNum();
    }

    @Override
    public float getSurplusTime() {
        float workTimeSurplus;
        if (isInFastProduce()) {
            workTimeSurplus = getSurplusTimeInFastProduce();
        } else {
            NormalItemSpec normalItemSpec = getItemSpec();
            short simpleResId = ((NormalItemSpec) CSUserProfileHelper.getItemSpec(getOwnerItem())).getOutputResId()[0][0];
            // Speed is the first output amount per output time, adjusted by profile buffs and
            // multiplied by the worker count. For example, cap 100 and output 40.5 leave 59 units;
            // 0.5 per time unit with 2 workers gives a surplus of 59. With no workers, the float
            // division by zero yields an infinite or NaN result.
            float speed = (float) normalItemSpec.getOutputResNums()[0][0] / normalItemSpec.getOutputResTime()[0];
            speed = CSUserProfileHelper.calculateProduceSpeedInnerBuff(getUserProfile(), getOwnerItem().getUid(), simpleResId, speed);
            speed = speed * getOwnerItem().getCurrentProcessingWorkerNum();
            int all = (int)(getAllWorkload() - getCurWorkload());
            workTimeSurplus = (float)all / speed;
        }
        return workTimeSurplus;
    }

    @Override
    protected void drawNativeStorage(Canvas c) {
        if (getCurOutputingResNum() > 0) {
            short assetid = getItemSpec().getOutputResId()[0][0];
            int assetnum = getItemSpec().getOutputResTopNum();
            // Selects the storage frame from how full the storage is relative to the cap.
            short[] data = Util.getAssetsAniData(assetid, getCurOutputingResNum(), assetnum);

            int x = (int) (collisionTilesRightBottomXY4DrawCache[0] - originXY4DrawCache[0]);
            int y = (int) (collisionTilesRightBottomXY4DrawCache[1] - originXY4DrawCache[1]);

            assetRenderer.setMMIndex(data[0]);
            assetRenderer.setCurAction(data[1]);
            assetRenderer.draw(c, x, y, null);
        }
    }

    @Override
    protected boolean touchNativeStorage(float xBaseSTOrigin, float yBaseSTOrigin) {
        return isInArea(xBaseSTOrigin, yBaseSTOrigin, nativeStorageRect);
    }

    @Override
    protected void drawNativeStorageGif(Canvas c) {
        if(!storageGif.isPlayFinished()){
            int x = (int) (collisionTilesRightBottomXY4DrawCache[0] - originXY4DrawCache[0]);
            int y = (int) (collisionTilesRightBottomXY4DrawCache[1] - originXY4DrawCache[1]);
            storageGif.draw(c, x, y, null);
        }
    }

    @Override
    protected boolean isPopTipState() {
        // The tip appears in states 3 or 4, or whenever a cooperation uid is set.
        return getOwnerItem().getCurItemState() == 3 || getOwnerItem().getCurItemState() == 4
                || getOwnerItem().getCooperationUid() != null;
    }

    @Override
    public void pickUpOutputToStore() {
        super.pickUpOutputToStore();
        // Resyncs the cache to the lowered output after pickup. Otherwise no animation would play
        // until output climbed past the old value.
        outPutValueCache = (int) getOwnerItem().getCurOutputingResNum();
    }

}
