/*
 * Holds the static settings of one map object type as plain fields covering shop display, build
 * cost and duration, fast build and fast produce, friend cooperation, sale rewards, buffs, worker
 * limits, villager positions, materials, output bars and collision footprint. Each accessor reads
 * or replaces one field with no validation and no copying, so an array handed to a setter stays
 * shared with the caller and an array from a getter can be edited in place. Nothing ties the
 * lengths of related arrays together, so code that reads several arrays with one index must
 * bound-check each of them.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

/**
 * A building or decoration (functionType: item.ItemType). Asset ids are those of user.AssetType,
 * times are in seconds; the arrays indexed by output bar run parallel.
 */
public class NormalItemSpec extends ItemSpec {
    /**
     * An int id with no range check; zero until set, like every numeric field here.
     */
    protected int animationId;
    /**
     * Sale reward ids are shorts, so each lies in -32768 to 32767; the amounts live in the
     * separate array beSelledRewardNums, and this class never compares that array's length with
     * this one.
     */
    protected short[] beSelledRewardId;
    protected int[] beSelledRewardNums;
    /**
     * Kept as one string exactly as set, null until then; this class does not parse its format.
     */
    protected String brotherGroupMember;
    /**
     * The four buff fields (bufTarget, buffPos, buffRatio, buffTargetType) are independent arrays
     * of four element types; nothing requires equal lengths, so reading buffRatio at a position
     * found in bufTarget needs a bounds check on both.
     */
    protected short[] bufTarget;
    protected byte[] buffPos;
    /**
     * Ratios are floats, so a value like 0.1f is held only approximately, and comparing a computed
     * ratio with == can fail; compare with a tolerance instead.
     */
    protected float[] buffRatio;
    protected String[] buffTargetType;
    /**
     * Building cost ids are shorts and their amounts in buildingConsumeNums are ints; the two
     * arrays are set separately, so replacing one without the other can leave them with different
     * lengths.
     */
    protected short[] buildingConsumeId;
    protected int[] buildingConsumeNums;
    /**
     * A duration in seconds: 3600 is one hour, and comparing it with NormalItem's millisecond
     * stamps takes a factor of 1000, so 3600 seconds is 3600000 ms.
     */
    protected int buildingPersistTime;
    /**
     * A short, so the cost tops out at 32767; an int value must be checked before casting, because
     * 40000 cast to short becomes -25536.
     */
    protected short buyVillagerConsumeMB;
    /**
     * The three capability flags read false until set, so a spec whose setters are never called
     * reports that it cannot be moved, sold or updated.
     */
    protected boolean canBeMoved;
    protected boolean canBeSell;
    protected boolean canBeUpdate;
    /**
     * Footprint sizes are plain ints with no check against zero or negative values; the origin
     * cell is held separately in originCollisionCol and originCollisionRow.
     */
    protected int collisionCols;
    protected int collisionRows;
    protected int completeBuildRewardExp;
    /**
     * The porter limit is an int and the producer limit a short, while NormalItem counts its
     * current porters and processing workers in bytes, which cannot exceed 127.
     */
    protected int containPortWorkerLimit;
    protected short containProduceWorkerLimit;
    protected int displayActionInShop;
    protected int displayOffsetY;
    /**
     * A float scale with no range check; zero, its default, is stored as is.
     */
    protected float displayScaleInShop;
    /**
     * Extra land size as two ints, unchecked like the collision sizes.
     */
    protected int extendLandCols;
    protected int extendLandRows;
    protected int fastBuildPersist;
    /**
     * An int cost, wider than the short buyVillagerConsumeMB, so values above 32767 fit here but
     * not there.
     */
    protected int fastBuildingConsumeMb;
    /**
     * Fast-produce costs are an int array with one value per entry, while the fast-produce reward
     * id and amount below are single values; this class does not tie the array's length to any
     * other array.
     */
    protected int[] fastProduceConsumeMb;
    /**
     * Extra reward ids (shorts) and amounts (ints) are two separate arrays with no length check
     * between them.
     */
    protected short[] fastProduceExtraRewardId;
    protected int[] fastProduceExtraRewardNums;
    protected int fastProduceNeedMaterialNums;
    protected int fastProducePersist;
    /**
     * The reward id is an int, unlike the short ids elsewhere in this class, and the amount beside
     * it is a float, so a value like 1.5f keeps its fraction; adding it to a whole-number count
     * needs an explicit rounding choice.
     */
    protected int fastProduceRewardId;
    protected float fastProduceRewardNums;
    /**
     * Each friend cooperation 2D array is an outer array of separate inner arrays, which may
     * differ in length or be null; ids are shorts and amounts are ints, and a row of ids is never
     * checked against the row of amounts at the same outer index.
     */
    protected short[][] frdCooperatePCostItemIds;
    protected int[][] frdCooperatePCostItemNums;
    /**
     * Unlike its neighbours this array is one-dimensional, one int per entry, and its length is
     * not checked against the outer length of the 2D cooperation arrays.
     */
    protected int[] frdCooperatePCostTimes;
    protected String frdCooperatePDesc;
    protected short[][] frdCooperatePEarnsItemIds;
    protected int[][] frdCooperatePEarnsItemNums;
    /**
     * A single short icon id, held apart from the cooperation rows.
     */
    protected short frdCooperatePIcon;
    protected short[][] frdCooperateRewardSelfId;
    protected int[][] frdCooperateRewardSelfNums;
    protected short functionType;
    protected String hasNoWorkerDesc;
    protected String inShopDescription;
    /**
     * Offsets are ints and may be negative; no range is enforced.
     */
    protected int indctOffsetX;
    protected int indctOffsetY;
    /**
     * An inner footprint, held apart from collisionCols and collisionRows; nothing checks that it
     * fits inside the outer one.
     */
    protected int innerCollisionCols;
    protected int innerCollisionRows;
    /**
     * Reads false until set; its getter is getIsLimitTimeItem rather than an is-prefixed name, as
     * with the other booleans here.
     */
    protected boolean isLimitTimeItem;
    protected short itemShopIcon;
    /**
     * The four job strings are independent and null until set; a null here is returned to callers
     * unchanged.
     */
    protected String jobDescPorterWorker;
    protected String jobDescProduceWorker;
    protected String jobNamePorterWorker;
    protected String jobNameProduceWorker;
    protected int level;
    /**
     * Grid coordinates are shorts here and ints in the collision fields, so a value read from one
     * kind must be range-checked before it is stored in the other.
     */
    protected short materialPorterCol;
    protected short materialPorterRow;
    /**
     * Material ids are a short[][] and materialsNums an int[][], while materialsLimit between them
     * is a single short capped at 32767; this class checks none of the three against the others.
     */
    protected short[][] materialsId;
    protected short materialsLimit;
    protected int[][] materialsNums;
    protected String movingInfo;
    protected String name;
    /**
     * Reads false until set, like every boolean field here.
     */
    protected boolean oneOff;
    protected int operationType;
    protected int originCollisionCol;
    protected int originCollisionRow;
    /**
     * A short array, so each entry is at most 32767; its length is not tied to the output bar
     * arrays.
     */
    protected short[] outputPopIndex;
    protected short outputPorterCol;
    protected short outputPorterRow;
    /**
     * The outputResBar and outputRes arrays are set one by one, so until every setter has run they
     * can have different lengths or be null; reading bar i from each needs i checked against every
     * length.
     */
    protected String[] outputResBarDescs;
    protected short[] outputResBarIcon;
    protected int[] outputResBarLevelLimit;
    protected String[] outputResBarNames;
    protected short[] outputResExtraId;
    /**
     * Extra output proportions are floats, held only approximately like buffRatio, with their ids
     * in the separate short array outputResExtraId.
     */
    protected float[] outputResExtraProportion;
    /**
     * One inner array of ids per outer entry, kept beside outputResNums, whose rows are ints; an
     * inner row may be empty or null.
     */
    protected short[][] outputResId;
    protected int[][] outputResNums;
    /**
     * Durations in seconds, one int per entry: 300 means five minutes, which is 300000 ms in
     * NormalItem's timestamps.
     */
    protected int[] outputResTime;
    protected int outputResTopNum;
    protected String popUiDescription;
    protected String porterWorkerUIDesc;
    /**
     * Both ids are strings, null until set; this class never checks that they name existing specs.
     */
    protected String preItem;
    protected String preOwnerItem;
    protected String produceWorkerUIDesc;
    /**
     * Positions as a short[][] whose inner arrays may vary in length; nothing here fixes how many
     * values each position row holds.
     */
    protected short[][] storageAssetsPosition;
    /**
     * Tip offsets are ints with no range check and may be negative.
     */
    protected int tipX;
    protected int tipY;
    /**
     * An int speed, zero until set; any code that divides by it must handle zero first.
     */
    protected int villagerCarrySpeed;
    /**
     * The enter cell is two shorts, while villagerStandPosition below holds many positions as a
     * short[][].
     */
    protected short villagerEnterCol;
    protected short villagerEnterRow;
    protected short[][] villagerStandPosition;

