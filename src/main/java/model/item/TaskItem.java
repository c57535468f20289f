package model.item;

import com.dorrano.items.owned.OwnedItem;

/**
 * A task of the player; its spec is one of the BaseTaskSpec classes, with one finished count per
 * condition.
 */
public class TaskItem extends OwnedItem {
    protected boolean finished;
    protected short[] finishedCounts;
    protected boolean finishedFlash;

    public TaskItem() {
    }

    public TaskItem(String itemId) {
        super(itemId);
    }

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public short[] getFinishedCounts() {
        return finishedCounts;
    }

    public void setFinishedCounts(short[] finishedCounts) {
        this.finishedCounts = finishedCounts;
    }

    public boolean getFinishedFlash() {
        return finishedFlash;
    }

    public void setFinishedFlash(boolean finishedFlash) {
        this.finishedFlash = finishedFlash;
    }
}
