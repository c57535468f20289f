/*
 * Drawing helpers over an Android Canvas and Paint: they fill plain and rounded rectangles, set
 * the paint colour from components or from a packed int, set a clip, and draw a sub-rectangle of a
 * bitmap with one of eight mirror or rotation transforms placed by an anchor. drawRegion applies
 * the transform to the canvas around the destination point. It then asks getAnchorImgX and
 * getAnchorImgY for offsets expressed in the transformed coordinate system, clips to the region,
 * and draws the whole bitmap shifted so that only the region shows. Every method is static, and
 * the only state kept between calls is the two scratch rectangles mRect and clipRect, which are
 * overwritten on each use.
 */
package com.dalrolio.quefly.animalnations.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public class Graphics {
	
    /**
     * Horizontal centering. Each anchor constant is a single bit, so values combine with |, e.g.
     * HCENTER | BOTTOM is 33. The anchor tables match whole combinations, and one they do not
     * list, such as LEFT | TOP (20) or 0, gives an offset of 0 on that axis.
     */
    public static final int HCENTER = 1;

    /**
     * Vertical centering.
     */
    public static final int VCENTER = 2;

    /**
     * Left justification.
     */
    public static final int LEFT = 4;

    /**
     * Right justification.
     */
    public static final int RIGHT = 8;

    /**
     * Top justification.
     */
    public static final int TOP = 16;

    /**
     * Bottom justification.
     */
    public static final int BOTTOM = 32;
    
	/**
	 * Transform codes accepted by drawRegion. The numbers do not follow rotation order
	 * (TRANS_MIRROR_ROT180 is 1, TRANS_ROT90 is 5), so code should compare against the names. The
	 * class is a non-static inner class, but its compile-time constants are still reachable as
	 * Sprite.TRANS_... without an instance.
	 */
	public class Sprite {
		/**
		 * No sprite transform.
		 *
		 */
		public static final int TRANS_NONE = 0;

		/**
		 * 180 rotation of sprite.
		 *
		 */
		public static final int TRANS_ROT180 = 3;

		/**
		 * Horizontal mirror of sprite.
		 *
		 */
		public static final int TRANS_MIRROR = 2;

		/**
		 * Horizontal mirror with 180 rotation of sprite.
		 *
		 */
		public static final int TRANS_MIRROR_ROT180 = 1;

		/**
		 * 90 rotation of sprite.
		 *
		 */
		public static final int TRANS_ROT90 = 5;

		/**
		 * 270 rotation of sprite.
		 *
		 */
		public static final int TRANS_ROT270 = 6;

		/**
		 * Horizontal mirror with 90 rotation of sprite.
		 *
		 */
		public static final int TRANS_MIRROR_ROT90 = 7;

		/**
		 * Horizontal mirror with 270 rotation of sprite.
		 *
		 */
		public static final int TRANS_MIRROR_ROT270 = 4;
	}
	
    /**
     * Scratch rectangle for every fillRoundRect call. Each call overwrites it before drawing, so
     * after a call it only holds the last rounded rectangle filled.
     */
    public static RectF mRect = new RectF();
    /** clip region */
    private static Rect   clipRect = new Rect();

    /**
     * Fills a rectangle with rounded corners. arcWidth and arcHeight go straight to
     * Canvas.drawRoundRect as the x and y corner radii, so arcWidth 8 rounds each corner 8 pixels
     * across.
     */
    public static void fillRoundRect(Canvas g, Paint mPaint, int x, int y,
            int width, int height, int arcWidth, int arcHeight) {
        // The paint stays in FILL style after the call, so later stroke drawing with the same
        // Paint has to set its own style.
        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(x, y, x + width, y + height);
        g.drawRoundRect(mRect, arcWidth, arcHeight, mPaint);
    }

    /**
     * Fills from (x, y) to (x + width, y + height) with the paint switched to FILL, e.g. x 10 and
     * width 20 cover 10 up to 30.
     */
    public static void fillRect(Canvas g, Paint mPaint, int x, int y,
            int width, int height) {
        mPaint.setStyle(Paint.Style.FILL);
        g.drawRect(x, y, x + width, y + height, mPaint);
    }

    /**
     * Sets an opaque colour from three components. Each component must lie in 0..255; otherwise
     * IllegalArgumentException is thrown before the paint is touched, so (256, 0, 0) leaves the
     * paint unchanged.
     */
    public static void setColor(int red, int green, int blue,Paint mPaint) {
        if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0
                || blue > 255) {
            throw new IllegalArgumentException("Value out of range");
        }
        mPaint.setARGB(255, red, green, blue);

    }

    /**
     * Below platform level 28, REPLACE discards any clip already on the canvas, including one left
     * by drawRegion. From level 28 on, the rectangle is intersected with the current clip.
     */
    public static void setClip(Canvas g, int x, int y, int width, int height) {
        // clipRect is reused between calls, and its old bounds are overwritten here before the
        // canvas reads it.
        clipRect.set(x, y, x + width, y + height);
        if (Build.VERSION.SDK_INT >= 28) {
            g.clipRect(clipRect);
        } else {
            g.clipRect(clipRect, Region.Op.REPLACE);
        }
    }
    
    /**
     * Sets the color of the paint. An alpha of 0 is treated as opaque.
     * 
     * @param RGB
     *            new color for the paint
     * @param mPaint
     *            the paint used to draw
     */
    public static void setColor(int RGB, Paint mPaint) {
        // Splits a packed 0xAARRGGBB value: 0x80FF8000 gives alpha 128, red 255, green 128 and
        // blue 0. 0x00FF8000 has alpha 0 and is drawn with alpha 255, so a plain 0xRRGGBB literal
        // comes out opaque.
        int r = (RGB >> 16) & 0x0ff;
        int g = (RGB >> 8) & 0x0ff;
        int b = RGB & 0x0ff;

        int alph = (RGB >> 24) & 0x0ff;
        if (alph == 0) {
            alph = 255;
        }
        mPaint.setARGB(alph, r, g, b);
    }

    /**
     * Draws the width by height region of img that starts at (x_src, y_src), transformed and
     * placed so the anchored point of the transformed region lands on (x_dest, y_dest). With zero
     * anchor offsets, every one of the eight transforms puts the region's on-screen top-left
     * corner at (x_dest, y_dest); TRANS_ROT90 with width 40 and height 30 fills a box 30 wide and
     * 40 tall from there. The scale, rotation and clip applied to g are still in force when the
     * method returns, so a caller that needs g's earlier state has to save and restore g around
     * the call.
     */
    public static void drawRegion(Canvas g, Paint paint, Bitmap img,
            int x_src, int y_src, int width, int height, int transform,
            int x_dest, int y_dest, int anchor) {
        // ix and iy move the drawing back along the axes that the transform flips, so that after
        // the scale or rotation the region ends up right of and below the pivot rather than left
        // of or above it.
        int ix = 0, iy = 0;
        switch (transform) {
        case Sprite.TRANS_NONE:

            break;
        case Sprite.TRANS_MIRROR:
            // Mirrors about the vertical line through x_dest. With x_dest 100, a point at x 60 is
            // drawn at 140, so a region from 60 to 100 (ix = width 40) appears from 100 to 140.
            g.scale(-1, 1, x_dest, y_dest);
            ix = width;
            break;
        case Sprite.TRANS_MIRROR_ROT180:
            // In each mirrored case, scale is issued before rotate, so each point is rotated first
            // and then mirrored. For the 90 and 270 cases, the reverse order would give a
            // different orientation.
            g.scale(-1, 1, x_dest, y_dest);
            g.rotate(180, x_dest, y_dest);
            iy = height;
            break;
        case Sprite.TRANS_MIRROR_ROT270:
            g.scale(-1, 1, x_dest, y_dest);
            g.rotate(90, x_dest, y_dest);
            break;
        case Sprite.TRANS_MIRROR_ROT90:
            g.scale(-1, 1, x_dest, y_dest);
            g.rotate(270, x_dest, y_dest);
            ix = width;
            iy = height;
            break;
        case Sprite.TRANS_ROT180:
            g.rotate(180, x_dest, y_dest);
            iy = height;
            ix = width;
            break;
        case Sprite.TRANS_ROT270:
            g.rotate(270, x_dest, y_dest);
            ix = width;
            break;
        case Sprite.TRANS_ROT90:
            g.rotate(90, x_dest, y_dest);
            iy = height;
            break;

       default:
            break;
        }
        // Anchor offsets use the region's width and height. They are added in the already
        // transformed coordinate system, which is why the tables flip signs per transform.
        int mx = getAnchorImgX(width, transform, anchor);
        int my = getAnchorImgY(height, transform, anchor);
        // Example: TRANS_ROT90 with RIGHT | BOTTOM, width 40 and height 30 gives offsets (-40,
        // 30). Rotated 90 degrees clockwise, these act on screen as (-30, -40), which moves the 30
        // by 40 footprint up and left so its bottom-right corner sits on the anchor.
        x_dest = x_dest + mx;
        y_dest = y_dest + my;
        // Clipping to the region in transformed coordinates hides the rest of img, which
        // drawBitmap below paints whole. The clip is intersected with any clip g already has.
        g.clipRect(x_dest - ix, y_dest - iy, x_dest - ix + width,
                y_dest - iy + height);
        // Shifts the whole bitmap so that source pixel (x_src, y_src) lands on the clip's top-left
        // corner; with x_src 64, the bitmap's left edge sits 64 pixels before the visible region.
        g.drawBitmap(img, x_dest - ix - x_src, y_dest - iy - y_src, paint);
    }

    /**
     * Returns the x shift, in transformed coordinates, that moves the anchored point of the region
     * onto x_dest. For rotated transforms this shift acts vertically on screen. The same anchor
     * changes sign between transforms, e.g. RIGHT | BOTTOM gives -width for TRANS_NONE but +width
     * for TRANS_ROT180.
     */
    private static int getAnchorImgX(int width, int rot, int anchor) {
        int x = 0;

        switch (anchor) {
        case RIGHT | BOTTOM:
            if (rot == Sprite.TRANS_NONE) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                x = -width;
                break;
            }
            break;

        case HCENTER | VCENTER:
            if (rot == Sprite.TRANS_NONE) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                x = -(width >> 1);
                break;
            }
            break;

        case HCENTER | BOTTOM:
            if (rot == Sprite.TRANS_NONE) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                x = -width;
                break;
            }
            break;
        case VCENTER | RIGHT:
            if (rot == Sprite.TRANS_NONE) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                x = -(width >> 1);
                break;
            }
            break;
        // Only the four transforms that keep the region unrotated or turned by 180 are listed. For
        // the 90 and 270 cases x stays 0, because the top-centre shift then lies along the
        // transformed y axis, which getAnchorImgY handles for this anchor.
        case HCENTER | TOP:    
        	if (rot == Sprite.TRANS_NONE) {
                x = -(width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                x = (width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                x = (width >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                x = -(width >> 1);
                break;
            }
            break;
        case RIGHT | TOP:
            if (rot == Sprite.TRANS_NONE) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                x = -width;
                break;
            }
            break;
        case LEFT | BOTTOM:
            if (rot == Sprite.TRANS_ROT90) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                x = width;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                x = -width;
                break;
            }
            if (rot == Sprite.TRANS_NONE || rot == Sprite.TRANS_ROT180
                    || rot == Sprite.TRANS_MIRROR || rot == Sprite.TRANS_MIRROR_ROT180) {
                break;
            }
            // unknown transforms fall through to the VCENTER offset
        case VCENTER | LEFT:
            if (rot == Sprite.TRANS_ROT90) {
                // The unary minus binds before the shift, so this is (-width) >> 1, which rounds
                // odd widths down: width 41 gives -21, where -(width >> 1) gives -20.
                x = -width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                x = width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                x = -width >> 1;
                break;
            }
            if (rot == Sprite.TRANS_NONE || rot == Sprite.TRANS_ROT180
                    || rot == Sprite.TRANS_MIRROR || rot == Sprite.TRANS_MIRROR_ROT180) {
                break;
            }
            // unknown transforms fall through to the VCENTER offset
        case VCENTER:
            x = -width >> 1;
            break;
        default:
            break;
    	}
        return x;

    }

    /**
     * Counterpart of getAnchorImgX for the y shift, also in transformed coordinates. Example:
     * HCENTER | BOTTOM with TRANS_ROT90 and height 30 gives 15, which on screen moves the region
     * 15 pixels left and centres its 30-pixel-wide footprint on x_dest.
     */
    private static int getAnchorImgY(int height, int rot, int anchor) {
        int y = 0;

        switch (anchor) {
        case HCENTER | BOTTOM:
            if (rot == Sprite.TRANS_NONE) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                y = -(height >> 1);
                break;
            }

            break;
        case HCENTER | VCENTER:
            if (rot == Sprite.TRANS_NONE) {
                y = -(height >> 1);
                break;
            }

            if (rot == Sprite.TRANS_ROT90) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                y = -(height >> 1);
                break;
            }
            break;

        // Plain VCENTER and VCENTER | LEFT share this branch, and only the unrotated and 180
        // transforms get an offset here. For the 90 and 270 transforms, y stays 0 and the vertical
        // centring comes from getAnchorImgX.
        case VCENTER:
        case VCENTER | LEFT:
            if (rot == Sprite.TRANS_NONE) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                y = height >> 1;
                break;
            }
            break;

        case VCENTER | RIGHT:

            if (rot == Sprite.TRANS_NONE) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                y = -height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                y = -height;
                break;
            }
            break;
        case HCENTER | TOP:
            if (rot == Sprite.TRANS_ROT90) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                y = -(height >> 1);
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                y = height >> 1;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                y = -(height >> 1);
                break;
            }
            break;
        case RIGHT | TOP:
            if (rot == Sprite.TRANS_ROT90) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                y = -height;
                break;
            }
            break;
        case BOTTOM | LEFT:
            if (rot == Sprite.TRANS_NONE) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                y = height;
                break;
            }

            break;
        case BOTTOM | RIGHT:
            if (rot == Sprite.TRANS_NONE) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_ROT90) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_ROT180) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_ROT270) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR) {
                y = -height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT90) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT180) {
                y = height;
                break;
            }
            if (rot == Sprite.TRANS_MIRROR_ROT270) {
                y = -height;
                break;
            }

            break;
        default:
            break;
        }
        return y;
    }
    
}
