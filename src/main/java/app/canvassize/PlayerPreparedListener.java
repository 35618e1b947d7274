/*
 * Hands the media player's prepared callback to the preview dialog: once asynchronous preparation
 * finishes, it calls startLoading on the dialog it was built with.
 */
package app.canvassize;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TimelapsePreviewDialog dialog;

    public PlayerPreparedListener(TimelapsePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TimelapsePreviewDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        int initialValue = TimelapsePreviewDialog.INITIAL_VALUE;
        // Running here means the dialog's load task starts only after prepareAsync has completed.
        dialog.startLoading();
    }
}
