/*
 * Handles clicks on the draft detail page, with the int action picking the behaviour:
 * DraftDetailFragment builds action 0 for the page card and actions 1 and 2 for the date and time
 * labels. Action 0 launches a drawing screen for the fragment's draft, reading the fragment's
 * draftItem, drawingMode and fromOfflineDraftList fields. Every other action posts message 1 to
 * the fragment's main-looper handler.
 */
package com.talriren.pen.ui.draft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import app.util.Utils2;

import androidx.fragment.app.FragmentActivity;

public final class DraftDetailClickListener implements View.OnClickListener {
    public final int action;
    public final DraftDetailFragment fragment;

    public DraftDetailClickListener(DraftDetailFragment draftDetailFragment, int action) {
        this.action = action;
        this.fragment = draftDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DraftDetailFragment draftDetailFragment = this.fragment;
        switch (action) {
            case 0: {
                String tag = DraftDetailFragment.TAG;
                Utils2.checkNotNullParameter(draftDetailFragment, "this$0");
                // draftItem stays null until the fragment's onActivityCreated reads it from the
                // arguments, so a click before then, or on a page whose argument was missing, does
                // nothing.
                if (draftDetailFragment.draftItem != null) {
                    FragmentActivity activity = draftDetailFragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    int mode = draftDetailFragment.drawingMode;
                    // Picks the screen by mode: 2 opens SpenColoringActivity and 3 opens
                    // SpenLiveDrawingActivity. Modes 1, 4 and 6 open SpenProDrawingActivity, or
                    // DrawingTipsActivity instead when ViewUtils.shouldShowFirstRunTips() is true.
                    // The default mode 0 gets no intent.
                    Intent intent = mode != 1 ? mode != 2 ? mode != 3 ? mode != 4 ? mode != 6 ? null : new Intent(activity, !ViewUtils.shouldShowFirstRunTips() ? SpenProDrawingActivity.class : DrawingTipsActivity.class) : new Intent(activity, !ViewUtils.shouldShowFirstRunTips() ? SpenProDrawingActivity.class : DrawingTipsActivity.class) : new Intent(activity, SpenLiveDrawingActivity.class) : new Intent(activity, SpenColoringActivity.class) : new Intent(activity, !ViewUtils.shouldShowFirstRunTips() ? SpenProDrawingActivity.class : DrawingTipsActivity.class);
                    // other drawing modes open nothing
                    if (intent == null) {
                        return;
                    }
                    // The draft travels as a Parcelable named draftItemInfo inside a nested Bundle
                    // stored under DRAFT_ITEM, not as a direct extra, so the receiving screen must
                    // unwrap both levels.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("draftItemInfo", draftDetailFragment.draftItem);
                    intent.putExtra("DRAFT_ITEM", bundle);
                    intent.putExtra("isFromOfflineDraftList", draftDetailFragment.fromOfflineDraftList);
                    // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP
                    raltatia.jvm.internal.m_2.L1(activity, draftDetailFragment.drawingMode, intent, 536870912);
                    return;
                }
                return;
            }
            // Actions 1 and 2 behave the same: each sends message 1 through the fragment's
            // handler, which delivers it on the main thread.
            case 1: {
                String tag = DraftDetailFragment.TAG;
                Utils2.checkNotNullParameter(draftDetailFragment, "this$0");
                draftDetailFragment.handler.sendMessage(draftDetailFragment.handler.obtainMessage(1));
                return;
            }
            default: {
                String tag = DraftDetailFragment.TAG;
                Utils2.checkNotNullParameter(draftDetailFragment, "this$0");
                draftDetailFragment.handler.sendMessage(draftDetailFragment.handler.obtainMessage(1));
                return;
            }
        }
    }
}
