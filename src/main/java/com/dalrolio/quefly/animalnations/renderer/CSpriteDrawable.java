/*
 * An Android Drawable that shows either a static bitmap or a sprite renderer, scaled and placed
 * inside a view, then overlays at most one status badge and, for spec ids that IndicatorsUtil
 * flags, the shared handerRender sprite. Redrawing works by self-scheduling: after each draw it
 * posts itself as a Runnable mFps milliseconds later, and run() invalidates, which leads to the
 * next draw. One of setImgRenderer, setSpriteRenderer or setOriginalSpriteRenderer must be called
 * to pick content and compute offsets before anything but badges is drawn. The badge bitmaps and
 * handerRender are static and shared by all instances.
 */
package com.dalrolio.quefly.animalnations.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.scene.stage.ViewUtil;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.IndicatorsUtil;
import com.dalrolio.quefly.common.ndk.memorypresser.MemoryPressedBitmapFactory;

public class CSpriteDrawable extends Drawable implements Runnable
{
	/**
	 * Marks content that is not animated: the sprite's current frame is drawn as is, and draw
	 * reschedules only when a spec id is set.
	 */
	public final static int NO_FPS=-1;
	
	/**
	 * Keeps alpha and multiplies red, green and blue by 0.05, darkening content to near black;
	 * used by setToGray.
	 */
	private static float[] blackFilter = {
		0.05F,    0,    0,    0,    0,
		0,    0.05F,    0,    0,    0,
    	0,    0,    0.05F,    0,    0,    
    	0,    0,    0,    1,    0 }; 
	
	public static final Bitmap iconLocked;
	public static final ISpriteRenderer handerRender;
    public static final Bitmap iconBufFlag;
    public static final Bitmap iconLimitTimeFlag;
    public static final Bitmap iconNewUnlockFlag;
	
	/**
	 * Runs on first use of the class and reads resources from GameActivity.getInstance(), so the
	 * activity must exist by then.
	 */
	static
	{
		iconLocked = MemoryPressedBitmapFactory.decodeResource(GameActivity.getInstance()
				.getResources(), R.drawable.icon_lock);

		handerRender = RendererFactory.getInstance().createRenderer(37);
		handerRender.setCurAction(4);
		
		iconBufFlag = MemoryPressedBitmapFactory.decodeResource(GameActivity.getInstance().getResources(), R.drawable.bouns);
		iconLimitTimeFlag=MemoryPressedBitmapFactory.decodeResource(GameActivity.getInstance().getResources(), R.drawable.limited_time);
		iconNewUnlockFlag=MemoryPressedBitmapFactory.decodeResource(GameActivity.getInstance().getResources(), R.drawable.new_flag);
	}
	
	
	/**
	 * With a spec id the redraw delay comes from Config, so the indicator keeps refreshing.
	 */
	public CSpriteDrawable(String specId)
	{
		mHanderSpecId=specId;
		if(mHanderSpecId!=null){
			mFps = Config.getFrameTimeSprite();
		}
	}
	public CSpriteDrawable(){
		this(null);
	}

	protected ISpriteRenderer mSprite;
	private Bitmap mDrawableImg;

	protected int mDrawX;
	protected int mDrawY;
	private int mHanderX;
	
	/**
	 * Used as the delay in milliseconds between scheduled redraws, not as frames per second; 100
	 * means a redraw every 100 ms.
	 */
	protected int mFps = 100;

	private float mScale = 1;

	private Paint mPaint = new Paint();

	private boolean isLocked;
	
	private boolean hasBufFlag;
	private String mHanderSpecId;
	private boolean isLimiteTimeFlag;
	private boolean isNewUnlockFlag;

	public void run()
	{
		invalidateSelf();
	}

	public void draw(Canvas canvas)
	{
		ViewUtil.setDrawQuality(canvas,Config.isHighQualityDraw());
		
		canvas.save();
		// The scale covers the content only; offsets are stored in scaled units, and restore
		// removes the scale before badges are drawn at unscaled positions.
		canvas.scale(mScale, mScale);

		if (mDrawableImg != null)
		{
			canvas.drawBitmap(mDrawableImg, mDrawX, mDrawY, mPaint);
		}
		else if (mSprite != null)
		{
			// Draws the frame for the current action and index directly instead of advancing the
			// animation.
			if(mFps==NO_FPS){
				mSprite.drawFrame(canvas, mDrawX, mDrawY, 0, mSprite.getCurAction(),
					mSprite.getMMIndex(), mPaint);
			}else{
				mSprite.draw(canvas, mDrawX, mDrawY, mPaint);
			}
	
		}

		canvas.restore();

		// At most one badge shows, in priority lock, limited time, new unlock, then buff, each at
		// the top-left corner.
		if (isLocked)
		{
			canvas.drawBitmap(iconLocked, 0, 0, null);
		}else if(isLimiteTimeFlag){
			canvas.drawBitmap(iconLimitTimeFlag, 0, 0, null);
		}else if(isNewUnlockFlag){
			canvas.drawBitmap(iconNewUnlockFlag, 0, 0, null);
		}else
		{
			if (hasBufFlag)
			{
				canvas.drawBitmap(iconBufFlag, 0, 0, null);
			}
		}

		boolean isScheduleSelf=false;
		if(mHanderSpecId!=null){
			isScheduleSelf=true;
			
			if(IndicatorsUtil.isShowCreationItemSpecIdIndicate(mHanderSpecId)){
				// Places the sprite so its right edge is at mHanderX, which the setters set to the
				// view width, and its top at its own height minus 4.
				handerRender.draw(canvas, mHanderX-handerRender.getWidth(), handerRender.getHeight()-4, null);
			}
		}
		
		// Reschedules while animated, or whenever a spec id needs the indicator refreshed.
		if(mFps!=NO_FPS || isScheduleSelf){
			this.scheduleSelf(this, SystemClock.uptimeMillis() + mFps);
		}
	}

