/* Stand-in for the shell's native library scafflib: a plain JNI library that lets
 * ScaffApplication's scaffDex and scaffApplication run. It loads no code and checks nothing; it
 * reports each call through the app's own Logger. */
#include <jni.h>

static void report(JNIEnv *env, const char *msg) {
    jclass logger = (*env)->FindClass(env, "com/tortanix/boot/Logger");
    if (logger == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID log = (*env)->GetStaticMethodID(env, logger, "log", "(Ljava/lang/String;)V");
    if (log != NULL) {
        (*env)->CallStaticVoidMethod(env, logger, log, (*env)->NewStringUTF(env, msg));
    }
}

JNIEXPORT void JNICALL Java_com_tortanix_boot_ScaffApplication_scaffDex(JNIEnv *env, jobject self, jobject context) {
    report(env, context != NULL ? "scaffDex: base context attached" : "scaffDex: no context");
}

JNIEXPORT void JNICALL Java_com_tortanix_boot_ScaffApplication_scaffApplication(JNIEnv *env, jobject self, jobject application) {
    report(env, application != NULL ? "scaffApplication: application created" : "scaffApplication: no application");
}
