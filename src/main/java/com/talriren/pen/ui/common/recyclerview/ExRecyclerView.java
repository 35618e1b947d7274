/*
 * RecyclerView that picks its layout manager from a styled attribute, can switch off touch
 * interception, and offers position and orientation queries across the grid, list and staggered
 * managers of this package. The constructor maps three names to new managers and otherwise keeps
 * the one RecyclerView built. The query methods test the current manager type by type and fall
 * back to 0 for any other. scrollToPosition uses those queries to change where forward jumps land
 * in a list layout.
 */
package com.talriren.pen.ui.common.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import styleable.AppViewAttrs;

import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose layout manager is chosen from a layout attribute.
 */
public class ExRecyclerView extends RecyclerView {

    /**
     * When false, onInterceptTouchEvent returns false without consulting RecyclerView, so touches
     * go on to the child views; being atomic, it can be switched from any thread.
     */
    public final AtomicBoolean interceptTouchEnabled = new AtomicBoolean(true);
    public AppBarLayout appBarLayout;
    public LayoutManager layoutManager;

    public ExRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppViewAttrs.EX_RECYCLER_VIEW);
        String layoutManagerName = ta.getString(9);
        // A missing or empty name skips the switch, so setLayoutManager below receives null.
        if (!TextUtils.isEmpty(layoutManagerName)) {
            switch (layoutManagerName) {
                case "ExGridRecyclerLayoutManager":
                    layoutManager = new ExGridLayoutManager();
                    break;
                case "ExStaggeredGridRecyclerLayoutManager":
                    layoutManager = new ExStaggeredGridLayoutManager();
                    break;
                case "ExListRecyclerLayoutManager":
                    layoutManager = new ExListLayoutManager();
                    break;
                // Any other name is a class that RecyclerView itself made from the same attribute.
                default:
                    layoutManager = getLayoutManager();
                    break;
            }
        }
        setLayoutManager(layoutManager);

        ta.recycle();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEnabled.get() && super.onInterceptTouchEvent(ev);
    }

    public AppBarLayout getAppBarLayout(){
        return appBarLayout;
    }

    /**
     * Returns NO_POSITION when nothing is laid out, the adapter position of the first visible item
     * for the three managers of this package, and 0 for any other manager.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof ExStaggeredGridLayoutManager) {
            final ExStaggeredGridLayoutManager staggeredGridLayoutManager = (ExStaggeredGridLayoutManager) layoutManager;
            // In RTL the first column is the last span
            int position = ViewUtils.isRtlLocale() ? staggeredGridLayoutManager.getSpanCount() - 1 : 0;
            // findFirstVisibleItemPositions returns one position per span, and passing null lets
            // it allocate the array; e.g. with two spans in RTL the index read is 1.
            return staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[position];
        }
        if (layoutManager instanceof ExGridLayoutManager) {
            final ExGridLayoutManager gridLayoutManager = (ExGridLayoutManager) layoutManager;
            return gridLayoutManager.findFirstVisibleItemPosition();
        }

        if (layoutManager instanceof ExListLayoutManager) {
            final ExListLayoutManager linearLayoutManager = (ExListLayoutManager) layoutManager;
            return linearLayoutManager.findFirstVisibleItemPosition();
        }

        return 0;
    }

    /**
     * Mirrors getFirstVisiblePosition, except that the staggered case reads span 0 whatever the
     * layout direction.
     */
    public int getLastVisiblePosition() {
        if (getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof ExStaggeredGridLayoutManager) {
            final ExStaggeredGridLayoutManager staggeredGridLayoutManager = (ExStaggeredGridLayoutManager) layoutManager;
            return staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
        }
        if (layoutManager instanceof ExGridLayoutManager) {
            final ExGridLayoutManager gridLayoutManager = (ExGridLayoutManager) layoutManager;
            return gridLayoutManager.findLastVisibleItemPosition();
        }

        if (layoutManager instanceof ExListLayoutManager) {
            final ExListLayoutManager linearLayoutManager = (ExListLayoutManager) layoutManager;
            return linearLayoutManager.findLastVisibleItemPosition();
        }

        return 0;
    }

    /**
     * Returns the orientation of the three managers in this package, and 0 for any other manager
     * or when none is set; 0 equals HORIZONTAL in these managers' constants.
     */
    public int getOrientation() {
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof ExStaggeredGridLayoutManager) {
            final ExStaggeredGridLayoutManager staggeredGridLayoutManager = (ExStaggeredGridLayoutManager) layoutManager;
            return staggeredGridLayoutManager.getOrientation();
        }

        if (layoutManager instanceof ExGridLayoutManager) {
            final ExGridLayoutManager gridLayoutManager = (ExGridLayoutManager) layoutManager;
            return gridLayoutManager.getOrientation();
        }

        if (layoutManager instanceof ExListLayoutManager) {
            final ExListLayoutManager linearLayoutManager = (ExListLayoutManager) layoutManager;
            return linearLayoutManager.getOrientation();
        }

        return 0;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Only list layouts get the adjusted target; grids, staggered grids and any target before
        // the first visible item go straight to RecyclerView.
        if(getLayoutManager() instanceof ExListLayoutManager) {
            if(getFirstVisiblePosition() == position) {
                return;
            }
            if(position > getFirstVisiblePosition()) {
                if(getAdapter() != null) {
                    // Worked case: first visible 10 and last 14 give visible 5, so target 20
                    // becomes 24; with 22 items, 24 is past the end and the list scrolls to item
                    // 21 instead.
                    int visible = getLastVisiblePosition() - getFirstVisiblePosition() + 1;
                    int totalItemCount = getAdapter().getItemCount();
                    // Scroll far enough that the target is at the start of the visible range
                    position = position + visible - 1;
                    if(totalItemCount <= position) {
                        super.scrollToPosition(totalItemCount - 1);
                        return;
                    }
                } else {
                    // Without an adapter a forward jump is dropped, since the item count needed
                    // for the clamp is unavailable.
                    return;
                }
            }
        }
        super.scrollToPosition(position);
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }
}
