/*
 * Concrete binding for the palette row. The public constructor passes the root view, a slot count
 * of 12 and the two static tables to ViewDataBinding.h. The private constructor then casts each
 * slot of the returned array into the parent's fields. f() sets mDirtyFlags and forwards to the
 * nested palette binding, and a() clears it and calls c() on that binding. e() returns true when
 * the local flags are nonzero and otherwise returns the nested binding's e().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import vellalor.databinding.ViewDataBinding;

public final class ColorPaletteItemBindingImpl extends ColorPaletteItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 in the constructor and to 2 in f(); only a() sets it to 0. Any nonzero value makes
     * e() return true.
     */
    public long mDirtyFlags;

    static {
        // Twelve covers slots 0 to 11. Slot 2 is filled only through this entry, not
        // sViewsWithIds, and is read as ColorPaletteLayoutBinding.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includedLayouts;
        // Slot 1, which this entry is keyed on, is also the view that the private constructor
        // casts to LinearLayout and stores as actionEnd.
        includedLayouts.setIncludes(1, new int[]{2}, new String[]{"color_palette_layout"}, new int[]{R.layout.color_palette_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each array position here must match the cast in the private constructor. For example,
        // R.id.more at 9 becomes moreButton as an ImageView.
        sparseIntArray.put(R.id.color_palette_list_item, 3);
        sViewsWithIds.put(R.id.action, 4);
        sViewsWithIds.put(R.id.favorite_palette_icon, 5);
        sViewsWithIds.put(R.id.select_palette_box, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.action_end, 8);
        sViewsWithIds.put(R.id.more, 9);
        sViewsWithIds.put(R.id.reorder, 10);
        sViewsWithIds.put(R.id.popup_guideline, 11);
    }

    public ColorPaletteItemBindingImpl(View view) {
        this(view, ViewDataBinding.h(view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The nested call runs after the local flags are cleared and outside the lock.
        this.colorPaletteLayout.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With local flags at 0, the result is whatever colorPaletteLayout.e() returns.
        return this.colorPaletteLayout.e();
    }

    @Override
    public final void f() {
        synchronized (this) {
            // The constructor's -1 is replaced by 2 here before the nested f() and i() run.
            this.mDirtyFlags = 2L;
        }
        this.colorPaletteLayout.f();
        i();
    }

    /**
     * Slot-to-field mapping: 4 action FrameLayout, 1 actionEnd, 2 the include, 3 list item, 5
     * favorite icon, 9 more, 7 name, 11 guideline, 10 reorder, 6 check box.
     */
    private ColorPaletteItemBindingImpl(View view, Object[] objArr) {
        super(null, view, (FrameLayout) objArr[4], (LinearLayout) objArr[1], (ColorPaletteLayoutBinding) objArr[2], (LinearLayout) objArr[3], (ImageView) objArr[5], (ImageView) objArr[9], (TextView) objArr[7], (View) objArr[11], (ImageButton) objArr[10], (WinsetAnimatedCheckBox) objArr[6]);
        this.mDirtyFlags = -1L;
        this.actionEnd.setTag(null);
        ViewDataBinding paletteBinding = this.colorPaletteLayout;
        // The link is set only when slot 2 produced a binding; in that case its i field is pointed
        // at this instance.
        if (paletteBinding != null) {
            paletteBinding.i = this;
        }
        ((FrameLayout) objArr[0]).setTag(null);
        // Registers this binding on the root view under the dataBinding id before f() runs as the
        // final step.
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
}
