/*
 * Reloads the second pager fragment of a coloring page detail fragment whenever an artwork is
 * inserted for that fragment's own coloring page.
 */
package com.talriren.pen.ui.coloring;

import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

class ArtworkObserver extends ArtworkDataObserver {
		final ColoringPageDetailFragment fragment;
		public ArtworkObserver(ColoringPageDetailFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onArtworkInsert(ArtworkItem item) {
			// Artworks without a page id are ignored, which also keeps equals off null.
			if(item.getPageId() == null) return;
			if(item.getPageId().equals(fragment.coloringPageItem.getId())) {
				if(fragment.pagerAdapter != null && fragment.pagerAdapter.secondFragment != null) {
					fragment.pagerAdapter.secondFragment.loadData();
				}
			}
		}
	}
