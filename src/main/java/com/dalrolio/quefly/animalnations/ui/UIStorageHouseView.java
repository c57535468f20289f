/*
 * Lists the player's stored amount of each asset in StorageItem.ASSETS_STORAGE as
 * "amount/capacity" and turns a row red once it reaches that asset's own capacity. loadAllUserItem
 * builds the rows and records the shown amounts and their text views by position; onContentChanged
 * compares them with current amounts and rewrites only the changed rows. clear drops both, so a
 * refresh needs a fill first.
 */
package com.dalrolio.quefly.animalnations.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.item.StorageItem;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import user.AssetType;
import user.CSUserProfileHelper;

public class UIStorageHouseView extends PopupUI {
	
	TextView mTitleView;
	TextView mHouseInfosView;
	
	/**
	 * The amounts last shown, by position in ASSETS_STORAGE, so onContentChanged can skip
	 * unchanged rows.
	 */
	private int[] ui_UserMaterialCount;
	
	/**
	 * The amount text views, appended in the same order as ui_UserMaterialCount.
	 */
	private List<TextView> materialInfosList = new ArrayList<TextView>();
	
	public UIStorageHouseView(){
		
		super(R.layout.item_storagehouse_pstate);

   	    mTitleView = (TextView)widget.findViewById(R.id.item_house_title);
	    mHouseInfosView = (TextView)widget.findViewById(R.id.item_house_infos);
	}

	@Override
	public void onContentChanged() {
		
		int iNo=0;
		
	    UserProfileHelper userHelper=UserProfileHelper.getPlayer();
		
		// The capacity of asset id 5 is the denominator in every row's text, while the color check
		// uses each asset's own capacity.
		int storageCapacity = CSUserProfileHelper.getAssetCapacity(userHelper.getUserProfile(),(short)5);    	
		
		// only refresh the rows whose amount changed
		for(short conId : StorageItem.ASSETS_STORAGE){
			
			if(ui_UserMaterialCount[iNo]!=CSUserProfileHelper.getAttribute(userHelper.getUserProfile(),conId)){
				
				ui_UserMaterialCount[iNo]=(int) CSUserProfileHelper.getAttribute(userHelper.getUserProfile(),conId);
				
				materialInfosList.get(iNo).setText(new StringBuilder().append(ui_UserMaterialCount[iNo]).append("/").append(storageCapacity).toString());
				
				checkMaterialColorState(userHelper, iNo, conId);
			}
						
			iNo++;
		}
		
	}
	
	/**
	 * Red when the count is at or above the asset's capacity: 200 of 200 is red, 199 is black.
	 */
	private void checkMaterialColorState(UserProfileHelper userHelper, int iNo, short conId) {
		
		int max = CSUserProfileHelper.getAssetCapacity(userHelper.getUserProfile(),conId);
		
		if(ui_UserMaterialCount[iNo]>=max){
			materialInfosList.get(iNo).setTextColor(Color.RED);
		}else
			materialInfosList.get(iNo).setTextColor(Color.BLACK);
		
	}
	
	public void fillUIdata(StorageItem item) {
		
		
		mTitleView.setText(item.getItemSpec().getName());
		mHouseInfosView.setText(item.getItemSpec().getPopUiDescription());
		
		loadAllUserItem();
		
		widget.requestLayout();
	}
	
	private void loadAllUserItem(){
		
		LinearLayout itemListView=(LinearLayout)widget.findViewById(R.id.item_storagehouse_itemlist);
		itemListView.removeAllViews();
		
		UserProfileHelper userHelper=UserProfileHelper.getPlayer();
		
		int storageCapacity =CSUserProfileHelper.getAssetCapacity(userHelper.getUserProfile(),(short)5);
		
		// Recreated on each fill and sized to the asset list, so its positions match the loop
		// counter iNo.
		ui_UserMaterialCount = new int[StorageItem.ASSETS_STORAGE.length];
		
		int iNo=0;
		
		for(short conId : StorageItem.ASSETS_STORAGE){
			
			View itemView=inflaterView(R.layout.item_storagehouse_iteminfos_view);	
			
			TextView nameTV=(TextView)itemView.findViewById(R.id.item_storagehouse_item_name);
			nameTV.setText(LanguageUtil.getText(AssetType.ASSSET_NAMES_ID[conId]));
			
			ImageView material_icon=(ImageView)itemView.findViewById(R.id.item_storagehouse_item_icon);
			int iconId = AssetType.getIconIdByConId(conId);
			material_icon.setImageResource(iconId);
			
			int materailNum=(int)CSUserProfileHelper.getAttribute(userHelper.getUserProfile(),conId);
			
			TextView infosTV=(TextView)itemView.findViewById(R.id.item_storagehouse_item_infos);
			infosTV.setText(new StringBuilder().append(materailNum).append("/").append(storageCapacity).toString());
			materialInfosList.add(infosTV);
			
			ui_UserMaterialCount[iNo]=materailNum;
			// Runs after the count is stored, because the color check reads it from the array.
			checkMaterialColorState(userHelper, iNo, conId);
			
			itemListView.addView(itemView);
			
			iNo++;
		}
		
		itemListView.requestLayout();
	}

	@Override
	void initOneLanguage() {
		
	}

	@Override
	void clear() {
		// After this, onContentChanged cannot run until loadAllUserItem rebuilds the array.
		ui_UserMaterialCount = null;
		materialInfosList.clear();
		
	}
}
