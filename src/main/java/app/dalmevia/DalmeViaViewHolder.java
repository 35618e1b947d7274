/*
 * Holds a filter row's view binding so DalmeViaAdapter.onBindViewHolder can reach its title, image
 * and frame views.
 */
package app.dalmevia;

import app.databinding.RoundedImageCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class DalmeViaViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageCardBinding binding;

    public DalmeViaViewHolder(RoundedImageCardBinding dataBinding) {
        super(dataBinding.c);
        this.binding = dataBinding;
    }
}
