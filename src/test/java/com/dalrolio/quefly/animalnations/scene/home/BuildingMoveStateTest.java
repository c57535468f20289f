/*
 * Robolectric tests of move mode and the bag in the player's own town, played through the Player
 * helper built on the same harness. The first test is one long chain in which each step depends on
 * the state left by the last: building positions, gold, magic beans, bag slots and bag counts. So
 * its steps cannot be reordered, and it ends by closing and relaunching the game to check that the
 * server kept that state. The second test checks that bag contents and a building placed from the
 * bag survive two relaunches. Tile positions are read as center coordinates divided by 32.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import model.item.BagItem;
import model.item.NormalItem;
import model.user.UserProfile;

/** Move mode (jobs 25–27) and the bag (jobs 46–50), in one town. */
@RunWith(RobolectricTestRunner.class)
public class BuildingMoveStateTest {
	@Rule
	public GameHarness game = new GameHarness();
	/**
	 * Declared after the game field, so the field initialiser sees the harness already built.
	 */
	private final Player player = new Player(game);

	private static UserProfile me() {
		// Read through UserProfileHelper at each call rather than kept, so values checked after a
		// relaunch come from the profile current then.
		return UserProfileHelper.getPlayer().getUserProfile();
	}

	/** Taps the building in move mode, which floats it with the item bar under it. */
	private void pickUp(NormalItem item) throws Exception {
		player.tap(item);
		// Move mode must float exactly this item: the floated sprite's owner is compared by
		// identity.
		assertSame(item, ((AbstractItemHelper) Map.getInstance().getFloatedSprite()).getOwnerItem());
	}