    public int getAnimationId() {
        return animationId;
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }

    public short[] getBeSelledRewardId() {
        return beSelledRewardId;
    }

    public void setBeSelledRewardId(short[] beSelledRewardId) {
        this.beSelledRewardId = beSelledRewardId;
    }

    public int[] getBeSelledRewardNums() {
        return beSelledRewardNums;
    }

    public void setBeSelledRewardNums(int[] beSelledRewardNums) {
        this.beSelledRewardNums = beSelledRewardNums;
    }

    public String getBrotherGroupMember() {
        return brotherGroupMember;
    }

    public void setBrotherGroupMember(String brotherGroupMember) {
        this.brotherGroupMember = brotherGroupMember;
    }

    public short[] getBufTarget() {
        return bufTarget;
    }

    public void setBufTarget(short[] bufTarget) {
        this.bufTarget = bufTarget;
    }

    public byte[] getBuffPos() {
        return buffPos;
    }

    public void setBuffPos(byte[] buffPos) {
        this.buffPos = buffPos;
    }

    public float[] getBuffRatio() {
        return buffRatio;
    }

    public void setBuffRatio(float[] buffRatio) {
        this.buffRatio = buffRatio;
    }

    public String[] getBuffTargetType() {
        return buffTargetType;
    }

    public void setBuffTargetType(String[] buffTargetType) {
        this.buffTargetType = buffTargetType;
    }

