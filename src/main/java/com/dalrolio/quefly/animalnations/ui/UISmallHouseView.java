/*
 * Fills a house popup with its title and description, a workload progress bar with the remaining
 * time, and a worker list of buy-slot entries followed by villagers. fillUIdata must run before
 * onContentChanged, because the refresh reads mHouseItem. Each entry's view id carries its kind in
 * the high 16 bits and its index in the low 16 bits, matching the MASK constants.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.HouseItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import java.util.Collection;

import model.item.VillagerItem;

public class UISmallHouseView extends PopupUI {
	
	/**
	 * Buy slots get ids 0x00010000 + i; villagers count up from 0x00020000. The second villager
	 * gets 0x00020001, which splits into kind 0x00020000 and index 1.
	 */
	public static final int ID_UI_BEGIN_INDEX_HOUSE_BUY_WORKER = 0x00010000;
	public static final int ID_UI_BEGIN_INDEX_HOUSE_WORKER = 0x00020000;
	
	/**
	 * A and-operation with MASK_UI_ID keeps the kind bits; MASK_UI_SUB_ID keeps the index.
	 * MASK_UI_BIT is the shift between the two.
	 */
	public static final int MASK_UI_ID = 0xFFFF0000;
	public static final int MASK_UI_BIT = 16;
	public static final int MASK_UI_SUB_ID = 0x0000FFFF;
	
	TextView mTitleView;
	TextView mHouseInfosView;
	ProgressBar mTimeProgressbar;
	TextView mSurplusTimeView;
	
	/**
	 * Set by fillUIdata and read by setCurrentProgress.
	 */
	private HouseItem mHouseItem;

	public UISmallHouseView(){	
		super(R.layout.item_smallhouse_pstate);
		
		mTitleView=(TextView)widget.findViewById(R.id.item_smallhouse_pstate_title);
		mHouseInfosView=(TextView)widget.findViewById(R.id.item_smallhouse_pstate_infos);
		mTimeProgressbar=(ProgressBar)widget.findViewById(R.id.item_smallhouse_pstate_progress);		
		mSurplusTimeView=(TextView)widget.findViewById(R.id.item_smallhouse_pstate_time_infos);
	
	}

	/**
	 * Refreshes only the progress and the remaining time; the worker list stays as built until the
	 * next fillUIdata.
	 */
	@Override
	public void onContentChanged() {	
		
		setCurrentProgress();
	}
	
	private void setCurrentProgress() {
		
		// The workload is truncated to int and measured against the getAllWorkload max set in
		// fillUIdata.
		int prg = (int)mHouseItem.getCurWorkload();

		mTimeProgressbar.setProgress(prg);
		mSurplusTimeView.setText(Util.getTimeString((int)mHouseItem.getSurplusTime()));
		
	}
	
	public void fillUIdata(HouseItem item) {
		
		mHouseItem = item;
		
		mTitleView.setText(item.getItemSpec().getName());
		mHouseInfosView.setText(item.getItemSpec().getPopUiDescription());
		
		// The max is set before the first progress value so that value is not clamped against an
		// older max.
		mTimeProgressbar.setMax(item.getAllWorkload());
				
		setCurrentProgress();
		
		LinearLayout workListView=(LinearLayout)widget.findViewById(R.id.item_smallhouse_pstate_workerlist);
		
		workListView.removeAllViews();
		
		// Adds one buy entry per open slot; zero or a negative count adds none.
		int addWorkNum=item.canGoNoBuyVillager();	
		
		for (int i=0;i<addWorkNum;i++){
			
			View addworker = inflaterView(R.layout.item_add_worker_view);
			
			addworker.setId(ID_UI_BEGIN_INDEX_HOUSE_BUY_WORKER + i);
			
			int needMb = mHouseItem.getItemSpec().getBuyVillagerConsumeMB();
			TextView needMbView = (TextView) addworker.findViewById(R.id.add_worker_need_magicbean);
			needMbView.setText(String.valueOf(needMb));
			
			workListView.addView(addworker);
			addworker.setOnClickListener(onClickListener);
			
		}
		Collection<?> workers = item.getOwnerItem().getVillagerArray();
		
		int workerId = ID_UI_BEGIN_INDEX_HOUSE_WORKER;
		
		for(Object villagerItemUid : workers) {
			
			VillagerItem villagerItem = (VillagerItem)(item.getUserProfile().getVillagerItems()).getItemByUID((String)villagerItemUid);
			
			Villager villager = HelperManager.getVillagerItemHelper(villagerItem);
			
			View worker = inflaterView(R.layout.item_worker_view);
			TextView workernameview=(TextView)worker.findViewById(R.id.item_worker_view_workername);
			workernameview.setText(villager.getVillagerName());
			workernameview=(TextView)worker.findViewById(R.id.item_worker_view_workerjob);
			workernameview.setText(villager.getVillagerJobName());
			
			ImageView workerIcon = (ImageView) worker.findViewById(R.id.sex_worker_icon);										
			workerIcon.setImageResource(villager.getHeadIcon());
			
			workListView.addView(worker);
			
			worker.setId(workerId++);
			
			worker.setTag(villager);
			worker.setOnClickListener(onClickListener);
			
			// villager without a job: hint the player to assign one
			if(villager.getJobFlag()==0){
				
				// Only villagers whose job flag is 0 can get the hand hint.
				checkHandFlash(worker);
				
			}
		}
		workListView.requestLayout();
		widget.requestLayout();
		
	}
		
    /**
     * The hint is shown only while the job-assignment indicator is on. The drawable is created
     * only when the image has no background yet.
     */
    private void checkHandFlash(View itemView){
		
		ImageView handFlashImg = (ImageView)itemView.findViewById(R.id.hand_flash);
			
		if (IndicatorsUtil.isJobAssignmentIndicate()) {
			handFlashImg.setVisibility(View.VISIBLE);
			
			if (handFlashImg.getBackground() == null) {
				handFlashImg.setBackgroundDrawable(new HandDrawable(4, handFlashImg));
			}
		}
		else
			handFlashImg.setVisibility(View.INVISIBLE);		
    }

	@Override
	void initOneLanguage() {
		
		// Sets the progress label's text from the language table.
		TextView title = (TextView)widget.findViewById(R.id.smallhouse_progessInfo_label);
		title.setText(LanguageUtil.getText(R.string.smallhouse_progessInfo_label));
		
	}

	@Override
	void clear() {
		
	}

}
