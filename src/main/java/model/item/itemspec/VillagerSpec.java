/*
 * Holds a villager's look and size values as plain accessors; nothing is derived or checked.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

/**
 * A villager of the "villager" group.
 */
public class VillagerSpec extends ItemSpec {
    /**
     * Several fields are short or byte, so a caller holding an int must cast, and the cast keeps
     * only the low bits: 40000 cast to short becomes -25536.
     */
    protected short animationId;
    protected byte gender;
    protected String name;
    protected int selfHeight;
    protected int selfWidth;
    /**
     * stepX and stepY range from -32768 to 32767; gender, as a byte, ranges from -128 to 127.
     */
    protected short stepX;
    protected short stepY;

    public short getAnimationId() {
        return animationId;
    }

    public void setAnimationId(short animationId) {
        this.animationId = animationId;
    }

    public byte getGender() {
        return gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelfHeight() {
        return selfHeight;
    }

    public void setSelfHeight(int selfHeight) {
        this.selfHeight = selfHeight;
    }

    public int getSelfWidth() {
        return selfWidth;
    }

    public void setSelfWidth(int selfWidth) {
        this.selfWidth = selfWidth;
    }

    public short getStepX() {
        return stepX;
    }

    public void setStepX(short stepX) {
        this.stepX = stepX;
    }

    public short getStepY() {
        return stepY;
    }

    public void setStepY(short stepY) {
        this.stepY = stepY;
    }
}
