/*
 * Shows a recorded timelapse in a dialog and lets the user save it, delete it or go back to
 * recording. createBuilder inflates the layout and, when videoUrl, title and subtitle are all set,
 * creates the MediaPlayer and gives the TextureView a PreviewSurfaceListener, which prepares
 * playback; the prepared callback then calls startLoading, which runs a DialogAsyncTask. Button
 * presses, cancel and pause each stop that task through cancelLoading before doing anything else.
 * Results go back through pendingCallback, whose controller is told to reset or save, or which
 * restarts recording.
 */
package app.canvassize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.DialogKeyListener;
import com.talriren.pen.ui.drawing.activity.propainting.common.TimelapseStarter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ControllerHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.clicks.ClickDispatcher;
import app.databinding.TexturePreviewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.DialogAsyncTask;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class TimelapsePreviewDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Set to 0 in the static block and read by PlayerPreparedListener.
     */
    public static final int INITIAL_VALUE;
    /**
     * Assigned in createBuilder; later reads throw if it is still null, so createBuilder must run
     * before startLoading.
     */
    public TexturePreviewBinding binding;
    /**
     * Replaced by each startLoading call, so cancelLoading only reaches the newest task.
     */
    public DialogAsyncTask loadTask;
    /**
     * Created in createBuilder only when all three strings are set; PreviewSurfaceListener
     * releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Receives the user's choice; when null, buttons and cancel only stop loading.
     */
    public TimelapseStarter pendingCallback;
    /**
     * Attached to previewImage in createBuilder.
     */
    public final ClickDispatcher playClickListener = new ClickDispatcher(this, 4);
    public boolean prepared;
    /**
     * Playback position in milliseconds, saved by onPause.
     */
    public int resumePosition;
    /**
     * When true, startLoading leaves the progress bar where it is, and onPause pauses the player
     * even if it reports not playing.
     */
    public boolean started;
    public String title;
    public String subtitle;
    /**
     * Parsed as a Uri by PreviewSurfaceListener when the surface appears.
     */
    public String videoUrl;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Cancelling, by back press or by a touch outside as enabled in onCreateDialog, behaves like
     * the neutral button: loading stops and recording starts again.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onCancel(dialogInterface);
        cancelLoading();
        if (this.pendingCallback != null) {
            this.pendingCallback.startRecording();
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        ControllerHolder controllerHolder;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // -2: negative (delete), -1: positive (save), -3: neutral (cancel)
        switch (id) {
            case -2: {
                // Every branch stops the load task first, then returns early if no callback is
                // set.
                cancelLoading();
                TimelapseStarter starter = this.pendingCallback;
                if (starter == null) {
                    return;
                }
                // The owner's view may be null, in which case delete only stops loading.
                controllerHolder = starter.owner.view;
                if (controllerHolder != null) {
                    controllerHolder.controller.resetToIdle();
                }
                break;
            }

            case -1: {
                cancelLoading();
                TimelapseStarter starter = this.pendingCallback;
                if (starter == null) {
                    return;
                }
                // Save goes to the same controller as delete; if the view is null the recording is
                // not saved.
                controllerHolder = starter.owner.view;
                if (controllerHolder != null) {
                    controllerHolder.controller.saveRecording();
                }
                break;
            }

            case -3: {
                cancelLoading();
                TimelapseStarter starter = this.pendingCallback;
                if (starter == null) {
                    return;
                }
                // Neutral returns the user to recording, the same path as onCancel.
                starter.startRecording();
                break;
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast requires the superclass to build an AlertDialog; it is kept in the inherited
        // dialog field and returned.
        AlertDialog alertDialog = (AlertDialog) super.onCreateDialog(bundle);
        this.dialog = alertDialog;
        Window window = alertDialog.getWindow();
        // Immersive flags are applied only when a window exists and isTabletWidth600 holds for the
        // host activity.
        if (window != null && DrawingViewUtils.isTabletWidth600(getActivity())) {
            DrawingViewUtils.setImmersiveFlags(window);
        }
        // 1 = Window.FEATURE_NO_TITLE
        this.dialog.requestWindowFeature(1);
        this.dialog.setCanceledOnTouchOutside(true);
        AlertDialog result = (AlertDialog) this.dialog;
        Intrinsics.checkNotNullExpressionValue(result, "mAlertDialog");
        return result;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping the task first means no loading work continues while the fragment is paused.
        cancelLoading();
        try {
            final MediaPlayer mediaPlayer = this.mediaPlayer;
            // Pausing only a started or playing player avoids calling pause on one that was never
            // prepared; IllegalStateException from a player in the wrong state is only logged.
            if (mediaPlayer != null && (this.started || mediaPlayer.isPlaying())) {
                mediaPlayer.pause();
                this.resumePosition = mediaPlayer.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * No setup from the bundle; all of it happens in createBuilder.
     */
    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(this.getActivity());
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.timelapse_preview_dialog, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        // Assigned before any read, so the null checks further down always pass.
        this.binding = (TexturePreviewBinding) inflated;
        // If any of the three strings is null, no player is made and the texture view gets no
        // listener, so nothing plays; the view and buttons are still set.
        if (this.videoUrl != null && this.title != null && this.subtitle != null) {
            this.mediaPlayer = new MediaPlayer();
            TexturePreviewBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            final TexturePreviewBinding local = binding;
            final PreviewSurfaceListener surfaceListener = new PreviewSurfaceListener(this);
            local.texturePreview.setSurfaceTextureListener(surfaceListener);
            // startLoading resets progress to 0 on this 0 to 100 scale.
            local.progressBar.setMax(100);
            local.labelView.setText(this.title);
            local.titleView.setText(this.subtitle);
            boolean isLightBars = DrawingViewUtils.isLightBarsEnabled();
            // Light bars select the dark icon and the dark ripple; otherwise the plain ones are
            // used.
            int startIcon = isLightBars ? R.drawable.timelapse_ic_start_dark : R.drawable.timelapse_ic_start;
            local.previewImage.setImageResource(startIcon);
            ImageView previewImage = local.previewImage;
            int backgroundRes = R.drawable.drawing_toolbar_button_ripple_dark;
            if (!DrawingViewUtils.isLightBarsEnabled()) {
                backgroundRes = R.drawable.drawing_toolbar_button_ripple;
            }
            previewImage.setBackgroundResource(backgroundRes);
            local.previewImage.setOnClickListener(this.playClickListener);
            DrawingViewUtils.setTooltipText(local.previewImage);
        }
        TexturePreviewBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View body = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(body, "getRoot(...)");
        winsetDialogBuilder.setView(body);
        // This fragment listens to all three buttons, so onClick tells them apart by id.
        winsetDialogBuilder.setPositiveButton(R.string.save, this);
        winsetDialogBuilder.setNegativeButton(R.string.delete, this);
        winsetDialogBuilder.setNeutralButton(R.string.dialog_cancel, this);
        winsetDialogBuilder.setOnKeyListener(new DialogKeyListener(this, 8));
        return winsetDialogBuilder;
    }

    /**
     * cancel(false) does not interrupt a running background step; a null or already cancelled task
     * is left alone, so repeated calls do nothing more.
     */
    public final void cancelLoading() {
        AsyncTask task = this.loadTask;
        if (task != null && !task.isCancelled()) {
            task.cancel(false);
        }
    }

    /**
     * Called by PlayerPreparedListener once the player is prepared; clears prepared, resets
     * progress to 0 unless started, and runs a fresh task.
     */
    public final void startLoading() {
        this.prepared = false;
        if (!this.started) {
            TexturePreviewBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            final ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
        this.loadTask = new DialogAsyncTask(this, 1);
        this.loadTask.execute(new Void[0]);
    }

}
