/*
 * Shows the category grid. When the view is created it attaches a category adapter and a request
 * controller; each good server response replaces the loaded items, publishes them to
 * CategoryRegistry and redraws the list. The column count and side margins are recomputed from
 * device type, orientation and screen width when the view is set up and on every configuration
 * change. On resume the list is fetched again if the default locale no longer matches
 * CategoryRegistry.localeTag. A pending Welnetix state handler, when set, is retried after each
 * good response, and a partially landed state is failed on pause.
 */
package category;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.content.artwork.Category;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.category.CategoryRegistry;
import app.drawing.layers.GridRecyclerFragment;
import app.holder.CategoryViewHolder;
import app.prefs.PenLog;
import app.task.ServerResponse;

import java.util.ArrayList;
import java.util.Locale;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CategoryFragment extends GridRecyclerFragment<CategoryViewHolder> {
    public static final int DEFAULT_MODE;
    public CategoryListAdapter categoryAdapter;
    public final WelnetixApi welnetixApi = WelnetixApi.getInstance();
    /**
     * Not assigned in this class. When non-null, it is asked to handle its waiting state each time
     * category data arrives.
     */
    public CategoryWelnetixStateHandler pendingStateHandler;
    /**
     * densityDpi seen at the last resume or density change. onConfigurationChanged compares
     * against it to decide whether rows must be rebuilt.
     */
    public int lastDensityDpi;

    // Chooses the column count and drops the side margins when the icons would not fit the screen.
    public final void updateSpanCount() {
        int i;
        boolean isWideTablet = DrawingViewUtils.isWideTablet(getActivity());
        // Phones get 4 columns; wide tablets get 8 in portrait and 10 in landscape.
        if (!isWideTablet) {
            i = 4;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            i = 8;
        } else {
            i = 10;
        }
        if (getContext() != null) {
            int screenWidthPx = DrawingViewUtils.getScreenWidthPx(getContext());
            int listMargin = DrawingViewUtils.getListMargin(getContext());
            int dimension = (int) getContext().getResources().getDimension(R.dimen.search_category_icon_layout_size);
            int dimension2 = (int) getContext().getResources().getDimension(R.dimen.search_category_list_margin_horizontal);
            int dimension3 = (int) getContext().getResources().getDimension(R.dimen.list_recycler_view_margin_bottom);
            // Margins are dropped when the usable width is not more than the icons plus both side
            // margins. For example, with 4 columns, width 1080, list margin 24, icon 240 and side
            // margin 48: 1080 - 48 = 1032, which is not more than 960 + 96 = 1056, so the margins
            // become 0.
            if (screenWidthPx - (listMargin * 2) <= (dimension * i) + (dimension2 * 2)) {
                setListMargins(0, 0, dimension3);
            } else {
                setListMargins(dimension2, dimension2, dimension3);
            }
        }
        this.gridLayoutManager.setSpanCount(i);
    }

    @Override
    public final void loadNextPage() {
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // The adapter and the controller are created only the first time, so a recreated view
        // reuses them.
        if (this.gridLayoutManager != null && activity != null) {
            this.gridLayoutManager.scrollListener = this;
            if (this.categoryAdapter == null) {
                this.categoryAdapter = new CategoryListAdapter(activity, this, 0);
            }
            if (this.requestController == null) {
                setRequestController(this.requestController = new TypedItemController(activity, Category.ALL_URL, "categoryList", 4));
            }
            this.recyclerView.setAdapter(this.categoryAdapter);
            this.recyclerView.setNestedScrollingEnabled(false);
            (this.adapter = this.categoryAdapter).notifyDataSetChanged();
            updateSpanCount();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.category_list_fragment, viewGroup, false);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Setting the adapter again makes the list rebuild its rows with resources for the new
        // density. This happens only when the density actually changed, while the span count is
        // refreshed on every configuration change.
        if (this.lastDensityDpi != configuration.densityDpi) {
            PenLog.logDebug("f3.e", PLog.LogCategory.COMMON, "CONFIG_DENSITY or CONFIG_FONT_SCALE has been changed.");
            CategoryListAdapter categoryListAdapter = this.categoryAdapter;
            if (categoryListAdapter != null) {
                this.recyclerView.setAdapter(categoryListAdapter);
                this.categoryAdapter.notifyDataSetChanged();
            }
            this.lastDensityDpi = configuration.densityDpi;
        }
        updateSpanCount();
    }

    @Override
    public final void onPause() {
        super.onPause();
        WelnetixApi welnetixApi = this.welnetixApi;
        // Leaving the screen while a Welnetix state is partially landed reports failure for that
        // state.
        if (welnetixApi != null && welnetixApi.isPartiallyLanded()) {
            PenLog.logDebug("f3.e", PLog.LogCategory.COMMON, "isPartiallyLanded : Rule is canceled");
            welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_FAILURE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Category names are localized, so reload them after a locale change
        if (!Locale.getDefault().toString().equals(CategoryRegistry.localeTag)) {
            // The adapter and the loaded list are emptied before the new request, so items in the
            // old language are not kept.
            this.categoryAdapter.clearItems();
            this.categoryAdapter.notifyDataSetChanged();
            ArrayList arrayList = this.loadedItems;
            if (arrayList != null) {
                arrayList.clear();
            }
            this.requestController.request();
        }
        this.lastDensityDpi = getResources().getConfiguration().densityDpi;
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        // While pull-to-refresh is running, a task is posted to this thread's looper to run 1000
        // ms later.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            new Handler().postDelayed(new com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable(this, 12), 1000);
        }
        org.slf4j.helpers.c_2.U0(getActivity(), false);
        // A missing activity, response or result is only logged; the list, the registry and the
        // pending handler are left untouched.
        if (getActivity() == null || response2 == null || response2.result == null) {
            PenLog.logWarn("f3.e", PLog.LogCategory.NETWORK, getClass().getCanonicalName() + "response is null");
            return;
        }
        this.loadedItems = this.requestController.getList(url, response2);
        this.newItems = this.requestController.getRefreshList(url, response2);
        CategoryRegistry.setCategoryItems(this.loadedItems);
        // A response for a non-paging URL starts from an empty adapter, while paging responses
        // keep the existing items when refreshList runs.
        if (!this.requestController.isPaging(url) && this.categoryAdapter != null) {
            this.categoryAdapter.clearItems();
        }
        refreshList();
        // Runs after CategoryRegistry holds the new items, which CategoryReadinessChecker needs
        // before it reports ready.
        CategoryWelnetixStateHandler categoryWelnetixStateHandler = this.pendingStateHandler;
        if (categoryWelnetixStateHandler != null) {
            categoryWelnetixStateHandler.tryHandlePending();
        }
    }

    static {
        DEFAULT_MODE = 0;
    }
}
