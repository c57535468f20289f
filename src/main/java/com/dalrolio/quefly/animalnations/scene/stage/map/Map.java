/*
 * Builds and draws an isometric home map from a MapInfoHelper: a tiled background image, a dark
 * mask polygon, three copies of a border table (ltTopRt) placed around a central SandTable, and
 * the sand table on top. initMap creates the map, then calls setOpenedTileSize, which resizes both
 * tables, derives all canvas geometry in calculate, optionally builds a bitmap cache on the draw
 * thread and sizes the A* grid. Only then is the new map made the static instance. Three
 * coordinate spaces meet here: map space (the whole map canvas), isometric view space (map space
 * shifted so the sand table origin is 0,0) and top-view tile pixel space, whose square tiles have
 * side rhombicTileH.
 */
package com.dalrolio.quefly.animalnations.scene.stage.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.user.MapInfoHelper;
import com.dalrolio.quefly.animalnations.util.AStar;
import com.dalrolio.quefly.animalnations.util.Map45Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图：背景 与 沙盘分开绘制
 */
public class Map { 
	/**
	 * Read once in the static block and shared by every Map and by the static coordinate helpers.
	 */
	private static int rhombicTileW;//砖块形状棱形时 格子宽
	private static int rhombicTileH;//砖块形状棱形时 格子高
	
	static{
		// GameActivity.getInstance() must return a live activity when this class first loads,
		// because the dimensions are read through its resources.
		Resources resources = GameActivity.getInstance().getResources();
		rhombicTileW = resources.getDimensionPixelSize(R.dimen.map_tile_w);
		rhombicTileH = resources.getDimensionPixelSize(R.dimen.map_tile_h);
	}
	
	public static int rhombicTileW(){
		return rhombicTileW;
	}
	
	public static int rhombicTileH(){
		return rhombicTileH;
	}
	
	/**
	 * The top-view grid uses the rhombus height as its square side, so every pixel-to-tile
	 * conversion below depends on this value.
	 */
	public static int squareTileSideLength(){
		return rhombicTileH;
	}
	
	/**
	 * 初始化地图
	 * @param mapInfo 地图信息
	 */
	public static void initMap(MapInfoHelper mapInfo,List allItems){
		
		BackgroundSandTable ltTopRt = BackgroundSandTable.load(mapInfo.getLtTopRtData(),
				mapInfo.getLtTopRtRopSpriteTileColSize(),
				mapInfo.getLtTopRtRopSpriteTileRowSize(),
				rhombicTileW,
				rhombicTileH);
		
		SandTable sandTable = SandTable.load(mapInfo.getSandTableMaxTileCols(),
				mapInfo.getSandTableMaxTileRows(),
				allItems, 
				rhombicTileW, 
				rhombicTileH);
		
		// The constructor only stores values; mapWidth, the origins and darkMask stay unset until
		// setOpenedTileSize runs on the next line.
		final Map newMap = new Map(
                sandTable,
				ltTopRt,
				mapInfo.getSandTableBorderPaddingTileSizeTop(),
				mapInfo.getSandTableBorderPaddingTileSizeRight(),
				mapInfo.getSandTableBorderPaddingTileSizeBottom(),
				mapInfo.getSandTableBorderPaddingTileSizeLeft(),
				mapInfo.getLtTopRtRopSpriteTileColSize(),
				mapInfo.getLtTopRtRopSpriteTileRowSize(),
				mapInfo.getDarkMaskColor(),
				mapInfo.getBackgroundImageId());
		
		// Must run before the map is published, because draw reads the geometry and mask that this
		// call computes.
		newMap.setOpenedTileSize(mapInfo.getSandTableOpenedTileColSize(),
				mapInfo.getSandTableOpenedTileRowSize());
		
		// The old map's cache is recycled by a task posted to the draw thread, the same thread
		// that builds caches in createltTopRtCacheA/B.
		final Map oldMap = instance;
		instance = newMap;
		
		if(oldMap != null){
			HomeStageGLView.getInstance().runOnDrawThread(new Runnable(){
				@Override
				public void run() {
					oldMap.cleanCacheImage();
				}
			});
		}
	}
	
	public static Map getInstance(){
		return instance;
	}
	
	public static void clearInstance(){
		instance = null;
	}
	
	private static Map instance;
	
