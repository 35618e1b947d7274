/*
 * Method-free type; the click listener casts it to CommentEditorController before use.
 */
package com.talriren.pen.ui.comment.drawing;

public interface DrawingCommentListener {
}