    public short[] getBuildingConsumeId() {
        return buildingConsumeId;
    }

    public void setBuildingConsumeId(short[] buildingConsumeId) {
        this.buildingConsumeId = buildingConsumeId;
    }

    public int[] getBuildingConsumeNums() {
        return buildingConsumeNums;
    }

    public void setBuildingConsumeNums(int[] buildingConsumeNums) {
        this.buildingConsumeNums = buildingConsumeNums;
    }

    public int getBuildingPersistTime() {
        return buildingPersistTime;
    }

    public void setBuildingPersistTime(int buildingPersistTime) {
        this.buildingPersistTime = buildingPersistTime;
    }

    public short getBuyVillagerConsumeMB() {
        return buyVillagerConsumeMB;
    }

    public void setBuyVillagerConsumeMB(short buyVillagerConsumeMB) {
        this.buyVillagerConsumeMB = buyVillagerConsumeMB;
    }

    public boolean getCanBeMoved() {
        return canBeMoved;
    }

    public void setCanBeMoved(boolean canBeMoved) {
        this.canBeMoved = canBeMoved;
    }

    public boolean getCanBeSell() {
        return canBeSell;
    }

    public void setCanBeSell(boolean canBeSell) {
        this.canBeSell = canBeSell;
    }

    public boolean getCanBeUpdate() {
        return canBeUpdate;
    }

    public void setCanBeUpdate(boolean canBeUpdate) {
        this.canBeUpdate = canBeUpdate;
    }

    public int getCollisionCols() {
        return collisionCols;
    }

    public void setCollisionCols(int collisionCols) {
        this.collisionCols = collisionCols;
    }

