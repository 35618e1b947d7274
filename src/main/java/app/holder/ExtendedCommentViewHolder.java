/*
 * Has the same views and comment_list_item layout as CommentListViewHolder; it adds nothing but
 * its own type.
 */
package app.holder;

import android.view.View;

public final class ExtendedCommentViewHolder extends CommentListViewHolder{
    public ExtendedCommentViewHolder(View view) {
        super(view);
    }
}
