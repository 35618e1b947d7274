/*
 * Callback for a comment row action, receiving the row's adapter position and its comment.
 */
package app.drawing.layers;

import com.talriren.pen.model.CommentItem;

public interface CommentActionListener {
    void onCommentAction(int i, CommentItem commentItem);
}
