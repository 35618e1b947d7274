package app.holder;

import app.databinding.ProfileItemBinding;

import vellalor.recyclerview.widget.u2_2;

public final class ItemViewHolder extends u2_2 {
    public static final int VIEW_TYPE = 0;
    public final ProfileItemBinding binding;

    public ItemViewHolder(ProfileItemBinding profileItemBinding) {
        super(profileItemBinding.c);
        // The binding is kept so row contents can be set without view lookups.
        this.binding = profileItemBinding;
    }
}
