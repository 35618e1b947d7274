/*
 * Binds a home card that lists artists. The id map gives the title layout, title, all button and
 * list their slots, and the constructor passes the title, its layout and the list to
 * RecyclerBindingBase with a trailing null. Dirty tracking uses the same three lock-guarded
 * methods as the other concrete bindings here, with f() run once at the end of construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeArtistCardBinding extends RecyclerBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.home_card_all_button, 3);
        sViewsWithIds.put(R.id.home_card_title, 2);
        sViewsWithIds.put(R.id.home_card_title_layout, 1);
        sViewsWithIds.put(R.id.home_artist_list, 4);
    }

    public HomeArtistCardBinding(View view) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(view, vellalor.databinding.ViewDataBinding.h(view, 5, null, viewsWithIds));
    }

    private HomeArtistCardBinding(View view, Object[] views) {
        // Each cast runs during construction and throws ClassCastException if the view at that id
        // changes type, for example if home_artist_list stops being an ExRecyclerView.
        super(view, (TextView) views[2],
                (ConstraintLayout) views[1],
                (ExRecyclerView) views[4],
                null);
        ExRecyclerView artistList = (ExRecyclerView) views[4];
        ImageView allButton = (ImageView) views[3];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root view under the keyed dataBinding tag, so it can be read
        // back from the view.
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        i();
    }
}
