/*
 * Hosts the game as the Android activity, wiring analytics, ads, sound, the GL home-stage view and
 * the scene machine into the activity lifecycle. Setup in onCreate registers the analytics
 * services and initialises ads through the login platform, and doInit then loads sound and starts
 * the first scene. Each later lifecycle callback forwards to the same shared singletons, so sound,
 * the GL view and analytics sessions pause and resume together with the activity. Popup UI is
 * recycled on both pause and destroy.
 */
package com.dalrolio.quefly.animalnations;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.dalrolio.ad.AdTapjoyImpl;
import com.dalrolio.quefly.animalnations.item.AdornItem;
import com.dalrolio.quefly.animalnations.item.BoothItem;
import com.dalrolio.quefly.animalnations.item.CastleItem;
import com.dalrolio.quefly.animalnations.item.ElfTowerItem;
import com.dalrolio.quefly.animalnations.item.HouseItem;
import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.MarketItem;
import com.dalrolio.quefly.animalnations.item.MaterialItem;
import com.dalrolio.quefly.animalnations.item.OfficeItem;
import com.dalrolio.quefly.animalnations.item.ShopItem;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.item.TheaterItem;
import com.dalrolio.quefly.animalnations.item.WindmillItem;
import com.dalrolio.quefly.animalnations.login.GameLoginImpl;
import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.LogoScene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.sound.GameSound;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.DorraNoWrapper;
import com.mobclick.android.MobclickAgent;
import com.dorrano.analytic.CloudAnalytic;

public class GameActivity extends AbstractGameActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The channel reference is read anew for the log, the null check and the call; it is only
		// passed on when a value exists.
		Log.i("readLocalAdInfo", Util.readLocalAdInfo()+"test");
		if (Util.readLocalAdInfo()!=null) {
			CloudAnalytic.instance().setChannelReference(Util.readLocalAdInfo(), this);
		}

		// A report policy of 0 is set on both analytics services, here and for MobclickAgent
		// below.
		CloudAnalytic.instance().setReportPolicy(0, this);
		CloudAnalytic.instance().onCreate(this);
		// Locks on the application object, so this milestone call cannot overlap other code that
		// synchronizes on that same object.
		synchronized (getApplication()) {
			Analytic.milestoneOnOpenGame();
		}
		MobclickAgent.setDefaultReportPolicy(this, 0);
		GameLoginImpl.getInstance().getLoginPlatform().initAd(getApplicationContext());
	}

	
	@Override
	protected void doInit() {
		// Sound is loaded before the first scene is entered, so scenes can play sounds as soon as
		// they start.
		GameSound.getIns().loadGameSound(this);
		startGame();
		super.cancelNotification();
	}
	
	protected void startGame() {
		// The logo scene is always the first scene handed to the scene machine.
		GameFSM.getInstance().changeScene(new LogoScene());
	}

	@Override
	protected void orientationChanged() {
		HomeStageGLView.changeScreenSize(getScreenWidth(), getScreenHeight());
	}

	@Override
	public void onStart() {
		super.onStart();
		CloudAnalytic.instance().onStart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		GameSound.getIns().playBGM();
		HomeStageGLView.resumeGLView();
		CloudAnalytic.instance().onResume(this);
		MobclickAgent.onResume(this);
		// If the engine is ready, the ad callback runs now; otherwise a flag is set so the ad
		// layer makes that call manually later.
		if(DorraNoWrapper.isEngineInited())
		{
			GameLoginImpl.getInstance().getLoginPlatform().onAdCallBack();
		}
		else {
			AdTapjoyImpl.setManualCallAdOnback(true);
		}
	}

	@Override
	public void onPause() {
		// Game-side resources are paused before super.onPause(), while the activity is still in
		// its resumed state.
		GameSound.getIns().pauseBGM();
		CloudAnalytic.instance().onPause(this);
		UIManager.recyclePopUI();
		HomeStageGLView.pauseGLView();
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		CloudAnalytic.instance().onFinish(this);
		UIManager.recyclePopUI();
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	private void outputItemPositionInfo() {
		Map map = Map.getInstance();
		map.outputItemsPositionInfo(CastleItem.class);
		map.outputItemsPositionInfo(HouseItem.class);
		map.outputItemsPositionInfo(MaterialItem.class);
		map.outputItemsPositionInfo(MachiningItem.class);
		map.outputItemsPositionInfo(MarketItem.class);
		map.outputItemsPositionInfo(ElfTowerItem.class);		
		map.outputItemsPositionInfo(ShopItem.class);
		map.outputItemsPositionInfo(StorageItem.class);
		map.outputItemsPositionInfo(BoothItem.class);
		map.outputItemsPositionInfo(TheaterItem.class);
		map.outputItemsPositionInfo(AdornItem.class);
		map.outputItemsPositionInfo(OfficeItem.class);
		map.outputItemsPositionInfo(WindmillItem.class);
	}
}
