/*
 * Concrete PagerBinding for an onboarding screen. The RelativeLayout in slot 0 and four id-mapped
 * views (pager, dot container, intro text, next button) are cast and passed to the parent.
 * Construction sets mDirtyFlags to -1, tags the root and ends in f(), which sets it to 1. a()
 * clears it and e() tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class OnboardingBindingImpl extends PagerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // view_pager comes from the imported com.pridelor.data R class, while the other three ids are
        // qualified with com.privivik.pen.R. Moving an id between these resource classes means
        // changing its qualifier here.
        sparseIntArray.put(R.id.view_pager, 1);
        sViewsWithIds.put(com.privivik.pen.R.id.dot_line_container, 2);
        sViewsWithIds.put(com.privivik.pen.R.id.intro_text_view, 3);
        sViewsWithIds.put(com.privivik.pen.R.id.next_btn, 4);
    }

    public OnboardingBindingImpl(View view) {
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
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

    private OnboardingBindingImpl(View view, Object[] objArr) {
        // Parent order is dot container (2), RelativeLayout (0), intro text (3), next button (4)
        // and pager (1), not slot order.
        super(null, view, (LinearLayout) objArr[2], (RelativeLayout) objArr[0], (TextView) objArr[3], (Button) objArr[4], (ViewPager2) objArr[1]);
        this.mDirtyFlags = -1L;
        // header is a parent field; its tag is cleared before the root view is tagged with this
        // binding.
        this.header.setTag(null);
        // R here is com.pridelor.data.R through the import, so this unqualified id is the same one
        // the other bindings qualify.
        view.setTag(R.id.dataBinding, this);
        f();
    }
}
