package app.holder;

import app.databinding.AvatarCardBinding;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holder around an AvatarCardBinding, with binding.c as its item view.
 */
public final class BindingViewHolder extends u2_2 {
    public final AvatarCardBinding binding;
    public BindingViewHolder(AvatarCardBinding avatarCardBinding) {
        super(avatarCardBinding.c);
        this.binding = avatarCardBinding;
    }
}
