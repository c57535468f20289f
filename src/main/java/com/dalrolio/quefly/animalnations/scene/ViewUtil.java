/*
 * Drawing and layout helpers for the scene. One switches a Canvas between two shared paint-flag
 * draw filters. The other moves a popup menu so it is centred just below a map sprite, carrying
 * the sprite's tile position through the map and viewport coordinate spaces.
 */
package com.dalrolio.quefly.animalnations.scene;

import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.scene.stage.map.SandTableSprite;

public class ViewUtil {

    /**
     * Clears no flags and sets bits 0x003 on each paint drawn; lowQualityFilter clears those same
     * bits and sets none, so the two filters undo each other.
     */
    private static DrawFilter highQualityFilter = new PaintFlagsDrawFilter(
            0, 0x003);

    private static DrawFilter lowQualityFilter = new PaintFlagsDrawFilter(0x003,
        0);

    /**
     * change the {@link Canvas} draw quality.
     * 
     * @param canvas
     *        the {@link Canvas} that is to draw.
     * @param isHighQuality
     *        <code>true</code> for high quality. otherwise <code>false</code>
     *        for low.
     */
    public static void setDrawQuality(Canvas canvas, boolean isHighQuality) {
        if (isHighQuality) {
            canvas.setDrawFilter(highQualityFilter);
        } else {
            canvas.setDrawFilter(lowQualityFilter);
        }
    }
    public static void bottomMenuFlowFloatedSprite(
            SandTableSprite floatedSprite, final View popMenu,
            Viewport viewport) {
        if (floatedSprite != null) {

            // Anchors on the sprite's right collision column and bottom collision row, carried
            // from sand-table tiles to top-view, then origin, then map, then screen coordinates.
            float[] topXY = Map.topViewXY2originXY(
                Map.sandTableCol2topViewX(floatedSprite.getCollisionTilesRight()),
                Map.sandTableRow2topViewY(floatedSprite.getCollisionTilesBottom()));
            Map gMap = Map.getInstance();
            // Subtracting half the menu width centres the menu on the point; a 120-pixel-wide menu
            // starts 60 pixels to its left. The 20 below is added in map units before the screen
            // conversion, so its on-screen size follows the viewport.
            float tMenuX = viewport.canvasX2screenX(gMap.originX2mapX(topXY[0])) - popMenu.getWidth() / 2.0F;
            final float tMenuY = viewport.canvasY2screenY(
                    gMap.originY2mapY(topXY[1]) + 20);

            final AbsoluteLayout.LayoutParams view_para = new AbsoluteLayout.LayoutParams(
                    popMenu.getWidth(), popMenu.getHeight(), (int)tMenuX,
                    (int)tMenuY);

            // The new layout params are applied on the UI thread. A null sprite leaves the menu
            // where it is.
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popMenu.setLayoutParams(view_para);
                }
            });
        }
    }
    
    
}
