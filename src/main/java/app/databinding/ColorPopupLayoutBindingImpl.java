/*
 * Binds the color popup layout to ColorPickerPanelBinding. The public constructor takes an 18-slot
 * view array from h. The private one casts each slot, passes sixteen of them to the base in the
 * base's parameter order and only type-checks slot 3. It then clears the tag on slot 0, stores
 * itself on root and calls f. e, f and a each lock the instance while touching the dirty flags: f
 * sets them to 1 and then calls i, e reports whether they are nonzero and a resets them to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomColorPickerView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator;
import com.pridelor.data.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ColorPopupLayoutBindingImpl extends ColorPickerPanelBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 17, and slot 0, the top-level FrameLayout, is not listed.
        // R.id.layout comes from com.pridelor.data.R, and the rest from com.privivik.pen.R. If two ids
        // had the same value, put() would overwrite an earlier slot.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(com.privivik.pen.R.id.handle, 2);
        sViewsWithIds.put(com.privivik.pen.R.id.handle_image, 3);
        sViewsWithIds.put(com.privivik.pen.R.id.color_info_view_layout, 4);
        sViewsWithIds.put(com.privivik.pen.R.id.color_view_layout, 5);
        sViewsWithIds.put(com.privivik.pen.R.id.current_color_view, 6);
        sViewsWithIds.put(com.privivik.pen.R.id.selected_color_view, 7);
        sViewsWithIds.put(com.privivik.pen.R.id.color_info_stroke_view, 8);
        sViewsWithIds.put(com.privivik.pen.R.id.button_layout, 9);
        sViewsWithIds.put(com.privivik.pen.R.id.expand_color_picker_button, 10);
        sViewsWithIds.put(com.privivik.pen.R.id.eyedropper_button, 11);
        sViewsWithIds.put(com.privivik.pen.R.id.close_button, 12);
        sViewsWithIds.put(com.privivik.pen.R.id.color_picker_view, 13);
        sViewsWithIds.put(com.privivik.pen.R.id.open_palette_button, 14);
        sViewsWithIds.put(com.privivik.pen.R.id.color_favorite_palette_fragment, 15);
        sViewsWithIds.put(com.privivik.pen.R.id.favorite_color_palette_view_pager, 16);
        sViewsWithIds.put(com.privivik.pen.R.id.page_indicator, 17);
    }

    public long dirtyFlags = -1L;

    public ColorPopupLayoutBindingImpl(View root) {
        // 18 is one more than the highest slot in sViewsWithIds, 17, so it covers slots 0 through
        // 17.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 18, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private ColorPopupLayoutBindingImpl(View root, Object[] views) {
        // Slots are reordered to match the base's parameters. For example, slot 9 (button_layout)
        // comes first as buttonLayout, and slot 1 (layout) goes in as layout. A view whose runtime
        // type differs from its cast throws ClassCastException here.
        super(null, root, (LinearLayout) views[9], (ImageView) views[12], (LinearLayout) views[15], (ImageView) views[8], (ConstraintLayout) views[4], (CustomColorPickerView) views[13], (FrameLayout) views[5], (ImageView) views[6], (ImageView) views[10], (ImageView) views[11], (ViewPager2) views[16], (FrameLayout) views[2], (LinearLayout) views[1], (ImageView) views[14], (PageIndicator) views[17], (ImageView) views[7]);
        // Type check only; this view is not kept.
        ImageView handleImage = (ImageView) views[3];

        ((FrameLayout) views[0]).setTag(null);
        // Stores this binding on root under the dataBinding key, so code holding the view can get
        // it back with getTag on that key.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The flag is set inside the lock, but i is called after the lock is released, so i does
        // not run while holding this object's monitor.
        i();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
