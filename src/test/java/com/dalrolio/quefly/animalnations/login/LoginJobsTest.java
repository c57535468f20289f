/*
 * Robolectric tests that drive the game's login flows through the GameHarness rule: each test
 * launches, waits for a scene class with runUntil, clicks and types into views found by id, then
 * checks the player's profile, the locally saved account and the current GameFSM scene. Accounts
 * and sessions are set up beforehand with post, which sends JSON straight to Config's gateway, so
 * the server already knows them when the picker or a dialog asks. The until helper polls a
 * callable between short game runs for up to 30 s and names the scene and latest alert on timeout.
 * Static state changed here (the offline-dialog flag, Config fields set by reflection) is reset
 * before each test or restored in finally.
 */
package com.dalrolio.quefly.animalnations.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.FriendListScene;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.LoadingScene;
import com.dalrolio.quefly.animalnations.scene.LoginScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.TitleScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.MusicManager;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dorrano.analytic.CloudAnalytic;
import com.nd.commplatform.NdCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import model.user.UserProfile;

/**
 * Accounts and login as the player meets them: the account picker, the login and register dialogs
 * with their checks, the guest's registration, the 91 channel login, logout from the system menu,
 * going offline or losing the session and logging in again, the forced update, the exit dialog,
 * pause, resume and rotation, and the install referrer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {
	/**
	 * Tests reach the activity, its views and the game loop only through this rule; game.view
	 * returns null for an id not on screen, which list and click rely on.
	 */
	@Rule
	public GameHarness game = new GameHarness();

	/**
	 * Runs before each test because the flag is static and outlives the test that set it; a test
	 * waiting for an offline AlertDialog in until would otherwise time out.
	 */
	@Before
	public void noOfflineDialogLeft() {
		SystemUtil.hasShowing_OfflineDlg = false; // one left open by an earlier test would hide ours
	}

	@Test
	public void pickerLogsInToTheChosenAccountAfterItsChecks() throws Exception {
		game.launch();
		// alice01 is logged in with this device's analytic uid and so is offered by the picker;
		// erin001 logs in below with another deviceId and is not.
		addAccounts(false);
		// the account saved here was played last on another phone: the server answers 502
		post("rest/user/account/createAccount", "{loginName:'erin001',password:'secret1'}");
		post("rest/user/account/login", "{loginName:'erin001',password:'secret1',deviceId:'another phone'}");
		Util.saveUserAccount("erin001", "secret1", false);
		game.runUntil(LoginScene.class);
		assertEquals(2, until(() -> list()).getCount()); // alice01 and "play as guest"
		// Reaching the picker left no saved name: index 0 of the saved account, the login name,
		// reads null although erin001 was saved just above.
		assertNull(Util.readLocalUserAccount()[0]);

		click(R.id.dlg_left_btn); // another account: the name is typed
		type(R.id.sys_dlg_user_name_edittext, "alice01");
		type(R.id.sys_dlg_user_pwd_edittext, "12345");
		// "12345" has five characters and is refused before any request.
		click(R.id.sys_dlg_submit_btn);
		assertNotNull("too short: the dialog stays", game.view(R.id.sys_dlg_user_pwd_edittext));
		// The forgot-password button only shows the tip_function_unopened tip; the password dialog
		// stays for the next try.
		click(R.id.sys_dlg_forgot_pwd_btn);
		assertEquals(text(R.string.tip_function_unopened), ((TextView) game.view(R.id.tip_content_label)).getText().toString());

		type(R.id.sys_dlg_user_pwd_edittext, "wrongpw");
		click(R.id.sys_dlg_submit_btn);
		// The wrong password yields an alert and a fall back to TitleScene; each is awaited on its
		// own, both within until's 30 s.
		AlertDialog offline = until(ShadowAlertDialog::getLatestAlertDialog);
		until(() -> scene().getClass() == TitleScene.class ? true : null);
		assertEquals("Wrong password for alice01, or no such account.", shadowOf(offline).getMessage().toString());

		offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // log in again
		// Lets the click act before runUntil starts waiting for the login scene again.
		game.run(100);
		game.runUntil(LoginScene.class);
		until(() -> list());
		clickRow(0); // alice01: only the password is asked
		assertEquals("alice01", ((TextView) game.view(R.id.login_name_label)).getText().toString());
		type(R.id.sys_dlg_user_pwd_edittext, "secret1");
		click(R.id.sys_dlg_submit_btn);
		game.runUntil(FriendListScene.class);
		assertEquals("alice01", UserProfileHelper.getPlayer().getUserProfile().getLoginName());
		// Index 2 holds the third argument of saveUserAccount as text, so a login through the
		// picker stores "false".
		assertEquals("false", Util.readLocalUserAccount()[2]);

		AbstractGameActivity activity = GameActivity.getInstance();
		// A back key is sent as a down then an up; the exit dialog it opens is confirmed with its
		// positive button and the activity must be finishing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.run(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.run(100);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void registerChecksItsFieldsAndTheTakenName() throws Exception {
		launchWithAccounts(false);
		click(R.id.dlg_right_btn); // no guest yet: a new account
		type(R.id.sys_dlg_user_name_edittext, "bob");
		// "bob" is three characters and the password fields are still empty, so the short-input
		// toast comes before any other check.
		click(R.id.sys_dlg_submit_btn);
		assertEquals(text(R.string.sys_tip_input_short), toast());
		type(R.id.sys_dlg_user_name_edittext, "alice01");
		type(R.id.sys_dlg_pwd_edittext, "secret1");
		// secret1 against secret2 gives the input-different toast, still without a request.
		type(R.id.sys_dlg_confirm_pwd_edittext, "secret2");
		click(R.id.sys_dlg_submit_btn);
		assertEquals(text(R.string.sys_tip_input_different), toast());

		type(R.id.sys_dlg_confirm_pwd_edittext, "secret1");
		click(R.id.sys_dlg_submit_btn);
		// The taken name is refused by the server; until waits for the toast text, and the scene
		// must still be LoginScene.
		until(() -> "The name alice01 is already taken.".equals(toast()) ? true : null);
		assertTrue(scene() instanceof LoginScene);

		// Only the name changes: both password fields keep secret1 from the previous attempt.
		type(R.id.sys_dlg_user_name_edittext, "bobby01");
		click(R.id.sys_dlg_submit_btn);
		game.runUntil(FriendListScene.class);
		assertEquals("bobby01", UserProfileHelper.getPlayer().getUserProfile().getLoginName());
		assertEquals("bobby01", Util.readLocalUserAccount()[0]);
	}

	@Test
	public void guestRegistersOutOfGame() throws Exception {
		launchWithAccounts(true);
		// With a guest among the accounts the right button reads "register this guest" instead of
		// opening a new account.
		assertEquals(text(R.string.gsad_register_this_guest_label), ((TextView) game.view(R.id.dlg_right_btn)).getText().toString());
		click(R.id.dlg_right_btn);
		register("carol01");
		game.runUntil(FriendListScene.class);
		UserProfile me = UserProfileHelper.getPlayer().getUserProfile();
		assertEquals("carol01", me.getLoginName());
		assertFalse(me.getIsGuest());
	}

	@Test
	public void guestRowPlaysAtHomeAndRegistersInGame() throws Exception {
		launchWithAccounts(false);
		clickRow(1); // "play as guest"
		game.runUntil(HomeScene.class);
		UserProfile me = UserProfileHelper.getPlayer().getUserProfile();
		assertTrue(me.getIsGuest());

		click(R.id.homescene_pstate_role_icon_btn_to_sysmenu); // a guest is asked to register
		click(R.id.sys_dlg_register_btn);
		register("dave001");
		// me was captured while still a guest; until waits for the in-game registration to clear
		// the guest flag on that same profile object.
		until(() -> me.getIsGuest() ? null : true);
		assertEquals("dave001", me.getNickName());
		assertEquals("dave001", Util.readLocalUserAccount()[0]);
		assertEquals("false", Util.readLocalUserAccount()[2]);
		assertTrue(scene() instanceof HomeScene);

		// pause and resume: the theme stops and goes on; turning the screen turns the town's view
		GameActivity activity = (GameActivity) GameActivity.getInstance();
		// MusicManager keeps its MediaPlayer in the private field mp, read here by reflection to
		// check that pause stops it and resume restarts it.
		Field mp = MusicManager.class.getDeclaredField("mp");
		mp.setAccessible(true);
		MediaPlayer bgm = (MediaPlayer) mp.get(MusicManager.getInstance());
		assertTrue(bgm.isPlaying());
		activity.onPause();
		assertFalse(bgm.isPlaying());
		activity.onResume();
		assertTrue(bgm.isPlaying());
		// A copy through the Rect constructor, so before keeps the landscape size even if the
		// viewport's rect is changed in place.
		Rect before = new Rect(HomeStageGLView.getInstance().getViewport().rect());
		// Switches the device to portrait 480 by 800 dp and hands the new configuration to the
		// activity directly, as a rotation would.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-port");
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		Rect after = HomeStageGLView.getInstance().getViewport().rect();
		// Wider than tall before and taller than wide after; the message prints both rects.
		assertTrue(before + " " + after, before.width() > before.height() && after.width() < after.height());
	}

	@Test
	public void referrerAndSavedAccountThenLogoutFromTheSystemMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// the market's broadcast after the install, before the first start
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source=ads&elex_ref=spring7"));
		// Idling the main looper delivers the broadcast to its receiver before the game is
		// launched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		game.launch();
		// CloudAnalytic keeps the channel in the private field channelReference; it must hold the
		// elex_ref value of the referrer, "spring7", while utm_source is not what it takes.
		Field channel = CloudAnalytic.class.getDeclaredField("channelReference");
		channel.setAccessible(true);
		assertEquals("spring7", channel.get(CloudAnalytic.instance()));
		addAccounts(true);
		Util.saveUserAccount("alice01", "secret1", false); // the account saved by an earlier login
		// With a saved account the picker is skipped and alice01 goes straight to the friends map.
		game.runUntil(FriendListScene.class);

		click(R.id.frdlist_scene_go_home_btn);
		game.runUntil(HomeScene.class);
		// Kept to check after the guest's registration that alice01's own profile was not renamed.
		UserProfile alice = UserProfileHelper.getPlayer().getUserProfile();
		logOutFromTheMenu();
		assertEquals(2, list().getCount()); // alice01 and the guest
		clickRow(0); // the account playing now: nothing happens
		game.run(500);
		assertTrue(scene() instanceof HomeScene);

		// "register this guest": the guest gets the name and is played; alice01 keeps hers
		logOutFromTheMenu();
		click(R.id.dlg_right_btn);
		register("grower03");
		game.runUntil(FriendListScene.class);
		assertEquals("grower03", UserProfileHelper.getPlayer().getUserProfile().getLoginName());
		assertEquals("grower03", Util.readLocalUserAccount()[0]);
		assertEquals("alice01", alice.getNickName());
		// A new profile with alice01's uid is loaded from the server, and the game runs 1000 to
		// let the load finish, to check that her name there is unchanged too.
		UserProfile onServer = new UserProfile(false);
		onServer.setUid(alice.getUid());
		onServer.load(null, null);
		game.run(1000);
		assertEquals("alice01", onServer.getNickName());
	}

	/** From home: the avatar, the settings tab, log out; the picker's list shows. */
	private void logOutFromTheMenu() throws Exception {
		click(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
		// Waits for the settings tab to exist before the loop that clicks it.
		until(() -> game.view(R.id.sys_menu_sets_btn));
		TextView logout = until(() -> {
			// the tabs take no touch while the menu's first tab loads
			click(R.id.sys_menu_sets_btn);
			return (TextView) game.view(R.id.sys_menu_sets_logout);
		});
		assertEquals(text(R.string.sys_menu_sets_logout_label), logout.getText().toString());
		logout.performClick();
		// The logout is done once the picker's list has an adapter.
		until(() -> list());
	}

	@Test
	public void switchingAccountWithTheTaskDialogOpenReachesTheOtherAccount() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class); // a new guest, its first task's dialog open
		// Waits for the first task's popup, so the account switch below happens while it is open.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// alice01 is created only after launch, so the game starts as a new guest and reaches her
		// through the system menu's login button.
		post("rest/user/account/createAccount", "{loginName:'alice01',password:'secret1'}");
		click(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
		click(R.id.sys_dlg_login_btn);
		type(R.id.sys_dlg_user_name_edittext, "alice01");
		type(R.id.sys_dlg_user_pwd_edittext, "secret1");
		click(R.id.sys_dlg_submit_btn);
		// The open popup must not stop the login from reaching the friends map as alice01.
		game.runUntil(FriendListScene.class);
		assertEquals("alice01", UserProfileHelper.getPlayer().getUserProfile().getLoginName());
	}

	@Test
	public void platform91LogsInThroughTheChannel() throws Exception {
		// Config.loginPlatformImpl names the login platform class; it is set by reflection to the
		// 91 one and restored in finally after the game is closed.
		Field impl = Config.class.getDeclaredField("loginPlatformImpl");
		impl.setAccessible(true);
		Object was = impl.get(null);
		impl.set(null, "com.dalrolio.login.platform.LoginPlatform91");
		try {
			game.launch();
			game.runUntil(FriendListScene.class);
			UserProfile me = UserProfileHelper.getPlayer().getUserProfile();
			// The channel login gives a non-guest profile whose nickname starts with "91user".
			assertTrue(me.getNickName().startsWith("91user"));
			assertFalse(me.getIsGuest());

			// the same 91 user logs in somewhere else, which ends this session: the next call gets 401
			String uin = NdCommplatform.getInstance().getLoginUin();
			// "elsewhere" goes out as the X-Session header, a session the game does not hold.
			post("rest/user/account/channelLogin", "{channelId:'91Pay',channelUserId:'" + uin + "'}", "elsewhere");
			click(R.id.frdlist_scene_go_home_btn);
			// The next request of the game, made by going home, gets the session_expire alert.
			AlertDialog expired = until(ShadowAlertDialog::getLatestAlertDialog);
			assertEquals(text(R.string.session_expire), shadowOf(expired).getMessage().toString());
			expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // log in again
			game.run(100);
			// Logging in again passes through LoadingScene back to the map, as the same uid as
			// before.
			game.runUntil(LoadingScene.class);
			game.runUntil(FriendListScene.class);
			assertEquals(me.getUid(), UserProfileHelper.getPlayer().getUserProfile().getUid());
		} finally {
			game.close();
			impl.set(null, was);
		}
	}

	@Test
	public void clientTooOldIsSentToTheUpdate() throws Exception {
		// Config.needServerVersion set to 0 makes the client too old for the server; the old value
		// is restored in finally.
		Field need = Config.class.getDeclaredField("needServerVersion");
		need.setAccessible(true);
		Object was = need.get(null);
		need.set(null, 0); // older than the server
		try {
			GameActivity activity = game.launch();
			AlertDialog update = until(ShadowAlertDialog::getLatestAlertDialog);
			assertEquals(text(R.string.error_119), shadowOf(update).getMessage().toString());
			// The update alert stops the game at TitleScene.
			assertTrue(scene().getClass() == TitleScene.class);
			// The negative button opens an ACTION_VIEW intent and finishes the activity.
			update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			game.run(100);
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertTrue(activity.isFinishing());
		} finally {
			need.set(null, was);
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Opens the game where addAccounts played before, with no account saved: the picker shows. */
	private void launchWithAccounts(boolean withGuest) throws Exception {
		// The accounts are posted after launch and before the login scene, which then shows the
		// picker because none is saved.
		game.launch();
		addAccounts(withGuest);
		game.runUntil(LoginScene.class);
		until(() -> list());
	}

	/** alice01 (and, if asked, a guest) played on this device before. */
	private static void addAccounts(boolean withGuest) throws Exception {
		// The analytic uid is the deviceId used for the logins below, which is what makes these
		// accounts count as played on this device.
		String device = CloudAnalytic.instance().getUid();
		post("rest/user/account/createAccount", "{loginName:'alice01',password:'secret1'}");
		post("rest/user/account/login", "{loginName:'alice01',password:'secret1',deviceId:'" + device + "'}");
		if (withGuest) {
			// The server generates the guest's loginName and password and returns them in the
			// reply's data.
			JSONObject guest = post("rest/user/account/createGuestAccount", "{}");
			post("rest/user/account/login", "{loginName:'" + guest.getString("loginName") + "',password:'"
					+ guest.getString("password") + "',deviceId:'" + device + "'}");
		}
	}

	/** A REST call straight to the server stand-in; returns the reply's data. */
	private static JSONObject post(String command, String body) throws Exception {
		return post(command, body, null);
	}

	/** The same in the given session, as another device makes it. */
	private static JSONObject post(String command, String body, String session) throws Exception {
		// For example the command "rest/user/account/login" is posted to the gateway followed by
		// "/rest/user/account/login".
		HttpURLConnection c = (HttpURLConnection) new URL(Config.getXcGateway() + "/" + command).openConnection();
		c.setRequestMethod("POST");
		// The header is only set for a given session, as the 91 test does to act from another
		// device.
		if (session != null) {
			c.setRequestProperty("X-Session", session);
		}
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// org.json accepts the single-quoted shorthand of the callers; toString writes it back
			// as strict JSON.
			out.write(new JSONObject(body).toString().getBytes("UTF-8"));
		}
		// The "\\A" delimiter makes next return the whole reply; an HTTP error status throws from
		// getInputStream before the code is checked.
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			JSONObject reply = new JSONObject(in.next());
			// Any code but 200 fails the test with the whole reply as its message.
			assertEquals(reply.toString(), 200, reply.getInt("code"));
			return reply.getJSONObject("data");
		}
	}

	/** Runs the game until the value is there (not null). */
	private <T> T until(Callable<T> value) throws Exception {
		// The 30 s limit is wall-clock time, whatever the game time run in between.
		long end = System.currentTimeMillis() + 30000;
		// The value is checked first and the game runs 100 only after a null, so a value already
		// there costs no game time.
		for (T v; ; game.run(100)) {
			if ((v = value.call()) != null) {
				return v;
			}
			// On each miss the deadline is checked, and the failure names the current scene and
			// the latest alert's message if any.
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue("timed out at " + scene() + (alert == null ? "" : ", " + shadowOf(alert).getMessage()),
					System.currentTimeMillis() < end);
		}
	}

	private void click(int id) throws Exception {
		View v = game.view(id);
		// Fails with the id's resource name when the view is not shown, rather than a
		// NullPointerException.
		assertNotNull("nothing shown with id " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
		v.performClick();
		// Runs the game after each click so its effects land before the next step.
		game.run(100);
	}

	/** Fills the register dialog with that name and the password secret1, and submits it. */
	private void register(String loginName) throws Exception {
		type(R.id.sys_dlg_user_name_edittext, loginName);
		type(R.id.sys_dlg_pwd_edittext, "secret1");
		type(R.id.sys_dlg_confirm_pwd_edittext, "secret1");
		click(R.id.sys_dlg_submit_btn);
	}

	/**
	 * Sets the text directly, with no key events, so only the checks done on submit are exercised.
	 */
	private void type(int id, String text) {
		((EditText) game.view(id)).setText(text);
	}

	/** The account list of the picker shown, or null. */
	private ListView list() {
		ListView l = (ListView) game.view(R.id.sys_menu_list_view);
		// A list without an adapter counts as absent, so until waits for the filled picker.
		return l == null || l.getAdapter() == null ? null : l;
	}

	private void clickRow(int position) throws Exception {
		ListView l = list();
		// performItemClick needs a row view, so the adapter builds one for that position; the
		// position is also passed as the row id.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
		game.run(100);
	}

	/** The text of the latest tip toast. */
	private static String toast() {
		// Reads the text of the custom tip layout inside the toast; null when no toast has been
		// shown.
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.tip_content_label)).getText().toString();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static Scene scene() {
		// The current scene of the game's GameFSM singleton.
		return GameFSM.getInstance().currentScene();
	}
}
