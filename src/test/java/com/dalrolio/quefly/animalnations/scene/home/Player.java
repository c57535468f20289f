package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.users.actions.ActionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.item.NormalItem;

/** What a player does in the home town, for the tests beside it: taps, buttons and popups. */
class Player {
	private final GameHarness game;

	Player(GameHarness game) {
		this.game = game;
	}

	/**
	 * Leaves the tutorial: the home scene goes to the ProductionState a player without tasks
	 * has, and the buy state's task hooks go with its instance.
	 */
	void pastTutorial() throws Exception {
		HomeScene.getInstance().changeState(new ProductionState());
		BuyBuildingState.clearInstance();
		game.run(100);
	}

	/** The map point (canvas x, y) on the middle of a tile. */
	private static float[] canvasXY(float col, float row) {
		Map map = Map.getInstance();
		float[] iso = Map.tilePixelXY2isometricViewXY(Map.tileCol2pixelX(col), Map.tileRow2pixelY(row));
		return new float[] { map.isometricViewX2mapX(iso[0]), map.isometricViewY2mapY(iso[1]) };
	}

	/** A tile (col, row) where the building shows on the stage, or null when it does not. */
	static float[] spot(NormalItem item) {
		AbstractItemHelper helper = HelperManager.getNormalItemHelper(item);
		for (float d = 0; d <= 1; d += 0.5f) {
			for (float[] at : new float[][] { { d, d }, { d, 0 }, { 0, d }, { -d, 0 }, { 0, -d } }) {
				float col = item.getCenterX() / 32f + at[0], row = item.getCenterY() / 32f + at[1];
				float[] xy = canvasXY(col, row);
				if (Map.getInstance().getSpriteAtCanvasXY(xy[0], xy[1]) == helper) {
					return new float[] { col, row };
				}
			}
		}
		return null;
	}

	/** Taps the building where it shows on the stage (villagers may stand before its middle). */
	void tap(NormalItem item) throws Exception {
		float[] at = spot(item);
		assertNotNull("not on the stage: " + item, at);
		tapTile(at[0], at[1]);
	}

	/** Drags on the stage from the middle of one tile to the middle of another. */
	void drag(float col, float row, float toCol, float toRow) throws Exception {
		float[] from = screenXY(col, row), to = screenXY(toCol, toRow);
		touch(from[0], from[1], 300, to[0], to[1]);
		game.run(50);
	}

	private static float[] screenXY(float col, float row) {
		float[] xy = canvasXY(col, row);
		Viewport viewport = HomeStageGLView.getInstance().getViewport();
		return new float[] { viewport.canvasX2screenX(xy[0]), viewport.canvasY2screenY(xy[1]) };
	}

	/** Taps the stage on the middle of a tile, then waits out the double-tap time. */
	void tapTile(float col, float row) throws Exception {
		float[] xy = screenXY(col, row);
		float x = xy[0], y = xy[1];
		long now = SystemClock.uptimeMillis();
		HomeStageGLView.getInstance().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		HomeStageGLView.getInstance().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(400);
	}

	/** Touches the stage at a screen point for that time, moving to the second point; then 100 ms pass. */
	void touch(float x, float y, long millis, float toX, float toY) throws Exception {
		HomeStageGLView stage = HomeStageGLView.getInstance();
		long down = SystemClock.uptimeMillis();
		stage.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5));
			long now = SystemClock.uptimeMillis();
			stage.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4,
					y + (toY - y) * i / 4, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5));
		long up = SystemClock.uptimeMillis();
		stage.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, toX, toY, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Opens the shop and taps the item of that spec id (tab 0 building, 1 forest, 2 town, 3 land). */
	void buy(int tab, int listId, String specId) throws Exception {
		click(R.id.homescene_pstate_btn_to_shop);
		assertTrue(HomeScene.getInstance().getShopUIWrapper().isShown());
		int at = Arrays.asList(ItemStore.getInstance().getShopStruct()[tab]).indexOf(specId);
		((ViewGroup) HomeScene.getInstance().getRootView().findViewById(listId)).getChildAt(at).performClick();
		game.run(100);
	}

	/** The player's buildings of that spec. */
	static List<NormalItem> owned(String specId) {
		List<NormalItem> items = new ArrayList<NormalItem>();
		for (Object o : UserProfileHelper.getPlayer().getUserProfile().getNormalItems().getSource()) {
			if (((NormalItem) o).getItemId().equals(specId)) {
				items.add((NormalItem) o);
			}
		}
		return items;
	}

	/** Lets that much of the game's time pass, then draws a frame. */
	void idle(long millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		game.run(50);
	}

	/** Runs the game until the engine has sent every action waiting, so the server has them. */
	void settle() throws Exception {
		Field queue = ActionManager.class.getDeclaredField("queue");
		Field sending = ActionManager.class.getDeclaredField("sending");
		queue.setAccessible(true);
		sending.setAccessible(true);
		long end = System.currentTimeMillis() + 10000;
		do {
			game.run(100);
		} while ((!((List<?>) queue.get(null)).isEmpty() || sending.getBoolean(null)) && System.currentTimeMillis() < end);
	}

	/** Clicks the home scene's view of that id. */
	void click(int id) throws Exception {
		View v = HomeScene.getInstance().getRootView().findViewById(id);
		v.performClick();
		game.run(100);
	}

	/** The popup window shown last, if it still shows. */
	PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p : null;
	}

	/** Every text of the popup shown last, run together. */
	String popupText() {
		PopupWindow p = popup();
		return p == null ? null : text(p.getContentView());
	}

	/** Closes the popup shown last with a touch on it. */
	void dismissPopup() throws Exception {
		popup().getContentView().performClick();
		game.run(100);
	}

	/** Clicks the button of that id on the dialog shown last. */
	void answerDialog(int buttonId) throws Exception {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(buttonId).performClick();
		game.run(100);
	}

	/** Every text of a view and the views in it, run together. */
	static String text(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				b.append(text(g.getChildAt(i)));
			}
		}
		return b.toString();
	}
}
