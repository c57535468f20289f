/*
 * Static helpers for stage drawing: one switches a canvas between filtered and unfiltered bitmap
 * drawing, the other places a popup menu under a floating building.
 */
package com.dalrolio.quefly.animalnations.scene.stage;

import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;

public class ViewUtil {
	/**
	 * PaintFlagsDrawFilter takes bits to clear then bits to set, so the high filter forces
	 * anti-aliasing and bitmap filtering on and the low filter forces both off.
	 */
	private static DrawFilter highQualityFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private static DrawFilter lowQualityFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG, 0);

	public static void setDrawQuality(Canvas canvas, boolean isHigh) {
		if (isHigh) {
			canvas.setDrawFilter(highQualityFilter);
		} else {
			canvas.setDrawFilter(lowQualityFilter);
		}
	}

	public static void bottomMenuFlowFloatedSprite(int mapTileX2, int mapTileY2, final View popMenu, Viewport viewport) {
		// 将菜单放到浮动建筑右下角的下方
		int squareTileSideLength = Map.squareTileSideLength();
		// Adding one to the tile indices gives the far corner of that tile, e.g. tile 3 with side
		// 10 gives pixel 40, the building's bottom-right corner in isometric view.
		float[] xy = Map.tilePixelXY2isometricViewXY((mapTileX2 + 1) * squareTileSideLength, (mapTileY2 + 1) * squareTileSideLength);
		// x,y对底部的菜单整体偏移
		Map map = Map.getInstance();
		// The point goes from isometric view to map coordinates, then to screen; the menu is
		// centered horizontally on it and placed 20 pixels below.
		float x = viewport.canvasX2screenX(map.isometricViewX2mapX(xy[0])) - popMenu.getWidth() / 2.0f;
		float y = viewport.canvasY2screenY(map.isometricViewY2mapY(xy[1])) + 20;
		final AbsoluteLayout.LayoutParams view_para = new AbsoluteLayout.LayoutParams(popMenu.getWidth(), popMenu.getHeight(), (int) x, (int) y);
		// The layout change is posted to the UI thread so this may be called from the render
		// thread; popMenu's width and height are read before posting.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				popMenu.setLayoutParams(view_para);
			}
		});
	}
}
