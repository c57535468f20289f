/*
 * Shows a popup with the progress of either a house build or a shop production, together with a
 * button to hurry it. fillUIdata records the hurry type and item and sets the label, progress
 * maximum, bean cost and button state. It then calls initHurryUI for the flag image and
 * setCurrentProgress for the bar and remaining time. onContentChanged reruns setCurrentProgress,
 * and the dialog hides itself once the work is complete. Progress values are scaled by 100 so the
 * integer ProgressBar keeps fractional workload.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ElfTowerItem;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import item.CSNormalItemHelper;

public class UIHurryDialog extends PopupUI {

	/**
	 * Selects which workload getters setCurrentProgress reads. Any value other than these two
	 * falls into the production branch there.
	 */
	public static final int HURRY_BUILDING_HOUSE = 0;
	public static final int HURRY_PRODUCT_SHOP_HOUSE = 1;
	View btnHurry;
	ProgressBar mTimeProgressbar;
	TextView mTimeLabelView;
	TextView mBuildOkNeedTimeInfosView;
	ImageView flagImgView;

	/**
	 * Set by fillUIdata and read by setCurrentProgress and initHurryUI, so fillUIdata must run
	 * before either of them.
	 */
	private int hurryType;
	private AbstractItemHelper mItem;

	public UIHurryDialog() {
		super(R.layout.item_house_hurrybuild_common_dialog);
		setRefreshUITime(50);

		mTimeProgressbar = (ProgressBar) widget
				.findViewById(R.id.item_house_hurry_progress);
		btnHurry = widget.findViewById(R.id.item_house_hurrybuild_btn);
		mBuildOkNeedTimeInfosView = (TextView) widget
				.findViewById(R.id.item_house_hurry_time_infos);
		mTimeLabelView = (TextView) widget.findViewById(R.id.item_house_hurry_label);
		flagImgView = (ImageView) widget.findViewById(R.id.item_house_hurry_flg);
	}

	@Override
	void initOneLanguage() {
		TextView hurry_label = (TextView) widget.findViewById(R.id.common_house_hurry_label);
		hurry_label.setText(LanguageUtil.getText(R.string.common_house_hurry_label));
	}
	
	@Override
	public void onContentChanged() {
		setCurrentProgress();
	}

	private void setCurrentProgress() {
		int current, newMax, currentMax, surplusTime;
		if (hurryType == HURRY_BUILDING_HOUSE) {
			// Build workloads are integers, so ×100 only rescales them. A load of 3 of 10 gives
			// 300 of 1000.
			current = mItem.getBuildCurWorkLoad() * 100;
			newMax = mItem.getBuildAllWorkLoad() * 100;
			surplusTime = mItem.getBuildtSurplusTime();
		} else {
			// Production workload is scaled before the cast so fractions survive. A curWorkload of
			// 2.5 gives 250, and an all-workload of 10 gives a max of 1000.
			current = (int) (mItem.getCurWorkload() * 100);
			newMax = mItem.getAllWorkload() * 100;
			surplusTime = (int) mItem.getSurplusTime();
		}
		// The max is reset only when it differs, so an unchanged item does not trigger extra
		// setMax calls.
		if (mTimeProgressbar.getMax() != newMax){
			mTimeProgressbar.setMax(newMax);
		}
		currentMax = mTimeProgressbar.getMax();

		// Reaching the max hides the dialog rather than drawing a full bar. Because fillUIdata
		// calls this method, an item that is already finished hides the dialog as soon as it is
		// filled.
		if (current >= currentMax) {
			hide();
		} else {
			if (current != mTimeProgressbar.getProgress())
				mTimeProgressbar.setProgress(current);
			if (btnHurry.isClickable() && mTimeProgressbar.getProgress()>=mTimeProgressbar.getMax()) {
				btnHurry.setClickable(false);
			} else {
				// The formatted time is compared with the shown text, so setText runs only when
				// the string actually changes.
				String old = (String) mBuildOkNeedTimeInfosView.getText();
				String newTime = Util.getTimeString(surplusTime);
				if(newTime.equals(old) == false)
					mBuildOkNeedTimeInfosView.setText(newTime);
			}
		}
	}
	
	/**
	 * Any hurryType other than the two constants skips both branches and leaves the label, max and
	 * cost text from the previous fill.
	 */
	public void fillUIdata(AbstractItemHelper item, int hurryType) {
		this.hurryType = hurryType;
		mItem = item;
		boolean isHurrying = false;
		boolean canHurry = true;
		
		TextView title = (TextView) widget.findViewById(R.id.item_hurry_dlg_title);
		title.setText(item.getItemSpec().getName());
		TextView magicTV = (TextView) widget.findViewById(R.id.item_house_hurrybuild_need_magicbeans);
		if (hurryType == HURRY_BUILDING_HOUSE) {
			mTimeLabelView.setVisibility(View.INVISIBLE);
			mTimeProgressbar.setMax(item.getBuildAllWorkLoad() * 100);
			magicTV.setText(String.valueOf(CSNormalItemHelper.calculateConsumeMBByFastBuild(item.getOwnerItem())));
			// When a fast build is already in use, the button stays visible but is made
			// unclickable and loses its listener.
			isHurrying = item.isUsedFastBuild();
		}
		else if (hurryType == HURRY_PRODUCT_SHOP_HOUSE) {
			mTimeLabelView.setVisibility(View.VISIBLE);
			mTimeLabelView.setText(LanguageUtil.getText(R.string.common_house_shop_hurry_label));
			mTimeProgressbar.setMax(item.getAllWorkload() * 100);
			// Elf towers cannot be hurried during production. The button is hidden and the bean
			// cost text keeps its previous value.
			if (mItem instanceof ElfTowerItem) {
				canHurry = false;
			} else {
				magicTV.setText(String.valueOf(CSNormalItemHelper.calculateConsumeMBByFastProduce(item.getOwnerItem())));
			}
		}

		if (canHurry) {
			btnHurry.setVisibility(View.VISIBLE);
			btnHurry.setClickable(!isHurrying);
			if (isHurrying) {
				btnHurry.setOnClickListener(null);
			} else {
				btnHurry.setOnClickListener(onClickListener);
			}
		} else {
			btnHurry.setVisibility(View.GONE);
		}
		// This runs only after mItem, hurryType and the max are set, because both calls read them.
		initHurryUI();
		setCurrentProgress();
	
		widget.requestLayout();
	}

	/**
	 * During a build the flag is hidden. Otherwise the flag shows a sprite drawable built from the
	 * item's tip action, and the ImageView is resized to the renderer's width and height.
	 */
	private void initHurryUI() {
		if (hurryType == HURRY_BUILDING_HOUSE)
			flagImgView.setVisibility(View.INVISIBLE);
		else {
			flagImgView.setVisibility(View.VISIBLE);
			CSpriteDrawable tipDrawable = new CSpriteDrawable();
			ISpriteRenderer tipRenderer = RendererFactory.getInstance().createTipRenderer();
			tipRenderer.setCurAction(mItem.getTipAction());
			tipDrawable.setSpriteRenderer(tipRenderer, -1, tipRenderer.getWidth(), tipRenderer.getHeight());

			ViewGroup.LayoutParams lp = flagImgView.getLayoutParams();
			lp.width = tipRenderer.getWidth();
			lp.height = tipRenderer.getHeight();
			flagImgView.setLayoutParams(lp);
			flagImgView.setBackgroundDrawable(tipDrawable);
		}
	}

	@Override
	void clear() {
		
	}
}
