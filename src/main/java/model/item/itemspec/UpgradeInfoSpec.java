/*
 * Holds a level's settings as plain accessors over protected fields, with no checks, so a negative
 * limit or experience value is stored unchanged.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

/**
 * A player level (its id is the level): the experience to pass it, its limits and reward rows.
 */
public class UpgradeInfoSpec extends ItemSpec {
    protected int houseLimit;
    /**
     * Each inner array is one reward row, and rows may differ in length; getReward hands back this
     * same array, so edits through it change the spec.
     */
    protected int[][] reward;
    protected int shopLimit;
    protected int upgradeExp;
    protected String upgradeInfo;

    public int getHouseLimit() {
        return houseLimit;
    }

    public void setHouseLimit(int houseLimit) {
        this.houseLimit = houseLimit;
    }

    public int[][] getReward() {
        return reward;
    }

    public void setReward(int[][] reward) {
        this.reward = reward;
    }

    public int getShopLimit() {
        return shopLimit;
    }

    public void setShopLimit(int shopLimit) {
        this.shopLimit = shopLimit;
    }

    public int getUpgradeExp() {
        return upgradeExp;
    }

    public void setUpgradeExp(int upgradeExp) {
        this.upgradeExp = upgradeExp;
    }

    public String getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(String upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
