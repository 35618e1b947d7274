/*
 * Binds the main screen with a sliding pane and a drawer view stub. The id table fills slots 3 to
 * 6, and the public constructor asks ViewDataBinding.h for 7 slots. The private constructor hands
 * slots 0, 1, 3, 4, 5 and 6 to MainLayoutBinding, wrapping slot 3 in a ViewStubProxy, and reads
 * slot 2 as an optional TabLayout. a() resets dirtyFlags, then calls c() on drawerStub.b when that
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;
import vellalor.slidingpanelayout.widget.SlidingPaneLayout;

public final class DrawerMainBinding extends MainLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_tab_layout_view_stub, 3);
        sViewsWithIds.put(R.id.main_content_view, 4);
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 5);
        sViewsWithIds.put(R.id.main_view_pager, 6);
    }

    // Maps the layout's views once and passes them on.
    public DrawerMainBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 7, null, sViewsWithIds));
    }

    private DrawerMainBinding(android.view.View root, Object[] bindings) {
        // Slot 3 is a ViewStub, so it is wrapped in ViewStubProxy before the base stores it as drawerStub.
        super(null, root,
                new ViewStubProxy(((ViewStub) bindings[3])), ((LinearLayout) bindings[1]), ((RelativeLayout) bindings[4]), ((NonSwipeableViewPager) bindings[6]), ((SlidingPaneLayout) bindings[0]), ((Toolbar) bindings[5])
        );
        // Must follow super(), because drawerStub is the base field that the constructor call has
        // just stored.
        drawerStub.c = this;
        // contentLayout and slidingPane are the base fields filled from slots 1 and 0; their tags
        // are cleared after they are stored.
        contentLayout.setTag(null);
        // The tab layout only exists in some layout variants.
        TabLayout tabLayout = (bindings[2] != null) ? (TabLayout) ((View) bindings[2]) : null;
        slidingPane.setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized(this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
        }
        {
            // Read into a local so the null test and the c() call see the same value.
            vellalor.databinding.ViewDataBinding drawerStub_Binding = this.drawerStub.b;
            if(drawerStub_Binding!= null){
                drawerStub_Binding.c();
            }
        }
    }
    @Override
    public final boolean e(){
        synchronized(this) {
            if(this.dirtyFlags!= 0 ){
                return true;
            }
        }

        return false;
    }
    @Override
    public final void f(){
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }

        i();
    }
    /**
     * Starts at -1; f() in the constructor replaces it with 1, and a() clears it to 0, which is
     * the value e() tests against.
     */
    public long dirtyFlags = - 1;
}