	//A* 寻路
	private AStar aStar = new AStar(){
	    @Override
	    public boolean isPassable(int aimCol, int aimRow) {
	        return sandTable.isPassableInnerTile(aimCol, aimRow);
	    }
    };
	
    //底上顶右
    private BackgroundSandTable ltTopRt;
    /**
     * Size of one ltTopRt block in tiles; setOpenedTileSize rounds the opened area up to whole
     * multiples of these.
     */
    private int ltTopRtRopSpriteTileColSize;//地块边长
    private int ltTopRtRopSpriteTileRowSize;//地块边长
    //沙盘 
    private SandTable sandTable;
    private int sandTableBorderPaddingTileSizeTop;
    private int sandTableBorderPaddingTileSizeRight;
    private int sandTableBorderPaddingTileSizeBottom;
    private int sandTableBorderPaddingTileSizeLeft;
    
    private float mapWidth;
    private float mapHeight;    
    
    //沙盘起点在展示地图图片位置
    private float originXAtCanvas;
	private float originYAtCanvas;
	
    //CACHE DRAW
    private char cacheMethod = '0';
    private Bitmap ltTopRtCache;//底上顶右缓存
    /*	
     * '0' 原图绘制
     * 'A' 缓存成一张图绘制
     * 'B' 缓存成矩形区域
     */
    
    //砖块整体的顶上右的原点位置
    private float topOriginXAtCanvas;
    private float topOriginYAtCanvas;
    private float ltOriginXAtCanvas;
    private float ltOriginYAtCanvas;
    private float rtOriginXAtCanvas;
    private float rtOriginYAtCanvas;
    
	//顶
    private float topCacheOriginXAtCanvas;
    private float topCacheOriginYAtCanvas;
    //左
    private float ltCacheOriginXAtCanvas;
    private float ltCacheOriginYAtCanvas;
    //右
    private float rtCacheOriginXAtCanvas;
    private float rtCacheOriginYAtCanvas;

    //地图整块背景
    private Bitmap bgImage;
    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();
    private int darkMaskColor;
    /**
     * Built in calculate and filled with darkMaskColor after the background and before the border
     * copies.
     */
    private Path darkMask;
   
	private Map(SandTable sandTable,
			BackgroundSandTable ltTopRt,
            int sandTableBorderPaddingTileSizeTop,
            int sandTableBorderPaddingTileSizeRight,
            int sandTableBorderPaddingTileSizeBottom,
            int sandTableBorderPaddingTileSizeLeft, 
            int ltTopRtRopSpriteTileColSize,
            int ltTopRtRopSpriteTileRowSize, 
            int darkMaskColor,
            short backgroundImageId
	) {
		super();
		this.ltTopRt = ltTopRt;
		this.sandTable = sandTable;
		this.sandTableBorderPaddingTileSizeTop = sandTableBorderPaddingTileSizeTop;
		this.sandTableBorderPaddingTileSizeRight = sandTableBorderPaddingTileSizeRight;
		this.sandTableBorderPaddingTileSizeBottom = sandTableBorderPaddingTileSizeBottom;
		this.sandTableBorderPaddingTileSizeLeft = sandTableBorderPaddingTileSizeLeft;
		this.ltTopRtRopSpriteTileColSize = ltTopRtRopSpriteTileColSize;
		this.ltTopRtRopSpriteTileRowSize = ltTopRtRopSpriteTileRowSize;
		this.darkMaskColor = darkMaskColor;
		
		bgImage = GameResourceManager.getMapImg(backgroundImageId);
	}
	
	public void setOpenedTileSize(int openedTileCols,int openedTileRows){
		sandTable.setOpenedTileSize(openedTileCols, openedTileRows);

		//裁剪底上顶右 地块大小
		float ltTopRtOpenedRopColSize = (openedTileCols + 0f + 
				sandTableBorderPaddingTileSizeRight) / ltTopRtRopSpriteTileColSize;
		int addColSize  = (ltTopRtOpenedRopColSize - (int)ltTopRtOpenedRopColSize > 0)?1:0;
		
		float ltTopRtOpenedRopRowSize = (openedTileRows + 0f + 
				sandTableBorderPaddingTileSizeLeft)/ ltTopRtRopSpriteTileRowSize;
		int addRowSize  = (ltTopRtOpenedRopRowSize - (int)ltTopRtOpenedRopRowSize > 0)?1:0;
		
		ltTopRt.setOpenedTileSize(((int)ltTopRtOpenedRopColSize + addColSize) * ltTopRtRopSpriteTileColSize,
				((int)ltTopRtOpenedRopRowSize + addRowSize) * ltTopRtRopSpriteTileRowSize);
		
		// Must follow both resize calls, because it reads the sand table's row and column counts
		// and ltTopRt's corner positions.
		calculate();
		
		// The cache is built from the geometry just computed; mode '0' builds nothing.
		switch (cacheMethod) {
		case 'A':{
			createltTopRtCacheA();
			break;
		}
		case 'B':{
			createltTopRtCacheB();
			break;
		}
		}
		
		aStar.setMapSize(sandTable.colSize(), sandTable.rowSize());
	}
	
