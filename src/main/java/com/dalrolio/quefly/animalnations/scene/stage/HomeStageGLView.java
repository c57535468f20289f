/*
 * Shows the home map on a GL-backed view and maps touch gestures onto a shared Viewport. The
 * constructor stores the newest view as a static instance that other code reaches through
 * getInstance, and the static pause, resume and startAll helpers act on it only when it exists.
 * Each frame the renderer ticks the map, draws it scaled and translated by the viewport, and
 * sleeps to hold a fixed frame time. Gestures go to the superclass first; when it doesn't handle
 * them the view pans or zooms the viewport itself.
 */
package com.dalrolio.quefly.animalnations.scene.stage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.view.ScaleGestureDetector;
import com.dalrolio.quefly.animalnations.AbstractGameGLRenderer;
import com.dalrolio.quefly.animalnations.AbstractGameGLView;
import com.dalrolio.quefly.animalnations.GameActivity;
import com.dalrolio.quefly.animalnations.R;
import com.dalrolio.quefly.animalnations.Viewport;
import com.dalrolio.quefly.animalnations.resource.GameResourceManager;
import com.dalrolio.quefly.animalnations.scene.stage.map.Map;
import com.dalrolio.quefly.animalnations.ui.UIManager;
import com.dalrolio.quefly.animalnations.util.Config;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.common.ndk.nativecanvas.NativeCanvas;

