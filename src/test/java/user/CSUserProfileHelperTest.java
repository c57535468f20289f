/*
 * Runs CSUserProfileHelper against the shipped catalogue with a fresh player for each test. It
 * checks level-ups and their rewards from experience, moving buildings into a size-limited bag and
 * taking them out again, and which neighbours of a windmill get its buff.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import model.item.BagItem;
import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;
import model.user.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile rules on the shipped catalogue: levels from experience, the item bag, the windmill's buff. */
@RunWith(RobolectricTestRunner.class)
public class CSUserProfileHelperTest {
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        user = Town.newPlayer();
    }

    @Test
    public void levelRisesAtTheExperienceThresholdWithItsReward() {
        // Level 2 needs 50 experience, so 49 leaves level 1.
        CSUserProfileHelper.setExp(user, 49);
        assertEquals(1, user.getLevel());
        // 50 reaches level 2, 120 more reaches level 3, and the 7 left over stays as experience;
        // the two levels pay 200 and 300 gold and 2 beans in all.
        CSUserProfileHelper.setExp(user, 50 + 120 + 7);
        assertEquals(3, user.getLevel());
        assertEquals(7, user.getExp());
        assertEquals(200 + 300, user.getGold());
        assertEquals(2, user.getMagicBean());
    }

    @Test
    public void bagStacksItemsUpToItsSizeAndGivesThemBack() {
        user.setBuildingBagSize((short) 1);
        NormalItem mill = Town.add(user, new NormalItem("M1"));
        NormalItem saw = Town.add(user, new NormalItem("P1"));
        NormalItem cottage = Town.add(user, new NormalItem("H1"));
        // H1 is refused for its function, whatever space is left in the bag.
        assertEquals(CSUserProfileHelper.DONT_PUT_TO_BAG_FAILED_FUNCTION, CSUserProfileHelper.canBeMoveToBag(user, cottage));

        assertEquals(CSUserProfileHelper.ALLOW_MOVE_TO_BAG, CSUserProfileHelper.canBeMoveToBag(user, mill));
        CSUserProfileHelper.beMoveToBag(user, mill);
        // A second item of the same spec stacks in the one bag slot, giving a count of 2.
        CSUserProfileHelper.beMoveToBag(user, mill);
        assertEquals(1, user.getBagItems().getSource().size());
        BagItem stack = (BagItem) user.getBagItems().getSource().get(0);
        assertEquals(2, stack.getCount());
        assertEquals(CSUserProfileHelper.BAG_TYPE_BUILDING, stack.getBagType());
        // With a bag size of 1 that slot is taken, so a different spec is refused as full.
        assertEquals(CSUserProfileHelper.DONT_PUT_TO_BAG_FAILED_FULLED, CSUserProfileHelper.canBeMoveToBag(user, saw));

        NormalItemSpec millSpec = (NormalItemSpec) CSUserProfileHelper.getItemSpec(mill);
        assertTrue(CSUserProfileHelper.removeItemFromBag(user, millSpec));
        assertTrue(CSUserProfileHelper.removeItemFromBag(user, millSpec));
        assertEquals(0, user.getBagItems().getSource().size());
        // Each removal takes one from the stack; once it is empty, removal returns false.
        assertFalse(CSUserProfileHelper.removeItemFromBag(user, millSpec));
    }

    @Test
    public void theWindmillBuffsOnlyTheItemsBesideIt() {
        NormalItem windmill = Town.add(user, new NormalItem("D1"));
        windmill.setCenterX(200);
        windmill.setCenterY(200);
        NormalItem mill = Town.add(user, new NormalItem("M1"));
        mill.setCenterX(200);
        mill.setCenterY(210);
        // A mill 10 units below the windmill sits at buff position 8; at 300 units away, down or
        // across, it gets -1.
        assertEquals(8, CSUserProfileHelper.getBeBuffPos(windmill, mill));
        mill.setCenterY(500);
        assertEquals(-1, CSUserProfileHelper.getBeBuffPos(windmill, mill));
        mill.setCenterX(500);
        mill.setCenterY(200);
        assertEquals(-1, CSUserProfileHelper.getBeBuffPos(windmill, mill));
    }
}
