/*
 * Runs a queue of tutorial tasks on top of the normal production behaviour of the home scene.
 * mergeTasks turns task items into typed task objects, and enter starts the head task or, with an
 * empty queue, switches straight to nextState. nextTask ends and drops the head task and starts
 * the next one, leaving for nextState once the queue runs out. The overridden input hooks run the
 * base behaviour first, then pass villager and building selections to whichever tutorial listeners
 * the active tasks have registered.
 */
package com.dalrolio.quefly.animalnations.scene.home;

import android.view.View;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.scene.HomeScene;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.SceneState;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;
import com.dalrolio.quefly.animalnations.scene.task.BaseTask;
import com.dalrolio.quefly.animalnations.scene.task.CreationTask;
import com.dalrolio.quefly.animalnations.scene.task.FrdGuideTask;
import com.dalrolio.quefly.animalnations.scene.task.GiveJobTask;
import com.dalrolio.quefly.animalnations.scene.task.HurryTask;
import com.dalrolio.quefly.animalnations.scene.task.PickUpTask;
import com.dalrolio.quefly.animalnations.scene.task.ProcessTask;
import com.dalrolio.quefly.animalnations.scene.task.TradeTask;
import com.dalrolio.quefly.animalnations.ui.UITaskDialog;
import com.dalrolio.quefly.animalnations.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import model.item.TaskItem;
import model.item.itemspec.BaseTaskSpec;
import model.item.itemspec.CreationTaskSpec;
import model.item.itemspec.FrdGuideTaskSpec;
import model.item.itemspec.GiveJobTaskSpec;
import model.item.itemspec.HurryTaskSpec;
import model.item.itemspec.PickUpTaskSpec;
import model.item.itemspec.ProcessTaskSpec;
import model.item.itemspec.TradeTaskSpec;

public class TeachingState extends ProductionState {

    /**
     * Implemented by a task that handles the friends-world-list request itself;
     * requestFriendsWorldList checks only the head task for it.
     */
    public interface IRequestFriendsWorldList {
        void requestFriendsWorldList();
    }

	/**
	 * Pending tasks in order; index 0 is the active task, and tasks are removed only from the
	 * head, in nextTask.
	 */
	private List<BaseTask> tasks = new ArrayList<BaseTask>();

	private UITaskDialog dialog;

	private View titleBar;
	private View[] functionUIs;
	private View bagView;

    /**
     * Target state when enter finds no tasks or nextTask empties the queue.
     */
    private SceneState nextState = new ProductionState();

    public void mergeTasks(TaskItem[] tasks){
        // Starts at the current queue length, so it assumes the array repeats the already queued
        // tasks first: with 2 queued and an array of 5, only entries 2, 3 and 4 are added, and an
        // array no longer than the queue adds nothing.
        for(int i = this.tasks.size(); i < tasks.length; i++) {
            if(tasks[i].getItemSpec() instanceof CreationTaskSpec)
                this.tasks.add(new CreationTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof GiveJobTaskSpec)
                this.tasks.add(new GiveJobTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof HurryTaskSpec)
                this.tasks.add(new HurryTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof PickUpTaskSpec)
                this.tasks.add(new PickUpTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof ProcessTaskSpec)
                this.tasks.add(new ProcessTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof TradeTaskSpec)
                this.tasks.add(new TradeTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof FrdGuideTaskSpec)
                this.tasks.add(new FrdGuideTask(tasks[i]));
            else if(tasks[i].getItemSpec() instanceof BaseTaskSpec)
                this.tasks.add(new BaseTask(tasks[i]));
            else
                throw new RuntimeException("Not support taskSpec class[" + tasks[i].getItemSpec().getClass() + "]");
        }
    }

	@Override
	public void enter(Scene scene, SceneState fromState) {
        // Returns before super.enter and before any view or dialog is looked up, so those fields
        // stay unset in this case.
        if(tasks.size() == 0) {
            HomeScene.getInstance().changeState(nextState);
            return;
        }
		super.enter(scene, fromState);

		View rootView = scene.getRootView();
		titleBar = rootView.findViewById(R.id.task_title_bar);

		// Collected so the running tasks can reach the friends, build-mode and shop buttons
		// through getFunctionUIs; the bag button is kept separately for getItemBagUI.
		functionUIs = new View[3];
		functionUIs[0] = rootView.findViewById(R.id.homescene_pstate_btn_show_friends);
		functionUIs[1] = rootView.findViewById(R.id.homescene_pstate_btn_to_bmstate);
		functionUIs[2] = rootView.findViewById(R.id.homescene_pstate_btn_to_shop);// shop_btn

		bagView = rootView.findViewById(R.id.homescene_pstate_btn_to_itembag);// bag_btn

		dialog = new UITaskDialog();

		// Must come last: the task receives this state and can read the title bar, dialog and
		// buttons through the getters, which are only filled in above.
		this.tasks.get(0).enter(this);
	}

	public View getTitleBar() {
		return titleBar;
	}

	public UITaskDialog getDialog() {
		return dialog;
	}

