package app.brush.settings2;

import android.content.DialogInterface;


import app.network.TaggedHolder;
import io.reactivex.disposables.DisposableGroup;

/**
 * dispose on cancel event
 */
public final class DisposeOnCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final TaggedHolder holder;

    public DisposeOnCancelListener(TaggedHolder holder, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int mode = this.mode;
        TaggedHolder holder = this.holder;
        // Every mode disposes holder.target, so cancelling always disposes it; mode only changes
        // which branch runs. Target must be a DisposableGroup or the cast throws.
        switch (mode) {
            case 0:
                ((DisposableGroup) holder.target).dispose();
                return;
            default: {
                ((DisposableGroup) holder.target).dispose();
                return;
            }
        }
    }
}
