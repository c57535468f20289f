/*
 * Tutorial task that is complete once enough villagers with given jobs have started work at given
 * workplaces. The spec supplies three parallel arrays: workplace spec ids, job flags and required
 * worker counts. enter puts one state listener on every villager, and it puts an item listener on
 * houses and on newly bought buildings so that villagers from houses that leave their initial
 * state are tracked too. It also reroutes the give-job button to a GiveJobState. Each work event
 * adds to the matching counts, and once all counts are met the teaching state moves to the next
 * task on the UI thread. end detaches the listeners and leave restores the original click handler.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import android.view.View;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.HouseItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.home.GiveJobState;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.item.TaskItem;
import model.item.VillagerItem;
import model.item.itemspec.GiveJobTaskSpec;

public class GiveJobTask extends BaseTask {
    View.OnClickListener onClickListenerCache;
    View.OnClickListener onClickListenerWrapper;

    /**
     * Index i means: a villager with job flag jobs[i] working at workplace workplaceSpecIds[i],
     * needed workerNumbers[i] times. jobs must be at least as long as workplaceSpecIds.
     */
    private String[] workplaceSpecIds;
    private byte[] jobs;
    private short[] workerNumbers;

    public GiveJobTask(TaskItem ti) {
        super(ti);

        GiveJobTaskSpec spec = (GiveJobTaskSpec) ti.getItemSpec();
        this.workplaceSpecIds = spec.getConditionItemSpecIds();
        this.jobs = spec.getConditionParameter1();
        this.workerNumbers = spec.getConditionNumbers();
    }

    @Override
    public void enter(TeachingState t) {
        super.enter(t);

        UserProfileHelper up = getUserProfileHelper();
        // One listener instance is shared by all villagers, so any of them can advance the task.
        Villager.VillagerStateEventListener listener = new Villager.VillagerStateEventListener() {

            public void onHasWork(AbstractItemHelper workplaceHelper,
                                  Villager v) {
                if (onVillagerEnterWorkplace(workplaceHelper, v)) {
                    // nextTask is posted to the UI thread instead of running in the callback's
                    // thread.
                    GameActivity.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            teachingState.nextTask();
                        }
                    });
                }
            }

        };
        for (Villager v : up.allVillagers()) {
            v.setOnVillagerStateEventListener(listener);
        }

        AbstractItemHelper.OnItemStateEventListener onItemStateEventListener = new AbstractItemHelper.OnItemStateEventListener() {

            public void onLeaveInitialState(AbstractItemHelper item) {
                // Only houses react. Villagers listed in the house's owner item are resolved by
                // UID and given the same villager listener, so they can count toward the task.
                if (item instanceof HouseItem) {
                    Object[] villagerArray = (item.getOwnerItem()
                            .getVillagerArray()).toArray();
                    if (villagerArray.length > 0) {
                        String villagerItemUid;
                        VillagerItem villagerItem;
                        Villager villager;
                        for (Object value : villagerArray) {
                            villagerItemUid = (String) value;
                            villagerItem = (VillagerItem) item.getUserProfile().getVillagerItems().getItemByUID(villagerItemUid);
                            villager = (Villager) HelperManager.getVillagerItemHelper(villagerItem);
                            villager.setOnVillagerStateEventListener(listener);
                        }
                    }
                    // The indicator list is rebuilt from all of the player's villagers and marks
                    // those whose job flag is 0.
                    List<String> villagerSpecList = new ArrayList<String>();
                    Object[] villagerItems = (UserProfileHelper.getPlayer().getUserProfile().getVillagerItems().getSource()).toArray();
                    for (Object obj : villagerItems) {
                        VillagerItem i = (VillagerItem) obj;
                        if(i.getJobFlag() == 0){
                            villagerSpecList.add(i.getUid());
                        }
                    }
                    IndicatorsUtil.setVillagerIndicateUidList(villagerSpecList);
                }
            }

            @Override
            public void onClickPickUp(AbstractItemHelper abstractItemHelper, short[] ds, float[] floats) {

            }

            public void onFastProduceStart(AbstractItemHelper item) {

            }

            public void onFastBuildStart(AbstractItemHelper item) {

            }

            public void onMarketTrade(boolean isSell, short resType, int goodsCount) {

            }

            public void onGoodsProcessStart(AbstractItemHelper item, short gSpecId) {

            }

        };
        // function type 3: houses
        List<AbstractItemHelper> houseItems = up
                .getItemsByFunctionType((short) 3);
        for (int i = 0, cnt = houseItems.size(); i < cnt; i++) {
            ((HouseItem) houseItems.get(i))
                    .setOnItemStateEventListener(onItemStateEventListener);
        }
        // A building bought during the task also gets the item listener, so a new house can later
        // hand its villagers the villager listener.
        BuyBuildingState.getInstance()
                .setOnBuyBuildingEventListener(
                        new BuyBuildingState.OnBuyBuildingEventListener() {

                            public boolean onBuyBuildingOk(
                                    AbstractItemHelper buildedItem) {
                                buildedItem
                                        .setOnItemStateEventListener(onItemStateEventListener);
                                return true;
                            }

                        });

        final OnTutorialGiveJobTaskListener onTutorialGiveJobTaskListener = new OnTutorialGiveJobTaskListener() {

            public void onSelectedVillager() {
                Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1,getCurrentFinishedCount()),"");
            }

            public void onClickGiveJobButton() {
                Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(2,getCurrentFinishedCount()),"");
            }

            public void onSelectedWorkSpace(String spaceSpecId) {
                // Step 3 is logged only for a workplace the task asks for; the break logs it once
                // even when the same id appears twice in the spec.
                for (String con : workplaceSpecIds) {
                    if (con.equals(spaceSpecId)) {
                        Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(3,getCurrentFinishedCount()),"");
                        break;
                    }
                }
            }


            public void onCompleted(String spaceSpecId) {
                for (String con : workplaceSpecIds) {
                    if (con.equals(spaceSpecId)) {
                        Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(4,getCurrentFinishedCount()),"");
                        break;
                    }
                }
            }
        };

        t.setOnTutorialGiveJobTaskListener(onTutorialGiveJobTaskListener);

        onClickListenerCache = t.getOnClickListener();
        // Unlike other clicks, the give-job button is not forwarded to the cached listener.
        // Instead it opens a GiveJobState for the villager stored in the view's tag, with the
        // tutorial listener attached.
        onClickListenerWrapper = new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getId() == R.id.give_job_btn) {
                    Villager criterion = (Villager) v.getTag();
                    GiveJobState gjs = new GiveJobState(teachingState, criterion);
                    gjs.setOnTutorialGiveJobTaskListener(onTutorialGiveJobTaskListener);
                    HomeScene.getInstance().changeState(gjs);
                    onTutorialGiveJobTaskListener.onClickGiveJobButton();
                } else {
                    onClickListenerCache.onClick(v);
                }
            }
        };
        t.setOnClickListener(onClickListenerWrapper);
    }

    @Override
    public void end() {
        // Removes the hooks from enter: the tutorial listener, each villager's listener, the
        // listeners on current function-type-3 items, and the buy-building listener.
        teachingState.setOnTutorialGiveJobTaskListener(null);
        UserProfileHelper up = getUserProfileHelper();
        for (Villager v : up.allVillagers()) {
            v.setOnVillagerStateEventListener(null);
        }
        List<AbstractItemHelper> hlist = up
                .getItemsByFunctionType((short) 3);
        for (int i = 0, cnt = hlist.size(); i < cnt; i++) {
            ((HouseItem) hlist.get(i)).setOnItemStateEventListener(null);
        }
        BuyBuildingState.getInstance().setOnBuyBuildingEventListener(null);
        super.end();
    }

    @Override
    public void leave() {
        // Puts the teaching state's original listener back, so clicks stop passing through the
        // wrapper.
        teachingState.setOnClickListener(onClickListenerCache);
        onClickListenerWrapper = null;
        super.leave();
    }

    @Override
    protected boolean onDialogClosed() {
        return false;
    }

    /**
     * Example: ids [A, B], jobs [1, 2], numbers [2, 1]. A job-1 villager starting at A raises
     * index 0 to 1, and the check is false because 1 < 2. A second one raises it to 2, but index 1
     * is still 0. A job-2 villager at B then makes the result true. A single event can raise
     * several indices if a workplace and job pair repeats.
     */
    private boolean onVillagerEnterWorkplace(AbstractItemHelper h, Villager v) {
        int cnt = workplaceSpecIds.length;
        for (int i = 0; i < cnt; i++) {
            if (workplaceSpecIds[i].equals(h.getItemSpec().getId())
                    && jobs[i] == v.getJobFlag()) {
                increaceFinishedCount(i, 1);
            }
        }
        return isFinished();
    }

    /**
     * Every index must reach its required count. With an empty workerNumbers the result is true at
     * once.
     */
    private boolean isFinished() {
        for (int i = 0, cnt = workerNumbers.length; i < cnt; i++) {
            if (getFinishedCount(i) < workerNumbers[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void enterTaskIndicator() {
        // Highlights job assignment, the villagers with job flag 0 and the task's workplaces, then
        // runs the base indicator setup. The workplace ids are copied into a resizable ArrayList.
        IndicatorsUtil.setJobAssignmentIndicate(true);

        List<String> villagerSpecList = new ArrayList<String>();
        Object[] villagerItems = (UserProfileHelper.getPlayer().getUserProfile().getVillagerItems().getSource()).toArray();
        for (Object obj : villagerItems) {
            VillagerItem i = (VillagerItem) obj;
            if(i.getJobFlag() == 0){
                villagerSpecList.add(i.getUid());
            }
        }
        IndicatorsUtil.setVillagerIndicateUidList(villagerSpecList);
        IndicatorsUtil.setJobAssignmentWorkplaceIndicate(new ArrayList<String>(Arrays.asList(this.workplaceSpecIds)));
        super.enterTaskIndicator();
    }

    /**
     * Four tutorial checkpoints. The implementation is handed to the teaching state and to each
     * GiveJobState opened from the button.
     */
    public interface OnTutorialGiveJobTaskListener {
        void onSelectedVillager();

        void onClickGiveJobButton();

        void onSelectedWorkSpace(String workplaceSpecId);

        void onCompleted(String workplaceSpecId);
    }
}
