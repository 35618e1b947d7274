/*
 * Binds the quick settings screen, whose slots 5 to 8 hold included layouts rather than plain
 * views. The static block registers one layout under each of parent slots 1 to 4, and the public
 * constructor passes those includes, with no viewIds, to ViewDataBinding.h. The private
 * constructor hands slots 0 to 8 to DrawingLayoutBinding, then sets field i on each of the four
 * nested bindings to this binding when that binding is non-null. executeBindings,
 * hasPendingBindings and invalidateAll each act on this binding's own flag and then on the four
 * nested bindings, always in the order comment, header, color, body.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class QuickSettingsActivityBindingImpl extends DrawingLayoutBinding {

    // Layouts included into this one, keyed by the index of their parent view
    public static final ViewDataBinding.IncludedLayouts quickSettingsIncludes = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Replaced by 16 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] showButtonLayouts = {"show_button_quick_setting"};
        // For example, parent slot 1 gets show_button_quick_setting at slot 5, which the
        // constructor casts to ImageItemBaseBinding. Changing the slot number in the int array
        // here without changing that cast hands the wrong object to the cast.
        quickSettingsIncludes.setIncludes(1, new int[] {5}, showButtonLayouts, new int[] {R.layout.show_button_quick_setting});
        String[] brushLayouts = {"brush_quick_settings_container_layout"};
        quickSettingsIncludes.setIncludes(2, new int[] {6}, brushLayouts, new int[] {R.layout.brush_quick_settings_container_layout});
        String[] fillLayouts = {"fill_quick_settings_container_layout"};
        quickSettingsIncludes.setIncludes(3, new int[] {7}, fillLayouts, new int[] {R.layout.fill_quick_settings_container_layout});
        String[] detailLayouts = {"quick_settings_detail_container_layout"};
        quickSettingsIncludes.setIncludes(4, new int[] {8}, detailLayouts, new int[] {R.layout.quick_settings_detail_container_layout});
    }

    public QuickSettingsActivityBindingImpl(View root) {
        // Unlike the other bindings in this package, no viewIds table is passed; the includes are
        // the only id-related argument.
        this(root, ViewDataBinding.h(root, 9, quickSettingsIncludes, null));
    }

    private QuickSettingsActivityBindingImpl(View root, Object[] bindings) {
        // Slot 0 is the outer FrameLayout, slots 1 to 4 are LinearLayouts and slots 5 to 8 are
        // nested bindings. They are interleaved in DrawingLayoutBinding's parameter order, not in
        // slot order.
        super(null, root, (LinearLayout) bindings[2], (QuickSettingsBaseBinding) bindings[6], (LinearLayout) bindings[4], (ItemCardBaseBinding) bindings[8], (LinearLayout) bindings[3], (AbstractQuickSettingsBinding) bindings[7], (FrameLayout) bindings[0], (LinearLayout) bindings[1], (ImageItemBaseBinding) bindings[5]);
        ((LinearLayout)((DrawingLayoutBinding)this).layout).setTag(null);
        // The null check lets a nested binding be absent without the constructor failing at this
        // point.
        ViewDataBinding headerBinding = ((DrawingLayoutBinding)this).headerLayout;
        if (headerBinding != null) {
            headerBinding.i = this;
        }
        ((LinearLayout)((DrawingLayoutBinding)this).layoutBody).setTag(null);
        ViewDataBinding toolsBinding = ((DrawingLayoutBinding)this).bodyLayout;
        if (toolsBinding != null) {
            toolsBinding.i = this;
        }
        ((LinearLayout)((DrawingLayoutBinding)this).footerLayout).setTag(null);
        ViewDataBinding colorBinding = ((DrawingLayoutBinding)this).colorLayout;
        if (colorBinding != null) {
            colorBinding.i = this;
        }
        ((FrameLayout)((DrawingLayoutBinding)this).initializeCanvasContainer).setTag(null);
        ((LinearLayout)((DrawingLayoutBinding)this).infoLayout).setTag(null);
        ViewDataBinding commentBinding = ((DrawingLayoutBinding)this).commentLayout;
        if (commentBinding != null) {
            commentBinding.i = this;
        }
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The binding's own flag is cleared first; since no view is updated here, pushing the
            // four nested bindings is the only remaining work.
            this.mDirtyFlags = 0L;
        }
        ((DrawingLayoutBinding)this).commentLayout.executePendingBindings();
        ((DrawingLayoutBinding)this).headerLayout.executePendingBindings();
        ((DrawingLayoutBinding)this).colorLayout.executePendingBindings();
        ((DrawingLayoutBinding)this).bodyLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is read under the lock. The nested checks run outside it and stop at
            // the first binding that reports pending work.
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if(((DrawingLayoutBinding)this).commentLayout.hasPendingBindings()) {
            return true;
        }
        if(((DrawingLayoutBinding)this).headerLayout.hasPendingBindings()) {
            return true;
        }
        if(((DrawingLayoutBinding)this).colorLayout.hasPendingBindings()) {
            return true;
        }
        if(((DrawingLayoutBinding)this).bodyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 16 is used here where the other bindings use 1; hasPendingBindings treats any
            // non-zero value as pending.
            this.mDirtyFlags = 16L;
        }
        ((DrawingLayoutBinding)this).commentLayout.invalidateAll();
        ((DrawingLayoutBinding)this).headerLayout.invalidateAll();
        ((DrawingLayoutBinding)this).colorLayout.invalidateAll();
        ((DrawingLayoutBinding)this).bodyLayout.invalidateAll();
        // Comes after the nested invalidateAll calls, so all four nested bindings are already
        // dirty when the rebind is requested.
        this.requestRebind();
    }

}
