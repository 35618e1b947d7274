package com.talriren.pen.ui.common.dialog;

import com.talriren.pen.model.CommentItem;

/**
 * Told how the delete confirmed in CommentDeleteDialogFragment ended: removeComment after the
 * server deleted item, onDeleteFailed when the request failed.
 */
public interface CommentDeleteListener {
    void removeComment(CommentItem item);

    void onDeleteFailed();
}
