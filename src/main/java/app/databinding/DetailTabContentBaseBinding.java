package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a plain View overlay and the FrameLayout content container. Subclasses pass them in that
 * order.
 */
public abstract class DetailTabContentBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final View contentOverlay;
    public final FrameLayout contentLayout;

    public DetailTabContentBaseBinding(Object _bindingComponent, View _root
                , View contentOverlay
                , FrameLayout contentLayout
        ) {
            super(_bindingComponent, _root, 0);
        this.contentOverlay = contentOverlay;
        this.contentLayout = contentLayout;
    }

}
