/*
 * A comment-style row built from the favorite_list_item layout; all of its views come from
 * CommentViewHolder's lookups.
 */
package app.holder;

import android.view.View;

import com.privivik.pen.R;

public final class FavoriteViewHolder extends CommentViewHolder {
    public FavoriteViewHolder(View view) {
        super(view, R.layout.favorite_list_item);
    }
}
