/*
 * Drives the home town past its tutorial and checks the production loop and the stage controls.
 * The first test covers a hurried build, a build finished by elapsed time, collected rent, and a
 * hurry refused for lack of magic beans. The second covers a drag pan, double-tap zoom and the HUD
 * that hides when idle. Timed steps are forced by moving an item's stored timestamps back and then
 * running frames, so the stage's tick treats the time as passed without waiting. Both tests start
 * the same way: launch, reach HomeScene, dismiss the opening popup, leave the tutorial; shop use,
 * taps and dialogs go through Player, and me() re-reads the profile on every call.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.user.UserProfile;

/** The town at work (jobs 20, 21, 28, 29). */
@RunWith(RobolectricTestRunner.class)
public class ProductionStateTest {
	/**
	 * Declared before player because field initializers run in order, and Player keeps this rule
	 * instance.
	 */
	@Rule
	public GameHarness game = new GameHarness();
	private final Player player = new Player(game);

	/**
	 * Reads through the helper on every call, so each assertion sees the current profile rather
	 * than an earlier snapshot.
	 */
	private static UserProfile me() {
		return UserProfileHelper.getPlayer().getUserProfile();
	}

	/** Taps the building on the stage; a first tap only closes what popped up before. */
	private void tap(NormalItem item) throws Exception {
		// With a pop menu open, a tap on the building would only close it, so an empty spot at
		// tile (9, 9) is tapped first.
		if (UIManager.isHasPopMenu()) {
			player.tapTile(9, 9);
		}
		player.tap(item);
	}

	@Test
	public void buildingsFinishByTimeOrHurryAndTheirOutputIsCollected() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		player.buy(0, R.id.shop_list_building, "H1");
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		// Read right after the first put, so index 0 is the first cottage; the second put places
		// the cottage that floats next.
		NormalItem first = Player.owned("H1").get(0);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		// Two cottages are the level-1 house limit, so the buy state ends and production begins.
		assertTrue(home.currentState() instanceof ProductionState);
		NormalItem second = Player.owned("H1").get(1);

		// job 28: the first is hurried for 2 magic beans, and done 2 s later
		int beans = me().getMagicBean();
		tap(first);
		assertTrue(player.popupText(), player.popupText().contains("Hurry"));
		player.popup().getContentView().findViewById(R.id.item_house_hurrybuild_btn).performClick();
		player.answerDialog(R.id.common_dialog_button_ok);
		assertEquals(beans - 2, me().getMagicBean());
		assertEquals(0, first.getCurItemState());
		// Moving the hurry's start 2000 ms back makes the 2 s hurry run out on the next tick.
		first.setDoFastBuildTime(first.getDoFastBuildTime() - 2000);
		game.run(200);
		assertTrue(first.getCurItemState() != 0);
		assertEquals(3, first.getVillagerArray().size());

		// the second finishes when its 10 s have passed, by the stage's tick
		int exp = me().getExp();
		second.setBuildTimestamp(second.getBuildTimestamp() - 10000);
		game.run(200);
		assertTrue(second.getCurItemState() != 0);
		assertEquals(exp + 10, me().getExp());

		// job 29: its rent after 120 s, collected with a tap
		second.setStartTime(second.getStartTime() - 121000);
		game.run(200);
		int gold = me().getGold();
		tap(second);
		assertEquals(gold + 30, me().getGold());
		assertEquals(2, second.getCurItemState()); // producing again

		// job 28: a hurry without the beans opens "get more"; the bag's slots spend them first
		player.click(R.id.homescene_pstate_btn_to_itembag);
		ViewGroup adorn = (ViewGroup) home.getRootView().findViewById(R.id.itembag_list_forest);
		// The condition re-reads the balance each pass, so slots are bought from the end of the
		// forest list until fewer than 5 beans remain; the final checks expect the first store's
		// hurry to go through and the second's to be refused, leaving 1 bean.
		while (me().getMagicBean() >= 5) {
			adorn.getChildAt(adorn.getChildCount() - 1).performClick();
			player.answerDialog(R.id.common_dialog_button_ok);
		}
		home.getItemBagUIWrapper().closeItemBagUI();
		player.buy(0, R.id.shop_list_building, "W1");
		player.tapTile(9, 6);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		// Cancels the third storehouse that floats after the second put.
		player.click(R.id.homescene_bbst_btn_cancelBuilding);
		List<NormalItem> stores = new ArrayList<NormalItem>();
		// Items still in state 0 are the unfinished ones; the cottages are finished by now, so
		// only the two new storehouses are expected.
		for (Object o : me().getNormalItems().getSource()) {
			if (((NormalItem) o).getCurItemState() == 0) {
				stores.add((NormalItem) o);
			}
		}
		assertEquals(2, stores.size());
		for (NormalItem store : stores) {
			tap(store);
			player.popup().getContentView().findViewById(R.id.item_house_hurrybuild_btn).performClick();
			player.answerDialog(R.id.common_dialog_button_ok);
		}
		assertEquals(1, me().getMagicBean());
		// A doFastBuildTime of 0 shows that the second store's hurry never started.
		assertTrue(stores.get(1).getDoFastBuildTime() == 0);
		assertTrue(player.popupText(), player.popupText().contains("You need more magic beans."));
	}

	@Test
	public void theStagePansZoomsAndTheHudHidesWhenIdle() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		Viewport viewport = HomeStageGLView.getInstance().getViewport();

		// job 20: a drag pans, a double tap zooms to 1.5 and another back to the least
		float x = viewport.canvasTranslateX(), y = viewport.canvasTranslateY();
		// A drag of 100 px left and 40 px up over 200 ms must move the canvas translation.
		player.touch(400, 240, 200, 300, 200);
		player.idle(400);
		assertTrue(viewport.canvasTranslateX() != x || viewport.canvasTranslateY() != y);
		// Two 50 ms touches without movement form a double tap; the 500 ms idle lets the zoom
		// settle before scaleTarget is read.
		player.touch(400, 240, 50, 400, 240);
		player.touch(400, 240, 50, 400, 240);
		player.idle(500);
		assertEquals(1.5f, viewport.scaleTarget(), 0.001f);
		player.touch(400, 240, 50, 400, 240);
		player.touch(400, 240, 50, 400, 240);
		player.idle(500);
		assertEquals(viewport.minScale(), viewport.scaleTarget(), 0.001f);

		// job 21: left alone, the HUD slides away; a touch brings it back
		View hud = home.getRootView().findViewById(R.id.pstate_hud_bottem_slide_view);
		assertTrue(hud.isShown());
		// The first idle passes the dismiss timeout, and the extra 2000 ms lets the slide-away
		// finish before visibility is checked.
		player.idle(Config.getUI_dismiss_timeout() + 100);
		player.idle(2000);
		assertFalse(hud.isShown());
		player.tapTile(9, 9);
		player.idle(2000);
		assertTrue(hud.isShown());
	}
}
