/*
 * Caches the keyword text and delete button of one search_row_item row, so SearchHistoryAdapter
 * can bind text and listeners without repeated view lookups.
 */
package com.talriren.pen.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class KeywordViewHolder extends RecyclerView.ViewHolder {
	public final View itemView;
	public final TextView keywordText;
	public final ImageView deleteButton;

	public KeywordViewHolder(View view) {
		super(view);
		itemView = view;
		keywordText = view.findViewById(R.id.keyword);
		deleteButton = view.findViewById(R.id.delete_button);
	}
}
