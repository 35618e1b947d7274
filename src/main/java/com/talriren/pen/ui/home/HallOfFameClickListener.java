/*
 * Handles clicks on a hall-of-fame card, with the type set at construction choosing the action.
 * Type 0 checks the network, opens HallOfFameActivity with the item id and then sends a
 * click-count request that carries the adapter's referrer. Every other type opens the artist's
 * ProfileActivity, with no network check.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;
import android.view.View;

import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.model.HallOfFameSimpleItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.halloffame.HallOfFameActivity;

import app.prefs.NetworkUtils;

public final class HallOfFameClickListener implements View.OnClickListener {

	public final int type;
	public final HallOfFameAdapter adapter;
	public final HallOfFameSimpleItem item;

	public HallOfFameClickListener(HallOfFameAdapter adapter, HallOfFameSimpleItem item, int type) {
		this.type = type;
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Any type other than 0 falls through to the profile branch.
		switch (type) {
			case 0: {
				HallOfFameAdapter adapter = this.adapter;
				HallOfFameSimpleItem item = this.item;

				// When offline, the method returns after the toast, so neither the activity is
				// started nor the click is counted.
				if (!NetworkUtils.isNetworkConnected()) {
					NetworkUtils.showNetworkErrorToast();
					return;
				}

				Intent intent = new Intent(adapter.context, HallOfFameActivity.class);
				intent.putExtra("HOF_ID", item.getId());
				adapter.context.startActivity(intent);

				// The click is counted only after the detail activity has been started, and it is
				// tagged with whatever referrer the adapter holds at that moment.
				new ClickCountController(
					adapter.context,
					ClickCountController.ClickItemType.HALL_OF_FAME.toString(),
					item.getId(),
					adapter.referrer).request();

				break;
			}
			default: {
				HallOfFameAdapter adapter = this.adapter;
				HallOfFameSimpleItem item = this.item;

				Intent intent = new Intent(adapter.context, ProfileActivity.class);
				// CLEAR_TOP brings an existing ProfileActivity in the task to the front instead of
				// stacking a new one on top of it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("artist_id", item.getArtist().getId());
				intent.putExtra("tab", 3);
				adapter.context.startActivity(intent);
			}
		}
	}
}
