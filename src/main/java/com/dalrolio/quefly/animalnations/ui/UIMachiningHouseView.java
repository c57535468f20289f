/*
 * Shows a popup for a machining house. It lists the title, a description with the material need
 * and processing speed, supply and output counts, the hurry cost, the workers with vacancy hints,
 * and a progress bar with the remaining time. fillUIdata must run first: it stores the item and
 * rebuilds the panels from it. onContentChanged then refreshes only the progress and the counts.
 * mTimeProgressbar is set only when a processing worker exists, so progress updates are skipped
 * otherwise. Buttons and worker rows all share the inherited onClickListener, and each worker row
 * carries its villager as a tag.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.MachiningItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import item.CSNormalItemHelper;

import java.util.ArrayList;
import java.util.Collection;

import model.item.VillagerItem;
import model.user.UserProfile;

import user.AssetType;
import user.CSUserProfileHelper;

public class UIMachiningHouseView extends PopupUI {

	/**
	 * Assigned only by fillUIdata; onContentChanged and the helpers dereference it, so a content
	 * change before the first fill would fail.
	 */
	private MachiningItem mMachiningItem;

	/**
	 * Belongs to the inflated working panel, not the base layout; it stays null when no worker is
	 * processing.
	 */
	ProgressBar mTimeProgressbar;
	TextView mProduceOkNeedTimeInfosView;
	TextView mTitleView;
	TextView mHouseInfosView;
	TextView mHouseProductOutputInfosView;
	TextView mHouseMaterialSupplyInfosView;


	@Override
	public void onContentChanged() {
		// Runs on each refresh after fillUIdata, updating only the values that change over time
		// and leaving the worker list and icons as built.
		setCurrentProgress();
		setCurrentProductOutputInfo(false);
	}

	@Override
	void clear() {
	}


	public UIMachiningHouseView() {
		super(R.layout.item_machininghouse_pstate);
		// The refresh interval is passed to PopupUI, which drives the onContentChanged calls.
		setRefreshUITime(50);
		
		// Views in the base layout are looked up once here; views in inflated sub-panels are
		// looked up in fillUIdata on each fill.
		mTitleView=(TextView)widget.findViewById(R.id.item_machininghouse_title);
		
		mHouseInfosView= (TextView)widget.findViewById(R.id.item_machininghouse_infos);
		mHouseProductOutputInfosView=(TextView)widget.findViewById(R.id.item_machininghouse_product_output_infos);
		mHouseMaterialSupplyInfosView=(TextView)widget.findViewById(R.id.item_machininghouse_supply_infos);
	}
	
	
	/**
	 * Formats both counters as "current/limit"; for example, 3 stored materials with a limit of 10
	 * show "3/10".
	 */
	private void setCurrentProductOutputInfo(boolean isFirst) {

		int currentSupply=mMachiningItem.getCurRawMaterialsNum();
		int storeMax=mMachiningItem.getItemSpec().getMaterialsLimit();
		mHouseMaterialSupplyInfosView.setText(new StringBuilder(String.valueOf(currentSupply)).append("/").append(storeMax).toString());
		
		int current=mMachiningItem.getCurOutputingResNum();
		int total=mMachiningItem.getItemSpec().getOutputResTopNum(); 
		mHouseProductOutputInfosView.setText(new StringBuilder(String.valueOf(current)).append("/").append(total).toString());
	}

	private void setHurryData() {
		TextView hurry_material_count = (TextView) widget
				.findViewById(R.id.item_machininghouse_hurry_material_count);
		hurry_material_count.setText(String.valueOf(mMachiningItem.getItemSpec().getFastProduceNeedMaterialNums()));
		
		ImageView material_icon = (ImageView) widget
				.findViewById(R.id.item_machininghouse_material_icon1);
		// Only the first material id is used for the hurry icon, the same one fillUIdata shows.
		int iconId=AssetType.getIconIdByConId(mMachiningItem.getItemSpec().getMaterialsId()[0][0]);
		material_icon.setImageResource(iconId);
		
		TextView maigcbeansNum=(TextView) widget
				.findViewById(R.id.item_machininghouse_mill_need_magicbeans_label);
		// The magic-bean cost of hurrying is computed from the owning item, so it reflects that
		// item's current state at fill time.
		maigcbeansNum.setText(String.valueOf(CSNormalItemHelper.calculateConsumeMBByFastProduce(mMachiningItem.getOwnerItem())));
		
		View btnHurry = widget
				.findViewById(R.id.item_machininghouse_hurry_btn);
		
		btnHurry.setOnClickListener(onClickListener);
		
	}
	
	/**
	 * Shows a pointing hand over the collect button and over the hurry button while their
	 * indicators are active, each with its own frame argument. A HandDrawable is created only when
	 * the image has no background yet, so repeated fills keep the existing one; INVISIBLE keeps
	 * the layout space.
	 */
	private void checkHandFlash(){
		ImageView handFlashImg_collect=(ImageView) widget
				.findViewById(R.id.hand_flash_collect_supply);
		
		if(IndicatorsUtil.isPickupIndicate()){
			handFlashImg_collect.setVisibility(View.VISIBLE);
			if(handFlashImg_collect.getBackground()==null)
				handFlashImg_collect.setBackgroundDrawable(new HandDrawable(8,handFlashImg_collect));
		}else {
			handFlashImg_collect.setVisibility(View.INVISIBLE);
		}
		ImageView handFlashImg=(ImageView) widget
				.findViewById(R.id.hand_flash_hurry);
		if(IndicatorsUtil.isHurryProductionIndicate()){
			handFlashImg.setVisibility(View.VISIBLE);
			if(handFlashImg.getBackground()==null)
				handFlashImg.setBackgroundDrawable(new HandDrawable(5,handFlashImg));
		}else {
			handFlashImg.setVisibility(View.INVISIBLE);
		}
	}

	private void setCurrentProgress() {
		if(mTimeProgressbar!=null){
			
			// Both progress and max are scaled by 100 so fractional workload gives finer steps;
			// for example, workload 2.5 of 4 gives progress 250 of max 400.
			int prg=(int)(mMachiningItem.getCurWorkload()*100.0F);
			int newMax=mMachiningItem.getAllWorkload()*100;
			// The max is reapplied only when the total workload changes.
			if(mTimeProgressbar.getMax()!=newMax){
				mTimeProgressbar.setMax(newMax);
			}
			// The remaining-time text is recalculated only when the progress value moves, and
			// setText is skipped when the formatted string is unchanged.
			if(prg!=mTimeProgressbar.getProgress()){
				mTimeProgressbar.setProgress(prg);
				int current=(int)mMachiningItem.getSurplusTime();
				String old=(String)mProduceOkNeedTimeInfosView.getText();
				String newTime=Util.getTimeString(current);
				if(!newTime.equals(old)){
					mProduceOkNeedTimeInfosView.setText(newTime);
				}
			}
		}
		
	}
	
	public void fillUIdata(MachiningItem item) {
		// Cleared first so that, if the new item has no processing worker, refreshes stop touching
		// the bar from an earlier fill.
		mTimeProgressbar=null;
		mMachiningItem = item;

		mTitleView.setText(item.getItemSpec().getName());

		short assetId = mMachiningItem.getItemSpec().getOutputResId()[0][0];
		UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
		int outputResNums=mMachiningItem.getItemSpec().getOutputResNums()[0][0];
		// The buff-adjusted speed is truncated to int and multiplied by the processing worker
		// count. For example, speed 2 with 3 workers gives 6, and a per-unit material need of 4
		// then gives 24.
		int processSpeed = (int) CSUserProfileHelper.calculateProduceSpeedInnerBuff(user, mMachiningItem.getOwnerItem().getUid(),
				assetId,outputResNums);
		processSpeed=processSpeed*mMachiningItem.getCurrentProcessingWorkerNum();
		int needMaterialNums=mMachiningItem.getItemSpec().getMaterialsNums()[0][0]*processSpeed;
		
		String desc=item.getItemSpec().getPopUiDescription();
		ArrayList<String> replaceArgs=new ArrayList<String>();
		// Order matters: the material need is the first replacement and the speed the second,
		// matching how LanguageUtil fills the description's placeholders.
		replaceArgs.add(String.valueOf(needMaterialNums));
		replaceArgs.add(String.valueOf(processSpeed));
		mHouseInfosView.setText(LanguageUtil.getReplacedText(desc,replaceArgs));
		
		ImageView material_icon = (ImageView) widget
				.findViewById(R.id.item_machininghouse_material_icon);
		int iconId=AssetType.getIconIdByConId(mMachiningItem.getItemSpec().getMaterialsId()[0][0]);
		material_icon.setImageResource(iconId);
		
		setCurrentProductOutputInfo(true);
		
		ImageView product_icon = (ImageView) widget
				.findViewById(R.id.item_machininghouse_product_icon);
		iconId=AssetType.getIconIdByConId(mMachiningItem.getItemSpec().getOutputResId()[0][0]);
		product_icon.setImageResource(iconId);
		
		View btnAddSupply = widget
				.findViewById(R.id.item_machininghouse_btn_supply_material);
		btnAddSupply.setOnClickListener(onClickListener);
		
		View btnCollect = widget
				.findViewById(R.id.item_materialhouse_btn_collect_material);
		btnCollect.setOnClickListener(onClickListener);
		
		setHurryData();
		
		checkHandFlash();
		
		LinearLayout workListView = (LinearLayout) widget
				.findViewById(R.id.item_machininghouse_workerlist);
		// Both containers are emptied before rebuilding so that refilling the same popup does not
		// stack duplicate rows.
		workListView.removeAllViews();
		
		
		LinearLayout workStateView=(LinearLayout)widget
				.findViewById(R.id.item_machininghouse_working_state_ui);
		workStateView.removeAllViews();
		Collection<Object> workers = item.getOwnerItem()
				.getVillagerArray();
		// There are three outcomes. With workers and one processing, the progress panel is shown.
		// With workers but none processing, the no-worker text is shown and workers are still
		// listed. With no workers, only the no-worker text is shown.
		if (workers.size() > 0) {
			if(mMachiningItem.hasProcessingWorker()){
				View workingPanel = inflaterView(R.layout.item_machininghouse_hasworker_view);
				mTimeProgressbar = (ProgressBar) workingPanel.findViewById(R.id.item_machininghouse_progress);
				mProduceOkNeedTimeInfosView = (TextView) workingPanel.findViewById(R.id.item_machininghouse_time_infos);

				// Uses the same x100 scale as setCurrentProgress, which then sets the current
				// progress and may rewrite the time text set just above.
				int totalTime=item.getAllWorkload()*100;
				mTimeProgressbar.setMax(totalTime);
				mProduceOkNeedTimeInfosView.setText(Util.getTimeString((int)mMachiningItem.getSurplusTime()));
				setCurrentProgress();
				workStateView.addView(workingPanel);
			}else {
				TextView noWorkerLabel = (TextView) inflaterView(R.layout.item_house_noworker_desc_view); 
				noWorkerLabel.setText(mMachiningItem.getItemSpec().getHasNoWorkerDesc()); 
				workStateView.addView(noWorkerLabel);
			}
			
			// The owner's villager array holds UIDs, which are cast to String and resolved through
			// the user profile's villager items before building each row.
			for (Object villagerItemUid : workers) {
				VillagerItem villagerItem = (VillagerItem) item.getUserProfile()
						.getVillagerItems().getItemByUID((String)villagerItemUid);

				Villager villager = HelperManager
						.getVillagerItemHelper(villagerItem);
				View worker = inflaterView(R.layout.item_worker_view_noarrow);
				TextView workname = (TextView) worker
						.findViewById(R.id.item_worker_view_workername);
				workname.setText(villager.getVillagerName());

				TextView workerjob = (TextView) worker
						.findViewById(R.id.item_worker_view_workerjob);
				workerjob.setText(villager.getVillagerJobName());

				ImageView workerIcon = (ImageView) worker
						.findViewById(R.id.sex_worker_icon);

				workerIcon.setImageResource(villager.getHeadIcon());
				workListView.addView(worker);

				// The Villager tag lets the shared click listener tell which worker row was
				// tapped.
				worker.setTag(villager);
				worker.setOnClickListener(onClickListener);
			}
		}else {
			TextView noWorkerLabel = (TextView) inflaterView(R.layout.item_house_noworker_desc_view); 
			noWorkerLabel.setText(mMachiningItem.getItemSpec().getHasNoWorkerDesc()); 
			workStateView.addView(noWorkerLabel);
		}
		
		int porterNum=item.getItemSpec().getContainPortWorkerLimit();
		int processWorkerNum=item.getItemSpec().getContainProduceWorkerLimit();
		int currentPorterNum=item.getCurrentPorterNum();
		int currentProcessWorkerNum=item.getCurrentProcessingWorkerNum();
		
		// At most one vacancy hint is added per role, however many slots are open; for example, 1
		// of 2 porters yields a single porter hint.
		if(currentPorterNum<porterNum){//人员空缺提示 ui
			TextView vacancyJob = (TextView) inflaterView(R.layout.item_house_vacancy_job_desc_view); 
			vacancyJob.setText(item.getItemSpec().getPorterWorkerUIDesc()); 
			workListView.addView(vacancyJob);
		}
		if(currentProcessWorkerNum<processWorkerNum){//人员空缺提示 ui
			TextView vacancyJob = (TextView) inflaterView(R.layout.item_house_vacancy_job_desc_view); 
			vacancyJob.setText(item.getItemSpec().getProduceWorkerUIDesc()); 
			workListView.addView(vacancyJob);
		}
		
		
		// Rows were added after the earlier layout pass, so both the list and the popup are asked
		// to lay out again.
		workListView.requestLayout();
		widget.requestLayout();
		

	}
	@Override
	void initOneLanguage() {
		
		TextView supply_label = (TextView) widget
				.findViewById(R.id.common_house_supply_label);
		supply_label.setText(LanguageUtil
				.getText(R.string.common_house_supply_label));
		
		TextView collect_label = (TextView) widget
				.findViewById(R.id.common_house_collect_label);
		collect_label.setText(LanguageUtil
				.getText(R.string.common_house_collect_label));
		
		TextView mill_label = (TextView) widget
				.findViewById(R.id.common_house_mill_label);
		mill_label.setText(LanguageUtil
				.getText(R.string.common_house_mill_label));
		
		TextView hurry_need_label =(TextView) widget
				.findViewById(R.id.hurry_need_label);
		hurry_need_label.setText(LanguageUtil
				.getText(R.string.common_house_hurry_need_for_label));
	}
}
