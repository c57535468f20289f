/*
 * Robolectric tests of the system menu's mail and friends tabs for a logged-in player whose
 * friends and mail are set up on the server through RemotePlayer. openSystemMenu() launches the
 * game, so every server-side setup must be done before it is called; it goes home from the map and
 * opens the menu. The tests find list rows by the type of their tag through RemotePlayer.rows,
 * poll with until() for asynchronous loads, and check the results on the server through mails()
 * and act().
 */
package com.dalrolio.quefly.animalnations.scene;

import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.rows;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.texts;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.MailInfo;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The system menu's friends and mail tabs of a registered player, opened from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMenuFriendsMailTest {
	/**
	 * A fresh harness per test method, so server accounts and device state do not carry between
	 * tests.
	 */
	@Rule
	public GameHarness game = new GameHarness();

	/** Logs alice in, goes home from the map and opens the system menu; returns the window's root. */
	private View openSystemMenu(RemotePlayer alice) throws Exception {
		// Saving the login must precede launch so the game logs in as alice.
		alice.saveOnDevice();
		game.launch();
		// Login lands on the friends' map; its go-home button leads to HomeScene, where the role
		// icon opens the system menu.
		game.runUntil(FriendListScene.class).getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		View root = game.runUntil(HomeScene.class).getRootView();
		root.findViewById(R.id.homescene_pstate_role_icon_btn_to_sysmenu).performClick();
		return root;
	}

	private static JSONArray mails(RemotePlayer of) throws Exception {
		// Asks the server, as that player, for its mail list and returns the data's mailList
		// array.
		return of.act("GetMailListAction", "startTime", "0").getJSONObject("data").getJSONArray("mailList");
	}

	private static String content(View mailRow) {
		// Mail rows carry their MailInfo as the view tag.
		return ((MailInfo) mailRow.getTag()).getMailContent();
	}

	@Test
	public void mailboxListsUnreadFirstThenReadsRepliesDeletesAndComposes() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bob"),
				carol = new RemotePlayer(game, "carol");
		bob.befriend(alice);
		carol.befriend(alice);
		bob.act("SendMailAction", "friendUid", alice.uid, "mailContent", "first");
		carol.act("SendMailAction", "friendUid", alice.uid, "mailContent", "second");
		// Marks the first mail of alice's server list as read; the assertions below show that this
		// is carol's "second", so "first" stays unread.
		alice.act("MakeReadMailAction", "mailUid", mails(alice).getJSONObject(0).getString("uid"));
		View root = openSystemMenu(alice);
		// unread mail opens the mail tab: the older unread mail above the newer read one
		until(game, () -> rows(root, MailInfo.class).size() == 2);
		assertEquals("first", content(rows(root, MailInfo.class).get(0)));
		assertEquals("second", content(rows(root, MailInfo.class).get(1)));
		// One unread mail before opening; opening it drops the cached count to 0 at once, with no
		// game run between.
		assertEquals(1, UserProfileHelper.getPlayer().getUnreadMailNumCache());
		rows(root, MailInfo.class).get(0).performClick();
		assertEquals(0, UserProfileHelper.getPlayer().getUnreadMailNumCache());
		// Texts are joined by "|", so "bob|" and "first|" match whole text views: the sender and
		// the content.
		assertTrue(texts(root).contains("bob|") && texts(root).contains("first|"));

		game.view(R.id.sys_dlg_mail_replay_btn).performClick();
		((EditText) game.view(R.id.mail_content_ed)).setText("thanks");
		game.view(R.id.mail_send_btn).performClick();
		// The send is asynchronous; the wait ends once the mail view's close button can be found.
		until(game, () -> game.view(R.id.sys_menu_mail_infos_close_btn) != null);
		// The reply reaches bob as his first listed mail, still unread.
		assertEquals("thanks", mails(bob).getJSONObject(0).getString("mailContent"));
		assertTrue(mails(bob).getJSONObject(0).getBoolean("isRead") == false);

		// back on the mail, delete it: the list then holds the other one only
		game.view(R.id.sys_menu_mail_infos_close_btn).performClick();
		// Deleting asks for confirmation in the common dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_button_ok).performClick();
		// Checks the adapter rather than the child rows, so the list's data must shrink to the one
		// remaining mail, "second".
		until(game, () -> {
			List<View> rows = rows(root, MailInfo.class);
			Adapter box = rows.isEmpty() ? null : ((ListView) rows.get(0).getParent()).getAdapter();
			return box != null && box.getCount() == 1 && ((MailInfo) box.getItem(0)).getMailContent().equals("second");
		});

		game.view(R.id.sys_menu_new_mail_btn).performClick();
		// Composing opens a picker of the friends, bob and carol, as two rows tagged UserInfo.
		until(game, () -> rows(root, UserInfo.class).size() == 2);
		ListView friends = (ListView) rows(root, UserInfo.class).get(0).getParent();
		for (View row : rows(root, UserInfo.class)) {
			if (((UserInfo) row.getTag()).getNickName().equals("carol")) {
				// The position passed is the row's index among the ListView's children, matching
				// the row clicked.
				friends.performItemClick(row, friends.indexOfChild(row), 0);
			}
		}
		((EditText) game.view(R.id.mail_content_ed)).setText("hello carol");
		game.view(R.id.mail_send_btn).performClick();
		// Polls carol's server mailbox until the new mail arrives, then checks its text.
		until(game, () -> {
			try {
				return mails(carol).length() == 1;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("hello carol", mails(carol).getJSONObject(0).getString("mailContent"));
	}

	@Test
	public void friendsTabShowsAFriendsDetailsAndRemovesTheFriend() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bob");
		bob.befriend(alice);
		View root = openSystemMenu(alice);
		// The menu opens on the player panel; its name view appears only once the menu has loaded.
		until(game, () -> game.view(R.id.sys_menu_user_name) != null);
		game.view(R.id.sys_menu_friends_btn).performClick();
		until(game, () -> rows(root, UserInfo.class).size() == 1);
		View row = rows(root, UserInfo.class).get(0);
		((ListView) row.getParent()).performItemClick(row, 0, 0);
		until(game, () -> game.view(R.id.sys_menu_del_friends_btn) != null);
		// Name and level appear as adjacent text views, joined by "|".
		assertTrue(texts(root).contains("|bob|Lv. 1|"));
		game.view(R.id.sys_menu_del_friends_btn).performClick();
		// Bob's server view of alice must come back to relationState 0 after the removal.
		until(game, () -> {
			try {
				return bob.act("GetUserInfoDetailAction", "userProfileUid", alice.uid).getJSONObject("data")
						.getInt("relationState") == 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
