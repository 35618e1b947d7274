package app.holder;

import app.databinding.ProfileItemBinding;

import vellalor.recyclerview.widget.u2_2;

public final class HeaderBindingViewHolder extends u2_2 {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int viewType;
    public final ProfileItemBinding binding;
    static {
        viewType = 0;
    }

    public HeaderBindingViewHolder(ProfileItemBinding profileItemBinding) {
        super(profileItemBinding.c);
        this.binding = profileItemBinding;
    }
}
