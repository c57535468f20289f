/*
 * Runs one tutorial task inside a TeachingState: it shows the task's title bar and dialog, and
 * sets which function buttons are visible or flashing. On completion it gives the reward and
 * reports to the server. The teaching state drives it through enter, leave and end. The first
 * enter also calls start, which saves the shop's filter and clears it, and every leave puts that
 * saved filter back. Dismissing the task dialog turns on the task indicators and, when
 * onDialogClosed returns true, moves the teaching state to its next task. Subclasses override
 * onDialogClosed and enterTaskIndicator and record progress through increaceFinishedCount.
 */
package com.dalrolio.quefly.animalnations.scene.task;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.home.TeachingState;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.ui.XImageView;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Analytic;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.dorrano.action.TaskFinishAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import model.item.TaskItem;
import model.item.itemspec.BaseTaskSpec;

public class BaseTask {
	/**
	 * True until the first enter has shown the intro dialog; it gates both start and that first
	 * dialog.
	 */
	private boolean isFirst = true; 
	
	private TaskItem taskItem;
	protected TeachingState teachingState;
	protected String taskTitle;
	private String taskMessage;
	
	private Reward reward;
	/**
	 * One flag per function UI; setFunctionUIState shows the view at each true index and hides the
	 * rest.
	 */
	private boolean[] functionUIDisplayFlags;
	/**
	 * Filter captured once, in start, and restored by every leave.
	 */
	protected String[] uiItemSpecIdsBackup;
	
	
	

	public BaseTask(TaskItem taskItem) {
		this.taskItem = taskItem;
		BaseTaskSpec taskItemSpec = (BaseTaskSpec) taskItem.getItemSpec();
		this.taskTitle = taskItemSpec.getTitle();
		this.taskMessage = taskItemSpec.getDescription();
		this.reward = new Reward(taskItemSpec.getReward());
		this.functionUIDisplayFlags = taskItemSpec.getFunctionUIDisplayFlags();
	}
	
	public void start(TeachingState teachingState){
		this.teachingState = teachingState;
		backupFilterForShop();
		disableFilterForShop();
	}
	
