/*
 * Concrete OpacityPanelBinding for a slider. A FrameLayout in slot 0, three background ImageViews,
 * a SeekBar and a thumb ImageView are found by id and cast into the parent's fields. mDirtyFlags
 * is -1 during construction, 1 after f() and 0 after a(), and e() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class SliderBindingImpl extends OpacityPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.first_background, 1);
        sViewsWithIds.put(R.id.second_background, 2);
        sViewsWithIds.put(R.id.third_background, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.slider_thumb, 5);
    }

    public SliderBindingImpl(View view) {
        // 6 covers slot 0 plus the five ids mapped to 1 through 5.
        this(view, ViewDataBinding.h(view, 6, null, sViewsWithIds));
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        i();
    }

    private SliderBindingImpl(View view, Object[] objArr) {
        // Four of the six view arguments are ImageViews, from slots 1, 2, 5 and 3 in that order.
        // Reordering them compiles but changes which background or thumb each parent field holds.
        super(null, view, (ImageView) objArr[1], (FrameLayout) objArr[0], (ImageView) objArr[2], (SeekBar) objArr[4], (ImageView) objArr[5], (ImageView) objArr[3]);
        this.mDirtyFlags = -1L;
        this.iconFrame.setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
}
