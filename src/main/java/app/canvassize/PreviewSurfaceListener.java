/*
 * Drives the dialog's MediaPlayer from the life of the preview TextureView's surface. When the
 * surface appears, it points the player at the dialog's videoUrl, attaches the surface and starts
 * asynchronous preparation, and PlayerPreparedListener takes over when that completes. When the
 * surface is destroyed, it stops and releases the player and clears the dialog's reference. The
 * dialog's mediaPlayer field is shared state between this class and TimelapsePreviewDialog.
 */
package app.canvassize;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final TimelapsePreviewDialog dialog;

    public PreviewSurfaceListener(TimelapsePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Without a Context the data source cannot be set, so nothing is started while the dialog
        // is detached.
        if (this.dialog.getContext() == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(this.dialog.videoUrl);
            // The player exists only if createBuilder saw videoUrl, title and subtitle all set;
            // otherwise the surface is left unused.
            MediaPlayer mediaPlayer = this.dialog.mediaPlayer;
            if (mediaPlayer != null) {
                Context context = this.dialog.getContext();
                if (context != null) {
                    mediaPlayer.setDataSource(context, uri);
                }
                mediaPlayer.setSurface(new Surface(surface));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this.dialog));
            }
        } catch (IOException e) {
            // An IOException from setDataSource is only logged, so the player stays unprepared and
            // startLoading is never reached.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        MediaPlayer mediaPlayer = this.dialog.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field makes the null check in the dialog's onPause skip the released
            // player.
            this.dialog.mediaPlayer = null;
            // Returning true tells the TextureView it may release the SurfaceTexture itself.
            return true;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }
}
