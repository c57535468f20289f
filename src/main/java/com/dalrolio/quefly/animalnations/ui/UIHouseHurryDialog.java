/*
 * Panel that tracks a house's build or production progress and remaining time, with a hurry button
 * and its magic-bean cost. praseUI must run first, since it binds the views that every other
 * method uses. fillUIdata then picks the mode, sets the bar's maximum, the cost text and whether
 * the button is clickable, and draws the first state. After that, each onContentChanged call from
 * the UIChangedLayout refreshes the bar and the time text. The panel hides itself once progress
 * reaches the maximum.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.renderer.CSpriteDrawable;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import item.CSNormalItemHelper;

/** 建筑加速对话框  建造、升级、生产中的加速 */
public class UIHouseHurryDialog extends AbstractUI {
	ProgressBar mTimeProgressbar;
	TextView mBuildOkNeedTimeInfosView;
	private AbstractItemHelper mItem;
	TextView mTimeLabelView;
	ImageView flagImgView;//旗帜imageview
	View btnHurry;
	/**
	 * Mode values passed to fillUIdata: building progress versus shop production progress.
	 */
	public static final int HURRY_BUILDING_HOUSE = 0;
	public static final int HURRY_PRODUCT_SHOP_HOUSE = 1;
	
	private int hurryType = HURRY_BUILDING_HOUSE;
	
	@Override
	void initOneLanguage() {
	}

	@Override
	public AbstractUI praseUI(View parentView, int id_UI) {
		widget = parentView.findViewById(id_UI);
		this.widgetId = id_UI;
		mTimeProgressbar = (ProgressBar)widget.findViewById(R.id.item_house_hurry_progress);
		btnHurry = widget.findViewById(R.id.item_house_hurrybuild_btn);//加速btn
		mBuildOkNeedTimeInfosView = (TextView)widget.findViewById(R.id.item_house_hurry_time_infos);
		mTimeLabelView = (TextView)widget.findViewById(R.id.item_house_hurry_label);
		// The flag is looked up in parentView rather than in widget, unlike the other views.
		flagImgView = (ImageView)parentView.findViewById(R.id.item_house_hurry_flg);
		registUIChangedListener();
		setDefaultOnFocusChangeListener();
		return this;
	}

	@Override
	void registUIChangedListener() {
		// Registers this panel as the layout's change listener, which is how onContentChanged gets
		// called.
		final UIChangedLayout hurry_layout = (UIChangedLayout)widget.findViewById(R.id.item_house_hurry_layout);
		hurry_layout.setUIChangeListener(this);
	}

	@Override
	void clear() {
		
	}

	@Override
	public void onContentChanged() {
		setCurrentProgress();
	}
	
	/**
	 * Reads current and total work from the item according to hurryType. In production mode it
	 * also builds a new tip sprite drawable on each call and sizes the flag view to match it.
	 */
	private void setCurrentProgress(){
		int newProgress;
		int maxProgress;
		if(hurryType==HURRY_BUILDING_HOUSE){
			newProgress = mItem.getBuildCurWorkLoad(mItem.getItemSpec().getBuildingPersistTime());
			maxProgress = mItem.getBuildAllWorkLoad(mItem.getItemSpec().getBuildingPersistTime());
			flagImgView.setVisibility(View.INVISIBLE);
		}else{
			newProgress = (int)mItem.getCurWorkload();
			maxProgress = mItem.getAllWorkload();
			
			flagImgView.setVisibility(View.VISIBLE);
			//加载tip动画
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
			
		// The bar and time text are touched only when progress has moved. If the button is still
		// clickable and the bar is already at its maximum, the button is disabled and the time
		// text is left alone.
		if (newProgress != mTimeProgressbar.getProgress()) {
			mTimeProgressbar.setProgress(newProgress);

			if (btnHurry.isClickable() && mTimeProgressbar.getProgress() >= mTimeProgressbar.getMax()) {
				btnHurry.setClickable(false);//不可用按钮
			} else {
				int surplusTime;
				if(hurryType==HURRY_BUILDING_HOUSE){
					surplusTime = mItem.getBuildtSurplusTime(mItem.getItemSpec().getBuildingPersistTime());
				}else{
					surplusTime = (int)mItem.getSurplusTime();
				}
				String s1 = (String)mBuildOkNeedTimeInfosView.getText();
				String s2 = Util.getTimeString(surplusTime);
				// The text is rewritten only when the formatted remaining time differs from what
				// is shown.
				if (!s2.equals(s1))
					mBuildOkNeedTimeInfosView.setText(s2);

				// The maximum is kept in step with the item, because total work can differ from
				// the value set in fillUIdata.
				if (mTimeProgressbar.getMax() != maxProgress) {
					mTimeProgressbar.setMax(maxProgress);
				}
			}
		}

		// Once work is done, the panel closes. For example, newProgress 300 against a maximum of
		// 300 hides it.
		if (newProgress >= mTimeProgressbar.getMax()) {
			hide();
		}
		
	}

	/**
	 * Precondition: praseUI has already bound widget and the child views. A type other than the
	 * two constants leaves the label, maximum and cost text unchanged.
	 */
	public void fillUIdata(AbstractItemHelper item,int type) {
		hurryType = type;
		mItem = item;
		TextView title = (TextView)widget.findViewById(R.id.item_hurry_dlg_title);
		title.setText(item.getItemSpec().getName());

		TextView magicTV = (TextView)widget.findViewById(R.id.item_house_hurrybuild_need_magicbeans);
	
		if (type == HURRY_BUILDING_HOUSE) {
			mTimeLabelView.setVisibility(View.INVISIBLE);
			mTimeProgressbar.setMax(item.getBuildAllWorkLoad(mItem.getItemSpec().getBuildingPersistTime()));
			magicTV.setText(String.valueOf(item.getItemSpec().getFastBuildingConsumeMb()));
		}else if(type == HURRY_PRODUCT_SHOP_HOUSE){
			mTimeLabelView.setVisibility(View.VISIBLE);
			mTimeLabelView.setText(LanguageUtil.getText(R.string.common_house_shop_hurry_label));
			mTimeProgressbar.setMax(item.getAllWorkload());
			magicTV.setText(String.valueOf(CSNormalItemHelper.calculateConsumeMBByFastProduce(item.getOwnerItem())));
		}
		
		//已使用过加速则不可再加速
		if (item.isUsedFastBuild()) {
			btnHurry.setClickable(false);
		}else{
			btnHurry.setClickable(true);
		}
		
		btnHurry.setOnClickListener(onClickListener);//设置监听器

		// Draws the state right away instead of waiting for the next content change.
		setCurrentProgress();
		widget.requestLayout();
	}

	@Override
	public void setLocation(int x, int y) {
		// Repositioning happens only inside an AbsoluteLayout; under any other parent the call
		// does nothing. The current measured width and height are kept.
		if (widget.getParent() instanceof AbsoluteLayout) {
			final AbsoluteLayout.LayoutParams view_para = new AbsoluteLayout.LayoutParams(
					widget.getWidth(), widget.getHeight(), x, y);
			widget.setLayoutParams(view_para);
		}
	}

	@Override
	public void show(int x , int y) {
		setLocation(x, y);
		super.show();

	}
}
