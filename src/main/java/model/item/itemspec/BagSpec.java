/*
 * Holds three int settings of a bag with no checks: an overlap size, a diamond cost for expansion
 * and a maximum size. All start at zero, and nothing here keeps them positive or keeps
 * elementOverlapMaxSize at or below maxSize.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class BagSpec extends ItemSpec {
    protected int elementOverlapMaxSize;
    protected int expansionConsumDiamonds;
    protected int maxSize;

    public int getElementOverlapMaxSize() {
        return elementOverlapMaxSize;
    }

    public void setElementOverlapMaxSize(int elementOverlapMaxSize) {
        this.elementOverlapMaxSize = elementOverlapMaxSize;
    }

    public int getExpansionConsumDiamonds() {
        return expansionConsumDiamonds;
    }

    public void setExpansionConsumDiamonds(int expansionConsumDiamonds) {
        this.expansionConsumDiamonds = expansionConsumDiamonds;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
