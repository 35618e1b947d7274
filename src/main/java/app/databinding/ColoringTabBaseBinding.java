/*
 * Holds ten final view fields for a coloring tab screen, among them a Material TabLayout, a
 * ViewPager2, a StrokeTextView and a CardView, each stored as the constructor receives it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.StrokeTextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ColoringTabBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final StrokeTextView strokeText;
    public final RelativeLayout tabContainer;
    public final TabLayout tabLayout;
    public final RelativeLayout toolbarLayout;
    public final ImageView iconView;
    public final LinearLayout bottomLayout;
    public final CardView card;
    public final ImageView startRemixIcon;
    public final FrameLayout frameLayout;
    public final ViewPager2 pager;

    /**
     * Passes the binding component and root to ViewDataBinding, then stores each view. The two
     * RelativeLayout and the two ImageView parameters can be swapped without a compile error, so
     * subclass calls must keep this order.
     */
    public ColoringTabBaseBinding(Object _bindingComponent, View _root
                , StrokeTextView strokeText
                , RelativeLayout tabContainer
                , TabLayout tabLayout
                , RelativeLayout toolbarLayout
                , ImageView iconView
                , LinearLayout bottomLayout
                , CardView card
                , ImageView startRemixIcon
                , FrameLayout frameLayout
                , ViewPager2 pager
        ) {
            super(_bindingComponent, _root, 0);
        this.strokeText = strokeText;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.card = card;
        this.startRemixIcon = startRemixIcon;
        this.frameLayout = frameLayout;
        this.pager = pager;
    }

}
