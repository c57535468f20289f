/*
 * Keeps an isometric tile grid for a map and records which sprites cover each tile, in two layers:
 * outer collision tiles and inner collision tiles. Sprites enter through load or putSprite, which
 * write their tile rectangles into both grids. A move first sets the new position and tests
 * isCollided, then either reverts the position or clears the old cells and writes the new ones.
 * One floated sprite at a time can be lifted off the grid, dragged and clamped into the opened
 * area, and then dropped or sent back to its saved spot. colSize and rowSize stay zero until
 * setOpenedTileSize is called, so bounds checks and drawing depend on that call.
 */
package com.dalrolio.quefly.animalnations.scene.stage.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dalrolio.quefly.animalnations.common.ThinSet;
import com.dalrolio.quefly.animalnations.item.AbstractItemHelper;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SandTable{
	
	/**
	 * Indexed [row][col] and sized to the maximum grid; each cell holds the sprites whose outer
	 * collision rectangle covers it, while only the opened sub-area counts for inSandTable and
	 * getSpriteAtTile.
	 */
	private ThinSet<SandTableSprite>[][] tiles;
	/**
	 * Same layout as tiles, but for inner collision rectangles; isPassableInnerTile reads it as
	 * the walkability map.
	 */
	private ThinSet<SandTableSprite>[][] innerTiles;
	
	/**
	 * Clamped to 1..maximum by setOpenedTileSize; zero until that call, which makes inSandTable
	 * false for every sprite.
	 */
	private int openedTileColSize;
	private int openedTileRowSize;
	
	/**
	 * Synchronized list; tick and draw iterate over a toArray snapshot, so sprites added or
	 * removed meanwhile do not disturb the loop.
	 */
	private final List<SandTableSprite> sprites = Collections.<SandTableSprite>synchronizedList(new ArrayList<SandTableSprite>());
	private int rhombicTileW;
	private int rhombicTileH;
	
	/**
	 * Canvas corners of the opened rhombus, with the top corner at the origin; filled in by
	 * calculate.
	 */
	private float topXAtCanvas;
	private float topYAtCanvas;
	private float leftXAtCanvas;
	private float leftYAtCanvas;
	private float rightXAtCanvas;
	private float rightYAtCanvas;
	private float bottomXAtCanvas;
	private float bottomYAtCanvas;
	
	/**
	 * The sprite currently lifted off the grid; floatSprite refuses a second one while this is
	 * set.
	 */
	public SandTableSprite floated;
	/**
	 * Position and mirror state saved by floatSprite and restored by unfloatSprite.
	 */
	private float floatedOldCenterTileCol;
	private float floatedOldCenterTileRow;
	private boolean floatedOldMirrorState;
	
	private Paint paint;
	
	public static class SandTableException extends RuntimeException
	{
		public SandTableException(String msg)
		{
			super(msg);
		}
	}
	
	/**
	 * Each sprite can veto its own placement through onSandTableLoadingBefore. Placement ignores
	 * collisions, so overlapping or out-of-range saved positions only log warnings. The opened
	 * size is not set here; the caller still has to call setOpenedTileSize.
	 */
	public static SandTable load(int maxTileCols, int maxTileRows, List<SandTableSprite> sprites, int rhombicTileW, int rhombicTileH){
		SandTable rtn=new SandTable(maxTileCols,maxTileRows,rhombicTileW,rhombicTileH);
		for(SandTableSprite s:sprites)
		{
			if(s.onSandTableLoadingBefore(rtn))
			{
				rtn.putSprite(s, true);
				s.onSandTableLoadingAfter(rtn);
			}
		}
		return rtn;
	}
	
	/**
	 * Arrays are [rows][cols]; every cell gets an empty set so later code never meets a null cell.
	 */
	public SandTable(int maxTileCols, int maxTileRows, int rhombicTileW, int rhombicTileH){
		tiles=new ThinSet[maxTileRows][maxTileCols];
		initTiles(tiles, maxTileCols, maxTileRows);
		innerTiles=new ThinSet[maxTileRows][maxTileCols];
		initTiles(innerTiles, maxTileCols, maxTileRows);
		
		this.rhombicTileW=rhombicTileW;
		this.rhombicTileH=rhombicTileH;
	}
	
	public void initTiles(ThinSet<SandTableSprite>[][] tiles,int maxTileCols, int maxTileRows)
	{
		for(int i=0;i<maxTileRows;i++){
			for(int j=0;j<maxTileCols;j++)
			{
				tiles[i][j]=new ThinSet<SandTableSprite>();
			}
		}
	}
	
	public void setOpenedTileSize(int openedTileColSize, int openedTileRowSize)
	{
		// Clamps to 1..maximum, e.g. with 40 allocated columns a request of 50 gives 40 and 0
		// gives 1.
		this.openedTileColSize=(openedTileColSize>tiles[0].length ? tiles[0].length : (openedTileColSize<1?1:openedTileColSize));
		this.openedTileRowSize=(openedTileRowSize>tiles.length ? tiles.length : (openedTileRowSize<1?1:openedTileRowSize));
		calculate();
	}
	
	/**
	 * Corners of the rhombus for the opened size. With tile 64x32, 10 rows and 8 cols: left
	 * (-320,160), right (256,128), bottom ((8-10)*32, 18*16) = (-64,288).
	 */
	private void calculate(){
		topXAtCanvas=0;
		topYAtCanvas=0;
		leftXAtCanvas=-rowSize()*rhombicTileW/2.0f;
		leftYAtCanvas=rowSize()*rhombicTileH/2.0f;
		rightXAtCanvas=colSize()*rhombicTileW/2.0f;
		rightYAtCanvas=colSize()*rhombicTileH/2.0f;
		bottomXAtCanvas=(colSize()-rowSize())*rhombicTileW/2.0f;
		bottomYAtCanvas=(rowSize()+colSize())*rhombicTileH/2.0f;
		
		paint=new Paint();
	}
	
	/**
	 * Removing first clears the sprite's stale cells from any earlier position before the current
	 * rectangle is written; the sprite is then appended at the end of the list.
	 */
	public void putSprite(SandTableSprite sprite,boolean isIgnoreCollision){
		if(sprites.contains(sprite))
			removeSprite(sprite);
		
		addTiles(sprite,isIgnoreCollision);
		
		sprites.add(sprite);
	}

	/**
	 * A cell accepts the sprite when it is empty or already holds only this sprite. Otherwise,
	 * with isIgnoreCollision false, it throws; with true, it logs and adds anyway, so a cell can
	 * then hold several sprites. Cells outside the allocated arrays either throw or are skipped.
	 * The bound is the allocated size, not the opened size.
	 */
	private void addTiles(SandTableSprite sprite, boolean isIgnoreCollision) {
		for(int y=sprite.getCollisionTilesTop();y<=sprite.getCollisionTilesBottom();y++)
			for(int x=sprite.getCollisionTilesLeft();x<=sprite.getCollisionTilesRight();x++)
			{
				if(x>=0 && x<tiles[0].length && y>=0 && y<tiles.length)
				{
					if(tiles[y][x].size()==0 || (tiles[y][x].size()==1 && tiles[y][x].contains(sprite)))
						tiles[y][x].add(sprite);
					else
					{
						if(!isIgnoreCollision)
							throw new SandTableException("This sprite ["+sprite+"]，occupy other sprite "+tiles[y][x]+" external tile.");
						else
						{
							DebugLog.w("This sprite ["+sprite+"]，occupy other sprite "+tiles[y][x]+" external tile.");
							tiles[y][x].add(sprite);
						}
					}
				}else{
					if(!isIgnoreCollision)
						throw new SandTableException("This sprite ["+sprite+", x:"+x+", y:"+y+"]，out of standtable range external tile[x:"+tiles[0].length+", y:"+tiles.length+"]");
					else
					{
						DebugLog.w("This sprite ["+sprite+", x:"+x+", y:"+y+"]，out of standtable range external tile[x:"+tiles[0].length+", y:"+tiles.length+"]");
					}
				}
			}
		//自动添加建筑的 inner tile
		if(!sprite.useInnerCollisionDetection())
			for(int y=sprite.getInnerCollisionTilesTop();y<=sprite.getInnerCollisionTilesBottom();y++)
				for(int x=sprite.getInnerCollisionTilesLeft();x<=sprite.getInnerCollisionTilesRight();x++)
				{
					// Inner cells are written only for sprites that do not use inner collision
					// detection; sprites that do are never recorded in innerTiles.
					if(x>=0 && x<innerTiles[0].length && y>=0 && y<innerTiles.length)
					{
						if(innerTiles[y][x].size()==0 || (innerTiles[y][x].size()==1 && innerTiles[y][x].contains(sprite)))
							innerTiles[y][x].add(sprite);
						else
						{
							if(!isIgnoreCollision)
								throw new SandTableException("This sprite ["+sprite+"]，occupy other sprite "+innerTiles[y][x]+" inner tile.");
							else
							{
								DebugLog.w("This sprite ["+sprite+"]，occupy other sprite "+innerTiles[y][x]+" inner tile.");
								innerTiles[y][x].add(sprite);
							}
						}
					}else{
						if(!isIgnoreCollision)
							throw new SandTableException("This sprite ["+sprite+", x:"+x+", y:"+y+"]，out of standtable range inner tile[x:"+innerTiles[0].length+", y:"+innerTiles.length+"]");
						else
							DebugLog.w("This sprite ["+sprite+", x:"+x+", y:"+y+"]，out of standtable range inner tile[x:"+innerTiles[0].length+", y:"+innerTiles.length+"]");
					}
				}
	}
	
	/**
	 * Passes true so that mismatched cells are logged and cleared rather than thrown on.
	 */
	public void removeSprite(SandTableSprite sprite){
		if(sprites.contains(sprite))
		{
			removeTiles(sprite,true);
			sprites.remove(sprite);
		}
	}

	/**
	 * Mirrors addTiles. Cells holding other sprites only throw when isIgnoreCollision is false;
	 * otherwise the sprite is still removed. Out-of-range cells are skipped silently.
	 */
	private void removeTiles(SandTableSprite sprite, boolean isIgnoreCollision) {
		for(int y=sprite.getCollisionTilesTop();y<=sprite.getCollisionTilesBottom();y++)
			for(int x=sprite.getCollisionTilesLeft();x<=sprite.getCollisionTilesRight();x++)
			{
				if(x>=0 && x<tiles[0].length && y>=0 && y<tiles.length)
				{
					if(tiles[y][x].size()==0 || (tiles[y][x].size()==1 && tiles[y][x].contains(sprite)))
						tiles[y][x].remove(sprite);
					else
					{
						if(!isIgnoreCollision)
							throw new SandTableException("This sprite ["+sprite+"]，real occupy external tile isn't equal tile Array "+tiles[y][x]);
						else
						{
							DebugLog.w("This sprite ["+sprite+"]，real occupy external tile isn't equal tile Array "+tiles[y][x]);
							tiles[y][x].remove(sprite);
						}
					}
				}
			}
		for(int y=sprite.getInnerCollisionTilesTop();y<=sprite.getInnerCollisionTilesBottom();y++)
			for(int x=sprite.getInnerCollisionTilesLeft();x<=sprite.getInnerCollisionTilesRight();x++)
			{
				if(x>=0 && x<innerTiles[0].length && y>=0 && y<innerTiles.length)
				{
					if(innerTiles[y][x].size()==0 || (innerTiles[y][x].size()==1 && innerTiles[y][x].contains(sprite)))
						innerTiles[y][x].remove(sprite);
					else
					{
						if(!isIgnoreCollision)
							throw new SandTableException("This sprite ["+sprite+"]，real occupy inner tile isn't equal tile Array "+innerTiles[y][x]);
						else
						{
							DebugLog.w("This sprite ["+sprite+"]，real occupy inner tile isn't equal tile Array "+innerTiles[y][x]);
							innerTiles[y][x].remove(sprite);
						}
					}
				}
			}
	}
	
	/**
	 * Bounded by the opened size; returns the first sprite in the cell, or null when the cell is
	 * empty or outside that size.
	 */
	private SandTableSprite getSpriteAtTile(int col,int row){
		if(col>=0 && col<colSize() && row>=0 && row < rowSize())
			if(tiles[row][col].size()>0)
				return tiles[row][col].get(0);
		return null;
	}
	
	/**
	 * Hit test in three stages over sprites sorted front-most first by touchComperator. First
	 * comes the first sprite whose tip area contains the point; then the sprite on the tile under
	 * the point, which is told about the touch; then the first sprite whose draw area contains it.
	 * break FOR leaves the labelled block to return s; falling through all three stages returns
	 * null.
	 */
	public SandTableSprite getSpriteAtCanvasXY(float xBaseSTOrigin,float yBaseSTOrigin){
		final SandTableSprite[] sprites = this.sprites.toArray(new SandTableSprite[0]);
		Arrays.sort(sprites, touchComperator);
		SandTableSprite s = null;
		FOR:{
			for(int i=0;i<sprites.length; i++)
			{
				s = sprites[i];
				if(s.isInTipArea(xBaseSTOrigin, yBaseSTOrigin) && inSandTable(s))
					break FOR;
			}
			
			float[] tilePixelXY=Map.isometricViewXY2tilePixelXY(xBaseSTOrigin, yBaseSTOrigin);
			int col = Map.pixelX2tileCol(tilePixelXY[0]);
			int row = Map.pixelY2tileRow(tilePixelXY[1]);
			s=getSpriteAtTile(col,row);
			if(s != null){
				s.onCheckTouchNativeStorage(xBaseSTOrigin, yBaseSTOrigin);
				break FOR;
			}
			
			for(int i=0;i<sprites.length; i++)
			{
				s = sprites[i];
				if(s.isInDrawArea(xBaseSTOrigin, yBaseSTOrigin) && inSandTable(s))
					break FOR;
			}
			
			return null;
		}
		
		return s;
	}
	
	/**
	 * Shift in whole tiles that brings the outer collision rectangle back inside the opened area;
	 * {0,0} when it already fits.
	 */
	private int[] calculateInSandTableOffset(SandTableSprite sprite)
	{
		int startY=sprite.getCollisionTilesTop();
		int endY=sprite.getCollisionTilesBottom();
		int startX=sprite.getCollisionTilesLeft();
		int endX=sprite.getCollisionTilesRight();
		float centerX = sprite.getCenterCol();
		float centerY = sprite.getCenterRow();
		
		return calculateInSTOffset(startY, endY, startX, endX, centerX, centerY);
		
	}
	
	/**
	 * A left overflow takes priority over a right one. With colSize 10: startX -2 and centerX 1.5
	 * gives +2, while centerX -0.5 gives -(-2+1) = +1. An endX of 12 gives 10-1-12 = -3, which
	 * puts the right edge at column 9. Rows work the same way.
	 */
	private int[] calculateInSTOffset(int startY, int endY, int startX, int endX, float centerX, float centerY) {
		int[] rtn=new int[2];
		if(startX<0)
			rtn[0]=(centerX>0 ? -startX : -(startX+1));
		else if(endX>=colSize())
			rtn[0]=colSize()-1-endX;
		
		if(startY<0)
			rtn[1]=(centerY>0 ? -startY : -(startY+1));
		else if(endY>=rowSize())
			rtn[1]=rowSize()-1-endY;
		return rtn;
	}
	
	private int[] calculateInSandTableInnerCollisionOffset(SandTableSprite sprite)
	{
		int startY=sprite.getInnerCollisionTilesTop();
		int endY=sprite.getInnerCollisionTilesBottom();
		int startX=sprite.getInnerCollisionTilesLeft();
		int endX=sprite.getInnerCollisionTilesRight();
		float centerX = sprite.getCenterCol();
		float centerY = sprite.getCenterRow();
		
		return calculateInSTOffset(startY, endY, startX, endX, centerX, centerY);
		
	}
	
	/**
	 * With start <= end, this reduces to endY >= 0 and startY < rowSize (likewise for columns),
	 * i.e. any overlap with the opened area. For 10 rows, rows 8..12 pass and rows 10..12 fail.
	 */
	private boolean inSandTable(SandTableSprite sprite)
	{
		int startY=sprite.getCollisionTilesTop();
		int endY=sprite.getCollisionTilesBottom();
		int startX=sprite.getCollisionTilesLeft();
		int endX=sprite.getCollisionTilesRight();
		
		return (startY>=0 || endY>=0)
								&&
				(endY<rowSize() || startY<rowSize())
								&&
				(startX>=0 || endX>=0)
								&&
				(endX<colSize() || startX<colSize()
				);
	}
	
	/**
	 * Same partial-overlap test as inSandTable, applied to the inner collision rectangle.
	 */
	private boolean inSandTableInnerCollision(SandTableSprite sprite)
	{
		int startY=sprite.getInnerCollisionTilesTop();
		int endY=sprite.getInnerCollisionTilesBottom();
		int startX=sprite.getInnerCollisionTilesLeft();
		int endX=sprite.getInnerCollisionTilesRight();
		
		return (startY>=0 || endY>=0)
								&&
				(endY<rowSize() || startY<rowSize())
								&&
				(startX>=0 || endX>=0)
								&&
				(endX<colSize() || startX<colSize()
				);
	}
	
	/**
	 * Collided means the relevant rectangle (inner when the sprite uses inner detection) misses
	 * the opened area entirely, or the sprite's own isCanPlaced rejects the two grids.
	 */
	public boolean isCollided(SandTableSprite sprite){
		
		return (sprite.useInnerCollisionDetection()? !inSandTableInnerCollision(sprite) : !inSandTable(sprite)) || !sprite.isCanPlaced(tiles, innerTiles);
	}
	
	/**
	 * 以视图坐标系为基础，参数是相对SandTable视图原点的坐标
	 */
	public boolean spriteMoveToXY(SandTableSprite sprite, int topViewCenterX, int topViewCenterY) {
		// The old center and rectangles are captured before setCenterXY, since the rectangle
		// getters report the new position afterwards. On collision only the center is reverted and
		// the grids are left untouched.
		boolean moved=false;
		int oldX=sprite.getCenterX();
		int oldY=sprite.getCenterY();
		// Order {left, top, right, bottom}, as updateTileAndBlockInfo expects.
		int[] oldTileRect=new int[]{sprite.getCollisionTilesLeft(),sprite.getCollisionTilesTop(),sprite.getCollisionTilesRight(),sprite.getCollisionTilesBottom()};
		int[] oldInnerTileRect=new int[]{sprite.getInnerCollisionTilesLeft(),sprite.getInnerCollisionTilesTop(),sprite.getInnerCollisionTilesRight(),sprite.getInnerCollisionTilesBottom()};
		sprite.setCenterXY(topViewCenterX, topViewCenterY);
		if(isCollided(sprite))
			sprite.setCenterXY(oldX, oldY);
		else
		{
			updateTileAndBlockInfo(sprite,oldTileRect, oldInnerTileRect);
			moved=true;
		}
		
		return moved;
	}
	
	/**
	 * Same flow as spriteMoveToXY but in tile units; fractional centers are passed straight to
	 * setCenterTile.
	 */
	public boolean spriteMoveToTile(SandTableSprite sprite, float topViewCenterCol, float topViewCenterRow)
	{
		boolean moved=false;
		float oldCol=sprite.getCenterCol();
		float oldRow=sprite.getCenterRow();
		int[] oldTileRect=new int[]{sprite.getCollisionTilesLeft(),sprite.getCollisionTilesTop(),sprite.getCollisionTilesRight(),sprite.getCollisionTilesBottom()};
		int[] oldInnerTileRect=new int[]{sprite.getInnerCollisionTilesLeft(),sprite.getInnerCollisionTilesTop(),sprite.getInnerCollisionTilesRight(),sprite.getInnerCollisionTilesBottom()};
		sprite.setCenterTile(topViewCenterCol, topViewCenterRow);
		if(isCollided(sprite))
			sprite.setCenterTile(oldCol, oldRow);
		else
		{
			updateTileAndBlockInfo(sprite, oldTileRect, oldInnerTileRect);
			moved=true;
		}
		return moved;
	}

	/**
	 * 旧的 tile 区域以 {left, top, right, bottom} 传入
	 */
	private void updateTileAndBlockInfo(SandTableSprite newPostionSprite, int[] oldTileRect, int[] oldInnerTileRect) {
		// Old cells are cleared without any occupancy check. The new ones are added with
		// collisions enforced, so if isCanPlaced allowed a spot that another sprite holds in these
		// grids, addTiles throws after the old cells are already gone.
		for(int y=oldTileRect[1];y<=oldTileRect[3];y++)
			for(int x=oldTileRect[0];x<=oldTileRect[2];x++)
				if(x>=0 && x<tiles[0].length && y>=0 && y<tiles.length)
					tiles[y][x].remove(newPostionSprite);
		for(int y=oldInnerTileRect[1];y<=oldInnerTileRect[3];y++)
			for(int x=oldInnerTileRect[0];x<=oldInnerTileRect[2];x++)
				if(x>=0 && x<innerTiles[0].length && y>=0 && y<innerTiles.length)
					innerTiles[y][x].remove(newPostionSprite);
		addTiles(newPostionSprite, false);
	}
	
	public boolean hasFloatedSprite(){
		return floated!=null;
	}
	
	public SandTableSprite getFloatedSprite(){
		return floated;
	}
	
	/**
	 * The sprite is taken off the grid so that its own cells do not block where it can land. The
	 * position and mirror state are saved before onEnterFloating runs.
	 */
	public void floatSprite(SandTableSprite floated){
		if(this.floated!=null)
			throw new SandTableException("Already has a float sprite ["+this.floated+"]，can't duplicate set ["+floated+"]");
		if(sprites.contains(floated))
			removeSprite(floated);
		floatedOldCenterTileCol=floated.getCenterCol();
		floatedOldCenterTileRow=floated.getCenterRow();
		floatedOldMirrorState=floated.isMirror();
		this.floated=floated;
		this.floated.onEnterFloating();
		
		isFloatedSpriteCanFall();
	}
	
	public void unfloatSprite(){
		if(floated!=null)
		{
			// The saved position and mirror state are restored before putSprite, so the sprite is
			// written back into its original cells.
			floated.setCenterTile(floatedOldCenterTileCol, floatedOldCenterTileRow);
			if(floatedOldMirrorState!=floated.isMirror())
				floated.changeMirror();
			// Collisions are ignored here because the original spot may have been taken while the
			// sprite was floating.
			putSprite(floated, true);
			floated.onLeaveFloatingAfter();
			floated=null;
		}
	}
	
	public void floatedSpriteMoveTo(int col,int row)
	{
		checkFloated();
		// The target is set first so the collision rectangle reflects it, then the sprite is
		// shifted inside. With colSize 10, a rectangle of cols 8..11 at col 9 gets offset -2 and
		// ends at col 7.
		floated.setCenterTile(col, row);
		int[] offset=calculateInSandTableOffset(floated);
		floated.setCenterTile(offset[0]+col, offset[1]+row);
		
		isFloatedSpriteCanFall();
	}
	
	public boolean floatedSpriteFall()
	{
		checkFloated();
		
		boolean result=false;
		if(isFloatedSpriteCanFall())
		{
			floated.onLeaveFloatingBefore();
			// The previous item is removed before putSprite so that its cells are free when the
			// floated sprite claims them with collisions enforced; the floated sprite first takes
			// on its mirror state.
			if(floated.getPreItem()!=null)
			{
				if(floated.isMirror() != floated.getPreItem().isMirror())
					floated.changeMirror();
				removeSprite(floated.getPreItem());
			}
			putSprite(floated,false);
			floated.onLeaveFloatingAfter();
			floated=null;
			result=true;
		}
		return result;
	}
	
	/**
	 * Throws when no sprite is floated, so callers check hasFloatedSprite first.
	 */
	public boolean isFloatedSpriteCanFall()
	{
		checkFloated();
		
		return !isCollided(floated);
	}
	
	/**
	 * Discards the floated sprite without putting it back on the grid.
	 */
	public void removeFloatedSprite()
	{
		if(floated!=null)
			floated.onLeaveFloatingAfter();
		floated=null;
	}
	
	private void checkFloated(){
		if(floated==null)
			throw new SandTableException("Not exist float sprite");
	}
	
	public int colSize(){
		return openedTileColSize;
	}
	
	public int rowSize(){
		return openedTileRowSize;
	}

	public float getTopXAtCanvas() {
		return topXAtCanvas;
	}

	public float getTopYAtCanvas() {
		return topYAtCanvas;
	}

	public float getLeftXAtCanvas() {
		return leftXAtCanvas;
	}

	public float getLeftYAtCanvas() {
		return leftYAtCanvas;
	}

	public float getRightXAtCanvas() {
		return rightXAtCanvas;
	}

	public float getRightYAtCanvas() {
		return rightYAtCanvas;
	}

	public float getBottomXAtCanvas() {
		return bottomXAtCanvas;
	}

	public float getBottomYAtCanvas() {
		return bottomYAtCanvas;
	}

	public void tick() {
		// Only sprites overlapping the opened area tick. The floated sprite is read into a local
		// once, so it cannot become null between the check and the call.
		for(Object o:sprites.toArray())
		{
			SandTableSprite s=(SandTableSprite)o;
			if(inSandTable(s))
				s.tick();
		}
		final SandTableSprite current = floated;
		if(current!=null)
			current.tick();
	}
	
	/**
	 * Ascending by centerX+centerY, nulls first; e.g. (10,20) weighs 30 and comes before (25,10)
	 * at 35. On equal weights, sprites using inner detection sort last; equal weights with the
	 * same flag compare as 0.
	 */
	public static final Comparator<SandTableSprite> blockComperator = new Comparator<SandTableSprite>() {
		@Override
		public int compare(SandTableSprite one, SandTableSprite two) {
			int rtn=0;
			if(one==two)
				rtn=0;
			else if(one==null && two!=null)
				rtn=-1;
			else if(one!=null && two==null)
				rtn=1;
			else if(one.equals(two))
				rtn=0;
			else{
				float oneWeight=one.getCenterX()+one.getCenterY();
				float twoWeight=two.getCenterX()+two.getCenterY();
				if(oneWeight<twoWeight)
					rtn=-1;
				else if(oneWeight==twoWeight)
				{
					//相等情况下，使用内碰撞区域的精灵排在后面，即最后绘制
					if(!one.useInnerCollisionDetection() && two.useInnerCollisionDetection())
						rtn=-1;
					else if(one.useInnerCollisionDetection() && !two.useInnerCollisionDetection())
						rtn=1;
				}
				else
					rtn=1;
			}
			return rtn;
		}
	};
	
	//反向排序
	public static final Comparator<SandTableSprite> touchComperator = new Comparator<SandTableSprite>() {
		@Override
		public int compare(SandTableSprite one, SandTableSprite two) {
			// Negating the draw order puts the sprite drawn last, the one in front, first for
			// touch tests.
			return -blockComperator.compare(one, two);
		}
	};

	/**
	 * A null viewport means every sprite is drawn.
	 */
	public boolean isNeedDraw(SandTableSprite sprite, RectF viewport) {
		RectF rectSprite=sprite.getDrawRectF();
		return viewport==null || viewport.intersects(rectSprite.left, rectSprite.top, rectSprite.right, rectSprite.bottom);
	}

	/**
	 * Sprites are filtered to those overlapping the opened area and the viewport, then drawn back
	 * to front. save/restore keeps each sprite's canvas changes from leaking into the next; the
	 * floated sprite and the debug overlays come after, on top.
	 */
	public void draw(Canvas canvas, RectF viewport) {
		{
			final ArrayList<SandTableSprite> spritesDraw = new ArrayList<SandTableSprite>();
			for(Object o:sprites.toArray())
			{
				final SandTableSprite s = (SandTableSprite)o;
				if(inSandTable(s) && isNeedDraw(s, viewport))
					spritesDraw.add(s);
			}
			final SandTableSprite[] spritesDrawArray = spritesDraw.toArray(new SandTableSprite[spritesDraw.size()]);
			Arrays.sort(spritesDrawArray, blockComperator);
			for(SandTableSprite s:spritesDrawArray)
			{
				canvas.save();
				s.draw(canvas, viewport);
				canvas.restore();
			}
		}
		final SandTableSprite current = floated;
		if(current!=null)
		{
			canvas.save();
			current.draw(canvas, viewport);
			canvas.restore();
		}
		if(Config.isDrawSandTableGrid())
		{
			paint.setColor(Config.getDrawXxxColor());
			// rowSize+1 lines parallel to the top-to-right edge, each shifted half a tile
			// down-left, then colSize+1 lines parallel to the top-to-left edge, shifted
			// down-right.
			float tX=this.topXAtCanvas, tY=this.topYAtCanvas, 
					lX=this.leftXAtCanvas, lY=this.leftYAtCanvas, 
					rX=this.rightXAtCanvas, rY=this.rightYAtCanvas, 
					offsetX=this.rhombicTileW/2.0f, offsetY=this.rhombicTileH/2.0f;
			final int rowSize = rowSize(), colSize = colSize();
			for(int i=0;i<=rowSize;i++) {
				canvas.drawLine(tX - i * offsetX, tY + i * offsetY, rX - i * offsetX, rY + i * offsetY, paint);
			}
			for(int i=0;i<=colSize;i++) {
				canvas.drawLine(tX + i * offsetX, tY + i * offsetY, lX + i * offsetX, lY + i * offsetY, paint);
			}
		}
		if(Config.isDrawSandTableCollide()){
			paint.setColor(Config.getDrawXxxColor());
			paint.setTextAlign(Paint.Align.CENTER);
			final Paint paint2 = new Paint();
			// XOR flips the RGB bits and the OR forces full alpha, so inner-tile marks contrast
			// with outer ones.
			paint2.setColor(Config.getDrawXxxColor()^0x00FFFFFF | 0xFF000000);
			paint2.setTextAlign(Paint.Align.CENTER);
			// tY starts half a tile down so each dot lands on a tile center. Each column steps
			// right-down by half a tile, and each row moves the start left-down by half a tile.
			float tX=this.topXAtCanvas, tY=this.topYAtCanvas+this.rhombicTileH/2.0f,
					offsetX=this.rhombicTileW/2.0f,offsetY=this.rhombicTileH/2.0f;
			final int rowSize = rowSize(), colSize = colSize();
			for(int i=0;i<rowSize;i++)
			{
				for(int j=0;j<colSize;j++)
				{
					if(tiles[i][j].size()>0)
						canvas.drawCircle(j*offsetX+tX,j*offsetY+tY, 1.5f, paint);
					if(innerTiles[i][j].size()>0)
						canvas.drawCircle(j*offsetX+tX,j*offsetY+tY, 1.0f, paint2);
				}
				tX-=offsetX;tY+=offsetY;
			}
		}
	}

	/**
	 * 以Col,Row 型式传入参数，这是 SandTable 的 innerTiles 中的 tile
	 */
	public boolean isPassableInnerTile(int col, int row)
	{
		// No bounds check: indices outside the allocated arrays throw, and cells beyond the opened
		// size are still read.
		return innerTiles[row][col].size()==0;
	}

	/**
	 * Each matching sprite is cast to AbstractItemHelper, so passing a class whose instances are
	 * not one ends in a ClassCastException.
	 */
	public void outputItemsPositionInfo(Class clazz) {
		for(SandTableSprite sts:sprites)
			if(clazz.isAssignableFrom(sts.getClass()))
			{
				DebugLog.e("{"+sts.getClass()+":"+((AbstractItemHelper)sts).getOwnerItem().getUid()+",\t\t"+
							"X:" +sts.getCenterX()+",\t"+
							"Y:" +sts.getCenterY()+",\t"+
							"Row:" +sts.getCenterRow()+",\t"+
							"Col:" +sts.getCenterCol()+
							"}");
			}
	}

	/**
	 * The sprite already sits in its own cells, so re-adding with collisions enforced only throws
	 * when a cell is shared or out of range; that throw is returned as true. Cells already holding
	 * only this sprite are left as they are.
	 */
	public boolean isCollisionNeighborByAllow(SandTableSprite sprite) {
		if(!sprites.contains(sprite))
			throw new IllegalArgumentException("The sprite is not in SandTable!");
		
		boolean result = false;
		try
		{
			addTiles(sprite, false);
		} catch(SandTableException stex)
		{
			result = true;
			//异常，相当于有碰撞
		}
		return result;
	}
}
