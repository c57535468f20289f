package com.dalrolio.quefly.animalnations.scene.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

	/** Taps the stage on the middle of a tile, then waits out the double-tap time. */
	void tapTile(float col, float row) throws Exception {
		Map map = Map.getInstance();
		float[] iso = Map.tilePixelXY2isometricViewXY(Map.tileCol2pixelX(col), Map.tileRow2pixelY(row));
		Viewport viewport = HomeStageGLView.getInstance().getViewport();
		float x = viewport.canvasX2screenX(map.isometricViewX2mapX(iso[0]));
		float y = viewport.canvasY2screenY(map.isometricViewY2mapY(iso[1]));
		long now = SystemClock.uptimeMillis();
		HomeStageGLView.getInstance().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		HomeStageGLView.getInstance().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		game.run(50);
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

	static String text(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				b.append(text(g.getChildAt(i)));
			}
		}
		return b.toString();
	}
}
