/*
 * Binds a LinearLayout root that holds a ViewPager2 and a page indicator to the inherited fields,
 * using three slots. dirtyFlags is 1 after f() and 0 after a(), and e() reports any nonzero value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class ColorPaletteBinding extends AbstractPageIndicatorBinding {

	/**
	 * Ids fill slots 1 and 2; slot 0 is the root.
	 */
	public static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.favorite_color_palette_view_pager, 1);
		viewIdMap.put(R.id.page_indicator, 2);
	}

	public long dirtyFlags = -1L;

	public ColorPaletteBinding(View view) {
		this(view, ViewDataBinding.h(view, 3, null, viewIdMap));
	}

	private ColorPaletteBinding(View view, Object[] objects) {
		super(null, view,
			(androidx.viewpager2.widget.ViewPager2) objects[1],
			(com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator) objects[2]);

		((LinearLayout) objects[0]).setTag(null);

		// Stores the binding on the root view under the dataBinding key, after the root's own tag
		// has been reset.
		view.setTag(com.pridelor.data.R.id.dataBinding, this);
		// Last step, so the flag changes from -1 to 1 once construction is done.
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
