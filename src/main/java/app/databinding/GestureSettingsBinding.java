/*
 * Binds a LinearLayout root to the inherited fields, using six slots: a row with a text and a
 * switch, a list, and a cover frame. dirtyFlags is set to 1 by f(), cleared by a() and checked by
 * e(), each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class GestureSettingsBinding extends AbstractSettingsListBinding {

	public static final SparseIntArray viewIdMap;

	static {
		// Ids fill slots 1 to 5; slot 0 is the root.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.gesture_layout, 1);
		viewIdMap.put(R.id.gesture_text, 2);
		viewIdMap.put(R.id.switch_gesture, 3);
		viewIdMap.put(R.id.gesture_list, 4);
		viewIdMap.put(R.id.cover_list, 5);
	}

	public long dirtyFlags = -1L;

	public GestureSettingsBinding(View view) {
		this(view, ViewDataBinding.h(view, 6, null, viewIdMap));
	}

	private GestureSettingsBinding(View view, Object[] objects) {
		// The arguments follow the superclass's order, not slot order: 5, 1, 4, 2, 3.
		super(null, view,
			(android.widget.FrameLayout) objects[5],
			(android.widget.FrameLayout) objects[1],
			(com.talriren.pen.ui.common.recyclerview.ExRecyclerView) objects[4],
			(android.widget.TextView) objects[2],
			(androidx.appcompat.widget.SwitchCompat) objects[3]);

		((LinearLayout) objects[0]).setTag(null);

		// Stores the binding on the root under the dataBinding key, so it can be fetched from the
		// view.
		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		// Last, so the flag becomes 1 only after the root's tag is reset and the binding is
		// stored.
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
