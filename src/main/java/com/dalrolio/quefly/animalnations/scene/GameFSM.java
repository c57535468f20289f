/*
 * Keeps the single current Scene and switches between scenes on the UI thread. getInstance lazily
 * creates the machine and calls UserProfileHelper.destory() each time a new instance is made.
 * changeScene posts the switch: an equal scene is ignored, otherwise the old scene leaves before
 * the new one becomes current and enters.
 */
package com.dalrolio.quefly.animalnations.scene;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

/**
 * @Description：游戏状态机
 */
public class GameFSM {
	private static GameFSM instance;
	private volatile Scene currentScene;

	public static final GameFSM getInstance() {
		if (instance == null) {
			UserProfileHelper.destory();
			instance = new GameFSM();
		}
		return instance;
	}

	public static final void clearInstance() {
		instance = null;
	}

	private GameFSM() {
	}

	public boolean currentSceneIsHomeScene() {
		return currentScene() instanceof HomeScene;
	}

	public synchronized Scene currentScene() {
		return currentScene;
	}

	/**
	 * Only the posting is synchronized. The switch runs later, so currentScene() can still return
	 * the old scene right after this returns, and with no activity the call does nothing.
	 */
	public synchronized void changeScene(final Scene scene) {
		if (AbstractGameActivity.getInstance() != null) {
			AbstractGameActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (currentScene != null) {
						if (currentScene.equals(scene))
							return;

						currentScene.invokeLeave();
						Runtime.getRuntime().gc();
					}
					currentScene = scene;
					if (scene != null)
						scene.invokeEnter();
				}
			});
		}
	}

	public boolean onBackKey() {
		final Scene scene = currentScene;
		return scene != null ? scene.onBackKey() : false;
	}
}
