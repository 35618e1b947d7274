/*
 * Builds a ShareIntentHandler from a share intent on a background thread, then merges the parsed
 * artworks into the post fragment on the main thread. The background step passes the artwork item
 * size and the number of free slots out of five. The result step adds the parsed contents to the
 * helper and the adapter, refreshes the remix and lock state, and reports unsupported files or too
 * many images. Both result branches cast listener to PostFragmentRef, so it must be one even
 * though the field type is the base class.
 */
package com.talriren.pen.ui.post;

import android.content.Intent;
import android.os.AsyncTask;

import com.privivik.pen.R;
import com.google.android.material.snackbar.Snackbar;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;

import java.util.ArrayList;

import app.databinding.FragmentPostBinding;
import app.prefs.AppDataHelper;
import app.prefs.PenLog;

/**
 * Only doInBackground and onPostExecute do work here; the field values are fixed when the task is
 * constructed.
 */
public final class ArtworkParseTask extends AsyncTask<Void, Void, ShareIntentHandler> {
    public final PostArtworkHelper helper;
    public final Intent intent;
    public final int mode;
    public final PostItemListenerBase listener;

    public ArtworkParseTask(PostArtworkHelper helper, Intent intent, int mode, PostFragmentRef listener) {
        this.helper = helper;
        this.intent = intent;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Runs off the main thread and only builds the handler. For example, with 3 artworks already
     * attached, 2 is passed as the limit.
     */
    @Override
    public final ShareIntentHandler doInBackground(Void[] voidArr) {
        // At most five artworks can be attached to a post
        return new ShareIntentHandler(helper.context, intent,
                (int) helper.context.getResources().getDimension(R.dimen.post_artwork_item),
                5 - helper.contents.getCount(), mode, listener);
    }

    @Override
    public final void onPostExecute(ShareIntentHandler item) {
        ShareIntentHandler shareIntentHandler = item;
        // A parse with at least one item counts as success. failedCount and skippedCount are still
        // checked afterwards, so a partial parse both adds items and reports the problems.
        if (shareIntentHandler.contents.getCount() > 0) {
            Contents contents = shareIntentHandler.contents;
            // The helper receives the contents before the activity check below, so it holds them
            // whichever way that check goes.
            helper.contents.addContents(contents.getContentList());
            PostFragmentRef ref = (PostFragmentRef) listener;
            PenLog.d(BasePostFragment.TAG, PLog.LogCategory.COMMON, "ParseListener onSuccess");
            PostArtworkFragment fragment = ref.fragment;
            if (raltatia.jvm.internal.m_2.q(fragment.getActivity())) {
                AppDataHelper callback = fragment.postArtworkCallback;
                if (callback != null) {
                    BaseActivity activity = (PostArtworkActivity) callback.target;
                    // The loading view is hidden before any dialog or snackbar appears.
                    callback.hideLoadingView();
                }
                if (shareIntentHandler.failedCount > 0) {
                    PostArtworkFragment.showCommonNotifyDialog(fragment, R.string.dialog_unsupported_file_error,
                            CommonNotifyAlertDialogFragment.CommonNotifyType.COMMON,
                            new DialogCallback(ref, 1));
                }
                PostArtworkAdapter adapter = fragment.adapter;
                ArrayList<Contents.Content> contentList = contents.getContentList();
                // New items go to the front of the adapter's list, ahead of those already there.
                // The padding is recomputed for the new count before the list is redrawn.
                adapter.items.addAll(0, contentList);
                adapter.fragment.updateArtworkPadding();
                fragment.adapter.notifyDataSetChanged();
                // Marks the contents check as finished, then refreshes the remix switch, which
                // locks at two or more items, and the lock state.
                fragment.isCheckingContents.set(false);
                fragment.updateRemixState();
                fragment.updateLockState();
                if (shareIntentHandler.skippedCount > 0) {
                    FragmentPostBinding binding = fragment.binding;
                    if (binding != null) {
                        // Both format arguments are the attachment limit of five.
                        String message = fragment.getString(R.string.post_more_than_five_image_error_message,
                                Integer.valueOf(5), Integer.valueOf(5));
                        // -1 is Snackbar.LENGTH_SHORT.
                        Snackbar.make(binding.getRoot(), message, -1).show();
                    }
                }
            }
        } else {
            // Nothing was parsed, so no contents are added. The checking flag and the remix and
            // lock state are still reset, and the unsupported-file dialog always shows.
            PostFragmentRef ref = (PostFragmentRef) listener;
            PenLog.d(BasePostFragment.TAG, PLog.LogCategory.COMMON, "ParseListener onFail");
            PostArtworkFragment fragment = ref.fragment;
            if (raltatia.jvm.internal.m_2.q(fragment.getActivity())) {
                fragment.isCheckingContents.set(false);
                fragment.updateRemixState();
                fragment.updateLockState();
                PostArtworkFragment.showCommonNotifyDialog(fragment, R.string.dialog_unsupported_file_error,
                        CommonNotifyAlertDialogFragment.CommonNotifyType.COMMON,
                        new DialogCallback(ref, 1));
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
