/*
 * Drives a processing building that turns raw materials into output. Each tick, tickByMySelf
 * advances a counter and acts on the item state: it finishes construction, runs production about
 * once per second, or leaves the full state. It also fills cooperation load and checks fast
 * production. outPutValueCache remembers the last whole output amount so the storage animation
 * plays when output grows. Drawing shows output and raw-material stacks at offsets taken from the
 * collision corner, and addRawMaterials updates the item locally before sending the server action.
 */
package com.dalrolio.quefly.animalnations.item;

import android.graphics.Canvas;

import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.renderer.ISpriteRenderer;
import com.dalrolio.quefly.animalnations.renderer.RendererFactory;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.user.UserProfileHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.Util;
import com.dalrolio.quefly.animalnations.dorrano.action.ItemAddRawMaterialsAction;
import com.dalrolio.quefly.animalnations.dorrano.common.AbstractEventListener;
import com.dalrolio.quefly.animalnations.dorrano.common.OnFailReconnectCallback;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;

import item.CSNormalItemHelper;

import model.item.NormalItem;
import model.item.itemspec.NormalItemSpec;

import user.CSUserProfileHelper;

import util.CSUtil;

/**
 * 可以消耗原料,产出新的物品
 */
public class MachiningItem extends AbstractItemHelper {

	/**
	 * Shared renderer reused for both the output and raw-material stacks in drawNativeStorage.
	 */
	ISpriteRenderer assetRenderer=RendererFactory.getInstance().getAssetRenderer();
    
    public static final byte duihuanNum=1;	
	/**
	 * Counts ticks only while canTick is set; its multiples of 1000/frame time mark roughly
	 * one-second steps.
	 */
	private int produceTicker;
	private Area nativeStorageRect;
	/**
	 * Last whole output amount seen, compared with the current output to detect growth of at least
	 * one unit.
	 */
	private int outPutValueCache;
	//动态图
	ISpriteRenderer storageGif;

    public MachiningItem(NormalItem ownerItem) {
		super(ownerItem);
		// Touch area sized from map tile sizes and the gap between the collision bottom-right
		// corner and the draw origin, which must already be cached by the superclass constructor.
		nativeStorageRect=new Area(
				Map.rhombicTileW() * 2, 
				Map.rhombicTileH() * 2,
				Map.rhombicTileW()-(int)(collisionTilesRightBottomXY4DrawCache[0]-originXY4DrawCache[0]), 
				Map.rhombicTileH()*2-(int)(collisionTilesRightBottomXY4DrawCache[1]-originXY4DrawCache[1])
				);
		storageGif = RendererFactory.getInstance().createNativeStorageAddAssetRenderer();
		// The animation action is taken from the first output resource id.
		storageGif.setCurAction(Util.getAniDataAssetIndex(getItemSpec().getOutputResId()[0][0]));
	}

