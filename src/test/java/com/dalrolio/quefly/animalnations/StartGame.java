package com.dalrolio.quefly.animalnations;

import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): plays the game from its launcher to the home town on a new device, under
 * Robolectric with the game-server stand-in on loopback, and leaves target/home.png. Its name keeps
 * it out of the normal test run; run it with -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Rule
	public GameHarness game = new GameHarness();

	@Test
	public void start() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		System.out.println("player: " + UserProfileHelper.getPlayer().getUserProfile().getUid());
		game.run(2000);
		System.out.println("window: " + game.writePng("home.png").getAbsolutePath());
	}
}
