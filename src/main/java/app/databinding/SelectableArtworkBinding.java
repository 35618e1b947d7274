/*
 * Binds a three-slot layout to CheckBoxBinding: a FrameLayout root, a FrameLayout in slot 1 and a
 * WinsetAnimatedCheckBox in slot 2. It then clears the root's plain tag, stores the binding on the
 * view and marks it dirty with f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

public final class SelectableArtworkBinding extends CheckBoxBinding {


	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.shadow, 1);
		viewsWithIds.put(R.id.select_artwork, 2);
	}


	public long dirtyFlags;

	public SelectableArtworkBinding(View view) {
		this(view, vellalor.databinding.ViewDataBinding.h(view, 3, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private SelectableArtworkBinding(View view, Object[] os) {
		// The base takes the root first, then the check box from slot 2, then the frame from slot
		// 1.
		super(null, view, (FrameLayout) os[0], (WinsetAnimatedCheckBox) os[2], (FrameLayout) os[1]);
		this.dirtyFlags = -1L;

		checkBoxContainer.setTag(null);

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
