/*
 * Binds the quick settings layout, which includes three sub-layouts. Static tables pair three
 * parent slots with included layouts and map three detail container ids, and the constructor
 * passes both views and included bindings to QuickSettingsBindingBase. The included bindings are
 * then pointed back at this binding. Unlike the single-layout bindings here, f() and e() also
 * forward the same call to the three included bindings, and a() calls c() on each of them after
 * clearing its own flag.
 */
package app.databinding;

import vellalor.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.quicksettings.QuickSettingsDetailContainerView;


public final class QuickSettingsLayoutBindingImpl extends QuickSettingsBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        // Ten slots: 0 to 3 hold the root and three parent layouts, 4 to 6 the included layouts,
        // and 7 to 9 the detail containers.
        ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
        includes = sIncludes;
        // Parent slot 1 gets show_button_quick_setting at slot 4, slot 2 the brush container
        // layout at slot 5, and slot 3 the fill container layout at slot 6. The constructor reads
        // slots 4 to 6 as binding objects, not views.
        sIncludes.setIncludes(1, new int[]{4}, new String[]{"show_button_quick_setting"}, new int[]{R.layout.show_button_quick_setting});
        sIncludes.setIncludes(2, new int[]{5}, new String[]{"brush_quick_settings_container_layout"}, new int[]{R.layout.brush_quick_settings_container_layout});
        sIncludes.setIncludes(3, new int[]{6}, new String[]{"fill_quick_settings_container_layout"}, new int[]{R.layout.fill_quick_settings_container_layout});
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.brush_opacity_detail_container, 8);
        sViewsWithIds.put(R.id.brush_size_detail_container, 7);
        sViewsWithIds.put(R.id.fill_detail_container, 9);
    }

    public QuickSettingsLayoutBindingImpl(View view) {
        this(view, vellalor.databinding.ViewDataBinding.h(view, 10, includes, viewsWithIds));
    }

    private QuickSettingsLayoutBindingImpl(View view, Object[] views) {
        // Slot 4 is cast to ImageItemBaseBinding, slot 5 to QuickSettingsBaseBinding and slot 6 to
        // AbstractQuickSettingsBinding. If an included layout's binding type changes, these casts
        // fail during construction.
        super(null, view, (QuickSettingsDetailContainerView) views[8],
                (LinearLayout) views[2],
                (QuickSettingsBaseBinding) views[5],
                (QuickSettingsDetailContainerView) views[7],
                (QuickSettingsDetailContainerView) views[9],
                (LinearLayout) views[3],
                (AbstractQuickSettingsBinding) views[6],
                (FrameLayout) views[0],
                (LinearLayout) views[1],
                (ImageItemBaseBinding) views[4]);
        this.mDirtyFlags = -1;
        // Plain tags are cleared on four superclass view fields in turn, interleaved with the
        // linking of the included bindings.
        this.leftPanel.setTag(null);
        // Included layouts are linked back to this binding as their container.
        vellalor.databinding.ViewDataBinding brushSettings = this.includedLayout;
        if (brushSettings != null) {
            brushSettings.i = this;
        }
        this.bottomPanel.setTag(null);
        vellalor.databinding.ViewDataBinding fillSettings = this.toolbarLayout;
        if (fillSettings != null) {
            fillSettings.i = this;
        }
        this.overlayLayout.setTag(null);
        this.contentPanel.setTag(null);
        vellalor.databinding.ViewDataBinding showButton = this.itemBinding;
        if (showButton != null) {
            showButton.i = this;
        }
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // c() runs on the included bindings only after this binding's own flag is cleared, in the
        // order itemBinding, includedLayout, toolbarLayout.
        this.itemBinding.c();
        this.includedLayout.c();
        this.toolbarLayout.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings are asked only when the binding's own flag is zero, and the first one
        // that reports true ends the check. The included checks run outside the lock.
        if (this.itemBinding.e())
            return true;
        if (this.includedLayout.e())
            return true;
        if (this.toolbarLayout.e())
            return true;
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            // Starts from 8, where the single-layout bindings here use 1.
            mDirtyFlags = 8;
        }
        // Each included binding's f() runs before i() is called on this binding.
        this.itemBinding.f();
        this.includedLayout.f();
        this.toolbarLayout.f();
        i();
    }
}
