package com.talriren.pen.ui.post;

import android.content.DialogInterface;

import listener.DialogListener;

/**
 * Answers the post screen's leave dialogs. Kind 0 is the new-post exit dialog: its discard button
 * leaves the screen. Kind 1 is the edit-mode choice: save posts the edit, delete leaves without it.
 */
public final class PostArtworkDialogListener implements DialogListener {
    public final PostArtworkActivity activity;
    public final int kind;

    public PostArtworkDialogListener(PostArtworkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChoiceSelected(int which) {
        if (kind == 1 && which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.fragment != null) {
                activity.fragment.submitPost();
            }
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE) {
            PostArtworkActivity.callSuperOnBackPressed(activity);
        }
    }

    @Override
    public final void onCancel() {
    }
}
