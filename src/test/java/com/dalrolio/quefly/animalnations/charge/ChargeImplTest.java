package com.dalrolio.quefly.animalnations.charge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.LocalFileUtil;
import com.nd.commplatform.NdCommplatform;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The magic-bean store, from the HUD's "get more" button to the beans the player holds. */
@RunWith(RobolectricTestRunner.class)
public class ChargeImplTest {
	@Rule
	public GameHarness game = new GameHarness();

	@After
	public void unpaid() {
		NdCommplatform.setPaidForTests(false);
	}

	/** The view with this id in the newest window holding one: the activity, dialogs and popups. */
	static View find(int id) {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		String[] names = windows.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View v = windows.getRootView(names[i]).findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tip_content_label)).getText().toString();
	}

	/** Opens the store from the HUD; the package cells, in rows of four. */
	private ViewGroup openStore() throws Exception {
		find(R.id.homescene_pstate_magicbean_btn_getmore).performClick();
		game.run(200);
		return (ViewGroup) find(R.id.charge_item_layout);
	}

	@Test
	public void storeShowsBalanceAndPackagesAndAnUnpaidPurchaseOnlyTellsThePlayer() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		UserProfileHelper player = UserProfileHelper.getPlayer();
		int beans = player.getMagicBeanNumber();

		ViewGroup row = openStore();
		assertEquals(String.valueOf(beans), ((TextView) find(R.id.sys_charge_magicbeans_dlg_user_balance)).getText().toString());
		assertEquals(3, row.getChildCount());
		assertEquals("60", ((TextView) row.getChildAt(1).findViewById(R.id.charge_item_buy_magicbeans_num)).getText().toString());
		// the default login platform offers the offer wall, not the "free" text button
		assertEquals(View.VISIBLE, find(R.id.sys_dlg_getmore_magicbeans_tapjoy).getVisibility());
		assertEquals(View.GONE, find(R.id.sys_dlg_getmore_magicbeans_for_free_btn).getVisibility());

		// the "free" text button (shown on the 91 platform) only tells that it is not open yet
		find(R.id.sys_dlg_getmore_magicbeans_for_free_btn).performClick();
		game.run(100);
		assertEquals(LanguageUtil.getText(R.string.tip_function_unopened), lastToast());

		// the billing stand-in answers unpaid: the player is told, no receipt is kept, beans stay
		row.getChildAt(1).performClick();
		game.run(1000);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, LocalFileUtil.getBillingDir().list().length);
		assertEquals(beans, player.getMagicBeanNumber());
	}

	@Test
	public void paidReceiptKeptOnTheDeviceIsResentAtTheNextLoginAndCreditedOnce() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		int beans = UserProfileHelper.getPlayer().getMagicBeanNumber();

		// test code only: the purchase is paid; the game closes as soon as the receipt is kept,
		// before the server's confirmation can reach it (the last package: the 91 platform has
		// answered for all of them by then)
		NdCommplatform.setPaidForTests(true);
		ViewGroup row = openStore();
		row.getChildAt(2).performClick();
		File billing = LocalFileUtil.getBillingDir();
		for (int i = 0; i < 1000 && billing.list().length == 0; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(1, billing.list().length);
		game.close();

		game.launch();
		game.runUntil(HomeScene.class);
		game.run(1000);
		assertEquals(0, billing.list().length);
		assertEquals(beans + 150, UserProfileHelper.getPlayer().getMagicBeanNumber());
	}

	@Test
	public void offerWallPointsEarnedAreCreditedAsBeansThroughAdAction() throws Exception {
		GameActivity activity = game.launch();
		game.runUntil(HomeScene.class);
		UserProfileHelper player = UserProfileHelper.getPlayer();
		int beans = player.getMagicBeanNumber();

		openStore();
		find(R.id.sys_dlg_getmore_magicbeans_tapjoy).performClick();
		game.run(100);
		assertEquals("No offers", ShadowToast.getTextOfLatestToast());

		// the player completes an offer on the wall and comes back to the game
		TapjoyConnect.getTapjoyConnectInstance().earnPointsForTests(7);
		new Instrumentation().callActivityOnPause(activity);
		new Instrumentation().callActivityOnResume(activity);
		game.run(1000);
		assertEquals(beans + 7, player.getMagicBeanNumber());
		assertEquals(LanguageUtil.getText(R.string.get_free_diamond_from_tapjoy) + 7, lastToast());
	}
}
