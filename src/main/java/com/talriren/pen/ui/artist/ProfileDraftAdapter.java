/*
 * Adapts the shared draft list for the profile screen by adding a counter header that shows how
 * many drafts exist. getItemViewType remaps the header type 21 to 21, 22 or 23 according to
 * ProfileViewConfig.layoutType. onCreateViewHolder inflates the same counter layout for all three.
 * onBindViewHolder fills the counter from draftCount and stretches the header across every
 * staggered-grid column before letting the base adapter bind as usual.
 */
package com.talriren.pen.ui.artist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.draft.DraftListAdapter;

import app.holder.CounterViewHolder;

import app.prefs.PenLog;

import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class ProfileDraftAdapter extends DraftListAdapter {
	/**
	 * The draft count shown in the header. 0 hides the counter text.
	 */
	public int draftCount;

	public ProfileDraftAdapter( FragmentActivity ctx, ProfileDraftFragment fragment ) {
		super( ctx, fragment, Enums.EntryType.PROFILE );
	}

	@Override
	public int getItemViewType( int position ) {
		int viewType = super.getItemViewType( position );

		// Remaps only the header type: layout 1 keeps 21, layout 2 gives 22 and layout 3 gives 23.
		// For example, layoutType 2 with a base type of 21 returns 22. Every other combination
		// falls through and returns the base type unchanged.
		switch ( ProfileViewConfig.layoutType ) {
			case 1:
				if ( viewType == 21 ) {
					return 21;
				}
				break;
			case 2:
				if ( viewType == 21 ) {
					return 22;
				}
				break;
			case 3:
				if ( viewType == 21 ) {
					return 23;
				}
				break;
		}
		return super.getItemViewType( position );
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, int position,
			List payloads ) {
		if ( holder instanceof CounterViewHolder ) {
			PenLog.logDebug( "com.talriren.pen.ui.artist.a0", PLog.LogCategory.COMMON, "onBindViewHolder, mNumber = " + draftCount );
			// With no drafts, the counter is GONE rather than INVISIBLE, so it takes no space.
			if ( draftCount == 0 ) {
				( ( CounterViewHolder ) holder ).counter.setVisibility( View.GONE );
			} else {
				( ( CounterViewHolder ) holder ).counter.setVisibility( View.VISIBLE );
				// The plural form is chosen by draftCount, and the same count fills the format
				// argument; for example, 1 picks the singular string with "1".
				String text = context.getResources().getQuantityString( R.plurals.count_of_draft, draftCount, draftCount );
				( ( CounterViewHolder ) holder ).counter.setText( text );
			}
			( ( CounterViewHolder ) holder ).counter.setPadding( 0, context.getResources().getDimensionPixelSize( R.dimen.profile_counter_header_margin_top ), 0, 0 );
			// A full-span layout makes the header cover all columns of the staggered grid instead
			// of sitting in one.
			StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			layoutParams.setFullSpan( true );
			holder.itemView.setLayoutParams( layoutParams );
		}
		// The base adapter still binds every holder, including the header.
		super.onBindViewHolder( holder, position, payloads );
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		View view;
		switch ( viewType ) {
			// All three header types share one layout. They differ only so that each layoutType
			// has its own view type.
			case 21:
			case 22:
			case 23:
				view = LayoutInflater.from( context ).inflate( R.layout.counter_header_profile_draft, parent, false );
				return new CounterViewHolder( view );
		}
		return super.onCreateViewHolder( parent, viewType );
	}

}
