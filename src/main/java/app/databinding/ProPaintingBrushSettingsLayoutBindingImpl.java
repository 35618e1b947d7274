/*
 * Binds the brush settings layout to ColoringTabBaseBinding. The public constructor takes a
 * twelve-slot view array from h, and the private one casts slots 1 to 11. It passes ten of them to
 * the base and only type-checks slot 9, the OK button text. Slot 0, a LinearLayout, has its tag
 * cleared. The binding then stores itself on root and calls f, which sets the dirty flags to 1 and
 * calls i outside the lock.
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
import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.StrokeTextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

public final class ProPaintingBrushSettingsLayoutBindingImpl extends ColoringTabBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 to 11. Only view_pager comes from com.pridelor.data.R, so its value
        // must differ from the other ids, or put() replaces an earlier slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_container, 1);
        sViewsWithIds.put(R.id.canvas_layout, 2);
        sViewsWithIds.put(R.id.preview_imageview, 3);
        sViewsWithIds.put(R.id.brush_settings_name_container, 4);
        sViewsWithIds.put(R.id.brush_name_textview, 5);
        sViewsWithIds.put(R.id.icon_custom, 6);
        sViewsWithIds.put(R.id.test_your_brush_here_container, 7);
        sViewsWithIds.put(R.id.ok_layout, 8);
        sViewsWithIds.put(R.id.ok_btn_textview, 9);
        sViewsWithIds.put(R.id.brush_settings_tab_layout, 10);
        sViewsWithIds.put(com.pridelor.data.R.id.view_pager, 11);
    }

    public long dirtyFlags = -1L;

    public ProPaintingBrushSettingsLayoutBindingImpl(View root) {
        // 12 covers slot 0 plus slots 1 to 11 from sViewsWithIds. A new id would take slot 12 and
        // need this count raised to 13.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 12, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private ProPaintingBrushSettingsLayoutBindingImpl(View root, Object[] views) {
        // The base receives slots in its own parameter order, not in slot order. For example, slot
        // 5 (brush_name_textview) comes first as a StrokeTextView and slot 11 (view_pager) last as
        // a ViewPager2.
        super(
                null,
                root,
                (StrokeTextView) views[5],
                (RelativeLayout) views[4],
                (TabLayout) views[10],
                (RelativeLayout) views[2],
                (ImageView) views[6],
                (LinearLayout) views[8],
                (CardView) views[1],
                (ImageView) views[3],
                (FrameLayout) views[7],
                (ViewPager2) views[11]);
        // Type check only; this view is not kept.
        TextView okButtonText = (TextView) views[9];

        ((LinearLayout) views[0]).setTag(null);
        // The dataBinding key comes from com.pridelor.data.R, the same class that supplies the
        // view_pager id.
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
        i();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
