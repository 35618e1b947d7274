/*
 * Runnable posted by ArtworkListFragment that performs one delayed UI step chosen by kind. Kind 1
 * hides the paging footer, kind 2 allows the offline notice again, and any other kind stops the
 * swipe-refresh spinner.
 */
package app.drawing.layers;

import com.talriren.pen.ui.widget.CustomSwipeRefreshLayout;

public final class DeferredTask implements Runnable {

    public final int kind;

    public final ArtworkListFragment target;

    public DeferredTask(final ArtworkListFragment target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
            case 3:
            default: {
                CustomSwipeRefreshLayout swipe = target.swipeRefresh;
                // The fragment posts kinds 0 and 3 only after checking swipeRefresh is non-null.
                swipe.setRefreshing(false);
                break;
            }
            case 1: {
                int initialState = ArtworkListFragment.defaultPage;
                ArtworkListAdapter adapter = target.adapter;
                // The adapter is notified only when a footer was showing.
                if (adapter!=null && adapter.hasFooter) {
                    adapter.hasFooter = false;
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 2: {
                target.canRequestNext = true;
                break;
            }
        }
    }
}
