/*
 * Binds the coloring page screen, an app bar over a tabbed pager, to MainTabsBindingBase. Nine ids
 * take slots 1 to 9 and the coordinator layout is slot 0. Eight of the ten views reach the base as
 * fields. Here viewIndexes is created in its declaration and filled in the static block, and the
 * dirtyFlags cycle matches the other bindings: 1 after invalidateAll, 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ColoringPageBinding extends MainTabsBindingBase {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;
    public ColoringPageBinding(View view) {
        // 10 slots: the nine ids use 1 to 9 and slot 0 holds the coordinator.
        this(null, view, h(view, 10, null, viewIndexes));
    }
    private ColoringPageBinding(Object bindingComponent, View root, Object[] views) {
        // The base order is app bar, artwork, collapsing toolbar, tab layout, coordinator, start
        // button, pager, related card, so the slots go 1, 4, 2, 7, 0, 6, 9, 8. Slot 8, the
        // view_related_this_page view, is cast to CardView.
        super(bindingComponent, root, (AppBarLayout)views[1], (RoundedCornerImageLayout)views[4], (CollapsingToolbarLayout)views[2], (WinsetTabLayout)views[7], (CoordinatorLayout)views[0], (Button)views[6], (ViewPager2)views[9], (CardView)views[8]);
        this.dirtyFlags = -1L;
        CardView cardContent = (CardView)views[3];
        ConstraintLayout content = (ConstraintLayout)views[5];
        this.coordinator.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    // view ids mapped to their index in the bound views
    static {
        // Ids are put in slot order 1 to 9. The constructor's casts depend on these numbers, so
        // renumbering an id means changing its index in the constructor as well.
        viewIndexes.put(R.id.appbar_layout, 1);
        viewIndexes.put(R.id.collapsing_toolbar, 2);
        viewIndexes.put(R.id.coloring_page_card_content, 3);
        viewIndexes.put(R.id.artwork, 4);
        viewIndexes.put(R.id.coloring_page_content, 5);
        viewIndexes.put(R.id.start_coloring_btn, 6);
        viewIndexes.put(R.id.coloring_tab_layout, 7);
        viewIndexes.put(R.id.view_related_this_page, 8);
        viewIndexes.put(R.id.tab_viewpager, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
