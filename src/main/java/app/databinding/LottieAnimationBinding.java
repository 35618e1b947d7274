/*
 * Binds a layout whose only view is a LottieAnimationView. h is asked for one slot with no id map,
 * and slot 0 becomes favoriteIcon in FavoriteIconViewBaseBinding. The constructor then clears that
 * view's tag, stores itself on root and calls f.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.pridelor.data.R;

public final class LottieAnimationBinding extends FavoriteIconViewBaseBinding {

    public long dirtyFlags = -1L;

    public LottieAnimationBinding(View root) {
        super(null, root, (LottieAnimationView) vellalor.databinding.ViewDataBinding.h(root, 1, null, null)[0]);
        favoriteIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        i();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
