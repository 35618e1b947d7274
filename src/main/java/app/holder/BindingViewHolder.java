/*
 * Wraps an AvatarCardBinding as a row: the binding's c goes to the superclass, and the binding is
 * kept so callers can reach its views.
 */
package app.holder;

import app.databinding.AvatarCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final AvatarCardBinding binding;
    public BindingViewHolder(AvatarCardBinding avatarCardBinding) {
        super(avatarCardBinding.c);
        this.binding = avatarCardBinding;
    }
}
