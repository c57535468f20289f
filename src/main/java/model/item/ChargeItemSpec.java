package model.item;

import com.dorrano.items.spec.ItemSpec;

/**
 * Fields start at zero or null and keep those values until a setter runs.
 */
public class ChargeItemSpec extends ItemSpec {
    protected int uiIndex = 0;
    /**
     * Stays null until setProductId runs, so readers must handle null.
     */
    protected String productId = null;
    protected int chargeMagicBeanNums = 0;
    protected short chargeIcon = 0;

    public int getUiIndex() {
        return uiIndex;
    }

    public void setUiIndex(int uiIndex) {
        this.uiIndex = uiIndex;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getChargeMagicBeanNums() {
        return chargeMagicBeanNums;
    }

    public void setChargeMagicBeanNums(int chargeMagicBeanNums) {
        this.chargeMagicBeanNums = chargeMagicBeanNums;
    }

    public short getChargeIcon() {
        return chargeIcon;
    }

    /**
     * A short holds only -32768 to 32767, so casting a larger int here wraps.
     */
    public void setChargeIcon(short chargeIcon) {
        this.chargeIcon = chargeIcon;
    }
}
