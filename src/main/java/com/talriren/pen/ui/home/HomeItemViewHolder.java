package com.talriren.pen.ui.home;

import app.databinding.AbstractUserCardBinding;

import vellalor.recyclerview.widget.u2_2;

/**
 * View holder that keeps the user card binding for later binding.
 */
public final class HomeItemViewHolder extends u2_2 {

	public final AbstractUserCardBinding binding;

	public HomeItemViewHolder(AbstractUserCardBinding binding) {
		super(binding.c);
		this.binding = binding;
	}
}
