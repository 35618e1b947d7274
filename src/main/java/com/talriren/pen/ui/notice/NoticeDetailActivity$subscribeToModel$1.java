/*
 * Reacts to each LoadResult published for a notice detail. A successful result with an item shows
 * its title and resets the activity's initialScale to zero so the chrome client recomputes it. It
 * then loads the item's content URL into the web view and rebuilds the options menu. An error
 * result opens a data-load-failure dialog instead, and a null result or a success without data
 * changes nothing on screen.
 */
package com.talriren.pen.ui.notice;

import com.talriren.pen.common.Enums;
import com.talriren.pen.model.ContentItem;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.databinding.ExpandableWebBinding;

import app.functions.Function1;

import app.account.DispatchListener;

import kotlin.jvm.internal.Lambda;
import raltatia.UnitValue;

import result.LoadResult;

import app.util.Utils2;

import app.notice.NoticeDetailViewModel;

final class NoticeDetailActivity$subscribeToModel$1 extends Lambda implements Function1 {
    final NoticeDetailActivity activity;
    final NoticeDetailViewModel model;

    public NoticeDetailActivity$subscribeToModel$1(NoticeDetailActivity activity, NoticeDetailViewModel model) {
        super(1);
        this.activity = activity;
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        // The generic entry point narrows the argument to LoadResult; any other type fails with
        // ClassCastException.
        invoke((LoadResult) o);
        return UnitValue.a;
    }

    public final void invoke(LoadResult loadResult) {
        org.slf4j.helpers.c_2.U0(activity, false);
        if (loadResult != null) {
            if (loadResult.error == null) {
                ContentItem item = (ContentItem) loadResult.data;
                if (item != null) {
                    ExpandableWebBinding binding = activity.binding;
                    if (binding == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding.titleText.setText(item.getTitle());
                    // Zero marks the scale as not computed, so NoticeDetailChromeClient sets it
                    // again on the next progress callback for the new page.
                    activity.initialScale = 0;
                    ExpandableWebBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding1.webView.loadUrl(item.getContentsUrl());
                    // Re-running onPrepareOptionsMenu makes the share item visible now that the
                    // live data holds an item.
                    activity.invalidateOptionsMenu();
                }
            } else {
                Enums.ERROR_TYPE type = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
                // The dialog gets the result's status code and a listener built from the activity
                // and this view model.
                DispatchListener retryListener = new DispatchListener(activity, model, 6);
                WinsetDialogFragment.showFragment(activity, ErrorDialogFragment.newInstance(type, loadResult.status, retryListener, null));
            }
        }
    }
}
