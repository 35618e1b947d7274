package multiselect;

import com.talriren.pen.ui.collection.CollectionArtworkFragment;

/**
 * The collection editor grid's listener for the fork's long-press drag selection. The served
 * RecyclerView has no drag selection and never calls it.
 */
public final class MultiSelectListener {
    public final CollectionArtworkFragment fragment;

    public MultiSelectListener(CollectionArtworkFragment fragment) {
        this.fragment = fragment;
    }
}
