/*
 * Robolectric tests that drive the in-game system menu through real view clicks, starting each
 * case from a freshly launched game in which the player is a guest. Each test first calls
 * registerFromTheAvatar, and the account it creates is reused by later steps: the password change
 * expects "secret1" as the old password, and the e-mail dialog expects the registered address.
 * Clicks go through click, which fails on a missing view and then advances the game so that
 * dialogs and screen changes take effect before the next step. Toast messages are read from the
 * tip label inside the toast's own view and compared with localized strings from LanguageUtil.
 */
package com.dalrolio.quefly.animalnations.scene.sysui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.nd.commplatform.NdCommplatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The system menu opened from the HUD avatar: its guest gate, profile, community and settings. */
@RunWith(RobolectricTestRunner.class)
public class SystemUIActionImplTest {
	/**
	 * JUnit creates a new instance of the class for every test method, so each test gets its own
	 * harness; launch, run and runUntil are all called on it.
	 */
	@Rule
	public GameHarness game = new GameHarness();

	/**
	 * Looks the view up among what is shown and asserts that it exists, so a screen that did not
	 * open fails with the missing id. It then clicks the view and advances the game with run(300)
	 * so the click's effects are in place before the caller continues.
	 */
	private void click(int id) throws Exception {
		View v = GameHarness.view(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		game.run(300);
	}

	/**
	 * Sets the text directly, with no key events. A missing view, or one that is not an EditText,
	 * throws instead of failing an assertion.
	 */
	private static void type(int id, String text) {
		((EditText) GameHarness.view(id)).setText(text);
	}

	/**
	 * ShadowToast returns null when no toast was shown, so calling this before any toast throws.
	 * Otherwise it reads the newest recorded toast, whose view must contain the tip_content_label
	 * TextView.
	 */
	private static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return ((TextView) toast.getView().findViewById(R.id.tip_content_label)).getText().toString();
	}

	/** A new player (a guest) at home taps the avatar; the menu asks to register first. */
	private void registerFromTheAvatar() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		// The flow relies on a fresh install starting as a guest; the avatar tap must show the
		// register request rather than the menu.
		assertTrue(UserProfileHelper.getPlayer().getUserProfile().getIsGuest());
		click(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
		assertNotNull(GameHarness.view(R.id.sys_requires_register_dlg_msg));
		// The register button replaces the request with the sign-up form, whose five fields are
		// filled below; the password pair and the e-mail pair match.
		click(R.id.sys_dlg_register_btn);
		type(R.id.sys_dlg_user_name_edittext, "mayor01");
		type(R.id.sys_dlg_pwd_edittext, "secret1");
		type(R.id.sys_dlg_confirm_pwd_edittext, "secret1");
		type(R.id.sys_dlg_email_address_edittext, "first@example.com");
		type(R.id.sys_dlg_confirm_email_address_edittext, "first@example.com");
		click(R.id.sys_dlg_submit_btn);
		// The extra run gives registration time to finish before the guest flag is checked.
		game.run(1000);
		assertFalse(UserProfileHelper.getPlayer().getUserProfile().getIsGuest());
	}

