/*
 * Binds the live drawing screen: a collapsing app bar, a card holding a PlayerView, a button, a
 * related-content frame, and a tab layout over a ViewPager2. Eight ids fill slots 1 to 8, and
 * ViewDataBinding.h gets 9 slots. The private constructor passes all nine slots to
 * AbstractPlayerTabBinding in the base's parameter order. a(), e() and f() touch only dirtyFlags:
 * f() sets 1, e() tests for nonzero, and a() resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class LiveDrawingBinding extends AbstractPlayerTabBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.live_drawing_card_view, 3);
        sViewsWithIds.put(R.id.exo_player_view, 4);
        sViewsWithIds.put(R.id.learn_to_draw_btn, 5);
        sViewsWithIds.put(R.id.view_related_this_page, 6);
        sViewsWithIds.put(R.id.live_drawing_tab_layout, 7);
        sViewsWithIds.put(R.id.tab_viewpager, 8);
    }

    // Maps the layout's views once and passes them on.
    public LiveDrawingBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 9, null, sViewsWithIds));
    }

    private LiveDrawingBinding(android.view.View root, Object[] bindings) {
        // Slot 0, the CoordinatorLayout, is passed third. Because the parameter order is not slot
        // order, a wrong index here would bind the wrong view or throw ClassCastException.
        super(null, root,
                ((AppBarLayout) bindings[1]), ((CollapsingToolbarLayout) bindings[2]), ((CoordinatorLayout) bindings[0]), ((PlayerView) bindings[4]), ((Button) bindings[5]), ((CardView) bindings[3]), ((WinsetTabLayout) bindings[7]), ((ViewPager2) bindings[8]), ((FrameLayout) bindings[6])
        );
        // coordinator is the base field filled from slot 0, so this clears the tag of that same
        // view.
        coordinator.setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
    @Override
    public final void a() {
        synchronized(this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
        }
    }
    @Override
    public final boolean e(){
        synchronized(this) {
            if(this.dirtyFlags!= 0 ){
                return true;
            }
        }

        return false;
    }
    @Override
    public final void f(){
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        i();
    }
    public long dirtyFlags = - 1;
}
