/*
 * Single shared factory that hands out sprite renderers. createRenderer and the two named helpers
 * each build a new SpriteRenderer for a given or fixed id, while getAssetRenderer always returns
 * the one renderer built when the factory is created.
 */
package com.dalrolio.quefly.animalnations.renderer;

public class RendererFactory {
	public static final int INDICATOR_DIRECTION_DOWN = 0;
	public static final int INDICATOR_DIRECTION_LEFT = 1;
	public static final int INDICATOR_DIRECTION_UP = 2;
	public static final int INDICATOR_DIRECTION_RIGHT = 3;
	public static final int INDICATOR_DIRECTION_LEFTDOWN = 4;
	
	 private static final short COMMON_TIP = 1;
	 private static final short ASSET_STACK = 33; 
	 private static final short NATIVE_STORAGE_ADD_ASSET = 34; 
	 public static final short PROCESS_BAR = 130;
	 public static final short SPRITE_LOADING_ID = 32767;
	 public static final short BUILDING_MOVE_TOP = 101;
	 public static final short BUILDING_MOVE_BOTTOM = 102;
	 
	 private static RendererFactory instance = new RendererFactory();
	 
	 /**
	  * Every caller of getAssetRenderer gets this same object, so an action or play mode set by
	  * one caller is seen by all the others.
	  */
	 private ISpriteRenderer assetRenderer = new SpriteRenderer(ASSET_STACK);
	 
	 public static RendererFactory getInstance(){
		 return instance;
	 }
	 
	 public ISpriteRenderer createRenderer(int type) {
		 return new SpriteRenderer(type);
	 }

	 public ISpriteRenderer createTipRenderer() {
		 return new SpriteRenderer(COMMON_TIP);
	 }
	 
	 public ISpriteRenderer createNativeStorageAddAssetRenderer(){
		 ISpriteRenderer spriteRenderer = new SpriteRenderer(NATIVE_STORAGE_ADD_ASSET);
		 spriteRenderer.setPlayMode(ISpriteRenderer.MODE_SINGLE);
		 return spriteRenderer;
	 }

	 public ISpriteRenderer getAssetRenderer() {
		 return assetRenderer;
	 }
}
