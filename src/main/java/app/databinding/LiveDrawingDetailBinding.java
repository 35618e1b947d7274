/*
 * Binds a CoordinatorLayout page to the inherited fields, using nine slots. It holds an app bar, a
 * collapsing toolbar, a card with a player view, a button, a tab layout, a ViewPager2 and a frame.
 * The flag is raised to 1 at the end of construction and cleared by a(), and e() reports it while
 * it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class LiveDrawingDetailBinding extends AbstractPlayerTabBinding {

	public static final SparseIntArray viewIdMap;

	static {
		// Ids fill slots 1 to 8; slot 0, the coordinator root, has no entry.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.appbar_layout, 1);
		viewIdMap.put(R.id.collapsing_toolbar, 2);
		viewIdMap.put(R.id.live_drawing_card_view, 3);
		viewIdMap.put(R.id.exo_player_view, 4);
		viewIdMap.put(R.id.learn_to_draw_btn, 5);
		viewIdMap.put(R.id.view_related_this_page, 6);
		viewIdMap.put(R.id.live_drawing_tab_layout, 7);
		viewIdMap.put(R.id.tab_viewpager, 8);
	}

	public long dirtyFlags = -1L;

	public LiveDrawingDetailBinding(View view) {
		// Nine slots, indexes 0 to 8.
		this(view, ViewDataBinding.h(view, 9, null, viewIdMap));
	}

	private LiveDrawingDetailBinding(View view, Object[] objects) {
		// The superclass's order differs from slot order: 1, 2, 0, 4, 5, 3, 7, 8, 6.
		super(null, view,
			(com.google.android.material.appbar.AppBarLayout) objects[1],
			(com.google.android.material.appbar.CollapsingToolbarLayout) objects[2],
			(androidx.coordinatorlayout.widget.CoordinatorLayout) objects[0],
			(com.google.android.exoplayer2.ui.PlayerView) objects[4],
			(android.widget.Button) objects[5],
			(androidx.cardview.widget.CardView) objects[3],
			(com.talriren.pen.winset.WinsetTabLayout) objects[7],
			(androidx.viewpager2.widget.ViewPager2) objects[8],
			(android.widget.FrameLayout) objects[6]);

		// Only the root, the slot without an id entry, has its tag reset.
		this.coordinator.setTag(null);

		view.setTag(com.pridelor.data.R.id.dataBinding, this);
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
		// Once a() has set the flag to 0, this returns false, since no child bindings are
		// consulted here.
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
