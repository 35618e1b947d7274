/*
 * Shows hall-of-fame entries as cards in a staggered grid. onCreateViewHolder inflates the
 * hall-of-fame card layout for view type 0 and passes every other type to the superclass.
 * onBindViewHolder fills only FooterBindingViewHolder instances, reading the item from items after
 * skipping the header rows, and then always lets the superclass bind as well. Each card gets two
 * HallOfFameClickListener objects that keep a reference to this adapter, so they can use its
 * context and referrer when they fire.
 */
package com.talriren.pen.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.HallOfFameSimpleItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.databinding.AbstractAvatarBinding;
import app.holder.FooterBindingViewHolder;
import app.drawing.layers.StaggeredGridAdapter;
import app.drawing.layers.StaggeredGridFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class HallOfFameAdapter extends StaggeredGridAdapter {

	/**
	 * Sent with the click-count request that a type 0 listener makes, so it must be set before any
	 * card is clicked.
	 */
	public String referrer;

	public HallOfFameAdapter(FragmentActivity context, StaggeredGridFragment parent) {
		super(context, parent);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof FooterBindingViewHolder) {
			// Adapter positions include header rows, so headerCount is subtracted to index items;
			// for example, position 3 with headerCount 1 reads items.get(2).
			int listPosition = position - headerCount;
			AbstractAvatarBinding binding =
				((FooterBindingViewHolder) holder).binding;
			// A holder of this type at a list position that does not hold a HallOfFameSimpleItem
			// fails here with ClassCastException.
			HallOfFameSimpleItem item = (HallOfFameSimpleItem) items.get(listPosition);

			binding.imageLayout.getImageView().loadWithRatio(
				1.0d,
				context,
				ImageView.ScaleType.CENTER_CROP,
				null,
				item.getDiscoveryUrl(),
				true);

			String text = context.getString(R.string.discovery_hall_of_fame_exhibition_info);
			long publishDate = item.getPublishDate();

			// publishDate is read as epoch milliseconds, because that is what Date.setTime
			// expects.
			Date date = new Date();
			date.setTime(publishDate);

			// The pattern gives an unpadded month number and a four-digit year, formatted in the
			// default locale and time zone; for example, a date in March 2021 becomes "3 2021".
			SimpleDateFormat formatter = new SimpleDateFormat("M yyyy");
			String strDate = formatter.format(date);
			text = text + "\n" + strDate;

			binding.timeText.setText(text);
			binding.avatarImage.loadImage(context, item.getArtist().getAvatarThumbnailUrl());
			binding.nameText.setText(item.getArtist().getUserName());
			// Type 0 handles the whole card and opens the hall-of-fame detail, and type 1 handles
			// the action button and opens the artist profile.
			HallOfFameClickListener listener = new HallOfFameClickListener(this, item, 0);
			binding.cardView.setOnClickListener(listener);
			binding.actionButton.setOnClickListener(new HallOfFameClickListener(this, item, 1));
		}

		// Runs for every holder, including the footer holders just filled above.
		super.onBindViewHolder(holder, position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			AbstractAvatarBinding binding = (AbstractAvatarBinding) vellalor.databinding.DataBindingUtil.d(
				inflater, R.layout.discovery_hall_of_fame_item_view, parent, false);
			return new FooterBindingViewHolder(binding);
		}
		return super.onCreateViewHolder(parent, viewType);
	}

}
