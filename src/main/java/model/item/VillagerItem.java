/*
 * Stores one villager's saved state as six plain fields: a state code, a job flag, a start time,
 * an identifier string, and the ids of its home and workplace. Each accessor reads or replaces one
 * field with no checks, so nothing here ensures that the home and workplace ids name existing
 * items or that the job flag is a known value.
 */
package model.item;

import com.dorrano.items.owned.OwnedItem;

/**
 * A villager living in a house (villagerHome) and working at a building (villagerWorkPlace) as
 * a porter or a processing worker (jobFlag, item.CSVillagerHelper).
 */
public class VillagerItem extends OwnedItem {
    /**
     * Both codes (curState and jobFlag) are bytes, so each lies in -128 to 127 and starts at zero.
     */
    protected byte curState;
    protected byte jobFlag;
    protected long startTime;
    protected String uniqueIdentifierString;
    /**
     * Home and workplace ids are strings, null until set, and are stored as given.
     */
    protected String villagerHome;
    protected String villagerWorkPlace;

    public VillagerItem() {
    }

    public VillagerItem(String itemId) {
        super(itemId);
    }

    public byte getCurState() {
        return curState;
    }

    public void setCurState(byte curState) {
        this.curState = curState;
    }

    public byte getJobFlag() {
        return jobFlag;
    }

    public void setJobFlag(byte jobFlag) {
        this.jobFlag = jobFlag;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUniqueIdentifierString() {
        return uniqueIdentifierString;
    }

    public void setUniqueIdentifierString(String uniqueIdentifierString) {
        this.uniqueIdentifierString = uniqueIdentifierString;
    }

    public String getVillagerHome() {
        return villagerHome;
    }

    public void setVillagerHome(String villagerHome) {
        this.villagerHome = villagerHome;
    }

    public String getVillagerWorkPlace() {
        return villagerWorkPlace;
    }

    public void setVillagerWorkPlace(String villagerWorkPlace) {
        this.villagerWorkPlace = villagerWorkPlace;
    }
}
