/*
 * Base binding that exposes one CommentView, passed in by a subclass and kept as a final field.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.comment.CommentView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractCommentBinding extends ViewDataBinding {

    public final CommentView commentView;

    public AbstractCommentBinding(Object obj, View view, CommentView commentView) {
        super(obj, view, 0);
        this.commentView = commentView;
    }
}
