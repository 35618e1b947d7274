/*
 * Binds the coloring page detail layout, whose three included layouts arrive as bindings in the
 * same array as plain views. sIncludes, passed to ViewDataBinding.h with the id table, lists the
 * layouts included under slots 0 and 1 and the slots their bindings take. The constructor hands
 * the content binding to the superclass and keeps the favorite icon and tab handle bindings in its
 * own fields. f() and e() also call f() and e() on all three included bindings, and a() calls c()
 * on each.
 */
package app.databinding;

import vellalor.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.coloring.ColoringPageDetailTabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;


public final class ColoringPageDetailBinding extends ColoringDetailBaseBinding  {


    /**
     * Sized for seven slots, the same count the public constructor passes to h.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final FavoriteIconViewBaseBinding favoriteIconView;
    public final SingleLayoutBinding detailTabHandle;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0 includes favorite_icon_view; its binding takes slot 5 and is read back as
        // favoriteIconView.
        sIncludes.setIncludes(
            0, 
            new int[] {5}, 
            new String[]{"favorite_icon_view"}, 
            new int[]{ R.layout.favorite_icon_view
                    });
            // Slot 1 includes detail_tab_handle at slot 3 and detail_tab_content at slot 4. Names,
            // slots and layout ids pair up by position across the three arrays, so they must stay
            // in matching order.
            sIncludes.setIncludes(
        1, 
        new int[] {3, 4}, 
        new String[]{"detail_tab_handle", "detail_tab_content"}, 
        new int[]{ R.layout.detail_tab_handle
                        ,  R.layout.detail_tab_content
                    });
        // Only view_pager, slot 6, needs an id entry; slot 2 has neither an id entry nor an
        // include entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridelor.data.R.id.view_pager, 6);
    }

    public ColoringPageDetailBinding(View root) {
        this(root, vellalor.databinding.ViewDataBinding.h(root, 7, sIncludes, sViewsWithIds));

    }
    private ColoringPageDetailBinding(View root, Object[] bindings) {
        // Slot 4, the detail_tab_content binding, goes to the superclass, and the later code reads
        // it as contentHolder.
        super(null, root
                , (DetailTabContentBaseBinding) bindings[4]
                , (FrameLayout) bindings[0]
                , (ColoringPageDetailTabLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (NonSwipeableViewPager) bindings[6]
                );
        if (this.contentHolder != null) {
            this.contentHolder.i = this;
        }
                this.favoriteIconView = (FavoriteIconViewBaseBinding) bindings[5];
        if (this.favoriteIconView != null) {
            this.favoriteIconView.i = this;
        }
                this.detailTabHandle = (SingleLayoutBinding) bindings[3];
        if (this.detailTabHandle != null) {
            this.detailTabHandle.i = this;
        }
        this.fragmentFrame.setTag(null);
                this.detailTabLayout.setTag(null);
                this.detailContainer.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }


    /**
     * Sets this binding's flag to 2 under the lock. It then calls f() on the tab handle, content
     * and favorite icon bindings before calling i().
     */
    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 2;
        }detailTabHandle.f();
        contentHolder.f();
        favoriteIconView.f();
        i();
    }

    /**
     * Dirty if this flag is nonzero or if any included binding's e() returns true; checking stops
     * at the first true.
     */
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailTabHandle.e()) {
            return true;
        }
        if (contentHolder.e()) {
            return true;
        }
        if (favoriteIconView.e()) {
            return true;
        }
            return false;
    }

    /**
     * Clears this binding's flag, then calls c() on each included binding in the same order f()
     * visits them.
     */
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }detailTabHandle.c();
        contentHolder.c();
        favoriteIconView.c();
    }
    // dirty flag
    public long mDirtyFlags = -1;
}