    public int getCollisionRows() {
        return collisionRows;
    }

    public void setCollisionRows(int collisionRows) {
        this.collisionRows = collisionRows;
    }

    public int getCompleteBuildRewardExp() {
        return completeBuildRewardExp;
    }

    public void setCompleteBuildRewardExp(int completeBuildRewardExp) {
        this.completeBuildRewardExp = completeBuildRewardExp;
    }

    public int getContainPortWorkerLimit() {
        return containPortWorkerLimit;
    }

    public void setContainPortWorkerLimit(int containPortWorkerLimit) {
        this.containPortWorkerLimit = containPortWorkerLimit;
    }

    public short getContainProduceWorkerLimit() {
        return containProduceWorkerLimit;
    }

    public void setContainProduceWorkerLimit(short containProduceWorkerLimit) {
        this.containProduceWorkerLimit = containProduceWorkerLimit;
    }

    public int getDisplayActionInShop() {
        return displayActionInShop;
    }

    public void setDisplayActionInShop(int displayActionInShop) {
        this.displayActionInShop = displayActionInShop;
    }

    public int getDisplayOffsetY() {
        return displayOffsetY;
    }

    public void setDisplayOffsetY(int displayOffsetY) {
        this.displayOffsetY = displayOffsetY;
    }

    public float getDisplayScaleInShop() {
        return displayScaleInShop;
    }

    public void setDisplayScaleInShop(float displayScaleInShop) {
        this.displayScaleInShop = displayScaleInShop;
    }

    public int getExtendLandCols() {
        return extendLandCols;
    }

    public void setExtendLandCols(int extendLandCols) {
        this.extendLandCols = extendLandCols;
    }

    public int getExtendLandRows() {
        return extendLandRows;
    }

    public void setExtendLandRows(int extendLandRows) {
        this.extendLandRows = extendLandRows;
    }

    public int getFastBuildPersist() {
        return fastBuildPersist;
    }

    public void setFastBuildPersist(int fastBuildPersist) {
        this.fastBuildPersist = fastBuildPersist;
    }

    public int getFastBuildingConsumeMb() {
        return fastBuildingConsumeMb;
    }

    public void setFastBuildingConsumeMb(int fastBuildingConsumeMb) {
        this.fastBuildingConsumeMb = fastBuildingConsumeMb;
    }

    public int[] getFastProduceConsumeMb() {
        return fastProduceConsumeMb;
    }

    public void setFastProduceConsumeMb(int[] fastProduceConsumeMb) {
        this.fastProduceConsumeMb = fastProduceConsumeMb;
    }

    public short[] getFastProduceExtraRewardId() {
        return fastProduceExtraRewardId;
    }

    public void setFastProduceExtraRewardId(short[] fastProduceExtraRewardId) {
        this.fastProduceExtraRewardId = fastProduceExtraRewardId;
    }

    public int[] getFastProduceExtraRewardNums() {
        return fastProduceExtraRewardNums;
    }

    public void setFastProduceExtraRewardNums(int[] fastProduceExtraRewardNums) {
        this.fastProduceExtraRewardNums = fastProduceExtraRewardNums;
    }

    public int getFastProduceNeedMaterialNums() {
        return fastProduceNeedMaterialNums;
    }

    public void setFastProduceNeedMaterialNums(int fastProduceNeedMaterialNums) {
        this.fastProduceNeedMaterialNums = fastProduceNeedMaterialNums;
    }

    public int getFastProducePersist() {
        return fastProducePersist;
    }

    public void setFastProducePersist(int fastProducePersist) {
        this.fastProducePersist = fastProducePersist;
    }

    public int getFastProduceRewardId() {
        return fastProduceRewardId;
    }

    public void setFastProduceRewardId(int fastProduceRewardId) {
        this.fastProduceRewardId = fastProduceRewardId;
    }

    public float getFastProduceRewardNums() {
        return fastProduceRewardNums;
    }

    public void setFastProduceRewardNums(float fastProduceRewardNums) {
        this.fastProduceRewardNums = fastProduceRewardNums;
    }

