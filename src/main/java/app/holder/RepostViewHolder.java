package app.holder;

import android.view.View;

import com.privivik.pen.R;

/**
 * Comment-style row using repost_list_item. All of its fields come from CommentViewHolder.
 */
public final class RepostViewHolder extends CommentViewHolder{
    public RepostViewHolder(View view) {
        super(view, R.layout.repost_list_item);
    }
}
