/*
 * Binds the banner layout. viewIds numbers four views as slots 1 to 4, but only the banner image
 * at slot 2 and the avatar at slot 3 go to AvatarImageBaseBinding, avatar first. The outer
 * FrameLayout at slot 0 has its tag cleared, the root is tagged with this binding, and
 * invalidateAll marks it pending until executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;

public final class HofBannerBinding extends AvatarImageBaseBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.banner_area, 1);
        viewIds.put(R.id.banner_image, 2);
        viewIds.put(R.id.avatar, 3);
        viewIds.put(R.id.hof_badge, 4);
    }

    public HofBannerBinding(View root) {
        // 5 is one more than the highest viewIds index, 4.
        this(root, ViewDataBinding.h(root, 5, null, viewIds));
    }

    private HofBannerBinding(View root, Object[] bindings) {
        // Slots 1 (banner_area) and 4 (hof_badge) are not passed on, so this binding keeps no
        // field for them.
        super(null, root, (RoundedAvatarImageView) bindings[3], (LoadingImageLayout) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings call, because the
            // constructor leaves the flag at 1.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