    public short[][] getFrdCooperatePCostItemIds() {
        return frdCooperatePCostItemIds;
    }

    public void setFrdCooperatePCostItemIds(short[][] frdCooperatePCostItemIds) {
        this.frdCooperatePCostItemIds = frdCooperatePCostItemIds;
    }

    public int[][] getFrdCooperatePCostItemNums() {
        return frdCooperatePCostItemNums;
    }

    public void setFrdCooperatePCostItemNums(int[][] frdCooperatePCostItemNums) {
        this.frdCooperatePCostItemNums = frdCooperatePCostItemNums;
    }

    public int[] getFrdCooperatePCostTimes() {
        return frdCooperatePCostTimes;
    }

    public void setFrdCooperatePCostTimes(int[] frdCooperatePCostTimes) {
        this.frdCooperatePCostTimes = frdCooperatePCostTimes;
    }

    public String getFrdCooperatePDesc() {
        return frdCooperatePDesc;
    }

    public void setFrdCooperatePDesc(String frdCooperatePDesc) {
        this.frdCooperatePDesc = frdCooperatePDesc;
    }

    public short[][] getFrdCooperatePEarnsItemIds() {
        return frdCooperatePEarnsItemIds;
    }

    public void setFrdCooperatePEarnsItemIds(short[][] frdCooperatePEarnsItemIds) {
        this.frdCooperatePEarnsItemIds = frdCooperatePEarnsItemIds;
    }

    public int[][] getFrdCooperatePEarnsItemNums() {
        return frdCooperatePEarnsItemNums;
    }

    public void setFrdCooperatePEarnsItemNums(int[][] frdCooperatePEarnsItemNums) {
        this.frdCooperatePEarnsItemNums = frdCooperatePEarnsItemNums;
    }

    public short getFrdCooperatePIcon() {
        return frdCooperatePIcon;
    }

    public void setFrdCooperatePIcon(short frdCooperatePIcon) {
        this.frdCooperatePIcon = frdCooperatePIcon;
    }

    public short[][] getFrdCooperateRewardSelfId() {
        return frdCooperateRewardSelfId;
    }

    public void setFrdCooperateRewardSelfId(short[][] frdCooperateRewardSelfId) {
        this.frdCooperateRewardSelfId = frdCooperateRewardSelfId;
    }

    public int[][] getFrdCooperateRewardSelfNums() {
        return frdCooperateRewardSelfNums;
    }

    public void setFrdCooperateRewardSelfNums(int[][] frdCooperateRewardSelfNums) {
        this.frdCooperateRewardSelfNums = frdCooperateRewardSelfNums;
    }

    public short getFunctionType() {
        return functionType;
    }

    /**
     * Stores any short as given, with no check of its value.
     */
    public void setFunctionType(short functionType) {
        this.functionType = functionType;
    }

    public String getHasNoWorkerDesc() {
        return hasNoWorkerDesc;
    }

    public void setHasNoWorkerDesc(String hasNoWorkerDesc) {
        this.hasNoWorkerDesc = hasNoWorkerDesc;
    }

    public String getInShopDescription() {
        return inShopDescription;
    }

    public void setInShopDescription(String inShopDescription) {
        this.inShopDescription = inShopDescription;
    }

    public int getIndctOffsetX() {
        return indctOffsetX;
    }

    public void setIndctOffsetX(int indctOffsetX) {
        this.indctOffsetX = indctOffsetX;
    }

    public int getIndctOffsetY() {
        return indctOffsetY;
    }

    public void setIndctOffsetY(int indctOffsetY) {
        this.indctOffsetY = indctOffsetY;
    }

    public int getInnerCollisionCols() {
        return innerCollisionCols;
    }

    public void setInnerCollisionCols(int innerCollisionCols) {
        this.innerCollisionCols = innerCollisionCols;
    }

    public int getInnerCollisionRows() {
        return innerCollisionRows;
    }

    public void setInnerCollisionRows(int innerCollisionRows) {
        this.innerCollisionRows = innerCollisionRows;
    }

