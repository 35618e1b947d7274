/*
 * Keeps a collection row's views as final fields, each set once by a subclass through the
 * constructor, with no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ArtworkThumbnailListView;

/**
 * A collection row: its name, the no-artwork label, the reorder and more buttons and the row of
 * thumbnails.
 */
public abstract class ItemCollectionBinding extends vellalor.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final ImageButton secondButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final View popupGuideline;
    public final ImageButton firstButton;
    public final ArtworkThumbnailListView thumbnailList;

    /**
     * Two ImageButtons and two TextViews share types, so arguments bind by position: secondButton
     * comes before the labels and firstButton after popupGuideline. A swapped pair still compiles
     * but binds the wrong view.
     */
    public ItemCollectionBinding(Object bindingComponent, View root, LinearLayout container, ImageButton secondButton,
            TextView firstLabel, TextView secondLabel, View popupGuideline, ImageButton firstButton,
            ArtworkThumbnailListView thumbnailList) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        // Typed as a plain View, so any view type is accepted here.
        this.popupGuideline = popupGuideline;
        this.firstButton = firstButton;
        this.thumbnailList = thumbnailList;
    }
}
