/*
 * An item spec that holds a table of goods as rows of strings, stored and returned without
 * copying.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class StoreSpec extends ItemSpec {
    protected String[][] sellGoods;

    public String[][] getSellGoods() {
        return sellGoods;
    }

    public void setSellGoods(String[][] sellGoods) {
        this.sellGoods = sellGoods;
    }
}
