/*
 * Callback that receives a comment item together with an edit text layout.
 */
package com.talriren.pen.ui.common.dialog;

import com.talriren.pen.model.CommentItem;
import com.talriren.pen.winset.WinsetEditTextLayout;

public interface CommentEditListener {
    void onCommentEdit(CommentItem commentItem, WinsetEditTextLayout winsetEditTextLayout);
}
