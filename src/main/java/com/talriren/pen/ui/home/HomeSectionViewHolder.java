/*
 * Holds a ConstraintRecyclerBinding for one home section, passing its c view and the source
 * fragment to the card base holder.
 */
package com.talriren.pen.ui.home;

import app.databinding.ConstraintRecyclerBinding;
import app.drawing.layers.ArtworkListFragment;

public final class HomeSectionViewHolder extends HomeCardBaseViewHolder {

	public final ConstraintRecyclerBinding binding;

	public HomeSectionViewHolder(ConstraintRecyclerBinding binding, ArtworkListFragment source) {
		super(binding.c, source);
		this.binding = binding;
	}

}
