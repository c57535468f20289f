/*
 * Robolectric tests with native graphics that play the tutorial task chain of a new town by
 * touching real views and the game's stage. They check each task's finished counts, its gold
 * reward and the dialog of the next task. Tasks are found in the player's profile by spec id.
 * Buildings are bought in the shop and placed by dragging the floating sprite across the screen
 * until the map accepts it. Some tests first prepare an account through RemotePlayer, changing its
 * task items and saving it on the device, so the game starts later in the tutorial. Steps that
 * depend on time are forced by zeroing build and production timestamps and then advancing the
 * harness.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.tap;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.texts;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.MarketItem;
import com.dalrolio.quefly.animalnations.item.MaterialItem;
import com.dalrolio.quefly.animalnations.item.ShopItem;
import com.dalrolio.quefly.animalnations.scene.FriendListScene;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.RemotePlayer;
import com.dalrolio.quefly.animalnations.scene.VirtualFriendHomeScene;
import com.dalrolio.quefly.animalnations.scene.VirtualFriendListScene;
import com.dalrolio.quefly.animalnations.scene.home.LevelUpState;
import com.dalrolio.quefly.animalnations.scene.home.ProductionState;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.UISmallHouseView;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.items.spec.ItemSpecManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.item.TaskItem;
import model.item.itemspec.UpgradeInfoSpec;
import user.CSUserProfileHelper;

/** The tutorial's tasks in the home town of a new player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskTest {
	/**
	 * JUnit makes a new instance of the class per test, so every test launches its own game
	 * through this harness.
	 */
	@Rule
	public GameHarness game = new GameHarness();

	/**
	 * This is the application's most recent popup window as Robolectric recorded it, or null
	 * before any popup has been shown; callers check for null only in their first wait.
	 */
	private static PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * A linear search of the profile's task items for the first one whose item id equals the spec
	 * id. It returns null when there is none, and the callers' getFinished or getFinishedCounts
	 * then throw.
	 */
	private static TaskItem task(String specId) {
		for (Object o : UserProfileHelper.getPlayer().getUserProfile().getTaskItems().getSource()) {
			if (((TaskItem) o).getItemId().equals(specId)) {
				return (TaskItem) o;
			}
		}
		return null;
	}

	/** Picks the shop's item of that name, then puts it down where the buy state floats it. */
	private void buy(View root, String name) throws Exception {
		root.findViewById(R.id.homescene_pstate_btn_to_shop).performClick();
		game.run(200);
		View item = null;
		// Starts at the shown TextView whose text is exactly the name and climbs its parents until
		// one contains the shop icon, which is the item's cell. If the name is not shown, v is
		// null and the loop throws.
		for (View v = shownText(root, name); item == null; v = (View) v.getParent()) {
			item = v.findViewById(R.id.tabshop_itemview_icon);
		}
		item.performClick();
		game.run(200);
		// moved where it fits, then put down
		HomeStageGLView stage = HomeStageGLView.getInstance();
		Viewport viewport = stage.getViewport();
		// Tries target points on a 40-pixel grid, row by row: (40,40), (80,40) and so on. It drags
		// the sprite to each in turn and stops as soon as the map reports that the floated sprite
		// can be put down there.
		for (int y = 40; y < stage.getHeight() && !Map.getInstance().isFloatedSpriteCanFall(); y += 40) {
			for (int x = 40; x < stage.getWidth() && !Map.getInstance().isFloatedSpriteCanFall(); x += 40) {
				drag(stage, viewport, x, y);
			}
		}
		// Putting the building down only after a fitting spot is found; if none was found, this
		// click happens with the sprite wherever the last drag left it.
		root.findViewById(R.id.homescene_bbst_btn_putBuilding).performClick();
		game.run(500);
	}

	/** Drags the floated building from where it is to that point of the screen. */
	private void drag(HomeStageGLView stage, Viewport viewport, int toX, int toY) throws Exception {
		// Scans the screen in 8-pixel steps for the first point that, converted to canvas
		// coordinates by the viewport, lies on the floated sprite. The gesture has to start on the
		// sprite; if no point hits it, nothing is dispatched.
		for (int y = 0; y < stage.getHeight(); y += 8) {
			for (int x = 0; x < stage.getWidth(); x += 8) {
				if (Map.getInstance().isInFloatedSprite(viewport.screenX2canvasX(x), viewport.screenY2canvasY(y))) {
					long now = SystemClock.uptimeMillis();
					stage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
					// The down, two moves and up events are 10 ms apart, with a stop at the
					// midpoint. For example, from (16,24) to (80,40) the midpoint is (48,32).
					stage.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
					stage.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
					stage.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
					game.run(50);
					return;
				}
			}
		}
	}

	/**
	 * Depth-first search in child order that returns the first TextView with exactly this text
	 * which is shown, meaning it and all its ancestors are visible; otherwise it returns null.
	 */
	private static View shownText(View view, String text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shownText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void creationTaskCountsThePurchasesThenPaysAndShowsTheNextTask() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		View root = home.getRootView();
		until(game, () -> popup() != null && popup().isShowing());
		// The tutorial puts the home scene in its teaching state, and the teaching state hides
		// every bottom button except the shop.
		assertTrue(home.currentState() instanceof TeachingState);
		// the first task's dialog with its reward; only the shop button shows
		assertTrue(texts(popup().getContentView()).startsWith("Build|Build a cottage and a woodcutter from the shop.|"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.task_title_bar).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.homescene_pstate_btn_show_friends).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.homescene_pstate_btn_to_bmstate).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.homescene_pstate_btn_to_shop).getVisibility());
		// Clicking the dialog closes it and starts the first task.
		popup().getContentView().performClick();

		// each purchase counts; the cottage's placing goes on until cancelled
		buy(root, "Cottage");
		// The counts follow the order of the task's goals: the cottage counts one, and the
		// woodcutter has not been bought yet.
		assertEquals("[1, 0]", Arrays.toString(task("TC1").getFinishedCounts()));
		// Placing continues after the cottage is put down, so it is cancelled before the next
		// purchase.
		root.findViewById(R.id.homescene_bbst_btn_cancelBuilding).performClick();
		int gold = UserProfileHelper.getPlayer().getGoldNumber();
		buy(root, "Woodcutter");
		// the last one finishes the task: 100 gold paid, less the woodcutter's 100
		until(game, () -> task("TC1").getFinished());
		// For example, with 500 gold before the woodcutter, the player pays 100 and gets the 100
		// reward, ending at 500 again.
		assertEquals(gold - 100 + 100, UserProfileHelper.getPlayer().getGoldNumber());
		until(game, () -> popup().isShowing() && texts(popup().getContentView()).startsWith("Work|"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.homescene_pstate_btn_show_friends).getVisibility());
	}

	/** After the build task: each task of the chain counts, pays and brings the next one's dialog. */
	@Test
	public void taskChainCountsPaysAndShowsEachNextTask() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		View root = home.getRootView();
		until(game, () -> popup() != null && popup().isShowing());
		// The same steps as the first test reach the second task, "Work", whose dialog is closed
		// here to start it.
		popup().getContentView().performClick();
		buy(root, "Cottage");
		root.findViewById(R.id.homescene_bbst_btn_cancelBuilding).performClick();
		buy(root, "Woodcutter");
		until(game, () -> popup().isShowing() && texts(popup().getContentView()).startsWith("Work|"));
		popup().getContentView().performClick();
		UserProfileHelper player = UserProfileHelper.getPlayer();
		AbstractItemHelper house = player.getNormalItemHelperBySpecId("H1");
		MaterialItem mill = (MaterialItem) player.getNormalItemHelperBySpecId("M1");
		// both built
		house.getOwnerItem().setBuildTimestamp(0);
		mill.getOwnerItem().setBuildTimestamp(0);
		game.run(500);

		// give job: a resident of the cottage works at the woodcutter
		int gold = player.getGoldNumber();
		// The level is recorded before each task so paid can add the rewards of any levels that
		// the task's exp crosses.
		int level = player.getUserProfile().getLevel();
		tapSprite(house);
		// The worker slot is chosen first in the house's small view, then give-job, then the
		// woodcutter and its processing job, in that order.
		click(GameHarness.view(UISmallHouseView.ID_UI_BEGIN_INDEX_HOUSE_WORKER));
		click(GameHarness.view(R.id.give_job_btn));
		tapSprite(mill);
		click(GameHarness.view(R.id.givejobstate_select_job_processing));
		until(game, () -> task("TG1").getFinished());
		assertEquals("[1]", Arrays.toString(task("TG1").getFinishedCounts()));
		assertEquals(paid(gold, level), player.getGoldNumber());
		nextDialog("Hurry|");

		// hurry the woodcutter
		gold = player.getGoldNumber();
		level = player.getUserProfile().getLevel();
		tapSprite(mill);
		click(GameHarness.view(R.id.item_materialhouse_hurry_btn));
		until(game, () -> task("TH1").getFinished());
		assertEquals("[1]", Arrays.toString(task("TH1").getFinishedCounts()));
		assertEquals(paid(gold, level), player.getGoldNumber());
		nextDialog("Collect|");

		// collect its wood: the fast production's time passes
		gold = player.getGoldNumber();
		level = player.getUserProfile().getLevel();
		// A fast-production start time of 0 makes the production time already over; the loop waits
		// until at least 10 units of wood are waiting.
		mill.getOwnerItem().setStartFastProduceTime(0);
		until(game, () -> mill.getCurOutputingResNum() >= 10);
		tapSprite(mill);
		click(GameHarness.view(R.id.item_materialhouse_btn_collect_material));
		until(game, () -> task("TP1").getFinished());
		// The count is only bounded below because production may add more before the collect.
		assertTrue(task("TP1").getFinishedCounts()[0] >= 10);
		assertEquals(paid(gold, level), player.getGoldNumber());
		nextDialog("Shops|");

		// a bakery and a market from the shop, both built
		buy(root, "Bakery");
		root.findViewById(R.id.homescene_bbst_btn_cancelBuilding).performClick();
		buy(root, "Market");
		until(game, () -> task("TC2").getFinished());
		assertEquals("[1, 1]", Arrays.toString(task("TC2").getFinishedCounts()));
		ShopItem bakery = (ShopItem) player.getNormalItemHelperBySpecId("S1");
		MarketItem market = (MarketItem) player.getNormalItemHelperBySpecId("K1");
		bakery.getOwnerItem().setBuildTimestamp(0);
		market.getOwnerItem().setBuildTimestamp(0);
		nextDialog("Bake|");

		// bake bread at the bakery, with its materials in the store
		for (int i = 0; i < bakery.getItemSpec().getMaterialsId()[0].length; i++) {
			CSUserProfileHelper.increaseAttribute(player.getUserProfile(), bakery.getItemSpec().getMaterialsId()[0][i],
					bakery.getItemSpec().getMaterialsNums()[0][i]);
		}
		gold = player.getGoldNumber();
		level = player.getUserProfile().getLevel();
		tapSprite(bakery);
		click(((ViewGroup) GameHarness.view(R.id.item_shophouse_itemlist)).getChildAt(0));
		until(game, () -> task("TR1").getFinished());
		assertEquals("[1]", Arrays.toString(task("TR1").getFinishedCounts()));
		assertEquals(paid(gold, level), player.getGoldNumber());
		nextDialog("Trade|");

		// sell 100 wood at the market
		CSUserProfileHelper.increaseAttribute(player.getUserProfile(), (short) 2, 100f);
		tapSprite(market);
		game.run(1000);
		// in lots of 100, as it opens
		ViewGroup list = (ViewGroup) GameHarness.view(R.id.item_markethouse_tradableitemlist);
		View sell = null;
		// The row whose buy button is tagged 2 belongs to that resource, and the row's sell button
		// is taken from it. If no row matches, sell stays null and click's assertion fails.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((Integer) list.getChildAt(i).findViewById(R.id.markethouse_buyitem_btn).getTag()) == 2) {
				sell = list.getChildAt(i).findViewById(R.id.markethouse_sellitem_btn);
			}
		}
		// The expected gold adds element 1 of the market's price array for resource 2, counted as
		// what the sale brings, on top of the task reward that paid adds.
		gold = player.getGoldNumber() + market.getItemPrice((short) 2)[1];
		level = player.getUserProfile().getLevel();
		click(sell);
		until(game, () -> task("TT1").getFinished());
		assertEquals("[100]", Arrays.toString(task("TT1").getFinishedCounts()));
		assertEquals(paid(gold, level), player.getGoldNumber());
		nextDialog("Friends|");
	}

	/** The gold after a task's 100, and the rewards of the levels its exp passed. */
	private static int paid(int gold, int level) {
		// Adds the gold entries (asset type 1) of the reward of every level from level+1 up to the
		// current level, then the task's 100. For example, from level 2 to level 4 it adds the
		// gold of levels "3" and "4"; with no level gained it returns gold + 100.
		for (int l = level + 1; l <= UserProfileHelper.getPlayer().getUserProfile().getLevel(); l++) {
			for (int[] asset : ((UpgradeInfoSpec) ItemSpecManager.getInstance().getItem(String.valueOf(l))).getReward()) {
				gold += asset[0] == 1 ? asset[1] : 0;
			}
		}
		return gold + 100;
	}

	/**
	 * The next task's dialog shows; closing it starts the task. A level-up that the reward's exp
	 * brings is closed too (a touch outside), and the new teaching state shows the dialog again;
	 * at level 3 the rating prompt over it is put off ("Later").
	 */
	private void nextDialog(String title) throws Exception {
		// At most two passes: one when the dialog closes normally, and another when closing it
		// brings a level-up, after which the teaching state shows the dialog again.
		for (int shown = 0; shown < 2; shown++) {
			until(game, () -> {
				View later = popup().getContentView().findViewById(R.id.common_dialog_wait_btn);
				// Each poll closes a showing level-up popup, or presses "Later" when a dialog with
				// that button is showing, until a window starting with the title appears.
				if (HomeScene.getInstance().currentState() instanceof LevelUpState && popup().isShowing()) {
					popup().dismiss();
				} else if (popup().isShowing() && later != null) {
					later.performClick();
				}
				return window(title) != null;
			});
			// The click listener can sit on an ancestor of the title, so the code climbs until it
			// finds one and clicks it to start the task.
			View v = window(title).findViewById(R.id.common_dialog_title);
			while (!v.hasOnClickListeners()) {
				v = (View) v.getParent();
			}
			v.performClick();
			game.run(1000);
			if (!(HomeScene.getInstance().currentState() instanceof LevelUpState)) {
				return;
			}
		}
	}

	/** The shown window whose text starts with the title, or null. */
	private static View window(String title) {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View root = windows.getRootView(name);
			if (root.isShown() && texts(root).startsWith(title)) {
				return root;
			}
		}
		return null;
	}

	/**
	 * performClick returns true only when a listener handled the click, so a view that merely
	 * exists is not enough.
	 */
	private void click(View v) throws Exception {
		assertTrue(v != null && v.performClick());
		game.run(300);
	}

	/** Taps the stage where the building shows; a first touch only closes an open menu. */
	private void tapSprite(AbstractItemHelper item) throws Exception {
		// While a popup menu is open, the first tap only closes it, so the item is tapped once
		// more to reach the building.
		if (UIManager.isHasPopMenu()) {
			tap(game, item.getOwnerItem().getUid());
		}
		tap(game, item.getOwnerItem().getUid());
	}

	/** The changes that finish every task the player has. */
	private static JSONArray finishedTasks(RemotePlayer player) throws Exception {
		// Builds one update change per task item of the player, for example
		// {"op":"update","target":"TaskItem","uid":…,"data":{"finished":true}}, so an empty task
		// list gives an empty array.
		JSONArray changes = new JSONArray();
		JSONArray tasks = player.items("TaskItem");
		for (int i = 0; i < tasks.length(); i++) {
			changes.put(new JSONObject().put("op", "update").put("target", "TaskItem").put("uid",
					tasks.getJSONObject(i).getString("uid")).put("data", new JSONObject().put("finished", true)));
		}
		return changes;
	}

	/** A guest quits in its first task; in the same process a player past the tutorial then buys freely. */
	@Test
	public void afterQuittingInTheFirstTaskTheNextPlayerBuysFreely() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice");
		// The finished tasks are only changed here, not saved on the device, so the first launch
		// still plays as a guest in its first task.
		alice.change(finishedTasks(alice));
		game.launch();
		game.runUntil(HomeScene.class);
		until(game, () -> popup() != null && popup().isShowing() && texts(popup().getContentView()).startsWith("Build|"));
		// Back, sent as a down and an up event, opens a confirmation, and its positive button
		// quits the game.
		GameActivity.getInstance().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameActivity.getInstance().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.run(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.close();

		// Only now is the account saved on the device, so the second launch in the same process
		// starts at the friend list and goes home from there.
		alice.saveOnDevice();
		game.launch();
		game.runUntil(FriendListScene.class).getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		View root = game.runUntil(HomeScene.class).getRootView();
		buy(root, "Bakery");
		root.findViewById(R.id.homescene_bbst_btn_cancelBuilding).performClick();
		// The bakery is bought outside the tutorial, so the shop must no longer hold the player to
		// the first task.
		assertTrue(UserProfileHelper.getPlayer().getNormalItemHelperBySpecId("S1") != null);
	}

	@Test
	public void friendGuideVisitsTheVirtualFriendCooperatesAndGoesHome() throws Exception {
		// a player who has come as far as the friend guide: the earlier tasks are done
		RemotePlayer alice = new RemotePlayer(game, "alice");
		JSONArray changes = finishedTasks(alice);
		// All earlier tasks are finished, and a new task item with spec TF1 and a count of 0 is
		// added, which is the friend guide.
		changes.put(new JSONObject().put("op", "add").put("target", "TaskItem").put("uid", "guide")
				.put("data", new JSONObject().put("itemId", "TF1").put("finishedCounts", new JSONArray().put(0))));
		alice.change(changes);
		alice.saveOnDevice();
		game.launch();
		game.runUntil(FriendListScene.class).getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		game.runUntil(HomeScene.class);
		until(game, () -> popup() != null && popup().isShowing() && texts(popup().getContentView()).startsWith("Friends|"));
		popup().getContentView().performClick();
		int gold = UserProfileHelper.getPlayer().getGoldNumber();

		HomeScene.getInstance().getRootView().findViewById(R.id.homescene_pstate_btn_show_friends).performClick();
		VirtualFriendListScene map = game.runUntil(VirtualFriendListScene.class);
		ViewGroup towns = (ViewGroup) map.getRootView().findViewById(R.id.frdlist_absoluteLayout);
		// The virtual friend map is expected to hold exactly two towns; the one tagged with the
		// nickname "Mia" is opened.
		assertEquals(2, towns.getChildCount());
		for (int i = 0; i < towns.getChildCount(); i++) {
			if (((UserInfo) towns.getChildAt(i).getTag()).getNickName().equals("Mia")) {
				towns.getChildAt(i).performClick();
			}
		}
		VirtualFriendHomeScene town = game.runUntil(VirtualFriendHomeScene.class);
		tap(game, "vf-s1");
		View bar = null;
		// The first view in the popup with a Short tag is taken as the button to click.
		for (View v : all(popup().getContentView())) {
			if (v.getTag() instanceof Short && bar == null) {
				bar = v;
			}
		}
		bar.performClick();
		until(game, () -> popup().isShowing() && texts(popup().getContentView()).contains("Tap the friends button and pick a friend."));
		View goHome = town.getRootView().findViewById(R.id.frdhome_scene_gohome_btn);
		// The next hint points at the go-home button with the hand animation shown beside it.
		assertEquals(View.VISIBLE, ((View) goHome.getParent()).findViewById(R.id.hand_flash).getVisibility());

		// going home finishes the task and pays it; no task is left to teach
		goHome.performClick();
		HomeScene home = game.runUntil(HomeScene.class);
		// The second condition excludes the teaching state, so this waits until no tutorial state
		// is active.
		until(game, () -> home.currentState() instanceof ProductionState && !(home.currentState() instanceof TeachingState));
		assertTrue(task("TF1").getFinished());
		assertEquals(gold + 100, UserProfileHelper.getPlayer().getGoldNumber());
	}

	/**
	 * Collects the view and all its descendants in depth-first order, parent before children.
	 */
	private static List<View> all(View v) {
		List<View> l = new ArrayList<View>();
		l.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			l.addAll(all(((ViewGroup) v).getChildAt(i)));
		}
		return l;
	}
}
