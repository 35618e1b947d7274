/*
 * Wraps an AbstractUserCardBinding so adapters can reach its views, and passes the binding's c
 * view to the holder as its item view.
 */
package com.talriren.pen.ui.home;

import app.databinding.AbstractUserCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeItemViewHolder extends RecyclerView.ViewHolder {

	public final AbstractUserCardBinding binding;

	public HomeItemViewHolder(AbstractUserCardBinding binding) {
		super(binding.c);
		this.binding = binding;
	}
}
