/*
 * Drives one villager sprite on the map: it draws an animation, keeps its state in a VillagerItem,
 * and finds its home and workplace helpers through the profile of that item's owner. tickByHouse
 * is the per-tick state machine. Each state moves the sprite toward a target tile and, on arrival,
 * picks the next state, often through judgeWarehouse or judgeWorkSpace, which compare workplace
 * output, raw materials and storage stock. setVillagerState stores a state and changes the
 * animation or workplace state only when the value differs. The trip target is shared in
 * tempAimCol/tempAimRow: it is set once per trip, and reset to -1 on arrival, in go_to_house_road
 * and in giveJob.
 */
package com.dalrolio.quefly.animalnations.item;

import android.graphics.Canvas;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.scene.stage.map.AbstractSprite;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTable;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.AStar;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.ItemSpecManager;

import item.CSNormalItemHelper;
import item.CSVillagerHelper;

import java.util.ArrayList;
import java.util.Random;

import model.item.NormalItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;
import model.item.itemspec.UnemployedDescSpec;
import model.item.itemspec.VillagerSpec;
import model.user.UserProfile;

import user.CSUserProfileHelper;

import util.CSUtil;

/**
 * Map sprite for a villager; its position, animation and movement follow the state stored in
 * villagerItem.
 */
public class Villager extends AbstractSprite {
    public static final byte GENDER_BOY = 0;
    public static final byte GENDER_GIRL = 1;

    /**
     * Spec id looked up in ItemSpecManager to get the random descriptions shown for a villager
     * without a job.
     */
    private static final String UNEMPLOYED_SPEC_ID = "UDS1";

    /**
     * Callback that giveJob fires after the villager has been given a new workplace.
     */
    public static interface VillagerStateEventListener {
        public void onHasWork(AbstractItemHelper newWorkPlace, Villager villagerHelper);
    }

    private VillagerStateEventListener villagerStateEventListener;

    /**
     * The ordinal order matters: setFace uses ordinal % 2 as the animation row and ordinal >= 2 as
     * the mirror flag.
     */
    private enum FaceTo {left, down, up, right}

    /**
     * Action ids passed to renderer.setCurAction; the carry ids are chosen in setVillagerState
     * from the first resource id of the workplace's output or material list.
     */
    public static final byte VILLAGER_ACTION_STAND = 0;
    public static final byte VILLAGER_ACTION_MOVE = 1;
    public static final byte VILLAGER_ACTION_CARRY_WHEAT = 2;
    public static final byte VILLAGER_ACTION_CARRY_CLOTHS = 3;
    public static final byte VILLAGER_ACTION_CARRY_LUMBER = 4;
    public static final byte VILLAGER_ACTION_CARRY_WOOD = 5;
    public static final byte VILLAGER_ACTION_CARRY_ROCK = 6;
    public static final byte VILLAGER_ACTION_CARRY_STONE = 7;
    public static final byte VILLAGER_ACTION_CARRY_WOOL = 8;
    /**
     * Values written by setFace into renderer.setMMIndex: 0 is the row used for left and up, 1 the
     * row used for down and right.
     */
    public static final byte VILLAGER_ACTION_TYPE_LEFT = 0;
    public static final byte VILLAGER_ACTION_TYPE_DOWN = 1;
    /**
     * Passed as the origin to moveToEnter for storage trips; as an origin it is also path cache
     * slot 0.
     */
    public static final byte VILLAGER_ACTION_STEALTH = 0;

    /**
     * Villager states kept as a byte in villagerItem; tickByHouse handles each state, and
     * setVillagerState picks the animation for it.
     */
    public static final int move_to_house_stand_point = 0;
    public static final int go_to_house_road = 1;
    public static final int go_to_work_road = 2;
    public static final int working_in_workplace = 3;
    public static final int sleeping_in_workplace = 4;
    public static final int stand_on_the_workplace_standing = 5;
    public static final int carry_to_cangku = 6;
    public static final int stand_on_the_cangku = 7;
    public static final int from_cangku_to_workplace = 8;
    public static final int empty_carry_to_cangku = 9;
    public static final int carry_from_cangku_to_workplace = 10;
    public static final int stand_carry_on_the_workplace = 11;
    public static final int stand_carry_on_the_cangku = 12;
    public static final int move_to_workplace_stand_point = 13;
    public static final int move_to_output_point = 14;
    public static final int stand_on_the_house = 15;
    public static final int move_to_input_point = 16;
    public static final int carry_to_input_point = 17;
    public static final int carry_to_workspace_stand_point = 18;

    private VillagerItem villagerItem;
    /**
     * Path nodes from Map.findPath; goByPath walks them from the last index toward index 0.
     */
    private ArrayList<AStar.Node> pathList;
    /**
     * Index of the node now being walked toward; -1 means no path, and walkByAstar then asks for a
     * new path.
     */
    private int currentNodePos;
    /**
     * True while pathList holds a path for the current trip; isArrivedToAim clears it together
     * with pathList and currentNodePos.
     */
    private boolean isLookingPath;
    private ISpriteRenderer renderer;

    /**
     * Reused by getDrawArea, so each call returns this same object, overwritten.
     */
    private Area areaCache = new Area(0, 0, 0, 0);
    private boolean isMirror = false;

    private byte actionTypeIndex = VILLAGER_ACTION_TYPE_DOWN;

    /**
     * Pixels moved per tick along each axis; read from the spec in the constructor.
     */
    private short stepX = 0;
    private short stepY = 0;

    private boolean isVisable = true;

    /**
     * Tile target of the current trip, -1/-1 when none; set lazily by the moveTo* methods and
     * reset by cleanAimPosition.
     */
    private int tempAimCol = -1;
    private int tempAimRow = -1;

    /**
     * Counts path failures in a row in goByPath; after a second one the sprite is put straight
     * onto the target tile.
     */
    private int searchsteps = 0;


