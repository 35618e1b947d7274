/*
 * Binds a layout whose root is a single TextView, read from the only slot and passed to the
 * superclass as label. dirtyFlags is raised by f(), cleared by a() and read by e().
 */
package app.databinding;

import android.view.View;

import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class SingleTextBinding extends AbstractLabelBinding {

	public long dirtyFlags = -1L;

	public SingleTextBinding(View view) {
		// One slot and no id map: the root is the only view bound.
		this(view, ViewDataBinding.h(view, 1, null, null));
	}

	private SingleTextBinding(View view, Object[] objects) {
		super(null, view,
			(android.widget.TextView) objects[0]);

		// The root has no id entry, so its tag is reset here.
		this.label.setTag(null);

		view.setTag(R.id.dataBinding, this);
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
