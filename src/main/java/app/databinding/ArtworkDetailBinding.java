/*
 * Binds a FrameLayout root, a ScrollView and an included info layout to the inherited fields,
 * reading fourteen slots from the root view. The included layout has its own binding, so dirty
 * handling passes from this object to it. a() and f() reach it after updating dirtyFlags, and e()
 * consults it only when this object's own flag is clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class ArtworkDetailBinding extends AbstractArtworkDetailBinding {

	/**
	 * Registers artwork_detail_info for slot 2 under index 1; the constructor casts objects[2] to
	 * a binding type, so that slot holds a binding rather than a plain view.
	 */
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdMap;

	public long dirtyFlags = -1L;

	static {
		String[] userHeaderNames = {"artwork_detail_info"};
		includedLayouts = new ViewDataBinding.IncludedLayouts(14);
		includedLayouts.setIncludes(1, new int[]{2}, userHeaderNames, new int[]{R.layout.artwork_detail_info});

		viewIdMap = new SparseIntArray();
		// Ids fill slots 3 to 13; slots 0 and 1 have no entry, and slot 2 is the include.
		viewIdMap.put(R.id.artwork_area, 3);
		viewIdMap.put(R.id.rootPager, 4);
		viewIdMap.put(R.id.main_view, 5);
		viewIdMap.put(R.id.artwork_scrollview, 6);
		viewIdMap.put(R.id.additional_artist_layout, 7);
		viewIdMap.put(R.id.first_artist_layout, 8);
		viewIdMap.put(R.id.first_artist, 9);
		viewIdMap.put(R.id.first_artist_date, 10);
		viewIdMap.put(R.id.second_artist, 11);
		viewIdMap.put(R.id.artwork, 12);
		viewIdMap.put(R.id.detail_layout, 13);
	}

	public ArtworkDetailBinding(View view) {
		// 14 slots cover indexes 0 to 13.
		this(view, ViewDataBinding.h(view, 14, includedLayouts, viewIdMap));
	}

	private ArtworkDetailBinding(View view, Object[] objects) {
		super(null, view,
			(android.widget.LinearLayout) objects[7],
			(com.talriren.pen.ui.widget.RoundedCornersImageView) objects[12],
			(android.widget.RelativeLayout) objects[3],
			(android.widget.ScrollView) objects[6],
			(ArtworkDetailBaseBinding) objects[2],
			(android.widget.LinearLayout) objects[13],
			(android.widget.ScrollView) objects[1],
			(android.widget.TextView) objects[9],
			(android.widget.TextView) objects[10],
			(android.widget.LinearLayout) objects[8],
			(android.widget.FrameLayout) objects[0],
			(android.widget.LinearLayout) objects[5],
			(com.talriren.pen.ui.artwork.LockableScrollView) objects[4],
			(android.widget.TextView) objects[11]);

		// When present, the included binding gets its i field pointed at this binding.
		if (this.userHeader != null) {
			this.userHeader.i = this;
		}

		// Only these two views have their tags reset; the id-mapped views keep theirs.
		this.tagsScroll.setTag(null);
		this.bottomFrame.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		f();
	}

	@Override
	public final void a() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		// The own flag is cleared first, then c() is called on the included binding.
		userHeader.c();
	}

	@Override
	public final boolean e() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Reached only when this binding's own flag is 0; with the flag at 2, for example, true is
		// returned without calling userHeader.e().
		if (userHeader.e()) {
			return true;
		}
		return false;
	}

	@Override
	public final void f() {
		synchronized (this) {
			// Here the flag is set to 2 rather than 1; f() then passes the call to the included
			// binding before calling i().
			dirtyFlags = 2L;
		}
		userHeader.f();
		i();
	}
}