	public void enter(TeachingState teachingState){
		if (isFirst) {
			start(teachingState);
		}
		// Set on every entry, not just the first, since each enter may bring a different teaching
		// state.
		this.teachingState = teachingState;
		
		openTitleBar();
		
		// The reward hint is set only when the spec has asset rewards; leave removes it on the
		// same condition.
		if (reward.getAssetRewards() != null) {
			teachingState.getDialog().setRewardHint(reward);
			
		}
		
		setFunctionUIState(teachingState.getFunctionUIs());
		
		teachingState.getItemBagUI().setVisibility(View.GONE);
		
		teachingState.getTitleBar().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reopening from the title bar lets a touch outside dismiss the dialog, unlike the
				// first showing.
				showDialog(taskTitle, taskMessage,true,onDialogClosed());
			}
		});
		
		if (isFirst) {
			// isFirst turns false only after this call, so later entries show no dialog until the
			// title bar is tapped.
			showDialog(taskTitle, taskMessage,false,onDialogClosed());
			isFirst = false;
		}
		
	}
	
	public void leave(){
		
		restoreFilterForShop();
		
		// Clears the dismiss listener installed by showDialog, which may call nextTask, so it no
		// longer acts for this task.
		if (teachingState.getDialog() != null) {
			teachingState.getDialog().hide();
			teachingState.getDialog().setOnDismissListener(null);
			if(reward.getAssetRewards() != null){
				teachingState.getDialog().removeRewardHint();
			}
		}
		
		
		teachingState.getTitleBar().setOnClickListener(null);
		closeTitleBar();
	}
	
	public void end(){
		taskItemEnd();
		
		// Finish analytics are sent here only for tasks whose dialog advances them; subclasses
		// that return false skip this.
		if (onDialogClosed()) {
			Analytic.tutorialOnTask(getSpecId(), Analytic.tutorialGetIndex(1, getCurrentFinishedCount()), "");
		}
		
		leaveTaskIndicator();
	}
	
	private void showDialog(String title,String message,boolean isTouchOutsideDismiss,final boolean isGotoNexttaskOnDismiss){
		
		// On dismiss, the indicators are entered first so that setFunctionUIState runs with fresh
		// flags. Then the pop-menu flag is cleared and, if asked, the teaching state moves on.
		UIManager.IDlgOnDismissListener onDismissListener = new UIManager.IDlgOnDismissListener() {
			@Override
			public void onDismiss() {
				enterTaskIndicator();
				UIManager.setHasPopMenu(false);
				
				teachingState.getDialog().removeRewardHint();
				
				if (isGotoNexttaskOnDismiss) {
					teachingState.nextTask();
				}
			}
		};
		
		teachingState.getDialog().setOnDismissListener(onDismissListener);
		
		teachingState.getDialog().show(title, message);
			
		teachingState.hidePopMenuForSprite();

		// Set after showing, and cleared again by the dismiss listener.
		UIManager.setHasPopMenu(true);
	}
	
	
	
	public void openTitleBar(){
		this.teachingState.getTitleBar().setVisibility(View.VISIBLE);
		// The title bar background must be an AnimationDrawable or this cast fails; closeTitleBar
		// stops the same animation.
		AnimationDrawable animer = (AnimationDrawable)teachingState.getTitleBar().getBackground();
		animer.start();
	}
	public  void closeTitleBar(){
		teachingState.getTitleBar().setOnClickListener(null);
		AnimationDrawable animer = (AnimationDrawable)teachingState.getTitleBar().getBackground();
		animer.stop();
		teachingState.getTitleBar().setVisibility(View.GONE);
	}
	
	public void setFunctionUIState (View[] functionUIs){
		// functionUIs needs at least as many entries as the display flags. Example: flags
		// {true,false,true} show views 0 and 2 and hide view 1.
		for(int i = 0;i < this.functionUIDisplayFlags.length; i++){
			if(this.functionUIDisplayFlags[i]){
				functionUIs[i].setVisibility(View.VISIBLE);
				if (IndicatorsUtil.oneOffRightBottomSystemMenuFlash(i)) {
					// A view that should flash must be an XImageView for this cast.
					XImageView xImg = (XImageView) functionUIs[i];
					xImg.startAnimation();
				}
				//如果需要指示，就显示一个手势的闪现
				if (IndicatorsUtil.isRightBottomSystemMenuIndicate(i)) {
					View parent = (View) functionUIs[i].getParent();
					ImageView handFlashImg = (ImageView)parent.findViewById(R.id.hand_flash);
					handFlashImg.setVisibility(View.VISIBLE);
					
					// The hand drawable is created only once per image view; later calls reuse the
					// one already set.
					if (handFlashImg.getDrawable() == null) {
						handFlashImg.setImageDrawable(new HandDrawable(1,i,handFlashImg));
					}
				}
				
			}else{
				functionUIs[i].setVisibility(View.GONE);
			}	
		}
	}
	
	private void backupFilterForShop(){
		// Saved before disableFilterForShop replaces it with an empty list.
		uiItemSpecIdsBackup = HomeScene.getInstance().getShopUIWrapper().getFilterEnable();
	}
	private void disableFilterForShop(){
		HomeScene.getInstance().getShopUIWrapper().setFilterEnable(new String[0]);
	}
	protected void restoreFilterForShop(){
		HomeScene.getInstance().getShopUIWrapper().setFilterEnable(uiItemSpecIdsBackup);
	}
	
	private void taskItemEnd(){
		if (reward != null) {
			// The reward goes to the profile of the item's owner, found through ownerId, before
			// the item is marked finished and the finish is sent to the server.
			reward.give(getUserProfileHelper().getUserProfile());
		}
		taskItem.setFinished(true);

		// The request parameters are parsed from a text object holding the task item uid.
		AsObject params = new AsObject("{taskItemUid:" + taskItem.getUid() +"}");
		TaskFinishAction action = new TaskFinishAction(params, new AbstractEventListener() {
			public void doPerformEvent(DorraNoEvent evt) {
				// On success, the server reply is checked for a level-up.
				getUserProfileHelper().checkLevelupEvent(evt);
			}
		},new OnFailReconnectCallback(getClass().getName(),true));
		action.execute();

		Analytic.milestoneOnTaskFinished(taskItem.getItemSpec().getId());
	}
	
	/**
	 * Passed to showDialog as the go-to-next-task flag. The base task returns true, so closing the
	 * dialog advances the teaching state.
	 */
	protected boolean onDialogClosed(){
		return true;
	}
	
	protected void increaceFinishedCount(int index,int  number){
		// The local count is raised before the request is sent and stays raised whatever the
		// reply, since both listeners only log. Example: counts {1,0} with index 0 and number 1
		// become {2,0}.
		taskItem.getFinishedCounts()[index] += number;
		
		AsObject params = new AsObject();
		params.setProperty("taskItemUid", taskItem.getUid());
		params.setProperty("index", index);
		params.setProperty("number", number);
		
		Action action = new Action("TaskCountIncreaseAction", params, 
				new AbstractEventListener() {
					
					@Override
					public void doPerformEvent(DorraNoEvent evt) {
						DebugLog.d("BaseTask-TaskCountIncreaseActionSuccess");
						
					}
				}, 
				
				new AbstractEventListener() {
					
					@Override
					public void doPerformEvent(DorraNoEvent evt) {
						DebugLog.d("BaseTask-TaskCountIncreaseActionFailed");
						
					}
				});
		action.execute();
		
	}
	
	protected UserProfileHelper getUserProfileHelper(){
		return HelperManager.getUserProfileHelperByUid(this.taskItem.ownerId);
		
	}
	protected short getFinishedCount(int i){
		// Unlike getCurrentFinishedCount, this does not guard against a null counts array.
		return this.taskItem.getFinishedCounts()[i];
	}
	
	protected String getSpecId(){
		return taskItem.getItemSpec().getId();
	}
	
	protected int getCurrentFinishedCount() {
		// A null counts array reads as zero progress.
		if (taskItem.getFinishedCounts() != null) {
			return (int)taskItem.getFinishedCounts()[0];
		}else{
			return 0;
		}
	}
	
	protected void enterTaskIndicator(){
		BaseTaskSpec taskItemSpec = (BaseTaskSpec) taskItem.getItemSpec();

		// Flash flags are applied only while the item's flash is unfinished; finishedFlash marks
		// it, so later entries skip them.
		if (!taskItem.getFinishedFlash()) {
			IndicatorsUtil.setRightBottomSystemMenuFlash(taskItemSpec.getFunctionUIFlashFlags());
			finishedFlash();
		}
		
		setFunctionUIState(teachingState.getFunctionUIs());
	}
	
	protected void leaveTaskIndicator(){
		// Clears the indicator flags held in IndicatorsUtil once the task ends.
		IndicatorsUtil.clear();
	}
	
	private void finishedFlash(){
		AsObject params = new AsObject();
		params.setProperty("taskItemUid", taskItem.getUid());
		
		Action action = new Action("TaskFlashFinishAction", params, new AbstractEventListener() {
			
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				DebugLog.d("BaseTask-TaskFlashFinishedActionSuccess");
				
			}
		}, new AbstractEventListener() {
			
			@Override
			public void doPerformEvent(DorraNoEvent evt) {
				DebugLog.d("BaseTask-TaskFlashFinishedActionFailed");
				
			}
		});
		action.execute();
		
		// The flag is set right after the request is sent, without waiting for its reply.
		taskItem.setFinishedFlash(true);
	}
}
