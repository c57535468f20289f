package com.dalrolio.pay.platform;

import static org.junit.Assert.assertEquals;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.charge.ChargeImpl;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dorrano.items.spec.ItemSpecManager;
import com.nd.commplatform.NdCommplatform;

import model.item.itemspec.ChargeItemSpec;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying magic beans through the 91 channel, from the charge dialog of a player at home. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPayImpl91Test {
	@Rule
	public GameHarness game = new GameHarness();

	@After
	public void unpaid() {
		NdCommplatform.setPaidForTests(false);
	}

	@Test
	public void beansRiseOnlyWhenThePurchaseIsPaid() throws Exception {
		game.launch();
		game.runUntil(HomeScene.class);
		UserProfileHelper player = UserProfileHelper.getPlayer();
		int beans = player.getMagicBeanNumber();
		ChargeItemSpec spec = (ChargeItemSpec) ItemSpecManager.getInstance().getItem("CIS1");
		ChargeImpl.getInstance().requestChargeInfo();
		int index = ChargeImpl.getInstance().getAllGoodsSpec().indexOf(spec);

		// the billing stand-in answers unpaid: the player holds no goods to use
		ChargeImpl.getInstance().onSubmitChargeForMagicBeans(player, index);
		game.run(1000);
		assertEquals(beans, player.getMagicBeanNumber());

		// test code only: paid, the goods are used and their receipt goes to the server
		NdCommplatform.setPaidForTests(true);
		ChargeImpl.getInstance().onSubmitChargeForMagicBeans(player, index);
		game.run(2000);
		assertEquals(beans + spec.getChargeMagicBeanNums(), player.getMagicBeanNumber());
	}
}