    /**
     * Renderer for the indicator drawn by drawIndicator, created from a fixed animation id.
     */
    ISpriteRenderer handRenderer = RendererFactory.getInstance().createRenderer(37);

    /*for storage Path*/
    private String[] pathKey = {"", "", ""};
    /**
     * Three path cache slots, indexed by the origin passed to getPath and clearPath; pathKey holds
     * the start/target key each cached list was built for.
     */
    private ArrayList<AStar.Node>[] pathListCache = new ArrayList[3];

    private int centerX;
    private int centerY;

    @Override
    public int getCenterX() {
        return centerX;
    }

    @Override
    public int getCenterY() {
        return centerY;
    }

    @Override
    protected void innerSetCenterX(int x) {
        this.centerX = x;
    }

    @Override
    protected void innerSetCenterY(int y) {
        this.centerY = y;
    }

    @Override
    public boolean useInnerCollisionDetection() {
        return true;
    }

    @Override
    public boolean isCanBeFloat() {
        return false;
    }

    @Override
    public boolean isCanBeMove() {
        return false;
    }

    /**
     * Fills areaCache with the renderer's width and height and the negated left-top point of the
     * current frame, so the area is placed relative to the sprite center.
     */
    @Override
    public Area getDrawArea() {
        int left[] = renderer.getLeftTopPoint();
        areaCache.set(renderer.getWidth(), renderer.getHeight(), -left[0], -left[1]);
        return areaCache;
    }

    @Override
    public void tick() {
    }

    @Override
    public void onSandTableLoadingAfter(SandTable sandTable) {
    }

    @Override
    public void onEnterFloating() {
    }

    @Override
    public void onLeaveFloatingBefore() {
    }

    @Override
    public void onLeaveFloatingAfter() {
    }

    @Override
    public SandTableSprite getPreItem() {
        return null;
    }

    /**
     * Draws at (0, 0); the renderer's left-top offset, also used in getDrawArea, places the frame
     * around the center.
     */
    @Override
    protected void drawSelf(Canvas canvas) {
        renderer.draw(canvas, 0, 0, null);
    }

    @Override
    protected int getTileCols() {
        return 0;
    }

    @Override
    protected int getTileRows() {
        return 0;
    }

    /**
     * Inner tile size comes from the spec's self height and width, as used by the inner collision
     * detection turned on in useInnerCollisionDetection.
     */
    @Override
    protected int getInnerTileCols() {
        return getSpec().getSelfHeight();
    }

    @Override
    protected int getInnerTileRows() {
        return getSpec().getSelfWidth();
    }

    @Override
    protected int getInnerTileOriginCol() {
        return 0;
    }

    @Override
    protected int getInnerTileOriginRow() {
        return 0;
    }

    public VillagerItem getVillagerItem() {
        return villagerItem;
    }

    /**
     * The order matters: adjustPosition places the sprite at its workplace or home entrance before
     * the renderer exists. getSpec throws if the item has no spec, so a villager without one is
     * never built.
     */
    public Villager(VillagerItem villagerItem) {
        this.villagerItem = villagerItem;

        adjustPosition();
        initSpriteRenderer(getSpec().getAnimationId());
        DebugLog.d("Villager id:" + getSpec().getAnimationId());
        stepX = getSpec().getStepX();
        stepY = getSpec().getStepY();
    }

    public void setOnVillagerStateEventListener(VillagerStateEventListener villagerStateEventListener) {
        this.villagerStateEventListener = villagerStateEventListener;
    }

    public void resetStartTime() {
        villagerItem.setStartTime(CSUtil.getSystemTime());
    }

    public long getStartTime() {
        return villagerItem.getStartTime();
    }

    public byte getVillagerState() {
        return villagerItem.getCurState();
    }

    /**
     * Job flag 0 means no job, 1 porter and 2 production worker; for 1 and 2 the name comes from
     * the workplace spec, so a workplace must exist.
     */
    public String getVillagerJobName() {
        byte jobFlag = getJobFlag();
        String jobName;
        if (jobFlag == 0) {
            jobName = LanguageUtil.getText(R.string.work_job_null);
        } else {
            NormalItemSpec itemSpec = getVillagerWorkPlace().getItemSpec();
            if (jobFlag == 1) {
                jobName = itemSpec.getJobNamePorterWorker();
            } else {
                jobName = itemSpec.getJobNameProduceWorker();
            }
        }
        return jobName;
    }

    /**
     * Follows the same flag split as getVillagerJobName. For an unemployed villager it picks one
     * of the unemployed spec's descriptions with a fresh Random, so repeated calls can return
     * different text; it falls back to the generic text when that spec is missing.
     */
    public String getVillagerJobDesc() {
        byte jobFlag = getJobFlag();
        String jobDesc;
        if (jobFlag == 0) {
            UnemployedDescSpec unSpec = (UnemployedDescSpec) ItemSpecManager.getInstance().getItem(UNEMPLOYED_SPEC_ID);
            if (unSpec != null) {
                String[] desc = unSpec.getJobDesc();
                Random rd = new Random();
                int i = rd.nextInt(desc.length);
                jobDesc = desc[i];
            } else {
                jobDesc = LanguageUtil.getText(R.string.work_job_null);
            }
        } else {
            NormalItemSpec itemSpec = getVillagerWorkPlace().getItemSpec();
            if (jobFlag == 1) {
                jobDesc = itemSpec.getJobDescPorterWorker();
            } else {
                jobDesc = itemSpec.getJobDescProduceWorker();
            }
        }
        return jobDesc;
    }

    /**
     * Any gender value other than GENDER_BOY gets the female icon.
     */
    public int getHeadIcon() {
        VillagerSpec vs = (VillagerSpec) getVillagerItem().getItemSpec();
        int icon;
        if (vs.getGender() == GENDER_BOY) {
            icon = R.drawable.worker_icon_male;
        } else {
            icon = R.drawable.worker_icon_female;
        }
        return icon;
    }

