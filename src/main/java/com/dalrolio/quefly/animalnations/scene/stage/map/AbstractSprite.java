/*
 * Keeps a sprite's position as a fractional tile center and derives everything else from it: a
 * collision tile rectangle, an inner collision rectangle, and the cached isometric points used for
 * drawing. Every position change (setCenterXY, setCenterTile, changeMirror) goes through
 * refreshCenterXY, which rewrites all these caches together. originXY4DrawCache stays null until
 * that has run once, so draw, getDrawRectF and the hit tests need a position set first.
 * isCanPlaced checks whichever rectangle useInnerCollisionDetection selects against a tile grid.
 * Subclasses supply the tile sizes, the inner offsets and the drawing.
 */
package com.dalrolio.quefly.animalnations.scene.stage.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.common.ThinSet;
import com.dalrolio.quefly.animalnations.util.Config;

public abstract class AbstractSprite implements SandTableSprite {
  
  private float centerTileColCache;  // 中心所在的瓦片列号(浮点型,坐标系跟中心点像素坐标相同)
  private float centerTileRowCache;  // 中心所在的瓦片行号(浮点型,坐标系跟中心点像素坐标相同)

  private int collisionTilesLeftCache;   // 碰撞检测的瓦片的最左列号
  private int collisionTilesTopCache;    // 碰撞检测的最上行号
  private int collisionTilesRightCache;  // 碰撞检测的瓦片的最右列号
  private int collisionTilesBottomCache; // 碰撞检测的瓦片的最下行号
  
  private int innerCollisionTilesLeftCache;   // 内部碰撞检测的瓦片的最左列号
  private int innerCollisionTilesTopCache;    // 内部碰撞检测的最上行号
  private int innerCollisionTilesRightCache;  // 内部碰撞检测的瓦片的最右列号
  private int innerCollisionTilesBottomCache; // 内部碰撞检测的瓦片的最下行号
  
  protected float[] originXY4DrawCache; // 中心钻石格在画布画出点坐标的缓存
  protected float[] collisionTilesRightBottomXY4DrawCache; // 碰撞格中最右下角格在画布画出点坐标的缓存
  
  /**
   * Used only by draw for the debug center dot and coordinate label.
   */
  private Paint paint = new Paint();
  // 记录精灵的绘制区
  private RectF rectFCache = new RectF();
  @Override
  public int getCollisionTilesLeft() {
    return collisionTilesLeftCache;
  }
  
  @Override
  public int getCollisionTilesRight() {
    return collisionTilesRightCache;
  }
  
  @Override
  public int getCollisionTilesTop() {
    return collisionTilesTopCache;
  }
  
  @Override
  public int getCollisionTilesBottom() {
    return collisionTilesBottomCache;
  }
  @Override
  public int getInnerCollisionTilesLeft() {
    return innerCollisionTilesLeftCache;
  }
  
  @Override
  public int getInnerCollisionTilesRight() {
    return innerCollisionTilesRightCache;
  }
  
  @Override
  public int getInnerCollisionTilesTop() {
    return innerCollisionTilesTopCache;
  }
  
  @Override
  public int getInnerCollisionTilesBottom() {
    return innerCollisionTilesBottomCache;
  }
  
  /**
   * getCenterX/getCenterY are rebuilt from the cached tile center, not stored, so the refresh is
   * skipped only when the given point equals that derived position.
   */
  @Override
  public void setCenterXY(int topViewX, int topViewY) {
    if (getCenterX() != topViewX || getCenterY() != topViewY) {
      refreshCenterXY(topViewX, topViewY);
    }
  }
  
