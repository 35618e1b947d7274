/*
 * Concrete artwork item binding over eight slots with no included layouts. The public constructor
 * gets the slot array from ViewDataBinding.h. The private one passes four slots to
 * ArtworkItemBaseBinding, clears the root's tag, stores itself on the view and calls f(). a, e and
 * f only touch mDirtyFlags under this instance's lock, and f then calls i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetListSecondaryText;

import vellalor.databinding.ViewDataBinding;

public final class ArtworkItemBinding extends ArtworkItemBaseBinding {
    /**
     * Seven ids fill slots 1 to 7; slot 0 is the root and has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 1);
        sparseIntArray.put(R.id.activity_list_background, 2);
        sparseIntArray.put(R.id.avatar, 3);
        sparseIntArray.put(R.id.secondaryContent, 4);
        sparseIntArray.put(R.id.artwork_follow_layout, 5);
        sparseIntArray.put(R.id.artwork, 6);
        sparseIntArray.put(R.id.follow, 7);
    }

    public ArtworkItemBinding(View view) {
        // 8 is the root plus the seven mapped ids; null means no include table.
        this(view, ViewDataBinding.h(view, 8, null, sViewsWithIds));
    }

    private ArtworkItemBinding(View view, Object[] bindings) {
        // Slot picks are 6 artwork layout, 3 avatar, 7 follow toggle and 4 secondary text; a cast
        // throws ClassCastException if the layout's view at that slot has another type.
        super(null, view, (RoundedCornerImageLayout) bindings[6], (RoundedAvatarImageView) bindings[3], (ToggleButton) bindings[7], (WinsetListSecondaryText) bindings[4]);
        LinearLayout listBackground = (LinearLayout) bindings[2];
        RoundedCornerImageLayout artwork = (RoundedCornerImageLayout) bindings[6];
        RelativeLayout followLayout = (RelativeLayout) bindings[5];
        RoundedAvatarImageView avatar = (RoundedAvatarImageView) bindings[3];
        ImageView divider = (ImageView) bindings[1];
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last so the flag state is set only after every field is assigned.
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
        // Trace: the constructor sets -1 and f() sets 1, so e() is true; after a() sets 0 it is
        // false until f() runs again.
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
            // The flag is set to 1 under the lock, but i() is called after the lock is released.
            this.mDirtyFlags = 1;
        }
        i();
    }
}
