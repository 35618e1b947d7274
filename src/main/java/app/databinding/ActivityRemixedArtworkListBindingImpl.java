/*
 * Wires the views of the remixed artwork list layout to the fields of
 * ActivityRemixedArtworkListBinding. The public constructor passes the root, a slot count and the
 * id table to ViewDataBinding.h. The private constructor then casts chosen slots of the returned
 * array for the superclass and clears two plain tags. It tags the root with this binding and ends
 * with f(). f(), e() and a() set, test and clear mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityRemixedArtworkListBindingImpl extends ActivityRemixedArtworkListBinding  {


    /**
     * Pairs each view id with its slot in the bindings array. For example, start_remix_btn maps to
     * 7, and bindings[7] is the Button passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.activity_tabbar_layout, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.activity_tabbar_viewpager, 5);
        sViewsWithIds.put(R.id.bottom_layout, 6);
        sViewsWithIds.put(R.id.start_remix_btn, 7);
    }

    public ActivityRemixedArtworkListBindingImpl(View root) {
        // Eight slots cover indices 0 to 7, the highest index the private constructor reads.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 8, null, sViewsWithIds));

    }
    private ActivityRemixedArtworkListBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (ViewPager2) bindings[5]
                , (AppBarLayout) bindings[1]
                , (Button) bindings[7]
                , (WinsetTabLayout) bindings[4]
                );
        this.appBar.setTag(null);
        CoordinatorLayout _boundView = (CoordinatorLayout) bindings[3];
        FrameLayout _boundView2 = (FrameLayout) bindings[6];
        View _boundView3 = (View) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);

        // Code that holds only the root can reach this binding through getTag with the dataBinding
        // key.
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last, so the flag leaves construction at 1 rather than the -1 of its initializer.
        f();
    }


    /**
     * Sets the single dirty value 1 while holding the lock, then calls i() after releasing it.
     */
    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        i();
    }

    /**
     * True exactly while mDirtyFlags is nonzero; only this binding's own flag is checked.
     */
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }


    /**
     * Resets the flag to 0, so e() returns false until f() runs again.
     */
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
