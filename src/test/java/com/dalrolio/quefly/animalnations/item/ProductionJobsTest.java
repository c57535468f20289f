package com.dalrolio.quefly.animalnations.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.item.NormalItem;
import model.user.UserProfile;

/** Home-town jobs on buildings, played by tapping the stage and the popups' buttons. */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest {
	@Rule
	public GameHarness game = new GameHarness();

	private UserProfile me;

	@Test
	public void buildingsProduceTradeAndTakeVillagers() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		me = UserProfileHelper.getPlayer().getUserProfile();
		me.setGold(100000);
		me.setMagicBean(100);
		System.out.println("villagers " + me.getVillagerItems().getSource().size() + " items " + me.getNormalItems().getSource().size()
				+ " state " + HomeScene.getInstance().currentState());

		AbstractItemHelper house = build("H1");
		System.out.println("house villagers " + house.getOwnerItem().getVillagerArray());
		AbstractItemHelper mill = build("M1");
		tap(mill);
		System.out.println("popup " + shown());
	}

	// ------------------------------------------------------------------ the player's moves

	/** Buys a building as the shop does, puts it on a free tile and lets its construction end. */
	private AbstractItemHelper build(String specId) throws Exception {
		UserProfileHelper player = UserProfileHelper.getPlayer();
		ItemStore store = ItemStore.getInstance();
		assertTrue(store.selectedItemTry(specId, player));
		AbstractItemHelper item = store.getTempItem();
		Map.getInstance().floatSprite(item);
		boolean put = false;
		for (int row = 2; row < Map.getInstance().getOpenedTileRows() * 4 && !put; row += 2) {
			for (int col = 2; col < Map.getInstance().getOpenedTileCols() * 4 && !put; col += 2) {
				item.setCenterTile(col, row);
				put = Map.getInstance().isFloatedSpriteCanFall() && Map.getInstance().floatedSpriteFall();
			}
		}
		assertTrue("no room for " + specId, put);
		assertTrue(store.confirmPurchaseItem(player));
		com.dalrolio.quefly.animalnations.scene.home.BuyBuildingState.invokeBuyBuildingAction(item, null, null, null);
		item.getOwnerItem().setBuildTimestamp(0);
		item.setCanTick(true);
		game.run(500);
		assertTrue("still building " + specId, item.getCurItemState() != 0);
		return item;
	}

	/** Taps the stage where the sprite shows. */
	private void tap(SandTableSprite sprite) throws Exception {
		if (UIManager.isHasPopMenu()) {
			// the first touch only closes what is open
			touch(sprite);
		}
		touch(sprite);
	}

	private void touch(SandTableSprite sprite) throws Exception {
		HomeStageGLView stage = HomeStageGLView.getInstance();
		Viewport viewport = stage.getViewport();
		for (int y = 4; y < stage.getHeight(); y += 6) {
			for (int x = 4; x < stage.getWidth(); x += 6) {
				if (Map.getInstance().getSpriteAtCanvasXY(viewport.screenX2canvasX(x), viewport.screenY2canvasY(y)) == sprite) {
					long t = SystemClock.uptimeMillis();
					stage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
					game.run(200);
					return;
				}
			}
		}
		throw new AssertionError(sprite + " is not on the screen");
	}

	// ------------------------------------------------------------------ what the player sees

	/** The shown view of that id, top-most window first. */
	private static View find(int id) {
		WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
		String[] names = wm.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View v = wm.getRootView(names[i]).findViewById(id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	/** Every text shown in the windows, top-most window first. */
	private static String shown() {
		StringBuilder b = new StringBuilder();
		WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
		String[] names = wm.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			texts(wm.getRootView(names[i]), b);
		}
		return b.toString();
	}

	private static void texts(View v, StringBuilder b) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), b);
			}
		}
	}
}
