/*
 * Keeps a WinsetTabLayout and a ViewPager2 as final fields, assigned once in argument order. obj
 * and view go to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.winset.WinsetTabLayout;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabPagerBindingBase extends ViewDataBinding {
    public final WinsetTabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBindingBase(Object obj, View view, WinsetTabLayout winsetTabLayout, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.tabLayout = winsetTabLayout;
        this.viewPager = viewPager2;
    }
}