	public View[] getFunctionUIs() {
		return functionUIs;
	}

	public View getItemBagUI() {
		return bagView;
	}

	@Override
	public void leave(Scene scene, SceneState toState) {
        // Only leaves the head task, without ending or removing it, so entering this state again
        // restarts that same task; the dialog null check covers a leave after the early return in
        // enter.
        if(tasks.size() > 0) this.tasks.get(0).leave();
        if(dialog != null) dialog.hide();
		super.leave(scene, toState);
	}

	/**
	 * Runs leave, then end, then remove on the head task; if called with an empty queue it skips
	 * straight to the switch to nextState.
	 */
	public void nextTask() {
		if(tasks.size() > 0) {
			this.tasks.get(0).leave();
            this.tasks.get(0).end();
            this.tasks.remove(0);
        }
		if(tasks.size() > 0) {
			this.tasks.get(0).enter(this);
        }else{
            HomeScene.getInstance().changeState(nextState);
            // The shop filter is cleared only when the tutorial finishes, not between tasks.
            HomeScene.getInstance().getShopUIWrapper().setFilterClear();
        }
	}

	@Override
	public boolean onLongNoTouch() {
		// Idle handling counts only while no task dialog is open; the title bar then slides up out
		// of view.
		if (!dialog.isShowing() && super.onLongNoTouch()) {
			AnimationUtil.startSlideAnimation(R.anim.push_up_out, true, titleBar);
			return true;
		}
		return false;
	}

	@Override
	public void onAnyTouch() {
		super.onAnyTouch();
		// Brings the title bar back with a fade when it is hidden or not actually on screen.
		if (titleBar.getVisibility() != View.VISIBLE || !titleBar.isShown()) {
			AnimationUtil.startSlideAnimation(R.anim.fade, false, titleBar);
		}
	}

    @Override
    protected void requestFriendsWorldList(){
        // Expects at least one queued task, since it reads the head without a size check.
        if(tasks.get(0) instanceof IRequestFriendsWorldList){
            ((IRequestFriendsWorldList) tasks.get(0)).requestFriendsWorldList();
        }else{
            super.requestFriendsWorldList();
        }
    }

    /**
     * Registered by the give-job tutorial task and notified after the base state has shown the
     * give-job widget.
     */
    GiveJobTask.OnTutorialGiveJobTaskListener onTutorialGiveJobTaskListener;
    @Override
    protected void showPopGiveJobWidget(Villager selectedVill) {
        super.showPopGiveJobWidget(selectedVill);
        if(onTutorialGiveJobTaskListener!=null)
            onTutorialGiveJobTaskListener.onSelectedVillager();
    }
    public void setOnTutorialGiveJobTaskListener(GiveJobTask.OnTutorialGiveJobTaskListener onSelectedVillagerListener){
        this.onTutorialGiveJobTaskListener = onSelectedVillagerListener;
    }
    HurryTask.OnTutorialHurryTaskListener onTutorialHurryTaskListener;
    public void setOnTutorialHurryTaskListener(HurryTask.OnTutorialHurryTaskListener onselectedBuildingListener){
        this.onTutorialHurryTaskListener = onselectedBuildingListener;
    }
    PickUpTask.OnTutorialPickUpTaskListener onTutorialPickUpTaskListener;
    public void setOnTutorialPickUpTaskListener(PickUpTask.OnTutorialPickUpTaskListener onselectedBuildingListener){
        this.onTutorialPickUpTaskListener = onselectedBuildingListener;
    }
    ProcessTask.OnTutorialProcessTaskListener onTutorialProcessTaskListener;
    public void setOnTutorialProcessTaskListener(ProcessTask.OnTutorialProcessTaskListener onselectedBuildingListener){
        this.onTutorialProcessTaskListener = onselectedBuildingListener;
    }
    TradeTask.OnTutorialTradeTask onTutorialTradeTask;
    public void setOnTutorialTradeTask(TradeTask.OnTutorialTradeTask onselectedBuildingListener){
        this.onTutorialTradeTask = onselectedBuildingListener;
    }

    @Override
    public void popMenuForSprite(SandTableSprite sprite, int pointX, int pointY) {
        super.popMenuForSprite(sprite, pointX, pointY);
        // Each registered listener is notified on its own, so several can receive the same
        // selection; the trade listener gets the item spec, while the other three get the item id.
        if(sprite instanceof AbstractItemHelper){
            if(onTutorialHurryTaskListener!=null){
                onTutorialHurryTaskListener.onSelectedBuilding(((AbstractItemHelper) sprite).getItemId());
            }
            if(onTutorialPickUpTaskListener != null){
                onTutorialPickUpTaskListener.onSelectedBuilding(((AbstractItemHelper) sprite).getItemId());
            }
            if(onTutorialProcessTaskListener!=null){
                onTutorialProcessTaskListener.onSelectedBuilding((((AbstractItemHelper) sprite).getItemId()));
            }
            if(onTutorialTradeTask!=null){
                onTutorialTradeTask.onSelectedBuilding(((AbstractItemHelper)sprite).getItemSpec());
            }
        }
    }
}
