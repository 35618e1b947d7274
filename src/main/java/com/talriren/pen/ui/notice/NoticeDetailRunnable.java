/*
 * Runs one of three UI actions against the shared NoticeDetailActivity, chosen by the action code
 * fixed at construction. Code 0 fades out and hides the floating action button. Code 1 performs
 * one auto-scroll step. Any other code fades out and hides the divider.
 */
package com.talriren.pen.ui.notice;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.talriren.pen.common.tools.PenUpApp;

import app.databinding.ExpandableWebBinding;

import app.util.Utils2;

public final class NoticeDetailRunnable implements Runnable {
    public final int action;
    public final NoticeDetailActivity activity;

    public NoticeDetailRunnable(NoticeDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int hideType = NoticeDetailActivity.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(activity, "this$0");
                ExpandableWebBinding expandableWebBinding = activity.binding;
                if (expandableWebBinding != null) {
                    // Only a visible button is animated, so a run on an already hidden button does
                    // nothing.
                    if (expandableWebBinding.actionButton.getVisibility() == View.VISIBLE) {
                        ExpandableWebBinding expandableWebBinding2 = activity.binding;
                        if (expandableWebBinding2 != null) {
                            expandableWebBinding2.actionButton.startAnimation(AnimationUtils.loadAnimation(PenUpApp.instance.getApplicationContext(), android.R.anim.fade_out));
                            ExpandableWebBinding expandableWebBinding3 = activity.binding;
                            if (expandableWebBinding3 != null) {
                                expandableWebBinding3.actionButton.setVisibility(View.GONE);
                            } else {
                                Utils2.throwUninitialized("mBinding");
                                throw null;
                            }
                        } else {
                            Utils2.throwUninitialized("mBinding");
                            throw null;
                        }
                    }
                    return;
                }
                Utils2.throwUninitialized("mBinding");
                throw null;
            case 1:
                int scrollType = NoticeDetailActivity.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(activity, "this$0");
                // One step of the loop: scrollContentBy re-posts this runnable unless the top has
                // been reached.
                activity.scrollContentBy(activity.scrollDelay);
                return;
            default:
                final int dividerType = NoticeDetailActivity.DEFAULT_TYPE;
                Utils2.checkNotNullParameter(activity, "this$0");
                final ExpandableWebBinding binding = activity.binding;
                if (binding != null) {
                    // Loads the system fade_out animation with the activity's application context,
                    // whereas case 0 uses PenUpApp's.
                    binding.divider.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_out));
                    final ExpandableWebBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        binding2.divider.setVisibility(View.GONE);
                        return;
                    }
                }
                Utils2.throwUninitialized("mBinding");
                throw null;
        }
    }
}
