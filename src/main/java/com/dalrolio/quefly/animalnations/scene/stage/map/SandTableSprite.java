/*
 * The contract for an element placed on the sand table. It covers the outer and inner collision
 * tile ranges, a center given in both pixel and tile coordinates, drawing and point hit tests, a
 * placement check against grids of tile occupant sets, float and move capability flags, and hooks
 * around floating and loading. AbstractSprite provides the position caches, drawing, hit tests and
 * placement check. Subclasses fill in the remaining hooks.
 */
package com.dalrolio.quefly.animalnations.scene.stage.map;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.dalrolio.quefly.animalnations.common.Area;
import com.dalrolio.quefly.animalnations.common.ThinSet;

public interface SandTableSprite {
  /**
   * 取得精灵的碰撞瓦片的最左列号
   */
  public int getCollisionTilesLeft();
  
  /**
   * 取得精灵的碰撞瓦片的最右列号
   */
  public int getCollisionTilesRight();
  
  /**
   * 取得精灵的碰撞瓦片的最上行号
   */
  public int getCollisionTilesTop();
  
  /**
   * 取得精灵的碰撞瓦片的最下行号
   */
  public int getCollisionTilesBottom();

  /**
   * 取得精灵的内部碰撞瓦片的最左列号
   */
  public int getInnerCollisionTilesLeft();
  
  /**
   * 取得精灵的内部碰撞瓦片的最右列号
   */
  public int getInnerCollisionTilesRight();
  
  /**
   * 取得精灵的内部碰撞瓦片的最上行号
   */
  public int getInnerCollisionTilesTop();
  
  /**
   * 取得精灵的内部碰撞瓦片的最下行号
   */
  public int getInnerCollisionTilesBottom();

  /**
   * AbstractSprite reads the Area's x and y as offsets from the draw origin to the top-left
   * corner, and its width and height as the size.
   */
  public Area getDrawArea();

  public void setCenterXY(int topViewX, int topViewY);
  
  public int getCenterX();
  
  public int getCenterY();
  
  public void setCenterTile(float centerCol, float centerRow);
  
  public float getCenterCol();
  
  public float getCenterRow();
  
  public void tick();
 
  public boolean isCanBeFloat();
  
  public boolean isCanBeMove();
  
  public void onCheckTouchNativeStorage(float x, float y);
  
  public void onEnterFloating();
  
  public void onLeaveFloatingBefore();
  
  public void onLeaveFloatingAfter();
  
  public void onSandTableLoadingAfter(SandTable sandTable);

  public boolean onSandTableLoadingBefore(SandTable sandTable);
  
  public SandTableSprite getPreItem();
  
  public void draw(Canvas canvas, RectF viewport);
  
  public boolean isInDrawArea(float xBaseSTOrigin, float yBaseSTOrigin);

  public boolean isInTipArea(float xBaseSTOrigin, float yBaseSTOrigin);

  public RectF getDrawRectF();
  
  /**
   * In AbstractSprite, useInnerCollisionDetection decides which grid and which tile range are
   * checked.
   */
  public boolean isCanPlaced(ThinSet<SandTableSprite>[][] tiles, ThinSet<SandTableSprite>[][] innerTiles);
  
  /**
   * Selects the inner collision range and inner tile grid for placement checks, in place of the
   * outer ones.
   */
  public boolean useInnerCollisionDetection();

  public boolean isMirror();

  public void changeMirror();
  
}
