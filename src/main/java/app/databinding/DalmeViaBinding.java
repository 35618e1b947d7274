/*
 * Binds a LinearLayout root that holds a toolbar and a FrameLayout container; only the container
 * reaches the superclass. Three slots are filled from the root view. dirtyFlags is raised by f(),
 * cleared by a() and checked by e().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pridelor.data.R;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;

public final class DalmeViaBinding extends AbstractContainerBinding {

	public static final SparseIntArray viewIdMap;

	static {
		// The toolbar id comes from the imported R class. The fragment container id comes from
		// com.privivik.pen.R.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.toolbar, 1);
		viewIdMap.put(com.privivik.pen.R.id.art_filter_fragment, 2);
	}

	public long dirtyFlags = -1L;

	public DalmeViaBinding(View view) {
		// Three slots: the root at 0, the toolbar at 1 and the container at 2.
		this(view, ViewDataBinding.h(view, 3, null, viewIdMap));
	}

	private DalmeViaBinding(View view, Object[] objects) {
		super(null, view,
			(android.widget.FrameLayout) objects[2]);

		// The toolbar is cast but kept in no field.
		Toolbar toolbar = (Toolbar) objects[1];

		((LinearLayout) objects[0]).setTag(null);

		// The dataBinding key comes from the same imported R class as the toolbar id.
		view.setTag(R.id.dataBinding, this);
		// Runs last, raising dirtyFlags from -1 to 1.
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
