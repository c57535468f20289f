/*
 * Draws one animated sprite, picked by an id, from tables held by GameResourceManager. An index
 * table picks a motion row from the current index and action, the motion row lists frame ids, each
 * frame lists tiles, and each tile names a source rectangle in the sprite bitmap plus a flip and a
 * quarter turn. draw renders the current frame and then advances it on a timer, while drawFrame
 * renders any given frame without touching playback state. Each tile is drawn by clipping the
 * canvas to its destination box and drawing the whole bitmap, transformed and shifted so that only
 * the tile's region shows. setPlayMode stops playback, so startPlay must follow it; in mode 1 the
 * animation stops again after its last frame.
 */
package com.dalrolio.quefly.animalnations.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.util.Config;

public class SpriteRenderer implements ISpriteRenderer{
	/**
	 * Playback flag: draw does nothing while it is false, and isPlayFinished reports its inverse.
	 */
	private boolean canPlay = true;
	/**
	 * Minimum milliseconds between frame advances, read once from Config at construction.
	 */
	private final int frameTime;

	/**
	 * Time of the last advance; because it starts at zero, the first draw advances right after
	 * drawing.
	 */
	private long lastTime;
	private int curFrame;

	public int getCurFrame() {
		return curFrame;
	}

	private short id;
	/**
	 * Row of the index table; together with curAction it selects the motion row, as
	 * getAniMmIndex(id)[curMMindex][curAction].
	 */
	private int curMMindex = 0;
	private int curAction;

	/**
	 * Value 1 makes playback stop once the motion row wraps; other values loop.
	 */
	private byte playmode;

	public static final int FLIP_HORIZONTAL = 1;
	public static final int ROTATE_90 = 2;
	public static final int ROTATE_180 = 4;
	public static final int ROTATE_270 = 8;
	public static final int FLIP_VERTICAL = 16;
	public static int ROTATE_90_FLIP_HORIZ = ROTATE_90 | FLIP_HORIZONTAL;
	public static int ROTATE_90_FLIP_VERT = FLIP_VERTICAL | ROTATE_90;
	public static final int NO_TRANSFORM = 0;
	/**
	 * Maps a tile's flip flag (row) and packed quarter-turn index 0 to 3 (column) to a transform
	 * bitmask; for example, an unflipped index 1 gives ROTATE_270 (8) and a flipped one gives
	 * ROTATE_90_FLIP_HORIZ (3).
	 */
	static int[][] rotate = new int[][] {
			{ NO_TRANSFORM, ROTATE_270, ROTATE_180, ROTATE_90 },
			{ FLIP_HORIZONTAL, ROTATE_90_FLIP_HORIZ, FLIP_VERTICAL,
					ROTATE_90_FLIP_VERT } };
	public static final byte DIRECT_UP = 0;
	public static final byte DIRECT_DOWN = 1;
	public static final byte DIRECT_LEFT = 2;
	public static final byte DIRECT_RIGHT = 3;
	public static final byte DIRECT_UP_LEFT = 4;
	public static final byte DIRECT_UP_RIGHT = 5;
	public static final byte DIRECT_DOWN_LEFT = 6;
	public static final byte DIRECT_DOWN_RIGHT = 7;
	private byte direction;
	private boolean isMirror;

	/**
	 * The id is narrowed to short, and the action starts at 1, not 0.
	 */
	public SpriteRenderer(int id) {
		this.id = (short) id;
		curAction = 1;
		frameTime = Config.getFrameTimeSprite();
	}

	/**
	 * Scratch paint used only for the origin marker in draw.
	 */
	Paint p = new Paint();

	Path path = new Path();

