/*
 * Concrete binding for a drawing screen that ties 37 view slots to the fields of
 * DrawingActivityBinding. The public constructor hands the slot count, three include entries and
 * 31 id mappings to ViewDataBinding.h. The private constructor casts each slot, links three nested
 * bindings to this one, tags the root and calls f(). hostView, controlPanel and colorSettings take
 * part in every state method: f() and a() forward to each, and e() consults each.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushViewLayout;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomMultiColorRing;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingReference;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public final class DrawingFragmentBindingImpl extends DrawingActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 during construction, then 8 by f(). a() resets it to 0, and e() treats any nonzero
     * value as true.
     */
    public long mDirtyFlags;

    static {
        // 37 is the highest slot, 36 for bottom_empty_view, plus one. Adding a view means raising
        // this count here and in the h call.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(37);
        sIncludes = includedLayouts;
        // Slots 0, 1 and 2 each get one include, filling 3, 4 and 5. The private constructor reads
        // slot 3 as ItemBaseBinding, 4 as QuickSettingsBindingBase and 5 as
        // ProgressLoadingBinding.
        includedLayouts.setIncludes(0, new int[]{3}, new String[]{"timelapse_expanded_layout"}, new int[]{R.layout.timelapse_expanded_layout});
        includedLayouts.setIncludes(1, new int[]{4}, new String[]{"quick_settings_layout"}, new int[]{R.layout.quick_settings_layout});
        includedLayouts.setIncludes(2, new int[]{5}, new String[]{"drawing_timelapse_layout"}, new int[]{R.layout.drawing_timelapse_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id mappings start at 6 because slots 0 to 2 carry include entries and 3 to 5 are filled
        // by those includes.
        sparseIntArray.put(R.id.canvas_layout, 6);
        sViewsWithIds.put(R.id.rotate_angle_text, 7);
        sViewsWithIds.put(R.id.reference, 8);
        sViewsWithIds.put(R.id.layer_list_layout, 9);
        sViewsWithIds.put(R.id.color_popup, 10);
        sViewsWithIds.put(R.id.panel_container, 11);
        sViewsWithIds.put(R.id.brush_fragment_hide_area, 12);
        sViewsWithIds.put(R.id.brush_view_layout_container, 13);
        sViewsWithIds.put(R.id.brush_view_layout, 14);
        sViewsWithIds.put(R.id.brush_view_layout_title, 15);
        sViewsWithIds.put(R.id.brush_fragment_container, 16);
        sViewsWithIds.put(R.id.brush_panel, 17);
        sViewsWithIds.put(R.id.color_panel, 18);
        sViewsWithIds.put(R.id.eyedropper_marker, 19);
        sViewsWithIds.put(R.id.eyedropper_ring, 20);
        sViewsWithIds.put(R.id.eyedropper_plus, 21);
        sViewsWithIds.put(R.id.floating_show_hide_tool, 22);
        sViewsWithIds.put(R.id.floating_show_hide_tool_image, 23);
        sViewsWithIds.put(R.id.toolbar_delegate, 24);
        // Only the toolbar id comes from com.pridelor.data.R; the rest use com.privivik.pen.R.
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 25);
        sViewsWithIds.put(R.id.zoom_ratio_text, 26);
        sViewsWithIds.put(R.id.reset_canvas_container, 27);
        sViewsWithIds.put(R.id.icon_reset_canvas, 28);
        sViewsWithIds.put(R.id.reset_canvas_text, 29);
        sViewsWithIds.put(R.id.floating_clipboard_button, 30);
        sViewsWithIds.put(R.id.drawing_dex_zoom_layout, 31);
        sViewsWithIds.put(R.id.drawing_dex_zoom_in_button, 32);
        sViewsWithIds.put(R.id.drawing_dex_zoom_in_button_icon, 33);
        sViewsWithIds.put(R.id.drawing_dex_zoom_out_button, 34);
        sViewsWithIds.put(R.id.drawing_dex_zoom_out_button_icon, 35);
        sViewsWithIds.put(R.id.bottom_empty_view, 36);
    }

    public DrawingFragmentBindingImpl(View view) {
        // Must agree with the private constructor, which reads objArr up to index 36.
        this(view, ViewDataBinding.h(view, 37, sIncludes, sViewsWithIds));
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // c() runs on each nested binding after the local flags are cleared, outside the lock.
        this.hostView.c();
        this.controlPanel.c();
        this.colorSettings.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: with local flags at 0, hostView is asked first. controlPanel is asked
        // only if hostView returned false, and colorSettings only if both returned false.
        return this.hostView.e() || this.controlPanel.e() || this.colorSettings.e();
    }

    @Override
    public final void f() {
        synchronized (this) {
            // 8 is written first, then f() runs on hostView, controlPanel and colorSettings in
            // that order, and i() runs last.
            this.mDirtyFlags = 8L;
        }
        this.hostView.f();
        this.controlPanel.f();
        this.colorSettings.f();
        i();
    }

    /**
     * The super call does not follow slot order. Its first view argument is slot 36, and slot 25,
     * the Toolbar, appears near the end, so trace each field by its index and cast.
     */
    private DrawingFragmentBindingImpl(View view, Object[] objArr) {
        // Thirty-seven positional casts, many sharing a type. A slot of another type fails with
        // ClassCastException; one of the same type silently binds the wrong view.
        super(null, view, (FrameLayout) objArr[36], (LinearLayout) objArr[12], (BrushPanelLayout) objArr[17], (BrushViewLayout) objArr[14], (RelativeLayout) objArr[13], (TextView) objArr[15], (RelativeLayout) objArr[6], (ColorPanel) objArr[18], (ColorPopup) objArr[10], (FrameLayout) objArr[32], (ImageView) objArr[33], (LinearLayout) objArr[31], (FrameLayout) objArr[34], (ImageView) objArr[35], (RelativeLayout) objArr[19], (ImageView) objArr[21], (CustomMultiColorRing) objArr[20], (RelativeLayout) objArr[16], (LinearLayout) objArr[2], (FrameLayout) objArr[30], (FrameLayout) objArr[22], (ImageView) objArr[28], (LayerListLayout) objArr[9], (RelativeLayout) objArr[11], (LinearLayout) objArr[1], (QuickSettingsBindingBase) objArr[4], (DrawingReference) objArr[8], (LinearLayout) objArr[27], (TextView) objArr[29], (FrameLayout) objArr[0], (TextView) objArr[7], (ItemBaseBinding) objArr[3], (ProgressLoadingBinding) objArr[5], (Toolbar) objArr[25], (CardView) objArr[24], (TextView) objArr[26]);
        this.mDirtyFlags = -1L;
        // Clears the view tag of three parent fields: optionLayout, sideLayout and, further down,
        // frameLayoutC.
        this.optionLayout.setTag(null);
        this.sideLayout.setTag(null);
        // Each nested binding's i field is set to this instance. The step is skipped when the slot
        // cast produced null.
        ViewDataBinding controlPanelBinding = this.controlPanel;
        if (controlPanelBinding != null) {
            controlPanelBinding.i = this;
        }
        this.frameLayoutC.setTag(null);
        ViewDataBinding hostViewBinding = this.hostView;
        if (hostViewBinding != null) {
            hostViewBinding.i = this;
        }
        ViewDataBinding colorSettingsBinding = this.colorSettings;
        if (colorSettingsBinding != null) {
            colorSettingsBinding.i = this;
        }
        // Uses the dataBinding id from com.pridelor.data.R, as the other bindings in this package
        // do, before f() runs.
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs after every field is assigned and every nested binding is linked.
        f();
    }
}
