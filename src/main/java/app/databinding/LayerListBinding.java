package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.pen.ui.widget.LimitedHeightLinearLayout;
import com.pridelor.data.R;

import androidx.recyclerview.widget.RecyclerView;

public final class LayerListBinding extends LimitedHeightListBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.layout and R.id.container come from com.pridelor.data.R, and the rest from
        // com.privivik.pen.R. If two ids had the same value, put() would overwrite the earlier slot
        // and leave it unfilled.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(com.privivik.pen.R.id.handle, 2);
        sViewsWithIds.put(com.privivik.pen.R.id.handle_image, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(com.privivik.pen.R.id.add_layer_layout, 5);
        sViewsWithIds.put(com.privivik.pen.R.id.add_layer_btn, 6);
        sViewsWithIds.put(com.privivik.pen.R.id.layer_list, 7);
    }

    public long dirtyFlags = -1L;

    public LayerListBinding(View root) {
        // There are 8 slots: slot 0 plus the seven mapped ids.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 8, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private LayerListBinding(View root, Object[] views) {
        // Every mapped slot except slot 4 goes to the base binding. Slot 4 is only cast below.
        super(null, root, (ImageView) views[6], (FrameLayout) views[5], (FrameLayout) views[2], (ImageView) views[3], (RecyclerView) views[7], (LimitedHeightLinearLayout) views[1]);
        // Type check only; this view is not kept.
        LinearLayout container = (LinearLayout) views[4];

        ((FrameLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