	public void setLocked(boolean isLocked)
	{
		this.isLocked = isLocked;
	}

	public void setBufFlag(boolean showBufIconFlag)
	{
		this.hasBufFlag = showBufIconFlag;
	}


	public boolean isLimiteTimeFlag()
	{
		return this.isLimiteTimeFlag;
	}


	public void setLimiteTimeFlag(boolean isLimiteTimeFlag)
	{
		this.isLimiteTimeFlag = isLimiteTimeFlag;
	}


	public boolean isNewUnlockFlag() {
		return this.isNewUnlockFlag;
	}


	public void setNewUnlockFlag(boolean isNewUnlockFlag) {
		this.isNewUnlockFlag = isNewUnlockFlag;
	}


	public void setAlpha(int alpha)
	{
		mPaint.setAlpha(alpha);
	}

	public void setColorFilter(ColorFilter cf)
	{
		mPaint.setColorFilter(cf);
	}

	/**
	 * Gray here means the darkening blackFilter; false removes any color filter, including one set
	 * through setColorFilter.
	 */
	public void setToGray(boolean isGray){
		if(isGray){
			ColorMatrix colorMatrix = new ColorMatrix();  
	        colorMatrix.set(blackFilter);
	        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
	                colorMatrix);
	        setColorFilter(colorMatrixFilter);
		}else{
			setColorFilter(null);
		}
	}
	
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	/**
	 * Unscaled: puts the sprite origin at the view center; mHanderX is left unchanged.
	 */
	public void setOriginalSpriteRenderer(ISpriteRenderer sprite, int fps,
			int viewWidth, int viewHeight)
	{
		mDrawableImg = null;
		mSprite = sprite;
		mFps = fps;
		mScale=1;
		
		mDrawX = viewWidth / 2;
		mDrawY = viewHeight / 2;
	}
	
	public void setSpriteRenderer(ISpriteRenderer sprite, int fps,
			int viewWidth, int viewHeight, float scale, int displayOffsetY)
	{
		mDrawableImg = null;
		mSprite = sprite;
		mFps = fps;
		mScale = scale;
		
		mHanderX=viewWidth;
		// Offsets are divided by scale because the canvas is scaled before drawing; a 200x300 view
		// at scale 2 with offset 10 gives mDrawX 50 and mDrawY (150+10)/2 = 80.
		mDrawX = (int) ((viewWidth/2 /mScale));
		mDrawY = (int) (((viewHeight/2 + displayOffsetY) /mScale));
	}
	
	public void setSpriteRenderer(ISpriteRenderer sprite, int fps,
			int viewWidth, int viewHeight)
	{
		// Fits the sprite to the view while keeping its aspect ratio by taking the smaller axis
		// ratio; a 100x50 sprite in a 200x200 view gives scaleX 2, scaleY 4, scale 2.
		float sw = sprite.getWidth();
		float sh = sprite.getHeight();
		float scaleX = viewWidth / sw;
		float scaleY = viewHeight / sh;

		mDrawableImg = null;
		mSprite = sprite;
		mFps = fps;
		mScale = Math.min(scaleX, scaleY);

		int[] leftTop=sprite.getLeftTopPoint();
		
		// When height limits the fit, the sprite top (leftTop[1]) is aligned to the view top;
		// otherwise it is centered vertically, and in the 100x50 example mDrawX = 200/4 = 50 and
		// mDrawY = (100-50)/2 - leftTop[1] = 25 - leftTop[1].
		if(scaleX >= scaleY){
			mDrawX = (int) (viewWidth / (mScale*2));
			mDrawY = -leftTop[1];
		}else{
			mDrawX = (int) (viewWidth /(mScale*2));
			mDrawY = (int) (((viewHeight/mScale) - sh)/2-leftTop[1]);
		}
		
		mHanderX=viewWidth;
	}

	public void setImgRenderer(Bitmap img, int viewWidth, int viewHight,float scale, int displayOffsetY)
	{
		mSprite = null;
		mDrawableImg = img;
		mFps = NO_FPS;
		mScale = scale;
		mHanderX=viewWidth;

		// Centers the scaled bitmap; a 100x100 image in a 300x200 view at scale 2 gives mDrawX
		// (300-200)/2/2 = 25 and mDrawY 0.
		mDrawX = (int) ((viewWidth - img.getWidth() * mScale) / 2 / mScale);
		mDrawY = (int) (((viewHight - img.getHeight() * mScale) / 2 + displayOffsetY) / mScale);
	}

	public void setImgRenderer(Bitmap img, int viewWidth, int viewHight)
	{
		setImgRenderer(img, viewWidth, viewHight, 1, 0);
	}

	public void setAction(int act)
	{
		// Needs a sprite; after setImgRenderer mSprite is null.
		mSprite.setCurAction(act);
	}
}
