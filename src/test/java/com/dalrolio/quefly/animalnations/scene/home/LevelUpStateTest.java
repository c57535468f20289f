package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.SQLiteHelper;
import com.dorrano.items.spec.ItemSpecManager;

import model.item.itemspec.UpgradeInfoSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What follows a level-up dialog: the app rater prompt and the cross-promotion gift code. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpStateTest {
	@Rule
	public GameHarness game = new GameHarness();

	/** The player earns the exp of the levels up to level, and closes the level-up dialog. */
	private void levelUpTo(int level) throws Exception {
		UserProfileHelper player = UserProfileHelper.getPlayer();
		int exp = player.getExp();
		for (int l = player.getLevel(); l < level; l++) {
			exp += ((UpgradeInfoSpec) ItemSpecManager.getInstance().getItem(String.valueOf(l))).getUpgradeExp();
		}
		player.setExp(exp);
		game.run(1000);
		View levelDialog = GameHarness.view(R.id.common_dialog_level_2);
		assertNotNull(levelDialog);
		while (!levelDialog.hasOnClickListeners()) {
			levelDialog = (View) levelDialog.getParent();
		}
		levelDialog.performClick();
		game.run(1000);
	}

	@Test
	public void raterRewardsOnceAndTheGiftCodeOpensItsLink() throws Exception {
		GameActivity activity = game.launch();
		game.runUntil(HomeScene.class);
		UserProfileHelper player = UserProfileHelper.getPlayer();
		// analytics: the milestones of opening the game and entering the town are logged once per
		// device
		assertTrue(SQLiteHelper.queryData("task_OpenGame_0"));
		assertTrue(SQLiteHelper.queryData("task_MainGame_2"));

		// level 3 is a rater level (ARS0): rating opens the market and adds its beans once
		levelUpTo(3);
		int beans = player.getMagicBeanNumber();
		GameHarness.view(R.id.common_dialog_comment_btn).performClick();
		game.run(1000);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
		assertEquals(beans + 5, player.getMagicBeanNumber());
		assertTrue(player.getUserProfile().getIsRater());

		// level 5 has the gift (VirusPopularize VP1): its code from the server, its link opened
		levelUpTo(5);
		assertNull(GameHarness.view(R.id.common_dialog_comment_btn));
		String code = ((TextView) GameHarness.view(R.id.common_dialog_reward_code)).getText().toString();
		assertFalse(code.isEmpty());
		GameHarness.view(R.id.common_dialog_goto_url_btn).performClick();
		assertEquals("http://127.0.0.1:28080/gift", shadowOf(activity).getNextStartedActivity().getDataString());

		// level 6 asks again, but the reward is not given twice
		levelUpTo(6);
		beans = player.getMagicBeanNumber();
		GameHarness.view(R.id.common_dialog_comment_btn).performClick();
		game.run(1000);
		assertEquals(beans, player.getMagicBeanNumber());
	}
}
