package com.facebook.login.widget;

import android.view.ViewTreeObserver;

import com.talriren.pen.ui.notice.NoticeDetailActivity;

/**
 * Scroll listener of the notice page (kind 1): keeps the page's scroll position that the divider
 * drag starts from.
 */
public final class NoticeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Object target;
    public final int kind;

    public NoticeScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrollChanged() {
        NoticeDetailActivity activity = (NoticeDetailActivity) target;
        if (activity.binding != null) {
            activity.currentScrollY = activity.binding.webView.getScrollY();
        }
    }
}
