/*
 * Binds a three-slot layout to CategoryItemBindingBase: a LinearLayout root, an icon in slot 1 and
 * a name in slot 2. The private constructor casts the slots for the base, clears the root's plain
 * tag, stores the binding on the view under the dataBinding key and calls f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageView;

public final class CategoryItemBinding extends CategoryItemBindingBase {


	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.category_icon, 1);
		viewsWithIds.put(R.id.category_name, 2);
	}


	public long dirtyFlags;

	public CategoryItemBinding(View view) {
		this(view, vellalor.databinding.ViewDataBinding.h(view, 3, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private CategoryItemBinding(View view, Object[] os) {
		super(null, view, (LoadingImageView) os[1], (TextView) os[2]);
		// -1L does not last: f() at the end of this constructor sets dirtyFlags to 1, so e()
		// returns true until a() clears it to 0.
		this.dirtyFlags = -1L;

		((LinearLayout) os[0]).setTag(null);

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
