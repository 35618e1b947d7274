/*
 * Holds six final view fields for a list whose container is a LimitedHeightLinearLayout: a
 * RecyclerView, a leading icon with its FrameLayout, a thumbnail FrameLayout and an end icon.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talriren.pen.ui.widget.LimitedHeightLinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LimitedHeightListBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final ImageView icon;
    public final FrameLayout iconContainer;
    public final FrameLayout thumbnailContainer;
    public final ImageView endIcon;
    public final RecyclerView recyclerList;
    public final LimitedHeightLinearLayout container;

    /**
     * Two ImageView and two FrameLayout parameters share types, so swapped arguments still
     * compile; subclass calls must keep this order.
     */
    public LimitedHeightListBaseBinding(Object _bindingComponent, View _root
                , ImageView icon
                , FrameLayout iconContainer
                , FrameLayout thumbnailContainer
                , ImageView endIcon
                , RecyclerView recyclerList
                , LimitedHeightLinearLayout container
        ) {
            super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.thumbnailContainer = thumbnailContainer;
        this.endIcon = endIcon;
        this.recyclerList = recyclerList;
        this.container = container;
    }

}
