/*
 * Robolectric tests drive the game from login to the friends' map and beyond, with the other
 * accounts made and played on the harness's server through RemotePlayer. Each test first builds
 * server state (friendships, pending requests), saves the game player's login on the device,
 * launches, and runs until FriendListScene appears. It then clicks views and checks both the
 * screen and what the server reports back through RemotePlayer.act. town() finds a player's town
 * on the map by its UserInfo tag, latestTip() reads the newest popup's text, and buildings()
 * compares the device's items with a copy loaded from the server.
 */
package com.dalrolio.quefly.animalnations.scene;

import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.texts;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.ui.UIAdTipDialog;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.item.NormalItem;
import model.user.UserProfile;

/** The friends' world map a registered player lands on after login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendListSceneTest {
	/**
	 * JUnit makes a new test instance per test method, so every test gets a harness of its own.
	 */
	@Rule
	public GameHarness game = new GameHarness();

	/**
	 * Scans the map layout's children, each tagged with a UserInfo, and returns the first whose
	 * nickname matches exactly.
	 */
	private static View town(FriendListScene map, String nickName) {
		ViewGroup towns = (ViewGroup) map.getRootView().findViewById(R.id.frdlist_absoluteLayout);
		for (int i = 0; i < towns.getChildCount(); i++) {
			if (((UserInfo) towns.getChildAt(i).getTag()).getNickName().equals(nickName)) {
				return towns.getChildAt(i);
			}
		}
		// Null when no town matches; the tests poll on this with until() while a page is still
		// loading.
		return null;
	}

	/**
	 * Tips appear as popup windows; their texts come back joined by "|", so callers check with
	 * contains.
	 */
	private static String latestTip() {
		return texts(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
	}

	@Test
	public void mapPagesThroughTheFriendsAndAnswersFriendRequests() throws Exception {
		// The game logs in as this account; the 16 friends below each ask and it accepts, so they
		// are real friends.
		RemotePlayer alice = new RemotePlayer(game, "alice");
		for (int i = 0; i < 16; i++) {
			new RemotePlayer(game, "friend" + i).befriend(alice);
		}
		// These two only send requests and get no answer, so they show on the map as pending
		// requests.
		RemotePlayer carol = new RemotePlayer(game, "carol"), dave = new RemotePlayer(game, "dave");
		carol.act("SendAddFriendRequestAction", "strangerUid", alice.uid);
		dave.act("SendAddFriendRequestAction", "strangerUid", alice.uid);
		// Must come before launch, since the game reads the saved login at start.
		alice.saveOnDevice();
		game.launch();
		FriendListScene map = game.runUntil(FriendListScene.class);
		// the first page: alice and her 16 friends; the next-page button shows at the right edge
		assertEquals(17, ((ViewGroup) map.getRootView().findViewById(R.id.frdlist_absoluteLayout)).getChildCount());
		// The next-page button stays INVISIBLE while the map is not scrolled to its right end.
		View next = map.getRootView().findViewById(R.id.frdlist_scene_page_down_btn);
		assertEquals(View.INVISIBLE, next.getVisibility());
		HorizontalScrollView scroll = (HorizontalScrollView) map.getRootView().findViewById(R.id.frdlist_scene_scrollview);
		// Scrolls by the content width minus the viewport width, which reaches the right edge:
		// content 2000 wide in an 800 view gives scrollTo(1200, 0).
		scroll.scrollTo(scroll.getChildAt(0).getWidth() - scroll.getWidth(), 0);
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		// The next page loads asynchronously, so the test polls until carol's town exists.
		until(game, () -> town(map, "carol") != null);

		// the second page: the two requests, each with agree and refuse
		View carolTown = town(map, "carol"), daveTown = town(map, "dave");
		// A pending requester's town shows the agree-or-refuse panel.
		assertEquals(View.VISIBLE, carolTown.findViewById(R.id.frdlist_scene_agree_or_refuse).getVisibility());
		carolTown.findViewById(R.id.frd_addfrd_agree_btn).performClick();
		// Checked right after the click with no game run in between, so agreeing must hide the
		// panel at once.
		assertEquals(View.GONE, carolTown.findViewById(R.id.frdlist_scene_agree_or_refuse).getVisibility());
		daveTown.findViewById(R.id.frd_addfrd_refuse_btn).performClick();
		// Refusing removes dave's town only after the game runs, hence the wait.
		until(game, () -> daveTown.getVisibility() == View.GONE);
		// Carol's server view of the game player must report relationState 2 once the request is
		// agreed.
		assertEquals(2, carol.act("GetUserInfoDetailAction", "userProfileUid", alice.uid).getJSONObject("data")
				.getInt("relationState"));
		// Dave's rejected responses name the refuser, compared as the whole JSON array text.
		assertEquals("[\"alice\"]", dave.act("ReadAllRejectedResponseAction").getJSONObject("data")
				.getJSONArray("rejectedAddFriendResponseList").toString());
	}

	@Test
	public void searchNeedsThreeLettersThenTheChosenPlayerGetsAFriendRequest() throws Exception {
		// Its name "bobby" contains the three-letter search term "bob" used below.
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bobby");
		alice.saveOnDevice();
		game.launch();
		View root = game.runUntil(FriendListScene.class).getRootView();
		root.findViewById(R.id.frdlist_scene_addfriend_btn).performClick();
		String unopened = RuntimeEnvironment.getApplication().getString(R.string.tip_function_unopened);
		// None of the three invite channels works yet; each click must show the "function
		// unopened" tip.
		for (int button : new int[] { R.id.sys_dlg_invite_by_email_btn, R.id.sys_dlg_invite_by_twitter_btn,
				R.id.sys_dlg_invite_by_facebook_btn }) {
			root.findViewById(button).performClick();
			assertTrue(latestTip().contains(unopened));
		}
		EditText search = (EditText) root.findViewById(R.id.sys_dlg_search_player_args);
		// Two letters are too few: the search is refused with the tip_cannot_to_null text.
		search.setText("bo");
		root.findViewById(R.id.sys_dlg_search_player_btn).performClick();
		assertTrue(latestTip().contains(RuntimeEnvironment.getApplication().getString(R.string.tip_cannot_to_null)));

		search.setText("bob");
		root.findViewById(R.id.sys_dlg_search_player_btn).performClick();
		// The result list may not exist yet, so findViewById can return null; the wait ends on
		// exactly one row.
		until(game, () -> {
			ListView found = (ListView) root.findViewById(R.id.sys_menu_list_view);
			return found != null && found.getChildCount() == 1;
		});
		ListView found = (ListView) root.findViewById(R.id.sys_menu_list_view);
		found.performItemClick(found.getChildAt(0), 0, 0);
		// the player panel of the system menu, with bobby's details and the add button
		until(game, () -> root.findViewById(R.id.sys_menu_del_friends_btn) != null
				&& root.findViewById(R.id.sys_menu_del_friends_btn).isShown());
		assertTrue(texts(root).contains("bobby"));
		root.findViewById(R.id.sys_menu_del_friends_btn).performClick();
		// Checked from bob's side: with includeRequestedStrangers, his list must hold the game
		// player's uid. BooleanSupplier cannot throw checked exceptions, so JSON errors are
		// rethrown unchecked.
		until(game, () -> {
			try {
				JSONObject list = bob.act("GetFriendInfoListAction", "includeRequestedStrangers", true).getJSONObject("data");
				return list.getJSONArray("userInfoList").toString().contains(alice.uid);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** The uids of the player's buildings, on the device or (from a copy loaded anew) on the server. */
	private List<String> buildings(boolean onServer) throws Exception {
		// The device's copy of the profile, as the running game holds it.
		UserProfile up = UserProfileHelper.getPlayer().getUserProfile();
		if (onServer) {
			up = new UserProfile(false);
			// The uid must be set before load so the fresh copy fetches this player's items.
			up.setUid(UserProfileHelper.getPlayer().getUid());
			up.getNormalItems().load(null, null);
			// The load is given a fixed 1000 ms of game time instead of a completion signal.
			game.run(1000);
		}
		List<String> uids = new ArrayList<String>();
		for (Object o : up.getNormalItems().getSource()) {
			uids.add(((NormalItem) o).getUid());
		}
		// Sorted so device and server lists compare equal whatever order each holds them in.
		Collections.sort(uids);
		return uids;
	}

	/** Jobs 53, 55, 58 and 63: the map's discount tip, and the town kept through the map and a friend's town. */
	@Test
	public void discountTipShowsAndTheTownStaysThroughTheMapAndAFriendsTown() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bob");
		bob.befriend(alice);
		alice.saveOnDevice();
		game.launch();
		FriendListScene map = game.runUntil(FriendListScene.class);
		// Arriving on the map shows the discount tip dialog; it is dismissed so the map's buttons
		// get the clicks.
		assertTrue(ShadowDialog.getLatestDialog() instanceof UIAdTipDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		map.getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		HomeScene home = game.runUntil(HomeScene.class);
		List<String> town = buildings(false);
		// Device and server agree on the town before it is left.
		assertEquals(town, buildings(true));
		home.getRootView().findViewById(R.id.homescene_pstate_btn_show_friends).performClick();
		map = game.runUntil(FriendListScene.class);
		assertNotNull(town(map, "alice"));
		// Clicking bob's town opens FriendHomeScene, whose go-home button leads back to the
		// player's HomeScene.
		town(map, "bob").performClick();
		game.runUntil(FriendHomeScene.class).getRootView().findViewById(R.id.frdhome_scene_gohome_btn).performClick();
		game.runUntil(HomeScene.class);
		// The town is unchanged on the device and on the server after the map and the friend's
		// visit.
		assertEquals(town, buildings(false));
		assertEquals(town, buildings(true));
	}
}
