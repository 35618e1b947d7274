/*
 * Shows the brush categories in a card under a toolbar, and lets the user pick one or switch to a
 * reorder mode. The view is built in onViewCreated from the categories list. onViewCreated and
 * setSelectedIndex both mark the selection the same way: they clear every preset's enabled flag,
 * then set it on the item at selectedIndex. setReorderMode changes the adapter, the toolbar title
 * and the edit menu item together, and on tablets it may move the host activity's current fragment
 * tag to the left one. updateStyle applies phone or tablet colors and corner radius once the view
 * exists.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.brush.list.BrushCategoryAdapter;
import app.prefs.AppDataHelper;
import compat.ColorUtils;
import contract.BrushCategoryContract;
import app.databinding.RecyclerCardBinding;
import app.network.TaggedHolder;
import app.drawing.storage.FileDeleter;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

public class BrushCategoryFragment extends Fragment implements BrushCategoryContract {
    public static final int defaultMode = 0;
    public AppDataHelper activityRef;
    public BrushCategoryAdapter adapter;
    public RecyclerCardBinding binding;
    /**
     * Untyped list of BrushPreset objects; every use casts its elements, and
     * SelectedBrushPredicate reads it by position.
     */
    public final ArrayList categories = new ArrayList();
    public int columnCount;
    public int currentCategory;
    public bouncycastle.jcajce.util.a_2 hostRef;
    public TaggedHolder lifecycleHelper;
    /**
     * -1 means no index. selectedIndex starts the same way, so no category is marked until one is
     * set.
     */
    public int lastIndex = -1;
    public int lastPosition;
    public int pendingIndex = -1;
    public boolean reorderMode = false;
    public int scrollPosition;
    public int selectedIndex = -1;
    public ItemTouchHelper touchHelper;
    /**
     * These three are made once per fragment instance, so the same callback, holder and menu
     * provider are reused each time the view is recreated.
     */
    public final DragSwipeItemTouchCallback touchCallback = new DragSwipeItemTouchCallback(this, 0);
    public final FragmentHolder fragmentHolder = new FragmentHolder(this);
    public final CategoryMenuProvider menuProvider = new CategoryMenuProvider(this, 0);

    public final void updateStyle() {
        Context context = getContext();
        // Nothing is done when detached or without a context, because colors and dimensions need
        // resources. The binding must already exist, so call this only after onCreateView.
        if (!isDetached()) {
            if (context != null) {
                this.binding.recyclerView.setBackgroundColor(ColorUtils.getColor(context, ViewUtils.isTablet(context) ? R.color.brush_category_item_background_unselected_tablet : R.color.brush_category_item_background));
                // Tablets get square corners; phones use the category_item_radius dimension.
                this.binding.cardView.setRadius(ViewUtils.isTablet(getContext()) ? 0.0f : getResources().getDimensionPixelSize(R.dimen.category_item_radius));
                BrushCategoryAdapter brushCategoryAdapter = this.adapter;
                if (brushCategoryAdapter != null) {
                    // Rebinding every row makes the rows draw again with the new style.
                    brushCategoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TaggedHolder taggedHolder = new TaggedHolder(this, 15);
        this.lifecycleHelper = taggedHolder;
        taggedHolder.asOptional().ifPresent(new FileDeleter(4));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RecyclerCardBinding recyclerCardBinding = (RecyclerCardBinding) vellalor.databinding.DataBindingUtil.d(layoutInflater, R.layout.fragment_brush_category, viewGroup, false);
        // Kept for the later lifecycle methods, which reach every view through it.
        this.binding = recyclerCardBinding;
        return recyclerCardBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.toolbar.setTitle(R.string.brush_library_title);
        this.binding.toolbar.setNavigationOnClickListener(new ArtworkClickListener(this, 14));
        Toolbar toolbar = this.binding.toolbar;
        // Filled again each time the view is created.
        this.menuProvider.onCreateMenu(toolbar.getMenu(), new MenuInflater(toolbar.getContext()));
        toolbar.setOnMenuItemClickListener(this.menuProvider::onMenuItemSelected);
        this.binding.toolbar.setNavigationContentDescription(getResources().getString(R.string.navigate_up_hovering));
        ArrayList arrayList = this.categories;
        // With no categories the content is hidden and no adapter or touch helper is made. adapter
        // then stays null, so setReorderMode and setSelectedIndex skip their adapter work.
        if (arrayList.isEmpty()) {
            this.binding.rootLayout.setVisibility(View.GONE);
        } else {
            this.binding.rootLayout.setVisibility(View.VISIBLE);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((BrushPreset) it.next()).enabled = false;
            }
            // The bounds check means an out-of-range selectedIndex, such as the starting -1,
            // leaves every category unmarked.
            int index = this.selectedIndex;
            if (index >= 0 && index < arrayList.size() && arrayList.get(this.selectedIndex) != null) {
                ((BrushPreset) arrayList.get(this.selectedIndex)).enabled = true;
            }
            Context context = getContext();
            BrushCategoryAdapter brushCategoryAdapter = new BrushCategoryAdapter(context, arrayList);
            this.adapter = brushCategoryAdapter;
            // The adapter gets a holder that points back to this fragment.
            brushCategoryAdapter.fragment = this.fragmentHolder;
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.recyclerView.setAdapter(this.adapter);
            // Drag and swipe on rows go through touchCallback, attached to the same RecyclerView.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this.touchCallback);
            this.touchHelper = itemTouchHelper;
            itemTouchHelper.attachToRecyclerView(this.binding.recyclerView);
        }
        // Runs on both branches, so colors and radius apply even when the list is hidden.
        updateStyle();
    }

    public final void setReorderMode(boolean reorderMode) {
        this.reorderMode = reorderMode;
        BrushCategoryAdapter brushCategoryAdapter = this.adapter;
        if (brushCategoryAdapter != null) {
            brushCategoryAdapter.reorderVisible = reorderMode;
            HashMap hashMap = brushCategoryAdapter.holders;
            // When turning reorder on while holders are bound, each held holder is passed to a
            // FileDeleter consumer instead of a full rebind. Turning it off, or having no holders
            // yet, rebinds every row.
            if (!hashMap.isEmpty() && reorderMode) {
                hashMap.values().forEach(new FileDeleter(8));
            } else {
                brushCategoryAdapter.notifyDataSetChanged();
            }
        }
        // Runs even without an adapter, so the title and the edit item still follow the mode.
        updateTitle(reorderMode);
        AppDataHelper appDataHelper = this.activityRef;
        // The rest applies only when turning reorder mode on with a host reference set.
        if (appDataHelper == null || !reorderMode) {
            return;
        }
        int mode = 0;
        // On a tablet, outside the pro fragment, the current tag becomes the left one when the
        // brush list is absent or in selection mode 0. Any other mode keeps the tag.
        if (ViewUtils.isTablet(((BrushLibraryActivity) appDataHelper.target).getApplicationContext()) && !BrushLibraryActivity.PRO_FRAGMENT_TAG.equals(((BrushLibraryActivity) appDataHelper.target).currentFragmentTag)) {
            Object obj = appDataHelper.target;
            BrushListFragment brushListFragment = ((BrushLibraryActivity) obj).rightFragment.brushListFragment;
            if (brushListFragment != null) {
                mode = brushListFragment.selectionMode;
            }
            if (mode == 0) {
                ((BrushLibraryActivity) obj).currentFragmentTag = BrushLibraryActivity.LEFT_FRAGMENT_TAG;
            }
        }
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        ArrayList arrayList = this.categories;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((BrushPreset) it.next()).enabled = false;
        }
        int index = this.selectedIndex;
        // The same marking rule as in onViewCreated applies. For example, with 3 categories, index
        // 3 is stored but marks none.
        if (index >= 0 && index < arrayList.size() && arrayList.get(this.selectedIndex) != null) {
            ((BrushPreset) arrayList.get(this.selectedIndex)).enabled = true;
        }
        BrushCategoryAdapter brushCategoryAdapter = this.adapter;
        if (brushCategoryAdapter != null) {
            ArrayList adapterItems = brushCategoryAdapter.items;
            // The adapter's items are emptied with a full change notice, then refilled and
            // reported as one insert starting at 0 and sized like the categories list.
            adapterItems.clear();
            brushCategoryAdapter.notifyDataSetChanged();
            adapterItems.addAll(arrayList);
            brushCategoryAdapter.notifyItemRangeInserted(0, arrayList.size());
        }
    }

    public final void updateTitle(boolean reorderMode) {
        this.binding.toolbar.setTitle(reorderMode ? R.string.brush_toolbar_title_reorder_brushes : R.string.brush_library_title);
        Menu menu = this.binding.toolbar.getMenu();
        if (menu != null) {
            // The edit item is hidden during reorder mode. A missing menu or item is ignored.
            MenuItem findItem = menu.findItem(R.id.edit_category);
            if (findItem == null) {
                return;
            }
            findItem.setVisible(!reorderMode);
        }
    }
}