	public int getOpenedTileCols(){
		return this.sandTable.colSize();		
	}
	
	public int getOpenedTileRows(){
		return this.sandTable.rowSize();
	}
	
	/**
	 * A diamond of r rows and c columns spans r + c half-tiles both across and down; e.g. W=64,
	 * H=32, padding left 2, right 2, top 1, bottom 1, rows 10, cols 8 gives width 22 half-tiles =
	 * 704 px and height 20 half-tiles = 320 px.
	 */
	private void calculate(){
		int widthAllTileSize = sandTableBorderPaddingTileSizeLeft +
				sandTable.rowSize() + sandTable.colSize()
				+ sandTableBorderPaddingTileSizeRight;
		int heightAllTileSize = sandTableBorderPaddingTileSizeTop +
				sandTable.colSize() + sandTable.rowSize() + sandTableBorderPaddingTileSizeBottom;		
		
		mapWidth = rhombicTileW * widthAllTileSize / 2.0f;
		mapHeight = rhombicTileH * heightAllTileSize / 2.0f;
		
		// The sand table's top corner lies (left padding + rows) half-widths from the left and
		// top-padding half-heights from the top; with the numbers above that is (384, 16).
		originXAtCanvas = (sandTableBorderPaddingTileSizeLeft + sandTable.rowSize()) * rhombicTileW / 2.0f;
		originYAtCanvas = sandTableBorderPaddingTileSizeTop * rhombicTileH / 2.0f;
		

		topOriginXAtCanvas = originXAtCanvas - (ltTopRt.getBottomXAtCanvas() - ltTopRt.getTopXAtCanvas());
		topOriginYAtCanvas = originYAtCanvas - (ltTopRt.getBottomYAtCanvas() - ltTopRt.getTopYAtCanvas());
		ltOriginXAtCanvas = originXAtCanvas - (ltTopRt.getRightXAtCanvas() - ltTopRt.getTopXAtCanvas());
		ltOriginYAtCanvas = originYAtCanvas - (ltTopRt.getRightYAtCanvas() - ltTopRt.getTopYAtCanvas());
		rtOriginXAtCanvas = originXAtCanvas - (ltTopRt.getLeftXAtCanvas() - ltTopRt.getTopXAtCanvas());
		rtOriginYAtCanvas = originYAtCanvas - (ltTopRt.getLeftYAtCanvas() - ltTopRt.getTopYAtCanvas());
		
		// A closed polygon that starts and ends on the map's bottom edge (y = mapHeight). It
		// passes the left copy's bottom-corner point, the sand table's left, bottom and right
		// corners, and the right copy's bottom-corner point; each point is measured from its own
		// table's top corner.
		darkMask = new Path();
		darkMask.moveTo(ltOriginXAtCanvas - (ltTopRt.getTopXAtCanvas() - ltTopRt.getBottomXAtCanvas()), mapHeight);	
		darkMask.lineTo(ltOriginXAtCanvas - (ltTopRt.getTopXAtCanvas() - ltTopRt.getBottomXAtCanvas()),
				ltOriginYAtCanvas + (ltTopRt.getBottomYAtCanvas() - ltTopRt.getTopYAtCanvas()));
		darkMask.lineTo(originXAtCanvas - (sandTable.getTopXAtCanvas() - sandTable.getLeftXAtCanvas()),
				originYAtCanvas + (sandTable.getLeftYAtCanvas() - sandTable.getTopYAtCanvas()));
		darkMask.lineTo(originXAtCanvas - (sandTable.getTopXAtCanvas() - sandTable.getBottomXAtCanvas()),
				originYAtCanvas + (sandTable.getBottomYAtCanvas() - sandTable.getTopYAtCanvas()));
		darkMask.lineTo(originXAtCanvas - (sandTable.getTopXAtCanvas() - sandTable.getRightXAtCanvas()),
				originYAtCanvas + (sandTable.getRightYAtCanvas() - sandTable.getTopYAtCanvas()));
		darkMask.lineTo(rtOriginXAtCanvas - (ltTopRt.getTopXAtCanvas() - ltTopRt.getBottomXAtCanvas()),
				rtOriginYAtCanvas + (ltTopRt.getBottomYAtCanvas() - ltTopRt.getTopYAtCanvas()));	
		darkMask.lineTo(rtOriginXAtCanvas - (ltTopRt.getTopXAtCanvas() - ltTopRt.getBottomXAtCanvas()),	mapHeight);
		
		darkMask.close();
	}
	
