/*
 * Binds the artwork header layout. A static table maps five view ids to slots 1 to 5, and the
 * public constructor passes it with a slot count of 6 to ViewDataBinding.h. The private
 * constructor casts the resulting array into the header base's fields and clears the tag of slot
 * 0, a LinearLayout. a() only resets dirtyFlags, and e() reports whether they are nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;

public final class ArtworkHeaderDetailBinding extends ArtworkHeaderBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        // These two ids come from com.pridelor.data.R; the others come from the app's R.
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
        sViewsWithIds.put(com.pridelor.data.R.id.view, 4);
        sViewsWithIds.put(R.id.artwork, 5);
    }

    // Maps the layout's views once and passes them on.
    public ArtworkHeaderDetailBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 6, null, sViewsWithIds));
    }

    private ArtworkHeaderDetailBinding(android.view.View root, Object[] bindings) {
        super(null, root,
                ((ImageView) bindings[5]), ((Toolbar) bindings[3]), ((FrameLayout) bindings[4])
        );
        // The app bar and toolbar layout in slots 1 and 2 are kept only in locals, but the casts
        // still check the views' types.
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        RelativeLayout toolbarLayout = (RelativeLayout) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
    @Override
    public final void a() {
        synchronized(this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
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
            this.dirtyFlags = 1;
        }

        i();
    }
    /**
     * Starts at -1, so e() is true until a() runs; the constructor's f() sets it to 1 first.
     */
    public long dirtyFlags = - 1;
}
