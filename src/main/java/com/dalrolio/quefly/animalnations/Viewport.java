/*
 * Maps between screen pixels and a larger scrollable canvas, keeping a visible window given by a
 * top-left canvas position and a zoom scale. All moves and zooms pass through changeAndFireEvent,
 * which clamps the scale to [minScale, maxScale], clamps the window to the canvas edges and
 * reports the deltas to the listener. Zooming keeps the canvas point under a chosen screen point
 * fixed: immediatelyScale applies it in one step, while animationScale sets a per-frame step that
 * the caller must advance by calling nextFrame once per frame. Screen or canvas size changes go
 * through calculate, which raises minScale so the window never exceeds the canvas.
 */
package com.dalrolio.quefly.animalnations;

import android.graphics.Rect;
import android.graphics.RectF;

public class Viewport {

	// screen
	private int screenWidth, screenHeight;
	// canvas
	private int canvasWidth, canvasHeight;

	// canvas movement constant
	private int frameCount;
	/**
	 * Kept within [minScale, maxScale] by calculate; raised if it falls below minScale.
	 */
	private float maxScale;
	private float minScale;

	// canvas movement variables
	private float leftCanvasX;
	private float topCanvasY;
	/**
	 * Visible canvas width in canvas units, screenWidth / currentScale, recomputed on every
	 * position or scale change.
	 */
	private float width;
	private float height;

	// canvas's scale
	private float scaleTarget;
	private float currentScale;
	/**
	 * Scale change per nextFrame call; the whole difference for an immediate zoom, or the
	 * difference divided by frameCount for an animated one.
	 */
	private float scaleStep;
	private float scaleCenterScreenX;
	private float scaleCenterScreenY;

	// cache
	private Rect rectCache = new Rect(0, 0, 0, 0);
	private RectF rectfCache = new RectF(0, 0, 0, 0);

	// listener
	private ViewportEventListener viewportEventEventListener;

	public Viewport(int screenWidth, int screenHeight, int canvasWidth,
			int canvasHeight, int frameCount) {
		// Defaults to a scale range of 0.5–1.5 and scale 1, centred on the canvas; the offsets use
		// integer division, so 1600 − 800 = 800 gives x 400.
		this(screenWidth, screenHeight, canvasWidth, canvasHeight, frameCount,
				0.5f, 1.5f, (canvasWidth - screenWidth) / 2,
				(canvasHeight - screenHeight) / 2, 1);
	}

	/**
	 * Return a canvas-moving-model(i.e. Viewport),to a specific position of
	 * canvas
	 */
	public Viewport(int screenWidth, int screenHeight, int canvasWidth,
			int canvasHeight, int frameCount, float minScale, float maxScale,
			float currentScale) {
		this(screenWidth, screenHeight, canvasWidth, canvasHeight, frameCount,
				minScale, maxScale, (canvasWidth - screenWidth) / 2,
				(canvasHeight - screenHeight) / 2, currentScale);
	}

	public Viewport(int screenWidth, int screenHeight, int canvasWidth,
			int canvasHeight, int frameCount, float minScale, float maxScale,
			int leftCanvasX, int topCanvasY, float currentScale) {

		// Fields are assigned before changeCanvasSize because calculate reads the screen size,
		// scale range, position and scale.
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		this.frameCount = frameCount;
		this.minScale = minScale;
		this.maxScale = maxScale;

		this.leftCanvasX = leftCanvasX;
		this.topCanvasY = topCanvasY;
		this.currentScale = currentScale;

		changeCanvasSize(canvasWidth, canvasHeight);
	}

	public void changeCanvasSize(int canvasWidth, int canvasHeight) {
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		calculate();
	}

	public void changeScreenSize(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		calculate();
	}

	/**
	 * calculate minScale,maxScale and the current canvas position,call this
	 * method every time screen size or canvas size changed
	 */
	private void calculate() {

		// Example: screen 800x480 on canvas 1600x1200 gives scaleW 0.5 and scaleH 0.4; the larger,
		// 0.5, becomes the floor for minScale, so at the smallest zoom the window (1600x960) still
		// fits inside the canvas.
		float scaleW = (float) screenWidth / (float) canvasWidth;
		float scaleH = (float) screenHeight / (float) canvasHeight;

		// find max scale
		float max = scaleW > scaleH ? scaleW : scaleH;
		// minScale is only ever raised here, never lowered, so a later larger screen keeps the
		// earlier floor.
		minScale = minScale < max ? max : minScale;
		maxScale = maxScale < minScale ? minScale : maxScale;

		// check current canvasX and canvasY,and make it in canves's visible
		// range
		changeAndFireEvent(currentScale, leftCanvasX, topCanvasY);

		// Resetting the target to the current scale makes nextFrame return at once, cancelling any
		// zoom in progress.
		scaleTarget = currentScale;
	}

