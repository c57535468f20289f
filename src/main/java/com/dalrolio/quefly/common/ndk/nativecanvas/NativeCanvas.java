/*
 * Implements a Canvas whose drawing calls go to a native renderer on OpenGL ES instead of to a
 * bitmap-backed canvas. The constructor creates a native instance, and its handle is passed to
 * every native call. The owner must forward the GL surface callbacks so that the current GL10 is
 * stored before clear, texture binding or snapshot use it. Bitmaps are uploaded once as textures
 * padded to power-of-two sizes and cached in a map. Text is drawn into a shared scratch bitmap
 * that is re-uploaded on each drawText. Many Canvas overrides do nothing.
 */
package com.dalrolio.quefly.common.ndk.nativecanvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NativeCanvas extends Canvas {
	/**
	 * Handle returned by nativeNewInstance; every native method receives it to find its native
	 * instance.
	 */
	final int mNativeCanvas;
	/**
	 * Null until one of the surface callbacks runs, so GL work before that fails.
	 */
	private GL10 gl;
	/**
	 * Entries are added by bindTexture and removed only by clearTexture; after a clear, the next
	 * draw of a bitmap generates a fresh texture id and uploads it again.
	 */
	private Map<Bitmap, TextureInfo> textureMap = new HashMap<Bitmap, TextureInfo>();
	/**
	 * Scratch target for drawText, reused by every call; text larger than 256x32 is cut off at its
	 * edges.
	 */
	private Bitmap textBitmap = Bitmap.createBitmap(TEXT_BITMAP_WIDTH, TEXT_BITMAP_HEIGHT, Bitmap.Config.ARGB_8888); 
	private static final int TEXT_BITMAP_WIDTH = 256;
	private static final int TEXT_BITMAP_HEIGHT = 32;  
	private Canvas textCanvas = new Canvas(textBitmap);
	static {
		System.loadLibrary("NativeCanvas");
	}

	/**
	 * The native instance exists as soon as construction finishes, independent of any GL surface.
	 */
	public NativeCanvas() {
		super();
		this.mNativeCanvas = nativeNewInstance();
	}

	private static native int nativeNewInstance();

	private native boolean nativeDestructor(int nativeCanvas);

	/**
	 * Releases the native instance when the object is collected; super.finalize runs even if the
	 * native destructor throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			this.nativeDestructor(this.mNativeCanvas);
		} finally {
			super.finalize();
		}
	}

	/**
	 * Stores the GL10 for later Java-side calls and hands the surface setup to native code.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.gl = gl;
		this.nativeOnSurfaceCreated(this.mNativeCanvas, gl, config);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.gl = gl;
		this.nativeOnSurfaceChanged(this.mNativeCanvas, gl, width, height);
		// Enabled after the native surface change so that the textured quads drawn by the bitmap
		// and text paths sample their textures.
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Only refreshes the stored GL10; all drawing happens through the Canvas methods.
	 */
	public void onDrawFrame(GL10 gl) {
		this.gl = gl;
	}

	public void clear() {
		this.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * Uploads only on the first call for a given Bitmap; later calls return at once even if the
	 * bitmap's pixels changed since.
	 */
	public void bindTexture(Bitmap bitmap) {
		TextureInfo textureInfo = textureMap.get(bitmap);
		if (textureInfo == null){
			textureInfo = new TextureInfo();
			int[] texture_ids = new int[1];
			gl.glGenTextures(1, texture_ids, 0);
			textureInfo.glTextureId = texture_ids[0];
			rebindTexture(bitmap, textureInfo);
			textureMap.put(bitmap, textureInfo);
		}
	}

	/**
	 * Re-uploads pixels into the existing texture id, and does nothing for a bitmap that was never
	 * bound.
	 */
	private void rebindTexture(Bitmap bitmap) {
		TextureInfo textureInfo = textureMap.get(bitmap);
		if (textureInfo != null){
			rebindTexture(bitmap, textureInfo);
		}
	}

	/**
	 * Records the raw and padded sizes, sets filtering and wrapping, then uploads either the
	 * bitmap as-is or a copy padded to power-of-two dimensions.
	 */
	private void rebindTexture(Bitmap bitmap, TextureInfo textureInfo) {
		GL10 gl = this.gl;
		textureInfo.rawWidth = bitmap.getWidth();
		textureInfo.rawHeight = bitmap.getHeight();
		textureInfo.alignWidth = getAlignSize(textureInfo.rawWidth);
		textureInfo.alignHeight = getAlignSize(textureInfo.rawHeight);
		// If GLUtils.getType rejects the bitmap's config, no image is uploaded; the sizes above
		// are already set, and bindTexture still caches the entry.
		try {
			textureInfo.glType = GLUtils.getType(bitmap);
		} catch (IllegalArgumentException e) {
			return;
		}
		textureInfo.glInternalformat = GLUtils.getInternalFormat(bitmap);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureInfo.glTextureId);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);
		// GL_REPLACE makes the drawn colour come from the texel alone, ignoring the current vertex
		// colour.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		
		// Padding case: each source row is copied to the start of a wider row, and the extra
		// columns and rows stay zero. For a 100x50 ARGB_8888 bitmap, rowBytes is 400 and pixelSize
		// is 4, so the aligned size is 128x64, alignRowBytes is 512 and the buffer is 32768 bytes,
		// with rows 0 to 49 placed at offset 512*y.
		if ( textureInfo.alignWidth != textureInfo.rawWidth || textureInfo.alignHeight != textureInfo.rawHeight){
			int rawDataLength = bitmap.getRowBytes() * bitmap.getHeight();
			ByteBuffer rawByteBuffer = ByteBuffer.allocate(rawDataLength);
			bitmap.copyPixelsToBuffer(rawByteBuffer);
			byte[] rawByteArray = rawByteBuffer.array();
			int rawRowBytes = bitmap.getRowBytes();
			// Bytes per pixel derived from the row stride, e.g. 400 / 100 = 4.
			int pixelSize = (bitmap.getRowBytes() / bitmap.getWidth());
			int alignRowBytes =pixelSize * textureInfo.alignWidth;
			int alignDataLength = textureInfo.alignHeight * alignRowBytes;
			byte[] alignByteArray = new byte[alignDataLength];
			for (int y = 0; y < bitmap.getHeight(); y++){
				System.arraycopy(rawByteArray, rawRowBytes * y, alignByteArray, alignRowBytes * y, rawRowBytes);
			}
			ByteBuffer alignByteBuffer = ByteBuffer.wrap(alignByteArray);
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0,
					textureInfo.glInternalformat, textureInfo.alignWidth, textureInfo.alignHeight, 0,
					textureInfo.glInternalformat, textureInfo.glType,
					alignByteBuffer);
		}else{
			// Sizes are already powers of two, so the pixels are uploaded without copying, e.g. a
			// 64x32 bitmap.
			int rawDataLength = bitmap.getRowBytes() * bitmap.getHeight();
			ByteBuffer rawByteBuffer = ByteBuffer.allocate(rawDataLength);
			bitmap.copyPixelsToBuffer(rawByteBuffer);
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0,
					textureInfo.glInternalformat, textureInfo.rawWidth, textureInfo.rawHeight, 0,
					textureInfo.glInternalformat, textureInfo.glType,
					rawByteBuffer);
		}
	}

	/**
	 * Smallest power of two that is at least size, never below 2: 1 and 2 give 2, 3 gives 4, 100
	 * gives 128, 256 gives 256.
	 */
	private static int getAlignSize(int size) {
		int fit_width = 2;
		while (size > fit_width)
			fit_width = fit_width * 2;

		return fit_width;
	}

	/**
	 * Only forgets the cached entries; the following draws generate and upload new textures.
	 */
	public void clearTexture(){
		textureMap.clear();
	}

	private native void nativeOnSurfaceCreated(int nativeCanvas, GL10 gl, EGLConfig config);

	private native void nativeOnSurfaceChanged(int nativeCanvas, GL10 gl, int width, int height);

	private native void nativeDrawBitmap1(int nativeCanvas, int textureId, int rawWidth, int rawHeight,
			int alignWidth, int alignHeight, float left, float top,
			Paint paint);

	private native void nativeDrawBitmap2(int nativeCanvas,
			int textureId, int rawWidth, int rawHeight, int alignWidth,
			int alignHeight, int srcLeft, int srcTop, int srcRight,
			int srcBottom, float dstLeft, float dstTop, float dstRight,
			float dstBottom, Paint paint);

	public Bitmap snapshot(int x, int y, int width, int height, Bitmap.Config config) {
		return NativeCanvas.snapshot(this.gl, x, y, width, height, config);
	}

	/**
	 * glReadPixels uses a bottom-left origin, so source row i is written to row height-i-1. Bits
	 * 16-23 and 0-7 of each int trade places while alpha and green stay put, e.g. 0x80332211
	 * becomes 0x80112233.
	 */
	public static Bitmap snapshot(GL10 gl, int x, int y, int width, int height, Bitmap.Config config) {
		/*
		 * Read the bitmap from OpenGL
		 */
		int b[] = new int[width * height];
		int bt[] = new int[width * height];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
				ib);

		/*
		 * Flip the image vertically and swap the red and blue channels.
		 */
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int pix = b[i * width + j];
				int pb = (pix >> 16) & 0xFF;
				int pr = (pix << 16) & 0xFF0000;
				int argb = (pix & 0xFF00FF00) | pr | pb;
				bt[(height - i - 1) * width + j] = argb;
			}
		}

		Bitmap sb = Bitmap.createBitmap(bt, width, height,
				config);
		return sb;
	}

	/**
	 * Per-texture state cached in textureMap; both the raw and the padded sizes are passed to the
	 * native draw calls.
	 */
	private static class TextureInfo {
		public int glTextureId;
		public int glInternalformat;
		public int glType;
		public int rawWidth, alignWidth;
		public int rawHeight, alignHeight;
	}

	/* overrided methods */
	@Override
	@Deprecated
	public void setBitmap(Bitmap bitmap) {
	}

	@Override
	@Deprecated
	public void setDensity(int density) {
	}

	@Override
	public int save() {
		// Save and restore are tracked by the native instance, not by the Canvas superclass state.
		return this.nativeSave(this.mNativeCanvas);
	}

	private native int nativeSave(int nativeCanvas);

	@Override
	@Deprecated
	public int save(int saveFlags) {
		// Returns 0 without pushing anything on the native save stack.
		return 0;
	}

	@Override
	@Deprecated
	public int saveLayer(RectF bounds, Paint paint, int saveFlags) {
		return 0;
	}

	@Override
	@Deprecated
	public int saveLayer(float left, float top, float right, float bottom,
			Paint paint, int saveFlags) {
		return 0;
	}

	@Override
	@Deprecated
	public int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
		return 0;
	}

	@Override
	@Deprecated
	public int saveLayerAlpha(float left, float top, float right, float bottom,
			int alpha, int saveFlags) {
		return 0;
	}

	@Override
	public void restore() {
		this.nativeRestore(this.mNativeCanvas);
	}

	private native void nativeRestore(int nativeCanvas);
	
	@Override
	@Deprecated
	public void restoreToCount(int saveCount) {
	}

	@Override
	public void translate(float dx, float dy) {
		this.nativeTranslate(this.mNativeCanvas, dx, dy);
	}
	
	private native void nativeTranslate(int nativeCanvas, float dx, float dy);

	@Override
	public void scale(float sx, float sy) {
		this.nativeScale(this.mNativeCanvas, sx, sy);
	}
	
	private native void nativeScale(int nativeCanvas, float sx, float sy);

	@Override
	public void rotate(float degrees) {
		this.nativeRotate(this.mNativeCanvas, degrees);
	}
	
	private native void nativeRotate(int nativeCanvas, float degrees);

	@Override
	@Deprecated
	public void skew(float sx, float sy) {
	}

	@Override
	@Deprecated
	public void concat(Matrix matrix) {
	}

	@Override
	@Deprecated
	public void setMatrix(Matrix matrix) {
	}

	@Override
	public boolean clipRect(RectF rect, Region.Op op) {
		// Region.Op is sent as its enum ordinal, so the native side depends on the declaration
		// order of Region.Op; the overloads without an op use INTERSECT.
		return this.nativeClipRect(this.mNativeCanvas, rect.left, rect.top, rect.right, rect.bottom, op.ordinal());
	}
	
	@Override
	public boolean clipRect(Rect rect, Region.Op op) {
		op.ordinal();
		return this.nativeClipRect(this.mNativeCanvas, rect.left, rect.top, rect.right, rect.bottom, op.ordinal());
	}
	
	@Override
	public boolean clipRect(RectF rect) {
		return this.nativeClipRect(this.mNativeCanvas, rect.left, rect.top, rect.right, rect.bottom, Region.Op.INTERSECT.ordinal());
	}

	@Override
	public boolean clipRect(Rect rect) {
		return this.nativeClipRect(this.mNativeCanvas, rect.left, rect.top, rect.right, rect.bottom, Region.Op.INTERSECT.ordinal());
	}

	@Override
	public boolean clipRect(float left, float top, float right, float bottom,
			Region.Op op) {
		return this.nativeClipRect(this.mNativeCanvas, left, top, right, bottom, op.ordinal());
	}

	@Override
	public boolean clipRect(float left, float top, float right, float bottom) {
		return this.nativeClipRect(this.mNativeCanvas, left, top, right, bottom, Region.Op.INTERSECT.ordinal());
	}

	@Override
	public boolean clipRect(int left, int top, int right, int bottom) {
		// The int coordinates are widened to float for the shared native call.
		return this.nativeClipRect(this.mNativeCanvas, left, top, right, bottom, Region.Op.INTERSECT.ordinal());
	}
	
	private native boolean nativeClipRect(int canvas, float left, float top, float right, float bottom, int op);

	@Override
	@Deprecated
	public boolean clipPath(Path path, Region.Op op) {
		return false;
	}

	@Override
	@Deprecated
	public boolean clipPath(Path path) {
		return false;
	}

	@Override
	@Deprecated
	public boolean clipRegion(Region region, Region.Op op) {
		return false;
	}

	@Override
	@Deprecated
	public boolean clipRegion(Region region) {
		return false;
	}

	@Override
	@Deprecated
	public void setDrawFilter(DrawFilter filter) {
	}

	@Override
	@Deprecated
	public boolean quickReject(RectF rect, EdgeType type) {
		return false;
	}

	@Override
	@Deprecated
	public boolean quickReject(Path path, EdgeType type) {
		return false;
	}

	@Override
	@Deprecated
	public boolean quickReject(float left, float top, float right,
			float bottom, EdgeType type) {
		return false;
	}

	@Override
	public void drawRGB(int r, int g, int b) {
		// Opaque fill: alpha is fixed at 0xFF.
		this.nativeDrawARGB(this.mNativeCanvas, 0xFF, r, g, b);
	}
	
	@Override
	public void drawARGB(int a, int r, int g, int b) {
		this.nativeDrawARGB(this.mNativeCanvas, a, r, g, b);
	}
	
	private native void nativeDrawARGB(int nativeCanvas, int a, int r, int g, int b);

	@Override
	public void drawColor(int color) {
		// Unpacks the packed ARGB int; the mask makes the arithmetic shift harmless for negative
		// colours, e.g. 0x80FF4020 gives a=0x80, r=0xFF, g=0x40, b=0x20.
		int a = (color >> (8 * 3)) & 0xff;
		int r = (color >> (8 * 2)) & 0xff;
		int g = (color >> (8 * 1)) & 0xff;
		int b = (color >> (8 * 0)) & 0xff;
		this.nativeDrawARGB(this.mNativeCanvas, a, r, g, b);
	}

	@Override
	@Deprecated
	public void drawColor(int color, PorterDuff.Mode mode) {
	}

	@Override
	@Deprecated
	public void drawPaint(Paint paint) {
	}

	@Override
	@Deprecated
	public void drawPoints(float[] pts, int offset, int count, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawPoints(float[] pts, Paint paint) {
	}

	@Override
	public void drawPoint(float x, float y, Paint paint) {
		// Only the paint colour and the stroke width, which serves as the point size, reach native
		// code.
		this.nativeDrawPoint(this.mNativeCanvas, x, y, paint.getColor(), paint.getStrokeWidth());
	}
	
	private native void nativeDrawPoint(int nativeCanvas, float x, float y, int color, float pointSize);

	@Override
	public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
		this.nativeDrawLine(this.mNativeCanvas, startX, startY, stopX, stopY, paint.getColor(), paint.getStrokeWidth());
	}
	
	private native void nativeDrawLine(int nativeCanvas, float startX, float startY, float stopX, float stopY, int color, float pointSize);

	@Override
	@Deprecated
	public void drawLines(float[] pts, int offset, int count, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawLines(float[] pts, Paint paint) {
	}

	@Override
	public void drawRect(RectF rect, Paint paint) {
		// Only the paint colour is passed, so the paint's style and stroke width have no effect on
		// rectangles.
		this.nativeDrawRect(this.mNativeCanvas, rect.left, rect.top, rect.right, rect.bottom, paint.getColor());
	}

	@Override
	public void drawRect(Rect rect, Paint paint) {
		this.nativeDrawRect(this.mNativeCanvas, rect.left, rect.top, rect.right, rect.bottom, paint.getColor());
	}

	@Override
	public void drawRect(float left, float top, float right, float bottom,
			Paint paint) {
		this.nativeDrawRect(this.mNativeCanvas, left, top, right, bottom, paint.getColor());
	}
	
	private native void nativeDrawRect(int nativeCanvas, float left, float top, float right, float bottom, int color);

	@Override
	@Deprecated
	public void drawOval(RectF oval, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawCircle(float cx, float cy, float radius, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawArc(RectF oval, float startAngle, float sweepAngle,
			boolean useCenter, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
	}

	@Override
	public void drawPath(Path path, Paint paint) {
		// The paint style's ordinal is passed as the fill mode, together with the colour and the
		// stroke width.
		this.nativeDrawPath(this.mNativeCanvas, path, paint.getStyle().ordinal(), paint.getColor(), paint.getStrokeWidth());
	}
	
	private native void nativeDrawPath(int nativeCanvas, Path path, int fillMode, int color, float pointSize);

	@Override
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		// Ensures a cached texture exists; it is uploaded only on the first draw of this Bitmap,
		// and later draws reuse it.
		bindTexture(bitmap);
		TextureInfo textureInfo = textureMap.get(bitmap);
		// The Paint is passed through as an object and may be null, as it is when drawText calls
		// this.
		nativeDrawBitmap1(mNativeCanvas, textureInfo.glTextureId, textureInfo.rawWidth, textureInfo.rawHeight, textureInfo.alignWidth,
				textureInfo.alignHeight, left, top, paint);
	}

	@Override
	@Deprecated
	public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
		bindTexture(bitmap);
		TextureInfo textureInfo = textureMap.get(bitmap);
		// The integer src rectangle selects texels from the raw image, and dst is given in float
		// canvas coordinates.
		nativeDrawBitmap2(mNativeCanvas, textureInfo.glTextureId, textureInfo.rawWidth, textureInfo.rawHeight, textureInfo.alignWidth,
				textureInfo.alignHeight, src.left, src.top, src.right, src.bottom, dst.left,
				dst.top, dst.right, dst.bottom, paint);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
		bindTexture(bitmap);
		TextureInfo textureInfo = textureMap.get(bitmap);
		nativeDrawBitmap2(mNativeCanvas, textureInfo.glTextureId, textureInfo.rawWidth, textureInfo.rawHeight, textureInfo.alignWidth,
				textureInfo.alignHeight, src.left, src.top, src.right, src.bottom, dst.left,
				dst.top, dst.right, dst.bottom, paint);
	}

	@Override
	@Deprecated
	public void drawBitmap(int[] colors, int offset, int stride, float x,
			float y, int width, int height, boolean hasAlpha, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawBitmap(int[] colors, int offset, int stride, int x, int y,
			int width, int height, boolean hasAlpha, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawBitmapMesh(Bitmap bitmap, int meshWidth, int meshHeight,
			float[] verts, int vertOffset, int[] colors, int colorOffset,
			Paint paint) {
	}

	@Override
	@Deprecated
	public void drawVertices(VertexMode mode, int vertexCount, float[] verts,
			int vertOffset, float[] texs, int texOffset, int[] colors,
			int colorOffset, short[] indices, int indexOffset, int indexCount,
			Paint paint) {
	}

	@Override
	public void drawText(char[] text, int index, int count, float x, float y,
			Paint paint) {
		// The String already holds just the selected chars, so the range passed on is 0 to count.
		String s = new String(text, index, count);
		drawText(s, 0, count, x, y, paint);
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		this.drawText(text, 0, text.length(), x, y, paint);
	}

	/**
	 * Renders the text into a 256x32 bitmap and draws it as a texture.
	 */
	@Override
	public void drawText(String text, int start, int end, float x, float y,
			Paint paint) {
		
		// The substring is measured, drawn with its baseline at the measured height in the scratch
		// bitmap, uploaded, and then drawn so that this baseline lands on y. For example, ascent
		// -11.2 and descent 2.9 give a height of 12 + 3 = 15, so the bitmap is placed at y - 15.
		text = text.substring(start, end);
		int[] size = getTextSize(text, TEXT_BITMAP_WIDTH, TEXT_BITMAP_HEIGHT, paint);
		
		// fill transparency
		textBitmap.eraseColor(0x00000000);
		
		textCanvas.drawText(text, 0, size[1], paint);
		
		TextureInfo textureInfo = textureMap.get(textBitmap);
		// The first call generates and uploads the texture. Later calls must re-upload through
		// rebindTexture, because bindTexture alone would keep the old pixels.
		if (textureInfo == null) {
			bindTexture(textBitmap);
		} else {
			rebindTexture(textBitmap);
		}
		
		// A null paint is passed, so the text colour comes only from the uploaded texture.
		this.drawBitmap(textBitmap, x, y - size[1], null);
	}

	@Override
	public void drawText(CharSequence text, int start, int end, float x,
			float y, Paint paint) {
		drawText(text.toString(), start, end, x, y, paint);
	}

	@Override
	@Deprecated
	public void drawPosText(char[] text, int index, int count, float[] pos,
			Paint paint) {
	}

	@Override
	@Deprecated
	public void drawPosText(String text, float[] pos, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawTextOnPath(char[] text, int index, int count, Path path,
			float hOffset, float vOffset, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawTextOnPath(String text, Path path, float hOffset,
			float vOffset, Paint paint) {
	}

	@Override
	@Deprecated
	public void drawPicture(Picture picture) {
	}

	@Override
	@Deprecated
	public void drawPicture(Picture picture, RectF dst) {
	}

	@Override
	@Deprecated
	public void drawPicture(Picture picture, Rect dst) {
	}

	@Override
	@Deprecated
	public int getWidth() {
		return 0;
	}

	@Override
	@Deprecated
	public int getHeight() {
		return 0;
	}

	@Override
	@Deprecated
	public int getDensity() {
		return 0;
	}

	@Override
	public int getSaveCount() {
		// The count comes from the native save stack, which save and restore maintain.
		return this.nativeGetSaveCount(this.mNativeCanvas);
	}

	private native int nativeGetSaveCount(int nativeCanvas);
	
	@Override
	@Deprecated
	public void getMatrix(Matrix ctm) {
	}

	@Override
	@Deprecated
	public DrawFilter getDrawFilter() {
		return null;
	}

	@Override
	public boolean getClipBounds(Rect bounds) {
		// Native code fills bounds and returns the result.
		return this.nativeGetClipBounds(this.mNativeCanvas, bounds);
	}

	private native boolean nativeGetClipBounds(int nativeCanvas, Rect bounds);
	
	@Override
	@Deprecated
	public boolean isOpaque() {
		return false;
	}

	/**
	 * Height is ceil(-ascent) + ceil(descent), and the measured width is capped at maxWidth, e.g.
	 * a width of 300 with a maxWidth of 256 gives 256.
	 */
	private int[] getTextSize(String text, int maxWidth, int maxHeight,
			Paint paint) {
		int[] size = new int[2];
		Paint.FontMetrics fm = paint.getFontMetrics();
		int height = (int) Math.ceil(-fm.ascent);
		int height2 = (int) Math.ceil(fm.descent);
		int width = (int) Math.ceil(paint.measureText(text));
		size[0] = Math.min(maxWidth, width);
		size[1] = height + height2;
		return size;
	}


}
