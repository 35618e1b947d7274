/*
 * Handles touches for the notice detail screen in two modes picked by the action code. Code 0, on
 * the divider, records the touch-down Y. On each move it adds the delta to the activity's
 * scrollOffset, clamps it, shifts the divider by it and scrolls the web view in proportion. Any
 * other code, on the web view, cancels the auto-scroll runnable on touch down. Both modes return
 * false, so the touched view still handles the event itself.
 */
package com.talriren.pen.ui.notice;

import android.view.MotionEvent;
import android.view.View;

import com.privivik.pen.R;

import app.databinding.ExpandableWebBinding;

import app.util.Utils2;

public final class NoticeDetailTouchListener implements View.OnTouchListener {
    public final int action;
    public final NoticeDetailActivity activity;

    public NoticeDetailTouchListener(NoticeDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                int dragType = NoticeDetailActivity.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(activity, "this$0");
                // Masking with 255 drops the pointer index bits. 0 is ACTION_DOWN, handled in the
                // else branch, and 2 is ACTION_MOVE; other actions are ignored.
                if ((motionEvent.getAction() & 255) != 0) {
                    if ((motionEvent.getAction() & 255) == 2) {
                        // touchStartY stays at the down position, so each move adds the whole
                        // distance since touch down, not the distance since the previous move.
                        float touchPointY = motionEvent.getY() - activity.touchStartY;
                        activity.scrollOffset += touchPointY;
                        ExpandableWebBinding expandableWebBinding = activity.binding;
                        if (expandableWebBinding != null) {
                            activity.viewHeight = expandableWebBinding.webView.getHeight();
                            ExpandableWebBinding expandableWebBinding1 = activity.binding;
                            if (expandableWebBinding1 != null) {
                                activity.currentScrollY = expandableWebBinding1.webView.getScrollY();
                                // scrollRange is the except_scroll_range dimension in pixels;
                                // viewHeight - scrollRange is the largest allowed divider offset.
                                activity.scrollRange = activity.getResources().getDimensionPixelSize(R.dimen.except_scroll_range);
                                ExpandableWebBinding expandableWebBinding2 = activity.binding;
                                if (expandableWebBinding2 != null) {
                                    float contentHeight = expandableWebBinding2.webView.getContentHeight();
                                    ExpandableWebBinding expandableWebBinding3 = activity.binding;
                                    if (expandableWebBinding3 != null) {
                                        // Content height in CSS pixels times the current scale
                                        // gives the rendered height, from which the
                                        // notice_detail_margin dimension is subtracted.
                                        activity.maxScrollOffset = (contentHeight * expandableWebBinding3.webView.getScale()) - activity.getResources().getDimensionPixelSize(R.dimen.notice_detail_margin);
                                        // Clamp: an offset below zero becomes zero, and one above
                                        // viewHeight - scrollRange becomes that limit. For
                                        // example, viewHeight 1000 and scrollRange 100 cap the
                                        // offset at 900.
                                        if (activity.scrollOffset < 0.0f) {
                                            activity.scrollOffset = 0;
                                        } else {
                                            float scrollOffset = activity.scrollOffset;
                                            float height = activity.viewHeight;
                                            if (scrollOffset > height - activity.scrollRange) {
                                                activity.scrollOffset = height - activity.scrollRange;
                                            }
                                        }
                                        // Each cast truncates before the integer multiply and
                                        // divide. With viewHeight 1000, scrollRange 100 and
                                        // maxScrollOffset 2950, an offset of 450 gives 450 * 1950
                                        // / 900 = 975, and the cap of 900 gives 1950, which is
                                        // maxScrollOffset - viewHeight.
                                        float scrollOffset2 = activity.scrollOffset;
                                        float viewHeight = activity.viewHeight;
                                        // Map the divider position onto the web content's scroll range.
                                        int requiredScrollY = (int) scrollOffset2 * (int) (activity.maxScrollOffset - viewHeight) / (int) (viewHeight - activity.scrollRange);
                                        ExpandableWebBinding expandableWebBinding4 = activity.binding;
                                        if (expandableWebBinding4 != null) {
                                            // The divider is shifted by the clamped offset, so it
                                            // follows the finger within the same bounds the scroll
                                            // mapping uses.
                                            expandableWebBinding4.divider.setTranslationY(scrollOffset2);
                                            ExpandableWebBinding expandableWebBinding5 = activity.binding;
                                            if (expandableWebBinding5 != null) {
                                                expandableWebBinding5.webView.scrollTo(0, requiredScrollY);
                                            } else {
                                                Utils2.throwUninitialized("mBinding");
                                                throw null;
                                            }
                                        } else {
                                            Utils2.throwUninitialized("mBinding");
                                            throw null;
                                        }
                                    } else {
                                        Utils2.throwUninitialized("mBinding");
                                        throw null;
                                    }
                                } else {
                                    Utils2.throwUninitialized("mBinding");
                                    throw null;
                                }
                            } else {
                                Utils2.throwUninitialized("mBinding");
                                throw null;
                            }
                        } else {
                            Utils2.throwUninitialized("mBinding");
                            throw null;
                        }
                    }
                } else {
                    activity.touchStartY = motionEvent.getY();
                }
                // Returning false leaves the event to the divider's own handling.
                return false;
            default:
                int stopType = NoticeDetailActivity.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(activity, "this$0");
                // A touch down on the web view removes the pending scrollRunnable, which ends any
                // running scrollContentBy loop.
                if (motionEvent.getAction() == 0) {
                    activity.scrollHandler.removeCallbacks(activity.scrollRunnable);
                }
                return false;
        }
    }
}
