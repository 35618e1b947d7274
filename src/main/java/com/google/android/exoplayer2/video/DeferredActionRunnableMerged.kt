package com.google.android.exoplayer2.video

import android.graphics.SurfaceTexture
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification

// ExoPlayer's video event-dispatcher and spherical-surface callbacks and Guava's asynchronous
// removal-listener callback (kinds 0 to 3 of DeferredActionRunnable) that the shrinker merged into DeferredActionRunnable. No app code
// builds those kinds and they call members the served libraries keep private; it stays out.
private class DeferredActionRunnableMerged(val kind: Int, val target: Any?, val argument: Any?) {
    fun run() {
        when (kind) {
            0 -> {
                val eventDispatcher = target as VideoRendererEventListener.EventDispatcher?
                val videoSize: VideoSize? = argument as VideoSize?

                VideoRendererEventListener.EventDispatcher.h(eventDispatcher, videoSize)
            }
            1 -> {
                val eventDispatcher = target as VideoRendererEventListener.EventDispatcher?
                val exception: Exception? = argument as Exception?

                VideoRendererEventListener.EventDispatcher.c(eventDispatcher, exception)
            }
            2 -> {
                val surfaceView = target as SphericalGLSurfaceView?
                val surfaceTexture: SurfaceTexture? = argument as SurfaceTexture?

                SphericalGLSurfaceView.a(surfaceView, surfaceTexture)
            }
            3 -> {
                // Type arguments are erased, so these casts check only the raw RemovalListener and
                // RemovalNotification types.
                val removalListener: RemovalListener<Any?, Any?> = target as RemovalListener<Any?, Any?>
                val notification: RemovalNotification<Any?, Any?> = argument as RemovalNotification<Any?, Any?>

                RemovalListeners.a(removalListener, notification)
            }
        }
    }
}
