/*
 * Binds saved search keywords to search_row_item rows. Each row gets two
 * SearchHistoryClickListener instances holding its bind-time position: action 0 on the row repeats
 * the search, and action 1 on the delete button removes the keyword.
 */
package com.talriren.pen.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;


import androidx.recyclerview.widget.RecyclerView;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
	public final Context context;
	/**
	 * Not final because the delete path replaces it with the re-saved list and then calls
	 * notifyDataSetChanged, which rebinds every row with fresh positions.
	 */
	public ArrayList history;
	public final SearchQueryListener owner;

	public SearchHistoryAdapter(Context context, ArrayList history, SearchQueryListener queryListener) {
		this.context = context;
		this.history = history;
		owner = queryListener;
	}

	@Override
	public int getItemCount() {
		return history.size();
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		KeywordViewHolder viewHolder = (KeywordViewHolder) holder;
		viewHolder.keywordText.setText((CharSequence) history.get(position));
		TextView textView = viewHolder.keywordText;
		ViewUtils.setTextGravity(textView, 8388613, 8388611);
		viewHolder.itemView.setOnClickListener(new SearchHistoryClickListener(this, position, 0));
		ImageView imageView = viewHolder.deleteButton;
		imageView.setOnClickListener(new SearchHistoryClickListener(this, position, 1));
		// The label is the keyword, a comma and the button's content description, e.g. keyword
		// cats with description Delete gives "cats, Delete".
		ViewUtils.setTooltipAccessibility(imageView, textView.getText().toString() + ", " + imageView.getContentDescription());
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new KeywordViewHolder(LayoutInflater.from(context).inflate(R.layout.search_row_item, viewGroup, false));
	}
}
