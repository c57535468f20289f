/*
 * Runs CSNormalItemHelper and CSVillagerHelper against the spec catalogue that Town.newPlayer
 * loads from src/main/assets, under Robolectric, with a fresh player for each test. The tests
 * cover build costs, production over time up to a building's top, pickup against the storage cap,
 * villager job moves, restart after stock is taken, and the bean price of hurrying production.
 */
package item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.MaterialItem;

import model.item.NormalItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;
import model.user.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.CSUserProfileHelper;
import user.Town;
import util.CSUtil;

/** The building rules on the shipped catalogue: paying for a building, production, villager jobs. */
@RunWith(RobolectricTestRunner.class)
public class CSNormalItemHelperTest {
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        // Reloads the catalogue and gives a level-1 player, so no state carries over between
        // tests.
        user = Town.newPlayer();
    }

    private NormalItemSpec spec(String id) {
        // The cast assumes that the id names a NormalItemSpec in the catalogue.
        return (NormalItemSpec) CSUserProfileHelper.getItemSpec(id);
    }

    @Test
    public void purchaseIsPaidOrRefusedForWantOfGoldOrBeans() {
        user.setGold(1000);
        user.setWood(100);
        assertTrue(CSNormalItemHelper.createItemValidate(user, spec("P1")));
        // The cost is taken by deleteBuildDemand, not by the validation: P1 costs 300 gold (1000
        // to 700) and 20 wood (100 to 80).
        CSUserProfileHelper.deleteBuildDemand(user, spec("P1"));
        assertEquals(700, user.getGold());
        assertEquals(80f, user.getWood(), 0f);

        // One gold short of P1's 300.
        user.setGold(299);
        assertFalse(CSNormalItemHelper.createItemValidate(user, spec("P1")));

        user.setLevel(4);
        user.setGold(5000);
        // E2 at level 4 with plenty of gold is refused with no magic beans and passes with five.
        assertFalse(CSNormalItemHelper.createItemValidate(user, spec("E2")));
        user.setMagicBean(5);
        assertTrue(CSNormalItemHelper.createItemValidate(user, spec("E2")));
    }

    @Test
    public void productionStopsAtTheBuildingTopAndPickUpAtTheStorageCap() {
        NormalItem mill = Town.add(user, new NormalItem("M1"));
        VillagerItem worker = Town.add(user, new VillagerItem("V1"));
        CSVillagerHelper.giveJob(user, mill, worker, CSVillagerHelper.VILLAGER_JOB_PROCESSING);
        long now = CSUtil.getSystemTime();
        // The worker started 120000 ms (two minutes) ago, which gives 20 units here, so 10 a
        // minute.
        worker.setStartTime(now - 120000);
        CSNormalItemHelper.calculateSingleMaterialItemProduction(user, mill, now);
        assertEquals(20f, mill.getCurOutputingResNum(), 0.01f);
        // An hour later the output would be far above 100, yet it stays at 100, the mill's top.
        CSNormalItemHelper.calculateSingleMaterialItemProduction(user, mill, now + 3600000);
        assertEquals(100f, mill.getCurOutputingResNum(), 0.01f);

        Town.add(user, new NormalItem("W1"));
        user.setWood(450);
        // W1 brings a wood cap of 500: 450 held plus 50 taken reaches it, 100 - 50 = 50 stays in
        // the mill, and the second result element is false in this capped case.
        Object[] picked = CSNormalItemHelper.pickUpOutputToStore(mill, user);
        assertEquals(false, picked[1]);
        assertEquals(500f, user.getWood(), 0.01f);
        assertEquals(50f, mill.getCurOutputingResNum(), 0.01f);
    }

    @Test
    public void aVillagerTakesAJobUntilTheWorkplaceIsFull() {
        NormalItem mill = Town.add(user, new NormalItem("M1"));
        NormalItem quarry = Town.add(user, new NormalItem("M2"));
        VillagerItem ann = Town.add(user, new VillagerItem("V1"));
        VillagerItem bob = Town.add(user, new VillagerItem("V2"));
        MaterialItem millHelper = new MaterialItem(mill);

        CSVillagerHelper.giveJob(user, mill, ann, CSVillagerHelper.VILLAGER_JOB_PROCESSING);
        assertEquals(mill.getUid(), ann.getVillagerWorkPlace());
        assertEquals(ItemState.STATE_MAKE, ann.getCurState());
        // The first argument is null, as the check is made with the mill's own state.
        assertTrue(millHelper.canBeAddVillagers(null, CSVillagerHelper.VILLAGER_JOB_PROCESSING));
        CSVillagerHelper.giveJob(user, mill, bob, CSVillagerHelper.VILLAGER_JOB_PROCESSING);
        assertEquals(2, mill.getCurrentProcessingWorkerNum());
        // With two processing workers the mill refuses a third.
        assertFalse(millHelper.canBeAddVillagers(null, CSVillagerHelper.VILLAGER_JOB_PROCESSING));

        // Giving ann a job elsewhere takes her out of the mill's list and lowers its worker count
        // from 2 to 1.
        CSVillagerHelper.giveJob(user, quarry, ann, CSVillagerHelper.VILLAGER_JOB_PROCESSING);
        assertEquals(1, mill.getCurrentProcessingWorkerNum());
        assertFalse(mill.getVillagerArray().contains(ann.getUid()));
        assertEquals(quarry.getUid(), ann.getVillagerWorkPlace());
        assertTrue(millHelper.canBeAddVillagers(null, CSVillagerHelper.VILLAGER_JOB_PROCESSING));
    }

    @Test
    public void aFullWorkplaceWithOneWorkerProducesAgainOnceStockIsTaken() {
        NormalItem mill = Town.add(user, new NormalItem("M1"));
        NormalItem sawmill = Town.add(user, new NormalItem("P1"));
        MaterialItem millHelper = new MaterialItem(mill);
        MachiningItem sawmillHelper = new MachiningItem(sawmill);
        CSVillagerHelper.giveJob(user, mill, Town.add(user, new VillagerItem("V1")), CSVillagerHelper.VILLAGER_JOB_PROCESSING);
        CSVillagerHelper.giveJob(user, sawmill, Town.add(user, new VillagerItem("V2")), CSVillagerHelper.VILLAGER_JOB_PROCESSING);
        for (NormalItem full : new NormalItem[] { mill, sawmill }) {
            // Both buildings are put in the result state with stock left, and one tick of each
            // helper must bring them back to making.
            full.setCurItemState(ItemState.STATE_RESULT);
            full.setCurOutputingResNum(10);
        }
        millHelper.tickByMySelf();
        sawmillHelper.tickByMySelf();
        assertEquals(ItemState.STATE_MAKE, mill.getCurItemState());
        assertEquals(ItemState.STATE_MAKE, sawmill.getCurItemState());
    }

    @Test
    public void hurryingALongShowLateNeverPaysBeansBack() {
        NormalItem theatre = Town.add(user, new NormalItem("T1"));
        theatre.setOutPutBarIndex((short) 1);
        theatre.setCurOutputingResNum(120);
        // With bar index 1 and 120 units the hurry price is 4 beans; at 450 it is 0, never below.
        assertEquals(4, CSNormalItemHelper.calculateConsumeMBByFastProduce(theatre));
        theatre.setCurOutputingResNum(450);
        assertEquals(0, CSNormalItemHelper.calculateConsumeMBByFastProduce(theatre));
    }
}
