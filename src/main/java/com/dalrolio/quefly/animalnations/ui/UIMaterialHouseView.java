/*
 * Builds and updates the popup for a material-producing house. fillUIdata binds a MaterialItem and
 * fills in the title, the speed-filled description, the output counter, the hurry cost and the
 * hand hints. It also lists the assigned villagers, the working or idle state, and open porter or
 * producer slots. onContentChanged is then called on refresh to move the progress bar, the
 * remaining time and the output counter. The progress widgets exist only while a worker is
 * processing, which is why their updates check for a null bar.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.MaterialItem;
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

public class UIMaterialHouseView extends PopupUI {
	TextView mTitleView;
	TextView mHouseInfosView;
	TextView mProduceOkNeedTimeInfosView;
	TextView mHouseMaterialOutputInfosView;
	ProgressBar mTimeProgressbar;

	/**
	 * Item bound by the last fillUIdata call; every refresh method reads from it, so fillUIdata
	 * must come first.
	 */
	private MaterialItem mMaterialItem;

	@Override
	public void onContentChanged() {
		setCurrentProgress();
		setCurrentMaterialOutputInfo(false);
	}

	public UIMaterialHouseView() {
		super(R.layout.item_materialhouse_pstate);
		setRefreshUITime(50);
		mTitleView = (TextView) widget.findViewById(R.id.item_materialhouse_title);
		mHouseInfosView = (TextView) widget
				.findViewById(R.id.item_materialhouse_infos);
		mHouseMaterialOutputInfosView= (TextView) widget
				.findViewById(R.id.item_materialhouse_material_output_infos);
	}

	/**
	 * Shows stored output as "current/total", for example "30/30". Once current reaches total, the
	 * counter and the collect label switch to the red style; otherwise they use the normal style.
	 */
	private void setCurrentMaterialOutputInfo(boolean isFirst) {
		Context ctx = widget.getContext();
		int current = mMaterialItem.getCurOutputingResNum();
		int total = mMaterialItem.getItemSpec().getOutputResTopNum();
		mHouseMaterialOutputInfosView.setText(new StringBuilder().append(
				current).append("/").append(total).toString());
		TextView collect_label = (TextView) widget
				.findViewById(R.id.common_house_collect_label);
		if (current >= total) {
			collect_label.setTextAppearance(ctx, R.style.font_normal_red);
			mHouseMaterialOutputInfosView.setTextAppearance(ctx,
					R.style.font_normal_red);
		} else {
			collect_label.setTextAppearance(ctx, R.style.font_normal);
			mHouseMaterialOutputInfosView.setTextAppearance(ctx,
					R.style.font_normal);
		}
	}


	private void setHurryData() {
		TextView hurry_material_count = (TextView) widget
				.findViewById(R.id.item_materialhouse_hurry_material_count);
		hurry_material_count.setText(String.valueOf(mMaterialItem
				.getItemSpec().getFastProduceRewardNums()));

		ImageView material_icon = (ImageView) widget
				.findViewById(R.id.item_materialhouse_material_icon1);
		int iconId = AssetType.getIconIdByConId(mMaterialItem.getItemSpec()
				.getFastProduceRewardId());
		material_icon.setImageResource(iconId);

		TextView maigcbeansNum = (TextView) widget
				.findViewById(R.id.item_materialhouse_hurry_need_magicbeans);
		maigcbeansNum
				.setText(String
						.valueOf(CSNormalItemHelper
								.calculateConsumeMBByFastProduce(mMaterialItem
										.getOwnerItem())));
		View btnHurry = widget
				.findViewById(R.id.item_materialhouse_hurry_btn);
		btnHurry.setOnClickListener(onClickListener);
	}

	private void checkHandFlash() {
		ImageView handFlashImg_collect = (ImageView)widget.findViewById(R.id.hand_flash_collect);
		if(IndicatorsUtil.isPickupIndicate()){
			handFlashImg_collect.setVisibility(View.VISIBLE);
			if(handFlashImg_collect.getBackground()==null) handFlashImg_collect.setBackgroundDrawable(new HandDrawable(8,handFlashImg_collect));
		} else {
			handFlashImg_collect.setVisibility(View.INVISIBLE);
		}
		
		ImageView handFlashImg_hurry = (ImageView)widget.findViewById(R.id.hand_flash_hurry);
		if(IndicatorsUtil.isHurryProductionIndicate()){
			handFlashImg_hurry.setVisibility(View.VISIBLE);
			if(handFlashImg_hurry.getBackground()==null) handFlashImg_hurry.setBackgroundDrawable(new HandDrawable(5,handFlashImg_hurry));
		} else {
			handFlashImg_hurry.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The bar and time label are created only in the processing-worker branch of fillUIdata, so
	 * this does nothing while the house is idle.
	 */
	private void setCurrentProgress() {
		if (mTimeProgressbar != null) {
			// Workloads are scaled by 100 to keep fractional progress on an integer bar: an
			// all-workload of 2.5 gives max 250, and a current workload of 1.2 gives progress 120.
			int newMax = (int) (mMaterialItem.getAllWorkload() * 100);
			
			// The max is set only when the total workload changed, and the time text only when the
			// formatted string differs, so frequent refreshes avoid needless view updates.
			if(mTimeProgressbar.getMax()!=newMax){
				mTimeProgressbar.setMax(newMax);
			}
			
			int currentPrg = (int) (mMaterialItem.getCurWorkload() * 100f);
			mTimeProgressbar.setProgress(currentPrg);
			
			int surplusTime = (int) mMaterialItem.getSurplusTime();
			String old = (String) mProduceOkNeedTimeInfosView.getText();
			String newTime = Util.getTimeString(surplusTime);
			if(!newTime.equals(old)){
				mProduceOkNeedTimeInfosView.setText(newTime);
			}
		}
	}

	/**
	 * Nulled first so the refresh cannot write to a progress panel left over from the previously
	 * shown item; it is reassigned only when a worker is processing.
	 */
	public void fillUIdata(MaterialItem item) {
		mTimeProgressbar = null;
		mMaterialItem = item;
		mTitleView.setText(item.getItemSpec().getName());
		// Only the first entry of the first output group is used, both for the speed and for the
		// icon.
		short assetId = mMaterialItem.getItemSpec().getOutputResId()[0][0];
		UserProfile userProfile = UserProfileHelper.getPlayer().getUserProfile();
		// Speed is the buffed per-worker rate times the number of processing workers. For example,
		// a rate of 5 with 3 workers gives 15, which is put into the description.
		int processSpeed  = (int) CSUserProfileHelper.calculateProduceSpeedInnerBuff(userProfile, mMaterialItem.getOwnerItem().getUid(), assetId, mMaterialItem.getItemSpec().getOutputResNums()[0][0]);
		processSpeed *= mMaterialItem.getCurrentProcessingWorkerNum();
		
		String desc = item.getItemSpec().getPopUiDescription();
		ArrayList<String> replaceArgs = new ArrayList<String>();
		replaceArgs.add(String.valueOf(processSpeed));
		mHouseInfosView.setText(LanguageUtil.getReplacedText(desc, replaceArgs));
		setCurrentMaterialOutputInfo(true);
		ImageView material_icon = (ImageView) widget
				.findViewById(R.id.item_materialhouse_material_icon);
		int iconId = AssetType.getIconIdByConId(assetId);
		material_icon.setImageResource(iconId);

		final View viewCollect = widget
				.findViewById(R.id.item_materialhouse_btn_collect_material);
		viewCollect.setOnClickListener(onClickListener);

		setHurryData();
		checkHandFlash();
		
		LinearLayout workListView = (LinearLayout) widget
				.findViewById(R.id.item_materialhouse_workerlist);
		workListView.removeAllViews();
		
		LinearLayout workStateView = (LinearLayout) widget
				.findViewById(R.id.item_materialhouse_working_state_ui);
		workStateView.removeAllViews();
		
		// Any assigned villager leads to either a progress panel, when one is processing, or the
		// idle text. With no assigned villagers the idle text is shown on its own.
		final Collection<Object> workers = item.getOwnerItem()
				.getVillagerArray();
		// 检查有无工人工作
		if (workers.size() > 0) {
			// 有工人在进行生产
			if (mMaterialItem.hasProcessingWorker()) {
				View workingPanel = inflaterView(R.layout.item_materialhouse_hasworker_view);
				TextView materialhouse_progessInfo = (TextView)workingPanel.findViewById(R.id.materialhouse_progessInfo_label);
				String materialName = LanguageUtil.getText(AssetType.getNameIdByConId(mMaterialItem.getItemSpec().getOutputResId()[0][0]));
				ArrayList<String> msgArgs = new ArrayList<String>();
				msgArgs.add(materialName);
				String pLabel = LanguageUtil.getText(R.string.materialhouse_progessInfo_label, msgArgs);
				materialhouse_progessInfo.setText(pLabel);
				mTimeProgressbar = (ProgressBar) workingPanel
						.findViewById(R.id.item_materialhouse_progress);
				mProduceOkNeedTimeInfosView = (TextView) workingPanel
						.findViewById(R.id.item_materialhouse_time_infos);
				
				// The max is set here directly, then setCurrentProgress fills in the progress and
				// time on the first draw.
				int totalTime = (int) (mMaterialItem.getAllWorkload() * 100);
				mTimeProgressbar.setMax(totalTime);
				setCurrentProgress();
				workStateView.addView(workingPanel);
			} 
			// 没工人生产
			else {
				TextView noWorkerLabel = (TextView) inflaterView(R.layout.item_house_noworker_desc_view);
				noWorkerLabel.setText(mMaterialItem.getItemSpec().getHasNoWorkerDesc());
				workStateView.addView(noWorkerLabel);
			}
			
			// The collection holds villager UIDs as strings, which are resolved through the
			// owner's profile to build one row per villager.
			for (Object villagerItemUid : workers) {
				VillagerItem villagerItem = (VillagerItem) item
						.getUserProfile().getVillagerItems()
						.getItemByUID((String) villagerItemUid);
				Villager villager = HelperManager
						.getVillagerItemHelper(villagerItem);
				
				View worker = inflaterView(R.layout.item_worker_view_noarrow);
				((TextView) worker
						.findViewById(R.id.item_worker_view_workername))
						.setText(villager.getVillagerName());
				((TextView) worker.findViewById(R.id.item_worker_view_workerjob))
						.setText(villager.getVillagerJobName());
				
				ImageView workerIcon = (ImageView)worker.findViewById(R.id.sex_worker_icon);
				workerIcon.setImageResource(villager.getHeadIcon());
				workListView.addView(worker);
				
				// The Villager helper is stored as the row tag, presumably so the shared click
				// listener can tell which worker was tapped.
				worker.setTag(villager);
				worker.setOnClickListener(onClickListener);
				
			}
		} else {
			TextView noWorkerLabel = (TextView) inflaterView(R.layout.item_house_noworker_desc_view);
			noWorkerLabel.setText(mMaterialItem.getItemSpec().getHasNoWorkerDesc());
			workStateView.addView(noWorkerLabel);
		}
		
		// One vacancy row is added for each job type whose current count is below the spec's
		// limit, so up to two rows follow the workers.
		int porterNum = item.getItemSpec().getContainPortWorkerLimit();
		int processWorkerNum = item.getItemSpec().getContainProduceWorkerLimit();
		int currentPorterNum = item.getCurrentPorterNum();
		int currentProcessWorkerNum = item.getCurrentProcessingWorkerNum();
		if(currentPorterNum<porterNum){
			TextView vacancyJob = (TextView) inflaterView(R.layout.item_house_vacancy_job_desc_view);
			vacancyJob.setText(item.getItemSpec().getPorterWorkerUIDesc());
			workListView.addView(vacancyJob);
		}
		if(currentProcessWorkerNum<processWorkerNum){
			TextView vacancyJob = (TextView) inflaterView(R.layout.item_house_vacancy_job_desc_view);
			vacancyJob.setText(item.getItemSpec().getProduceWorkerUIDesc());
			workListView.addView(vacancyJob);
		}
		
		workListView.requestLayout();
		widget.requestLayout();
	}

	@Override
	void clear() {

	}

	//多语言显示
	@Override
	void initOneLanguage() {
		// Sets the translated text for the collect, hurry and hurry-cost labels.
		TextView collect_label = (TextView)widget.findViewById(R.id.common_house_collect_label);
		collect_label.setText(LanguageUtil.getText(R.string.common_house_collect_label));
		
		TextView hurry_label = (TextView)widget.findViewById(R.id.common_house_hurry_label);
		hurry_label.setText(LanguageUtil.getText(R.string.common_house_hurry_label));
		
		TextView hurry_need_label = (TextView)widget.findViewById(R.id.hurry_need_label);
		hurry_need_label.setText(LanguageUtil.getText(R.string.common_house_hurry_need_for_label));
	}
}
