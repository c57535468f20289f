package com.dalrolio.quefly.animalnations.scene.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.quefly.animalnations.GameHarness;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ItemStore;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import model.item.NormalItem;
import model.user.UserProfile;

/** The town at work (jobs 20, 21, 28, 29). */
@RunWith(RobolectricTestRunner.class)
public class ProductionStateTest {
	@Rule
	public GameHarness game = new GameHarness();
	private final Player player = new Player(game);

	private static UserProfile me() {
		return UserProfileHelper.getPlayer().getUserProfile();
	}

	@Test
	public void buildHurryCollect() throws Exception {
		game.launch();
		HomeScene home = game.runUntil(HomeScene.class);
		player.dismissPopup();
		player.pastTutorial();
		player.click(R.id.homescene_pstate_btn_to_shop);
		int at = Arrays.asList(ItemStore.getInstance().getShopStruct()[0]).indexOf("H1");
		((ViewGroup) home.getRootView().findViewById(R.id.shop_list_building)).getChildAt(at).performClick();
		game.run(100);
		player.tapTile(2, 2);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		player.click(R.id.homescene_bbst_btn_putBuilding);
		NormalItem[] cottages = new NormalItem[2];
		int n = 0;
		for (Object o : me().getNormalItems().getSource()) {
			if (((NormalItem) o).getItemId().equals("H1")) cottages[n++] = (NormalItem) o;
		}
		System.out.println("state " + home.currentState() + " cottages " + n + " states " + cottages[0].getCurItemState() + " " + cottages[1].getCurItemState());
		// hurry the first
		int beans = me().getMagicBean();
		player.tapTile(cottages[0].getCenterX() / 32, cottages[0].getCenterY() / 32);
		System.out.println("popup " + player.popupText());
		View hurry = home.getRootView().findViewById(R.id.item_house_hurrybuild_btn);
		System.out.println("hurry btn " + hurry + (hurry == null ? "" : " shown " + hurry.isShown()));
		game.run(200);
		System.out.println("villagers " + me().getVillagerItems().getSource().size() + " exp " + me().getExp() + " beans " + beans + " -> " + me().getMagicBean() + " states " + cottages[0].getCurItemState() + " " + cottages[1].getCurItemState());
		// the second finishes by its time
		cottages[1].setBuildTimestamp(cottages[1].getBuildTimestamp() - 10000);
		game.run(300);
		System.out.println("villagers " + me().getVillagerItems().getSource().size() + " exp " + me().getExp() + " states " + cottages[0].getCurItemState() + " " + cottages[1].getCurItemState());
		cottages[1].setStartTime(cottages[1].getStartTime() - 121000);
		game.run(300);
		System.out.println("states " + cottages[0].getCurItemState() + " " + cottages[1].getCurItemState());
		int gold = me().getGold();
		player.tapTile(cottages[1].getCenterX() / 32, cottages[1].getCenterY() / 32);
		System.out.println("gold " + gold + " -> " + me().getGold() + " states " + cottages[0].getCurItemState() + " " + cottages[1].getCurItemState());
		// HUD
		View slide = home.getRootView().findViewById(R.id.pstate_hud_bottem_slide_view);
		System.out.println("hud " + slide.getVisibility() + " timeout " + Config.getUI_dismiss_timeout());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.getUI_dismiss_timeout() + 100));
		game.run(1000);
		System.out.println("hud " + slide.getVisibility() + " shown " + slide.isShown());
		player.tapTile(9, 9);
		game.run(1000);
		System.out.println("hud " + slide.getVisibility() + " shown " + slide.isShown());
		// zoom
		float scale = HomeStageGLView.getInstance().getViewport().scale();
		float tx = HomeStageGLView.getInstance().getViewport().canvasTranslateX();
		System.out.println("scale " + scale + " tx " + tx);
	}
}
