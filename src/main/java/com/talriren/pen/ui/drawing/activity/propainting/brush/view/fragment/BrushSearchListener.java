/*
 * Links a brush list fragment to two actions. ensureVisible keeps a newly checked row in view.
 * onConfirm starts a background chain that is handed a type-3 BrushListCallback, which runs the
 * default branch of accept.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import io.reactivex.internal.observers.LambdaObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.list.BrushListAdapter;
import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;
import listener.ConfirmationListener;

public final class BrushSearchListener implements ConfirmationListener {
    public final BrushListFragment fragment;

    public BrushSearchListener(BrushListFragment brushListFragment) {
        this.fragment = brushListFragment;
    }

    // Keeps the item at the given position in view when it is at the bottom edge of the list
    public void ensureVisible(int position, boolean checked) {
        if (!checked) {
            return;
        }
        BrushListFragment brushListFragment = this.fragment;
        BrushListAdapter brushListAdapter = brushListFragment.adapter;
        // Acts only when an adapter exists, at most one brush is checked and the layout manager is
        // linear; otherwise the scroll is left alone.
        if (brushListAdapter != null && brushListAdapter.checkedItems.size() <= 1) {
            RecyclerView.LayoutManager layoutManager = brushListFragment.binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                // Scrolls only when the position is the last fully visible row or the last partly
                // visible row. With rows 0 to 8 fully shown and row 9 cut off, position 9 scrolls
                // and position 5 returns.
                if (lastCompletelyVisiblePosition != position) {
                    if (lastVisiblePosition != position) {
                        return;
                    }
                }
                brushListFragment.binding.recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override // listener.ConfirmationListener
    public void onConfirm(String query) {
        int defaultMode = BrushListFragment.DEFAULT_MODE;
        BrushListFragment brushListFragment = this.fragment;
        brushListFragment.getClass();
        // The callable runs against this fragment. The chain object is kept so it can be disposed.
        LambdaObserver observer = new io.reactivex.internal.operators.observable.j_2(new com.airbnb.lottie.BackgroundCallable(brushListFragment, 4), 0).e(IoScheduler.INSTANCE).a(MainThreadScheduler.get()).c(new BrushListCallback(brushListFragment, 3));
        // The type-1 CancelDisposeListener lets a cancel dispose this chain and the model's
        // database work.
        org.slf4j.helpers.c_2.T0(brushListFragment.getActivity(), new CancelDisposeListener(brushListFragment, observer, 1));
    }
}
