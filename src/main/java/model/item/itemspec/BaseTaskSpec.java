/*
 * Keeps a task's static definition in fields that setters fill and getters return unchanged;
 * arrays are held by reference, so a caller that edits a returned array edits the spec itself. The
 * condition arrays are four separate fields of different element types, and nothing here checks
 * that they share a length, so a reader that indexes them together, or against TaskItem's finished
 * counts, must check each length. FrdGuideTaskSpec extends this class with a hint.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

/**
 * A task of the "task" group: its level and sort order, texts, reward rows [asset id, amount], and
 * the conditions each task kind reads (spec ids, numbers and two parameter arrays).
 */
public class BaseTaskSpec extends ItemSpec {
    protected String[] conditionItemSpecIds;
    /**
     * Shorts cap each condition number at 32767.
     */
    protected short[] conditionNumbers;
    protected byte[] conditionParameter1;
    protected boolean[] conditionParameter2;
    protected String description;
    protected boolean[] functionUIDisplayFlags;
    protected boolean[] functionUIFlashFlags;
    /**
     * Level and sort are plain ints with no range or uniqueness check.
     */
    protected int level;
    /**
     * Each reward row is its own inner array, so rows may differ in length or be null; a row
     * shorter than two entries is not rejected here.
     */
    protected int[][] reward;
    protected int sort;
    protected String title;

    public String[] getConditionItemSpecIds() {
        return conditionItemSpecIds;
    }

    public void setConditionItemSpecIds(String[] conditionItemSpecIds) {
        this.conditionItemSpecIds = conditionItemSpecIds;
    }

    public short[] getConditionNumbers() {
        return conditionNumbers;
    }

    public void setConditionNumbers(short[] conditionNumbers) {
        this.conditionNumbers = conditionNumbers;
    }

    public byte[] getConditionParameter1() {
        return conditionParameter1;
    }

    public void setConditionParameter1(byte[] conditionParameter1) {
        this.conditionParameter1 = conditionParameter1;
    }

    public boolean[] getConditionParameter2() {
        return conditionParameter2;
    }

    public void setConditionParameter2(boolean[] conditionParameter2) {
        this.conditionParameter2 = conditionParameter2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean[] getFunctionUIDisplayFlags() {
        return functionUIDisplayFlags;
    }

    public void setFunctionUIDisplayFlags(boolean[] functionUIDisplayFlags) {
        this.functionUIDisplayFlags = functionUIDisplayFlags;
    }

    public boolean[] getFunctionUIFlashFlags() {
        return functionUIFlashFlags;
    }

    public void setFunctionUIFlashFlags(boolean[] functionUIFlashFlags) {
        this.functionUIFlashFlags = functionUIFlashFlags;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int[][] getReward() {
        return reward;
    }

    public void setReward(int[][] reward) {
        this.reward = reward;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