	/**
	 * Mode 'A' renders ltTopRt once into a bitmap the size of the whole map, shifted left by its
	 * left-corner X so that corner lands at x = 0; ARGB_4444 uses 2 bytes per pixel, so a 704x320
	 * map takes 450,560 bytes.
	 */
	private void createltTopRtCacheA(){
		HomeStageGLView.getInstance().runOnDrawThread(new Runnable() {				
			@Override
			public void run() {
				// Any previous cache is recycled before the new bitmap replaces the reference.
				cleanCacheImage();
				
				//底上顶右 做成一张图
				ltTopRtCache = Bitmap.createBitmap((int)mapWidth, (int)mapHeight,
						Bitmap.Config.ARGB_4444);		
				
				Canvas canvas = new Canvas();
				canvas.setBitmap(ltTopRtCache);				
				
				canvas.save();
				canvas.translate(-ltTopRt.getLeftXAtCanvas(),
				0);
				ltTopRt.draw(canvas, null);							
				canvas.restore();
			}
	    });
	}
	
	/**
	 * Mode 'B' caches one side only; leftIsMax picks whether the left or the right side is the
	 * larger one, and drawltTopRtCacheB draws the other side as a mirror of this bitmap. The draw
	 * offsets are computed on the calling thread, while the bitmap itself is created on the draw
	 * thread.
	 */
	private void createltTopRtCacheB(){		
		
		
	    float cacheW;
	    float cacheH;
	    float cacheOriginX;
	    float cacheOriginY;
		if(leftIsMax()){
			// Rows ltTopRt has beyond the sand table's rows plus left padding; e.g. 16 - (11 + 2)
			// = 3.
			int highOverHang = ltTopRt.rowSize() - (sandTable.rowSize() + sandTableBorderPaddingTileSizeLeft);
			// Top padding plus overhang, in half-tile widths; e.g. (1 + 3) * 64 / 2 = 128 px.
			float cacheWDouble = (sandTableBorderPaddingTileSizeTop + highOverHang) * rhombicTileW / 2.0f;
			
			//顶
			cacheW = originXAtCanvas + cacheWDouble;
		    cacheH = ltTopRt.getBottomYAtCanvas() + ltOriginYAtCanvas;
			cacheOriginX = ltOriginXAtCanvas + cacheWDouble;
			cacheOriginY = ltOriginYAtCanvas;
			topCacheOriginXAtCanvas = originXAtCanvas - (cacheWDouble - (highOverHang) * rhombicTileW / 2.0f);
			topCacheOriginYAtCanvas = originYAtCanvas - cacheH;
			
			//左
			ltCacheOriginXAtCanvas = -cacheWDouble;
			ltCacheOriginYAtCanvas = 0;
			
			//右
			rtCacheOriginXAtCanvas = originXAtCanvas + cacheW;
			rtCacheOriginYAtCanvas = 0; 
		}else{
			// Same layout as the other branch, worked from columns and the right padding.
			int widthOverHang = ltTopRt.colSize() - (sandTable.colSize() + sandTableBorderPaddingTileSizeRight);
			float cacheWDouble = (sandTableBorderPaddingTileSizeTop + widthOverHang) * rhombicTileW / 2.0f;
			
			//顶
			cacheW = mapWidth - originXAtCanvas + cacheWDouble;
		    cacheH = ltTopRt.getBottomYAtCanvas() + ltOriginYAtCanvas;
			cacheOriginX = rtOriginXAtCanvas - originXAtCanvas;
			cacheOriginY = rtOriginYAtCanvas;
			topCacheOriginXAtCanvas = originXAtCanvas - (cacheW - (cacheWDouble - (widthOverHang) * rhombicTileW / 2.0f));
			topCacheOriginYAtCanvas = originYAtCanvas - cacheH;
			
			//左
			ltCacheOriginXAtCanvas = originXAtCanvas;
			ltCacheOriginYAtCanvas = 0;
			
			//右
			rtCacheOriginXAtCanvas = originXAtCanvas;
			rtCacheOriginYAtCanvas = 0; 
		}
		
		// Copied into final locals so the anonymous Runnable can capture them.
		final float finalCacheW = cacheW;
		final float finalCacheH = cacheH;
		final float finalCacheOriginX = cacheOriginX;
		final float finalCacheOriginY = cacheOriginY;
		
    	HomeStageGLView.getInstance().runOnDrawThread(new Runnable() {				
			@Override
			public void run() {
				cleanCacheImage();
				
				ltTopRtCache = Bitmap.createBitmap((int)finalCacheW,(int)finalCacheH,
						Bitmap.Config.ARGB_4444);		
				
				Canvas canvas = new Canvas();
				canvas.setBitmap(ltTopRtCache);				
				
				canvas.save();
				canvas.translate(finalCacheOriginX, finalCacheOriginY);
				ltTopRt.draw(canvas, null);							
				canvas.restore();
			}
    	});
	}
	
