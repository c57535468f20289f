/*
 * Buys through the shop and checks both the local state and what the server keeps. One test
 * floats, mirrors, drags and puts a cottage, adds a second up to the house limit, and cancels a
 * pick that then costs nothing. Others check that bought land widens the map, that a purchase is
 * refused for too little gold, and that the castle upgrades in place to the palace. Persistence is
 * checked either with settle() and a fresh launch, or by loading a UserProfile straight from the
 * server. Gold is read through gold() after each step, so every expected amount is a difference
 * from the value noted at the start.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.FriendListScene;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.RemotePlayer;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.items.spec.ItemSpecManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.item.NormalItem;
import model.item.itemspec.UpgradeInfoSpec;
import model.user.UserProfile;
import user.CSUserProfileHelper;

/** The shop (jobs 22 to 24): buying buildings and land, as a new player meets it. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Declared before player because field initializers run in order, and Player keeps this rule
	 * instance.
	 */
	@Rule
	public GameHarness game = new GameHarness();
	private final Player player = new Player(game);

	private static int gold() {
		return UserProfileHelper.getPlayer().getGoldNumber();
	}

	@Test
	public void boughtBuildingIsPlacedPaidAndKeptByTheServer() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup(); // the first task: a cottage and a woodcutter
		// Noted after the opening popup closes, so every later check is a difference from this
		// amount.
		int gold = gold();

		player.buy(0, R.id.shop_list_building, "H1");
		assertTrue(home.currentState() instanceof BuyBuildingState);
		// The temp item held by ItemStore must be the very sprite floating on the map.
		AbstractItemHelper cottage = ItemStore.getInstance().getTempItem();
		assertSame(cottage, Map.getInstance().getFloatedSprite());
		// it floats on the castle, where put does nothing
		player.click(R.id.homescene_bbst_btn_putBuilding);
		assertTrue(Player.owned("H1").isEmpty());
		// The mirror set here must survive the server round trip, as the reload checks with
		// getIsMirror.
		player.click(R.id.homescene_bbst_btn_rotBuilding);
		assertTrue(cottage.isMirror());
		// Dragging from tile (6, 6) to (2, 2) moves the floated cottage off the castle; the test
		// expects its centre at column 2.5.
		player.drag(6, 6, 2, 2);
		assertEquals(2.5f, cottage.getCenterCol(), 0.01f);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		assertEquals(1, Player.owned("H1").size());
		assertNotNull(Player.spot(Player.owned("H1").get(0)));
		// One cottage costs 200, so two leave gold - 400.
		assertEquals(gold - 200, gold());
		// the player can pay for another: a second cottage floats beside it, put as it is
		assertTrue(home.currentState() instanceof BuyBuildingState);
		assertNotNull(Map.getInstance().getFloatedSprite());
		player.click(R.id.homescene_bbst_btn_putBuilding);
		assertEquals(2, Player.owned("H1").size());
		assertEquals(gold - 400, gold());
		// two are the house limit at level 1
		assertTrue(home.currentState() instanceof TeachingState);

		// a woodcutter picked and cancelled costs nothing
		player.buy(0, R.id.shop_list_building, "M1");
		player.click(R.id.homescene_bbst_btn_cancelBuilding);
		assertTrue(home.currentState() instanceof TeachingState);
		assertNull(Map.getInstance().getFloatedSprite());
		assertNull(ItemStore.getInstance().getTempItem());
		assertEquals(gold - 400, gold());
		// Sends every queued action before the game closes, so the next launch can load the
		// cottages from the server.
		player.settle();

		// the next start loads them back from the server
		NormalItem placed = Player.owned("H1").get(0);
		game.close();
		game.launch();
		home = game.runUntil(HomeScene.class);
		NormalItem reloaded = Player.owned("H1").get(0);
		assertEquals(placed.getUid(), reloaded.getUid());
		assertEquals(placed.getCenterX(), reloaded.getCenterX());
		assertEquals(placed.getCenterY(), reloaded.getCenterY());
		assertTrue(reloaded.getIsMirror());
		assertNotNull(Player.spot(reloaded));
		assertEquals(2, Player.owned("H1").size());
		assertEquals(gold - 400, gold());
	}

	/** Jobs 22 and 53: a building put just before leaving home stands when the player comes back. */
	@Test
	public void buildingPutJustBeforeLeavingHomeIsKept() throws Exception {
		// With a remote player saved on the device, the launch reaches FriendListScene first, and
		// its go-home button leads into town.
		new RemotePlayer(game, "alice").saveOnDevice();
		game.launch();
		game.runUntil(FriendListScene.class).getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		game.runUntil(HomeScene.class);
		player.pastTutorial();
		int gold = gold();
		player.buy(0, R.id.shop_list_building, "H1");
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_cancelBuilding); // the next cottage that floats
		// Leaves home right after the put, and the friend list sends the player straight back.
		player.click(R.id.homescene_pstate_btn_show_friends);
		game.runUntil(FriendListScene.class).getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		game.runUntil(HomeScene.class);
		player.settle();
		assertEquals(1, Player.owned("H1").size());
		// A separate profile with the player's uid is loaded directly from the server, and 1.5 s
		// of game run passes before its items are read.
		UserProfile onServer = new UserProfile(false);
		onServer.setUid(UserProfileHelper.getPlayer().getUid());
		onServer.load(null, null);
		onServer.getNormalItems().load(null, null);
		game.run(1500);
		List<String> cottages = new ArrayList<String>();
		for (Object o : onServer.getNormalItems().getSource()) {
			if ("H1".equals(((NormalItem) o).getItemId())) {
				cottages.add(((NormalItem) o).getUid());
			}
		}
		// Exactly one cottage on the server with the local uid: the put made just before leaving
		// is neither lost nor stored twice.
		assertEquals(Collections.singletonList(Player.owned("H1").get(0).getUid()), cottages);
		assertEquals(gold - 200, gold());
		// The server's gold must match the local gold, 200 below the start.
		assertEquals(gold - 200, onServer.getGold());
	}

	@Test
	public void landGrowsTheMapAndTooLittleGoldIsRefusedWithItsTip() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		int gold = gold();
		int cols = Map.getInstance().getOpenedTileCols();
		float width = Map.getInstance().getWidth();

		// Land needs no placing: the state stays in production, 500 gold is paid and the map opens
		// 4 more columns.
		player.buy(3, R.id.shop_list_land, "L1");
		assertTrue(home.currentState() instanceof ProductionState);
		assertEquals(gold - 500, gold());
		assertEquals(1, Player.owned("L1").size());
		assertEquals(cols + 4, Map.getInstance().getOpenedTileCols());
		assertTrue(Map.getInstance().getWidth() > width);

		// two storehouses leave 100 gold, too little for a quarry
		player.buy(0, R.id.shop_list_building, "W1");
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		assertEquals(3, Player.owned("W1").size()); // with the one the town starts with
		// Land at 500 plus two storehouses at 200 each make the 900 spent.
		assertEquals(gold - 900, gold());
		assertTrue(home.currentState() instanceof ProductionState);
		// The refused quarry leaves the state in production and the gold unchanged; its tip must
		// name the quarry and show 100.
		player.buy(0, R.id.shop_list_building, "M2");
		assertTrue(home.currentState() instanceof ProductionState);
		assertTrue(player.popupText(), player.popupText().contains("Quarry"));
		assertTrue(player.popupText(), player.popupText().contains("100"));
		assertEquals(gold - 900, gold());
	}

	/** Job 24: at level 3, with the stone, the palace replaces the castle where it stands. */
	@Test
	public void upgradeReplacesTheCastleInPlaceAndTheServerKeepsIt() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		UserProfile me = UserProfileHelper.getPlayer().getUserProfile();
		// the exp of levels 1 and 2, as the game gives it; each level-up dialog is closed
		for (int level = 1; level < 3; level++) {
			UserProfileHelper.getPlayer().setExp(me.getExp() + upgradeExp(level));
			game.run(1500);
			View dialog = GameHarness.view(R.id.common_dialog_level_2);
			// The level view may have no click listener of its own, so the walk climbs parents
			// until it finds the view that closes the dialog.
			while (!dialog.hasOnClickListeners()) {
				dialog = (View) dialog.getParent();
			}
			dialog.performClick();
			game.run(1000);
		}
		assertEquals(3, me.getLevel());
		player.pastTutorial();
		// the palace costs 1500 gold and 50 cut stone (asset 6)
		me.setGold(2000);
		// Adding 60 makes sure at least 50 stone is held, whatever the starting amount; only the
		// difference is checked.
		CSUserProfileHelper.increaseAttribute(me, (short) 6, 60f);
		float stone = CSUserProfileHelper.getAttribute(me, (short) 6);
		// Taken before the buy, because the castle's item is gone afterwards and its position is
		// needed for comparison.
		AbstractItemHelper castle = HelperManager.getNormalItemHelper(Player.owned("C1").get(0));

		// The town tab replaces the castle at once, with no floating or put step.
		player.buy(2, R.id.shop_list_town, "C2");
		assertTrue(Player.owned("C1").isEmpty());
		NormalItem palace = Player.owned("C2").get(0);
		// on the castle's tiles
		AbstractItemHelper onMap = HelperManager.getNormalItemHelper(palace);
		assertEquals(castle.getCenterCol(), onMap.getCenterCol(), 0.01f);
		assertEquals(castle.getCenterRow(), onMap.getCenterRow(), 0.01f);
		assertNotNull(Player.spot(palace));
		assertEquals(500, gold());
		assertEquals(stone - 50, CSUserProfileHelper.getAttribute(me, (short) 6), 0.01f);
		player.settle();

		game.close();
		game.launch();
		game.runUntil(HomeScene.class);
		assertTrue(Player.owned("C1").isEmpty());
		assertEquals(palace.getUid(), Player.owned("C2").get(0).getUid());
		assertEquals(palace.getCenterX(), Player.owned("C2").get(0).getCenterX());
		assertEquals(palace.getCenterY(), Player.owned("C2").get(0).getCenterY());
		assertEquals(500, gold());
	}

	/**
	 * Spec ids for levels are the level number as a string, so level 2 reads spec "2".
	 */
	private static int upgradeExp(int level) {
		return ((UpgradeInfoSpec) ItemSpecManager.getInstance().getItem(String.valueOf(level))).getUpgradeExp();
	}
}
