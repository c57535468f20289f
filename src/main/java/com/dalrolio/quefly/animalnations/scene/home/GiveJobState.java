/*
 * Runs the home-scene mode in which the player picks a workplace for one villager and gives it a
 * porter or processing job. enter shows the job HUD and highlights the player's owned workplaces.
 * It also registers this state for gestures and viewport events. A single tap finds the sprite
 * under the finger and opens the job-selection popup for it. A job button updates the villager
 * locally, sends a GiveJobAction and returns to nextState. leave undoes every registration and,
 * when job-assignment indicators are on, highlights villagers that still have no job.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.scene.task.GiveJobTask;
import com.dalrolio.quefly.animalnations.ui.UIBuildingItemSelectJobView;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.GiveJobAction;
import com.dorrano.items.spec.AsObject;

import java.util.ArrayList;
import java.util.List;

import model.item.NormalItem;
import model.item.VillagerItem;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

public class GiveJobState  extends SceneState
implements AbstractGameGLView.GameGestureEventListener,Viewport.ViewportEventListener
{

	private HomeScene hScene;
	private Villager villager;
	/**
	 * The state the scene returns to after a job is given, the leave button is pressed or back is
	 * pressed.
	 */
	private SceneState nextState;
	UIBuildingItemSelectJobView mUISelectJobView;
	private View.OnClickListener onClickListener;
	/**
	 * Set only by popSelectJobWidgetForSprite just before the popup is shown, so the job buttons,
	 * which live in that popup, always find it filled.
	 */
	private AbstractItemHelper villagerWorkPlace;
	/**
	 * Optional tutorial hook; each use is null-checked, so it can be left unset outside the
	 * tutorial.
	 */
	GiveJobTask.OnTutorialGiveJobTaskListener onTutorialGiveJobTaskListener;
	
	public GiveJobState(SceneState nextState, Villager villager)
	{
		this.nextState = nextState;
		this.villager = villager;
	}

	@Override
	public void enter(Scene scene, SceneState oldState)
	{
		hScene = (HomeScene) scene;
		
		// One listener serves both the HUD leave button and the popup's job buttons, told apart by
		// view id, so it must exist before popSelectJobWidgetForSprite hands it to the popup.
		onClickListener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{				
				if (v.getId() == R.id.homescene_givejob_btn_leave)
				{
					hScene.changeState(nextState);
				}else if (v.getId() == R.id.givejobstate_select_job_porter)
				{
					// The tutorial is told which workplace spec received the villager before the
					// job is applied.
					if(onTutorialGiveJobTaskListener != null)
					{
						onTutorialGiveJobTaskListener.onCompleted(villagerWorkPlace.getOwnerItem().getItemSpec().getId());
					}
					villager.giveJob((AbstractItemHelper) villagerWorkPlace, 1); // 搬运工 ID:1 生产者工 ID:2
					// The local giveJob change comes before the GiveJobAction is sent with the
					// same job id, so the scene already shows the new job.
					GiveJobState.this.giveJobAction(villager.getVillagerItem(), villagerWorkPlace.getOwnerItem(), (byte)1);
					hScene.changeState(nextState);
				}else if (v.getId() == R.id.givejobstate_select_job_processing)
				{
					if(onTutorialGiveJobTaskListener != null)
					{
						onTutorialGiveJobTaskListener.onCompleted(villagerWorkPlace.getOwnerItem().getItemSpec().getId());
					}
					villager.giveJob((AbstractItemHelper) villagerWorkPlace, 2); // 搬运工 ID:1 生产者工 ID:2
					GiveJobState.this.giveJobAction(villager.getVillagerItem(), villagerWorkPlace.getOwnerItem(), (byte)2);
					hScene.changeState(nextState);
				}				
			}
		};
			
		scene.getRootView().findViewById(R.id.givejob_state_hud).setVisibility(View.VISIBLE);
		TextView hint = (TextView) scene.getRootView().findViewById(R.id.homescene_givejob_text_hint);				
		hint.setText(LanguageUtil.getText(R.string.tip_givejob_hint));	
		View homescene_givejob_btn_leave = (View) scene.getRootView().findViewById(R.id.homescene_givejob_btn_leave);
		homescene_givejob_btn_leave.setOnClickListener(onClickListener);
		
		HomeStageGLView.getInstance().setOnGameGestureEventListener(this);
		HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(this);
		
		// Gathers the uids of every owned item for each workplace spec id in the indicator list,
		// so all matching buildings are highlighted, not just one per spec.
		List<String> workSpaceUidList = new ArrayList<String>();
		for(Object obj : IndicatorsUtil.getJobAssignmentWorkplaceIndicate())
		{
			workSpaceUidList.addAll(CSUserProfileHelper.getOwnedItemsUid(UserProfileHelper.getPlayer().getUserProfile(), (String) obj));
		}
				
		IndicatorsUtil.setSpriteUidIndicateList(workSpaceUidList);
		// Clears villager highlights while a workplace is being chosen; leave rebuilds them.
		IndicatorsUtil.setVillagerIndicateUidList(new ArrayList<String>());
	}

	@Override
	public void leave(Scene scene, SceneState newState)
	{
		// Listeners are removed before the HUD is hidden so no tap lands on this state after it is
		// gone.
		HomeStageGLView.getInstance().getViewport().setOnViewportEventListener(null);
		HomeStageGLView.getInstance().setOnGameGestureEventListener(null);
		
		scene.getRootView().findViewById(R.id.homescene_givejob_btn_leave).setOnClickListener(null);
		onClickListener = null;
		scene.getRootView().findViewById(R.id.givejob_state_hud).setVisibility(View.GONE);
		hidePopSelectJobWidget();

		IndicatorsUtil.setSpriteUidIndicateList(new ArrayList<String>());
		
		// Every villager whose job flag is 0 is highlighted again; with three villagers flagged 0,
		// 1 and 0, two uids are set.
		if(IndicatorsUtil.isJobAssignmentIndicate())
		{
			List<String> villagerSpecList = new ArrayList<String>();
			Object[] objList = UserProfileHelper.getPlayer().getUserProfile().getVillagerItems().getSource().toArray();
			for(Object obj : objList)
			{
				VillagerItem villagerItem = (VillagerItem) obj;
				if(villagerItem.getJobFlag() == 0)
				{
					villagerSpecList.add(villagerItem.getUid());
				}
			}
			
			IndicatorsUtil.setVillagerIndicateUidList(villagerSpecList);
		}
	}

	/**
	 * Opens the popup only for item sprites whose state is not 0 and whose function type is 1, 2,
	 * 9 or 10. The building must also take at least one porter or processing worker. A building
	 * with porter limit 2 and produce limit 0 still opens the popup, while 0 and 0 returns at
	 * once. The popup view is created once, reused on later taps, and anchored at the given screen
	 * point.
	 */
	public void popSelectJobWidgetForSprite(SandTableSprite sprite, int refPointX, int refPointY)
	{
		if(sprite instanceof AbstractItemHelper )
		{			
			AbstractItemHelper item = (AbstractItemHelper)sprite;
			if(item.getCurItemState() == 0) return;

			NormalItemSpec itemSpec = (NormalItemSpec) item.getItemSpec();
			int type = itemSpec.getFunctionType();
			
			if(type == 2 || type == 1 || type == 9 || type == 10)
			{
								
				int porterNum = itemSpec.getContainPortWorkerLimit();
		        int processingWorkerNum = itemSpec.getContainProduceWorkerLimit();
				
				if(porterNum <= 0 && processingWorkerNum <= 0) return;							
						
		        villagerWorkPlace = item;

				if(mUISelectJobView == null) mUISelectJobView = new UIBuildingItemSelectJobView();
				mUISelectJobView.setOnClickListener(onClickListener);
				mUISelectJobView.setGiveJobVillager(villager);
				mUISelectJobView.fillUIdata(villagerWorkPlace);	
								
				mUISelectJobView.show(refPointX, refPointY);
				// Marks a popup as open, which the next single tap reads so it closes the popup
				// instead of picking another sprite.
				UIManager.setHasPopMenu(true);
				
				if(onTutorialGiveJobTaskListener != null)
				onTutorialGiveJobTaskListener.onSelectedWorkSpace(itemSpec.getId());
			}
		}
	}
	
	private void hidePopSelectJobWidget()
	{
		if(mUISelectJobView != null)
		{
			mUISelectJobView.hide();
		}
		
		// Clears the popup flag even when no popup view was ever built.
		UIManager.setHasPopMenu(false);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	
	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	/**
	 * While a popup is open a tap only closes it and returns false. Otherwise the screen point
	 * goes through the viewport into canvas coordinates for the map lookup. The raw screen point,
	 * cut to whole pixels (120.7 becomes 120), anchors the popup. Returns true whenever a sprite
	 * was found, even if the popup then declines to open.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(UIManager.isHasPopMenu())
		{
			hidePopSelectJobWidget();
		}
		else
		{
			HomeStageGLView homeStage = HomeStageGLView.getInstance();
			Viewport viewport = homeStage.getViewport();
			float mapX = viewport.screenX2canvasX(e.getX());
			float mapY = viewport.screenY2canvasY(e.getY());
			
			SandTableSprite s = Map.getInstance().getSpriteAtCanvasXY(mapX, mapY);
			
			if(s != null)
			{
				popSelectJobWidgetForSprite(s, (int)e.getX(), (int)e.getY());
				return true;
			}
		}
		
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
	
	@Override
	public void onChange(float scaleDistance,float canvasDistanceX,float canvasDistanceY){
		
	 }
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return false;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
	}
	
	/**
	 * Sends the assignment as villager uid, workplace uid and job id (1 porter, 2 processing) in
	 * one action.
	 */
	private void giveJobAction(VillagerItem villagerItem,NormalItem newWorkPlace, byte whichJob){
		final AsObject params = new AsObject();
		params.setProperty("villagerItemId",villagerItem.getUid());
		params.setProperty("workPlaceId", newWorkPlace.getUid());
		params.setProperty("whichJob", whichJob);
		GiveJobAction action = new GiveJobAction(params);
		action.execute();
	}
	
	@Override
	public boolean onLongNoTouch()
	{
		return false;
	}

	@Override
	public void onAnyTouch()
	{

	}
	
	public void setOnTutorialGiveJobTaskListener(GiveJobTask.OnTutorialGiveJobTaskListener onTutorialGiveJobTaskListener)
	{
		this.onTutorialGiveJobTaskListener = onTutorialGiveJobTaskListener;
	}

	
	/**
	 * Back behaves like the leave button and consumes the key.
	 */
	@Override
	public boolean onBackKey()
	{
		hScene.changeState(nextState);
		return true;
	}
	
}
