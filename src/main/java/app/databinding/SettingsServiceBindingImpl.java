/*
 * Binds the service settings screen. Fourteen ids map to slots 1 to 14 around the
 * CoordinatorLayout root at slot 0, and the constructor casts the slots and passes eleven of them
 * to ExpandableAppBarBindingBase in a fixed order. The binding then stores itself on the root view
 * under the dataBinding tag and runs f(), which marks it dirty and calls i(). e() reads the dirty
 * flag and a() resets it, both under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SettingsServiceBindingImpl extends ExpandableAppBarBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.app_info_bottom_margin_view, 11);
        sViewsWithIds.put(R.id.app_info_layout, 6);
        sViewsWithIds.put(R.id.app_info_top_margin_view, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.expandable_app_bar_layout, 1);
        sViewsWithIds.put(R.id.link_bottom_margin_view, 14);
        sViewsWithIds.put(R.id.open_source_license, 13);
        sViewsWithIds.put(R.id.penup_supplementary_terms_of_service, 12);
        sViewsWithIds.put(R.id.settings_app_name, 7);
        sViewsWithIds.put(R.id.settings_service_container, 4);
        sViewsWithIds.put(R.id.settings_update_btn, 10);
        sViewsWithIds.put(R.id.settings_update_text, 9);
        sViewsWithIds.put(R.id.settings_version, 8);
        // This id is keyed from com.pridelor.data.R, not the app's R, unlike the others in this map.
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
    }

    public SettingsServiceBindingImpl(View view) {
        // 15 covers the root slot and the fourteen mapped slots, 1 to 14.
        this(view, vellalor.databinding.ViewDataBinding.h(view, 15, null, viewsWithIds));
    }

    private SettingsServiceBindingImpl(View view, Object[] views) {
        // Order matters here. The root from slot 0 goes fourth, after the bottom margin, app info
        // layout and top margin views, and the toolbar from slot 3 goes last.
        super(null, view, (View) views[11], (ConstraintLayout) views[6], (View) views[5], (CoordinatorLayout) views[0],
                (ExpandableAppBarLayout) views[1], (View) views[14], (LinearLayout) views[4], (Button) views[10],
                (TextView) views[9], (TextView) views[8], (Toolbar) views[3]);
        View appInfoBottomMarginView = (View) views[11];
        ConstraintLayout appInfoLayout = (ConstraintLayout) views[6];
        View appInfoTopMarginView = (View) views[5];
        // Slot 2 must be a CollapsingToolbarLayout and slots 12 and 13 must be Buttons, or these
        // casts throw ClassCastException during construction.
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) views[2];
        CoordinatorLayout settingsLayout = (CoordinatorLayout) views[0];
        ExpandableAppBarLayout expandableAppBarLayout = (ExpandableAppBarLayout) views[1];
        View linkBottomMarginView = (View) views[14];
        Button openSourceLicense = (Button) views[13];
        Button supplementaryTermsOfService = (Button) views[12];
        TextView appName = (TextView) views[7];
        this.mDirtyFlags = -1;
        // coordinatorLayout is a superclass field, and only its plain tag is cleared. The keyed
        // dataBinding tag is set on the next line.
        this.coordinatorLayout.setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            // Non-zero means a change is pending. The constructor's f() leaves the flag at 1, so a
            // new binding reports true until a() runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            // Same lock as e() and a(). i() is called only after the lock is released.
            mDirtyFlags = 1;
        }
        i();
    }
}
