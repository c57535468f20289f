/*
 * Derives sand-table map dimensions from a MapInfo's InitUserSpec. Paddings, sprite data and
 * maximum sizes come straight from the spec. The opened column and row counts take the default
 * cells given at construction, scale them by the sprite space and add the extension of each land
 * item the owner has built. Those two getters look up the owner in HelperManager by mi.ownerId, so
 * the owner's UserProfileHelper must already be registered or they throw.
 */
package com.dalrolio.quefly.animalnations.user;

import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;

import java.util.List;

import model.item.MapInfo;
import model.item.itemspec.InitUserSpec;

public class MapInfoHelper {

	private MapInfo mi;
	
	private int defaultMapinfoCol = 0;
	
	private int defaultMapinfoRow = 0;

	/**
	 * Col and row are counts of sprite cells, later multiplied by the spec's sprite space to give
	 * tiles.
	 */
	public MapInfoHelper(MapInfo mi, int mapinfoCol, int mapinfoRow) {
		this.mi = mi;
		
		this.defaultMapinfoCol = mapinfoCol;
		this.defaultMapinfoRow = mapinfoRow;
	}

	private InitUserSpec getSpec() {
		return (InitUserSpec) this.mi.getItemSpec();
	}

	public int getDarkMaskColor() {
		return getSpec().getMapBackgroundDarkMaskColor();
	}

	public short getBackgroundImageId() {
		return getSpec().getMapBackgroundImageId();
	}

	/**
	 * The four padding getters read the array in top, right, bottom, left order.
	 */
	public int getSandTableBorderPaddingTileSizeTop() {
		return getSpec().getSandTableBorderPadding()[0];
	}

	public int getSandTableBorderPaddingTileSizeRight() {
		return getSpec().getSandTableBorderPadding()[1];
	}

	public int getSandTableBorderPaddingTileSizeBottom() {
		return getSpec().getSandTableBorderPadding()[2];
	}

	public int getSandTableBorderPaddingTileSizeLeft() {
		return getSpec().getSandTableBorderPadding()[3];
	}
	
	/**
	 * e.g. 3 default cols with a sprite space of 4 give 12, and two land items extending 2 cols
	 * each make 16.
	 */
	public int getSandTableOpenedTileColSize(){
		//First get default colsize that in mapinfo table
		int colSize = this.defaultMapinfoCol * getSpec().getSandTableSpriteSpace()[0];
		
		//Then add the orther col size come form build land item (function type 11)
		List<AbstractItemHelper> landItems = HelperManager.getUserProfileHelperByUid(this.mi.ownerId).getItemsByFunctionType((short) 11);
    	for (int i=0; i < landItems.size(); i++){
    		colSize += landItems.get(i).getItemSpec().getExtendLandCols();
    	}
    	
		return colSize;
	}
	
	public int getSandTableOpenedTileRowSize(){
		//First get default rowsize that in mapinfo table
		int rowSize = this.defaultMapinfoRow * getSpec().getSandTableSpriteSpace()[1];
		
		//Then add the orther row size come form build land item (function type 11)
		List<AbstractItemHelper> landItems = HelperManager.getUserProfileHelperByUid(this.mi.ownerId).getItemsByFunctionType((short) 11);
    	for (int i=0; i < landItems.size(); i++){
    		rowSize += landItems.get(i).getItemSpec().getExtendLandRows();
    	}
    	
		return rowSize;
	}

	public short[][] getLtTopRtData() {
		return getSpec().getLtTopRtSprites();
	}

	public int getLtTopRtRopSpriteTileColSize() {
		return getSpec().getLtTopRtSpriteSpace()[0];
	}

	public int getLtTopRtRopSpriteTileRowSize() {
		return getSpec().getLtTopRtSpriteSpace()[1];
	}

	/**
	 * Full table width in tiles: the sprite count in the first row of the rop grid times the
	 * sprite's tile width; e.g. 10 sprites of width 4 give 40.
	 */
	public int getSandTableMaxTileCols() {
		return getSpec().getSandTableRopSprites()[0].length
				* getSpec().getSandTableSpriteSpace()[0];
	}

	public int getSandTableMaxTileRows() {
		return getSpec().getSandTableRopSprites().length
				* getSpec().getSandTableSpriteSpace()[1];
	}


}