	private static void drawMonsterFrame(Canvas canvas, Bitmap image,
			short[][] frameData, short frameId, short[][] tileData, int x,
			int y, boolean isMirror, Paint paint) {
		// Each frame row begins with four header values (left, top, width, height, as read by
		// getLeftTopPoint, getWidth and getHeight), followed by one triple per tile: a packed
		// word, then the tile's x and y offset.
		final int indexId = 4;
		int frameLen = (frameData[frameId].length - indexId) / 3;
		for (int i = 0; i < frameLen; i++) {
			// The packed word holds the tile index above bit 6, a flip code in bits 3 to 5 and the
			// quarter-turn index in bits 0 to 2; a shifted index of -1 ends the frame and skips
			// any later triples.
			short tileIndex = (short) (frameData[frameId][i * 3 + indexId] >> 6);
			if (tileIndex == -1) {
				return;
			}
			short flipIndexId = (short) ((frameData[frameId][i * 3 + indexId] & 0x3f) >> 3);
			boolean isFlip = flipIndexId == 1 ? true : false;
			byte rotate = (byte) (frameData[frameId][i * 3 + indexId] & 7);

			// Tile rows hold source x and y, then the width in the high byte and the height in the
			// low byte of entry 2.
			short tw = (short) ((tileData[tileIndex][2] >> 8) & 0xff);
			short th = (short) (tileData[tileIndex][2] & 0xff);
			short tx = frameData[frameId][i * 3 + indexId + 1];
			short ty = frameData[frameId][i * 3 + indexId + 2];
			short moveX = 0;
			short moveY = 0;
			short fw = tw;
			short fh = th;
			// A quarter turn swaps the on-screen footprint: a 16x32 tile with turn index 1 or 3
			// covers 32x16.
			if (rotate == 1 || rotate == 3) {
				fw = th;
				fh = tw;
			}
			// Mirroring the whole sprite inverts each tile's flip, reflects its x offset and
			// reverses its turn: index 1 becomes 3, 3 becomes 1, and 0 and 2 stay the same.
			if (isMirror) {
				isFlip = isFlip ^ isMirror;
				tx = (short) -tx;
				rotate = (byte) ((4 - rotate) % 4);
			}
			// moveX and moveY are subtracted from the offset when drawing; a flipped tile with no
			// turn moves left by its footprint width, so it spans tx - fw to tx, and for indexes 1
			// to 3 the cases below replace this shift.
			if (isFlip)
				moveX = fw;

			switch (rotate) {
			case 1:
				moveX = fw;
				if (isMirror)
					moveY = fh;
				else
					moveY = 0;
				break;
			case 2:
				moveY = fh;
				if (isMirror)
					moveX = 0;
				else
					moveX = fw;
				break;
			case 3:
				moveX = 0;
				if (!isMirror)
					moveY = fh;
				break;
			}
			drawRegion(canvas, image, tileData[tileIndex][0],
					tileData[tileIndex][1], tw, th,
					SpriteRenderer.rotate[isFlip ? 1 : 0][rotate], x + (tx - moveX), y
							+ (ty - moveY), 20, paint);
		}
	}

	private static void drawRegion(Canvas canvas, Bitmap image, int xSrc,
			int ySrc, int width, int height, int transform, int xDest,
			int yDest, int anchor, Paint paint) {
		// save and restore bracket the clip so that one tile's clip does not narrow the next
		// tile's.
		canvas.save();
		// getClipBounds returns a fresh Rect, used here only as scratch space for setClip.
		Rect clipRect = canvas.getClipBounds();
		// Transforms without a quarter turn (0, FLIP_HORIZONTAL, FLIP_VERTICAL, ROTATE_180) clip
		// to width by height; the quarter-turn ones clip to height by width, matching the turned
		// footprint.
		if (transform == 0 || transform == 1 || transform == 16
				|| transform == 4) {
			setClip(xDest, yDest, width, height, clipRect, canvas);
		} else if (transform == 2 || transform == 8
				|| transform == ROTATE_90_FLIP_HORIZ
				|| transform == ROTATE_90_FLIP_VERT) {
			setClip(xDest, yDest, height, width, clipRect, canvas);
		}

		drawRegionMap(canvas, image, xSrc, ySrc, width, height, transform,
				xDest, yDest, anchor, paint);
		canvas.restore();
	}

	private static void setClip(int x, int y, int width, int height, Rect r,
			Canvas canvas) {
		r.set(x, y, x + width, y + height);
		canvas.clipRect(r);

	}

