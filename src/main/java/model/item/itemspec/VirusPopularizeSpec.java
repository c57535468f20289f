/*
 * Configuration for one entry: a description, an on/off flag, an icon number, a level, and a
 * button label with its link; none of these values is validated.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class VirusPopularizeSpec extends ItemSpec {
    protected String description;
    /**
     * An unset boolean field reads false, so the entry counts as off until setEnable(true) is
     * called.
     */
    protected boolean enable;
    protected int giftIcon;
    protected int level;
    protected String linkBtnLabel;
    /**
     * The link is kept as a raw string that nothing here parses or checks, and it is null until
     * set.
     */
    protected String linkUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(int giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLinkBtnLabel() {
        return linkBtnLabel;
    }

    public void setLinkBtnLabel(String linkBtnLabel) {
        this.linkBtnLabel = linkBtnLabel;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