    @Override
    public void tickByMySelf() {
		if (canTick){
    	    switch (getCurItemState()){
    	    case 0: {
				if (isCompleteBuilding()) {
	    			//建筑已建造完毕，完成建造行为
	    			completeBuildAction(true);
	    			adjustBestStorage();//调整最佳储存点
	    		}
				break;
	    	}
    	    case 2:{
		    	// With a 50 ms frame time, this runs every 20 ticks, about once per second.
		    	if(produceTicker % (1000/Config.getFrameTime()) ==0){
		    		// A cache of zero is re-seeded from the current output before comparing, so
		    		// growth starting from zero does not start the animation.
		    		if(outPutValueCache==0)
		    			outPutValueCache=(int)getOwnerItem().getCurOutputingResNum();		    		
		    		CSNormalItemHelper.calculateSingleMachiningItemProduction(getUserProfile(), getOwnerItem(), CSUtil.getSystemTime());
		    		// Transport is calculated only once output exceeds 1.5.
		    		if(getCurOutputingResNum()>1.5f)
		    			CSNormalItemHelper.calculateSingleTransport(getUserProfile(), getOwnerItem(), CSUtil.getSystemTime());
		    		// For example, a cache of 3 and output 4.2 give 4−3=1, so the animation plays
		    		// and the cache becomes 4.
		    		if(((int)getOwnerItem().getCurOutputingResNum())-outPutValueCache>=1){
		    			outPutValueCache=(int)getOwnerItem().getCurOutputingResNum();
		    			storageGif.startPlay();
		    		}
		    	}
		    	break;
	    	}
    	    case 3:{
				// Leaves the full state once output drops below the top. It goes to state 2 only
				// with at least one processing worker, otherwise to 1.
				if((int)getOwnerItem().getCurOutputingResNum()<getItemSpec().getOutputResTopNum()){
					if(getOwnerItem().getCurrentProcessingWorkerNum()>0)
						getOwnerItem().setCurItemState((byte)2);
					else
						getOwnerItem().setCurItemState((byte)1);
	    		}				

	    		break;
	    	}
    	}
		// While a cooperation uid is set, load rises by one per second, capped at the total load.
		if(!CSNormalItemHelper.isEmptyStr(getOwnerItem().getCooperationUid())){
			if(produceTicker % (1000/Config.getFrameTime())==0){
				int cur=getOwnerItem().getCooperationCurLoad();
		    	getOwnerItem().setCooperationCurLoad(Math.min(cur+1, getOwnerItem().getCooperationAllLoad()));
			}
		}
		checkFastProduce();
		produceTicker++;
		}
	}
	@Override
	void tickByMyFriend() {
	}
	public boolean hasProcessingWorker(){
		return getOwnerItem().getCurrentProcessingWorkerNum()>0 ? true : false;
	}
	boolean hasCooperateAndComplete() {
		// True only when cooperating and the current load has reached the total load.
		return hasCooperating() && getOwnerItem().getCooperationCurLoad()>=getOwnerItem().getCooperationAllLoad() ? true : false;
	}
	boolean hasCooperating() {
		return !(CSNormalItemHelper.isEmptyStr(getOwnerItem().getCooperationUid())) ? true : false;
	}

