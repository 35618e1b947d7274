/*
 * Binds a three-slot layout to AbstractSingleViewBinding: a CustomSwipeRefreshLayout root, with a
 * RelativeLayout and an ExRecyclerView below it. Only the root goes to the base. The constructor
 * then clears the root's plain tag, stores the binding on the view under the dataBinding key and
 * calls f() to mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.widget.CustomSwipeRefreshLayout;

public final class ListContainerBinding extends AbstractSingleViewBinding {


	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.list_container, 1);
		viewsWithIds.put(R.id.list, 2);
	}


	public long dirtyFlags;

	public ListContainerBinding(View view) {
		// 3 covers slot 0 plus slots 1 and 2 from viewsWithIds; using a higher slot number means
		// raising this count too.
		this(view, vellalor.databinding.ViewDataBinding.h(view, 3, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private ListContainerBinding(View view, Object[] os) {
		// contentView, set by the base from slot 0, is the view whose tag is cleared below.
		super(null, view, (CustomSwipeRefreshLayout) os[0]);
		this.dirtyFlags = -1L;

		ExRecyclerView list = (ExRecyclerView) os[2];
		RelativeLayout listContainer = (RelativeLayout) os[1];

		((CustomSwipeRefreshLayout) contentView).setTag(null);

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