    /**
     * Unlike getVillagerJobName, this uses fixed localized strings per flag rather than the
     * workplace spec, so it works without a workplace.
     */
    public String getVillagerJobTypeName() {
        byte job = getJobFlag();
        String name;
        if (job == 1) {
            name = LanguageUtil.getText(R.string.work_job_name_porter);
        } else if (job == 2) {
            name = LanguageUtil.getText(R.string.work_job_name_processing);
        } else {
            name = LanguageUtil.getText(R.string.work_job_null);
        }
        return name;
    }

    public String getVillagerName() {
        VillagerSpec spec = getSpec();
        return spec.getName();
    }

    private void initSpriteRenderer(short animationId) {
        renderer = RendererFactory.getInstance().createRenderer(animationId);
    }

    /**
     * Resolved on each call from the owner id, so the home and workplace lookups below always read
     * the owner's current item collections.
     */
    public UserProfile getUserProfile() {
        return HelperManager.getUserProfileHelperByUid(villagerItem.ownerId).getUserProfile();
    }

    private void setVillagerHome(AbstractItemHelper ih) {
        villagerItem.setVillagerHome(ih.getOwnerItem().getUid());
    }

    /**
     * Looks the home up by the uid stored in villagerItem; NormalItem cast is assumed for every
     * home.
     */
    public AbstractItemHelper getVillagerHome() {
        ItemsCollection ic = getUserProfile().getNormalItems();
        NormalItem ni = (NormalItem) ic.getItemByUID(villagerItem.getVillagerHome());
        AbstractItemHelper helper = HelperManager.getNormalItemHelper(ni);
        return helper;
    }

    /**
     * Puts the sprite on the entrance tile of its workplace when a workplace uid is set, otherwise
     * of its home; entrance offsets are relative to the building's collision area, so its left/top
     * tile is added. Production workers (flag 2) work inside and are hidden.
     */
    public void adjustPosition() {
        if (villagerItem.getVillagerWorkPlace() != null && !villagerItem.getVillagerWorkPlace().equals("")) {
            int col = getVillagerWorkPlace().getVillagerEnterCol() + getVillagerWorkPlace().getCollisionTilesLeft();
            int row = getVillagerWorkPlace().getVillagerEnterRow() + getVillagerWorkPlace().getCollisionTilesTop();
            setCenterTile(col, row);
        } else {
            int col = getVillagerHome().getVillagerEnterCol() + getVillagerHome().getCollisionTilesLeft();
            int row = getVillagerHome().getVillagerEnterRow() + getVillagerHome().getCollisionTilesTop();
            setCenterTile(col, row);
        }

        if (villagerItem.getJobFlag() == 2) {
            setVisable(false);
        }
    }

    public void setVisable(boolean flag) {
        this.isVisable = flag;
    }

    public boolean isVisable() {
        return isVisable;
    }

    /**
     * Returns null when the stored workplace uid is empty or no longer found among the owner's
     * items; callers in tickByHouse mostly assume non-null.
     */
    public AbstractItemHelper getVillagerWorkPlace() {
        AbstractItemHelper helper;
        if (CSNormalItemHelper.isEmptyStr(villagerItem.getVillagerWorkPlace())) {
            helper = null;
        } else {
            ItemsCollection ic = getUserProfile().getNormalItems();
            NormalItem ni = (NormalItem) ic.getItemByUID(villagerItem.getVillagerWorkPlace());
            helper = ni == null ? null : HelperManager.getNormalItemHelper((NormalItem) ic.getItemByUID(villagerItem.getVillagerWorkPlace()));
        }
        return helper;
    }

    /**
     * Equal states return at once, so an animation or workplace change happens only on a real
     * transition. The new state is stored first, and the switch below reads it back.
     */
    public void setVillagerState(int newState) {
        if (getVillagerState() != newState) {
            villagerItem.setCurState((byte) newState);
        } else {
            return;
        }
        switch (getVillagerState()) {
            case stand_carry_on_the_workplace://11
            case stand_carry_on_the_cangku://12
                setAction(VILLAGER_ACTION_STAND);
                break;

            case carry_to_cangku://6
                // Example: output id 4 selects the wheat carry animation; ids without a case leave
                // the current animation unchanged.
                switch (getVillagerWorkPlace().getItemSpec().getOutputResId()[0][0]) {
                    case 2:
                        setAction(VILLAGER_ACTION_CARRY_WOOD);
                        break;
                    case 3:
                        setAction(VILLAGER_ACTION_CARRY_ROCK);
                        break;
                    case 4:
                        setAction(VILLAGER_ACTION_CARRY_WHEAT);
                        break;
                    case 5:
                        setAction(VILLAGER_ACTION_CARRY_LUMBER);
                        break;
                    case 6:
                        setAction(VILLAGER_ACTION_CARRY_STONE);
                        break;
                    case 7:
                        setAction(VILLAGER_ACTION_CARRY_CLOTHS);
                        break;
                    case 8:
                        setAction(VILLAGER_ACTION_CARRY_WOOL);
                        break;
                    default:
                        break;
                }
                break;

            case carry_from_cangku_to_workplace://10
            case move_to_input_point://16
            case carry_to_input_point://17
            case carry_to_workspace_stand_point://18
                // Materials walks carry the workplace's first raw material instead of its output.
                switch (getVillagerWorkPlace().getItemSpec().getMaterialsId()[0][0]) {
                    case 2:
                        setAction(VILLAGER_ACTION_CARRY_WOOD);
                        break;
                    case 3:
                        setAction(VILLAGER_ACTION_CARRY_ROCK);
                        break;
                    case 4:
                        setAction(VILLAGER_ACTION_CARRY_WHEAT);
                        break;
                    case 5:
                        setAction(VILLAGER_ACTION_CARRY_LUMBER);
                        break;
                    case 6:
                        setAction(VILLAGER_ACTION_CARRY_STONE);
                        break;
                    case 7:
                        setAction(VILLAGER_ACTION_CARRY_CLOTHS);
                        break;
                    case 8:
                        setAction(VILLAGER_ACTION_CARRY_WOOL);
                        break;
                    default:
                        break;
                }
                break;

            // Workplace state 2 is set for every workplace except TheaterItem; adjustAction then
            // runs for both kinds.
            case working_in_workplace://3
                if (!(getVillagerWorkPlace() instanceof TheaterItem)) {
                    getVillagerWorkPlace().setItemCurState(2);
                }
                getVillagerWorkPlace().adjustAction();
                break;

            // Going home clears the trip target and drops the job flag to 0, so this villager
            // counts as jobless from here on.
            case go_to_house_road://1
                cleanAimPosition();
                setAction(VILLAGER_ACTION_MOVE);
                setJobFlag((byte) 0);
                break;

            // Function types 6 and 10 finish per output bar: with bar index 1, outputResTime[1] =
            // 5 and 5 made, the workplace moves to state 3; a negative bar index leaves the state
            // alone. Other types move to 3 at the output cap and to 4 otherwise.
            case sleeping_in_workplace://4
                AbstractItemHelper ih = getVillagerWorkPlace();
                switch (ih.getItemSpec().getFunctionType()) {
                    case 6:
                    case 10:
                        if (ih.getOwnerItem().getOutPutBarIndex() >= 0 && ih.getOwnerItem().getCurOutputingResNum() >= ih.getItemSpec().getOutputResTime()[ih.getOwnerItem().getOutPutBarIndex()]) {
                            ih.setItemCurState(3);
                        }
                        break;
                    default:
                        if (ih.getCurOutputingResNum() == ih.getItemSpec().getOutputResTopNum()) {
                            ih.setItemCurState(3);
                        } else {
                            ih.setItemCurState(4);
                        }
                        break;
                }
                break;

            case stand_on_the_workplace_standing://5
            case stand_on_the_cangku://7
            case stand_on_the_house://15
                setAction(VILLAGER_ACTION_STAND);
                break;

            case move_to_house_stand_point://0
            case from_cangku_to_workplace://8
            case empty_carry_to_cangku://9
            case go_to_work_road://2
            case move_to_workplace_stand_point://13
            case move_to_output_point://14
                setAction(VILLAGER_ACTION_MOVE);
                break;

            default:
                break;
        }
    }

