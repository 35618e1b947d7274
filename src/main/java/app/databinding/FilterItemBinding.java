/*
 * Builds a view binding for a filter item: a ConstraintLayout root holding a FrameLayout, a
 * RoundedCornerImageLayout and a title TextView in slots 1 to 3. The private constructor passes
 * the image, frame and title, in that order, to RoundedImageCardBinding, then tags root with this
 * binding and calls f() to mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class FilterItemBinding extends RoundedImageCardBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.filter_item_layout, 1);
        viewIndexMap.put(R.id.filter_image, 2);
        viewIndexMap.put(R.id.filter_title, 3);
    }

    public FilterItemBinding(View root) {
        // Four slots: slot 0 is cast to ConstraintLayout, and slots 1 to 3 come from viewIndexMap.
        this(null, root, ViewDataBinding.h(root, 4, null, viewIndexMap));
    }

    private FilterItemBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RoundedCornerImageLayout) bindings[2], (FrameLayout) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        i();
    }
}