public class HomeStageGLView extends AbstractGameGLView {
	private static HomeStageGLView instance;
	private Viewport viewport;
	private boolean showing = false;
	private AbstractGameGLRenderer renderer = new AbstractGameGLRenderer(this) {
		// paint.
		private Paint paint = new Paint();
		/**
		 * 每帧时间
		 */
		private int frameTime = Config.getFrameTime();

		/**
		 * 控制帧率
		 */
		@Override
		protected void frameTimeControl(Canvas c, long consumeTime) {
			checkOnLongNoTouch();
			// The sleep pads each frame up to frameTime: with frameTime 33 and consumeTime 20 it
			// sleeps 13 ms; a frame that took 40 ms gets no wait, so the shown rate is 1000 / 40 =
			// 25.
			long waitTime = 0;
			try {
				waitTime = frameTime - consumeTime;
				if (waitTime > 0) {
					Thread.sleep(waitTime);
				} else {
					waitTime = 0;
				}
			} catch (InterruptedException ex) {
			}
			if (Config.isDrawFPS() && c != null) {
				paint.reset();
				paint.setTextSize(18);
				paint.setColor(Config.getDrawXxxColor());
				c.drawText(1000.0f / (consumeTime + waitTime) + "", 80, 80, paint);
			}
		}

		@Override
		public void tick() {
			Map.getInstance().tick();
		}

		@Override
		public void draw(Canvas canvas) {
			// The viewport advances its animation one frame before use; the canvas is scaled
			// before it is translated, so the offsets are in map units, then clipped to the
			// visible map rectangle that Map.draw also receives.
			Viewport viewport = getViewport();
			viewport.nextFrame();
			canvas.save();
			canvas.scale(viewport.scale(), viewport.scale());
			canvas.translate(viewport.canvasTranslateX(), viewport.canvasTranslateY());
			RectF rect = viewport.rectf();
			canvas.clipRect(rect);
			Map.getInstance().draw(canvas, rect);
			// Debug marker at the stored map point, drawn inside the transformed canvas; the
			// second marker after restore draws the same point converted back to screen
			// coordinates, so the two should overlap.
			if (Config.isDrawTouchArea()) {
				float x = touchMapX;
				float y = touchMapY;
				paint.setColor(0x7f000000);
				canvas.drawCircle(x, y, 15, paint);
				paint.reset();
				paint.setColor(0xffff0000);
				canvas.drawText(x + "|" + y, x, y, paint);
			}
			canvas.restore();

			if (Config.isDrawTouchArea()) {
				float x = getTouchX();
				float y = getTouchY();
				paint.setColor(0x7f000000);
				canvas.drawCircle(x, y, 15, paint);
				paint.reset();
				paint.setColor(0xffff0000);
				canvas.drawText(x + "|" + y, x, y, paint);
			}
			// When the stage draws while the endshield view still has a background, the UI thread
			// removes that background, marks the view as showing and tells UIManager; once the
			// background is gone the check no longer fires.
			View endshieldView = getRootView().findViewById(R.id.endshield);
			if (null != endshieldView && null != endshieldView.getBackground()) {
				GameActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						endshieldView.setBackgroundDrawable(null);
						showing = true;
						UIManager.onHomeStageGLViewShowing();
						DebugLog.d("openGL黑屏--end.");
					}
				});
			}
		}

		@Override
		protected void bindTexture(NativeCanvas nativeCanvas) {
			// Only bitmaps held by GameResourceManager at this moment, map and animation images
			// alike, are bound to the native canvas.
			for (Bitmap bm : GameResourceManager.getAllMapImg().values()) {
				nativeCanvas.bindTexture(bm);
			}
			for (Bitmap bm : GameResourceManager.getAllAniImg().values()) {
				nativeCanvas.bindTexture(bm);
			}
		}
	};

	public static HomeStageGLView getInstance() {
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	/**
	 * Both helpers stop or start ticking and drawing before forwarding the lifecycle call, and do
	 * nothing more when no instance exists.
	 */
	public static void pauseGLView() {
		HomeStageGLView.startAll(false);
		if (HomeStageGLView.getInstance() != null) {
			HomeStageGLView.getInstance().onPause();
		}
	}

	public static void resumeGLView() {
		HomeStageGLView.startAll(true);
		if (HomeStageGLView.getInstance() != null) {
			HomeStageGLView.getInstance().onResume();
		}
	}

	public static void changeScreenSize(int width, int height) {
		if (instance != null) {
			instance.getViewport().changeScreenSize(width, height);
		}
	}

	public static void startAll(boolean b) {
		if (instance != null) {
			instance.setTicking(b);
			instance.setDrawing(b);
			// Blocks the caller for 200 ms whenever an instance exists, on start as well as stop.
			try {
				// wait thread quit.
				Thread.sleep(200);
			} catch (InterruptedException ex) {
			}
		}
	}

	public HomeStageGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setRenderer(renderer);
		instance = this;
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * Built once; screen size comes from GameActivity and canvas size from Map, which is 0 by 0 if
	 * Map isn't ready yet and must then be changed later through the viewport, as changeCanvasSize
	 * does.
	 */
	public void initViewport() {
		if (viewport == null) {
			int screenWidth = GameActivity.getInstance().getScreenWidth();
			int screenHeight = GameActivity.getInstance().getScreenHeight();
			int canvasWidth = 0;
			int canvasHeight = 0;
			if (Map.getInstance() != null) {
				canvasWidth = (int) Map.getInstance().getWidth();
				canvasHeight = (int) Map.getInstance().getHeight();
			}
			int aniFrameCount = 4;
			viewport = new Viewport(screenWidth, screenHeight, canvasWidth, canvasHeight, aniFrameCount, minScale, maxScale, 1.0f);
		}
	}

	public void setDrawing(boolean b) {
		renderer.setDrawing(b);
	}

	public void setTicking(boolean b) {
		renderer.setTicking(b);
	}

	public void snapshot() {
		renderer.snapshot();
	}

	public Viewport getViewport() {
		initViewport();
		return viewport;
	}

	/**
	 * Scale bounds handed to the viewport; middleScale is the double-tap stop between them.
	 */
	static final float minScale = 1.0f;
	static final float middleScale = 1.5f;
	static final float maxScale = 2.0f;
	/**
	 * Touch point kept in canvas coordinates so the debug marker stays on the same map spot while
	 * the view pans or zooms.
	 */
	private float touchMapX;
	private float touchMapY;

	private float getTouchX() {
		return getViewport().canvasX2screenX(touchMapX);
	}

	private float getTouchY() {
		return getViewport().canvasY2screenY(touchMapY);
	}

	private void setTouchX(float x) {
		touchMapX = getViewport().screenX2canvasX(x);
	}

	private void setTouchY(float x) {
		touchMapY = getViewport().screenY2canvasY(x);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		setTouchX(e2.getX());
		setTouchY(e2.getY());
		// The superclass gets the scroll first; only if it declines does the viewport pan by the
		// screen distance. True is returned either way.
		if (!super.onScroll(e1, e2, distanceX, distanceY)) {
			getViewport().moveByScreenDistance(distanceX, distanceY);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		setTouchX(e.getX());
		setTouchY(e.getY());
		// Double tap zooms to middleScale from either side and from exactly middleScale back to
		// the minimum: a target of 1.0 or 2.0 goes to 1.5, and 1.5 goes to 1.0 with these bounds.
		if (!super.onDoubleTap(e)) {
			Viewport viewport = getViewport();
			if (viewport.scaleTarget() > middleScale) {
				viewport.animationScale(middleScale, e.getX(), e.getY());
			} else if (viewport.scaleTarget() < middleScale) {
				viewport.animationScale(middleScale, e.getX(), e.getY());
			} else {
				viewport.animationScale(viewport.minScale(), e.getX(), e.getY());
			}
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		setTouchX(e.getX());
		setTouchY(e.getY());
		return super.onDown(e);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		if (super.onScaleBegin(detector)) {

		}
		// Returning true keeps ScaleGestureDetector delivering onScale for this gesture, whatever
		// the superclass decides.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (!super.onScale(detector)) {
			doScale(detector);
		}
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
	}

	/**
	 * The new scale is the current one times the detector's step factor, e.g. 1.5 × 1.1 = 1.65,
	 * applied at once around the pinch focus.
	 */
	private void doScale(ScaleGestureDetector detector) {
		Viewport viewport = getViewport();
		float s = detector.getScaleFactor();
		float scaled = viewport.scale() * s;
		viewport.immediatelyScale(scaled, detector.getFocusX(), detector.getFocusY());
	}

}