    /**
     * Called once per tick. Movement states step toward their target and change state only on
     * arrival; stand states re-check storage and workplace numbers each tick until something
     * changes.
     */
    public void tickByHouse() {
        UserProfile up = getUserProfile();
        switch (getVillagerState()) {
            case move_to_house_stand_point://0
                if (this.moveToStandPoint(getVillagerHome())) {
                    setVillagerState(stand_on_the_house);
                }
                break;

            // Origin -1 keeps goByPath from clearing any path cache slot on this trip.
            case go_to_house_road://1
                if (this.moveToEnter(getVillagerHome(), -1)) {
                    setVillagerState(move_to_house_stand_point);
                }
                break;

            // On reaching the workplace, porters (flag 1) choose their first trip through
            // judgeWarehouse. Production workers start working, are taken off the map and hidden;
            // their start time is reset except for function types 9 and 10.
            case go_to_work_road://2
                if (moveToEnter(getVillagerWorkPlace(), -1)) {
                    switch (getJobFlag()) {
                        case 1:
                            judgeWarehouse(up, move_to_workplace_stand_point, move_to_output_point, move_to_output_point, move_to_workplace_stand_point);
                            break;
                        case 2:
                            setVillagerState(working_in_workplace);
                            short functionType = getVillagerWorkPlace().getItemSpec().getFunctionType();
                            switch (functionType) {
                                case 9:
                                case 10:
                                    break;
                                default:
                                    resetStartTime();
                                    break;
                            }
                            Map.getInstance().removeSprite(this);
                            setVisable(false);
                            break;
                        default:
                            break;
                    }
                }
                break;

            // doWork returning false sends the worker to sleep; sleeping_in_workplace polls
            // canGoOnDoWork to wake up and restarts the timer.
            case working_in_workplace://3
                if (getVillagerWorkPlace() != null) {
                    if (!getVillagerWorkPlace().doWork(this)) {
                        setVillagerState(sleeping_in_workplace);
                    }
                }
                break;

            case sleeping_in_workplace://4
                if (getVillagerWorkPlace() != null) {
                    if (getVillagerWorkPlace().canGoOnDoWork()) {
                        setVillagerState(working_in_workplace);
                        resetStartTime();
                    }
                }
                break;

            case stand_on_the_workplace_standing://5
                judgeWarehouse(up, stand_on_the_workplace_standing, move_to_output_point, move_to_output_point, stand_on_the_workplace_standing);
                break;

            // On arrival at storage, the carried output is taken as delivered only when storage
            // has room for it; if full the porter waits in stand_carry_on_the_cangku holding the
            // load.
            case carry_to_cangku://6
                if (moveToEnter(getWarehouse(), VILLAGER_ACTION_STEALTH)) {
                    // Stock and capacity are read as float and int for the same resource id; below
                    // capacity means there is room.
                    short ZiYuanId = (short) getVillagerWorkPlace().getNeedCarryToItemId();
                    int cangku_ziyuan_max_num = CSUserProfileHelper.getAssetCapacity(up, ZiYuanId);
                    float cangku_ziyuan_num = CSUserProfileHelper.getAttribute(up, ZiYuanId);
                    if (cangku_ziyuan_num < cangku_ziyuan_max_num) {
                        judgeWorkSpace(up, from_cangku_to_workplace, carry_from_cangku_to_workplace, from_cangku_to_workplace, stand_on_the_cangku);
                    } else {
                        setVillagerState(stand_carry_on_the_cangku);
                    }
                }
                break;

            case stand_on_the_cangku://7
                judgeWorkSpace(up, from_cangku_to_workplace, carry_from_cangku_to_workplace, from_cangku_to_workplace, stand_on_the_cangku);
                break;

            case from_cangku_to_workplace://8
                if (moveToEnter(getVillagerWorkPlace(), VILLAGER_ACTION_TYPE_DOWN)) {
                    judgeWarehouse(up, move_to_workplace_stand_point, move_to_output_point, move_to_output_point, move_to_workplace_stand_point);
                }
                break;

            case empty_carry_to_cangku://9
                if (moveToEnter(getWarehouse(), VILLAGER_ACTION_STEALTH)) {
                    judgeWorkSpace(up, from_cangku_to_workplace, carry_from_cangku_to_workplace, from_cangku_to_workplace, stand_on_the_cangku);
                }
                break;


            // After dropping materials at the input point, the porter leaves if the workplace
            // still wants more, otherwise walks to a stand point, still carrying.
            case carry_from_cangku_to_workplace://10
                if (moveToInputPorterPoint(getVillagerWorkPlace())) {
                    if (getVillagerWorkPlace().getCurRawMaterialsNum() < getVillagerWorkPlace().getItemSpec().getMaterialsLimit()) {
                        judgeWarehouse(up, move_to_workplace_stand_point, move_to_output_point, move_to_output_point, move_to_workplace_stand_point);
                    } else {
                        setVillagerState(carry_to_workspace_stand_point);
                    }
                }
                break;

            // Waiting with a load: returns to the input point once the workplace needs materials
            // again, or leaves for the output point when storage exists, output is ready and
            // storage has room.
            case stand_carry_on_the_workplace://11
                if (getVillagerWorkPlace().getCurRawMaterialsNum() < getVillagerWorkPlace().getItemSpec().getMaterialsLimit()) {
                    setVillagerState(carry_to_input_point);
                } else {
                    if (!noWarehouse()) {
                        if (getVillagerWorkPlace().getCurOutputingResNum() > 0) {
                            short ZiYuanId = (short) getVillagerWorkPlace().getNeedCarryToItemId();
                            int cangku_ziyuan_max_num = CSUserProfileHelper.getAssetCapacity(up, ZiYuanId);
                            float cangku_ziyuan_num = CSUserProfileHelper.getAttribute(up, ZiYuanId);
                            if (cangku_ziyuan_num < cangku_ziyuan_max_num) {
                                setVillagerState(move_to_output_point);
                            }
                        }
                    }
                }
                break;

            // When arrival checks pick no new state, control falls into the next case; when still
            // walking it stops here.
            case carry_to_input_point://17
                if (moveToInputPorterPoint(getVillagerWorkPlace())) {
                    if (getVillagerWorkPlace().getCurRawMaterialsNum() < getVillagerWorkPlace().getItemSpec().getMaterialsLimit()) {
                        judgeWarehouse(up, move_to_workplace_stand_point, move_to_output_point, move_to_output_point, move_to_workplace_stand_point);
                        break;
                    }
                    if (noWarehouse()) {
                        setVillagerState(carry_to_workspace_stand_point);
                        break;
                    }
                    if (getVillagerWorkPlace().getCurOutputingResNum() > 0) {
                        short ZiYuanId = (short) getVillagerWorkPlace().getNeedCarryToItemId();
                        int cangku_ziyuan_max_num = CSUserProfileHelper.getAssetCapacity(up, ZiYuanId);
                        float cangku_ziyuan_num = CSUserProfileHelper.getAttribute(up, ZiYuanId);
                        if (cangku_ziyuan_num < cangku_ziyuan_max_num) {
                            setVillagerState(move_to_output_point);
                            break;
                        }
                    }
                } else {
                    break;
                }
                // otherwise continues with the same checks as stand_carry_on_the_cangku
            case stand_carry_on_the_cangku://12
                // With no storage left the porter just goes back to the workplace; otherwise it
                // takes output to storage if there is room, or with storage full fetches raw
                // materials when the workplace uses them, stock exists and it is below its limit.
                if (noWarehouse()) {
                    setVillagerState(from_cangku_to_workplace);
                } else if (getVillagerWorkPlace().getCurOutputingResNum() > 0) {
                    short ZiYuanId = (short) getVillagerWorkPlace().getNeedCarryToItemId();
                    int cangku_ziyuan_max_num = CSUserProfileHelper.getAssetCapacity(up, ZiYuanId);
                    float cangku_ziyuan_num = CSUserProfileHelper.getAttribute(up, ZiYuanId);
                    if (cangku_ziyuan_num < cangku_ziyuan_max_num) {
                        judgeWorkSpace(up, from_cangku_to_workplace, carry_from_cangku_to_workplace, from_cangku_to_workplace, stand_on_the_cangku);
                    } else {
                        // A workplace with materials limit 0 uses no raw materials, so a porter
                        // waiting at full storage stays put.
                        if (getVillagerWorkPlace().getItemSpec().getMaterialsLimit() == 0) {
                            break;
                        }
                        short CangKuId = (short) getVillagerWorkPlace().getNeedCarryBackItemId();
                        if (CSUserProfileHelper.getAttribute(up, CangKuId) > 0) {
                            if (getVillagerWorkPlace().getCurRawMaterialsNum() < getVillagerWorkPlace().getItemSpec().getMaterialsLimit()) {
                                setVillagerState(carry_from_cangku_to_workplace);
                            }
                        }
                    }
                } else {
                    judgeWorkSpace(up, from_cangku_to_workplace, carry_from_cangku_to_workplace, from_cangku_to_workplace, stand_on_the_cangku);
                }
                break;

            // Stand points are reached with moveDirect, a straight step with no path finding.
            case move_to_workplace_stand_point://13
                if (moveToStandPoint(getVillagerWorkPlace())) {
                    judgeWarehouse(up, stand_on_the_workplace_standing, move_to_output_point, move_to_output_point, stand_on_the_workplace_standing);
                }
                break;

            // At the output point judgeWarehouse decides whether the porter leaves carrying output
            // (room in storage) or empty to fetch materials.
            case move_to_output_point://14
                if (moveToOutputPorterPoint(getVillagerWorkPlace())) {
                    judgeWarehouse(up, move_to_workplace_stand_point, carry_to_cangku, empty_carry_to_cangku, move_to_workplace_stand_point);
                }
                break;

            case stand_on_the_house://15
                break;

            case move_to_input_point:
                break;

            case carry_to_workspace_stand_point:
                if (moveToStandPoint(getVillagerWorkPlace())) {
                    setVillagerState(stand_carry_on_the_workplace);
                }
                break;
        }
    }

