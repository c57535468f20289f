/*
 * Stand-in for the game's native library "MemoryPresser" (libMemoryPresser.so), which moves a
 * decoded bitmap's pixels into native memory for
 * com.dalrolio.quefly.common.ndk.memorypresser.MemoryPresser. Where this stand-in runs (tests and
 * the start under Robolectric) the host already keeps every bitmap's pixels outside the Java heap,
 * so there is nothing to move: a bitmap with a known pixel format counts as pressed.
 */
#include <jni.h>

/* nativeInt values of android.graphics.Bitmap.Config: ALPHA_8 = 1 ... RGBA_1010102 = 8 (2 unused) */
JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_memorypresser_MemoryPresser_nativePresserBitmap(JNIEnv *env, jclass cls, jobject bitmap, jint nativeInt) {
	if (bitmap == NULL || nativeInt < 1 || nativeInt > 8 || nativeInt == 2) {
		return JNI_FALSE;
	}
	return JNI_TRUE;
}
