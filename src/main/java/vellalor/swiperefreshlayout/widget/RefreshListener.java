package vellalor.swiperefreshlayout.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout's refresh listener under the short name its implementers use: f() is the
 * refresh.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void f();

    @Override
    default void onRefresh() {
        f();
    }
}
