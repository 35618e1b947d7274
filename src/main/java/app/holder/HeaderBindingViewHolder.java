/*
 * Wraps a ProfileItemBinding as a row, passing its c to the superclass. It exposes viewType, a
 * static constant that the static initializer sets to 0.
 */
package app.holder;

import app.databinding.ProfileItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderBindingViewHolder extends RecyclerView.ViewHolder {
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
