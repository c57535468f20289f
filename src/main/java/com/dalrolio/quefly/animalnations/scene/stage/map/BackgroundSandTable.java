/*
 * Holds the background sprites in a list, re-sorted with SandTable.blockComperator after every
 * insert, and computes the four canvas corners of the opened diamond area. load turns a grid of
 * map image ids into BackgroundBuilding sprites, each covering a block of tiles. draw paints only
 * sprites whose collision rectangle lies inside the opened size. That size is 0 until
 * setOpenedTileSize runs, so nothing is drawn before then.
 */
package com.dalrolio.quefly.animalnations.scene.stage.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BackgroundSandTable {
  private int openedTileColSize;      // 已开放的瓦片，列数
  private int openedTileRowSize;      // 已开放的瓦片，行数
  
  private int rhombicTileW; // 钻石瓦片的像素总宽
  private int rhombicTileH; // 钻石瓦片的像素总高
  // 这个的角落座标，是以整个地图逻辑坐标最左上角的那个角做为（0,0）计算出的
  private float topXAtCanvas;     //  地图最顶点（最上方的角）的x坐标在canvas画布上的坐标
  private float topYAtCanvas;     //  地图最顶点（最上方的角）的y坐标在canvas画布上的坐标
  private float leftXAtCanvas;    //  地图最左点（最左侧的角）的x坐标在canvas画布上的坐标
  private float leftYAtCanvas;    //  地图最左点（最左侧的角）的y坐标在canvas画布上的坐标
  private float rightXAtCanvas;   //  地图最右点（最右侧的角）的x坐标在canvas画布上的坐标
  private float rightYAtCanvas;   //  地图最右点（最右侧的角）的y坐标在canvas画布上的坐标
  private float bottomXAtCanvas;  //  地图最底点（最下方的角）的x坐标在canvas画布上的坐标
  private float bottomYAtCanvas;  //  地图最底点（最下方的角）的y坐标在canvas画布上的坐标
  
  private final List<SandTableSprite> sprites = new ArrayList<SandTableSprite>();
  private Paint paint = new Paint();
  
  // 加载时调用，新对象
  public static BackgroundSandTable load(short[][] sandTableData, int ropSpriteColSize, 
      int ropSpriteRowSize, int rhombicTileW, int rhombicTileH) {
    // The grid width and height are multiplied by the block size to get the total tile count.
    BackgroundSandTable rtn = new BackgroundSandTable(sandTableData[0].length * ropSpriteColSize, 
        sandTableData.length * ropSpriteRowSize, rhombicTileW, rhombicTileH);
    for (int i = 0; i < sandTableData.length; i++) {
      for (int j = 0; j < sandTableData[i].length; j++) {
        short spriteSpecId = sandTableData[i][j];
        // A value of -1 marks an empty cell, and no sprite is created for it.
        if (-1 != spriteSpecId) {
          SandTableSprite building = new BackgroundBuilding(spriteSpecId, ropSpriteRowSize, ropSpriteColSize);
          // Centers the building on its block. With a block of 2 columns, cell j=1 gets column 2 +
          // 0.5 = 2.5, and its collision columns come out as 2..3.
          building.setCenterTile(j * ropSpriteColSize + (ropSpriteColSize - 1) / 2f, 
              i * ropSpriteRowSize + (ropSpriteRowSize - 1) / 2f);
          rtn.putSprite(building);
        }
      }
    }
    return rtn;
  }
  
  /**
   * 
   * @param maxTileCols  不是指开放要开放的部分，而是“地图上有多少个切块”
   */
  public BackgroundSandTable(int maxTileCols, int maxTileRows, int rhombicTileW, int rhombicTileH) {
    this(maxTileCols, maxTileRows, rhombicTileW, rhombicTileH, null);
  }
  
  public BackgroundSandTable(int maxTileCols, int maxTileRows, int rhombicTileW, int rhombicTileH,
      Collection<SandTableSprite> sprites) {
    this.rhombicTileW = rhombicTileW;
    this.rhombicTileH = rhombicTileH;
    putSprites(sprites);
  }
  
  public void setOpenedTileSize(int openedTileColSize, int openedTileRowSize) {
    this.openedTileColSize = openedTileColSize;
    this.openedTileRowSize = openedTileRowSize;
    calculate();
  }
  
  /**
   * The top corner is the canvas origin. Each opened row moves the left corner half a tile left
   * and down, and each column moves the right corner half a tile right and down. For example, 4
   * columns, 2 rows and a 64×32 tile give left (-64,32), right (128,64) and bottom (64,96).
   */
  private void calculate() {
    topXAtCanvas = 0;
    topYAtCanvas = 0;
    leftXAtCanvas = -rowSize() * rhombicTileW / 2f;
    leftYAtCanvas = rowSize() * rhombicTileH / 2f;
    rightXAtCanvas = colSize() * rhombicTileW / 2f; 
    rightYAtCanvas = colSize() * rhombicTileH / 2f;
    bottomXAtCanvas = (colSize() - rowSize()) * rhombicTileW / 2f;
    bottomYAtCanvas = (rowSize() + colSize()) * rhombicTileH / 2f;
  }
  
  public void putSprites(Collection<SandTableSprite> sprites) {
    if (sprites != null) {
      for (SandTableSprite sprite : sprites) {
        putSprite(sprite);
      }
    }
  }
  
  /**
   * Removing an existing occurrence first keeps each sprite in the list once. The list is
   * re-sorted on every insert.
   */
  public void putSprite(SandTableSprite sprite) {
    if (sprites.contains(sprite)) {
      removeSprite(sprite);
    }
    sprites.add(sprite);
    Collections.sort(sprites, SandTable.blockComperator);
  }
  
  /**
   * Does nothing when the sprite is absent.
   */
  public void removeSprite(SandTableSprite sprite) {
    if (sprites.contains(sprite)) {
      sprites.remove(sprite);
      Collections.sort(sprites, SandTable.blockComperator);
    }
  }
  
  /**
   * Compares against the opened size, not the full map, so sprites beyond the opened area are not
   * drawn.
   */
  private boolean inSandTable(SandTableSprite sprite) {
    int startY = sprite.getCollisionTilesTop();
    int endY = sprite.getCollisionTilesBottom();
    int startX = sprite.getCollisionTilesLeft();
    int endX = sprite.getCollisionTilesRight();
    return startY >= 0 && endY < rowSize() && startX >= 0 && endX < colSize();
  }
  
  public int colSize() {
    return openedTileColSize;
  }
  
  public int rowSize() {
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

  
  /**
   * Iterates over an array snapshot, so changes to the list during drawing don't affect this pass.
   * The list is already in comparator order.
   */
  public void draw(Canvas canvas, RectF viewport) {
    SandTableSprite[] sprites = this.sprites.toArray(new SandTableSprite[this.sprites.size()]);
    for (SandTableSprite sprite: sprites) {
      SandTableSprite spriteInArea = (SandTableSprite)sprite;
      if (inSandTable(spriteInArea)) {
        // 每个精灵单独保存和恢复画布状态
        canvas.save();
        spriteInArea.draw(canvas, viewport);
        canvas.restore();
      }
    }
  }
}
