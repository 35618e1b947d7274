/*
 * Binds a quick-settings panel: viewIds numbers four view ids from 1 to 4, and entry 0 is a
 * RelativeLayout. All five entries go to AbstractQuickSettingsBinding as typed views. Dirty state
 * lives in mDirtyFlags under the instance lock. f() sets it to 1 at the end of construction, a()
 * clears it, and e() tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.quicksettings.QuickSettingsSliderView;

import vellalor.databinding.ViewDataBinding;

public final class QuickSettingsBinding extends AbstractQuickSettingsBinding {

    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fill_quick_setting_layout, 1);
        viewIds.put(R.id.fill_slider, 2);
        viewIds.put(R.id.divider, 3);
        viewIds.put(R.id.brush_close_btn, 4);
    }

    public QuickSettingsBinding(View root) {
        this(root, ViewDataBinding.h(root, 5, null, viewIds));
    }

    private QuickSettingsBinding(View root, Object[] bindings) {
        // Base order: brush close button (4), divider (3), RelativeLayout (0), fill setting layout
        // (1), fill slider (2).
        super(null, root, (ImageView) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (QuickSettingsSliderView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.sliderContainer.setTag(null);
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
