package app.holder;

import app.databinding.ImageBannerBaseBinding;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holder around an ImageBannerBaseBinding, with binding.c as its item view.
 */
public final class SearchTagBindingViewHolder extends u2_2{
    public final ImageBannerBaseBinding binding;
    public SearchTagBindingViewHolder(ImageBannerBaseBinding imageBannerBaseBinding) {
        super(imageBannerBaseBinding.c);
        this.binding = imageBannerBaseBinding;
    }
}