    /**
     * Asks the workplace to compute its best storage only when none is cached; assumes a workplace
     * exists.
     */
    public AbstractItemHelper getWarehouse() {
        if (getVillagerWorkPlace().getBestStorage() == null) {
            getVillagerWorkPlace().adjustBestStorage();
        }
        return getVillagerWorkPlace().getBestStorage();
    }

    /**
     * Gives each porter or jobless villager listed on the building its own stand slot: the slot
     * index counts only those villagers ahead of this one in the list. Example: list [worker(flag
     * 2), A(flag 1), this] gives this villager slot 1. Once a target is set, later ticks skip the
     * lookup.
     */
    private boolean moveToStandPoint(AbstractItemHelper needToPlace) {
        byte index = 0;
        if (tempAimCol >= 0 || tempAimRow >= 0) {
            return moveDirect(tempAimCol, tempAimRow);
        }
        Object[] objs = needToPlace.getOwnerItem().getVillagerArray().toArray();
        if (objs.length > 0) {
            for (Object obj : objs) {
                VillagerItem vi = (VillagerItem) getUserProfile().getVillagerItems().getItemByUID((String) obj);
                Villager villager = HelperManager.getVillagerItemHelper(vi);
                if (villager.getJobFlag() == 1 || villager.getJobFlag() == 0) {
                    if (villager.equals(this)) {
                        // A building with fewer stand positions than villagers needing one makes
                        // the lookup throw; the error is logged and the target stays unset.
                        try {
                            tempAimCol = needToPlace.getVillagerStandPosition()[index][0] + needToPlace.getCollisionTilesLeft();
                            tempAimRow = needToPlace.getVillagerStandPosition()[index][1] + needToPlace.getCollisionTilesTop();
                            break;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            System.err.println("Villager UID: " + getVillagerItem().getUid() + "\n" +
                                    "NeedToPlace ID: " + needToPlace.getItemId() + "\n" +
                                    "Villager's Index of Stand Position Array: " + index);
                            e.printStackTrace();
                        }
                    }
                    index++;
                }
            }
        }
        return moveDirect(tempAimCol, tempAimRow);
    }

