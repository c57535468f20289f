/*
 * Holds two plain settings: a short array named level, stored and returned as the same array
 * reference, and an int diamond reward that is zero until set.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class AppRaterSpec extends ItemSpec {
    protected short[] level;
    protected int rewardDiamonds;

    public short[] getLevel() {
        return level;
    }

    public void setLevel(short[] level) {
        this.level = level;
    }

    public int getRewardDiamonds() {
        return rewardDiamonds;
    }

    public void setRewardDiamonds(int rewardDiamonds) {
        this.rewardDiamonds = rewardDiamonds;
    }
}