	@Test
	public void buildingsMoveSellAndGoThroughTheBag() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		// two flowerbeds (they build at once) from the shop's forest tab
		player.click(R.id.homescene_pstate_btn_to_shop);
		// The forest row of the shop struct gives the flowerbed's index, used as its child
		// position in the forest list.
		int at = Arrays.asList(ItemStore.getInstance().getShopStruct()[1]).indexOf("A1");
		View bedInShop = ((ViewGroup) home.getRootView().findViewById(R.id.shop_list_forest)).getChildAt(at);
		// job 50: the shop item's "?" shows its description
		bedInShop.findViewById(R.id.tabshop_item_view_pop_iteminfo_btn).performClick();
		View shopInfo = home.getRootView().findViewById(R.id.sstate_item_info_widget);
		assertEquals(View.VISIBLE, shopInfo.getVisibility());
		assertTrue(Player.text(shopInfo).contains("Flowerbed"));
		// The info widget is closed before the item itself is clicked.
		home.getShopUIWrapper().closePopItemInfoWidget();
		bedInShop.performClick();
		game.run(100);
		// One tile tap, then two puts and a cancel, leave two flowerbeds, as the count below
		// checks.
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_cancelBuilding);
		assertEquals(2, Player.owned("A1").size());

		// job 25: move the storehouse, mirrored; then a move cancelled
		NormalItem store = Player.owned("W1").get(0);
		player.click(R.id.homescene_pstate_btn_to_bmstate);
		assertTrue(home.currentState() instanceof BuildingMoveState);
		View itembar = home.getRootView().findViewById(R.id.homescene_bmstate_itembar);
		pickUp(store);
		assertEquals(View.VISIBLE, itembar.getVisibility());
		player.tapTile(2, 9);
		player.click(R.id.homescene_bmstate_itembar_btn_mirror);
		player.click(R.id.homescene_bmstate_itembar_btn_ok);
		assertNull(Map.getInstance().getFloatedSprite());
		// Tile 2 means a centerX from 64 to 95, since 64 / 32 = 2 and 95 / 32 = 2 in integer
		// division.
		assertEquals(2, store.getCenterX() / 32);
		assertEquals(9, store.getCenterY() / 32);
		assertTrue(store.getIsMirror());
		pickUp(store);
		player.tapTile(9, 9);
		player.click(R.id.homescene_bmstate_itembar_btn_cancel);
		assertNull(Map.getInstance().getFloatedSprite());
		// The cancelled move to (9, 9) leaves the storehouse on row 9 from the earlier move.
		assertEquals(9, store.getCenterY() / 32);

		// job 26: the only storehouse is not sold, with its reason; a flowerbed is, for 25 gold
		pickUp(store);
		player.click(R.id.homescene_bmstate_itembar_btn_sell);
		assertTrue(player.popupText(), player.popupText().contains("A storehouse cannot be sold."));
		player.dismissPopup();
		player.click(R.id.homescene_bmstate_itembar_btn_cancel);
		// Gold is taken just before the sale so the check can show a gain of exactly 25.
		int gold = me().getGold();
		pickUp(Player.owned("A1").get(0));
		player.click(R.id.homescene_bmstate_itembar_btn_sell);
		player.answerDialog(R.id.common_dialog_button_ok);
		assertEquals(1, Player.owned("A1").size());
		assertEquals(gold + 25, me().getGold());

		// job 27: the castle may not go in the bag, and a flowerbed finds no slot in a new bag
		pickUp(Player.owned("C1").get(0));
		player.click(R.id.homescene_bmstate_itembar_btn_itembag);
		assertTrue(player.popupText(), player.popupText().contains("This kind of building cannot go in the bag."));
		player.dismissPopup();
		player.click(R.id.homescene_bmstate_itembar_btn_cancel);
		// A new bag has no adorning slot yet, so the flowerbed stays on the map, still one.
		NormalItem bed = Player.owned("A1").get(0);
		pickUp(bed);
		player.click(R.id.homescene_bmstate_itembar_btn_itembag);
		assertEquals(1, Player.owned("A1").size());
		player.dismissPopup();
		player.click(R.id.homescene_bmstate_itembar_btn_cancel);

		// jobs 46 and 49: the bag from move mode, its forest tab, a slot bought for 5 beans
		player.click(R.id.homescene_bmstate_btn_to_itembag);
		// The bag opens on tab 1; tab 2 is the forest list, holding only the buy-a-slot entry
		// until a slot is bought.
		assertTrue(home.getItemBagUIWrapper().isShown());
		TabHost tabs = (TabHost) home.getRootView().findViewById(R.id.itembag_hud).findViewById(R.id.tabHost);
		assertEquals(1, tabs.getCurrentTab());
		tabs.setCurrentTab(2);
		ViewGroup adorn = (ViewGroup) home.getRootView().findViewById(R.id.itembag_list_forest);
		assertEquals(1, adorn.getChildCount()); // only the slot to buy
		int beans = me().getMagicBean();
		// One slot costs 5 beans; afterwards the list holds the new slot plus the buy entry, two
		// children.
		adorn.getChildAt(0).performClick();
		player.answerDialog(R.id.common_dialog_button_ok);
		assertEquals(1, me().getAdorningBagSize());
		assertEquals(beans - 5, me().getMagicBean());
		assertEquals(2, adorn.getChildCount());
		tabs.setCurrentTab(0); // back
		assertFalse(home.getItemBagUIWrapper().isShown());

		// job 27: now the flowerbed goes in
		pickUp(bed);
		player.click(R.id.homescene_bmstate_itembar_btn_itembag);
		assertTrue(player.popupText(), player.popupText().contains("Flowerbed was put in your bag."));
		player.dismissPopup();
		assertTrue(Player.owned("A1").isEmpty());
		assertEquals(1, ((BagItem) me().getBagItems().getSource().get(0)).getCount());

		// jobs 50 and 47: its info, then placed from the bag
		player.click(R.id.homescene_bmstate_btn_to_itembag);
		tabs.setCurrentTab(2);
		View inBag = adorn.getChildAt(0);
		inBag.findViewById(R.id.tab_bag_item_view_pop_iteminfo_btn).performClick();
		View bagInfo = home.getRootView().findViewById(R.id.bag_item_info_widget);
		assertEquals(View.VISIBLE, bagInfo.getVisibility());
		assertTrue(Player.text(bagInfo).contains("Flowerbed"));
		home.getItemBagUIWrapper().closePopItemInfoWidget();
		// Clicking a bag item enters BuyBuildingState; putting it returns to BuildingMoveState and
		// empties the bag.
		inBag.performClick();
		game.run(100);
		assertTrue(home.currentState() instanceof BuyBuildingState);
		player.tapTile(8, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		assertTrue(home.currentState() instanceof BuildingMoveState);
		assertEquals(1, Player.owned("A1").size());
		assertTrue(me().getBagItems().getSource().isEmpty());

		// job 48: back in the bag and sold from there
		bed = Player.owned("A1").get(0);
		pickUp(bed);
		player.click(R.id.homescene_bmstate_itembar_btn_itembag);
		player.dismissPopup();
		player.click(R.id.homescene_bmstate_btn_to_itembag);
		tabs.setCurrentTab(2);
		gold = me().getGold();
		// The bag's own sell button pays the same 25 gold as selling on the map.
		adorn.getChildAt(0).findViewById(R.id.tab_bag_item_view_itemsell_btn).performClick();
		player.answerDialog(R.id.common_dialog_button_ok);
		assertTrue(me().getBagItems().getSource().isEmpty());
		assertEquals(gold + 25, me().getGold());

		// job 49: with too few beans a slot is refused and "get more" opens
		while (me().getMagicBean() >= 5) {
			adorn.getChildAt(adorn.getChildCount() - 1).performClick();
			player.answerDialog(R.id.common_dialog_button_ok);
		}
		short size = me().getAdorningBagSize();
		// This try must fail: the bag size stays the same and the "more beans" popup shows.
		adorn.getChildAt(adorn.getChildCount() - 1).performClick();
		player.answerDialog(R.id.common_dialog_button_ok);
		assertEquals(size, me().getAdorningBagSize());
		assertTrue(player.popupText(), player.popupText().contains("You need more magic beans."));
		player.settle();

		// the server kept it all
		game.close();
		game.launch();
		game.runUntil(HomeScene.class);
		store = Player.owned("W1").get(0);
		assertEquals(2, store.getCenterX() / 32);
		assertEquals(9, store.getCenterY() / 32);
		assertTrue(store.getIsMirror());
		assertTrue(Player.owned("A1").isEmpty());
		assertTrue(me().getBagItems().getSource().isEmpty());
		assertEquals(size, me().getAdorningBagSize());
		assertEquals(gold + 25, me().getGold());
	}

	/** Jobs 27, 47 and 48 across reopenings: the bag's buildings stay in it, and one placed from it stays on the map. */
	@Test
	public void theBagIsKeptAcrossReopenings() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		player.buy(1, R.id.shop_list_forest, "A1");
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_cancelBuilding);
		// a slot of the adorning bag, then both flowerbeds into it
		player.click(R.id.homescene_pstate_btn_to_bmstate);
		player.click(R.id.homescene_bmstate_btn_to_itembag);
		TabHost tabs = (TabHost) home.getRootView().findViewById(R.id.itembag_hud).findViewById(R.id.tabHost);
		tabs.setCurrentTab(2);
		((ViewGroup) home.getRootView().findViewById(R.id.itembag_list_forest)).getChildAt(0).performClick();
		player.answerDialog(R.id.common_dialog_button_ok);
		tabs.setCurrentTab(0);
		for (NormalItem bed : Player.owned("A1")) {
			pickUp(bed);
			player.click(R.id.homescene_bmstate_itembar_btn_itembag);
			player.dismissPopup();
		}
		player.settle();

		game.close();
		game.launch();
		home = game.runUntil(HomeScene.class);
		assertTrue(Player.owned("A1").isEmpty());
		// Two buildings of the same kind share one bag entry with count 2.
		assertEquals(2, ((BagItem) me().getBagItems().getSource().get(0)).getCount());
		// Each launch again shows a popup and the tutorial, so both are dealt with before using
		// the HUD.
		player.dismissPopup();
		player.pastTutorial();
		player.click(R.id.homescene_pstate_btn_to_bmstate);
		player.click(R.id.homescene_bmstate_btn_to_itembag);
		// The TabHost is looked up again from the relaunched scene; the one from before the
		// relaunch is not reused.
		tabs = (TabHost) home.getRootView().findViewById(R.id.itembag_hud).findViewById(R.id.tabHost);
		tabs.setCurrentTab(2);
		((ViewGroup) home.getRootView().findViewById(R.id.itembag_list_forest)).getChildAt(0).performClick();
		game.run(100);
		player.tapTile(8, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_cancelBuilding);
		player.settle();

		game.close();
		game.launch();
		game.runUntil(HomeScene.class);
		assertEquals(1, Player.owned("A1").size());
		// After the second relaunch, one bed is on the map and one stays in the bag.
		assertEquals(1, ((BagItem) me().getBagItems().getSource().get(0)).getCount());
	}
}
