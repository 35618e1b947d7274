/*
 * Holds the toolbar view and content FrameLayout of a detail tab content layout;
 * ColoringPageDetailBinding passes a binding of this type, from its detail_tab_content include, to
 * its superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class DetailTabContentBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final View toolbar;
    public final FrameLayout content;

    public DetailTabContentBaseBinding(Object _bindingComponent, View _root
                , View toolbar
                , FrameLayout content
        ) {
            super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.content = content;
    }

}