	public float screenX2canvasX(float screenX) {
		// Example: scale 2 and left 300 map screen x 400 to canvas x 400 / 2 + 300 = 500.
		return screenX / currentScale + leftCanvasX;
	}

	public float screenY2canvasY(float screenY) {
		return screenY / currentScale + topCanvasY;
	}

	public float canvasX2screenX(float canvasX) {
		return (canvasX - leftCanvasX) * currentScale;
	}

	public float canvasY2screenY(float canvasY) {
		return (canvasY - topCanvasY) * currentScale;
	}

	public float scale() {
		return currentScale;
	}

	public float canvasTranslateX() {
		return -leftCanvasX;
	}

	public float canvasTranslateY() {
		return -topCanvasY;
	}

	public float x() {
		return leftCanvasX;
	}

	public float y() {
		return topCanvasY;
	}

	private float width() {
		return width;
	}

	private float height() {
		return height;
	}

	public Rect rect() {
		// Each part is truncated to int separately, so the rectangle can be up to a unit smaller
		// than rectf().
		rectCache.set((int) leftCanvasX, (int) topCanvasY, (int) leftCanvasX
				+ (int) width(), (int) topCanvasY + (int) height());
		return rectCache;
	}

	public RectF rectf() {
		rectfCache.set(leftCanvasX, topCanvasY, leftCanvasX + width(),
				topCanvasY + height());
		return rectfCache;
	}

	public void moveByScreenDistance(float screenDistanceX,
			float screenDistanceY) {
		moveByCanvasDistance(screenDistanceX / currentScale, screenDistanceY
				/ currentScale);
	}

	public void moveByCanvasDistance(float canvasDistanceX,
			float canvasDistanceY) {
		changeAndFireEvent(currentScale, leftCanvasX + canvasDistanceX,
				topCanvasY + canvasDistanceY);
	}

	public void centerMoveToScreenXY(float screenX, float screenY) {
		float canvasX = screenX2canvasX(screenX);
		float canvasY = screenY2canvasY(screenY);
		centerMoveToCanvasXY(canvasX, canvasY);
	}

	public void centerMoveToCanvasXY(float canvasX, float canvasY) {
		// Puts the canvas point at the screen centre: with an 800-wide screen at scale 2, left
		// becomes canvasX − 200 before clamping.
		changeAndFireEvent(currentScale, canvasX - screenWidth / 2f
				/ currentScale, canvasY - screenHeight / 2f / currentScale);
	}

	/**
	 * Returns the canvas distance to move so the area becomes visible, or 0 per axis when it
	 * already is; left and top are tested first, so an area larger than the window only aligns its
	 * left or top edge. Example: window x 100–500 and area 450–550 gives [50, …].
	 */
	public float[] checkInViewport(RectF areaRectF) {
		float[] canvasDistanceXY = new float[2];
		if (areaRectF.left < x()) {
			canvasDistanceXY[0] = areaRectF.left - x();
		} else if (areaRectF.right > x() + width()) {
			canvasDistanceXY[0] = areaRectF.right - (x() + width());
		}
		if (areaRectF.top < y()) {
			canvasDistanceXY[1] = areaRectF.top - y();
		} else if (areaRectF.bottom > y() + height()) {
			canvasDistanceXY[1] = areaRectF.bottom - (y() + height());
		}
		return canvasDistanceXY;
	}

	private void changeAndFireEvent(float scale, float canvasX, float canvasY) {

		// Any NaN argument drops the whole update, leaving state and listener untouched.
		if (!Float.isNaN(scale) && !Float.isNaN(canvasX)
				&& !Float.isNaN(canvasY)) {

			float oldCurrentScale = currentScale;

			// make scale value in allowed range
			scale = scale < minScale ? minScale : scale > maxScale ? maxScale
					: scale;

			currentScale = scale;

			width = screenWidth / currentScale;
			height = screenHeight / currentScale;

			int minCanvasX = 0;
			int minCanvasY = 0;

			// If the window is larger than the canvas this maximum is negative, and a position
			// above it is set to that negative value rather than 0.
			float maxCanvasX = canvasWidth - width;
			float maxCanvasY = canvasHeight - height;

			float oldLeftCanvasX = leftCanvasX;
			float oldTopCanvasY = topCanvasY;

			if (canvasX < minCanvasX) {
				canvasX = minCanvasX;
			} else if (canvasX > maxCanvasX) {
				canvasX = maxCanvasX;
			}

			if (canvasY < minCanvasY) {
				canvasY = minCanvasY;
			} else if (canvasY > maxCanvasY) {
				canvasY = maxCanvasY;
			}

			// step from the old position towards the target position
			double movestep = 0.618;
			if (oldLeftCanvasX < canvasX) {
				for (float ix = oldLeftCanvasX; ix <= canvasX; ix += movestep) {
					leftCanvasX = ix;
				}
			} else if (oldLeftCanvasX > canvasX) {
				for (float ix = oldLeftCanvasX; ix > canvasX; ix -= movestep) {
					leftCanvasX = ix;
				}
			} else {
				leftCanvasX = canvasX;
			}

			if (oldTopCanvasY < canvasY) {
				for (float iy = oldTopCanvasY; iy <= canvasY; iy += movestep) {
					topCanvasY = iy;
				}
			} else if (oldTopCanvasY > canvasY) {
				for (float iy = oldTopCanvasY; iy > canvasY; iy -= movestep) {
					topCanvasY = iy;
				}
			} else {
				topCanvasY = canvasY;
			}

			leftCanvasX = canvasX;
			topCanvasY = canvasY;

			// fire event
			if (viewportEventEventListener != null) {
				// The listener receives changes, not absolute values, and is called even when
				// every delta is zero.
				viewportEventEventListener.onChange(currentScale
						- oldCurrentScale, leftCanvasX - oldLeftCanvasX,
						topCanvasY - oldTopCanvasY);
			}
		}
	}

