/*
 * Stand-in for the native library "NdkCanvas1" (libNdkCanvas1.so) behind
 * com.dalrolio.quefly.common.ndk.NdkCanvas1: a store of encoded images by name. It keeps a copy
 * of each image's bytes and decodes them with android.graphics.BitmapFactory when their size is
 * asked or they are drawn onto a Canvas.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

typedef struct Entry {
	char *name;
	jbyte *data;
	jsize length;
	struct Entry *next;
} Entry;

#define MAX_STORES 64
static Entry *stores[MAX_STORES + 1];
static char used[MAX_STORES + 1];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static jint handleOf(JNIEnv *env, jobject obj) {
	jclass cls = (*env)->GetObjectClass(env, obj);
	return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, "mNativeImageManagerPointer", "I"));
}

/* Called with the lock held. */
static Entry *find(jint handle, const char *name) {
	Entry *e;
	for (e = stores[handle]; e != NULL; e = e->next) {
		if (strcmp(e->name, name) == 0) {
			return e;
		}
	}
	return NULL;
}

/* The stored image decoded into a new android.graphics.Bitmap, or NULL. */
static jobject decode(JNIEnv *env, jobject obj, jstring jname) {
	jint handle = handleOf(env, obj);
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	jbyteArray bytes = NULL;
	Entry *e;
	jclass factory;
	pthread_mutex_lock(&lock);
	e = find(handle, name);
	if (e != NULL) {
		bytes = (*env)->NewByteArray(env, e->length);
		(*env)->SetByteArrayRegion(env, bytes, 0, e->length, e->data);
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	if (bytes == NULL) {
		return NULL;
	}
	factory = (*env)->FindClass(env, "android/graphics/BitmapFactory");
	return (*env)->CallStaticObjectMethod(env, factory,
			(*env)->GetStaticMethodID(env, factory, "decodeByteArray", "([BII)Landroid/graphics/Bitmap;"),
			bytes, 0, (*env)->GetArrayLength(env, bytes));
}

JNIEXPORT jobject JNICALL Java_com_dalrolio_quefly_common_ndk_NdkCanvas1_nativeNewInstance(JNIEnv *env, jclass cls) {
	jint handle = 0;
	int i;
	pthread_mutex_lock(&lock);
	for (i = 1; i <= MAX_STORES; i++) {
		if (!used[i]) {
			used[i] = 1;
			handle = i;
			break;
		}
	}
	pthread_mutex_unlock(&lock);
	if (handle == 0) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "too many NdkCanvas1 objects");
		return NULL;
	}
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(I)V"), handle);
}

JNIEXPORT void JNICALL Java_com_dalrolio_quefly_common_ndk_NdkCanvas1_nativeRecycle(JNIEnv *env, jobject obj) {
	jint handle = handleOf(env, obj);
	Entry *e, *next;
	pthread_mutex_lock(&lock);
	for (e = stores[handle]; e != NULL; e = next) {
		next = e->next;
		free(e->name);
		free(e->data);
		free(e);
	}
	stores[handle] = NULL;
	used[handle] = 0;
	pthread_mutex_unlock(&lock);
}

/* A name stored again gets the new bytes. */
JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_NdkCanvas1_nativeStoreBitmap(JNIEnv *env, jobject obj, jstring jname, jbyteArray data) {
	jint handle = handleOf(env, obj);
	const char *name;
	jsize length;
	jbyte *copy;
	Entry *e;
	if (jname == NULL || data == NULL) {
		return JNI_FALSE;
	}
	length = (*env)->GetArrayLength(env, data);
	copy = malloc(length > 0 ? length : 1);
	(*env)->GetByteArrayRegion(env, data, 0, length, copy);
	name = (*env)->GetStringUTFChars(env, jname, NULL);
	pthread_mutex_lock(&lock);
	e = find(handle, name);
	if (e == NULL) {
		e = calloc(1, sizeof(Entry));
		e->name = strdup(name);
		e->next = stores[handle];
		stores[handle] = e;
	} else {
		free(e->data);
	}
	e->data = copy;
	e->length = length;
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_NdkCanvas1_nativeHasBitmap(JNIEnv *env, jobject obj, jstring jname) {
	jint handle = handleOf(env, obj);
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	Entry *e;
	pthread_mutex_lock(&lock);
	e = find(handle, name);
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return e != NULL ? JNI_TRUE : JNI_FALSE;
}

/* {width, height}, or null when the name is not stored or its bytes are not an image. */
JNIEXPORT jintArray JNICALL Java_com_dalrolio_quefly_common_ndk_NdkCanvas1_nativeGetBitmapWH(JNIEnv *env, jobject obj, jstring jname) {
	jobject bitmap = decode(env, obj, jname);
	jclass cls;
	jint wh[2];
	jintArray result;
	if (bitmap == NULL) {
		return NULL;
	}
	cls = (*env)->GetObjectClass(env, bitmap);
	wh[0] = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
	wh[1] = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
	result = (*env)->NewIntArray(env, 2);
	(*env)->SetIntArrayRegion(env, result, 0, 2, wh);
	return result;
}

JNIEXPORT jboolean JNICALL Java_com_dalrolio_quefly_common_ndk_NdkCanvas1_nativeDrawBitmap(JNIEnv *env, jobject obj, jobject canvas, jstring jname, jfloat x, jfloat y, jobject paint) {
	jobject bitmap = decode(env, obj, jname);
	jclass cls;
	if (bitmap == NULL || canvas == NULL) {
		return JNI_FALSE;
	}
	cls = (*env)->GetObjectClass(env, canvas);
	(*env)->CallVoidMethod(env, canvas,
			(*env)->GetMethodID(env, cls, "drawBitmap", "(Landroid/graphics/Bitmap;FFLandroid/graphics/Paint;)V"),
			bitmap, x, y, paint);
	return (*env)->ExceptionCheck(env) ? JNI_FALSE : JNI_TRUE;
}
