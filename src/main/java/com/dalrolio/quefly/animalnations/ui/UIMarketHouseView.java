/*
 * Builds and refreshes the market popup. It lists every storage asset with the player's current
 * amount, buy and sell buttons, and the gold cost or return for the chosen lot size. fillUIdata
 * must run first: it binds the market item, hooks the lot-size radio group and inflates one row
 * per asset through loadAllTradableItem. onContentChanged then updates only the amounts that
 * changed. updateMarketPrice and onCheckedChanged recompute prices from the same row list. Rows,
 * count labels and cached counts are all kept in StorageItem.ASSETS_STORAGE order, so one index
 * addresses the same asset in each.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.AbstractGameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.MarketItem;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import user.AssetType;
import user.CSUserProfileHelper;

public class UIMarketHouseView extends PopupUI implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Last amount shown for each asset, indexed like ASSETS_STORAGE and paired with the TextView
	 * at the same index in materialInfosList.
	 */
	private int[] ui_UserMaterialCount;
	private List<TextView> materialInfosList = new ArrayList<TextView>();
	private MarketItem mMarketItem;
	private List<View> tradableItemList=new ArrayList<View>();
	/**
	 * Units per trade taken from the checked radio button; it multiplies both the shown lot counts
	 * and the per-100 prices.
	 */
	private int mTransactionSize;
	
	TextView mTitleView;
	TextView mHouseInfosView;
	RadioGroup mTransactionSizeRadioGroup;
	@Override
	public void onContentChanged() {
		// Relies on loadAllTradableItem having created ui_UserMaterialCount and the count labels;
		// i walks ASSETS_STORAGE in the same order those were built.
		final UserProfileHelper player = UserProfileHelper.getPlayer();
		int i=0;
		for (short type : StorageItem.ASSETS_STORAGE) {
			// A label is rewritten only when the profile value differs from the cached one, so
			// unchanged counts cost no text update.
			if(ui_UserMaterialCount[i]!=CSUserProfileHelper.getAttribute(player.getUserProfile(),
					type)){
				ui_UserMaterialCount[i]=(int) CSUserProfileHelper.getAttribute(player.getUserProfile(),
						type);
				materialInfosList.get(i).setText(String.valueOf(ui_UserMaterialCount[i]));
			}
			i++;
		}
	}

	public UIMarketHouseView() {
		super(R.layout.item_markethouse_pstate);
		mTitleView = (TextView) widget.findViewById(R.id.item_house_title);
		mHouseInfosView = (TextView) widget
				.findViewById(R.id.item_house_infos);
	}

	public void fillUIdata(MarketItem item) {
		mMarketItem=item;
		mTitleView.setText(item.getItemSpec().getName());
		mHouseInfosView.setText(item.getItemSpec().getPopUiDescription());	
		// The radio group is looked up here rather than in the constructor because
		// loadAllTradableItem reads its checked button straight away.
		mTransactionSizeRadioGroup = (RadioGroup) widget.findViewById(R.id.markethouse_transactionsize_menu);
		mTransactionSizeRadioGroup.setOnCheckedChangeListener(this);
		loadAllTradableItem();
		widget.requestLayout();
	}
	
	//显示所有的可以交易的物品
	private void loadAllTradableItem(){
		LinearLayout itemListView = (LinearLayout) widget
				.findViewById(R.id.item_markethouse_tradableitemlist);
		itemListView.removeAllViews();
		
		final UserProfileHelper player = UserProfileHelper.getPlayer();
		// The cache is reallocated on each load, so it always has exactly one slot per storage
		// asset.
		ui_UserMaterialCount = new int[StorageItem.ASSETS_STORAGE.length];
		int i=0;
		// Read before the loop so every row's first price and lot count use the current selection.
		mTransactionSize=getTransactionSize(mTransactionSizeRadioGroup.getCheckedRadioButtonId());
		for (short type : StorageItem.ASSETS_STORAGE) {
			View itemView = inflaterView(R.layout.item_markethouse_iteminfos_view);
			ImageView material_icon = (ImageView) itemView
					.findViewById(R.id.item_markethouse_item_icon);
			int iconId = AssetType.getIconIdByConId(type);
			material_icon.setImageResource(iconId);
			TextView nameTV = (TextView) itemView
					.findViewById(R.id.markethouse_item_name);
			nameTV.setText(LanguageUtil.getText(AssetType.ASSSET_NAMES_ID[type]));
			final int materailNum = (int) CSUserProfileHelper.getAttribute(player.getUserProfile(),
					type);
			TextView countTV = (TextView) itemView.findViewById(R.id.markethouse_house_item_count);
			countTV.setText(String.valueOf(materailNum));
			materialInfosList.add(countTV);
			ui_UserMaterialCount[i++] = materailNum;
			
			View buyBtn = itemView
					.findViewById(R.id.markethouse_buyitem_btn);
			buyBtn.setOnClickListener(onClickListener);
			// Both buttons carry the asset type as a boxed Integer, presumably so the shared click
			// listener can tell which asset to trade.
			buyBtn.setTag(Integer.valueOf(type));
			View sellBtn = itemView
					.findViewById(R.id.markethouse_sellitem_btn);
			sellBtn.setOnClickListener(onClickListener);
			sellBtn.setTag(Integer.valueOf(type));
			
			// The row tag is the short type autoboxed to Short; setCurrentTradableItemInfos reads
			// it back with a (Short) cast, so it must stay a short.
			itemView.setTag(type);
			setCurrentTradableItemInfos(itemView,true);
			checkHandFlash(type, itemView);
			tradableItemList.add(itemView);
			itemListView.addView(itemView);
		}
		itemListView.requestLayout();
	}
	
	/**
	 * A zero indicator byte hides the hand hint. Any other value shows it and attaches a
	 * HandDrawable only when the image has no background yet, so repeated checks reuse the first
	 * one.
	 */
	private void checkHandFlash(int type,View itemView){
		ImageView handFlashImg = (ImageView) itemView.findViewById(R.id.hand_flash);
		byte isShow = IndicatorsUtil.isTradeAssetsIndicateshort((short) type);
		if(isShow==0){
			handFlashImg.setVisibility(View.INVISIBLE);	
		} else {
			handFlashImg.setVisibility(View.VISIBLE);
			if(handFlashImg.getBackground()==null){
				handFlashImg.setBackgroundDrawable(new HandDrawable(6,type,handFlashImg));
			}
		}
	}

	/**
	 * Posts the refresh to the UI thread because views may only be touched there. Passing false
	 * keeps the lot-count labels and recomputes only labels and prices.
	 */
	public void updateMarketPrice() {
		AbstractGameActivity.getInstance().runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						for(View itemView:tradableItemList){
							setCurrentTradableItemInfos(itemView,false);
						}
					}
				});
	}

	/**
	 * isFristInit also rewrites the buy and sell lot counts; plain price refreshes skip them. When
	 * the market item has no price for the type, the old price text stays.
	 */
	private void setCurrentTradableItemInfos(View itemView,boolean isFristInit) {
		TextView markethouse_buy_item_label = (TextView) itemView
				.findViewById(R.id.markethouse_buy_item_label);
		markethouse_buy_item_label.setText(LanguageUtil
				.getText(R.string.markethouse_buy_item_label));
		TextView markethouse_sell_item_label = (TextView) itemView
				.findViewById(R.id.markethouse_sell_item_label);
		markethouse_sell_item_label.setText(LanguageUtil
				.getText(R.string.markethouse_sell_item_label));
		
		if(isFristInit){
			TextView buyCountTV = (TextView) itemView
					.findViewById(R.id.markethouse_buyitem_count);
			buyCountTV.setText(String.valueOf(mTransactionSize));
			TextView sellCountTV = (TextView) itemView
					.findViewById(R.id.markethouse_sellitem_count);
			sellCountTV.setText(String.valueOf(mTransactionSize));
		}

		short type = (Short)itemView.getTag();
		int[] price = mMarketItem.getItemPrice(type);
		if(price!=null){
			TextView buyPriceTV = (TextView) itemView
					.findViewById(R.id.markethouse_buyitem_need_gold_count);
			// Prices are per 100 units: for example, price[0] = 250 with a lot of 1000 gives
			// 250*1000/100 = 2500 gold. Integer division drops any remainder.
			int buyPrice = price[0]*mTransactionSize/100;
			buyPriceTV.setText(String.valueOf(buyPrice));
			TextView sellPriceTV = (TextView) itemView
					.findViewById(R.id.markethouse_sellitem_get_gold_count);
			int sellPrice = price[1]*mTransactionSize/100;
			sellPriceTV.setText(String.valueOf(sellPrice));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A new lot size changes both the shown counts and every price, so each row is fully
		// refreshed.
		mTransactionSize=getTransactionSize(checkedId);
		for(View itemView:tradableItemList){
			setCurrentTradableItemInfos(itemView,true);
		}
	}
	
	@Override
	void clear(){
		ui_UserMaterialCount=null;
		materialInfosList.clear();
		tradableItemList.clear();
	}
	
	public int getTransactionNum(){
		return mTransactionSize;
	}
	
	/**
	 * Maps the three size buttons to MarketItem's configured sizes. Any other id, such as the -1
	 * RadioGroup reports when nothing is checked, yields -1.
	 */
	private int getTransactionSize(int checkedId){
		if(checkedId==R.id.markethouse_btn_select_100size){
			return MarketItem.getmMarketTransactionSize1();
		} else if(checkedId==R.id.markethouse_btn_select_1000size){
			return MarketItem.getmMarketTransactionSize2();
		} else if(checkedId==R.id.markethouse_btn_select_10000size){
			return MarketItem.getmMarketTransactionSize3();
		} else {
			return -1;
		}
	}

	//多语言显示
	@Override
	void initOneLanguage() {
		TextView label = (TextView)widget.findViewById(R.id.markethouse_transactionsize_label);
		label.setText(LanguageUtil.getText(R.string.markethouse_transactionsize_label));
	}
}
