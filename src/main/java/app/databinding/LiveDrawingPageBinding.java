/*
 * Binds a page built from three included layouts and four views in seven slots. The includes are a
 * favorite icon, a tab handle and tab content. The views are a FrameLayout root, a tab layout, a
 * header and a pager. Each included binding has its i field set to this binding and then follows
 * it: a() clears this flag and calls c() on all three, and e() is true if this flag or any child
 * is dirty. f() sets the flag to 2 and calls f() on each child before i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class LiveDrawingPageBinding extends AbstractLiveDrawingDetailBinding {

	/**
	 * Binding for the detail_tab_handle include, read from slot 3.
	 */
	public final SingleLayoutBinding tabHandleBinding;
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIdMap;

	/**
	 * Binding for the favorite_icon_view include, read from slot 5.
	 */
	public final FavoriteIconViewBaseBinding favoriteIconBinding;
	public long dirtyFlags = -1L;

	static {
		String[] favoriteIconNames = {"favorite_icon_view"};
		// Slots 0 to 6: index 0 takes the favorite icon in slot 5, and index 1 takes the tab
		// handle and tab content in slots 3 and 4.
		includedLayouts = new ViewDataBinding.IncludedLayouts(7);
		includedLayouts.setIncludes(0, new int[]{5}, favoriteIconNames, new int[]{R.layout.favorite_icon_view});

		String[] tabContentNames = {"detail_tab_handle", "detail_tab_content"};
		includedLayouts.setIncludes(1, new int[]{3, 4}, tabContentNames, new int[]{R.layout.detail_tab_handle, R.layout.detail_tab_content});

		viewIdMap = new SparseIntArray();
		// The pager in slot 6 is the only view found by id, and its id comes from a different R
		// class than the layouts above.
		viewIdMap.put(com.pridelor.data.R.id.view_pager, 6);
	}

	public LiveDrawingPageBinding(View view) {
		this(view, ViewDataBinding.h(view, 7, includedLayouts, viewIdMap));
	}

	private LiveDrawingPageBinding(View view, Object[] objects) {
		super(null, view,
			(app.databinding.DetailTabContentBaseBinding) objects[4],
			(android.widget.FrameLayout) objects[0],
			(com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailTabLayout) objects[1],
			(android.widget.RelativeLayout) objects[2],
			(com.talriren.pen.ui.widget.NonSwipeableViewPager) objects[6]);

		// toolbarLayout is an inherited field, already set when super returns.
		if (toolbarLayout != null) {
			toolbarLayout.i = this;
		}

		// Slot 5 holds an include, so it is read as a binding, not a view.
		this.favoriteIconBinding = (app.databinding.FavoriteIconViewBaseBinding) objects[5];
		if (favoriteIconBinding != null) {
			favoriteIconBinding.i = this;
		}

		this.tabHandleBinding = (app.databinding.SingleLayoutBinding) objects[3];
		if (tabHandleBinding != null) {
			tabHandleBinding.i = this;
		}

		// Three views get their tags reset; slots 0 to 2 are the only slots that are neither
		// includes nor in viewIdMap.
		this.rootLayout.setTag(null);
		this.tabLayout.setTag(null);
		this.headerLayout.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);

		f();
	}

	@Override
	public final void a() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
		tabHandleBinding.c();
		toolbarLayout.c();
		favoriteIconBinding.c();
	}

	@Override
	public final boolean e() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Children are checked in the order tab handle, toolbar layout, favorite icon, and the
		// check stops at the first dirty one; a dirty tab handle returns true without asking the
		// other two.
		if (tabHandleBinding.e()) {
			return true;
		}
		if (toolbarLayout.e()) {
			return true;
		}
		if (favoriteIconBinding.e()) {
			return true;
		}
		return false;
	}

	@Override
	public final void f() {
		synchronized (this) {
			// Set to 2 here, while a() resets it to 0; the children are refreshed before i() runs
			// on this binding.
			dirtyFlags = 2L;
		}
		tabHandleBinding.f();
		toolbarLayout.f();
		favoriteIconBinding.f();
		i();
	}
}
