/*
 * Shows a pickable list of either post categories or collections, chosen by the "feed_type"
 * argument. Categories are copied from the CategoryRegistry cache and are requested again from the
 * server on resume when the device locale differs from the cached one. Collections are parsed from
 * JSON kept in preferences. The SelectionAdapter gets the current selection and the selection type
 * before the list is attached. onViewCreated sets the adapter that onResume later clears.
 */
package com.talriren.pen.ui.post;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.content.artwork.Category;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.category.CategoryRegistry;
import compat.ContextCompatDrawable;
import app.drawing.layers.RecyclerListFragment;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import androidx.recyclerview.widget.DividerItemDecoration;

public class PostSelectFragment extends RecyclerListFragment {
    private static final String TAG = "com.talriren.pen.ui.post.l0";
    /**
     * Request code handed to CallbackDispatcher, so the category response comes back to this
     * fragment tagged as the initial load.
     */
    public static final int INITIAL_FLAG = 0;

    public SelectionAdapter adapter;
    public String feedType;
    public ArrayList list;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reload the category list when the locale no longer matches the cached one
        if (!Locale.getDefault().toString().equals(CategoryRegistry.localeTag) && "post_select_category".equals(this.feedType)) {
            // Both the shown items and the backing list are emptied first, so rows in the old
            // language are not shown while the new request is pending.
            adapter.clearItems();
            if (list != null) {
                list.clear();
            }
            requestController = new TypedItemController(getActivity(), Category.ALL_URL, "categoryList", 4);
            requestController.setRequestListener(new CallbackDispatcher(this, INITIAL_FLAG));
            requestController.request();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // -2 is LayoutParams.WRAP_CONTENT, so the list is only as tall as its rows.
        recyclerView.getLayoutParams().height = -2;

        Drawable divider = ContextCompatDrawable.getDrawable(getContext(), R.drawable.list_item_divider);
        // Insets the divider 75dp from the left and 20dp from the right.
        InsetDrawable insetDrawable = new InsetDrawable(divider, DrawingViewUtils.dpToPixels(getContext(), 75.0), 0, DrawingViewUtils.dpToPixels(getContext(), 20.0), 0);
        // 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked rows.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        decoration.setDrawable(insetDrawable);
        recyclerView.addItemDecoration(decoration);

        Bundle arguments = getArguments();
        if (arguments != null) {
            disableSwipeRefresh();
            ExListLayoutManager layoutManager = (ExListLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // The fragment receives the layout manager's scroll callbacks.
                layoutManager.scrollListener = this;
            }
            adapter = new SelectionAdapter(getActivity(), this);
            feedType = arguments.getString("feed_type");
            if (feedType != null) {
                String selectCategory = "post_select_category";
                String selectCollection = "post_select_collection";

                if (feedType.equals(selectCategory)) {
                    SelectionAdapter selectionAdapter = adapter;
                    // A missing "category_item" leaves nothing selected: the "not selected" row is
                    // then a header ahead of the categories.
                    CategoryItem selectedCategoryItem = (CategoryItem) arguments.getParcelable("category_item");
                    selectionAdapter.selectedCategory = selectedCategoryItem;
                    selectionAdapter.selectionType = feedType;
                    if (selectedCategoryItem == null) {
                        selectionAdapter.headerCount = 1;
                    }

                    // A copy, so the list.clear() in onResume leaves the registry's cached items
                    // untouched.
                    list = new ArrayList<>(CategoryRegistry.categoryItems);
                } else if (feedType.equals(selectCollection)) {
                    SelectionAdapter selectionAdapter = adapter;
                    CollectionItem selectedCollection = (CollectionItem) arguments.getParcelable("collection_item");
                    selectionAdapter.selectedCollection = selectedCollection;
                    selectionAdapter.selectionType = feedType;

                    // Supplies the generic list type that Gson needs to rebuild the element
                    // objects.
                    Type listType = new PostSelectFragment$1().getType();

                    // With no stored "collection_list", getString returns null and Gson gives
                    // null. A parse failure is caught, so list stays null in either case.
                    try {
                        list = (ArrayList) new Gson().fromJson(PreferenceStores.bundleArrayList.getString("collection_list", null), listType);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            adapter.activity = getActivity();
            recyclerView.setAdapter(adapter);
            // list may be null here, for example when feed_type is missing or unknown or when the
            // collection JSON is absent; this case is only logged below.
            adapter.setItems(list);

            if (list == null) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "mList is null. And Feed type is " + feedType);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Without arguments, no adapter is created and the list stays empty.
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "getArguments() must not return null !!");
        }
    }
}