    /**
     * Porter input point is reached through the A* walk with origin 2, which also selects path
     * cache slot 2 when a blocked step clears a path.
     */
    private boolean moveToInputPorterPoint(AbstractItemHelper needToPlace) {
        if (tempAimCol == -1 && tempAimRow == -1) {
            tempAimCol = needToPlace.getMaterialPorterCol() + needToPlace.getCollisionTilesLeft();
            tempAimRow = needToPlace.getMaterialPorterRow() + needToPlace.getCollisionTilesTop();
        }
        return walkByAstar(tempAimCol, tempAimRow, 2);
    }

    /**
     * Output point is reached by straight steps, unlike the input point.
     */
    private boolean moveToOutputPorterPoint(AbstractItemHelper needToPlace) {
        if (tempAimCol == -1 && tempAimRow == -1) {
            tempAimCol = needToPlace.getOutputPorterCol() + needToPlace.getCollisionTilesLeft();
            tempAimRow = needToPlace.getOutputPorterRow() + needToPlace.getCollisionTilesTop();
        }
        return moveDirect(tempAimCol, tempAimRow);
    }


    /**
     * Picks one of four states: when1 if the owner has no storage at all; when2 if the workplace
     * has output and storage has room for it; when3 if storage is full or output is empty, the
     * workplace takes materials, is below its limit and storage holds some; when4 otherwise.
     * Example: stored 100 of capacity 100, limit 10, current 4, stock 6 gives when3.
     */
    private void judgeWarehouse(UserProfile up, int when1, int when2, int when3, int when4) {
        if (noWarehouse()) {
            setVillagerState(when1);
        } else if (getVillagerWorkPlace().getCurOutputingResNum() > 0) {
            short ZiYuanId = (short) getVillagerWorkPlace().getNeedCarryToItemId();
            int cangku_ziyuan_max_num = CSUserProfileHelper.getAssetCapacity(up, ZiYuanId);
            float cangku_ziyuan_num = CSUserProfileHelper.getAttribute(up, ZiYuanId);
            if (cangku_ziyuan_num < cangku_ziyuan_max_num) {
                setVillagerState(when2);
            } else {
                if (getVillagerWorkPlace().getItemSpec().getMaterialsLimit() == 0) {
                    setVillagerState(when4);
                    return;
                }
                int curNum = getVillagerWorkPlace().getCurRawMaterialsNum();
                int totalNum = getVillagerWorkPlace().getItemSpec().getMaterialsLimit();
                if (curNum < totalNum) {
                    short CangKuId = (short) getVillagerWorkPlace().getNeedCarryBackItemId();
                    if (CSUserProfileHelper.getAttribute(up, CangKuId) > 0) {
                        setVillagerState(when3);
                    } else {
                    setVillagerState(when4);
                }
            } else {
                    setVillagerState(when4);
            }
        }
    } else {
        // Reached when storage exists but the workplace holds no output; only the materials check
        // remains.
        if (getVillagerWorkPlace().getItemSpec().getMaterialsLimit() == 0) {
                setVillagerState(when4);
                return;
            }
            int curNum = getVillagerWorkPlace().getCurRawMaterialsNum();
            int totalNum = getVillagerWorkPlace().getItemSpec().getMaterialsLimit();
        if (curNum < totalNum) {
            short CangKuId = (short) getVillagerWorkPlace().getNeedCarryBackItemId();
            if (CSUserProfileHelper.getAttribute(up, CangKuId) > 0) {
                setVillagerState(when3);
            } else {
                setVillagerState(when4);
            }
        } else {
                setVillagerState(when4);
        }
    }
    }

