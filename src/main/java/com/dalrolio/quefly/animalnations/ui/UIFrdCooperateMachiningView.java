/*
 * Fills a popup that shows what a friend cooperation production for an item costs and earns.
 * fillUIdata stores the item, sets the title and description, and then calls
 * loadCoopreateInfoView. That method reads the item spec and builds an icon, a text summary of
 * earnings, a row of earnings, the production time and a row of costs. Of each per-level spec
 * array it reads only index 0. The shared mItem must be set before loadCoopreateInfoView runs, and
 * clear drops it. Most of the built views get the inherited onClickListener.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import user.AssetType;

public class UIFrdCooperateMachiningView extends PopupUI {
	TextView mTitleView;
	TextView mHouseInfosView;
	/**
	 * Written by fillUIdata and read by loadCoopreateInfoView. clear sets it to null, so
	 * loadCoopreateInfoView depends on fillUIdata having run first.
	 */
	AbstractItemHelper mItem;
	
	public UIFrdCooperateMachiningView() {
		super(R.layout.item_cooperate_machining);
		mTitleView = (TextView)widget.findViewById(R.id.item_house_title);
		mHouseInfosView = (TextView)widget.findViewById(R.id.item_house_infos);
		
	}
	
	/**
	 * Call this before the popup is shown. requestLayout is needed because the earnings and cost
	 * rows are rebuilt with newly created child views.
	 */
	public void fillUIdata(AbstractItemHelper item) {
		mItem = item;
		
		mTitleView.setText(item.getItemSpec().getName());
		mHouseInfosView.setText(item.getItemSpec().getFrdCooperatePDesc());
		
		loadCoopreateInfoView();
		widget.requestLayout();
	}
	
	private void loadCoopreateInfoView()
	{
		String user_exp_label = LanguageUtil.getText(R.string.user_exp_label);
		TextView costLabel = (TextView) widget.findViewById(R.id.common_costs_label);
		costLabel.setText(LanguageUtil.getText(R.string.common_costs_label));
		TextView earnsLabel = (TextView) widget.findViewById(R.id.common_earns_label);
		earnsLabel.setText(LanguageUtil.getText(R.string.common_earns_label));
		// 左边icon图示
		short iconId = mItem.getItemSpec().getFrdCooperatePIcon();
		ImageView itemIcon = (ImageView) widget.findViewById(R.id.frdstate_cooperate_item_icon);
		itemIcon.setImageBitmap(GameResourceManager.getIconImg(iconId));
		itemIcon.setOnClickListener(onClickListener);
		// 产出
		short[][] earnsItemsId = mItem.getItemSpec().getFrdCooperatePEarnsItemIds();
		int[][] earnsItemsNum = mItem.getItemSpec().getFrdCooperatePEarnsItemNums();
		// The count comes from the id array alone, and the nums array is indexed with the same j.
		// So earnsItemsNum[0] must be at least as long as earnsItemsId[0].
		int earnSize = earnsItemsId[0].length;
	
		StringBuilder bufInfos = new StringBuilder();
		
		// The text summary leaves out id 9 entirely. For example, ids {3, 9} with nums {50, 20}
		// give "50 " plus the name of asset 3 plus " ", and the 20 is not shown. A trailing space
		// always remains.
		for(int j = 0; j < earnSize; ++j){
			// id 9 is experience, shown with the exp label instead of an asset name
			if(earnsItemsId[0][j] != 9){
				// The id is used directly as an index into ASSSET_NAMES_ID, so every non-9 id must
				// be within that array's range.
				String name = LanguageUtil.getText(AssetType.ASSSET_NAMES_ID[earnsItemsId[0][j]]);
				bufInfos.append(earnsItemsNum[0][j]).append(' ').append(name).append(' ');
			}
		}
		// 文字产出
		TextView output_infos = (TextView) widget.findViewById(R.id.frdstate_cooperate_output_infos);
		output_infos.setText(bufInfos.toString());
		output_infos.setOnClickListener(onClickListener);
		
		Context ctx = widget.getContext();
		LinearLayout rewardsView = (LinearLayout) widget.findViewById(R.id.frdstate_cooperate_rewards_infos_view);
        // One LayoutParams object is shared by every number TextView in both rows. Icons are added
        // without params and take the layout's defaults.
        LinearLayout.LayoutParams lpwf_cv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lpwf_cv.gravity = Gravity.CENTER_VERTICAL;
        // Clearing first keeps repeated fillUIdata calls from stacking up duplicate reward views.
        rewardsView.removeAllViews();
		for(int j = 0; j < earnSize; ++j){
			TextView infoView = new TextView(ctx);
			bufInfos.setLength(0);
			bufInfos.append(earnsItemsNum[0][j]);
			infoView.setTextAppearance(ctx, R.style.font_normal_blue);
			// The TextView is added before its text is known. For id 9 the text becomes, for
			// example, "20 " plus the exp label with no icon. Any other id gets just the number
			// followed by an icon view.
			rewardsView.addView(infoView, lpwf_cv);
			
			if(earnsItemsId[0][j] != 9){
				int icon = AssetType.getIconIdByConId(earnsItemsId[0][j]);
				
				ImageView iconView = new ImageView(ctx);
				iconView.setImageResource(icon);
				rewardsView.addView(iconView);
			}
			else
				bufInfos.append(' ').append(user_exp_label);
			infoView.setText(bufInfos.toString());
		}
		
		rewardsView.setOnClickListener(onClickListener);
		// 时间
		int[] costTime = mItem.getItemSpec().getFrdCooperatePCostTimes();
		TextView costTimeView = (TextView)widget.findViewById(R.id.frdstate_cooperate_cost_time_infos);
		// Only the first cost time is shown, formatted by Util.getTimeString.
		costTimeView.setText(Util.getTimeString(costTime[0]));
		costTimeView.setOnClickListener(onClickListener);
		// 花费
		short[][] costItemsId = mItem.getItemSpec().getFrdCooperatePCostItemIds();
		int[][] costItemsNum = mItem.getItemSpec().getFrdCooperatePCostItemNums();
		
		LinearLayout costView = (LinearLayout) widget.findViewById(R.id.frdstate_cooperate_cost_infos_view);
		costView.removeAllViews();
		// Unlike the earnings row, every cost entry gets a number followed by an icon, with no
		// special case for id 9.
		int costSize = costItemsId[0].length;
		for(int j = 0; j < costSize; ++j){
			TextView infoView = new TextView(ctx);
			infoView.setText(String.valueOf(costItemsNum[0][j]));
			infoView.setTextAppearance(ctx, R.style.font_normal_blue);
			costView.addView(infoView, lpwf_cv);
			
			ImageView iconView = new ImageView(ctx);
			int icon = AssetType.getIconIdByConId(costItemsId[0][j]);
			iconView.setImageResource(icon);
			costView.addView(iconView);
		}
		costView.setOnClickListener(onClickListener);
		View widget_content_view = widget.findViewById(R.id.widget_content_view);
		widget_content_view.setOnClickListener(onClickListener);
		
		widget.findViewById(R.id.widget_id).setOnClickListener(onClickListener);
	}

	@Override
	void clear() {
		mItem = null;
	}
	
	@Override
	void initOneLanguage() {
		
	}

}
