package com.dalrolio.quefly.animalnations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.dalrolio.quefly.animalnations.social.SNSShareWrapper;
import com.dalrolio.quefly.animalnations.util.DebugLog;
import com.dalrolio.quefly.common.ndk.nativecanvas.NativeCanvas;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The stage's frame loop on the GL thread. Each frame ticks the game when ticking is on, draws it
 * through a NativeCanvas when drawing is on (both start off), then hands the frame's used time to
 * frameTimeControl, with a null canvas when nothing was drawn. A ticking stage draws its first frame
 * even with drawing off.
 */
public abstract class AbstractGameGLRenderer implements GLSurfaceView.Renderer {
	private final AbstractGameGLView view;
	private final NativeCanvas nativeCanvas = new NativeCanvas();
	private volatile boolean drawing;
	private volatile boolean ticking;
	private volatile boolean snapshotRequested;
	private boolean drawn;

	public AbstractGameGLRenderer(AbstractGameGLView view) {
		this.view = view;
	}

	/**
	 * Keeps the frame rate, given the time the frame has used so far.
	 */
	protected abstract void frameTimeControl(Canvas c, long consumeTime);

	public abstract void tick();

	public abstract void draw(Canvas canvas);

	/**
	 * Uploads the bitmaps the stage draws, once the GL context exists.
	 */
	protected abstract void bindTexture(NativeCanvas nativeCanvas);

	public void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}

	public void setTicking(boolean ticking) {
		this.ticking = ticking;
	}

	/**
	 * Saves the next drawn frame as the photo SNSShareWrapper shares.
	 */
	public void snapshot() {
		snapshotRequested = true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeCanvas.onSurfaceCreated(gl, config);
		// A new context has none of the old textures.
		nativeCanvas.clearTexture();
		bindTexture(nativeCanvas);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeCanvas.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long start = SystemClock.uptimeMillis();
		nativeCanvas.onDrawFrame(gl);
		if (ticking) {
			tick();
		}
		Canvas canvas = null;
		if (drawing || ticking && !drawn) {
			drawn = true;
			nativeCanvas.clear();
			draw(nativeCanvas);
			canvas = nativeCanvas;
			if (snapshotRequested) {
				snapshotRequested = false;
				saveSnapshot();
			}
		}
		frameTimeControl(canvas, SystemClock.uptimeMillis() - start);
	}

	private void saveSnapshot() {
		Bitmap photo = nativeCanvas.snapshot(0, 0, view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		try {
			SNSShareWrapper.saveSnaphotToImage(photo);
		} catch (IOException e) {
			DebugLog.e("snapshot", e);
		}
	}
}
