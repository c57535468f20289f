/*
 * Draws a storage building with the owner's stored assets stacked inside it, and tracks which
 * asset has reached capacity so the building can pop a full-storage tip. Asset amounts and
 * capacities come from CSUserProfileHelper for the owner's profile. ASSETS_STORAGE fixes both the
 * order in which assets fill slots and the index into the spec's output pop array. lastFullIndex
 * is static, so one full-asset cache serves every storage item: updateStorageFullCache sets it,
 * getTipAction rechecks or clears it, and isPopTipState reads it.
 */
package com.dalrolio.quefly.animalnations.item;

import android.graphics.Canvas;

import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.user.HelperManager;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.animalnations.util.LanguageUtil;
import com.dalrolio.quefly.animalnations.util.Util;

import model.item.NormalItem;
import model.user.UserProfile;

import user.CSUserProfileHelper;

public class StorageItem extends AbstractItemHelper {
	/**
	 * A spec with exactly this many asset positions gets one slot per asset; any other count uses
	 * the two-slots-per-asset layout.
	 */
	private final static short SMALL_STORAGE_GRID=7;
	private final static short MIDDLE_STORAGE_GRID=14;
	/**
	 * Sentinel meaning no asset is full; getTipAction and getAssetsPosition also return it when
	 * nothing matches.
	 */
	private final static short ASSETS_ISNOT_FULL=-1;
	/**
	 * Attribute ids of the stored assets; their order sets slot fill order and the position used
	 * in the output pop array.
	 */
	public final static short[] ASSETS_STORAGE = new short[] {2, 3, 4, 5, 6, 7, 8};
	private static short lastFullIndex=-1;
	ISpriteRenderer assetRenderer;
	public StorageItem(NormalItem ownerItem) {
		super(ownerItem);
		assetRenderer = RendererFactory.getInstance().getAssetRenderer();
	}

   /**
    * Reads only the shared cache, which is cleared only when getTipAction finds the cached asset
    * below capacity.
    */
   @Override
   protected boolean isPopTipState() {  
       return  lastFullIndex!=ASSETS_ISNOT_FULL;
   }
	
	@Override
	protected void drawSelfObj(Canvas canvas) {
		// Layered drawing needs a nonzero state and a multi-frame renderer: frame 0 goes behind
		// the assets and frames 1 and 2 over them; otherwise the sprite is drawn whole.
		if (getCurItemState() != 0) {
			if (renderer.getIndexSize() > 1) {
				renderer.setCurAction(0);
				renderer.drawFrame(canvas, 0, 0, 0, 0, 1, null);
				drawAssetsStack(canvas);
				renderer.drawFrame(canvas, 0, 0, 1, 0, 1, null);
				renderer.drawFrame(canvas, 0, 0, 2, 0, 1, null);
				return;
			}
		}
		renderer.draw(canvas, 0, 0, null);
	}

	private void drawAssetsStack(Canvas canvas) {
		short[][] assetPosition = getItemSpec().getStorageAssetsPosition();
		int assetPos=0;
		UserProfileHelper userHelper = HelperManager
				.getUserProfileHelperByUid(ownerItem.ownerId);
		if (userHelper != null) {
			// Each slot scans forward from assetPos for the next asset with a positive amount, so
			// empty assets take no slot; e.g. with only assets 3 and 6 stocked, slot 0 shows 3,
			// slot 1 shows 6, and the other five slots draw nothing.
			if (assetPosition.length==SMALL_STORAGE_GRID) {
                short[] data;
				for (short i = 0; i < assetPosition.length; i++) {
					 for(int j=assetPos;j<ASSETS_STORAGE.length;j++){
						 if(CSUserProfileHelper.getAttribute(userHelper.getUserProfile(), ASSETS_STORAGE[j])>0){
							 data = Util.getAssetsAniData(ASSETS_STORAGE[j],
									 (int)CSUserProfileHelper.getAttribute(userHelper.getUserProfile(), ASSETS_STORAGE[j]),
									 CSUserProfileHelper.getAssetCapacity(userHelper.getUserProfile(), ASSETS_STORAGE[j]));				 
							 // data[0] is the sprite index and data[1] the action, chosen from the
							 // amount against the capacity.
							 assetRenderer.setMMIndex(data[0]);
							 assetRenderer.setCurAction(data[1]);
							 assetRenderer.draw(canvas, assetPosition[i][0],
										assetPosition[i][1], null);
							 assetPos=j+1;
							 break;
						 }
					 }
				}
			}else{
				 // each asset fills up to two slots, half of its capacity per slot
				 short[] data;
				 for (short i = 0; i < assetPosition.length; i++) {
					 for(int j=assetPos;j<ASSETS_STORAGE.length;j++){
						 if((int)CSUserProfileHelper.getAttribute(userHelper.getUserProfile(), ASSETS_STORAGE[j])>0){
							 // The integer half of the capacity scales each slot; e.g. capacity
							 // 100 and amount 70 draw 50 of 50 here and the remaining 20 of 50 in
							 // the next slot, while amount 30 draws one slot only.
							 int halfTotalAssets=CSUserProfileHelper.getAssetCapacity(userHelper.getUserProfile(), ASSETS_STORAGE[j])/2;
							 int curAssets=(int)CSUserProfileHelper.getAttribute(userHelper.getUserProfile(), ASSETS_STORAGE[j]);
							 if(curAssets>halfTotalAssets){              
								 curAssets=halfTotalAssets;
							 }
							 data = Util.getAssetsAniData(ASSETS_STORAGE[j],curAssets,halfTotalAssets);			 
							 assetRenderer.setMMIndex(data[0]);
							 assetRenderer.setCurAction(data[1]);
							 assetRenderer.draw(canvas, assetPosition[i][0], assetPosition[i][1], null);
							 curAssets=(int)(CSUserProfileHelper.getAttribute(userHelper.getUserProfile(), ASSETS_STORAGE[j])-halfTotalAssets);
							 if(curAssets>0){
								 // The overflow slot uses up the next loop position, so the loop's
								 // own increment then moves past both.
								 i++;
								 data = Util.getAssetsAniData(ASSETS_STORAGE[j],curAssets,halfTotalAssets);			 
								 assetRenderer.setMMIndex(data[0]);
								 assetRenderer.setCurAction(data[1]);
								 assetRenderer.draw(canvas, assetPosition[i][0], assetPosition[i][1], null);
								
							 }
							 
							 assetPos=j+1;
							 break;
						 }
					 }
				 }
				
				
			}
		}
	}
	/**
	 * Only state 0 does work: once construction finishes, each workspace of the owner re-evaluates
	 * this storage as its best storage.
	 */
	@Override
	public void tickByMySelf() {
		if (!canTick) {
			return;
		}

		switch (getCurItemState()) {
		case 0:
			if (isCompleteBuilding()) {
				completeBuildAction(true); 
				UserProfileHelper uph = HelperManager
						.getUserProfileHelperByUid(ownerItem.ownerId);
				for (AbstractItemHelper workspace : uph
						.newListForAllWorkspaceItems()) {
					workspace.adjustBestStorage(this);
				}
				DebugLog.d("AnimalNations-StorageItem", "Adjust Best Storage Done!");
			}
			break;
		}
	}

