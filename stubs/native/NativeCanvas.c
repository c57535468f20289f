/*
 * Stand-in for the game's native library "NativeCanvas" (libNativeCanvas.so), the GL ES drawing
 * back end of com.dalrolio.quefly.common.ndk.nativecanvas.NativeCanvas. It keeps each canvas's
 * real state -- viewport, save stack, transform and clip -- so save/restore, getSaveCount,
 * clipRect and getClipBounds answer as a canvas does. There is no GL device where it runs (tests
 * and the start under Robolectric), so the drawing calls are accepted and draw nothing.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	float m[6];          /* x' = m0*x + m2*y + m4, y' = m1*x + m3*y + m5 */
	float clip[4];       /* left, top, right, bottom in surface pixels */
} State;

typedef struct {
	int width, height;
	int count, capacity; /* count = save count, at least 1 */
	State *stack;
} Canvas;

#define MAX_CANVASES 256
static Canvas *canvases[MAX_CANVASES + 1];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static Canvas *get(jint handle) {
	return (handle > 0 && handle <= MAX_CANVASES) ? canvases[handle] : NULL;
}

static State *top(Canvas *c) {
	return &c->stack[c->count - 1];
}

static void reset(Canvas *c) {
	State *s;
	c->count = 1;
	s = top(c);
	memset(s, 0, sizeof(*s));
	s->m[0] = s->m[3] = 1;
	s->clip[2] = (float) c->width;
	s->clip[3] = (float) c->height;
}

static void map(const float *m, float x, float y, float *ox, float *oy) {
	*ox = m[0] * x + m[2] * y + m[4];
	*oy = m[1] * x + m[3] * y + m[5];
}

/* Bounding box of the rectangle's four corners under the transform m. */
static void mapRect(const float *m, const float *r, float *out) {
	float xs[4], ys[4];
	int i;
	map(m, r[0], r[1], &xs[0], &ys[0]);
	map(m, r[2], r[1], &xs[1], &ys[1]);
	map(m, r[0], r[3], &xs[2], &ys[2]);
	map(m, r[2], r[3], &xs[3], &ys[3]);
	out[0] = out[2] = xs[0];
	out[1] = out[3] = ys[0];
	for (i = 1; i < 4; i++) {
		if (xs[i] < out[0]) out[0] = xs[i];
		if (xs[i] > out[2]) out[2] = xs[i];
		if (ys[i] < out[1]) out[1] = ys[i];
		if (ys[i] > out[3]) out[3] = ys[i];
	}
}

static int invert(const float *m, float *inv) {
	float det = m[0] * m[3] - m[1] * m[2];
	if (det == 0) {
		return 0;
	}
	inv[0] = m[3] / det;
	inv[1] = -m[1] / det;
	inv[2] = -m[2] / det;
	inv[3] = m[0] / det;
	inv[4] = -(inv[0] * m[4] + inv[2] * m[5]);
	inv[5] = -(inv[1] * m[4] + inv[3] * m[5]);
	return 1;
}

static int isEmpty(const float *r) {
	return !(r[0] < r[2] && r[1] < r[3]);
}

JNIEXPORT jint JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeNewInstance(JNIEnv *env, jclass cls) {
	jint handle = 0;
	int i;
	Canvas *c = calloc(1, sizeof(Canvas));
	c->capacity = 8;
	c->stack = calloc(c->capacity, sizeof(State));
	reset(c);
	pthread_mutex_lock(&lock);
	for (i = 1; i <= MAX_CANVASES; i++) {
		if (canvases[i] == NULL) {
			canvases[i] = c;
			handle = i;
			break;
		}
	}
	pthread_mutex_unlock(&lock);
	if (handle == 0) {
		free(c->stack);
		free(c);
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "too many NativeCanvas objects");
	}
	return handle;
}

JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDestructor(JNIEnv *env, jobject obj, jint handle) {
	Canvas *c;
	pthread_mutex_lock(&lock);
	c = get(handle);
	if (c != NULL) {
		canvases[handle] = NULL;
	}
	pthread_mutex_unlock(&lock);
	if (c == NULL) {
		return JNI_FALSE;
	}
	free(c->stack);
	free(c);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeOnSurfaceCreated(JNIEnv *env, jobject obj, jint handle, jobject gl, jobject config) {
	Canvas *c = get(handle);
	if (c != NULL) {
		reset(c);
	}
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeOnSurfaceChanged(JNIEnv *env, jobject obj, jint handle, jobject gl, jint width, jint height) {
	Canvas *c = get(handle);
	if (c != NULL) {
		c->width = width;
		c->height = height;
		reset(c);
	}
}

JNIEXPORT jint JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeSave(JNIEnv *env, jobject obj, jint handle) {
	Canvas *c = get(handle);
	int before;
	if (c == NULL) {
		return 0;
	}
	before = c->count;
	if (c->count == c->capacity) {
		c->capacity *= 2;
		c->stack = realloc(c->stack, c->capacity * sizeof(State));
	}
	c->stack[c->count] = c->stack[c->count - 1];
	c->count++;
	return before;
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeRestore(JNIEnv *env, jobject obj, jint handle) {
	Canvas *c = get(handle);
	if (c == NULL) {
		return;
	}
	if (c->count <= 1) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "Underflow in restore");
		return;
	}
	c->count--;
}

JNIEXPORT jint JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeGetSaveCount(JNIEnv *env, jobject obj, jint handle) {
	Canvas *c = get(handle);
	return c != NULL ? c->count : 0;
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeTranslate(JNIEnv *env, jobject obj, jint handle, jfloat dx, jfloat dy) {
	Canvas *c = get(handle);
	float *m;
	if (c == NULL) {
		return;
	}
	m = top(c)->m;
	m[4] += m[0] * dx + m[2] * dy;
	m[5] += m[1] * dx + m[3] * dy;
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeScale(JNIEnv *env, jobject obj, jint handle, jfloat sx, jfloat sy) {
	Canvas *c = get(handle);
	float *m;
	if (c == NULL) {
		return;
	}
	m = top(c)->m;
	m[0] *= sx;
	m[1] *= sx;
	m[2] *= sy;
	m[3] *= sy;
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeRotate(JNIEnv *env, jobject obj, jint handle, jfloat degrees) {
	Canvas *c = get(handle);
	float *m, a, b, cs, sn;
	if (c == NULL) {
		return;
	}
	m = top(c)->m;
	cs = (float) cos(degrees * M_PI / 180);
	sn = (float) sin(degrees * M_PI / 180);
	a = m[0];
	b = m[1];
	m[0] = a * cs + m[2] * sn;
	m[1] = b * cs + m[3] * sn;
	m[2] = m[2] * cs - a * sn;
	m[3] = m[3] * cs - b * sn;
}

/* op is the ordinal of android.graphics.Region.Op. The clip is kept as one rectangle. */
JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeClipRect(JNIEnv *env, jobject obj, jint handle, jfloat left, jfloat top_, jfloat right, jfloat bottom, jint op) {
	enum { DIFFERENCE, INTERSECT, UNION, XOR, REVERSE_DIFFERENCE, REPLACE };
	Canvas *c = get(handle);
	float r[4] = { left, top_, right, bottom }, d[4], *clip;
	if (c == NULL) {
		return JNI_FALSE;
	}
	clip = top(c)->clip;
	mapRect(top(c)->m, r, d);
	switch (op) {
	case INTERSECT:
		if (d[0] > clip[0]) clip[0] = d[0];
		if (d[1] > clip[1]) clip[1] = d[1];
		if (d[2] < clip[2]) clip[2] = d[2];
		if (d[3] < clip[3]) clip[3] = d[3];
		break;
	case REPLACE:
		memcpy(clip, d, sizeof(d));
		break;
	case UNION:
	case XOR:
	case REVERSE_DIFFERENCE:
		/* the bounds of the result */
		if (isEmpty(clip)) {
			memcpy(clip, d, sizeof(d));
		} else if (!isEmpty(d)) {
			if (d[0] < clip[0]) clip[0] = d[0];
			if (d[1] < clip[1]) clip[1] = d[1];
			if (d[2] > clip[2]) clip[2] = d[2];
			if (d[3] > clip[3]) clip[3] = d[3];
		}
		break;
	default:
		/* DIFFERENCE lies inside the current clip */
		break;
	}
	return isEmpty(clip) ? JNI_FALSE : JNI_TRUE;
}

/* The clip in the canvas's current coordinates, rounded outwards. */
JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeGetClipBounds(JNIEnv *env, jobject obj, jint handle, jobject bounds) {
	Canvas *c = get(handle);
	float inv[6], r[4] = { 0, 0, 0, 0 };
	jclass rectClass;
	if (c == NULL) {
		return JNI_FALSE;
	}
	if (!isEmpty(top(c)->clip) && invert(top(c)->m, inv)) {
		mapRect(inv, top(c)->clip, r);
	}
	if (bounds != NULL) {
		rectClass = (*env)->GetObjectClass(env, bounds);
		(*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, rectClass, "left", "I"), (jint) floorf(r[0]));
		(*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, rectClass, "top", "I"), (jint) floorf(r[1]));
		(*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, rectClass, "right", "I"), (jint) ceilf(r[2]));
		(*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, rectClass, "bottom", "I"), (jint) ceilf(r[3]));
	}
	return isEmpty(r) ? JNI_FALSE : JNI_TRUE;
}

/* Drawing: nothing to draw on without a GL device. */
JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawBitmap1(JNIEnv *env, jobject obj, jint handle, jint textureId, jint rawWidth, jint rawHeight, jint alignWidth, jint alignHeight, jfloat left, jfloat top_, jobject paint) {
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawBitmap2(JNIEnv *env, jobject obj, jint handle, jint textureId, jint rawWidth, jint rawHeight, jint alignWidth, jint alignHeight, jint srcLeft, jint srcTop, jint srcRight, jint srcBottom, jfloat dstLeft, jfloat dstTop, jfloat dstRight, jfloat dstBottom, jobject paint) {
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawARGB(JNIEnv *env, jobject obj, jint handle, jint a, jint r, jint g, jint b) {
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawPoint(JNIEnv *env, jobject obj, jint handle, jfloat x, jfloat y, jint color, jfloat pointSize) {
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawLine(JNIEnv *env, jobject obj, jint handle, jfloat startX, jfloat startY, jfloat stopX, jfloat stopY, jint color, jfloat pointSize) {
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawRect(JNIEnv *env, jobject obj, jint handle, jfloat left, jfloat top_, jfloat right, jfloat bottom, jint color) {
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_nativecanvas_NativeCanvas_nativeDrawPath(JNIEnv *env, jobject obj, jint handle, jobject path, jint fillMode, jint color, jfloat pointSize) {
}