	@Test
	public void guestMustRegisterThenTheMenuShowsProfileBadgesAndSyncsTheCommunityName() throws Exception {
		// After registration the same avatar button now opens the menu itself.
		registerFromTheAvatar();

		// the menu opens on the user tab: level and the badge list from GetUserInfoDetailAction
		click(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
		game.run(1000);
		UserProfileHelper player = UserProfileHelper.getPlayer();
		assertEquals(LanguageUtil.getText(R.string.user_level_label) + " " + player.getLevel(),
				((TextView) GameHarness.view(R.id.sys_menu_user_level_infos)).getText().toString());
		ListView badges = (ListView) GameHarness.view(R.id.sys_menu_list_view);
		// The adapter is expected to hold five rows for a just-registered player.
		assertEquals(1 + 4, badges.getAdapter().getCount());

		// the community (91) button: after its screens close, the platform's nickname is taken
		click(R.id.sys_menu_facebook_btn);
		game.run(1000);
		// The expected nickname comes from the platform singleton after its screens close, and it
		// must be copied to both the profile and the menu's name label.
		String nick = NdCommplatform.getInstance().getLoginNickName();
		assertEquals(nick, player.getNickName());
		assertEquals(nick, ((TextView) GameHarness.view(R.id.sys_menu_user_name)).getText().toString());

		// back from the only screen in the history closes the menu
		click(R.id.sys_menu_back_btn);
		// With one screen in the menu's history, back removes the whole panel, so the view lookup
		// gives null.
		assertNull(GameHarness.view(R.id.sys_menu_view_panel));
	}

	@Test
	public void settingsChangeHeadIconPasswordAndCheckEmailThenLogOut() throws Exception {
		registerFromTheAvatar();
		// The menu opens on the user tab, so the settings button has to be clicked first for each
		// setting.
		click(R.id.homescene_pstate_role_icon_btn_to_sysmenu);
		game.run(1000);

		// head icon: pick the fourth in the grid
		click(R.id.sys_menu_sets_btn);
		click(R.id.sys_menu_sets_change_headicon);
		GridView icons = (GridView) GameHarness.view(R.id.sys_dlg_grid_icon_view);
		// Builds the cell for position 3 with no recycled view, then selects position 3 with id 3.
		View fourth = icons.getAdapter().getView(3, null, icons);
		icons.performItemClick(fourth, 3, 3);
		// scrolled off, the highlighted cell comes back as the first icon, not highlighted
		icons.getAdapter().getView(0, fourth, icons);
		assertEquals((short) 0, fourth.getTag());
		assertNull(fourth.getBackground());
		click(R.id.sys_dlg_submit_btn);
		game.run(500);
		// Submitting stores the chosen grid position, 3, as the head icon.
		assertEquals(3, UserProfileHelper.getPlayer().getHeadIcon());

		// password: too short, not confirmed, wrong old one, then right
		click(R.id.sys_menu_sets_btn);
		click(R.id.sys_menu_sets_change_pwd);
		type(R.id.sys_dlg_old_pwd_edittext, "secret1");
		// A five-character password gets the same tip as a mismatch, even though both fields
		// agree.
		type(R.id.sys_dlg_pwd_edittext, "abc12");
		type(R.id.sys_dlg_confirm_pwd_edittext, "abc12");
		click(R.id.sys_dlg_submit_btn);
		assertEquals(LanguageUtil.getText(R.string.sys_tip_input_different), lastToast());
		type(R.id.sys_dlg_pwd_edittext, "secret2");
		type(R.id.sys_dlg_confirm_pwd_edittext, "secret3");
		click(R.id.sys_dlg_submit_btn);
		assertEquals(LanguageUtil.getText(R.string.sys_tip_input_different), lastToast());
		// The new-password field still holds "secret2" from the step before; only the confirmation
		// is set to match, so this submit fails solely on the wrong old password.
		type(R.id.sys_dlg_old_pwd_edittext, "wrong11");
		type(R.id.sys_dlg_confirm_pwd_edittext, "secret2");
		click(R.id.sys_dlg_submit_btn);
		// The wrong old password is detected only after the request runs, so the toast is read
		// after run(1000) instead of straight after the click.
		game.run(1000);
		assertEquals(LanguageUtil.getText(R.string.tip_modify_pwd_error), lastToast());
		// Both new-password fields already hold "secret2", so only the old one is corrected.
		type(R.id.sys_dlg_old_pwd_edittext, "secret1");
		click(R.id.sys_dlg_submit_btn);
		game.run(1000);
		assertEquals(LanguageUtil.getText(R.string.tip_modify_pwd_success), lastToast());
		// Element 1 of the locally stored account is the password, so a successful change must
		// also update the device copy.
		assertEquals("secret2", Util.readLocalUserAccount()[1]);
		click(R.id.sys_dlg_cancel_btn);

		// e-mail: the one given at registration, then not confirmed, not valid, valid, kept by the
		// account and shown when it opens again
		click(R.id.sys_menu_sets_btn);
		click(R.id.sys_menu_sets_change_email);
		// The current address shown is the one entered at registration.
		assertEquals("first@example.com",
				((TextView) GameHarness.view(R.id.sys_dlg_current_email_address)).getText().toString());
		type(R.id.sys_dlg_email_address_edittext, "mayor@town.example");
		// The confirmation differs from the address by one letter, which gives the mismatch tip
		// before any format check.
		type(R.id.sys_dlg_confirm_email_address_edittext, "mayor@town.exampl");
		click(R.id.sys_dlg_submit_btn);
		assertEquals(LanguageUtil.getText(R.string.sys_tip_input_different), lastToast());
		// Without an @, matching fields still fail the address check.
		type(R.id.sys_dlg_email_address_edittext, "mayor.town");
		type(R.id.sys_dlg_confirm_email_address_edittext, "mayor.town");
		click(R.id.sys_dlg_submit_btn);
		assertEquals(LanguageUtil.getText(R.string.sys_mail_invalid_mail_address), lastToast());
		type(R.id.sys_dlg_email_address_edittext, "mayor@town.example");
		type(R.id.sys_dlg_confirm_email_address_edittext, "mayor@town.example");
		click(R.id.sys_dlg_submit_btn);
		game.run(1000);
		assertEquals(LanguageUtil.getText(R.string.tip_modify_email_success), lastToast());
		assertEquals("mayor@town.example", UserProfileHelper.getPlayer().getEmail());
		click(R.id.sys_dlg_cancel_btn);
		// Reopening the dialog shows that the new address is read back from the account, not from
		// the last text typed.
		click(R.id.sys_menu_sets_btn);
		click(R.id.sys_menu_sets_change_email);
		assertEquals("mayor@town.example",
				((TextView) GameHarness.view(R.id.sys_dlg_current_email_address)).getText().toString());
		click(R.id.sys_dlg_cancel_btn);

		// log out: the accounts of this device are offered
		click(R.id.sys_menu_sets_btn);
		// Logging out opens a list dialog that has a right button, and the list must offer at
		// least one account stored on this device.
		click(R.id.sys_menu_sets_logout);
		game.run(1000);
		ListView accounts = (ListView) GameHarness.view(R.id.sys_menu_list_view);
		assertNotNull(GameHarness.view(R.id.dlg_right_btn));
		assertTrue(accounts.getAdapter().getCount() > 0);
	}
}