    /**
     * True when the owner has no storage items at all; rebuilt from the owner's items on each
     * call.
     */
    private boolean noWarehouse() {
        UserProfileHelper uph = HelperManager.getUserProfileHelperByUid(villagerItem.ownerId);
        return uph.newListForAllStorageItems().isEmpty();
    }


    /**
     * Priority for a porter at storage: limit 0 sends it back at once (when1); materials in stock
     * and room in the workplace make it carry them (when2); workplace output and room in storage
     * send it back empty to fetch (when3); otherwise it waits (when4).
     */
    private void judgeWorkSpace(UserProfile up, int when1, int when2, int when3, int when4) {
        if (getVillagerWorkPlace().getItemSpec().getMaterialsLimit() == 0) {
            setVillagerState(when1);
            return;
        }
        short CangKuId = (short) getVillagerWorkPlace().getNeedCarryBackItemId();
        short ZiYuanId = (short) getVillagerWorkPlace().getNeedCarryToItemId();
        float cangku_cangku_num = CSUserProfileHelper.getAttribute(up, CangKuId);
        float cangku_ziyuan_num = CSUserProfileHelper.getAttribute(up, ZiYuanId);

        if (cangku_cangku_num > 0 && getVillagerWorkPlace().getCurRawMaterialsNum() < getVillagerWorkPlace().getItemSpec().getMaterialsLimit()) {
            setVillagerState(when2);
        } else if (getVillagerWorkPlace().getCurOutputingResNum() > 0 && cangku_ziyuan_num < CSUserProfileHelper.getAssetCapacity(up, ZiYuanId)) {
            setVillagerState(when3);
        } else {
            setVillagerState(when4);
        }
    }

    /**
     * Resets the trip target so the next moveTo* call computes a new one.
     */
    private void cleanAimPosition() {
        tempAimCol = -1;
        tempAimRow = -1;
        DebugLog.d("Villager: clean Aim position ");
    }

    /**
     * Returns false without moving when there is no target building, so callers stay in their
     * state. The entrance tile is fixed only when no target is set.
     */
    private boolean moveToEnter(AbstractItemHelper needToPlace, int origin) {
        if (needToPlace == null)
            return false;

        if (tempAimCol < 0 && tempAimRow < 0) {
            tempAimCol = needToPlace.getVillagerEnterCol() + needToPlace.getCollisionTilesLeft();
            tempAimRow = needToPlace.getVillagerEnterRow() + needToPlace.getCollisionTilesTop();
        }
        return walkByAstar(tempAimCol, tempAimRow, origin);
    }

    /**
     * Returns true only on a tick when the center tile already equals the target; any other tick
     * takes at most one step and returns false.
     */
    private boolean walkByAstar(int aimCol, int aimRow, int origin) {
        int curCol = (int) getCenterCol();
        int curRow = (int) getCenterRow();

        if (isArrivedToAim(curRow, curCol, aimRow, aimCol)) {
            cleanAimPosition();
            return true;
        }

        // A new path is asked for only when none is being followed, or the last one has been
        // walked to its end.
        if (!isLookingPath || currentNodePos < 0) {
            //get first part of current path from cache
            if (aimCol != curCol || aimRow != curRow) {
                if(origin == 1 && origin == 2){
                    pathList = getPath(curRow, curCol, aimRow, aimCol, origin);
                }else{
                    // findPath takes column first, then row, unlike the row-first order used by
                    // getPath and isArrivedToAim.
                    pathList = Map.getInstance().findPath(curCol, curRow, aimCol, aimRow);
                }
                // Walking starts at the last node; goByPath moves toward index 0.
                currentNodePos = pathList.size() - 1;
                isLookingPath = true;
            }
        }

        goByPath(curRow, curCol, aimRow, aimCol, origin);
        return false;
    }

    private boolean isArrivedToAim(int curRow, int curCol, int aimRow, int aimCol) {
        boolean arrived = false;
        if (aimCol == curCol && aimRow == curRow) {
            arrived = true;
            if (isLookingPath) {
                isLookingPath = false;
                pathList = null;
                currentNodePos = -1;
            }
        }
        return arrived;
    }

    /**
     * Takes one step of stepX or stepY toward the current node, checking columns before rows. The
     * local tempAimRow/tempAimCol here are the node's tile, not the trip target fields.
     */
    private void goByPath(int curRow, int curCol, int aimRow, int aimCol, int origin) {
        if (currentNodePos >= 0) {
            AStar.Node node = pathList.get(currentNodePos);
            int tempAimRow = node.getAimRow();
            int tempAimCol = node.getAimCol();

            boolean canMove = false;
            if (curCol < tempAimCol) {
                setFace(FaceTo.right);
                canMove = Map.getInstance().spriteMoveToXY(this, getCenterX() + stepX, getCenterY());
            }
            else if (curCol > tempAimCol) {
                setFace(FaceTo.left);
                canMove = Map.getInstance().spriteMoveToXY(this, getCenterX() - stepX, getCenterY());
            }
            else if (curRow < tempAimRow) {
                setFace(FaceTo.down);
                canMove = Map.getInstance().spriteMoveToXY(this, getCenterX(), getCenterY() + stepY);
            }
            else if (curRow > tempAimRow) {
                setFace(FaceTo.up);
                canMove = Map.getInstance().spriteMoveToXY(this, getCenterX(), getCenterY() - stepY);
            }

            // A node counts as reached when the center tile after the step equals it; then the
            // walk moves to the previous list index. Any successful step resets the failure count.
            if (canMove) {
                int cCol = (int) getCenterCol();
                int cRow = (int) getCenterRow();
                if (cCol == tempAimCol && cRow == tempAimRow) {
                    currentNodePos--;
                }
                searchsteps = 0;
            } else {
                pathList.clear();
                pathList = Map.getInstance().findPath(curCol, curRow, aimCol, aimRow);
                if (pathList.isEmpty()) {
                    setCenterTile(aimCol, aimRow);
                } else {
                    searchsteps++;
                    if (searchsteps > 1) {
                        setCenterTile(aimCol, aimRow);
                        searchsteps = 0;
                    } else {
                        currentNodePos = pathList.size() - 1;
                        // Negative origins such as -1 name no cache slot, so nothing is cleared
                        // for them.
                        if(origin >= 0)
                            clearPath(origin);
                    }
                }
            }
        }
    }

