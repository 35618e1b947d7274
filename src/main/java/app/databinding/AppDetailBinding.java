/*
 * Concrete binding for an app detail layout that feeds TabPagerBaseBinding with views picked out
 * by slot. The public constructor passes the root, a count of ten and sViewsWithIds to
 * ViewDataBinding.h. The private constructor casts each slot of the returned array to a view type,
 * tags the root and marks the binding dirty. dirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class AppDetailBinding extends TabPagerBaseBinding {
    /**
     * Pairs layout ids with slot indexes 1 to 9, and the private constructor reads the same
     * indexes; appbar_layout is paired with 1, so bindings[1] is cast to AppBarLayout. Slot 0 has
     * no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings already reports true before the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.app_detail, 3);
        sViewsWithIds.put(R.id.app_icon, 4);
        sViewsWithIds.put(R.id.app_name, 5);
        sViewsWithIds.put(R.id.app_detail_button_install, 6);
        // This id comes from com.pridelor.data.R, not the app's R, like the dataBinding tag key.
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.app_detail_viewpager, 9);
    }

    public AppDetailBinding(View root) {
        this(root, ViewDataBinding.h(root, 10, null, sViewsWithIds));
    }

    private AppDetailBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[6], (CoordinatorLayout) bindings[0], (ViewPager2) bindings[9],
                (LoadingImageLayout) bindings[4], (TextView) bindings[5], (AppBarLayout) bindings[1],
                (CollapsingToolbarLayout) bindings[2], (WinsetTabLayout) bindings[8]);
        // the remaining views are only type-checked
        LinearLayout appDetail = (LinearLayout) bindings[3];
        Toolbar toolbar = (Toolbar) bindings[7];
        coordinatorLayout.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
