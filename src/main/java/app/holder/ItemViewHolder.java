/*
 * Wraps a profile item data binding so the views of a recycled row can be reached through the
 * binding field.
 */
package app.holder;

import app.databinding.ProfileItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ProfileItemBinding binding;

    public ItemViewHolder(ProfileItemBinding profileItemBinding) {
        super(profileItemBinding.c);
        this.binding = profileItemBinding;
    }
}
