/*
 * Sets an app bar's expanded height as a proportion of the screen height, chosen from the screen
 * height in dp and the orientation, and can collapse the bar. applyHeightProportion picks the
 * proportion and writes it into the layout params through seslSetCustomHeightProportion. Each of
 * the two apply-and-collapse methods calls it first and then may call setExpanded(false).
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

public class ExpandableAppBarLayout extends AppBarLayout {
    /**
     * Kept from the constructor; applyHeightProportion reads the screen height and orientation
     * from it.
     */
    public final Context context;

    public ExpandableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void applyHeightProportion(boolean isCollapsed) {
        float targetHeightProportion;
        if(isCollapsed) {
            // A collapsed bar uses 0, which leaves its height at wrap content.
            targetHeightProportion = 0;
        }
        else {
            Context ctx = this.context;
            if (ctx == null) {
                targetHeightProportion = 0;
            }
            else {
                int screenHeightDp = ViewUtils.getScreenHeightDp(ctx);
                int orientation = ctx.getResources().getConfiguration().orientation;

                // Landscape: 1080 dp and up gives 0.25. From 580 to 1079 dp the proportion steps
                // down from 0.44 to 0.32 as the height rises, and below 580 it is 0. For example,
                // 720 dp falls in the 710 bucket, giving 0.36.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (screenHeightDp < 1080) {
                        if (screenHeightDp >= 800) {
                            targetHeightProportion = 0.32f;
                        } else if (screenHeightDp >= 750) {
                            targetHeightProportion = 0.34f;
                        } else if (screenHeightDp >= 710) {
                            targetHeightProportion = 0.36f;
                        } else if (screenHeightDp >= 670) {
                            targetHeightProportion = 0.38f;
                        } else if (screenHeightDp >= 640) {
                            targetHeightProportion = 0.4f;
                        } else if (screenHeightDp >= 600) {
                            targetHeightProportion = 0.42f;
                        } else if (screenHeightDp >= 580) {
                            targetHeightProportion = 0.44f;
                        } else {
                            targetHeightProportion = 0;
                        }
                    } else { // screenHeightDp >= 1080
                        targetHeightProportion = 0.25f;
                    }
                } else { // not landscape
                    // Any other orientation: 960 dp and up gives 0.25, 665 to 959 gives 0.39, 639
                    // to 664 gives 0.405, and below 639 gives 0.
                    if (screenHeightDp < 960) {
                        if (screenHeightDp >= 665) {
                            targetHeightProportion = 0.39f;
                        } else if (screenHeightDp >= 639) {
                            targetHeightProportion = 0.405f;
                        } else {
                            targetHeightProportion = 0;
                        }
                    } else { // screenHeightDp >= 960
                        targetHeightProportion = 0.25f;
                    }
                }
            }
        }
        //Apply height
        seslSetCustomHeightProportion(true, targetHeightProportion);
    }

    /**
     * Stand-in for the maker's app bar fork: the expanded height becomes the given proportion of
     * the screen height, and a proportion of 0 leaves the bar at its content's height.
     */
    private void seslSetCustomHeightProportion(boolean enabled, float proportion) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Nothing changes until the view has layout params.
        if (!enabled || params == null) {
            return;
        }
        // The proportion scales the display height in pixels: 0.36 × 2000 px gives 720 px,
        // truncated by the cast.
        params.height = proportion > 0 ? (int) (getResources().getDisplayMetrics().heightPixels * proportion)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
    }

    /**
     * isLastArtwork does two jobs. True gives a wrap-content height and collapses the bar. False
     * applies the expanded height and leaves the expansion state untouched.
     */
    public final void applyHeightAndCollapseIfExpanded(boolean isLastArtwork) {
        applyHeightProportion(isLastArtwork);

        if (isLastArtwork) {
            setExpanded(false);
        }

    }

    /**
     * Always collapses the bar; the flag only chooses the height that is written.
     */
    public final void applyHeightAndCollapse(boolean isLastArtwork) {
        applyHeightProportion(isLastArtwork);
        setExpanded(false);
    }

}
