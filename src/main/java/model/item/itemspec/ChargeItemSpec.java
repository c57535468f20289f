/*
 * Holds the settings of a charge item on top of ItemSpec: an int index, a product id, a bean
 * count, a short icon id, a name and description, a second id, and six float prices with different
 * suffixes. Each getter returns its field as stored, and each setter overwrites it without checks,
 * so no field is tied to or validated against another.
 */
package model.item.itemspec;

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
    protected String name;
    protected String description;
    /**
     * Kept apart from productId, so setting one leaves the other unchanged.
     */
    protected String productId91;
    /**
     * Prices are floats, so a value such as 0.1 is held as the nearest binary fraction, and sums
     * of many prices can drift slightly.
     */
    protected float price91;
    protected float priceDJ;
    protected float priceGFans;
    protected float priceMarket;
    protected float pricePapaya;
    protected float pricePayPal;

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

    /**
     * Any int is taken as given, including zero and negative counts.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductId91() {
        return productId91;
    }

    public void setProductId91(String productId91) {
        this.productId91 = productId91;
    }

    public float getPrice91() {
        return price91;
    }

    public void setPrice91(float price91) {
        this.price91 = price91;
    }

    public float getPriceDJ() {
        return priceDJ;
    }

    public void setPriceDJ(float priceDJ) {
        this.priceDJ = priceDJ;
    }

    public float getPriceGFans() {
        return priceGFans;
    }

    public void setPriceGFans(float priceGFans) {
        this.priceGFans = priceGFans;
    }

    public float getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(float priceMarket) {
        this.priceMarket = priceMarket;
    }

    public float getPricePapaya() {
        return pricePapaya;
    }

    public void setPricePapaya(float pricePapaya) {
        this.pricePapaya = pricePapaya;
    }

    public float getPricePayPal() {
        return pricePayPal;
    }

    /**
     * Like the other price setters, this stores the value unchanged, so NaN, infinity or a
     * negative price is kept as passed.
     */
    public void setPricePayPal(float pricePayPal) {
        this.pricePayPal = pricePayPal;
    }
}
