/*
 * Shows an artwork list as a vertical list. It inflates the list layout and configures the list
 * view. Unless the fragment is a CollectionListFragment, it builds a rounded-corner drawer and
 * attaches a decoration that draws it over the list. It also wires an optional scroll handle to a
 * touch listener and, on destroy, removes the scroll runnable from its handler.
 */
package app.drawing.layers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.collection.CollectionListFragment;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListFragment<V extends RecyclerView.ViewHolder> extends ArtworkListFragment<V> {
    /**
     * Built with this fragment, so it reads dividerDrawer when drawing. It is added to the list
     * only when dividers are enabled.
     */
    public final RecyclerItemDecoration itemDecoration = new RecyclerItemDecoration(this);
    public float lastY;
    /**
     * Created with the fragment, so it uses the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public final AtomicBoolean pendingUpdate = new AtomicBoolean(false);
    public final DispatchRunnable scrollRunnable = new DispatchRunnable(this, 20);
    public float startY;
    public vellalor.appcompat.util.RoundedCornerDrawables dividerDrawer;
    public View scrollHandle;
    public final vellalor.picker.widget.KindTouchListener scrollHandleTouchListener = new vellalor.picker.widget.KindTouchListener(this, 1);

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (ExRecyclerView) view.findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLongClickable(true);
        ExRecyclerView exRecyclerView = this.recyclerView;
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        Object compatField = vellalor.core.app.ThemeHelper.a;
        exRecyclerView.setBackgroundColor(compat.ColorUtils.getColor(applicationContext, R.color.list_contents_color));
        if (isDividerEnabled()) {
            // Builds dividerDrawer before the decoration is added, since the decoration draws with
            // it. With no attached activity the drawer stays unset.
            initDividerDrawer();
            this.recyclerView.addItemDecoration(this.itemDecoration);
        }
        // The scroll handle is optional in the layout; without it no touch listener is set.
        this.scrollHandle = view.findViewById(R.id.scroll_handle);
        View handleView = this.scrollHandle;
        if (handleView != null) {
            handleView.setOnTouchListener(this.scrollHandleTouchListener);
        }
    }

    public boolean isDividerEnabled() {
        if (this instanceof CollectionListFragment) {
            return false;
        }
        return true;
    }

    public void initDividerDrawer() {
        if (getActivity() != null) {
            this.dividerDrawer = new vellalor.appcompat.util.RoundedCornerDrawables(getActivity(), false);
            this.dividerDrawer.setCorners(15);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_list_recycler_view, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending scrollRunnable so it cannot run after the fragment is destroyed.
        this.handler.removeCallbacks(this.scrollRunnable);
    }
}
