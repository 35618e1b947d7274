/*
 * Builds a 15-slot view array for the color panel layout and passes its slots to
 * ColorPanelLayoutBinding. These include the eyedropper and palette controls, the current-color
 * chip and background, a dot-line view, the favorite chip list, and the favorite palette
 * ViewPager2 with its PageIndicator. The constructor clears the plain tag of the superclass's
 * toolbarLayout, tags the root with this binding and calls f(). f(), e() and a() set, test and
 * clear mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomFadingEdgeRecyclerview;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator;

import androidx.viewpager2.widget.ViewPager2;

public final class ColorPanelLayoutBindingImpl extends ColorPanelLayoutBinding  {


    /**
     * Slot numbers run from 1 to 14 in table order; slot 0, the root LinearLayout, has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_panel_fix, 1);
        sViewsWithIds.put(R.id.current_color_layout, 2);
        sViewsWithIds.put(R.id.current_color_bg, 3);
        sViewsWithIds.put(R.id.current_color, 4);
        sViewsWithIds.put(R.id.color_palette_showhide_layout, 5);
        sViewsWithIds.put(R.id.color_palette_icon, 6);
        sViewsWithIds.put(R.id.color_eyedropper_layout, 7);
        sViewsWithIds.put(R.id.color_eyedropper_icon, 8);
        sViewsWithIds.put(R.id.dot_line, 9);
        sViewsWithIds.put(R.id.list_favorite_chip_layout, 10);
        sViewsWithIds.put(R.id.list_favorite_chip, 11);
        sViewsWithIds.put(R.id.color_favorite_palette_fragment, 12);
        sViewsWithIds.put(R.id.favorite_color_palette_view_pager, 13);
        sViewsWithIds.put(R.id.page_indicator, 14);
    }

    public ColorPanelLayoutBindingImpl(View root) {
        // Fifteen slots cover indices 0 to 14.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 15, null, sViewsWithIds));

    }
    private ColorPanelLayoutBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 8, the eyedropper icon, comes
        // first, and the root, slot 0, is seventh. Four parameters are FrameLayout and three are
        // ImageView, so a swap among them still compiles.
        super(null, root
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (ColorChipView) bindings[4]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[2]
                , (View) bindings[9]
                , (ViewPager2) bindings[13]
                , (CustomFadingEdgeRecyclerview) bindings[11]
                , (FrameLayout) bindings[10]
                , (PageIndicator) bindings[14]
                );
        // Clears the plain tag of the superclass's toolbarLayout before the root gets its keyed
        // dataBinding tag.
        this.toolbarLayout.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Called last, so the flag is 1 once construction ends.
        f();
    }


    /**
     * Sets the single dirty value 1 under the lock, then calls i() after releasing it.
     */
    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        i();
    }

    /**
     * True exactly while mDirtyFlags is nonzero.
     */
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }


    /**
     * Resets the flag to 0, so e() is false until f() runs again.
     */
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
