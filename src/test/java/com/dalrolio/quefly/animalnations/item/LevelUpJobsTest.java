package com.dalrolio.quefly.animalnations.item;

import static com.dalrolio.quefly.animalnations.item.ProductionJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.dorrano.service.MailService;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.scene.home.CameraState;
import com.dalrolio.quefly.animalnations.scene.home.LevelUpState;
import com.dalrolio.quefly.animalnations.scene.home.ProductionState;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.ui.UIVirusPopularizeDialog;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dorrano.items.spec.ItemSpecManager;

import java.lang.reflect.Field;
import java.util.TimerTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import model.item.TaskItem;
import model.item.itemspec.UpgradeInfoSpec;
import model.user.UserProfile;
import user.CSUserProfileHelper;

/** Home-town jobs around the player: mail badge, camera share, level up and its share, ticks and tasks. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpJobsTest {
	@Rule
	public GameHarness game = new GameHarness();

	private UserProfile me;

	@Test
	public void levelUpSharingTicksAndTheMailBadge() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		me = UserProfileHelper.getPlayer().getUserProfile();

		unreadMailShowsOnTheAvatarWhenComingHome();
		cameraSharesThePhoto();
		levelUpShowsTheDialogAndItsSharePaysOnce();
		offlineExpLevelsUpOnComingHome();
		timeTickBringsTheNextTasks();
	}

	/** Job 45: mail waiting on the server shows its count on the avatar when home opens. */
	private void unreadMailShowsOnTheAvatarWhenComingHome() throws Exception {
		MailService.doSendMail(me.getUid(), "hello", null, null);
		game.run(500);
		goHome();
		View badge = GameHarness.view(R.id.homescene_pstate_unread_mail_tip);
		assertNotNull(badge);
		assertEquals("1", ((TextView) GameHarness.view(R.id.homescene_pstate_unread_mail_tip_text)).getText().toString());
	}

	/** Job 39: the camera takes the town and the SNS stand-in posts it. */
	private void cameraSharesThePhoto() throws Exception {
		click(GameHarness.view(R.id.homescene_pstate_camera_btn));
		assertTrue(HomeScene.getInstance().currentState() instanceof CameraState);
		click(GameHarness.view(R.id.hs_camera_state_camera_btn));
		click(((ViewGroup) GameHarness.view(R.id.sns_site_list_view)).getChildAt(0));
		game.run(1000);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LanguageUtil.getText(R.string.tip_share_success), shadowMessage(alert));
		alert.dismiss();
		// closing the share dialog leaves the camera
		click(GameHarness.view(R.id.sys_dlg_cancel_btn));
		assertTrue(HomeScene.getInstance().currentState() instanceof ProductionState);
	}

	/**
	 * Jobs 41 and 42: enough exp opens the level-up dialog and syncs the last level; sharing the
	 * news pays the share reward once.
	 */
	private void levelUpShowsTheDialogAndItsSharePaysOnce() throws Exception {
		int level = me.getLevel();
		UserProfileHelper.getPlayer().setExp(me.getExp() + upgradeExp(level));
		game.run(1500);
		assertTrue(HomeScene.getInstance().currentState() instanceof LevelUpState);
		assertEquals(level + 1, me.getLevel());
		assertEquals(level + 1, me.getLastLevel());

		int gold = me.getGold();
		shareFromTheDialog();
		assertEquals(gold + 100, me.getGold());
		assertTrue(shown().contains(LanguageUtil.getText(R.string.tip_share_success)));
		game.run(300);
		shareFromTheDialog();
		assertEquals(gold + 100, me.getGold());
		HomeScene.getInstance().onBackKey();
		game.run(300);
	}

	/**
	 * Jobs 43, 41, 42 and 64: exp earned while away for three levels shows one level-up dialog when
	 * home opens; its share pays, closing it goes on to the tasks and the level's gift (once), and
	 * the last level is the level.
	 */
	private void offlineExpLevelsUpOnComingHome() throws Exception {
		int level = me.getLevel();
		// as the server keeps exp others earned for the player: the level stays
		me.setExp(me.getExp() + upgradeExp(level) + upgradeExp(level + 1) + upgradeExp(level + 2));
		tick();
		goHome();
		assertTrue(HomeScene.getInstance().currentState() instanceof LevelUpState);
		assertEquals(level + 3, me.getLevel());
		int gold = me.getGold();
		shareFromTheDialog();
		assertEquals(gold + 100, me.getGold());
		View dialog = GameHarness.view(R.id.common_dialog_level_2);
		while (!dialog.hasOnClickListeners()) {
			dialog = (View) dialog.getParent();
		}
		click(dialog);
		assertTrue(HomeScene.getInstance().currentState() instanceof TeachingState);
		game.run(1000);
		assertEquals(5, me.getLevel());
		int gifts = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			gifts += d instanceof UIVirusPopularizeDialog ? 1 : 0;
		}
		assertEquals(1, gifts);
		assertEquals(level + 3, me.getLastLevel());
		goHome();
		assertFalse(HomeScene.getInstance().currentState() instanceof LevelUpState);
		assertEquals(level + 3, me.getLastLevel());
	}

	/** Jobs 40 and 44: the tick's reply brings the next level's tasks, and teaching takes them up. */
	private void timeTickBringsTheNextTasks() throws Exception {
		for (TaskItem task : CSUserProfileHelper.currentTaskItems(me)) {
			task.setFinished(true);
		}
		tick();
		assertTrue(CSUserProfileHelper.currentTaskItems(me).length > 0);
		assertTrue(HomeScene.getInstance().currentState() instanceof TeachingState);
		assertNotNull(GameHarness.view(R.id.task_title_bar));
	}

	// ------------------------------------------------------------------ helpers

	/** Comes home again as the automatic login does: the town is loaded from the server again. */
	private void goHome() throws Exception {
		GameFSM.getInstance().changeScene(new TitleScene(true));
		game.run(500);
		for (int i = 0; i < 100 && !(GameFSM.getInstance().currentScene() instanceof HomeScene); i++) {
			game.run(200);
		}
		game.run(1000);
		me = UserProfileHelper.getPlayer().getUserProfile();
	}

	/** Shares the level-up news from the dialog on the first site. */
	private void shareFromTheDialog() throws Exception {
		click(GameHarness.view(R.id.common_dialog_share_sns_btn));
		click(((ViewGroup) GameHarness.view(R.id.sns_site_list_view)).getChildAt(0));
		game.run(1500);
	}

	/** What the timer runs every tick period. */
	private void tick() throws Exception {
		Field f = Class.forName("com.dalrolio.quefly.animalnations.dorrano.action.TimeTickAction").getDeclaredField("actionTimeTask");
		f.setAccessible(true);
		((TimerTask) f.get(null)).run();
		game.run(1500);
	}

	private static int upgradeExp(int level) {
		return ((UpgradeInfoSpec) ItemSpecManager.instance().getItem(String.valueOf(level))).getUpgradeExp();
	}

	private static String shadowMessage(AlertDialog alert) {
		return org.robolectric.Shadows.shadowOf(alert).getMessage().toString();
	}

	private void click(View v) throws Exception {
		assertNotNull(v);
		assertTrue(v.performClick());
		game.run(300);
	}
}
