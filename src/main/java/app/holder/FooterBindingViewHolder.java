package app.holder;

import app.databinding.AbstractAvatarBinding;

import vellalor.recyclerview.widget.u2_2;

/**
 * Holder around an AbstractAvatarBinding, with binding.c as its item view.
 */
public final class FooterBindingViewHolder extends u2_2 {
    public final AbstractAvatarBinding binding;
    public FooterBindingViewHolder(AbstractAvatarBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}
