/*
 * Carries the saved state of one placed map object as plain mutable fields: position, build and
 * fast-build times, production progress and fast-produce markers, cooperation load, worker counts
 * and attached villagers. Each accessor reads or replaces one field with no checks or side
 * effects, so callers must keep the values consistent with each other and with the item's spec.
 * Every field starts at the Java default of zero, false or null, except villagerArray.
 */
package model.item;

import com.dorrano.items.owned.OwnedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A building or decoration on the player's map; its spec is a NormalItemSpec. Times are in
 * milliseconds of CSUtil.getSystemTime().
 */
public class NormalItem extends OwnedItem {
    /**
     * Millisecond stamps need a long; the field stays zero until a caller sets it.
     */
    protected long buildTimestamp;
    protected int centerX;
    protected int centerY;
    /**
     * The total and current cooperation loads are two independent ints; this class never compares
     * them, so nothing stops the current load from exceeding the total.
     */
    protected int cooperationAllLoad;
    protected int cooperationCurLoad;
    /**
     * Null until set; stored and returned exactly as given.
     */
    protected String cooperationUid;
    protected byte curItemState;
    /**
     * Floats keep fractional amounts such as 2.5, but above 16777216 (2^24) not every whole number
     * can be represented, so large counts lose precision.
     */
    protected float curOutputingResNum;
    protected float curRawMaterialsNum;
    /**
     * Bytes hold -128 to 127; an int count of 128 cast to byte for these setters becomes -128.
     */
    protected byte currentPorterNum;
    protected byte currentProcessingWorkerNum;
    protected long doFastBuildTime;
    protected boolean isInFastProduce;
    protected boolean isMirror;
    /**
     * A short index, so at most 32767; nothing here checks it against the length of any spec
     * array.
     */
    protected short outPutBarIndex;
    protected byte slaves;
    protected long startFastProduceTime;
    protected long startTime;
    protected String uniqueIdentifierString;
    /**
     * A raw List, so element types are not checked; it starts empty rather than null, so
     * getVillagerArray returns a list until someone passes null to setVillagerArray.
     */
    protected List villagerArray = new ArrayList();

    public NormalItem() {
    }

    public NormalItem(String itemId) {
        super(itemId);
    }

    public long getBuildTimestamp() {
        return buildTimestamp;
    }

    public void setBuildTimestamp(long buildTimestamp) {
        this.buildTimestamp = buildTimestamp;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getCooperationAllLoad() {
        return cooperationAllLoad;
    }

    public void setCooperationAllLoad(int cooperationAllLoad) {
        this.cooperationAllLoad = cooperationAllLoad;
    }

    public int getCooperationCurLoad() {
        return cooperationCurLoad;
    }

    public void setCooperationCurLoad(int cooperationCurLoad) {
        this.cooperationCurLoad = cooperationCurLoad;
    }

    public String getCooperationUid() {
        return cooperationUid;
    }

    public void setCooperationUid(String cooperationUid) {
        this.cooperationUid = cooperationUid;
    }

    public byte getCurItemState() {
        return curItemState;
    }

    public void setCurItemState(byte curItemState) {
        this.curItemState = curItemState;
    }

    public float getCurOutputingResNum() {
        return curOutputingResNum;
    }

    public void setCurOutputingResNum(float curOutputingResNum) {
        this.curOutputingResNum = curOutputingResNum;
    }

    public float getCurRawMaterialsNum() {
        return curRawMaterialsNum;
    }

    public void setCurRawMaterialsNum(float curRawMaterialsNum) {
        this.curRawMaterialsNum = curRawMaterialsNum;
    }

    public byte getCurrentPorterNum() {
        return currentPorterNum;
    }

    public void setCurrentPorterNum(byte currentPorterNum) {
        this.currentPorterNum = currentPorterNum;
    }

    public byte getCurrentProcessingWorkerNum() {
        return currentProcessingWorkerNum;
    }

    public void setCurrentProcessingWorkerNum(byte currentProcessingWorkerNum) {
        this.currentProcessingWorkerNum = currentProcessingWorkerNum;
    }

    public long getDoFastBuildTime() {
        return doFastBuildTime;
    }

    public void setDoFastBuildTime(long doFastBuildTime) {
        this.doFastBuildTime = doFastBuildTime;
    }

    public boolean getIsInFastProduce() {
        return isInFastProduce;
    }

    public void setIsInFastProduce(boolean isInFastProduce) {
        this.isInFastProduce = isInFastProduce;
    }

    public boolean getIsMirror() {
        return isMirror;
    }

    public void setIsMirror(boolean isMirror) {
        this.isMirror = isMirror;
    }

    public short getOutPutBarIndex() {
        return outPutBarIndex;
    }

    public void setOutPutBarIndex(short outPutBarIndex) {
        this.outPutBarIndex = outPutBarIndex;
    }

    public byte getSlaves() {
        return slaves;
    }

    public void setSlaves(byte slaves) {
        this.slaves = slaves;
    }

    public long getStartFastProduceTime() {
        return startFastProduceTime;
    }

    public void setStartFastProduceTime(long startFastProduceTime) {
        this.startFastProduceTime = startFastProduceTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUniqueIdentifierString() {
        return uniqueIdentifierString;
    }

    public void setUniqueIdentifierString(String uniqueIdentifierString) {
        this.uniqueIdentifierString = uniqueIdentifierString;
    }

    /**
     * Returns the live list, not a copy; adding to or removing from the result changes this item.
     */
    public List getVillagerArray() {
        return villagerArray;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes show up here; null is accepted
     * and is then returned by getVillagerArray.
     */
    public void setVillagerArray(List villagerArray) {
        this.villagerArray = villagerArray;
    }
}
