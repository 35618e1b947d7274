/*
 * Holds a FrameLayout and a RepostView as final fields. Both are assigned only after the
 * ViewDataBinding constructor has returned, so they are null while it runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.talriren.pen.ui.artwork.social.RepostView;

import vellalor.databinding.ViewDataBinding;

public abstract class RepostBaseBinding extends ViewDataBinding {
    public final FrameLayout repostContainer;
    public final RepostView repostView;

    public RepostBaseBinding(Object _bindingComponent, View _root, FrameLayout repostContainer, RepostView repostView) {
        super(_bindingComponent, _root, 0);
        this.repostContainer = repostContainer;
        this.repostView = repostView;
    }
}
