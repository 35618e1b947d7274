/*
 * Binds a two-slot layout, a ConstraintLayout root in slot 0 and the coloring_page view in slot 1,
 * to ColoringPageBindingBase. Construction casts the slots, clears the root's plain tag and stores
 * the binding on the view under the dataBinding key. It ends by calling f(), which raises
 * dirtyFlags to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeColoringPageItemLayoutBindingImpl extends ColoringPageBindingBase {


	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.coloring_page, 1);
	}


	public long dirtyFlags;

	public HomeColoringPageItemLayoutBindingImpl(View view) {
		this(view, vellalor.databinding.ViewDataBinding.h(view, 2, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private HomeColoringPageItemLayoutBindingImpl(View view, Object[] os) {
		super(null, view, (RoundedCornerImageLayout) os[1]);
		this.dirtyFlags = -1L;

		((ConstraintLayout) os[0]).setTag(null);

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
		// Reading under the same lock as a() and f() keeps this check consistent with a clear or
		// mark made on another thread.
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
