package com.talriren.pen.ui.comment.drawing;

/**
 * Description: implemented by DrawingCommentView and listened by DrawingCommentCanvasView
 */

public interface OnDrawingListener {
}
