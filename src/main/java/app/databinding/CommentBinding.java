/*
 * Abstract binding that holds four views of a comment layout as final fields: a scroll view, a
 * drawing comment view, a container and a comment view. All are set once by the constructor, which
 * passes 0 to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.comment.drawing.DrawingCommentView;

import vellalor.databinding.ViewDataBinding;

public abstract class CommentBinding extends ViewDataBinding {
    public final CommentView commentView;
    public final DrawingCommentView drawingComment;
    public final FrameLayout commentContainer;
    public final ScrollView scrollView;

    /**
     * Parameters arrive in the order scroll view, drawing comment, container, comment view, which
     * is the reverse of the field order.
     */
    public CommentBinding(Object obj, View view, ScrollView scrollView, DrawingCommentView drawingCommentView, FrameLayout frameLayout, CommentView commentView) {
        super(obj, view, 0);
        this.scrollView = scrollView;
        this.drawingComment = drawingCommentView;
        this.commentContainer = frameLayout;
        this.commentView = commentView;
    }
}