	public void immediatelyScale(float scale, float scaleCenterScreenX,
			float scaleCenterScreenY) {
		setScaleTarget(scale, scaleCenterScreenX, scaleCenterScreenY);
		// The full difference as one step makes nextFrame reach the target in a single call.
		scaleStep = scaleTarget - currentScale;
		nextFrame();
	}

	public void animationScale(float scale, float scaleCenterScreenX,
			float scaleCenterScreenY) {
		setScaleTarget(scale, scaleCenterScreenX, scaleCenterScreenY);
		// Example: from 1 to 1.5 over 10 frames the step is 0.05 per nextFrame call.
		scaleStep = (scaleTarget - currentScale) / frameCount;
	}

	private void setScaleTarget(float scale, float scaleCenterScreenX,
			float scaleCenterScreenY) {
		if (!Float.isNaN(scale) && !Float.isNaN(scaleCenterScreenX)
				&& !Float.isNaN(scaleCenterScreenY)) {

			scale = scale < minScale ? minScale : scale > maxScale ? maxScale
					: scale;
			this.scaleCenterScreenX = scaleCenterScreenX;
			this.scaleCenterScreenY = scaleCenterScreenY;
			scaleTarget = scale;
		}
	}

	public void nextFrame() {
		if (currentScale == scaleTarget)
			return;
		float newScale = currentScale + scaleStep;
		// Snaps to the target once within 1% of a step, so float rounding cannot leave the scale
		// short of the target.
		if (Math.abs(scaleTarget - newScale) < Math.abs(scaleStep / 100f)) {
			newScale = scaleTarget;
		}
		// Keeps the anchor fixed: left 100, scale 1, screen x 400 is canvas 500; at scale 2 left
		// becomes 500 − 400 / 2 = 300, and (500 − 300) × 2 = 400 again.
		float centerX = screenX2canvasX(scaleCenterScreenX)
				- scaleCenterScreenX / newScale;
		float centerY = screenY2canvasY(scaleCenterScreenY)
				- scaleCenterScreenY / newScale;

		changeAndFireEvent(newScale, centerX, centerY);
	}

	public float maxScale() {
		return maxScale;
	}

	public float scaleTarget() {
		return scaleTarget;
	}

	public float minScale() {
		return minScale;
	}

	public float getScaleCenterCanvasX() {
		return screenX2canvasX(scaleCenterScreenX);
	}

	public float getScaleCenterCanvasY() {
		return screenY2canvasY(scaleCenterScreenY);
	}

	public void setOnViewportEventListener(ViewportEventListener listener) {
		viewportEventEventListener = listener;
	}

	public interface ViewportEventListener {
		void onChange(float scaleChange, float canvasXChange,
				float canvasYChange);
	}

	@Override
	public String toString() {
		return "Viewport [screenWidth=" + screenWidth + ", screenHeight="
				+ screenHeight + ", canvasWidth=" + canvasWidth
				+ ", canvasHeight=" + canvasHeight + ", frameCount="
				+ frameCount + ", maxScale=" + maxScale + ", minScale="
				+ minScale + ", leftCanvasX=" + leftCanvasX + ", topCanvasY="
				+ topCanvasY + ", width=" + width + ", height=" + height
				+ ", scaleTarget=" + scaleTarget + ", currentScale="
				+ currentScale + ", scaleStep=" + scaleStep
				+ ", scaleCenterScreenX=" + scaleCenterScreenX
				+ ", scaleCenterScreenY=" + scaleCenterScreenY + ", rectCache="
				+ rectCache + ", rectfCache=" + rectfCache
				+ ", viewportEventEventListener=" + viewportEventEventListener
				+ "]";
	}

}