	private static void drawImage(Canvas canvas, Bitmap image, int x, int y,
			int anchor, int transform, Paint paint) {
		// Turns the bitmask into the integer code 0 to 7 that Graphics.drawRegion takes; a bitmask
		// that matches no branch leaves code 0. For example, FLIP_HORIZONTAL | ROTATE_90 (3)
		// reaches the flip branch and gets 7.
		int manip = 0;
		if (transform == NO_TRANSFORM) {
			manip = 0;
		} else if (transform == FLIP_HORIZONTAL) {
			manip = 2;
		} else if (transform == FLIP_VERTICAL) {
			manip = 1;
		} else if (transform == ROTATE_90_FLIP_VERT) {
			manip = 4;
		} else if (transform == (ROTATE_270 | FLIP_VERTICAL)) {
			manip = 7;
		} else if ((transform & FLIP_HORIZONTAL) != 0) {
			int turncode = transform & (ROTATE_90 | ROTATE_180 | ROTATE_270);
			switch (turncode) {
			case ROTATE_180:
				manip = 1;
				break;
			case ROTATE_270:
				manip = 4;
				break;
			case ROTATE_90:
				manip = 7;
				break;
			}
		} else {
			switch (transform) {
			case ROTATE_90:
				manip = 6;
				break;
			case ROTATE_180:
				manip = 3;
				break;
			case ROTATE_270:
				manip = 5;
				break;
			}
		}
		// The whole bitmap is drawn; the offset from drawRegionMap and the clip from drawRegion
		// pick out the tile.
		Graphics.drawRegion(canvas, paint, image, 0, 0, image.getWidth(),
				image.getHeight(), manip, x, y, anchor);

	}

	private static void drawRegionMap(Canvas canvas, Bitmap image, int xSrc,
			int ySrc, int width, int height, int transform, int xDest,
			int yDest, int anchor, Paint paint) {
		// Finds where the whole transformed bitmap must start so that the transformed copy of the
		// source rectangle lands at the destination. For FLIP_HORIZONTAL with a 100-wide image,
		// xSrc 10 and width 20, the region ends up at columns 70 to 90, so the bitmap is drawn at
		// xDest - 70.
		int xOffset = 0, yOffset = 0;
		if (transform == NO_TRANSFORM) {
			xOffset = xSrc;
			yOffset = ySrc;
			drawImage(canvas, image, xDest - xOffset, yDest - yOffset,
					0, NO_TRANSFORM, paint);
		} else {
			if (transform == FLIP_HORIZONTAL) {// HORIZONTAL
				xOffset = image.getWidth() - xSrc - width;
				yOffset = ySrc;
			} else if (transform == FLIP_VERTICAL) {// VERTICAL
				xOffset = xSrc;
				yOffset = image.getHeight() - ySrc - height;
			} else if (transform == ROTATE_90) {
				// Quarter turns swap axes, so the x offset comes from the source y span and the y
				// offset from the source x span.
				xOffset = ySrc;
				yOffset = image.getWidth() - xSrc - width;
			} else if (transform == ROTATE_180) {
				xOffset = image.getWidth() - xSrc - width;
				yOffset = image.getHeight() - ySrc - height;
			} else if (transform == ROTATE_270) {
				xOffset = image.getHeight() - ySrc - height;
				yOffset = xSrc;
			} else if (transform == ROTATE_90_FLIP_HORIZ) {

				xOffset = image.getHeight() - ySrc - height;
				yOffset = image.getWidth() - xSrc - width;
			} else if (transform == ROTATE_90_FLIP_VERT) {

				xOffset = ySrc;
				yOffset = xSrc;
			}

			drawImage(canvas, image, xDest - xOffset, yDest - yOffset,
					0, transform, paint);
		}
	}

	@Override
	public void draw(Canvas canvas, int x, int y, Paint paint) {
		try {
			// The current frame id is resolved through the index and motion tables on every call,
			// so a change to curMMindex or curAction shows on the next draw.
			if (canPlay) {
				drawMonsterFrame(
						canvas,
						GameResourceManager.getAniImg(id),
						GameResourceManager.getAniFrameDatas(id),
						GameResourceManager.getAniMotionDatas(id)[GameResourceManager
								.getAniMmIndex(id)[curMMindex][curAction]][curFrame],
						GameResourceManager.getAniTileDatas(id), x, y,
						isMirror, paint);

				// Debug marker: a black cross and a white dot at the canvas origin, not at x and
				// y.
				if (Config.isDrawSpriteOriginLine()){
					p.setColor(Color.BLACK);
					canvas.drawLine(-50, 0, 50, 0, p);
					canvas.drawLine(0, -50, 0, 50, p);

					// 原点
					p.setColor(Color.WHITE);
					canvas.drawPoint(0, 0, p);

					p.reset();
				}
				// The frame advances only after it has been drawn, and only while playing.
				nextMonsterFrame();
			}
		} catch (Exception e) {
			// Any error, such as an index out of range in the tables, is printed, and the frame
			// advance for this call is skipped.
			e.printStackTrace();
		}
	}

