/*
 * Fills a shop-house popup with the building's title and description, a strip of bonus
 * percentages, a worker list that only theaters show, and one row per output the building can
 * produce. fillUIdata stores the item and the virtual-friend flag, then runs loadBufExtraRewards,
 * loadHouseWorkerView and loadAllShopItem, which all read mItem, so the fields must be set before
 * any loader runs. Each loader empties its container first, so a repeated fill replaces content
 * rather than appending to it. Unlocked rows show earnings with bonuses applied, duration and
 * costs, while locked rows show the level they need.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.item.ElfTowerItem;
import com.dalrolio.quefly.animalnations.item.TheaterItem;
import com.dalrolio.quefly.animalnations.item.Villager;
import com.dalrolio.quefly.animalnations.renderer.HandDrawable;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

import model.item.VillagerItem;
import model.user.UserProfile;

import user.AssetType;
import user.CSUserProfileHelper;

public class UIShopHouseView extends PopupUI {
	
	/**
	 * Turns a bonus fraction from the bonus map into the percentage shown, so 0.25 becomes 25.
	 */
	private final static int PERCENT = 100;
	
	TextView mTitleView;
	TextView mHouseInfosView;
	
	/**
	 * The item from the last fillUIdata call; every loader, canWorking and checkHandFlash read it.
	 */
	AbstractItemHelper mItem;
	
	/**
	 * Set on each fill; when true, isVisableItemWithMe unlocks only row 0 and ignores the player
	 * level.
	 */
	private boolean isVirtualFrd;

	/**
	 * The superclass inflates the layout into widget; the title and info views are looked up once
	 * here and reused by every fill.
	 */
	public UIShopHouseView(){
		super(R.layout.item_shophouse_pstate);
		mTitleView=(TextView)widget.findViewById(R.id.item_house_title);
		mHouseInfosView=(TextView)widget.findViewById(R.id.item_house_infos);
	}

	/**
	 * Nothing here updates live; content changes only through another fillUIdata call.
	 */
	@Override
	public void onContentChanged() {	
		
	}
	
	/**
	 * Both fields are assigned before the loaders run, because each loader reads them.
	 */
	public void fillUIdata(AbstractItemHelper item, boolean isVirtualFrd) {
		
		this.isVirtualFrd = isVirtualFrd;
		mItem = item;
				
		mTitleView.setText(item.getItemSpec().getName());
		mHouseInfosView.setText(item.getItemSpec().getPopUiDescription());
		
		loadBufExtraRewards();
		loadHouseWorkerView();
		loadAllShopItem();
		
		widget.requestLayout();
	}
	
	// a theater only works while it has at least one villager
	private boolean canWorking() {
		
		// True for any item that is not a theater, and for a theater only when its owner's
		// villager collection is non-empty.
		return !(mItem instanceof TheaterItem) || mItem.getOwnerItem().getVillagerArray().size() > 0 ? true:false;
		
	}
	
	/**
	 * A theater gets one entry per villager, or a single no-worker label; any other item collapses
	 * and hides the list.
	 */
	void loadHouseWorkerView(){

		LinearLayout workListView =(LinearLayout)widget.findViewById(R.id.item_shophouse_worker_list);
		
		// Emptied first so a second fill does not duplicate entries.
		workListView.removeAllViews();
		
		if (mItem instanceof TheaterItem) {
			
			// Restores the superclass params in lpfw, which undoes the 0x0 size left by an earlier
			// non-theater fill.
			workListView.setLayoutParams(lpfw);
			workListView.setVisibility(View.VISIBLE);
			
			Collection<?> workers = mItem.getOwnerItem().getVillagerArray();
			if(workers.size()>0){
				
				// Each element is a villager uid string; it is resolved through the profile's
				// villager items and wrapped in a Villager helper.
				for(Object villagerItemUid:workers){
					
					VillagerItem villagerItem = (VillagerItem)(mItem.getUserProfile().getVillagerItems()).getItemByUID((String)villagerItemUid);
			
					Villager villager = HelperManager.getVillagerItemHelper(villagerItem);
					
					View worker = inflaterView(R.layout.item_worker_view_noarrow);
					
					TextView workernameview = (TextView) worker.findViewById(R.id.item_worker_view_workername);
					workernameview.setText(villager.getVillagerName());
					workernameview = (TextView) worker.findViewById(R.id.item_worker_view_workerjob);
					workernameview.setText(villager.getVillagerJobName());
					
					ImageView workerIcon = (ImageView) worker.findViewById(R.id.sex_worker_icon);												
					workerIcon.setImageResource(villager.getHeadIcon());					
					workListView.addView(worker);
					
					// The tag carries the Villager, so the shared onClickListener can get it from
					// the clicked view through getTag.
					worker.setTag(villager);
					worker.setOnClickListener(onClickListener);
				}
				
			} else {
				
				// An empty theater shows only the spec's no-worker text.
				TextView noWorkerLabel = (TextView) inflaterView(R.layout.item_house_noworker_desc_view);
				noWorkerLabel.setText(mItem.getItemSpec().getHasNoWorkerDesc());
				workListView.addView(noWorkerLabel);
				
			}
			
		} else {
			
			// A 0x0 size is needed because INVISIBLE alone would still reserve the list's space.
			workListView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			workListView.setVisibility(View.INVISIBLE);
			
		}
		
		
		
	}
	
	/**
	 * Builds the bonus strip from the map returned by calculateAdornProportion: for each key, an
	 * icon or the exp label, then a "+N %" text. Elf towers and an empty map leave the strip
	 * empty.
	 */
	private void loadBufExtraRewards() {
		
		((LinearLayout) widget.findViewById(R.id.item_shophouse_extra_rewards_infos)).removeAllViews();
		
		// The container was cleared just above, so an elf tower ends up with an empty strip.
		if (mItem instanceof ElfTowerItem) return;
		
		UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
		
		Map<Short, Float> bufExtraTb = CSUserProfileHelper.calculateAdornProportion(user, mItem.getOwnerItem());
		
		if (bufExtraTb.isEmpty()) return;
		
		// Keys are copied to an array, so the strip follows the map's iteration order.
		Short [] iExtraId = new Short[bufExtraTb.size()];
		
		bufExtraTb.keySet().toArray(iExtraId);
		
		LinearLayout rewardsView = (LinearLayout) widget.findViewById(R.id.item_shophouse_extra_rewards_infos);
		
		rewardsView.removeAllViews();
		
		LinearLayout.LayoutParams linerCVLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		linerCVLP.gravity = Gravity.CENTER_VERTICAL;
				
		int size = iExtraId.length;
		
		StringBuilder bufInfos = new StringBuilder();
		
		String user_exp_label = LanguageUtil.getText(R.string.user_exp_label);
		
		for(int i = 0; i < size; i++){
			
			bufInfos.setLength(0);
			
			// Id 9 gets no icon; its text instead starts with a space and user_exp_label, giving "
			// label+25 %".
			if (iExtraId[i] != 9) {
				int iconId = AssetType.getIconIdByConId(iExtraId[i]);
				ImageView iconView = new ImageView(widget.getContext());
				iconView.setImageResource(iconId);							
				rewardsView.addView(iconView, linerCVLP);
			}
			else {
				bufInfos.append(' ').append(user_exp_label);
			}
			
			float bufVlaue = bufExtraTb.get(iExtraId[i]) * PERCENT;
			// The pattern keeps at most two decimals and drops trailing zeros, and its trailing
			// space is a literal suffix, so 0.125 becomes "12.5 " and the text reads "+12.5 %".
			DecimalFormat df = new DecimalFormat("#.## ");
			String newStr = df.format(bufVlaue);
			bufInfos.append('+').append(newStr).append('%');
			
			TextView infoView = new TextView(widget.getContext());
			infoView.setTextAppearance(widget.getContext(), R.style.font_normal_black);
			infoView.setText(bufInfos.toString());
			rewardsView.addView(infoView, linerCVLP);
					
		}
		
	}
	
	/**
	 * Builds one row per output bar. The spec arrays are parallel and indexed by row, so each must
	 * have at least size entries.
	 */
	private void loadAllShopItem(){
		
		UserProfile user = UserProfileHelper.getPlayer().getUserProfile();
		
		// This is the same bonus map the strip shows; here it scales the earnings amounts.
		Map<Short, Float> bufExtraTb = CSUserProfileHelper.calculateAdornProportion(user,mItem.getOwnerItem());
		
		LinearLayout itemListView = (LinearLayout) widget.findViewById(R.id.item_shophouse_itemlist);
		itemListView.removeAllViews();
		
		short[][] earnsItemsId=mItem.getItemSpec().getOutputResId();
		int[][] earnsItemsNum=mItem.getItemSpec().getOutputResNums();
		short[][] costItemsId=mItem.getItemSpec().getMaterialsId();
		int[][] costItemsNum=mItem.getItemSpec().getMaterialsNums();
		int[] costTime=mItem.getItemSpec().getOutputResTime();
		String[] shoplistItemName=mItem.getItemSpec().getOutputResBarNames();
		short[] shoplistItemIconId=mItem.getItemSpec().getOutputResBarIcon();
	
		short itemIconId;
		// A null output list yields zero rows.
		int size=(earnsItemsId==null)?0:earnsItemsId.length;
	
		View mainView;
		
		String user_exp_label = LanguageUtil.getText(R.string.user_exp_label);
		
		boolean isElfTowerItem = mItem instanceof ElfTowerItem;
		
		// Only elf towers read descriptions; their rows show that text instead of earnings.
		String[] earnsItemDesc = null;
		
		if (isElfTowerItem) {
			earnsItemDesc = mItem.getItemSpec().getOutputResBarDescs();
		}
		
		// -1 flags every row for the hand hint; any other value flags only the row with that index
		// (see checkHandFlash).
		byte handFlashFlag = IndicatorsUtil.getProcessIndicate(mItem.getItemSpec().getId());
		
		for (short i = 0; i < size; i++) {
					
			itemIconId = shoplistItemIconId[i];
			
			mainView = inflaterView(R.layout.item_shophouse_iteminfos_main_view);
			// The tag is the row index, boxed as a Short because i is a short.
			mainView.setTag(i);
			
			ImageView itemIcon = (ImageView) mainView.findViewById(R.id.item_shophouse_item_icon);
			itemIcon.setImageBitmap(GameResourceManager.getIconImg(itemIconId));
			
			HorizontalScrollView hzInfoView = (HorizontalScrollView) mainView.findViewById(R.id.item_infos_layout);
			
			if (isVisableItemWithMe(i)) {
				
				// build visible item
				View visableItemView = inflaterView(R.layout.item_shophouse_iteminfos_visable_view);
				visableItemView.setTag(i);
				
				TextView nameTV = (TextView)visableItemView.findViewById(R.id.item_shophouse_item_name);
				nameTV.setText(shoplistItemName[i]);
				
				LinearLayout rewardsView = (LinearLayout) visableItemView.findViewById(R.id.item_shophouse_rewards_infos_view);
				
				LinearLayout.LayoutParams linerCVLP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				linerCVLP.gravity = Gravity.CENTER_VERTICAL;
				
				rewardsView.removeAllViews();
				
				if (isElfTowerItem) {
					
					TextView infoView = new TextView(widget.getContext());
					
					if (earnsItemDesc != null) {
						infoView.setText(earnsItemDesc[i]);
					}
					else {
						// A fallback for when the spec returns no description array for an elf
						// tower.
						infoView.setText("Error!No Descs");
					}
					
					infoView.setTextAppearance(widget.getContext(), R.style.font_normal_black);
												
					rewardsView.addView(infoView, linerCVLP);
					
				} else {
					
					int earnSize = earnsItemsId[i].length;
				
					StringBuilder bufInfos = new StringBuilder();
					
					// For each output resource, adds an amount text followed by either an icon or,
					// for id 9, the exp label appended to the text.
					for(int j = 0; j < earnSize; j++){
							
						TextView infoView = new TextView(widget.getContext());
						bufInfos.setLength(0);
												
						int earnsInfo=earnsItemsNum[i][j];		
						
						Short earnBufId =  earnsItemsId[i][j];
						if (bufExtraTb.containsKey(earnBufId)) {
							// The bonus scales the base as (1 + fraction) and is truncated to int:
							// a base of 10 with a 0.25 bonus gives 12, from 12.5.
							earnsInfo = (int) ((bufExtraTb.get(earnBufId) + 1F) * earnsInfo);
						} 
						
						bufInfos.append(earnsInfo);
						
						infoView.setTextAppearance(widget.getContext(), R.style.font_normal_black);
						// The text view is added before its icon, but its text is set at the end
						// of the iteration so the exp suffix can still be appended.
						rewardsView.addView(infoView, linerCVLP);
						
						if (earnsItemsId[i][j] != 9) {
							int iconId = AssetType.getIconIdByConId(earnsItemsId[i][j]);
							ImageView iconView = new ImageView(widget.getContext());
							iconView.setImageResource(iconId);							
							rewardsView.addView(iconView, linerCVLP);
						} else {
							bufInfos.append(' ').append(user_exp_label);
						}
						
						infoView.setText(bufInfos.toString());
								
					}
				
				}
				
				TextView costTimeView=(TextView)visableItemView.findViewById(R.id.item_shophouse_cost_time_infos);	
				// costTime[i] is formatted by Util.getTimeString.
				costTimeView.setText(Util.getTimeString(costTime[i]));
								
				LinearLayout costView=(LinearLayout)visableItemView.findViewById(R.id.item_shophouse_cost_infos_view);
				
				TextView costLabel=(TextView)visableItemView.findViewById(R.id.common_costs_label);	
				costLabel.setText(LanguageUtil.getText(R.string.common_costs_label));
				
				TextView earnsLabel=(TextView)visableItemView.findViewById(R.id.common_earns_label);	
				earnsLabel.setText(LanguageUtil.getText(R.string.common_earns_label));
				
				// Each material adds its required amount followed by its icon.
				int costSize=costItemsId[i].length;
								
				for(int j=0;j<costSize;j++){
					
					TextView infoView = new TextView(widget.getContext());
					infoView.setText(String.valueOf(costItemsNum[i][j]));
					
					infoView.setTextAppearance(widget.getContext(), R.style.font_normal_black);
					
					costView.addView(infoView, linerCVLP);
					
					ImageView iconView = new ImageView(widget.getContext());
					int iconId = AssetType.getIconIdByConId(costItemsId[i][j]);
					iconView.setImageResource(iconId);
					costView.addView(iconView, linerCVLP);
					
					// Compared with the player's current amount: having 3 of a required 5 turns
					// that amount red.
					float haveValue = CSUserProfileHelper.getAttribute(UserProfileHelper.getPlayer().getUserProfile(),costItemsId[i][j]);
					
					if (haveValue < costItemsNum[i][j]) {
						infoView.setTextColor(Color.RED);
					}
					
				}
				
				hzInfoView.addView(visableItemView);
				
				// Rows become clickable and may get the hand hint only while canWorking holds;
				// otherwise they get the same background as locked rows.
				if (canWorking()) {
				
					mainView.setOnClickListener(onClickListener);
					visableItemView.setOnClickListener(onClickListener);		
					
					checkHandFlash(i, handFlashFlag,mainView);
					
				} else {
					
					mainView.findViewById(R.id.item_main_view).setBackgroundResource(R.drawable.sys_selected_9img);
				}
			
			} else {
				
				// build unvisible item
				
				mainView.findViewById(R.id.item_main_view).setBackgroundResource(R.drawable.sys_selected_9img);
				
				View unVisableItemView = inflaterView(R.layout.item_shophouse_iteminfos_unvisable_view);
				TextView nameTV=(TextView)unVisableItemView.findViewById(R.id.item_shophouse_item_name);
				nameTV.setText(shoplistItemName[i]);
				
				TextView lvTipTV=(TextView)unVisableItemView.findViewById(R.id.item_shophouse_item_condition_tip);
				// If the level-limit array has no entry for this row, the label shows 30.
				int lvLimit = 30;
				if (i < mItem.getItemSpec().getOutputResBarLevelLimit().length) {
					lvLimit = mItem.getItemSpec().getOutputResBarLevelLimit()[i];
				}
				// The label is the locked-condition text followed directly by the level number.
				lvTipTV.setText(new StringBuilder(String.valueOf(LanguageUtil.getText(R.string.shophouse_itemview_lockedcondition_label))).append(lvLimit).toString());
				
				hzInfoView.addView(unVisableItemView);
				
			}
			
			itemListView.addView(mainView);			
			
		}
		
		itemListView.requestLayout();
	}

    /**
     * Shows the hint when the flag is -1 or equals the row index. A HandDrawable is created only
     * while the image has no background, so a repeat call on the same view keeps the existing one.
     */
    private void checkHandFlash(int index, int handFlashFlag, View itemView){
		
		ImageView handFlashImg=(ImageView)itemView.findViewById(R.id.hand_flash);
		
		if (handFlashFlag == -1 || handFlashFlag == index){
			handFlashImg.setVisibility(View.VISIBLE);

			if (handFlashImg.getBackground() == null) {
				handFlashImg.setBackgroundDrawable(new HandDrawable(7, index, handFlashImg, mItem.getItemSpec().getId()));
			}
		}
		else
			handFlashImg.setVisibility(View.INVISIBLE);

    }
    
    /**
     * For a normal player, a row is unlocked when the player level reaches its entry in the
     * level-limit array. An index past that array falls back to 0xFFFFF0.
     */
    private boolean isVisableItemWithMe(short itemIndex) {
    	
    	int lvLimit = 0xFFFFF0;
    	
    	if (itemIndex < mItem.getItemSpec().getOutputResBarLevelLimit().length) {
			lvLimit = mItem.getItemSpec().getOutputResBarLevelLimit()[itemIndex];
    	}
    			
    	// a virtual friend only shows the first item
    	if (isVirtualFrd) {
    		return itemIndex == 0 ? true : false;
    	} else {
    		return UserProfileHelper.getPlayer().getLevel() >= lvLimit ? true : false;
    	}
    	
    }

	@Override
	void initOneLanguage() {
		
	}

	@Override
	void clear() {
		
	}


}
