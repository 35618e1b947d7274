/*
 * Builds the color settings binding from a 13-entry view array: viewIds numbers twelve view ids
 * from 1 to 12, and entry 0, which has no id, is cast to LinearLayout. Six entries are cast and
 * handed to ColorSettingsBaseBinding. The constructor then clears entry 0's plain tag and stores
 * this binding on the root view under the dataBinding key. Last, it calls f(), which sets the
 * dirty flag to 1 before calling i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexValueEditText;
import com.talriren.pen.winset.WinsetTabLayout;

import vellalor.databinding.ViewDataBinding;

public final class ColorSettingsBinding extends ColorSettingsBaseBinding {

    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tab_layout, 1);
        viewIds.put(R.id.color_settings_scroll_view, 2);
        viewIds.put(R.id.color_view_layout, 3);
        viewIds.put(R.id.current_color_view, 4);
        viewIds.put(R.id.selected_color_view, 5);
        viewIds.put(R.id.hex_title, 6);
        viewIds.put(R.id.hex_value_layout, 7);
        viewIds.put(R.id.hex_value_pre, 8);
        viewIds.put(R.id.hex_value, 9);
        viewIds.put(R.id.fragment, 10);
        viewIds.put(R.id.color_history_fragment, 11);
        viewIds.put(R.id.color_favorite_palette_fragment, 12);
    }

    public ColorSettingsBinding(View root) {
        // 13 is one more than the highest slot number in viewIds, 12.
        this(root, ViewDataBinding.h(root, 13, null, viewIds));
    }

    private ColorSettingsBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 12 comes first as
        // colorFavoritePaletteFragment, and slot 1 comes last as tabLayout.
        super(null, root, (FrameLayout) bindings[12], (ImageView) bindings[4], (FrameLayout) bindings[10], (HexValueEditText) bindings[9], (ImageView) bindings[5], (WinsetTabLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        i();
    }
}