	/**
	 * Does nothing when no cache exists; otherwise it frees the bitmap's pixels, drops the
	 * reference and requests a collection.
	 */
	private void cleanCacheImage(){
		if(ltTopRtCache != null){
			ltTopRtCache.recycle();
			ltTopRtCache = null;
			System.gc();
		}		
	}
	
	/**
	 * A tie goes to false; e.g. rows 10 + left 2 = 12 against cols 8 + right 2 = 10 gives true.
	 */
	private boolean leftIsMax(){
		return  (sandTable.rowSize() + sandTableBorderPaddingTileSizeLeft) >
			(sandTable.colSize() + sandTableBorderPaddingTileSizeRight);
	}
	
	/**
	 * Subtracts the sand table origin; e.g. with originX 384, map X 400 becomes view X 16, and
	 * isometricViewX2mapX reverses it.
	 */
	public float mapX2isometricViewX(float mapX){
		return mapX - originXAtCanvas;
	}
	
	public float mapY2isometricViewY(float mapY){
		return mapY - originYAtCanvas;
	}

	public float isometricViewX2mapX(float isometricViewX){
	    return originXAtCanvas + isometricViewX;
	}
	
	public float isometricViewY2mapY(float isometricViewY){
	    return originYAtCanvas + isometricViewY;
	}
	
	/**
	 * Converts through Map45Util using the shared rhombus size; tilePixelXY2isometricViewXY
	 * performs the reverse conversion.
	 */
	public static float[] isometricViewXY2tilePixelXY(float isometricViewX,float isometricViewY){
		float tilePixelX = Map45Util.isometricView2TopViewX(isometricViewX, isometricViewY,
				rhombicTileW, rhombicTileH);
				
        float tilePixelY = Map45Util.isometricView2TopViewY(isometricViewX, isometricViewY,
        		rhombicTileW, rhombicTileH);	
        
        return new float[]{tilePixelX,tilePixelY};
    }
	
	public static float[] tilePixelXY2isometricViewXY(float tilePixelX,float tilePixelY){
		float isometricViewX = Map45Util.topView2IsometricViewX(tilePixelX, tilePixelY,
        		rhombicTileW, rhombicTileH);
				
        float isometricViewY = Map45Util.topView2IsometricViewY(tilePixelX, tilePixelY,
        		rhombicTileW, rhombicTileH);	
        
        return new float[]{isometricViewX,isometricViewY};
	}
	
	/**
	 * Floor division: Java's int division truncates toward zero, so a negative value that is not a
	 * multiple is moved down by one. With side 32, -5 gives 0 - 1 = -1 and -32 gives -1 directly.
	 * The float is truncated first, so -0.5 becomes 0 and maps to column 0.
	 */
	public static int pixelX2tileCol(float fPixelX){
		int pixelX = (int)fPixelX;
	    if(pixelX % squareTileSideLength() != 0 && pixelX < 0){
	        return pixelX / squareTileSideLength() - 1;
	    } else{
	        return pixelX / squareTileSideLength();
	    }
	}
	
