/*
 * Holds final references to the views of a collapsing app bar screen and to two bindings for
 * included layouts. A subclass looks these up and passes them in once through the constructor.
 * This base only stores them and forwards the first two arguments and a count of 2 to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractAppBarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final BlockUserBinding blockedBinding;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;

    public final FrameLayout contentFrame;
    public final FrameLayout fragmentContainer;

    public final AvatarImageBaseBinding hofBannerBinding;
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order. contentFrame and fragmentContainer are
     * both FrameLayouts, so swapping those two arguments still compiles but wires the wrong view,
     * and callers must follow this list exactly.
     */
    public AbstractAppBarBinding(Object obj, View view, AppBarLayout appBarLayout, AvatarImageBaseBinding avatarImageBaseBinding, FrameLayout frameLayout, BlockUserBinding blockUserBinding, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout2, Toolbar toolbar) {
        super(obj, view, 2);

        this.appBarLayout = appBarLayout;
        hofBannerBinding = avatarImageBaseBinding;

        this.contentFrame = frameLayout;
        blockedBinding = blockUserBinding;

        this.collapsingToolbar = collapsingToolbarLayout;

        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = frameLayout2;

        this.toolbar = toolbar;
    }
}
