/*
 * A fixed map element drawn from one map bitmap. It covers tileRows × tileCols collision tiles,
 * has no inner collision area, and can neither float nor move. The constructor builds its draw
 * area once from the bitmap size and the isometric y of the tile point at half its rows and
 * columns. drawSelf places the bitmap at the negative area offsets relative to the center origin
 * that AbstractSprite sets up. Its lifecycle, floating and touch hooks do nothing.
 */
package com.dalrolio.quefly.animalnations.scene.stage.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;

/**
 * 背景建筑，不能浮起也不能移动的地图元素
 */
public class BackgroundBuilding extends AbstractSprite {
  private Bitmap bitmap;

  private int tileRows; // 建筑物所占瓦片行数
  private int tileCols; // 建筑物所占瓦片列数

  private Area areaCache;
  
  /**
   * The bitmap is fetched before the Area is built, since the Area's values come from its width
   * and height. The last value subtracts from the bitmap height the isometric y of the point at
   * (tileCols/2, tileRows/2) tiles.
   */
  public BackgroundBuilding(short imageId, int tileRows, int tileCols) {
    bitmap = GameResourceManager.getMapImg(imageId);
    // 偏移量
    float centerColX = Map.tileCol2pixelX(tileCols / 2f);
    float centerRowY = Map.tileRow2pixelY(tileRows / 2f);
    float[] centerXY = Map.tilePixelXY2isometricViewXY(centerColX, centerRowY);
    areaCache = new Area(
        bitmap.getWidth(), 
        bitmap.getHeight(),  
         bitmap.getWidth() / 2,
        bitmap.getHeight() - (int)centerXY[1]);
    this.tileRows = tileRows;
    this.tileCols = tileCols;
  }
  
  @Override
  public boolean useInnerCollisionDetection() {
    return false;
  }

  @Override
  public boolean isCanBeFloat() {
    return false;
  }

  @Override
  public boolean isCanBeMove() {
    return false;
  }
  
  @Override
  public Area getDrawArea() {
    return areaCache;
  }

  @Override
  protected void drawSelf(Canvas canvas) {
    // The canvas is already translated to the sprite's draw origin, so negating the Area offsets
    // puts the bitmap's top-left relative to that center.
    if (bitmap != null) {
      int leftX = -areaCache.x;
      int topY = -areaCache.y;
      canvas.drawBitmap(bitmap, leftX, topY, null);
    }
  }
  
  @Override
  protected int getTileCols() {
    return tileCols;
  }

  @Override
  protected int getTileRows() {
    return tileRows;
  }

  /**
   * Zero inner sizes still pass through refreshCenterXY, giving an inner rectangle whose right
   * edge is left - 1. isCanPlaced never reads it, because useInnerCollisionDetection returns
   * false.
   */
  @Override
  protected int getInnerTileCols() {
    return 0;
  }

  @Override
  protected int getInnerTileRows() {
    return 0;
  }

  @Override
  protected int getInnerTileOriginCol() {
    return 0;
  }

  @Override
  protected int getInnerTileOriginRow() {
    return 0;
  }

  @Override
  public void tick() {
  }

  @Override
  public SandTableSprite getPreItem() {
    return null;
  }

  @Override
  public void onSandTableLoadingAfter(SandTable sandTable) {
  }

  @Override
  public void onEnterFloating() {
  }

  @Override
  public void onLeaveFloatingBefore() {
  }

  @Override
  public void onLeaveFloatingAfter() {
  }

  @Override
  protected boolean needIndicator() {
    return false;
  }

  @Override
  protected void drawIndicator(Canvas canvas) {
  }

  @Override
  public void onCheckTouchNativeStorage(float x, float y) {
  }

}