	public boolean doWork(Villager villager) {
		return canGoOnDoWork();
	}
	public void addRawMaterials(){
		CSNormalItemHelper.addRawMaterials(getOwnerItem(),getUserProfile());
		AsObject as = new AsObject();
		ItemAddRawMaterialsAction addRawMaterialsAction = new ItemAddRawMaterialsAction(as,
				new AbstractEventListener() {
					@Override
					public void doPerformEvent(DorraNoEvent evt) {
						UserProfileHelper.getPlayer().checkLevelupEvent(evt);
					}
				},new OnFailReconnectCallback(getClass().getName(),true));
		as.setProperty("itemId", getOwnerItem().getUid());
		addRawMaterialsAction.execute();
	}
	public float getCurWorkload() {
		// Fast production uses its own progress values instead of output and the top amount.
		return isInFastProduce() ? getCurWorkloadInFastProduce() : getOwnerItem().getCurOutputingResNum();
	}
	public int getAllWorkload() {
		return isInFastProduce() ? getAllWorkloadInFastProduce() : getItemSpec().getOutputResTopNum();
	}
	public float getSurplusTime() {
		float surplusTime=0f;
		if(isInFastProduce()){
			surplusTime=getSurplusTimeInFastProduce();
		}else{
			NormalItemSpec spec = getItemSpec();
			
			//s = v * t
			short outPutId=((NormalItemSpec)CSUserProfileHelper.getItemSpec(getOwnerItem())).getOutputResId()[0][0];
			// Speed is the output count over the output time, adjusted by buffs and multiplied by
			// the worker count. For example, 10/100 with 2 workers gives 0.2, and top 20 with
			// current 12.5 gives s=7 and t=35. With zero workers the float division gives infinity
			// or NaN.
			float produceSpeed=((float)spec.getOutputResNums()[0][0])/spec.getOutputResTime()[0];
			produceSpeed=CSUserProfileHelper.calculateProduceSpeedInnerBuff(getUserProfile(), 
				getOwnerItem().getUid(),outPutId,produceSpeed);
			produceSpeed=produceSpeed*getOwnerItem().getCurrentProcessingWorkerNum();
			int s = (int) (getAllWorkload() - getCurWorkload());
			float t = s/produceSpeed;
			surplusTime=t;
		}
		return surplusTime;
	}
	/**
	 * Work continues only while raw materials cover one consumption amount and the superclass also
	 * allows it.
	 */
	public boolean canGoOnDoWork() {
		int consumptionNum = getItemSpec().getMaterialsNums()[0][0];
		return getCurRawMaterialsNum() >= consumptionNum ? super.canGoOnDoWork() : false;
	}
	public short getTipAction(){
		short tipId=super.getTipAction();
		// State 4 replaces the superclass tip id with 8.
		if(super.getCurItemState()==4)
			tipId=8;
		return tipId;
	}
	protected void drawNativeStorage(Canvas c) {
		int x = (int)(collisionTilesRightBottomXY4DrawCache[0]-originXY4DrawCache[0]);
		int y = (int)(collisionTilesRightBottomXY4DrawCache[1]-originXY4DrawCache[1]);
		if(getCurOutputingResNum()>0){
			short assetid=getItemSpec().getOutputResId()[0][0];
			int assetnum=getItemSpec().getOutputResTopNum();
			short [] data=Util.getAssetsAniData(assetid, getCurOutputingResNum(), assetnum);
			assetRenderer.setMMIndex(data[0]);
			assetRenderer.setCurAction(data[1]);
			assetRenderer.draw(c, x, y, null);
		}
		if(getCurRawMaterialsNum()>0){
			short assetid=getItemSpec().getMaterialsId()[0][0];
			short assetnum=getItemSpec().getMaterialsLimit();
			short [] data=Util.getAssetsAniData(assetid, getCurRawMaterialsNum(), assetnum);
			// Materials are drawn tileW/2*4 and tileH/2*4 back from the output position, and X is
			// negated when the item is mirrored.
			int drawX=x-Map.rhombicTileW()/2*4;
			int drawY=y-Map.rhombicTileH()/2*4;
			if(isMirror())
				drawX=-drawX;
			assetRenderer.setMMIndex(data[0]);
			assetRenderer.setCurAction(data[1]);
			assetRenderer.draw(c, drawX, drawY, null);
		}
	}
	protected boolean touchNativeStorage(float xBaseSTOrigin,float yBaseSTOrigin){
		return isInArea(xBaseSTOrigin, yBaseSTOrigin, nativeStorageRect);
	}
	protected boolean canFastProduce(){
		return super.canFastProduce();
	}
	protected void drawNativeStorageGif(Canvas c){
		if(!storageGif.isPlayFinished()){
			int x = (int)(collisionTilesRightBottomXY4DrawCache[0]-originXY4DrawCache[0]);
			int y = (int)(collisionTilesRightBottomXY4DrawCache[1]-originXY4DrawCache[1]);
			storageGif.draw(c, x, y, null);
		}
	}
	protected boolean isPopTipState(){
    	// Because && binds tighter than ||, the last two tests combine: there must be another
    	// player and a non-zero cooperate state.
    	return (getOwnerItem().getCurItemState()==3)
    	||(getOwnerItem().getCurItemState()==4)
    	||(getOwnerItem().getCooperationUid()!=null)
    	||(UserProfileHelper.getOtherPlayer()!=null)
    	&&(CSNormalItemHelper.cooperateStateForNormalItem(getOwnerItem(),UserProfileHelper.getPlayer().getUid(),UserProfileHelper.getOtherPlayer().getUserProfile())!=0);
    }
	 public void pickUpOutputToStore(){
		 super.pickUpOutputToStore();
		 // Re-syncing after pickup makes later growth count from the reduced amount.
		 outPutValueCache=(int)getOwnerItem().getCurOutputingResNum();
	 }
}
