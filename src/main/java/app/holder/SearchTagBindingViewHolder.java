/*
 * Wraps an ImageBannerBaseBinding as a row, passing its c to the superclass and keeping the
 * binding so callers can reach its views.
 */
package app.holder;

import app.databinding.ImageBannerBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchTagBindingViewHolder extends RecyclerView.ViewHolder{
    public final ImageBannerBaseBinding binding;
    public SearchTagBindingViewHolder(ImageBannerBaseBinding imageBannerBaseBinding) {
        super(imageBannerBaseBinding.c);
        this.binding = imageBannerBaseBinding;
    }
}