	public static int pixelY2tileRow(float fPixelY){
		int pixelY = (int)fPixelY;
	    if(pixelY % squareTileSideLength() != 0 && pixelY < 0){
	        return pixelY / squareTileSideLength() - 1;
	    } else{
	    	return pixelY / squareTileSideLength();
	    }
	}
	
	/**
	 * Returns a point just short of the tile centre that converts back to the same tile; e.g. col
	 * 3, side 32 gives 111.68, and pixelX2tileCol(111.68) returns 3.
	 */
	public static float tileCol2pixelX(float col){
		return (col + 0.49f) * squareTileSideLength();
	}
	
	public static float tileRow2pixelY(float row){
		return (row + 0.49f) * squareTileSideLength();
	}
	

	public float getWidth() {
		return mapWidth;
	}

	public float getHeight() {
		return mapHeight;
	}
	
	/**
	 * Layers are drawn in this order: background, dark mask, border copies, sand table. A null
	 * viewport draws every background tile. Tiles step one pixel less than the image size, so
	 * neighbouring copies overlap by a pixel, and the loops run while x and y are at most the map
	 * size.
	 */
	public void draw(Canvas canvas, RectF viewport){		
		//图片背景
		//背景遮罩
		paint.reset();
		
		float w = bgImage.getWidth()-1;
		float h = bgImage.getHeight()-1;
		RectF imageRect = new RectF();
		for(float x = 0;x <= mapWidth;x += w){
			for(float y = 0;y <= mapHeight;y += h){
				imageRect.set(x, y, x+w, y+h);			
				if(viewport == null ||  RectF.intersects(viewport, imageRect)){	
					canvas.drawBitmap(bgImage, x, y, paint);
				}
			}
		}
		
		paint.setColor(darkMaskColor);	
		canvas.drawPath(darkMask, paint);
		
		switch (cacheMethod) {
		case 'A':{
			drawltTopRtCacheA(canvas);
			break;
		}
		case 'B':{
			drawltTopRtCacheB(canvas);
			break;
		}
		default:
			drawltTopRt(canvas,viewport);	
		}		
		
		drawSandTable(canvas,viewport);
	}
		
	/**
	 * Canvas and viewport are shifted in opposite directions so the sand table draws and culls in
	 * its own coordinates; both shifts are undone afterwards because the viewport is the caller's
	 * object, changed in place.
	 */
	private void drawSandTable(Canvas canvas, RectF viewport){
		canvas.translate(originXAtCanvas, originYAtCanvas);
		if(viewport != null) viewport.offset(-originXAtCanvas, -originYAtCanvas);
		{sandTable.draw(canvas, viewport);}
		if(viewport != null) viewport.offset(originXAtCanvas, originYAtCanvas);
		canvas.translate(-originXAtCanvas, -originYAtCanvas);
	}
	
	/**
	 * The top copy adds back the left-corner shift used when the cache was built; the left copy
	 * ends at originX, and the right copy starts there.
	 */
	private void drawltTopRtCacheA(Canvas canvas){
		
		canvas.drawBitmap(ltTopRtCache, topOriginXAtCanvas + ltTopRt.getLeftXAtCanvas(), topOriginYAtCanvas, null);
		canvas.drawBitmap(ltTopRtCache,originXAtCanvas - ltTopRtCache.getWidth(), ltOriginYAtCanvas, null);
		canvas.drawBitmap(ltTopRtCache,originXAtCanvas, rtOriginYAtCanvas, null);
	}
	
