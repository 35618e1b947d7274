/*
 * Binds a CoordinatorLayout root and the views found under it to the inherited fields: an app bar,
 * a tab layout and a ViewPager2. It fills five slots from the root view. dirtyFlags is raised by
 * f(), cleared by a() and tested by e(), and each of the three holds this object's lock while it
 * touches the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class ActivityTabbarBinding extends AbstractCoordinatorPagerBinding {

	/**
	 * Maps view ids to slots 2 to 4; slots 0 and 1 have no entry here.
	 */
	public static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.toolbar_layout, 2);
		viewIdMap.put(R.id.tab_layout, 3);
		viewIdMap.put(R.id.activity_tabbar_viewpager, 4);
	}

	public long dirtyFlags = -1L;

	public ActivityTabbarBinding(View view) {
		// Asks for 5 slots, indexes 0 to 4, which the private constructor then reads.
		this(view, ViewDataBinding.h(view, 5, null, viewIdMap));
	}

	private ActivityTabbarBinding(View view, Object[] objects) {
		super(null, view,
			(androidx.coordinatorlayout.widget.CoordinatorLayout) objects[0],
			(androidx.viewpager2.widget.ViewPager2) objects[4],
			(com.google.android.material.appbar.AppBarLayout) objects[1],
			(com.talriren.pen.winset.WinsetTabLayout) objects[3]);
		// The toolbar layout is only cast, it has no field of its own
		View toolbarLayout = (View) objects[2];

		// Only the two slots with no entry in viewIdMap get their tags reset.
		this.coordinator.setTag(null);
		this.appBar.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		// Called last, so the flag goes from -1 to 1 only once every field and tag is set.
		f();
	}

	@Override
	public final void a() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean e() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void f() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		i();
	}
}
