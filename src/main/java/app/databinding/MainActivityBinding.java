/*
 * Binds the main screen layout to MainToolbarBinding: a CoordinatorLayout root with an expandable
 * app bar, a collapsing toolbar, a fragment area, two BottomNavigationViews and a floating action
 * button. The private constructor casts seven of the nine slots for the base, clears the root's
 * plain tag, stores the binding under the dataBinding key and marks it dirty. a(), e() and f()
 * share dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class MainActivityBinding extends MainToolbarBinding {


	/**
	 * toolbar comes from com.pridelor.data.R and the other ids from com.privivik.pen.R. Slots 1 to 8
	 * plus slot 0 give the 9 passed below.
	 */
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.expandable_app_bar_layout, 1);
		viewsWithIds.put(R.id.collapsing_toolbar, 2);
		viewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
		viewsWithIds.put(R.id.fragment_layout, 4);
		viewsWithIds.put(R.id.fragment, 5);
		viewsWithIds.put(R.id.bottom_bar_deep, 6);
		viewsWithIds.put(R.id.fab, 7);
		viewsWithIds.put(R.id.bottom_bar, 8);
	}


	public long dirtyFlags;

	public MainActivityBinding(View view) {
		this(view, vellalor.databinding.ViewDataBinding.h(view, 9, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private MainActivityBinding(View view, Object[] os) {
		// Arguments follow the base constructor's parameter order, not slot order: slot 8 comes
		// before slot 6, and the root in slot 0 is fourth. A cast that does not match the inflated
		// view fails with ClassCastException here.
		super(null, view, (BottomNavigationView) os[8], (BottomNavigationView) os[6], (CollapsingToolbarLayout) os[2], (CoordinatorLayout) os[0], (ExpandableAppBarLayout) os[1], (FloatingActionButton) os[7], (Toolbar) os[3]);
		this.dirtyFlags = -1L;

		FrameLayout fragment = (FrameLayout) os[5];
		LinearLayout fragmentLayout = (LinearLayout) os[4];

		coordinatorLayout.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		f();
	}


	@Override
	public final void a() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}


	@Override
	public final boolean e() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}


	@Override
	public final void f() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		i();
	}


}
