/*
 * Sets up a scrolling list of tag search results: it inflates the layout, creates a TagAdapter,
 * installs it on the list, and styles the list with a background color, rounded corners and inset
 * dividers. onViewCreated wires the layout manager's scroll listener and the adapter, and
 * onActivityCreated, which Android calls afterwards, enables go-to-top and the scrollbar on the
 * same recyclerView. Each resume reports the class name to analytics as the screen name.
 */
package app.tagging;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.drawing.layers.RecyclerItemDecoration;
import app.drawing.layers.RecyclerListFragment;

import vellalor.appcompat.util.RoundedCornerDrawables;
import vellalor.core.app.ThemeHelper;
import androidx.recyclerview.widget.RecyclerView;

import s.c_2;

import compat.ColorUtils;

import analytics.AnalyticsTracker;

public class TagSearchFragment extends RecyclerListFragment<RecyclerView.ViewHolder> {
    public TagAdapter tagAdapter;
    public boolean viewCreated;

    @Override
    public final void setRequestController(BaseListController pagedListController) {
        throw null;
    }

    @Override
    public final void initDividerDrawer() {
        // Without an attached activity no divider drawer is created, because RoundedCornerDrawables is built from the
        // activity.
        if (getActivity() == null) {
            return;
        }
        RoundedCornerDrawables roundedCornerDrawables = new RoundedCornerDrawables(getActivity(), false);
        this.dividerDrawer = roundedCornerDrawables;
        roundedCornerDrawables.setCorners(15);
        this.dividerDrawer.setCornerColor(15, PenUpApp.instance.getApplicationContext().getColor(R.color.light_theme_color));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setGoToTopEnabled(true);
        this.recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.search_list_recycler_view, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(getActivity(), getClass().getName().trim());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewCreated = true;
        // The layout manager is cast to ExListLayoutManager; when the list has none, the scroll
        // listener is skipped, but a layout manager of another type makes the cast throw.
        ExListLayoutManager exListLayoutManager = (ExListLayoutManager) this.recyclerView.getLayoutManager();
        if (exListLayoutManager != null) {
            exListLayoutManager.scrollListener = this;
        }
        TagAdapter tagAdapter = new TagAdapter(getActivity(), this);
        this.tagAdapter = tagAdapter;
        this.recyclerView.setAdapter(tagAdapter);
        // Both fields point to one instance, so base-class code using adapter and this class's
        // tagAdapter work on the same data.
        this.adapter = this.tagAdapter;
        View view2 = this.recyclerView;
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        Object obj = ThemeHelper.a;
        view2.setBackgroundColor(ColorUtils.getColor(applicationContext, R.color.search_contents_background_color));
        Context applicationContext2 = PenUpApp.instance.getApplicationContext();
        Drawable b = c_2.b(applicationContext2, R.drawable.list_item_divider);
        // The divider is inset 80 dp from the left and 20 dp from the right, with no vertical
        // inset; both values are converted to pixels for the current screen density.
        int dpToPixels = ViewUtils.dpToPixels(applicationContext2, 80.0);
        int dpToPixels2 = ViewUtils.dpToPixels(applicationContext2, 20.0);
        InsetDrawable insetDrawable = new InsetDrawable(b, dpToPixels, 0, dpToPixels2, 0);
        RecyclerItemDecoration recyclerItemDecoration = new RecyclerItemDecoration(insetDrawable);
        this.recyclerView.addItemDecoration(recyclerItemDecoration);
    }
}
