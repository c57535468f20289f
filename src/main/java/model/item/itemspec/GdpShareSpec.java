/*
 * Holds one int[][] of reward parameters, stored and returned as the same array reference.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class GdpShareSpec extends ItemSpec {
    protected int[][] rewardParams;

    public int[][] getRewardParams() {
        return rewardParams;
    }

    public void setRewardParams(int[][] rewardParams) {
        this.rewardParams = rewardParams;
    }
}
