/*
 * Binds a two-slot layout to ViewPairBinding. Slot 0, a FrameLayout, and slot 1, the
 * past_challenges TextView, both go to the base. The constructor then clears slot 0's tag, stores
 * itself on root under the dataBinding key and calls f.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;

public final class PastChallengesBinding extends ViewPairBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.past_challenges, 1);
    }

    /**
     * Holds -1 once field initialization runs. The constructor's call to f then sets it to 1, and
     * e returns true for either value.
     */
    public long dirtyFlags = -1L;

    public PastChallengesBinding(View root) {
        this(root, vellalor.databinding.ViewDataBinding.h(root, 2, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private PastChallengesBinding(View root, Object[] views) {
        super(null, root, (FrameLayout) views[0], (TextView) views[1]);

        ((FrameLayout) views[0]).setTag(null);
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
