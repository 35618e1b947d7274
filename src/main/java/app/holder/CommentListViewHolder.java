/*
 * A comment row that reuses all of CommentViewHolder's lookups but supplies the comment_list_item
 * layout.
 */
package app.holder;

import android.view.View;

import com.privivik.pen.R;

public class CommentListViewHolder extends CommentViewHolder {
    public CommentListViewHolder(View view) {
        super(view, R.layout.comment_list_item);
    }
}
