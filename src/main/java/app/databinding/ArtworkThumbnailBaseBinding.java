/*
 * Holds five final view fields for a thumbnail row: a thumbnail list, title and subtitle text, an
 * avatar and a ConstraintLayout, each stored as the constructor receives it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ArtworkThumbnailListView;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ArtworkThumbnailBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final ArtworkThumbnailListView thumbnailList;
    public final TextView title;
    public final TextView subtitle;
    public final RoundedAvatarImageView avatar;
    public final ConstraintLayout root;

    /**
     * Passes the binding component and root to ViewDataBinding, then stores each view. Title and
     * subtitle share a type, so swapping them compiles but shows text in the wrong view.
     */
    public ArtworkThumbnailBaseBinding(Object _bindingComponent, View _root
                , ArtworkThumbnailListView thumbnailList
                , TextView title
                , TextView subtitle
                , RoundedAvatarImageView avatar
                , ConstraintLayout root
        ) {
            super(_bindingComponent, _root, 0);
        this.thumbnailList = thumbnailList;
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.root = root;
    }

}