	/**
	 * preScale(-1, 1) flips the bitmap about x = 0, so the mirrored side extends leftward from its
	 * translation point; when leftIsMax is true the right side is mirrored, otherwise the left.
	 * Each translate is undone before the next copy.
	 */
	private void drawltTopRtCacheB(Canvas canvas){	
		
		if(leftIsMax()){
			//顶
			canvas.translate(topCacheOriginXAtCanvas,
					topCacheOriginYAtCanvas);
			canvas.drawBitmap(ltTopRtCache, 0, 0, paint);
			canvas.translate(-topCacheOriginXAtCanvas,
					-topCacheOriginYAtCanvas);
	
			//左
			canvas.translate(ltCacheOriginXAtCanvas,
					ltCacheOriginYAtCanvas);
			canvas.drawBitmap(ltTopRtCache, 0, 0, paint);
			canvas.translate(-ltCacheOriginXAtCanvas,
					-ltCacheOriginYAtCanvas);	
			
			//右
			matrix.reset();
			matrix.preScale(-1, 1);
			canvas.translate(rtCacheOriginXAtCanvas,
					rtCacheOriginYAtCanvas);
			canvas.drawBitmap(ltTopRtCache, matrix, paint);
			canvas.translate(-rtCacheOriginXAtCanvas,
					-rtCacheOriginYAtCanvas);
		}else{
			//顶
			canvas.translate(topCacheOriginXAtCanvas,
					topCacheOriginYAtCanvas);
			canvas.drawBitmap(ltTopRtCache, 0, 0, paint);
			canvas.translate(-topCacheOriginXAtCanvas,
					-topCacheOriginYAtCanvas);
	
			//左
			matrix.reset();
			matrix.preScale(-1, 1);
			canvas.translate(ltCacheOriginXAtCanvas,
					ltCacheOriginYAtCanvas);
			canvas.drawBitmap(ltTopRtCache, matrix, paint);
			canvas.translate(-ltCacheOriginXAtCanvas,
					-ltCacheOriginYAtCanvas);	
			
			//右
	
			canvas.translate(rtCacheOriginXAtCanvas,
					rtCacheOriginYAtCanvas);
			canvas.drawBitmap(ltTopRtCache, 0,0, paint);
			canvas.translate(-rtCacheOriginXAtCanvas,
					-rtCacheOriginYAtCanvas);
		}
	}
	
	//利用canvas translate 将每一部分移到各自绘制起点	
	private void drawltTopRt(Canvas canvas ,RectF viewport){
		// Uses the same translate-and-offset pattern as drawSandTable, once for each of the three
		// origins, restoring canvas and viewport after each copy.
		canvas.translate(topOriginXAtCanvas, topOriginYAtCanvas);
		if(viewport != null) viewport.offset(-topOriginXAtCanvas, -topOriginYAtCanvas);
		ltTopRt.draw(canvas, viewport);
		if(viewport != null) viewport.offset(topOriginXAtCanvas, topOriginYAtCanvas);
		canvas.translate(-topOriginXAtCanvas, -topOriginYAtCanvas);
		
		canvas.translate(ltOriginXAtCanvas, ltOriginYAtCanvas);
		if(viewport != null) viewport.offset(-ltOriginXAtCanvas, -ltOriginYAtCanvas);
		ltTopRt.draw(canvas, viewport);
		if(viewport != null) viewport.offset(ltOriginXAtCanvas, ltOriginYAtCanvas);
		canvas.translate(-ltOriginXAtCanvas, -ltOriginYAtCanvas);
		
		canvas.translate(rtOriginXAtCanvas, rtOriginYAtCanvas);
		if(viewport != null) viewport.offset(-rtOriginXAtCanvas, -rtOriginYAtCanvas);
		ltTopRt.draw(canvas, viewport);
		if(viewport != null) viewport.offset(rtOriginXAtCanvas, rtOriginYAtCanvas);
		canvas.translate(-rtOriginXAtCanvas, -rtOriginYAtCanvas);
	}

	/**获取沙盘物品 占据的地图区域
	 */
	public RectF getDisplayReservedArea(SandTableSprite sprite) {
		// Each edge of the sprite's draw rectangle is moved from sand-table isometric coordinates
		// to map coordinates by adding the origin.
		RectF rtn = sprite.getDrawRectF();
		rtn.left = isometricViewX2mapX(rtn.left);
		rtn.right = isometricViewX2mapX(rtn.right);
		rtn.top = isometricViewY2mapY(rtn.top);
		rtn.bottom = isometricViewY2mapY(rtn.bottom);
        return rtn;
    }
	
	public boolean hasFloatedSprite() {
		return sandTable.hasFloatedSprite();
	}

	public SandTableSprite getFloatedSprite() {
		return sandTable.getFloatedSprite();
	}

	public void floatSprite(SandTableSprite floated) {
		sandTable.floatSprite(floated);
	}

	public void unfloatSprite() {
		sandTable.unfloatSprite();
	}

