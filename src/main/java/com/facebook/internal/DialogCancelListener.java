package com.facebook.internal;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.talriren.pen.ui.artwork.ArtworkDetailBaseActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.post.PostArtworkFragment;
import com.talriren.pen.ui.post.PostNotificationDialogActivity;

import app.account.ResultCallback;
import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.ArtworkListFragment;

/**
 * What cancelling a progress or error dialog does, by kind: the same as the dialog's negative
 * answer where it has one, otherwise it stops the work the dialog waits on.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 1:
                // The download goes on, but the editor no longer opens when it ends.
                ((ArtworkDetailBaseActivity) target).isDownloading = false;
                return;
            case 2:
                ((AsyncTask) target).cancel(true);
                return;
            case 3:
                ((SpenLiveDrawingActivity) target).finish();
                return;
            case 4: {
                ArtworkListAdapter adapter = ((ArtworkListFragment) target).adapter;
                if (adapter != null && adapter.hasFooter) {
                    adapter.hasFooter = false;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 5:
                if (((PostArtworkFragment) target).getActivity() != null) {
                    ((PostArtworkFragment) target).getActivity().finish();
                }
                return;
            case 6: {
                PostArtworkFragment fragment = (PostArtworkFragment) ((ResultCallback) target).target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
            default:
                ((PostNotificationDialogActivity) target).finish();
        }
    }
}
