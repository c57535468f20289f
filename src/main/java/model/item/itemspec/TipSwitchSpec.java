/*
 * An item spec that pairs a tip id and a title with an on/off flag, as plain accessors over
 * protected fields.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class TipSwitchSpec extends ItemSpec {
    protected int tipId;
    /**
     * Defaults to false until set, so a spec that is never given a value reads as off.
     */
    protected boolean tipSwitch;
    protected String title;

    public int getTipId() {
        return tipId;
    }

    public void setTipId(int tipId) {
        this.tipId = tipId;
    }

    public boolean getTipSwitch() {
        return tipSwitch;
    }

    public void setTipSwitch(boolean tipSwitch) {
        this.tipSwitch = tipSwitch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
