/*
 * Plays the game's launch under Robolectric through the shared GameHarness rule, so each test
 * begins with launch() and runUntil(HomeScene). The first test checks a first launch on an empty
 * device: it reaches home with a guest profile whose buildings match the IUS1 spec's starting
 * sprites, and it saves a local account. It then closes and relaunches, and expects the same uid
 * and account to come back. The second test loads a tiny background sand table and counts its
 * bitmap draws.
 */
package com.dalrolio.quefly.animalnations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.map.BackgroundSandTable;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dorrano.items.spec.ItemSpecManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.item.itemspec.InitUserSpec;
import model.user.UserProfile;

/** The start: from the launcher to the home town, on a new device and again. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	@Rule
	public GameHarness game = new GameHarness();

	@Test
	public void newDeviceGetsAGuestTownAndTheNextLaunchLogsItInAgain() throws Exception {
		game.launch();
		// runUntil drives the game until HomeScene is the current scene, so the profile read below
		// is the one home opened with.
		game.runUntil(HomeScene.class);
		UserProfile guest = UserProfileHelper.getPlayer().getUserProfile();
		assertTrue(guest.getIsGuest());
		InitUserSpec init = (InitUserSpec) guest.getMapInfo().getItemSpec();
		assertEquals(init, ItemSpecManager.instance().getItem("IUS1"));
		// Each init sprite is read as id, x, y, and each built item gives the same "id@x,y" form,
		// so one list comparison checks ids, positions and order together.
		List<String> town = new ArrayList<String>();
		for (Object[] sprite : init.getSandTableInitSprites()) {
			town.add(sprite[0] + "@" + sprite[1] + "," + sprite[2]);
		}
		List<String> built = new ArrayList<String>();
		for (Object o : guest.getNormalItems().getSource()) {
			NormalItem item = (NormalItem) o;
			built.add(item.getItemId() + "@" + item.getCenterX() + "," + item.getCenterY());
		}
		assertEquals(town, built);
		String account = Util.readLocalUserAccount()[0];
		assertNotNull(account);

		// Close then launch reuses the same device storage; the uid check compares against the
		// guest object captured before closing.
		game.close();
		game.launch();
		game.runUntil(HomeScene.class);
		assertEquals(guest.getUid(), UserProfileHelper.getPlayer().getUserProfile().getUid());
		assertEquals(account, Util.readLocalUserAccount()[0]);
	}

	/** Border blocks 4 tiles wide and 2 deep fill a 2-row strip, so both are drawn. */
	@Test
	public void borderBlocksKeepTheirColumnsAndRows() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		BackgroundSandTable strip = BackgroundSandTable.load(new short[][] {{2, 2}}, 4, 2, 64, 32);
		// Going by the test's doc, 8 opened columns over 4-wide blocks give 2 blocks across, and 2
		// rows over 2-deep blocks give 1 down, so 2 draws are expected.
		strip.setOpenedTileSize(8, 2);
		// A one-element array lets the anonymous Canvas count draws from inside its method.
		final int[] drawn = {0};
		// Only this drawBitmap overload is counted; draws through any other Canvas method would
		// not raise the count.
		strip.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn[0]++;
			}
		}, new RectF());
		assertEquals(2, drawn[0]);
	}
}
