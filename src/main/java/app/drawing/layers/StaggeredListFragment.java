/*
 * Abstract fragment that lays out its list on a staggered grid. In onViewCreated it finds the
 * RecyclerView, registers itself as the grid layout manager's scroll listener and calls
 * refreshLayout. It calls refreshLayout again on every configuration change. updateItems replaces
 * the adapter's contents. Teardown detaches the adapter, unregisters the data observer and drops
 * the request controller.
 */
package app.drawing.layers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.internal.observer.DataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StaggeredListFragment extends StaggeredGridFragment<RecyclerView.ViewHolder> {

    public DataObserver dataObserver;

    public final void updateItems(ArrayList arrayList) {
        // arrayList must not be null, because isEmpty is called on it. An empty list sets the
        // empty state before notifying, so the single row renders as the empty view.
        this.adapter.clearItems();
        this.adapter.addItems(arrayList);
        if (arrayList.isEmpty()) {
            this.adapter.setEmptyState(true);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            // Removing the adapter lets the list drop its rows along with the view.
            this.recyclerView.setAdapter(null);
        }
        // Unregisters the data observer from the shared ObserverHub registry when the view goes
        // away.
        ObserverHub.getInstance().registry.unregister(this.dataObserver);
        if (this.requestController != null) {
            this.requestController.setRequestListener(null);
            this.requestController.clearRequestTask();
            this.requestController = null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The layout must contain an ExRecyclerView with id list, or the cast or the calls that
        // follow fail.
        this.recyclerView = (ExRecyclerView) view.findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLongClickable(false);
        this.recyclerView.setBackgroundColor(this.getResources().getColor(R.color.main_bg_color, null));
        ExStaggeredGridLayoutManager manager = (ExStaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
        this.layoutManager = manager;
        // Without a layout manager, the scroll listener and refreshLayout are both skipped.
        if (manager == null) {
            return;
        }
        manager.scrollListener = this;
        this.refreshLayout();
    }
}
