/*
 * Builds a view binding for a CoordinatorLayout screen with an expandable app bar, a collapsing
 * toolbar, a toolbar and app-info and link sections. The public constructor passes root, a slot
 * count of 18 and viewIndexMap to ViewDataBinding.h. It hands the returned array to the private
 * constructor. That constructor casts chosen slots into the ExpandableAppBarBindingBase
 * constructor, type-checks the rest, tags root with this binding and calls f(). dirtyFlags is the
 * only per-instance state, and a(), e() and f() touch it only under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public final class AppInfoBinding extends ExpandableAppBarBindingBase {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's f() call sets it to 1 before construction ends; a() is
     * the only method here that sets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.expandable_app_bar_layout, 1);
        viewIndexMap.put(R.id.collapsing_toolbar, 2);
        viewIndexMap.put(com.pridelor.data.R.id.toolbar, 3);
        viewIndexMap.put(R.id.settings_service_container, 4);
        viewIndexMap.put(R.id.app_info_top_margin_view, 5);
        viewIndexMap.put(R.id.app_info_scroll_view, 6);
        viewIndexMap.put(R.id.app_info_layout, 7);
        viewIndexMap.put(R.id.settings_app_name, 8);
        viewIndexMap.put(R.id.settings_version, 9);
        viewIndexMap.put(R.id.settings_update_text, 10);
        viewIndexMap.put(R.id.settings_update_btn, 11);
        viewIndexMap.put(R.id.app_info_bottom_margin_view, 12);
        viewIndexMap.put(R.id.link_top_margin_view, 13);
        viewIndexMap.put(R.id.link_scroll_view, 14);
        viewIndexMap.put(R.id.penup_supplementary_terms_of_service, 15);
        viewIndexMap.put(R.id.open_source_license, 16);
        viewIndexMap.put(R.id.link_bottom_margin_view, 17);
    }

    public AppInfoBinding(View root) {
        // The count 18 covers slots 0 to 17: slot 0 is read separately as the CoordinatorLayout,
        // and 1 to 17 are the indices in viewIndexMap.
        this(null, root, ViewDataBinding.h(root, 18, null, viewIndexMap));
    }

    private AppInfoBinding(Object bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 12, which viewIndexMap assigns to app_info_bottom_margin_view.
        super(bindingComponent, root, (View) bindings[12], (ConstraintLayout) bindings[7], (View) bindings[5], (CoordinatorLayout) bindings[0], (ExpandableAppBarLayout) bindings[1], (View) bindings[17], (LinearLayout) bindings[4], (Button) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (Toolbar) bindings[3]);
        // type checks for views the base binding does not keep
        ScrollView appInfoScrollView = (ScrollView) bindings[6];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        ScrollView linkScrollView = (ScrollView) bindings[14];
        View linkTopMarginView = (View) bindings[13];
        Button openSourceLicense = (Button) bindings[16];
        Button termsOfService = (Button) bindings[15];
        TextView appName = (TextView) bindings[8];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // i() runs after the synchronized block has exited, so it is called without this object's
        // monitor held.
        i();
    }
}
