/*
 * A windmill building with no timed work, whose buff outline is drawn while a building is floated
 * on the map; the outline pulses for buff targets and stays steady for another windmill.
 */
package com.dalrolio.quefly.animalnations.item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.util.Config;

import model.item.NormalItem;

public class WindmillItem extends AbstractItemHelper {	
	
	public WindmillItem(NormalItem ownerItem) {
		super(ownerItem);
	}

	@Override
	void tickByMySelf() {
		if (!canTick) {
			return;
		}

		switch (getCurItemState()) {
		case 0:
			if (isCompleteBuilding()) {
				completeBuildAction(true);
			}			
			break;
		}		
	}

	@Override
	void tickByMyFriend() {		
	}
	
	/**
	 * Draws only while a sprite is floated. A floated non-windmill must have its spec id among
	 * this windmill's buff target types, and it gets a pulsing outline. A floated windmill gets
	 * the steady base color if windmillFlashBuff exists. Any other case draws nothing.
	 */
	@Override
	protected void drawWindmillFlashBuff(Canvas canvas) {
		if(Map.getInstance().getFloatedSprite() != null){//漂浮了建筑
			
			if( !(Map.getInstance().getFloatedSprite() instanceof WindmillItem)){//漂浮的不是风车
				//--------------------------find target type----------------------------//
				boolean hasTargetType = false;
				AbstractItemHelper floatHelper = (AbstractItemHelper) Map.getInstance().getFloatedSprite();
				String floatSpecId = floatHelper.getItemSpec().getId();
				String[] targetTypes = getItemSpec().getBuffTargetType();
				for(String type : targetTypes){
					if(type.equals(floatSpecId)){
						hasTargetType = true;
						break;
					}
				}		
				if(!hasTargetType){//不是目标type
					return;
				}
				//-----------------------flash------------------------------//
				int color;
				// Each frame moves the color one step between dark and base; overshooting clamps
				// to the bound, flips direction and restarts the count, e.g. with step s the
				// colors run dark, dark+s, dark+2s until base is passed.
				if(increaseColor){//由暗变亮
					color = Config.getBaseWindmillDarkColor()+increaseColorTimes*Config.getBaseWindmillFlashStep();
					if(color > Config.getBaseWindmillColor()){//又亮变暗
						color = Config.getBaseWindmillColor();
						increaseColor = false;
						increaseColorTimes = 0;
					}
				}else{//由亮变暗
					color = Config.getBaseWindmillColor()-increaseColorTimes*Config.getBaseWindmillFlashStep();
					if(color < Config.getBaseWindmillDarkColor()){//又暗变亮
						color = Config.getBaseWindmillDarkColor();
						increaseColor = true;
						increaseColorTimes = 0;
					}
				}				
				increaseColorTimes++;		
				paint.setColor(color);
				paint.setStyle(Paint.Style.STROKE);		
			}else{//漂浮的是风车
				if(windmillFlashBuff != null){
					paint.setColor(Config.getBaseWindmillColor());
					paint.setStyle(Paint.Style.STROKE);						
				}
				else{
					return;
				}
			}
		}else{
			return;
		}
		for(Path path : windmillFlashBuff){
			if(path != null){
				canvas.drawPath(path, paint);
			}
		}		
		// Clears the stroke style and color from the shared paint before later draws.
		paint.reset();
	}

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
}
