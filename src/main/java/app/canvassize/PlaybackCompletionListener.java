/*
 * When a media player finishes, checks the owning timelapse preview dialog is not null, flags it
 * as prepared, calls its cancelLoading and then clears its started flag.
 */
package app.canvassize;

import android.media.MediaPlayer;

import app.util.Utils2;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TimelapsePreviewDialog owner;

    public PlaybackCompletionListener(TimelapsePreviewDialog timelapsePreviewDialog) {
        this.owner = timelapsePreviewDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i2 = TimelapsePreviewDialog.INITIAL_VALUE;
        TimelapsePreviewDialog dialog = this.owner;
        Utils2.checkNotNullParameter(dialog, "this$0");
        dialog.prepared = true;
        dialog.cancelLoading();
        dialog.started = false;
    }
}
