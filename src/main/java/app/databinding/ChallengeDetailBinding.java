/*
 * Gives typed access to a challenge detail screen's views, laid out in eleven slots with no
 * included layouts. The public constructor gets the slot array from ViewDataBinding.h. The private
 * one passes eight slots to TabbedPagerBinding and casts the coordinator, app bar and collapsing
 * toolbar slots locally. It then clears the tag on shutter, stores itself on the view and calls
 * f(). a, e and f only read or write mDirtyFlags under this instance's lock, and f ends by calling
 * i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ChallengeDetailBinding extends TabbedPagerBinding {
    /**
     * Ten ids fill slots 1 to 10 in layout order; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_detail_layout, 1);
        sparseIntArray.put(R.id.appbar_layout, 2);
        sparseIntArray.put(R.id.collapsing_toolbar, 3);
        sparseIntArray.put(R.id.banner_layout, 4);
        sparseIntArray.put(R.id.image_banner, 5);
        sparseIntArray.put(R.id.banner_notice_text, 6);
        sparseIntArray.put(R.id.banner_text, 7);
        sparseIntArray.put(R.id.challenge_tab_layout, 8);
        sparseIntArray.put(R.id.viewpager, 9);
        sparseIntArray.put(R.id.fab, 10);
    }

    public ChallengeDetailBinding(View view) {
        // 11 is the root plus the ten mapped ids; null means no include table.
        this(view, ViewDataBinding.h(view, 11, null, sViewsWithIds));
    }

    private ChallengeDetailBinding(View view, Object[] bindings) {
        // The base class receives slots 4 banner frame, 6 notice text, 7 banner text, 0 root, 8
        // tabs, 10 floating button, 5 image banner and 9 pager; slots 1 to 3 are not passed up.
        super(null, view, (FrameLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (FrameLayout) bindings[0], (WinsetTabLayout) bindings[8], (FloatingActionButton) bindings[10],
                (RoundedCornerImageLayout) bindings[5], (ViewPager2) bindings[9]);
        CoordinatorLayout detailLayout = (CoordinatorLayout) bindings[1];
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        FrameLayout bannerLayout = (FrameLayout) bindings[4];
        TextView bannerNoticeText = (TextView) bindings[6];
        TextView bannerText = (TextView) bindings[7];
        // Slot 0 must be a FrameLayout in the inflated layout, otherwise this cast throws
        // ClassCastException.
        FrameLayout rootLayout = (FrameLayout) bindings[0];
        WinsetTabLayout tabLayout = (WinsetTabLayout) bindings[8];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[3];
        this.mDirtyFlags = -1;
        this.shutter.setTag((Object) null);
        // The root view gets this binding under the dataBinding id only after shutter's tag is
        // cleared.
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
        // Trace: after construction e() is true, since f() left the flags at 1; after a() it
        // returns false.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void f() {
        // Sets the flag to 1 under the lock and calls i() after leaving it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        i();
    }
}
