/*
 * Gives typed access to a home banner card laid out in seven slots with a ConstraintLayout root.
 * The public constructor gets the slot array from ViewDataBinding.h. The private one passes five
 * slots to OnboardingBinding, casts the banner layout locally, clears the root tag, stores itself
 * on the view and calls f(). a, e and f handle mDirtyFlags under the instance lock, and f calls
 * i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.AutoScrollViewPager;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class HomeBannerBinding extends OnboardingBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Six ids fill slots 1 to 6; slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.home_card_title, 1);
        sparseIntArray.put(R.id.banner_layout, 2);
        sparseIntArray.put(R.id.banner_viewpager, 3);
        sparseIntArray.put(R.id.indicator_text, 4);
        sparseIntArray.put(R.id.left_navigation_button, 5);
        sparseIntArray.put(R.id.right_navigation_button, 6);
    }

    public HomeBannerBinding(View view) {
        // 7 is the root plus the six mapped ids.
        this(view, ViewDataBinding.h(view, 7, null, sViewsWithIds));
    }

    private HomeBannerBinding(View view, Object[] bindings) {
        // The base receives slots 3 auto-scroll pager, 1 title, 4 indicator text, 5 left button
        // and 6 right button; the two Buttons and two TextViews compile in either order, so slot
        // numbers must match these positions.
        super(null, view, (AutoScrollViewPager) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (Button) bindings[5],
                (Button) bindings[6]);
        ConstraintLayout bannerLayout = (ConstraintLayout) bindings[2];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        // Trace: construction leaves 1, so this is true; a() sets 0 and it turns false.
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
            // f() sets the flag to 1 and calls i() outside the lock.
            this.mDirtyFlags = 1;
        }
        i();
    }
}
