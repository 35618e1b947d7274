/*
 * Wraps an AbstractAvatarBinding as a row: its c goes to the superclass, and the binding is kept
 * so callers can reach its views.
 */
package app.holder;

import app.databinding.AbstractAvatarBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterBindingViewHolder extends RecyclerView.ViewHolder {
    public final AbstractAvatarBinding binding;
    public FooterBindingViewHolder(AbstractAvatarBinding binding) {
        super(binding.c);
        this.binding = binding;
    }
}