	public void removeFloatedSprite() {
		sandTable.removeFloatedSprite();
	}
	
	/**
	 * Converts map coordinates through view space and top-view pixels to a tile. The floated
	 * sprite must exist, since it is dereferenced without a check. The same target is then passed
	 * once for each row step (or once if the rows are equal), once for each column step (or once),
	 * plus one final call; e.g. row 2 to 5 in the same column gives 3 + 1 + 1 = 5 calls.
	 */
	public void floatedSpriteMoveTo(float mapX, float mapY) {
		float[] topViewXY = isometricViewXY2tilePixelXY(mapX2isometricViewX(mapX),
                mapY2isometricViewY(mapY));
        int col = pixelX2tileCol(topViewXY[0]);
        int row = Map.pixelY2tileRow(topViewXY[1]);
        
		int selfrow = (int) getFloatedSprite().getCenterRow();
		int selfcol = (int) getFloatedSprite().getCenterCol();
		if(selfrow  < row){
			for(int i = selfrow; i < row;i ++)
				sandTable.floatedSpriteMoveTo(col, row);
		}else if(selfrow  > row){
			for(int i = selfrow; i > row;i --)
				sandTable.floatedSpriteMoveTo(col, row);
		}else{
			sandTable.floatedSpriteMoveTo(col, row);
		}
		
		if(selfcol  < col){
			for(int i = selfcol; i < col;i ++)
				sandTable.floatedSpriteMoveTo(col, row);
		}else if(selfcol  > col){
			for(int i = selfcol; i > col;i --)
				sandTable.floatedSpriteMoveTo(col, row);
		}else{
			sandTable.floatedSpriteMoveTo(col, row);
		}
		sandTable.floatedSpriteMoveTo(col, row);
	}
	public boolean floatedSpriteFall() {
		return sandTable.floatedSpriteFall();
	}
	
	/**
	 * The hit test runs in isometric view coordinates relative to the sand table origin.
	 */
	public SandTableSprite getSpriteAtCanvasXY(float mapX, float mapY) {
        //将长坐标系转换到基于SandTable坐标原点的等角坐标系
		float xBaseSTOrigin = mapX2isometricViewX(mapX);	
		float yBaseSTOrigin = mapY2isometricViewY(mapY);        
        return sandTable.getSpriteAtCanvasXY(xBaseSTOrigin, yBaseSTOrigin);
    }
	
	/**
	 * Returns false when no sprite is floated.
	 */
	public boolean isInFloatedSprite(float mapX, float mapY) {
		SandTableSprite fs = sandTable.getFloatedSprite();
		if(fs == null){
			return false;
		}else{
			//将长坐标系转换到基于SandTable坐标原点的等角坐标系
			
			float xBaseSTOrigin = mapX2isometricViewX(mapX);	
			float yBaseSTOrigin = mapY2isometricViewY(mapY);
			return fs.isInDrawArea(xBaseSTOrigin, yBaseSTOrigin);
		}
	}
	
	public void putSprite(SandTableSprite sprite) {
		sandTable.putSprite(sprite, false);
	}

	public boolean spriteMoveToXY(SandTableSprite sprite, int topViewCenterX,
			int topViewCenterY) {
		return sandTable.spriteMoveToXY(sprite, topViewCenterX, topViewCenterY);
	}
	
	public boolean spriteMoveToTile(SandTableSprite sprite, float topViewCenterCol,
            float topViewCenterRow) {
		return sandTable.spriteMoveToTile(sprite, topViewCenterCol, topViewCenterRow);
	}
	
	public void removeSprite(SandTableSprite sprite) {
		sandTable.removeSprite(sprite);
	}
	
	public void tick(){
		sandTable.tick();
	}
	
	/**
	 * Valid only after setOpenedTileSize has sized the A* grid.
	 */
	public final ArrayList<AStar.Node> findPath(int curCol, int curRow, int aimCol, int aimRow){
		return aStar.findPath(curCol, curRow, aimCol, aimRow);
	}

	public void outputItemsPositionInfo(Class clazz) {
		sandTable.outputItemsPositionInfo(clazz);
	}

    public boolean isFloatedSpriteCanFall() {
        return sandTable.isFloatedSpriteCanFall();
    }
    public boolean isCollisionNeighborByAllow(SandTableSprite sprite) {
        return sandTable.isCollisionNeighborByAllow(sprite);
    }
}
