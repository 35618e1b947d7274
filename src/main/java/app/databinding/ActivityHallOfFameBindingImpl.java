/*
 * Binds the hall of fame screen. A static table maps layout ids and two included layouts to slots
 * of a 9-element array, which the constructor reads by index and hands to AbstractAppBarBinding.
 * This class owns two child bindings, and invalidateAll, executeBindings and hasPendingBindings
 * each forward to them. As a result, the screen counts as pending while it or either child is
 * dirty.
 */
package app.databinding;

import vellalor.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.RoundedRelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ActivityHallOfFameBindingImpl extends AbstractAppBarBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    public long mDirtyFlags;

    static {
        // Slot 1, later cast to CollapsingToolbarLayout, pairs the name hof_banner with slot 3,
        // which is read back as AvatarImageBaseBinding. Slot 2, the content FrameLayout, pairs
        // hall_of_fame_blocked with slot 4, which is read as BlockUserBinding.
        String[] includes0 = new String[]{"hof_banner"};
        int[] includeLayout0 = new int[]{3};
        int[] hofBanner = new int[]{R.layout.hof_banner};
        String[] includes1 = new String[]{"hall_of_fame_blocked"};
        int[] includeLayout1 = new int[]{4};
        int[] hallOfFameBlocked = new int[]{R.layout.hall_of_fame_blocked};

        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1, includeLayout0, includes0, hofBanner);
        includedLayouts.setIncludes(2, includeLayout1, includes1, hallOfFameBlocked);

        // Slots 5 to 8 come from ids, and each slot number must match its cast in the private
        // constructor. For example, R.id.appbar_layout maps to slot 6, which is cast to
        // AppBarLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coordinator_layout, 5);
        viewsWithIds.put(R.id.appbar_layout, 6);
        viewsWithIds.put(com.pridelor.data.R.id.toolbar, 7);
        viewsWithIds.put(R.id.fragment, 8);
    }

    public ActivityHallOfFameBindingImpl(View view) {
        // The size 9 covers slots 0 through 8; slot 0 is the RoundedRelativeLayout root.
        this(view, h(view, 9, includedLayouts, viewsWithIds));
    }

    private ActivityHallOfFameBindingImpl(View view, Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[6], (AvatarImageBaseBinding) bindings[3], (FrameLayout) bindings[2], (BlockUserBinding) bindings[4], (CollapsingToolbarLayout) bindings[1], (CoordinatorLayout) bindings[5], (FrameLayout) bindings[8], (Toolbar) bindings[7]);
        mDirtyFlags = -1;

        // Both child links are set before invalidateAll runs at the end, since invalidateAll
        // reaches into the children.
        if (this.hofBannerBinding != null) {
            this.hofBannerBinding.i = this;
        }

        this.contentFrame.setTag(null);

        if (this.blockedBinding != null) {
            this.blockedBinding.i = this;
        }

        this.collapsingToolbar.setTag(null);

        ((RoundedRelativeLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view under the dataBinding key, so code holding only the
        // view can get it back.
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only this binding's own flag is reset under the lock; the children are called after the
        // lock is released.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.hofBannerBinding.c();
        this.blockedBinding.c();
    }

    @Override
    public final void invalidateAll() {
        // hasPendingBindings compares this value only with 0, so 4 simply marks this binding
        // dirty. The children are invalidated before requestRebind is called.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.hofBannerBinding.invalidateAll();
        this.blockedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flag first and then each child in turn. For example, with its own flags
        // at 0 but hofBannerBinding pending, it still returns true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.hofBannerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.blockedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
