/*
 * Shows an artwork list as a grid. It inflates the grid layout, then in onViewCreated takes the
 * list view and the grid layout manager the list already has, and installs a span-size lookup on
 * that manager.
 */
package app.drawing.layers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.challenge.ChallengeSpanSizeLookup;
import com.talriren.pen.ui.common.recyclerview.ExGridLayoutManager;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerFragment<V extends RecyclerView.ViewHolder> extends ArtworkListFragment<V> {
    public ExGridLayoutManager gridLayoutManager;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_grid_recycler_view, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (ExRecyclerView) view.findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);
        // Throws ClassCastException if the list's layout manager is not an ExGridLayoutManager; a
        // null manager just skips the span lookup.
        this.gridLayoutManager = (ExGridLayoutManager) this.recyclerView.getLayoutManager();
        ExGridLayoutManager exGridLayoutManager = this.gridLayoutManager;
        if (exGridLayoutManager != null) {
            exGridLayoutManager.setSpanSizeLookup(new ChallengeSpanSizeLookup(this, 1));
        }
    }
}
