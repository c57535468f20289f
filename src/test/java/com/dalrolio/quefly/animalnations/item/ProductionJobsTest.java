/*
 * Plays one long scenario on a freshly launched guest town. It first raises gold, beans and level,
 * builds a house and a mill, then taps buildings on the stage and clicks popup buttons, checking
 * the profile after each move. The steps share the field me and the buildings built earlier, so
 * their order matters: the villager bought first is the one sent to the mill, and the sawmill's
 * uid is carried into the cooperation step. build places a bought building on the first free tile,
 * and tap finds a screen pixel that hits a sprite and touches it there. shown gathers every
 * visible text for message checks, and settled reloads the profile from the server to compare with
 * the local copy.
 */
package com.dalrolio.quefly.animalnations.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.RemotePlayer;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState;
import com.dalrolio.quefly.animalnations.scene.home.GiveJobState;
import com.dalrolio.quefly.animalnations.scene.home.ProductionState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UISmallHouseView;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import item.CSNormalItemHelper;
import model.item.NormalItem;
import model.user.UserProfile;
import user.CSUserProfileHelper;
import util.CSUtil;

/** Home-town jobs on buildings, played by tapping the stage and the popups' buttons. */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest {
	@Rule
	public GameHarness game = new GameHarness();

	/**
	 * Reassigned whenever the game comes home again, because the login builds a new profile
	 * object.
	 */
	private UserProfile me;

	@Test
	public void buildingsProduceTradeAndTakeVillagers() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		me = UserProfileHelper.getPlayer().getUserProfile();
		// Raises gold and beans so every build and hurry below can be paid; level and last level
		// are set equal.
		me.setGold(100000);
		me.setMagicBean(20);
		me.setLevel(2);
		me.setLastLevel(2);
		HouseItem house = (HouseItem) build("H1");
		MaterialItem mill = (MaterialItem) build("M1");

		villagerBoughtWithBeansOnlyWhenTheyAreEnough(house);
		giveJobFromTheHouse(house, mill, R.id.givejobstate_select_job_processing);
		materialBuildingHurriesCollectsOrTellsWhy(mill);
		// The sawmill is kept so the cooperation step can use its uid after the helpers are
		// rebuilt.
		MachiningItem sawmill = (MachiningItem) build("P1", true);
		machiningTakesRawMaterialButHurriesOnlyWithAWorker(sawmill);
		shopProducesWithItsMaterialsThenHurries((ShopItem) build("S1", true));
		elfTowerSetsTheTownBuff((ElfTowerItem) build("E1", true));
		marketTradesAtTheServersPrices((MarketItem) build("K1", true));
		// D1 is built with finished false, so the windmill is still under construction and shows
		// its hurry dialog.
		otherBuildingsShowTheirInfo(build("B1", true), build("D1", false));
		// Runs before the cooperation step, which changes scene and replaces the profile.
		settled();
		finishedCooperationIsPickedUp(sawmill.getOwnerItem().getUid());
	}

	/** Job 35: a house's "add worker" costs beans; without them the "get more" widget opens. */
	private void villagerBoughtWithBeansOnlyWhenTheyAreEnough(HouseItem house) throws Exception {
		int villagers = me.getVillagerItems().getSource().size();
		// With only 2 beans the ok click opens the get-more widget instead of buying, and the
		// villager count must not change.
		me.setMagicBean(2);
		tap(house);
		click(GameHarness.view(UISmallHouseView.ID_UI_BEGIN_INDEX_HOUSE_BUY_WORKER));
		click(GameHarness.view(R.id.common_dialog_button_ok));
		assertNotNull(GameHarness.view(R.id.get_more_magicbeans_widget_title));
		assertEquals(villagers, me.getVillagerItems().getSource().size());

		me.setMagicBean(20);
		tap(house);
		click(GameHarness.view(UISmallHouseView.ID_UI_BEGIN_INDEX_HOUSE_BUY_WORKER));
		click(GameHarness.view(R.id.common_dialog_button_ok));
		game.run(1000);
		assertEquals(villagers + 1, me.getVillagerItems().getSource().size());
		// The beans spent are read from the house spec's buy-villager cost.
		assertEquals(20 - house.getItemSpec().getBuyVillagerConsumeMB(), me.getMagicBean());
		// The toast uses a custom view, so its text is read from the tip_content_label inside it.
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tip_content_label);
		assertEquals(LanguageUtil.getText(R.string.tip_buy_villager_sucess), toast.getText().toString());
	}

	/**
	 * Job 36: a resident of the house gets a job: the give-job widget, GiveJobState, the workplace's
	 * job picker; the villager then walks there.
	 */
	private void giveJobFromTheHouse(HouseItem house, AbstractItemHelper workplace, int job) throws Exception {
		tap(house);
		View resident = GameHarness.view(UISmallHouseView.ID_UI_BEGIN_INDEX_HOUSE_WORKER);
		// The first resident view carries its Villager as its tag; the test keeps it to check the
		// job and the walk.
		Villager villager = (Villager) resident.getTag();
		click(resident);
		click(GameHarness.view(R.id.give_job_btn));
		assertTrue(HomeScene.getInstance().currentState() instanceof GiveJobState);
		tap(workplace);
		click(GameHarness.view(job));
		assertTrue(HomeScene.getInstance().currentState() instanceof ProductionState);
		assertEquals(workplace.getOwnerItem().getUid(), villager.getVillagerItem().getVillagerWorkPlace());
		assertTrue(workplace.getOwnerItem().getVillagerArray().contains(villager.getVillagerItem().getUid()));
		// Position is sampled before 1.5 s of play; a change in either column or row counts as
		// walking.
		float col = villager.getCenterCol();
		float row = villager.getCenterRow();
		game.run(1500);
		assertTrue("the villager stays put", col != villager.getCenterCol() || row != villager.getCenterRow());
	}

	/**
	 * Job 30: the material building's hurry tells why it can't (no beans, already hurrying, output full),
	 * runs with beans, and its collect button moves the output to the store.
	 */
	private void materialBuildingHurriesCollectsOrTellsWhy(MaterialItem mill) throws Exception {
		me.setMagicBean(0);
		tap(mill);
		click(GameHarness.view(R.id.item_materialhouse_hurry_btn));
		assertNotNull(GameHarness.view(R.id.get_more_magicbeans_widget_title));

		me.setMagicBean(20);
		// The hurry cost is computed before the hurry, since the purchase changes the item's
		// state.
		int cost = CSNormalItemHelper.calculateConsumeMBByFastProduce(mill.getOwnerItem());
		tap(mill);
		// the popup shows the stock out of the capacity, and the hurry's reward beside its button
		String stock = ((TextView) GameHarness.view(R.id.item_materialhouse_material_output_infos)).getText().toString();
		// The stock text ends in "/" followed by the spec's output capacity.
		assertTrue(stock, stock.endsWith("/" + mill.getItemSpec().getOutputResTopNum()));
		assertEquals(String.valueOf(mill.getItemSpec().getFastProduceRewardNums()),
				((TextView) GameHarness.view(R.id.item_materialhouse_hurry_material_count)).getText().toString());
		click(GameHarness.view(R.id.item_materialhouse_hurry_btn));
		assertEquals(20 - cost, me.getMagicBean());
		tap(mill);
		click(GameHarness.view(R.id.item_materialhouse_hurry_btn));
		// A second hurry while the first is still running must show the already-producing tip.
		assertTrue(shown().contains(LanguageUtil.getText(R.string.tip_hurry_hurry_producing)));
		// the fast production's time passes
		mill.getOwnerItem().setStartFastProduceTime(0);
		game.run(500);
		int made = mill.getCurOutputingResNum();
		assertTrue(made > 0);

		float wood = me.getWood();
		tap(mill);
		click(GameHarness.view(R.id.item_materialhouse_btn_collect_material));
		// A tolerance of 1 allows for rounding of the float wood amount.
		assertEquals(wood + made, me.getWood(), 1f);
		assertEquals(0, mill.getCurOutputingResNum());

		// Filling the output to capacity makes the next hurry show the store-full tip.
		mill.setCurOutputingResNum(mill.getItemSpec().getOutputResTopNum());
		tap(mill);
		click(GameHarness.view(R.id.item_materialhouse_hurry_btn));
		assertTrue(shown().contains(LanguageUtil.getText(R.string.tip_hurry_hurry_store_fully)));
	}

	/** Job 31: raw material goes in from the store up to the limit; hurry needs a worker. */
	private void machiningTakesRawMaterialButHurriesOnlyWithAWorker(MachiningItem sawmill) throws Exception {
		tap(sawmill);
		click(GameHarness.view(R.id.item_machininghouse_hurry_btn));
		// The sawmill has no worker yet, so the hurry is refused with that tip.
		assertTrue(shown().contains(LanguageUtil.getText(R.string.tip_hurry_no_processing_worker)));

		// The id of the first raw material of the first recipe.
		short raw = sawmill.getItemSpec().getMaterialsId()[0][0];
		// Decreasing by the current amount empties the store, so supplying must put nothing in.
		CSUserProfileHelper.decreaseAttribute(me, raw, CSUserProfileHelper.getAttribute(me, raw));
		tap(sawmill);
		click(GameHarness.view(R.id.item_machininghouse_btn_supply_material));
		assertEquals(0, sawmill.getCurRawMaterialsNum());
		CSUserProfileHelper.increaseAttribute(me, raw, 80f);
		tap(sawmill);
		click(GameHarness.view(R.id.item_machininghouse_btn_supply_material));
		// Supply takes at most the spec's limit, leaving 80 minus the limit; with a limit of 30,
		// 50 would remain.
		int limit = sawmill.getItemSpec().getMaterialsLimit();
		assertEquals(limit, sawmill.getCurRawMaterialsNum());
		assertEquals(80f - limit, CSUserProfileHelper.getAttribute(me, raw), 0.01f);
	}

	/** Job 32: a product starts only with its materials, and while it is made the tap hurries it. */
	private void shopProducesWithItsMaterialsThenHurries(ShopItem bakery) throws Exception {
		// Material ids of the shop's first product; every one is drained to zero so the first
		// attempt lacks materials.
		short[] ids = bakery.getItemSpec().getMaterialsId()[0];
		for (short id : ids) {
			CSUserProfileHelper.decreaseAttribute(me, id, CSUserProfileHelper.getAttribute(me, id));
		}
		tap(bakery);
		click(((ViewGroup) GameHarness.view(R.id.item_shophouse_itemlist)).getChildAt(0));
		assertTrue(shown().contains(LanguageUtil.getText(R.string.tip_no_material)));
		// State stays 1 after the refused start; a started product is expected to move it to 2.
		assertEquals(1, bakery.getCurItemState());

		for (int i = 0; i < ids.length; i++) {
			// Exactly the amounts the first product needs are added, so the start below must use
			// them all up.
			CSUserProfileHelper.increaseAttribute(me, ids[i], bakery.getItemSpec().getMaterialsNums()[0][i]);
		}
		tap(bakery);
		click(((ViewGroup) GameHarness.view(R.id.item_shophouse_itemlist)).getChildAt(0));
		assertEquals(2, bakery.getCurItemState());
		assertEquals(0f, CSUserProfileHelper.getAttribute(me, ids[0]), 0.01f);

		// The expected bean balance is computed before the hurry changes the item.
		int beans = me.getMagicBean() - CSNormalItemHelper.calculateConsumeMBByFastProduce(bakery.getOwnerItem());
		tap(bakery);
		click(GameHarness.view(R.id.item_house_hurrybuild_btn));
		assertEquals(beans, me.getMagicBean());
	}

	/** Job 33: the tower's buff, for its 100 gold, goes to the profile and its flag onto the HUD. */
	private void elfTowerSetsTheTownBuff(ElfTowerItem tower) throws Exception {
		int gold = me.getGold();
		tap(tower);
		click(((ViewGroup) GameHarness.view(R.id.item_shophouse_itemlist)).getChildAt(0));
		assertEquals(gold - 100, me.getGold());
		assertEquals(tower.getOwnerItem().getUid(), me.getHoldBuffTowerId());
		assertTrue(tower.isHoldBuff());
		assertNotNull(GameHarness.view(R.id.homescene_pstate_buf_flag));
	}

	/** Job 34: the market opens with the server's prices; buying costs gold, selling pays it. */
	private void marketTradesAtTheServersPrices(MarketItem market) throws Exception {
		tap(market);
		game.run(1000);
		// The 100 trade size is why the asset amount is expected to rise by exactly 100.
		GameHarness.view(R.id.markethouse_btn_select_100size).performClick();
		View row = ((ViewGroup) GameHarness.view(R.id.item_markethouse_tradableitemlist)).getChildAt(0);
		// The buy button's tag holds the asset id as an Integer.
		short asset = ((Integer) row.findViewById(R.id.markethouse_buyitem_btn).getTag()).shortValue();
		// price[0] is what buying costs and price[1] is what selling pays, going by the gold
		// checks below.
		int[] price = market.getItemPrice(asset);
		assertNotNull(price);
		int gold = me.getGold();
		float had = CSUserProfileHelper.getAttribute(me, asset);
		click(row.findViewById(R.id.markethouse_buyitem_btn));
		assertEquals(gold - price[0], me.getGold());
		assertEquals(had + 100, CSUserProfileHelper.getAttribute(me, asset), 0.01f);
		click(row.findViewById(R.id.markethouse_sellitem_btn));
		assertEquals(gold - price[0] + price[1], me.getGold());
		assertEquals(had, CSUserProfileHelper.getAttribute(me, asset), 0.01f);
	}

	/**
	 * Job 37: a booth shows its staff, the storage its capacity, a windmill under construction
	 * its hurry dialog, a decoration its name.
	 */
	private void otherBuildingsShowTheirInfo(AbstractItemHelper booth, AbstractItemHelper windmill) throws Exception {
		tap(booth);
		assertTrue(shown().contains(booth.getItemSpec().getHasNoWorkerDesc()));
		// The storage (W1) and the tree (R1) are looked up by spec id from the town the game
		// started with.
		AbstractItemHelper storage = UserProfileHelper.getPlayer().getNormalItemHelperBySpecId("W1");
		tap(storage);
		assertTrue(shown().contains(storage.getItemSpec().getName()));
		tap(windmill);
		assertNotNull(GameHarness.view(R.id.item_house_hurrybuild_btn));
		AbstractItemHelper tree = UserProfileHelper.getPlayer().getNormalItemHelperBySpecId("R1");
		tap(tree);
		assertTrue(shown().contains(tree.getItemSpec().getName()));
	}

	/** Job 38: a friend's finished cooperation is picked up by tapping the building. */
	private void finishedCooperationIsPickedUp(String sawmillUid) throws Exception {
		RemotePlayer friend = new RemotePlayer(game, "coop-friend");
		// The friend asks to befriend the player, and the player's own Action accepts it.
		friend.act("SendAddFriendRequestAction", "strangerUid", me.getUid());
		AsObject accept = new AsObject();
		accept.setProperty("requesterUid", friend.uid);
		accept.setProperty("isAccept", true);
		new Action("SendAddFriendResponseAction", accept, null, null).execute();
		game.run(1000);
		// The server's data.result must be true for the request to be taken.
		assertTrue(friend.act("SendCooperationRequestAction", "friendUid", me.getUid(), "cooperationItemUid", sawmillUid,
				"optionalIndex", 0).getJSONObject("data").getBoolean("result"));
		// home again, where the request is asked and accepted
		GameFSM.getInstance().changeScene(new TitleScene(true));
		for (int i = 0; i < 100 && !(GameFSM.getInstance().currentScene() instanceof HomeScene); i++) {
			game.run(200);
		}
		game.run(1000);
		// The latest dialog is the cooperation request, and its ok button accepts it.
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_button_ok).performClick();
		game.run(1000);
		me = UserProfileHelper.getPlayer().getUserProfile();
		// The helper is fetched again from the reloaded profile, since the old sawmill object
		// belongs to the previous one.
		MachiningItem sawmill = (MachiningItem) HelperManager.getNormalItemHelper((NormalItem) me.getNormalItems().getItemByUID(sawmillUid));
		assertFalse(CSNormalItemHelper.isEmptyStr(sawmill.getOwnerItem().getCooperationUid()));
		// the friend's work is done
		sawmill.getOwnerItem().setCooperationCurLoad(sawmill.getOwnerItem().getCooperationAllLoad());
		// The reward id is taken for the sawmill's current output bar index.
		short reward = sawmill.getItemSpec().getFrdCooperateRewardSelfId()[sawmill.getOutPutBarIndex()][0];
		float had = CSUserProfileHelper.getAttribute(me, reward);
		tap(sawmill);
		game.run(1000);
		assertTrue(CSNormalItemHelper.isEmptyStr(sawmill.getOwnerItem().getCooperationUid()));
		assertTrue(CSUserProfileHelper.getAttribute(me, reward) > had);
		assertTrue(GameFSM.getInstance().currentScene() instanceof HomeScene);
		assertFalse(SystemUtil.hasShowing_OfflineDlg);
		// the server ended it: the sawmill takes a new request
		assertTrue(friend.act("SendCooperationRequestAction", "friendUid", me.getUid(), "cooperationItemUid", sawmillUid,
				"optionalIndex", 0).getJSONObject("data").getBoolean("result"));
	}

	/** The server took every move: the game is still home, and its copy of the town matches. */
	private void settled() throws Exception {
		game.run(1500);
		assertTrue(GameFSM.getInstance().currentScene() instanceof HomeScene);
		assertFalse(SystemUtil.hasShowing_OfflineDlg);
		// A fresh profile with only the uid set, loaded straight from the server with null
		// listeners; the following run lets the replies arrive.
		UserProfile copy = new UserProfile(false);
		copy.setUid(me.getUid());
		copy.load(null, null);
		copy.getNormalItems().load(null, null);
		copy.getVillagerItems().load(null, null);
		game.run(1500);
		assertEquals(me.getMagicBean(), copy.getMagicBean());
		assertEquals(me.getGold(), copy.getGold());
		assertEquals(me.getWood(), copy.getWood(), 0.01f);
		assertEquals(me.getNormalItems().getSource().size(), copy.getNormalItems().getSource().size());
		assertEquals(me.getVillagerItems().getSource().size(), copy.getVillagerItems().getSource().size());
	}

	// ------------------------------------------------------------------ the player's moves

	/** Buys a building as the shop does, puts it on a free tile and lets its construction end. */
	private AbstractItemHelper build(String specId) throws Exception {
		return build(specId, true);
	}

	private AbstractItemHelper build(String specId, boolean finished) throws Exception {
		UserProfileHelper player = UserProfileHelper.getPlayer();
		ItemStore store = ItemStore.getInstance();
		// selectedItemTry makes the store's temp item, which is then floated on the map to try
		// positions.
		assertTrue(store.selectedItemTry(specId, player));
		AbstractItemHelper item = store.getTempItem();
		Map.getInstance().floatSprite(item);
		boolean put = false;
		// Scans every second tile from 2 up to four times the opened rows and columns; with 3
		// opened rows, rows 2 to 10 are tried. Both loops stop once put is true.
		for (int row = 2; row < Map.getInstance().getOpenedTileRows() * 4 && !put; row += 2) {
			for (int col = 2; col < Map.getInstance().getOpenedTileCols() * 4 && !put; col += 2) {
				item.setCenterTile(col, row);
				// The && skips floatedSpriteFall where the sprite cannot fall, so only a free spot
				// places it.
				put = Map.getInstance().isFloatedSpriteCanFall() && Map.getInstance().floatedSpriteFall();
			}
		}
		assertTrue("no room for " + specId, put);
		// as BuyBuildingState.confirmBuyBuilding does
		CSNormalItemHelper.resetCurrentTime(item.getOwnerItem());
		item.getOwnerItem().setBuildTimestamp(CSUtil.getSystemTime());
		HelperManager.addNormalItemHelper(item);
		assertTrue(store.confirmPurchaseItem(player));
		// The buy action is sent with null listeners.
		BuyBuildingState.invokeBuyBuildingAction(item, null, null, null);
		if (finished) {
			// A build timestamp of 0 makes construction look long finished.
			item.getOwnerItem().setBuildTimestamp(0);
		}
		item.setCanTick(true);
		game.run(500);
		// Going by the message, a current state of 0 means still building, and it must match the
		// finished flag.
		assertEquals("still building " + specId, finished, item.getCurItemState() != 0);
		return item;
	}

	private void click(View v) throws Exception {
		assertNotNull(v);
		assertTrue(v.performClick());
		game.run(300);
	}

	/** Taps the stage where the sprite shows. */
	private void tap(SandTableSprite sprite) throws Exception {
		// With a popup open, the first touch only closes it, so a second touch is needed to reach
		// the sprite.
		if (UIManager.isHasPopMenu()) {
			// the first touch only closes what is open
			touch(sprite);
		}
		touch(sprite);
	}

	private void touch(SandTableSprite sprite) throws Exception {
		HomeStageGLView stage = HomeStageGLView.getInstance();
		Viewport viewport = stage.getViewport();
		// Samples every 6th pixel from 4 and touches at the first one whose canvas point hits the
		// sprite.
		for (int y = 4; y < stage.getHeight(); y += 6) {
			for (int x = 4; x < stage.getWidth(); x += 6) {
				if (Map.getInstance().getSpriteAtCanvasXY(viewport.screenX2canvasX(x), viewport.screenY2canvasY(y)) == sprite) {
					long t = SystemClock.uptimeMillis();
					// Down and up at the same point 20 ms apart make a single tap.
					stage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
					// past the double-tap time, so the next touch is a tap of its own
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
					return;
				}
			}
		}
		throw new AssertionError(sprite + " is not on the screen");
	}

	// ------------------------------------------------------------------ what the player sees

	/** Every text shown in the windows, top-most window first. */
	static String shown() {
		StringBuilder b = new StringBuilder();
		WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
		String[] names = wm.getViewRootNames();
		// Root names are walked from last to first, so the top-most window's texts come first.
		for (int i = names.length - 1; i >= 0; i--) {
			texts(wm.getRootView(names[i]), b);
		}
		return b.toString();
	}

	private static void texts(View v, StringBuilder b) {
		// A view that is not shown is skipped along with its whole subtree.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			// Each text is followed by '|', and the checks use contains on the joined string.
			b.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), b);
			}
		}
	}
}
