/*
 * Holds a row's data binding so the adapter can fill its views, using the binding's c field as the
 * row's root view.
 */
package app.search.artist;

import app.databinding.ArtworkThumbnailBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ArtistViewHolder extends RecyclerView.ViewHolder {
    public final ArtworkThumbnailBaseBinding binding;

    public ArtistViewHolder(ArtworkThumbnailBaseBinding artworkThumbnailBaseBinding) {
        super(artworkThumbnailBaseBinding.c);
        this.binding = artworkThumbnailBaseBinding;
    }

}
