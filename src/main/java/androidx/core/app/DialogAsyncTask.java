package androidx.core.app;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import app.canvassize.TimelapsePreviewDialog;

/**
 * The timelapse preview's progress (kind 1): while the player plays, its position goes to the
 * dialog's progress bar as a percentage, until it has played through or the task is cancelled.
 */
public final class DialogAsyncTask extends AsyncTask<Void, Integer, Void> {
    public final TimelapsePreviewDialog dialog;
    public final int kind;

    public DialogAsyncTask(TimelapsePreviewDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        while (!isCancelled()) {
            MediaPlayer player = dialog.mediaPlayer;
            if (player == null) {
                return null;
            }
            int duration = player.getDuration();
            int position = player.getCurrentPosition();
            if (duration > 0) {
                publishProgress(position * 100 / duration);
                if (position >= duration) {
                    return null;
                }
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (dialog.binding != null && dialog.binding.progressBar != null) {
            dialog.binding.progressBar.setProgress(values[0]);
        }
    }
}
