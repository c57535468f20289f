/*
 * Robolectric tests of a friend's town, where RemotePlayer sets up other players on the server
 * (friendships, buildings, cooperation requests) before the game launches, after
 * alice.saveOnDevice, with the player the tests treat as alice. Each test then taps the town's
 * views and checks both the client's state through UserProfileHelper and what the other players
 * see through RemotePlayer.act. Waits on server effects go through RemotePlayer.until with a
 * boolean callable, and the lambdas wrap the checked exceptions of act in RuntimeException.
 */
package com.dalrolio.quefly.animalnations.scene;

import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.tap;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.texts;
import static com.dalrolio.quefly.animalnations.scene.RemotePlayer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.user.UserInfo;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import model.item.NormalItem;

/** A friend's town: visiting, cooperating, the relation button, and the owner's side of a cooperation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendHomeSceneTest {
	@Rule
	public GameHarness game = new GameHarness();

	/**
	 * Clicks every town whose UserInfo tag has that nickname, without stopping at the first, then
	 * waits until FriendHomeScene is current and returns it.
	 */
	private FriendHomeScene visit(FriendListScene map, String nickName) throws Exception {
		ViewGroup towns = (ViewGroup) map.getRootView().findViewById(R.id.frdlist_absoluteLayout);
		for (int i = 0; i < towns.getChildCount(); i++) {
			if (((UserInfo) towns.getChildAt(i).getTag()).getNickName().equals(nickName)) {
				towns.getChildAt(i).performClick();
			}
		}
		return game.runUntil(FriendHomeScene.class);
	}

	private static PopupWindow popup() {
		// The latest popup window shown by the application, or null before any.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static int relation(RemotePlayer of, RemotePlayer to) throws Exception {
		// Asks the server, as of, about to's details; the tests read 2 while the two are friends
		// and 0 once a removal has reached the server.
		return of.act("GetUserInfoDetailAction", "userProfileUid", to.uid).getJSONObject("data").getInt("relationState");
	}

	@Test
	public void visitCooperateThenRemoveTheFriendAndAcceptARequestByTheHeart() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bob"),
				dave = new RemotePlayer(game, "dave");
		bob.befriend(alice);
		dave.act("SendAddFriendRequestAction", "strangerUid", alice.uid);
		String sawmill = bob.build("P1", 80, 80);
		alice.saveOnDevice();
		game.launch();
		FriendHomeScene town = visit(game.runUntil(FriendListScene.class), "bob");
		assertTrue(texts(town.getRootView()).contains("bob"));

		// cooperating at the sawmill costs 50 gold and reaches bob as a request
		int gold = UserProfileHelper.getPlayer().getGoldNumber();
		// The gold is read before the tap so the 50 the cooperation costs can be checked.
		tap(game, sawmill);
		popup().getContentView().findViewById(R.id.frdstate_cooperate_item_icon).performClick();
		assertEquals(gold - 50, UserProfileHelper.getPlayer().getGoldNumber());
		// The other player's cooperate state reads 2 after the request.
		assertEquals(2, UserProfileHelper.getOtherPlayer().getCooperateState());
		until(game, () -> {
			try {
				JSONArray requests = bob.act("ReadAllRejectedResponseAction").getJSONObject("data").getJSONArray("cooperationRequestList");
				// Exactly one request waits for bob, and index 2 of its entry is the sawmill's
				// uid.
				return requests.length() == 1 && requests.getJSONArray(0).getString(2).equals(sawmill);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		// the heart removes bob, which the server learns on leaving for the map
		View relation = town.getRootView().findViewById(R.id.frdhome_scene_del_or_add_frd_btn);
		relation.performClick();
		// Removing hides the send-mail button at once.
		assertEquals(View.GONE, town.getRootView().findViewById(R.id.frdhome_scene_sendmail_btn).getVisibility());
		// The server still reads friends, 2, until the town is left.
		assertEquals(2, relation(bob, alice));
		town.getRootView().findViewById(R.id.frdhome_scene_to_frdlist_state_btn).performClick();
		FriendListScene map = game.runUntil(FriendListScene.class);
		assertEquals(0, relation(bob, alice));

		// in the town of dave, who asked to be a friend, the heart accepts at once
		town = visit(map, "dave");
		View heart = town.getRootView().findViewById(R.id.frdhome_scene_del_or_add_frd_btn);
		heart.performClick();
		until(game, () -> {
			try {
				return relation(dave, alice) == 2;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// now a friend, so the heart offers to remove dave
		assertEquals(R.drawable.friend_delete, Shadows.shadowOf(heart.getBackground()).getCreatedFromResId());
		town.getRootView().findViewById(R.id.frdhome_scene_gohome_btn).performClick();
		game.runUntil(HomeScene.class);
	}

	@Test
	public void cooperationTheServerRefusesIsRolledBack() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bob"),
				carol = new RemotePlayer(game, "carol");
		bob.befriend(alice);
		bob.befriend(carol);
		String sawmill = bob.build("P1", 80, 80);
		alice.saveOnDevice();
		game.launch();
		visit(game.runUntil(FriendListScene.class), "bob");
		// carol takes the sawmill while alice looks at it
		assertTrue(carol.act("SendCooperationRequestAction", "friendUid", bob.uid, "cooperationItemUid", sawmill,
				"optionalIndex", 0).getJSONObject("data").getBoolean("result"));
		tap(game, sawmill);
		popup().getContentView().findViewById(R.id.frdstate_cooperate_item_icon).performClick();
		until(game, () -> ShadowToast.getLatestToast() != null);
		// The refusal shows the cooperation-failed toast and rolls the other player's cooperate
		// state back to 1.
		assertTrue(texts(ShadowToast.getLatestToast().getView())
				.contains(RuntimeEnvironment.getApplication().getString(R.string.tip_cooperation_failed_msg)));
		assertEquals(1, UserProfileHelper.getOtherPlayer().getCooperateState());
	}

	@Test
	public void ownerSeesTheCooperationTipsAndAcceptsARequest() throws Exception {
		RemotePlayer alice = new RemotePlayer(game, "alice"), bob = new RemotePlayer(game, "bob"),
				carol = new RemotePlayer(game, "carol");
		bob.befriend(alice);
		carol.befriend(alice);
		// Each player builds a sawmill at the same place; the uids returned pick whose building a
		// request is about.
		String bobs = bob.build("P1", 80, 80), carols = carol.build("P1", 80, 80), alices = alice.build("P1", 80, 80);
		// alice helped bob, who finished; carol declined her; bob asks alice in turn
		alice.act("SendCooperationRequestAction", "friendUid", bob.uid, "cooperationItemUid", bobs, "optionalIndex", 0);
		// The request's own uid is index 1 of the first waiting entry, and bob accepts it before
		// finishing the sawmill.
		bob.act("SendCooperationResponseAction", "cooperationRequestUid", bob.act("ReadAllRejectedResponseAction")
				.getJSONObject("data").getJSONArray("cooperationRequestList").getJSONArray(0).getString(1), "isAccept", true);
		bob.act("CooperationFinishAction", "itemUid", bobs);
		alice.act("SendCooperationRequestAction", "friendUid", carol.uid, "cooperationItemUid", carols, "optionalIndex", 0);
		// carol declines the same way, with isAccept false.
		carol.act("SendCooperationResponseAction", "cooperationRequestUid", carol.act("ReadAllRejectedResponseAction")
				.getJSONObject("data").getJSONArray("cooperationRequestList").getJSONArray(0).getString(1), "isAccept", false);
		bob.act("SendCooperationRequestAction", "friendUid", alice.uid, "cooperationItemUid", alices, "optionalIndex", 0);
		alice.saveOnDevice();
		game.launch();
		game.runUntil(FriendListScene.class).getRootView().findViewById(R.id.frdlist_scene_go_home_btn).performClick();
		game.runUntil(HomeScene.class);
		// the tips in the order HomeScene queues them: declined, finished, then the request
		until(game, () -> popup() != null && popup().isShowing());
		assertTrue(texts(popup().getContentView()).contains(
				LanguageUtil.getText(R.string.tip_reject_your_cooperation, new ArrayList<String>(Arrays.asList("carol", "Sawmill")))));
		popup().dismiss();
		// After the dismiss, the latest popup is the next tip, bob's finished cooperation.
		until(game, () -> popup().isShowing());
		assertTrue(texts(popup().getContentView()).contains(LanguageUtil.getText(R.string.tip_cooperation_finished_reward,
				new ArrayList<String>(Arrays.asList("bob", "Sawmill")))));
		popup().dismiss();
		until(game, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog request = ShadowDialog.getLatestDialog();
		// The request dialog's text is bob's name, a space, then the request tip with the
		// building's name.
		assertTrue(texts(request.getWindow().getDecorView()).contains("bob "
				+ LanguageUtil.getText(R.string.tip_cooperation_request, new ArrayList<String>(Arrays.asList("Sawmill")))));
		request.findViewById(R.id.common_dialog_button_ok).performClick();
		// After the ok click the cooperation uid on alice's own sawmill reads alice.uid.
		NormalItem item = (NormalItem) UserProfileHelper.getPlayer().getUserProfile().getNormalItems().getItemByUID(alices);
		assertEquals(alice.uid, item.getCooperationUid());
		// accepted: bob's request is no longer waiting, and was not declined
		until(game, () -> {
			try {
				return bob.act("ReadAllRejectedResponseAction").getJSONObject("data").getJSONArray("cooperationRequestList")
						.length() == 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(0, bob.act("ReadAllRejectedResponseAction").getJSONObject("data")
				.getJSONArray("rejectedCooperationResponseList").length());
	}
}