	@Override
	public void drawFrame(Canvas canvas, int x, int y, int vFrame,
			int vAction, int vMmindex, Paint paint) {
		// Renders a frame chosen by the caller with the current mirror setting; it ignores
		// canPlay, leaves curFrame alone and does not catch errors.
		drawMonsterFrame(
				canvas,
				GameResourceManager.getAniImg(id),
				GameResourceManager.getAniFrameDatas(id),
				GameResourceManager.getAniMotionDatas(id)[GameResourceManager
						.getAniMmIndex(id)[vMmindex][vAction]][vFrame],
				GameResourceManager.getAniTileDatas(id), x, y, isMirror, paint);
	}

	private void nextMonsterFrame() {
		long curTime = System.currentTimeMillis();
		// Advances at most one frame per call, however much time has passed; a row of 3 frames
		// goes 0, 1, 2, then back to 0.
		if (curTime - lastTime >= frameTime) {
			if ((curFrame + 1) >= GameResourceManager.getAniMotionDatas(id)[GameResourceManager
					.getAniMmIndex(id)[curMMindex][curAction]].length) {
				curFrame = 0;
				// Mode 1 stops after the wrap and leaves curFrame at 0 for the next startPlay.
				if (playmode == 1) {
					canPlay = false;
				}
			} else {
				curFrame++;
			}
			lastTime = curTime;
		}
	}

	@Override
	public int getCurAction() {
		return curAction;
	}

	@Override
	public void setCurAction(int curAction) {
		// Setting the same action again keeps the current frame, so it can be called on every
		// tick.
		if (this.curAction != curAction) {
			this.curAction = curAction;
			curFrame = 0;
		}
	}

	public short getId() {
		return id;
	}

	@Override
	public int getWidth() {
		// Width of the current frame, taken from entry 2 of its frame header rather than from its
		// tiles.
		int mindex = GameResourceManager.getAniMmIndex(id)[curMMindex][curAction];
		int fid = GameResourceManager.getAniMotionDatas(id)[mindex][curFrame];
		return getMonsterFrameWidth(fid);
	}

	@Override
	public int getHeight() {
		int mindex = GameResourceManager.getAniMmIndex(id)[curMMindex][curAction];
		int fid = GameResourceManager.getAniMotionDatas(id)[mindex][curFrame];
		return getMonsterFrameHeight(fid);
	}

	public int getMonsterFrameHeight(int fid) {
		return GameResourceManager.getAniFrameDatas(id)[fid][3];
	}

	public int getMonsterFrameWidth(int fid) {
		return GameResourceManager.getAniFrameDatas(id)[fid][2];
	}

	@Override
	public boolean isPlayFinished() {
		return !this.canPlay;
	}

	@Override
	public void setPlayMode(byte mode) {
		this.playmode = mode;
		// Playback stops here; startPlay must be called to resume.
		this.canPlay = false;
	}

	@Override
	public void setMMIndex(int index) {
		curMMindex = index;

	}

	@Override
	public int getMMIndex() {
		return curMMindex;
	}

	@Override
	public void startPlay() {
		// lastTime is left as it is, so if more than frameTime has passed since the last advance,
		// the first draw moves on at once.
		canPlay = true;
		curFrame = 0;

	}

	@Override
	public void setMirror(boolean isMirror) {
		this.isMirror = isMirror;

	}

	@Override
	public int getActionSize() {
		// Number of actions in the current index row; valid curAction values run from 0 to this
		// value minus one.
		return GameResourceManager.getAniMmIndex(id)[curMMindex].length;
	}

	@Override
	public int getIndexSize() {
		return GameResourceManager.getAniMmIndex(id).length;
	}

	@Override
	public int[] getLeftTopPoint() {
		int frameId = GameResourceManager.getAniMotionDatas(id)[GameResourceManager
				.getAniMmIndex(id)[curMMindex][curAction]][curFrame];
		int xpos = GameResourceManager.getAniFrameDatas(id)[frameId][0];
		int ypos = GameResourceManager.getAniFrameDatas(id)[frameId][1];
		// A new array is built on each call.
		return new int[] { xpos, ypos };
	}

	@Override
	public int getFrameSizeOnCurAction() {
		// The same length at which nextMonsterFrame wraps back to frame 0.
		return GameResourceManager.getAniMotionDatas(id)[GameResourceManager
				.getAniMmIndex(id)[curMMindex][curAction]].length;
	}
}