    public boolean getIsLimitTimeItem() {
        return isLimitTimeItem;
    }

    public void setIsLimitTimeItem(boolean isLimitTimeItem) {
        this.isLimitTimeItem = isLimitTimeItem;
    }

    public short getItemShopIcon() {
        return itemShopIcon;
    }

    public void setItemShopIcon(short itemShopIcon) {
        this.itemShopIcon = itemShopIcon;
    }

    public String getJobDescPorterWorker() {
        return jobDescPorterWorker;
    }

    public void setJobDescPorterWorker(String jobDescPorterWorker) {
        this.jobDescPorterWorker = jobDescPorterWorker;
    }

    public String getJobDescProduceWorker() {
        return jobDescProduceWorker;
    }

    public void setJobDescProduceWorker(String jobDescProduceWorker) {
        this.jobDescProduceWorker = jobDescProduceWorker;
    }

    public String getJobNamePorterWorker() {
        return jobNamePorterWorker;
    }

    public void setJobNamePorterWorker(String jobNamePorterWorker) {
        this.jobNamePorterWorker = jobNamePorterWorker;
    }

    public String getJobNameProduceWorker() {
        return jobNameProduceWorker;
    }

    public void setJobNameProduceWorker(String jobNameProduceWorker) {
        this.jobNameProduceWorker = jobNameProduceWorker;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public short getMaterialPorterCol() {
        return materialPorterCol;
    }

    public void setMaterialPorterCol(short materialPorterCol) {
        this.materialPorterCol = materialPorterCol;
    }

    public short getMaterialPorterRow() {
        return materialPorterRow;
    }

    public void setMaterialPorterRow(short materialPorterRow) {
        this.materialPorterRow = materialPorterRow;
    }

    public short[][] getMaterialsId() {
        return materialsId;
    }

    /**
     * Keeps the caller's outer array itself, so later edits the caller makes to any inner row show
     * up in this spec.
     */
    public void setMaterialsId(short[][] materialsId) {
        this.materialsId = materialsId;
    }

    public short getMaterialsLimit() {
        return materialsLimit;
    }

    public void setMaterialsLimit(short materialsLimit) {
        this.materialsLimit = materialsLimit;
    }

    public int[][] getMaterialsNums() {
        return materialsNums;
    }

    public void setMaterialsNums(int[][] materialsNums) {
        this.materialsNums = materialsNums;
    }

    public String getMovingInfo() {
        return movingInfo;
    }

    public void setMovingInfo(String movingInfo) {
        this.movingInfo = movingInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getOneOff() {
        return oneOff;
    }

    public void setOneOff(boolean oneOff) {
        this.oneOff = oneOff;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getOriginCollisionCol() {
        return originCollisionCol;
    }

    public void setOriginCollisionCol(int originCollisionCol) {
        this.originCollisionCol = originCollisionCol;
    }

    public int getOriginCollisionRow() {
        return originCollisionRow;
    }

    public void setOriginCollisionRow(int originCollisionRow) {
        this.originCollisionRow = originCollisionRow;
    }

    public short[] getOutputPopIndex() {
        return outputPopIndex;
    }

    public void setOutputPopIndex(short[] outputPopIndex) {
        this.outputPopIndex = outputPopIndex;
    }

    public short getOutputPorterCol() {
        return outputPorterCol;
    }

    public void setOutputPorterCol(short outputPorterCol) {
        this.outputPorterCol = outputPorterCol;
    }

    public short getOutputPorterRow() {
        return outputPorterRow;
    }

    public void setOutputPorterRow(short outputPorterRow) {
        this.outputPorterRow = outputPorterRow;
    }

    public String[] getOutputResBarDescs() {
        return outputResBarDescs;
    }

    public void setOutputResBarDescs(String[] outputResBarDescs) {
        this.outputResBarDescs = outputResBarDescs;
    }

    public short[] getOutputResBarIcon() {
        return outputResBarIcon;
    }

    public void setOutputResBarIcon(short[] outputResBarIcon) {
        this.outputResBarIcon = outputResBarIcon;
    }

    public int[] getOutputResBarLevelLimit() {
        return outputResBarLevelLimit;
    }

    public void setOutputResBarLevelLimit(int[] outputResBarLevelLimit) {
        this.outputResBarLevelLimit = outputResBarLevelLimit;
    }

    public String[] getOutputResBarNames() {
        return outputResBarNames;
    }

    public void setOutputResBarNames(String[] outputResBarNames) {
        this.outputResBarNames = outputResBarNames;
    }

    public short[] getOutputResExtraId() {
        return outputResExtraId;
    }

    public void setOutputResExtraId(short[] outputResExtraId) {
        this.outputResExtraId = outputResExtraId;
    }

    public float[] getOutputResExtraProportion() {
        return outputResExtraProportion;
    }

    public void setOutputResExtraProportion(float[] outputResExtraProportion) {
        this.outputResExtraProportion = outputResExtraProportion;
    }

    /**
     * Returns the stored array, not a copy; writing into it changes the spec for every other
     * reader.
     */
    public short[][] getOutputResId() {
        return outputResId;
    }

    public void setOutputResId(short[][] outputResId) {
        this.outputResId = outputResId;
    }

    public int[][] getOutputResNums() {
        return outputResNums;
    }

    public void setOutputResNums(int[][] outputResNums) {
        this.outputResNums = outputResNums;
    }

    public int[] getOutputResTime() {
        return outputResTime;
    }

    public void setOutputResTime(int[] outputResTime) {
        this.outputResTime = outputResTime;
    }

    public int getOutputResTopNum() {
        return outputResTopNum;
    }

    public void setOutputResTopNum(int outputResTopNum) {
        this.outputResTopNum = outputResTopNum;
    }

    public String getPopUiDescription() {
        return popUiDescription;
    }

    public void setPopUiDescription(String popUiDescription) {
        this.popUiDescription = popUiDescription;
    }

    public String getPorterWorkerUIDesc() {
        return porterWorkerUIDesc;
    }

    public void setPorterWorkerUIDesc(String porterWorkerUIDesc) {
        this.porterWorkerUIDesc = porterWorkerUIDesc;
    }

    public String getPreItem() {
        return preItem;
    }

    public void setPreItem(String preItem) {
        this.preItem = preItem;
    }

    public String getPreOwnerItem() {
        return preOwnerItem;
    }

    public void setPreOwnerItem(String preOwnerItem) {
        this.preOwnerItem = preOwnerItem;
    }

    public String getProduceWorkerUIDesc() {
        return produceWorkerUIDesc;
    }

    public void setProduceWorkerUIDesc(String produceWorkerUIDesc) {
        this.produceWorkerUIDesc = produceWorkerUIDesc;
    }

    public short[][] getStorageAssetsPosition() {
        return storageAssetsPosition;
    }

    public void setStorageAssetsPosition(short[][] storageAssetsPosition) {
        this.storageAssetsPosition = storageAssetsPosition;
    }

    public int getTipX() {
        return tipX;
    }

    public void setTipX(int tipX) {
        this.tipX = tipX;
    }

    public int getTipY() {
        return tipY;
    }

    public void setTipY(int tipY) {
        this.tipY = tipY;
    }

    public int getVillagerCarrySpeed() {
        return villagerCarrySpeed;
    }

    public void setVillagerCarrySpeed(int villagerCarrySpeed) {
        this.villagerCarrySpeed = villagerCarrySpeed;
    }

    public short getVillagerEnterCol() {
        return villagerEnterCol;
    }

    public void setVillagerEnterCol(short villagerEnterCol) {
        this.villagerEnterCol = villagerEnterCol;
    }

    public short getVillagerEnterRow() {
        return villagerEnterRow;
    }

    public void setVillagerEnterRow(short villagerEnterRow) {
        this.villagerEnterRow = villagerEnterRow;
    }

    public short[][] getVillagerStandPosition() {
        return villagerStandPosition;
    }

    public void setVillagerStandPosition(short[][] villagerStandPosition) {
        this.villagerStandPosition = villagerStandPosition;
    }
}
