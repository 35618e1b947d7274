/*
 * Hosts a header strip of comment, favorite and repost tabs that slides vertically, with the
 * selected tab's fragment stacked beneath it. Touch and fling input go through a DragHelper driven
 * by SlidingDragCallback, which updates topPosition and expanded; layoutChildren then stacks the
 * children from that top. expand() sends the header to the bottom (offset 1) and slideUp() to the
 * top (offset 0). When a settle ends, the callback either shows the current tab through
 * SlidingTabManager or calls hideTabContent. The static synchronizer is shared by every instance
 * and receives panel events; reset() clears it, and hideTabContent does nothing while it is null.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.ViewClickRunnable;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.winset.WinsetBottomTab$TabStatus;
import com.talriren.pen.winset.WinsetBottomTabView;
import raltatia.jvm.internal.m_2;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import vellalor.core.view.ViewInsetsHelper;
import androidx.core.view.ViewCompat;
import vellalor.customview.widget.DragHelper;
import androidx.fragment.app.Fragment;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

public abstract class SlidingBottomTabLayout extends ViewGroup {
    /**
     * Lock taken by setSynchronizer around its assignment of the static field.
     */
    public static final Object SYNC_LOCK = new Object();
    /**
     * Static, so one synchronizer serves every layout at once.
     */
    public static SocialSynchronizer synchronizer;

    public WinsetBottomTabView commentTab;
    /**
     * Counts are kept as display strings starting at "0". resetTabs, updateTabStates and
     * updateTabLabels copy them into tab text and accessibility descriptions.
     */
    public String commentCount = "0";
    public WinsetBottomTabView favoriteTab;
    public String favoriteCount = "0";
    public WinsetBottomTabView repostTab;
    public String repostCount = "0";

    /**
     * Set on creation and on each configuration change, so onLayout recomputes slideRange and puts
     * the header back at the bottom.
     */
    public boolean needsLayout = true;
    /**
     * Distance in pixels the header can travel: layout height minus header height, e.g. 2000 - 200
     * = 1800.
     */
    public int slideRange;
    /**
     * Current top of the header, written by onLayout and onViewPositionChanged and used as the
     * start of layoutChildren.
     */
    public int topPosition;

    public View headerView;
    /**
     * 1 is comment, 2 favorite, 3 repost; setCurrentTab stores other values without changing the
     * manager's tag.
     */
    public int currentTab;

    public Context context;
    public final DragHelper dragHelper;
    public SlidingTabManager tabManager;
    public int maxFlingVelocity, minFlingVelocity;

    /**
     * Set by slideUp and cleared by expand. It is saved with the instance state so that onLayout
     * can re-post the current tab's ViewClickRunnable.
     */
    public boolean drawUp;
    // True while the header rests at the bottom of the layout.
    public boolean expanded;
    /**
     * Pointer id captured on ACTION_DOWN, used to read that pointer's velocity on ACTION_UP.
     */
    public int activePointerId;
    /**
     * Recomputed as height minus header height each time before it serves as the lower clamp.
     */
    public int bottomLimit;

    /**
     * True from the start of a settle away from the bottom until the drag goes idle. While it is
     * set, onKeyDown will not expand.
     */
    public final AtomicBoolean settling = new AtomicBoolean(false);
    public VelocityTracker velocityTracker;
    /**
     * top / slideRange, so 0 at the top and 1 at the bottom; onViewReleased snaps on the 0.1
     * threshold.
     */
    public float slideProgress;
    /**
     * One listener instance shared by all three tabs through setClickListeners.
     */
    public final ArtworkClickListener tabClickListener = new ArtworkClickListener(this, 3);

    /**
     * Builds the DragHelper around a SlidingDragCallback for this layout and reads the system
     * fling limits that onTouchEvent uses. It also re-snaps the header through
     * SystemUiVisibilityListener whenever the root view reports a system UI visibility change.
     */
    public SlidingBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        SlidingDragCallback callback = new SlidingDragCallback(this);
        DragHelper helper = new DragHelper(getContext(), this, callback);
        helper.b = (int) (helper.b * 1.0F);
        dragHelper = helper;

        dragHelper.n = context.getResources().getDisplayMetrics().density * 1.0F;

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        View rootView = getRootView();
        if (rootView != null) {
            rootView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        }
    }

    /**
     * tabManager must already be assigned, or this throws NullPointerException. Tabs are only
     * appended, so adding a tag twice keeps both entries.
     */
    public final void addTab(String tag, Class clazz, Bundle args) {
        SlidingTabManager tabManager = this.tabManager;
        TabInfo tab = new TabInfo(tag, clazz, args);
        tabManager.tabs.add(tab);
    }

    /**
     * With tabs cleared and initialized false, showCurrentTab returns at once until restoreTabs
     * runs again with tabs. Without a tabManager, nothing is touched, including the static
     * synchronizer.
     */
    public void reset() {
        SlidingTabManager tabManager = this.tabManager;
        if (tabManager != null) {
            tabManager.tabs.clear();
            tabManager.initialized = false;
            synchronizer = null;
        }
    }

    /**
     * Moves the header to the bottom unless it already rests there. drawUp is cleared so that
     * onLayout stops re-posting the tab runnable.
     */
    public final void expand() {
        if (!expanded) {
            slideTo(1.0F);
            m_2.v0(getContext(), getWindowToken());
            drawUp = false;
        }
    }

    /**
     * bottomLimit is refreshed first. The header moves to the top only when it currently rests at
     * the bottom, and drawUp records that move.
     */
    public void slideUp() {
        bottomLimit = getHeight() - headerView.getMeasuredHeight();
        if (expanded) {
            slideTo(0.0F);
            drawUp = true;
        }
    }

    /**
     * Returns false whenever expanded is set. Otherwise the local touch point is shifted by this
     * layout's screen position and tested against the view's half-open screen rectangle; e.g.
     * layout at (0, 300) and touch (50, 20) give (50, 320), inside a view at (0, 300) sized
     * 1080x200.
     */
    public final boolean isTouchInsideView(View view, int viewX, int viewY) {
        if (expanded) {
            return false;
        }
        else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            int[] siblingLocation = new int[2];
            getLocationOnScreen(siblingLocation);

            viewX += siblingLocation[0];
            viewY += siblingLocation[1];

            int x = location[0];

            if (viewX >= x && viewX < x + view.getWidth()) {
                x = location[1];

                if (viewY >= x && viewY < x + view.getHeight()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Offline, a toast is shown and nothing else changes. The view's tag must be an Integer, since
     * a missing tag fails on unboxing. A tag outside 1 to 3 keeps the current tab.
     */
    public void onTabClick(View view) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        int tab = (Integer) view.getTag();
        if (tab == 1) {
            setCurrentTab(1);
        } else if (tab == 2 || tab == 3) {
            m_2.v0(context, headerView.getWindowToken());
            setCurrentTab(tab);
        }
        // With the header already up, the fragment is shown at once. From the bottom, slideUp
        // starts the settle, and the drag callback shows the tab once it goes idle.
        if (!expanded) {
            tabManager.showCurrentTab();
            updateTabStates();
        } else {
            slideUp();
        }
        announceForAccessibility(getResources().getString(R.string.selected));
    }

    /**
     * Runs when the header settles at the bottom. The container's fragment goes to a new
     * transaction, every TabInfo loses its fragment and lastTab is cleared, so the next
     * showCurrentTab builds fresh fragments with new args.
     */
    public final void hideTabContent() {
        if (synchronizer == null) {
            return;
        }
        settling.set(false);
        m_2.v0(context, headerView.getWindowToken());
        SlidingTabManager tabManager = this.tabManager;
        if (tabManager != null) {
            FragmentManager fragmentManager = tabManager.fragmentManager;
            Fragment fragment = fragmentManager.findFragmentById(tabManager.containerId);
            if (fragment != null) {
                FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
                transaction.e(fragment);
                transaction.i();
            }
            ArrayList tabs = tabManager.tabs;
            int size = tabs.size();
            for (int i = 0; i < size; i++) {
                ((TabInfo) tabs.get(i)).fragment = null;
            }
            tabManager.lastTab = null;
        }
        ((LinearLayout) headerView).setShowDividers(0);
        // Dividers are turned off (0 is SHOW_DIVIDER_NONE) and every tab returns to NORMAL before
        // the synchronizer hears that the panel is hidden.
        resetTabs();
        synchronizer.onPanelHidden();
    }

    /**
     * Uses NORMAL status, the state while no tab content is shown; updateTabStates instead marks
     * exactly one tab SELECTED.
     */
    public final void resetTabs() {
        if (commentTab != null) {
            commentTab.setText(commentCount);
            commentTab.updateStatus(WinsetBottomTab$TabStatus.NORMAL);

            String content = getResources().getString(R.string.artwork_detail_comments_title) + " " + commentCount;
            commentTab.setContentDescription(content);
        }

        if (favoriteTab != null) {
            favoriteTab.setText(favoriteCount);
            favoriteTab.updateStatus(WinsetBottomTab$TabStatus.NORMAL);

            String content = getResources().getString(R.string.favorites_people) + " " + favoriteCount;
            favoriteTab.setContentDescription(content);
        }

        if (repostTab != null) {
            repostTab.setText(repostCount);
            repostTab.updateStatus(WinsetBottomTab$TabStatus.NORMAL);

            String content = getResources().getString(R.string.reposts) + " " + repostCount;
            repostTab.setContentDescription(content);
        }
    }

    public final void setClickListeners() {
        if (commentTab != null) {
            commentTab.setOnClickListener(tabClickListener);
        }
        if (favoriteTab != null) {
            favoriteTab.setOnClickListener(tabClickListener);
        }
        if (repostTab != null) {
            repostTab.setOnClickListener(tabClickListener);
        }
    }

    /**
     * With currentTab 2, only favoriteTab becomes SELECTED and the other two NOT_SELECTED; a
     * currentTab outside 1 to 3 leaves all three NOT_SELECTED.
     */
    public final void updateTabStates() {
        if (commentTab != null) {
            boolean selected = currentTab == 1;
            WinsetBottomTab$TabStatus status = selected ? WinsetBottomTab$TabStatus.SELECTED : WinsetBottomTab$TabStatus.NOT_SELECTED;
            commentTab.updateStatus(status);

            String content = getResources().getString(R.string.artwork_detail_comments_title) + " " + commentCount;
            commentTab.setSelectedDescription(content, selected);
        }

        if (favoriteTab != null) {
            boolean selected = currentTab == 2;
            WinsetBottomTab$TabStatus status = selected ? WinsetBottomTab$TabStatus.SELECTED : WinsetBottomTab$TabStatus.NOT_SELECTED;
            favoriteTab.updateStatus(status);

            String content = getResources().getString(R.string.favorites_people) + " " + favoriteCount;
            favoriteTab.setSelectedDescription(content, selected);
        }

        if (repostTab != null) {
            boolean selected = currentTab == 3;
            WinsetBottomTab$TabStatus status = selected ? WinsetBottomTab$TabStatus.SELECTED : WinsetBottomTab$TabStatus.NOT_SELECTED;
            repostTab.updateStatus(status);

            String content = getResources().getString(R.string.reposts) + " " + repostCount;
            repostTab.setSelectedDescription(content, selected);
        }
    }

    /**
     * Refreshes only text and descriptions after a count changes, leaving each tab's status as it
     * is.
     */
    public final void updateTabLabels() {
        if (commentTab != null) {
            commentTab.setText(commentCount);

            String content = getResources().getString(R.string.artwork_detail_comments_title) + " " + commentCount;
            commentTab.setContentDescription(content);
        }

        if (favoriteTab != null) {
            favoriteTab.setText(favoriteCount);

            String content = getResources().getString(R.string.favorites_people) + " " + favoriteCount;
            favoriteTab.setContentDescription(content);
        }

        if (repostTab != null) {
            repostTab.setText(repostCount);

            String content = getResources().getString(R.string.reposts) + " " + repostCount;
            repostTab.setContentDescription(content);
        }
    }

    /**
     * top = offset * slideRange + paddingTop, e.g. 1 * 1800 + 0 = 1800. When the helper call
     * reports true, a redraw is posted so that computeScroll keeps stepping the motion.
     */
    public final void slideTo(float slideOffset) {
        float paddingTop = (float) getPaddingTop();
        int topBound = (int) (slideOffset * (float) slideRange + paddingTop);
        View headerView = this.headerView;
        int left = headerView.getLeft();

        if (dragHelper.u(headerView, left, topBound)) {
            WeakHashMap transitionNames = ViewInsetsHelper.a;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Stacks every child from topPosition downward at its measured size. With the header at 1800
     * and 200 tall, the next child starts at 2000, below the visible area.
     */
    public final void layoutChildren() {
        int layoutTopPosition = topPosition;
        int i = 0;
        int childCount = getChildCount();

        while (i < childCount) {
            View child = getChildAt(i);
            child.layout(0, layoutTopPosition, child.getMeasuredWidth(), layoutTopPosition + child.getMeasuredHeight());
            layoutTopPosition += child.getHeight();
            ++i;
        }
    }

    @Override
    public final void computeScroll() {
        DragHelper dragHelper = this.dragHelper;

        // Posting another redraw while the helper call returns true makes the framework call
        // computeScroll again on the next frame.
        if (dragHelper != null && dragHelper.h()) {
            WeakHashMap transitionNames = ViewInsetsHelper.a;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        needsLayout = true;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // headerView must exist in the inflated layout; many methods here dereference it without a
        // check.
        headerView = findViewById(R.id.view_header);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key expands the panel and is consumed when the header is off the bottom and not
        // settling; otherwise false is returned without calling super.
        if (!expanded && !settling.get()) {
            expand();
            return true;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // On the first layout, or after a configuration change, the header is placed at the
        // bottom: slideRange and topPosition both become height minus header height, and expanded
        // is set.
        if (needsLayout) {
            new Handler().postDelayed(new DispatchRunnable(this, 11), 300L);
            int panelHeight = getHeight();
            View header = headerView;
            int headerHeight = header.getMeasuredHeight();
            slideRange = panelHeight - headerHeight;

            topPosition = panelHeight - headerHeight;
            expanded = true;
        }

        layoutChildren();

        // After slideUp or a restored drawUp, a ViewClickRunnable is posted to the child tagged
        // with the current tab number; an unknown tab ends the layout pass here.
        if (drawUp) {
            int tabId;
            switch (currentTab) {
                case 1: tabId = 1; break;
                case 2: tabId = 2; break;
                case 3: tabId = 3; break;
                default: return;
            }

            View tab = findViewWithTag(tabId);

            if (tab != null) {
                tab.post(new ViewClickRunnable(tab, 1));
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int tabHeight = getResources().getDimensionPixelOffset(R.dimen.winset_bottom_tab_icon_text_height);

        // The subtraction lowers the size part of the packed height spec by the tab height and
        // keeps its mode bits, provided the size is at least that height.
        measureChildren(widthMeasureSpec, heightMeasureSpec - tabHeight);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        SlidingLayout$SavedState savedState = (SlidingLayout$SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setCurrentTab needs tabManager to be set for tabs 1 to 3; drawUp was stored as 1 or 0.
        setCurrentTab(savedState.currentTab);
        drawUp = savedState.isDrawUp == 1;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SlidingLayout$SavedState state = new SlidingLayout$SavedState(superState);
        state.currentTab = currentTab;
        state.isDrawUp = drawUp ? 1 : 0;
        return state;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event feeds the velocity tracker and dragHelper before any branch runs.
        velocityTracker.addMovement(event);
        dragHelper.m(event);

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A tap released on the header returns false right after expanding, before the
                // velocity code runs.
                if (isTouchInsideView(headerView, x, y)) {
                    expand();
                    headerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    return false;
                }
                // Velocity in pixels per second, capped at the system maximum; a positive y value
                // means downward.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float yVelocity = velocityTracker.getYVelocity(activePointerId);
                velocityTracker.recycle();
                velocityTracker = null;

                // A fast downward fling slides the panel down.
                if (yVelocity > 0 && Math.abs(yVelocity) > minFlingVelocity) {
                    expand();
                }
                break;
            }
        }

        // Reports whether the touch lies on the header while not expanded. On ACTION_DOWN, a false
        // result means Android sends no further events of that gesture here.
        return isTouchInsideView(headerView, x, y);
    }

    /**
     * 1 maps to tag_comment, 2 to tag_favorite and 3 to tag_repost. Any other value updates
     * currentTab only.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        String tag;
        if (tab == 1) {
            tag = "tag_comment";
        } else if (tab == 2) {
            tag = "tag_favorite";
        } else if (tab == 3) {
            tag = "tag_repost";
        } else {
            return;
        }
        tabManager.currentTag = tag;
    }

    /**
     * Accepts a listener but stores nothing.
     */
    public void setSlideListener(SlideListener listener) {}

    /**
     * Writes the static field, so the last call wins for all instances.
     */
    public void setSynchronizer(SocialSynchronizer s) {
        synchronized (SYNC_LOCK) {
            PenLog.logDebug("com.talriren.pen.ui.artwork.social.x", PLog.LogCategory.UI, "setSynchronizer called.");
            synchronizer = s;
        }
    }
}