  /**
   * Recomputes all caches from a top-view pixel point. It is public and unconditional, so callers
   * such as changeMirror can force a recompute even when the position is unchanged.
   */
  public void refreshCenterXY(int topViewX, int topViewY) {
    innerSetCenterX(topViewX);
    innerSetCenterY(topViewY);
    
    // 先把像素坐标转为瓦片坐标,碰撞和占格都按瓦片计算
    int squareTileSideLength = Map.squareTileSideLength();
    // Java integer division truncates toward zero. For example, with a side length of 32, x=100
    // gives column 3, and x=-10 gives column 0, not -1.
    int centerX2tileCol = topViewX / squareTileSideLength;
    int centerY2tileRow = topViewY / squareTileSideLength;

    // 偶数格时中心不在整格上,按中心所在方向加或减0.5
    int colSize = useInnerCollisionDetection() ? getInnerTileCols() : getTileCols();
    int rowSize = useInnerCollisionDetection() ? getInnerTileRows() : getTileRows();
    // An even span has no middle tile, so the center moves half a tile. With 2 columns, column 3
    // becomes 3.5. With 3 columns it stays 3.0. A negative tile index shifts by -0.5.
    float centerAddX = colSize % 2 == 0 ? (centerX2tileCol < 0 ? -.5f: .5f) : 0; //代表“单数格和双数格间以中点对称向两侧伸展
    float centerAddY = rowSize % 2 == 0 ? (centerY2tileRow < 0 ? -.5f: .5f) : 0;
    centerTileColCache = centerX2tileCol + centerAddX;
    centerTileRowCache = centerY2tileRow + centerAddY;
    
    // 计算碰撞格范围
    float halfCols = (getTileCols() - 1) / 2f;
    float halfRows = (getTileRows() - 1) / 2f;
    collisionTilesLeftCache = (int) (centerTileColCache - halfCols);
    collisionTilesTopCache = (int) (centerTileRowCache - halfRows);
    collisionTilesRightCache = (int) (centerTileColCache + halfCols);
    collisionTilesBottomCache = (int) (centerTileRowCache + halfRows);
    
    // The inner rectangle starts at the outer top-left plus the inner origin and spans the inner
    // size. For example, outer left 2, origin 1 and 2 inner columns give columns 3..4. An inner
    // size of 0 gives right = left - 1.
    innerCollisionTilesLeftCache = collisionTilesLeftCache + getInnerTileOriginCol();
    innerCollisionTilesTopCache = collisionTilesTopCache + getInnerTileOriginRow();
    innerCollisionTilesRightCache = innerCollisionTilesLeftCache + getInnerTileCols() - 1;
    innerCollisionTilesBottomCache = innerCollisionTilesTopCache + getInnerTileRows() - 1;
    
    // The draw origin is the center pixel mapped through Map. The second point is the bottom-right
    // collision tile's pixel position, mapped the same way.
    originXY4DrawCache = Map.tilePixelXY2isometricViewXY(getCenterX(), getCenterY());
    collisionTilesRightBottomXY4DrawCache = Map.tilePixelXY2isometricViewXY(
        Map.tileCol2pixelX(collisionTilesRightCache), Map.tileRow2pixelY(collisionTilesBottomCache));
  }
  
  /**
   * Derived from the fractional tile column, including any half-tile shift, and truncated to int.
   * It is not the last argument passed to setCenterXY.
   */
  @Override
  public int getCenterX() {
    return (int) Map.tileCol2pixelX(centerTileColCache);
  }
  
  @Override
  public int getCenterY() {
    return (int) Map.tileRow2pixelY(centerTileRowCache);
  }
  
  
  /**
   * 设置中心点的x像素坐标.这里设置的等大类的像素坐标,是和setCenterTileCol相同的坐标逻辑代表的坐标
   */
  protected void innerSetCenterX(int centerX) {
  }
  
  /**
   * 设置中心点的y像素坐标.这里设置的等大类的像素坐标,是和setCenterTileRow相同的坐标逻辑代表的坐标
   */
  protected void innerSetCenterY(int centerY) {
  }
  
  /**
   * The tile center is turned into pixels and then re-derived, so it snaps. With a side of 32,
   * column 3.5 becomes pixel 112, which is column 3. An even-width sprite then gets 3.5 back, and
   * an odd-width one gets 3.0.
   */
  @Override
  public void setCenterTile(float centerCol, float centerRow) {
    if (centerTileColCache != centerCol || centerTileRowCache != centerRow) {
      int squareTileSideLength = Map.squareTileSideLength();
      refreshCenterXY((int) (squareTileSideLength * centerCol), (int) (squareTileSideLength * centerRow));
    }
  }
  
  @Override
  public float getCenterCol() {
    return centerTileColCache;
  }
  
  @Override
  public float getCenterRow() {
    return centerTileRowCache;
  }
  
  /**
   * The translation puts drawSelf and drawIndicator in coordinates centered on the sprite. restore
   * undoes it before the debug marks, which use the absolute cached origin.
   */
  @Override
  public void draw(Canvas canvas, RectF viewport) {
    canvas.save();
    //移动画布，使画布的坐标系以该（个）等大类为起始原点坐标系
    canvas.translate(originXY4DrawCache[0], originXY4DrawCache[1]);
    // 绘制此精灵自身
    drawSelf(canvas);
    if (needIndicator()) {
      // 绘制铺放指示图片
      drawIndicator(canvas);
    }
    canvas.restore();
    
    if (Config.isDrawSandTableCollide()) {
      // 画出中心点
      paint.setTextAlign(Paint.Align.CENTER);
      // -1 - c equals ~c, so the debug color is the bitwise inverse of the configured color,
      // forced fully opaque.
      paint.setColor(0xff000000 | -1 - Config.getDrawXxxColor());
      canvas.drawCircle(originXY4DrawCache[0], originXY4DrawCache[1], 2, paint);
      canvas.drawText(getCenterX() + "," + getCenterY(), (float)originXY4DrawCache[0], (float)originXY4DrawCache[1], paint);
      
    }
  }

