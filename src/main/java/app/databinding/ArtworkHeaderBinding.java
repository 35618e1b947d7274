/*
 * Abstract holder for a header's image, toolbar and content frame, each set once in the
 * constructor; ArtworkHeaderDetailBinding fills them from its view slots 5, 3 and 4.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;

public abstract class ArtworkHeaderBinding extends ViewDataBinding {
    public final ImageView artworkImage;
    public final Toolbar toolbar;
    public final FrameLayout contentFrame;

    public ArtworkHeaderBinding(Object obj, View root,
                                   ImageView artworkImage, Toolbar toolbar, FrameLayout contentFrame) {
        super(obj, root, 0);
        this.artworkImage = artworkImage;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
    }
}