	/**
	 * Selling is refused exactly when the owner holds a single item of function type 7.
	 */
	@Override
	public boolean canBeSellOff() {
		return HelperManager.getUserProfileHelperByUid( ownerItem.ownerId).getItemsByFunctionType((short)7).size()!=1;
	}
	

     /**
      * Keeps the cached asset while its amount still equals its capacity; otherwise clears the
      * cache, scans ASSETS_STORAGE in order and caches the first full asset. A spec with no output
      * pop array always yields -1.
      */
     @Override
    public short getTipAction() {
         if(getItemSpec().getOutputPopIndex()!=null){
             if(lastFullIndex!=ASSETS_ISNOT_FULL){
                 int max=CSUserProfileHelper.getAssetCapacity(getUserProfile(), lastFullIndex);
                 if(CSUserProfileHelper.getAttribute(getUserProfile(), lastFullIndex)==max){
                     return getItemSpec().getOutputPopIndex()[getAssetsPosition(lastFullIndex)];
                 }else{
                     lastFullIndex=ASSETS_ISNOT_FULL;
                 }
             }
             int max;
             for(Short cur:ASSETS_STORAGE){
                 max=CSUserProfileHelper.getAssetCapacity(getUserProfile(), cur);
                 if(CSUserProfileHelper.getAttribute(getUserProfile(), cur)==max){
                     setLastFullIndex(cur);
                     break;
                 }
             }
             return lastFullIndex!=ASSETS_ISNOT_FULL?getItemSpec().getOutputPopIndex()[getAssetsPosition(lastFullIndex)]:ASSETS_ISNOT_FULL;
         }
         return  ASSETS_ISNOT_FULL;
    }
     
     /**
      * Maps an asset id to its position in ASSETS_STORAGE, or -1 if it is not listed.
      */
     private short getAssetsPosition(short assets){
         for(short i=0;i<ASSETS_STORAGE.length;i++){
             if(ASSETS_STORAGE[i]==assets)
                 return i;
         }
        return ASSETS_ISNOT_FULL;
    }
     
     private static void setLastFullIndex(short lastFullIndex) {
         StorageItem.lastFullIndex = lastFullIndex;
     }
     
     /**
      * Called after an asset amount changes; it sets the shared cache only when that asset is
      * exactly at capacity and never clears it.
      */
     public static void updateStorageFullCache(UserProfile profile,short assetIndex){
         int max;
         max=CSUserProfileHelper.getAssetCapacity(profile, assetIndex);
         if(CSUserProfileHelper.getAttribute(profile, assetIndex)==max){         
             setLastFullIndex(assetIndex);
         }    
     }
     

	@Override
	public String getCannotBesellContents() {
		return LanguageUtil.getText(R.string.tip_cannotsell_storage_content);
	}

	/**
	 * Storage has no timed work, so workload and remaining time are zero.
	 */
	@Override
	public float getCurWorkload() {
		return 0;
	}

	@Override
	public int getAllWorkload() {
		return 0;
	}

	@Override
	public float getSurplusTime() {
		return 0;
	}
	
	@Override
	void tickByMyFriend() {
		
	}
}
