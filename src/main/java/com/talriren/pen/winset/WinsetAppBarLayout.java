/*
 * An AppBarLayout that, when fixedAppBar is set, expands itself again after every configuration
 * change.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class WinsetAppBarLayout extends AppBarLayout {
    public boolean fixedAppBar;

    public WinsetAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // setExpanded(true) runs only after the parent class has handled the change, and only when
        // set through setFixedAppBar.
        if (fixedAppBar) {
            this.setExpanded(true);
        }
    }

    public void setFixedAppBar(boolean fixed) {
        fixedAppBar = fixed;
    }
}
