/*
 * Binds a three-slot layout to SingleLayoutBinding, which receives only the LinearLayout root; the
 * layout also holds a handle and a WinsetBottomBar. The constructor then clears the root's plain
 * tag, stores the binding on the view under the dataBinding key and calls f(), so dirtyFlags ends
 * at 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetBottomBar;

public final class SocialBarBinding extends SingleLayoutBinding {


	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.social_handle, 1);
		viewsWithIds.put(R.id.social_bottom_bar, 2);
	}


	public long dirtyFlags;

	public SocialBarBinding(View view) {
		// 3 is slot 0 plus slots 1 and 2 from viewsWithIds.
		this(view, vellalor.databinding.ViewDataBinding.h(view, 3, null, viewsWithIds));
	}

	// the layout's views are mapped once and handed on to the base binding
	private SocialBarBinding(View view, Object[] os) {
		super(null, view, (LinearLayout) os[0]);
		this.dirtyFlags = -1L;

		WinsetBottomBar socialBottomBar = (WinsetBottomBar) os[2];
		LinearLayout socialHandle = (LinearLayout) os[1];

		rootLayout.setTag(null);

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