  /**
   * 判断x,y在该精灵中心为（0,0）坐标时是否在绘图区域内
   */
  @Override
  public boolean isInDrawArea(float xBaseSTOrigin, float yBaseSTOrigin) {
    Area areaInfo = getDrawArea();
    return isInArea(xBaseSTOrigin, yBaseSTOrigin, areaInfo);
  }

  @Override
  public boolean isInTipArea(float xBaseSTOrigin, float yBaseSTOrigin) {
    return isInDrawArea(xBaseSTOrigin, yBaseSTOrigin);
  }
  
  /**
   * 得到在分图中实际位置可点击区域的RectF,已中心整砖移位过.
   */
  @Override
  public RectF getDrawRectF() {
    // Returns the single rectFCache instance, overwritten on every call. Area.x and Area.y are
    // offsets from the draw origin back to the area's top-left corner.
    Area areaInfo = getDrawArea();
    float leftX = (float) originXY4DrawCache[0] - areaInfo.x;
    float topY = (float) originXY4DrawCache[1] - areaInfo.y;
    float rightX = (float) originXY4DrawCache[0] - areaInfo.x + areaInfo.width;
    float bottomY = (float) originXY4DrawCache[1] - areaInfo.y + areaInfo.height;
    rectFCache.set(leftX, topY, rightX, bottomY);
    return rectFCache;
  }

  protected abstract void drawSelf(Canvas canvas);
  
  protected abstract void drawIndicator(Canvas canvas);
  
  protected abstract int getTileCols();
  
  protected abstract int getTileRows();

  protected abstract int getInnerTileCols();

  protected abstract int getInnerTileRows();
  
  protected abstract int getInnerTileOriginCol();
  
  protected abstract int getInnerTileOriginRow();
  
  protected abstract boolean needIndicator();

  /**
   * The comparisons are strict, so a point exactly on an edge counts as outside.
   */
  protected boolean isInArea(float xBaseSTOrigin, float yBaseSTOrigin, Area areaInfo) {
    float leftX = originXY4DrawCache[0] - areaInfo.x;
    float topY = originXY4DrawCache[1] - areaInfo.y;
    float rightX = leftX + areaInfo.width;
    float bottomY = topY + areaInfo.height;
    return leftX < xBaseSTOrigin && xBaseSTOrigin < rightX && topY < yBaseSTOrigin && yBaseSTOrigin < bottomY;
  }
  
  /**
   * Tile grids are indexed [row][col], and the column count is read from row 0, so each grid needs
   * at least one row. A rectangle that runs outside the grid returns false without checking any
   * tiles.
   */
  @Override
  public boolean isCanPlaced(ThinSet<SandTableSprite>[][] tiles, ThinSet<SandTableSprite>[][] innerTiles) {
    boolean rtn = false;
    if (useInnerCollisionDetection()) {
      int startY = getInnerCollisionTilesTop();
      int endY = getInnerCollisionTilesBottom();
      int startX = getInnerCollisionTilesLeft();
      int endX = getInnerCollisionTilesRight();
      if (startX >= 0 && endX < innerTiles[0].length && startY >= 0 && endY < innerTiles.length) {
        rtn = checkPlaceCondition(innerTiles, startY, endY, startX, endX);
      }
    } else {
      int startY = getCollisionTilesTop();
      int endY = getCollisionTilesBottom();
      int startX = getCollisionTilesLeft();
      int endX = getCollisionTilesRight();
      if (startX >= 0 && endX < tiles[0].length && startY >= 0 && endY < tiles.length) {
        rtn = checkPlaceCondition(tiles, startY, endY, startX, endX);
      }
    }
    return rtn;
  }
  
  /**
   * A tile blocks placement if it holds two or more sprites, or one sprite that is not this one. A
   * tile holding only this sprite passes, so a sprite can be re-checked where it already sits.
   */
  protected boolean checkPlaceCondition(ThinSet<SandTableSprite>[][] tiles, int startY, int endY, int startX, int endX) {
    boolean rtn = true;
    for (int y = startY; y <= endY; y++) {
      for (int x = startX; x <= endX; x++) {
        if (tiles[y][x].size() > 0) {
          if (tiles[y][x].size() == 1) {
            if (!tiles[y][x].contains(this)) {
              return false;
            }
          } else {
            return false;
          }
        }
      }
    }
    return rtn;
  }
  
  @Override
  public boolean onSandTableLoadingBefore(SandTable sandTable) {
    return true;
  }
  
  /**
   * Calls refreshCenterXY directly rather than setCenterXY, because setCenterXY would skip the
   * same center and leave the collision caches as they were.
   */
  @Override
  public void changeMirror() {
    // 重新计算碰撞格
    refreshCenterXY(getCenterX(), getCenterY());
  }

  @Override
  public boolean isMirror() {
    return false;
  }
  
}