    private void setJobFlag(byte flag) {
        villagerItem.setJobFlag(flag);
    }

    public byte getJobFlag() {
        return villagerItem.getJobFlag();
    }

    /**
     * The order matters: the trip target is cleared and the state set to go_to_work_road before
     * CSVillagerHelper.giveJob stores the new job; the old workplace then re-adjusts its action. A
     * hidden worker is put back on the map. Always returns true.
     */
    public boolean giveJob(AbstractItemHelper helper, int jobFlag) {
        AbstractItemHelper workPlace = getVillagerWorkPlace();
        if (workPlace != null) {
            workPlace.getCurItemState();
        }
        cleanAimPosition();
        setVillagerState(go_to_work_road);
        CSVillagerHelper.giveJob(getUserProfile(), helper.getOwnerItem(), villagerItem, jobFlag);

        if (workPlace != null) {
            workPlace.adjustAction();
        }

        if(!isVisable()){
            Map.getInstance().putSprite(this);
            setVisable(true);
        }

        if(villagerStateEventListener != null){
            // getVillagerWorkPlace is read after the job was stored, so the listener receives the
            // new workplace.
            villagerStateEventListener.onHasWork(getVillagerWorkPlace(), this);
        }
        return true;
    }

    public void setAction(int action) {
        renderer.setCurAction(action);
    }

    /**
     * One step per call toward the target, preferring right, then down, left and up; the move
     * result is ignored and arrival is judged by the center tile only. Returns true and clears the
     * target once that tile equals the target.
     */
    private boolean moveDirect(int aimCol, int aimRow) {
        int curCol = (int) getCenterCol();
        int curRow = (int) getCenterRow();
        if (curCol == aimCol && curRow == aimRow) {
            cleanAimPosition();
            return true;
        }

        if (curCol < aimCol) {
            setFace(FaceTo.right);
            Map.getInstance().spriteMoveToXY(this, getCenterX() + stepX, getCenterY());
        }
        else if (curRow < aimRow) {
            setFace(FaceTo.down);
            Map.getInstance().spriteMoveToXY(this, getCenterX(), getCenterY() + stepY);
        }
        else if (curCol > aimCol) {
            setFace(FaceTo.left);
            Map.getInstance().spriteMoveToXY(this, getCenterX() - stepX, getCenterY());
        }
        else if (curRow > aimRow) {
            setFace(FaceTo.up);
            Map.getInstance().spriteMoveToXY(this, getCenterX(), getCenterY() - stepY);
        }

        return false;
    }

    /**
     * Example: up has ordinal 2, giving row 0 (the left row) mirrored; right has ordinal 3, giving
     * row 1 (the down row) mirrored.
     */
    private void setFace(FaceTo faceTo) {
        actionTypeIndex =(byte) (faceTo.ordinal() % 2);
        isMirror = faceTo.ordinal() >= 2;

        renderer.setMMIndex(actionTypeIndex);
        renderer.setMirror(isMirror);
    }

    /**
     * Fails fast with the uid and spec id in the message instead of returning null.
     */
    private VillagerSpec getSpec() {
        if (villagerItem.getItemSpec() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("uid=");
            sb.append(villagerItem.getUid()).append(",");
            sb.append("itemSpecId =");
            sb.append(villagerItem.getItemId());
            throw new RuntimeException(sb.toString());
        }
        return (VillagerSpec) villagerItem.getItemSpec();
    }

    /**
     * storageIndex must be 0, 1 or 2 to fit the three cache slots.
     */
    public void clearPath(int storageIndex) {
        pathKey[storageIndex] = "";
        pathListCache[storageIndex] = null;
    }

    /**
     * Caches one path per slot, keyed by start and target. Example: from row 3, col 4 to row 7,
     * col 9 the key is "3&4-7&9"; the same request again returns the cached list, the same object.
     */
    public ArrayList<AStar.Node> getPath(int offsetY, int offsetX, int aimY, int aimX, int storageIndex) {
        String curKey = new StringBuilder(String.valueOf(offsetY)).append("&").append(offsetX)
                .append("-").append(aimY).append("&").append(aimX).toString();


        if (curKey.equals(pathKey[storageIndex])) {
            return pathListCache[storageIndex];
        }
        pathListCache[storageIndex] = Map.getInstance().findPath(offsetX, offsetY, aimX, aimY);
        pathKey[storageIndex] = curKey;
        return pathListCache[storageIndex];
    }

    @Override
    public String toString() {
        if (villagerItem != null) {
            // Appends spec id and owner id to the parent's text and closes it with "]".
            String s = super.toString() + "," + "SpecId=" + villagerItem.getItemSpec().getId() + "," + "OwnerId=" + villagerItem.ownerId + "]";
            return s;
        } else {
            return super.toString();
        }
    }

    /**
     * Shows the indicator only while this villager's uid is in the indicator list and no popup
     * menu is open.
     */
    @Override
    protected boolean needIndicator() {
        if(IndicatorsUtil.getVillagerIndicateUidList().contains(getVillagerItem().getUid()) && !UIManager.isHasPopMenu()){
            return true;
        }
        return false;
    }

    @Override
    protected void drawIndicator(Canvas canvas) {
        // Draws the indicator frame with a vertical offset of -50 from the sprite's draw origin.
        handRenderer.setCurAction(0);
        handRenderer.draw(canvas, 0, -50, null);
    }

    @Override
    public void onCheckTouchNativeStorage(float x, float y) {

    }
}
