/*
 * Tests DorraNoWrapper against a GameServer that is started before each test on a free loopback
 * port, with the engine's gateway pointed at it. Replies come back on network threads, so waitFor
 * idles the main looper until a Got listener has recorded the expected event. Held and held()
 * build a profile whose six collections never load by themselves; the test fires each one's ok or
 * fail listener by hand. After each test the engine is destroyed, then the activity if one was
 * built, then the server is stopped.
 */
package com.dalrolio.quefly.animalnations.dorrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dalrolio.quefly.animalnations.dorrano.service.MailService;
import com.dalrolio.quefly.animalnations.util.SystemUtil;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dorrano.core.Config;
import com.dorrano.core.DorraNo;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.event.IEventListener;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.tasks.base.TaskEvent;
import com.dorrano.tasks.net.Remoting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.user.UserProfile;
import standin.server.GameServer;

/** The engine's jobs as the game drives them, against the game-server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DorraNoWrapperTest {
	private GameServer server;
	/**
	 * Stays null in tests that never call startActivity, and stop() checks for that before
	 * destroying.
	 */
	private ActivityController<GameActivity> activity;

	/** Records the events that pass AbstractEventListener's session check. */
	static class Got extends AbstractEventListener {
		/**
		 * Events are appended in arrival order; tests wait on the list's size and read entries by
		 * index.
		 */
		final List<DorraNoEvent> events = new ArrayList<DorraNoEvent>();

		@Override
		public void doPerformEvent(DorraNoEvent evt) {
			events.add(evt);
		}
	}

	@Before
	public void startServer() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port, and the try block closes the socket so
		// GameServer can bind that port next.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = GameServer.start(port, new File("src/main/assets"));
		// Remoting in newGuest reads this gateway back, so every request goes to the loopback
		// server.
		Config.setConfig("gateway", "http://127.0.0.1:" + port + "/animalnations/back");
		// The static offline-dialog flag is reset so a dialog from an earlier test cannot carry
		// over.
		SystemUtil.hasShowing_OfflineDlg = false;
	}

	@After
	public void stop() {
		DorraNoWrapper.destroyEngine();
		if (activity != null) {
			activity.destroy();
		}
		server.stop();
	}

	private void startActivity() {
		activity = Robolectric.buildActivity(GameActivity.class).create();
	}

	/** Runs the main looper until the condition holds; the network answers on other threads. */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Allows 10 seconds; past that, the assertTrue fails the test with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idleFor moves the looper clock 100 ms ahead and runs whatever is due; the short
			// sleep gives real time to the network threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
		}
	}

	/** A guest account on the server whose session is the engine's; returns its profile uid. */
	private String newGuest() throws Exception {
		// A fresh session is made first so the server binds the new guest account to it.
		DorraNo.instance().generateSeesion();
		final Remoting r = new Remoting("rest/user/account/createGuestAccount", new AsObject(),
				Remoting.RemotingMethod.POST, Config.getConfig("gateway"));
		final Got got = new Got();
		r.addEventListener(TaskEvent.TASK_COMPLETE, got);
		r.execute();
		waitFor(() -> got.events.size() == 1);
		// The reply's data is an AsObject, and the profile uid is read from its userProfileUid
		// property.
		return (String) ((AsObject) r.response.getData()).getProperty("userProfileUid");
	}

	private UserProfile loadProfile(String uid) throws Exception {
		final Got loaded = new Got();
		// The failure listener is null; only a success event ends the wait.
		DorraNoWrapper.loadUserProfile(uid, true, loaded, null);
		waitFor(() -> loaded.events.size() == 1);
		// The loaded profile arrives as the event's current target.
		return (UserProfile) loaded.events.get(0).getCurrentTarget();
	}

	@Test
	public void initEngineReportsWhetherTheCatalogueLoaded() throws Exception {
		final Got ok = new Got(), failed = new Got();
		// No activity yet, so the engine has nothing to read the catalogue from.
		DorraNoWrapper.initEngine(ok, failed);
		// The first call, made before any activity exists, must fail with RESOURCE_LOAD_ERROR and
		// leave the engine not inited.
		waitFor(() -> failed.events.size() == 1);
		assertEquals(DorraNoEvent.RESOURCE_LOAD_ERROR, failed.events.get(0).getType());
		assertFalse(DorraNoWrapper.isEngineInited());

		startActivity();
		DorraNoWrapper.initEngine(ok, failed);
		waitFor(() -> ok.events.size() == 1);
		assertTrue(DorraNoWrapper.isEngineInited());
		assertNotNull(ItemSpecManager.instance().getItem("GSS0"));
		// Failure still counts 1, so the successful second call did not also report failure.
		assertEquals(1, failed.events.size());
		// Once loaded, success is reported at once.
		DorraNoWrapper.initEngine(ok, failed);
		// The third call reports success synchronously, with no wait, and passes a null event.
		assertEquals(2, ok.events.size());
		assertNull(ok.events.get(1));
	}

	@Test
	public void loadItemsReportsOnceAfterItsSixLoads() throws Exception {
		startActivity();
		UserProfile up = loadProfile(newGuest());
		final Got ok = new Got(), failed = new Got();
		DorraNoWrapper.loadItems(up, ok, failed);
		waitFor(() -> ok.events.size() == 1);
		// One more idle second gives a duplicate success time to show; the count must stay 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, ok.events.size());
		assertTrue(failed.events.isEmpty());
		assertFalse(up.getMapInfos().getSource().isEmpty());
	}

	/** A collection whose one load waits until the test answers it. */
	static class Held extends ItemsCollection {
		IEventListener ok, fail;

		Held(List<Held> all) {
			super(null, "NormalItem");
			all.add(this);
		}

		@Override
		public void load(IEventListener ok, IEventListener fail) {
			this.ok = ok;
			this.fail = fail;
		}
	}

	private static UserProfile held(final List<Held> all) {
		// The instance initializer swaps in six Held collections, and each adds itself to the list
		// in this order, so index 5 is cooperationRequestFromFriends.
		return new UserProfile(false) {{
			normalItems = new Held(all);
			villagerItems = new Held(all);
			taskItems = new Held(all);
			mapInfos = new Held(all);
			bagItems = new Held(all);
			cooperationRequestFromFriends = new Held(all);
		}};
	}

	@Test
	public void aRetryAfterAFailedLoadReportsOnlyAfterItsOwnSixLoads() {
		List<Held> first = new ArrayList<Held>(), retry = new ArrayList<Held>();
		Got ok = new Got(), failed = new Got(), retryOk = new Got();
		DorraNoEvent evt = new DorraNoEvent(TaskEvent.TASK_COMPLETE, null);
		DorraNoWrapper.loadItems(held(first), ok, failed);
		for (int i = 0; i < 5; i++) {
			first.get(i).ok.performEvent(evt);
		}
		// Five loads succeed and the sixth fails, which must report exactly one failure.
		first.get(5).fail.performEvent(evt);
		assertEquals(1, failed.events.size());

		// The retry gets its own Held list. The first call's five successes must not count toward
		// it, so only the retry's sixth ok fires retryOk, and the first call's ok never fires.
		DorraNoWrapper.loadItems(held(retry), retryOk, failed);
		for (int i = 0; i < 5; i++) {
			retry.get(i).ok.performEvent(evt);
		}
		assertTrue(retryOk.events.isEmpty());
		retry.get(5).ok.performEvent(evt);
		assertEquals(1, retryOk.events.size());
		assertTrue(ok.events.isEmpty());
	}

	@Test
	public void expiredSessionForgetsTheSavedAccount() throws Exception {
		startActivity();
		String uid = newGuest();
		Util.saveUserAccount("guest", "pw", true);
		DorraNo.instance().generateSeesion(); // a session the server never bound
		final Got loaded = new Got(), failed = new Got();
		DorraNoWrapper.loadUserProfile(uid, true, loaded, failed);
		// The expiry dialog is the only outcome. The saved account is cleared, and neither
		// listener hears anything.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertNull(Util.readLocalUserAccount()[0]);
		assertTrue(loaded.events.isEmpty() && failed.events.isEmpty());
		assertEquals(activity.get().getString(R.string.session_expire),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void actionErrorReachesOnFailReconnectCallback() throws Exception {
		startActivity();
		loadProfile(newGuest());
		// No mail with this uid exists, so the server answers with an error code that
		// OnFailReconnectCallback turns into a dialog.
		MailService.doMakeReadMail("noSuchMail", new Got(), new OnFailReconnectCallback("Mail", false));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Code 102 (item not found) picks its text, error_102.
		assertEquals(activity.get().getString(R.string.error_102),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
