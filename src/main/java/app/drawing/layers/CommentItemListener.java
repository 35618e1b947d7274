/*
 * Callback that receives a selected comment; CommentListAdapter keeps one in its itemListener
 * field.
 */
package app.drawing.layers;

import com.talriren.pen.model.CommentItem;

public interface CommentItemListener {
    void onCommentSelected(CommentItem commentItem);
}
