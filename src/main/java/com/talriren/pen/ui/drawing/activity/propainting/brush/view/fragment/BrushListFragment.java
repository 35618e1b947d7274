/*
 * Shows one brush category in a RecyclerView inside a parent fragment and switches between three
 * toolbar modes: 0 for browsing, 1 for multi-select with a bottom action bar, and 2, which shows a
 * reorder title. onViewCreated finds the toolbar, edit bar and selection control in the parent's
 * view, builds the adapter and drag helper, and requests the brush list through loadBrushes.
 * setSelectionMode then keeps toolbar, menu, adapter, count text and bottom bar in step, and tells
 * the enclosing BrushLibraryActivity which side's tag is current. The fragment's own brushes list
 * feeds the title, the "all checked" state and the empty state, while the adapter keeps a separate
 * list and a checked-items map keyed by brush id.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import brush.BrushListView;

import app.brush.list.BrushListAdapter;
import compat.ColorUtils;
import compat.ContextCompatDrawable;
import app.databinding.MainNavBinding;
import app.prefs.AppDataHelper;
import app.prefs.PreferenceStores;
import app.drawing.storage.ArtworkSelectionListener;
import app.drawing.storage.FileDeleter;
import app.network.TaggedHolder;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushSelectionListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetMultipleSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import raltatia.jvm.internal.n_2;

public class BrushListFragment extends Fragment implements BrushListView {

    /**
     * Browsing mode; updateReorderMenuItem shows the reorder action only while the mode equals
     * this value.
     */
    public static final int DEFAULT_MODE = 0;
    public MainNavBinding binding;
    public BrushListAdapter adapter;
    public WinsetMultipleSelection multipleSelection;
    /**
     * Mode values used here are 0 (browse), 1 (multi-select) and 2 (reorder title);
     * updateSelectionCount and onSaveInstanceState act only when this is 1.
     */
    public int selectionMode = DEFAULT_MODE, lastMode;
    public int contentInsetLeft, contentInsetRight;
    /**
     * The title comes from the first element's category, and its size is the total used for the
     * "all selected" check, so it must match what the adapter shows.
     */
    public final ArrayList<BrushItem> brushes = new ArrayList<>();
    public vellalor.appcompat.util.TypedHolder brushHelper;
    public FragmentHolder callback;
    /**
     * The -1 values mean "not set yet": categoryId until loadBrushes records one, and radius until
     * onCreate reads it from resources.
     */
    public int categoryId = -1, headerHeight, scrollOffset, lastPosition = -1, lastCount = -1, radius = -1;
    public boolean showBrushNames = true;
    public Menu menu;
    public Toolbar toolbar;
    public RelativeLayout editBarLayout;
    public ItemTouchHelper itemTouchHelper;
    public BrushSelectionListener brushEditView, brushPreviewView;

    public BrushListHandler listener;

    public int pendingMode;

    /**
     * Attached to the RecyclerView through itemTouchHelper in onViewCreated.
     */
    public final DragSwipeItemTouchCallback dragCallback = new DragSwipeItemTouchCallback(this, 1);

    /**
     * Four separate listener instances: this one and reorderListener go to the adapter,
     * dialogListener to the confirm dialog in BrushPresetFragment.restoreSelection, and
     * changeListener to brushHelper.secondary.
     */
    public final BrushSearchListener clickListener = new BrushSearchListener(this);
    public final BrushSearchListener reorderListener = new BrushSearchListener(this);
    public final BrushSearchListener dialogListener = new BrushSearchListener(this);

    public final CategoryMenuProvider menuProvider = new CategoryMenuProvider(this, 1);

    public final BrushSearchListener changeListener = new BrushSearchListener(this);

    @Override
    public final void applyColor(int color) {
       // Only the first selected brush is changed. Both the item's color and its brushInfo color
       // are set so the two copies agree.
       for (BrushItem brushItem : brushes) {
           if (brushItem.selected) {
               brushItem.color = color;
               brushItem.brushInfo.color = color;
               break;
           }
       }
       if (brushHelper != null) vellalor.appcompat.util.TypedHolder.selectBrush(color);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // brushHelper must exist before the next lines, which hand its tertiary and quaternary
        // members to the BrushModelUtil singleton, replacing whatever an earlier instance
        // registered.
        brushHelper = new vellalor.appcompat.util.TypedHolder(this);

        Optional.of((BrushListView) this).ifPresent(new FileDeleter(5));
        BrushModelUtil.getInstance().loadSubscriber = (AppDataHelper) brushHelper.tertiary;
        BrushModelUtil.getInstance().previewSubscription = (ArtworkSelectionListener) brushHelper.quaternary;
        brushHelper.secondary = changeListener;
        // The radius is read once; a value already set is kept.
        if (radius == -1) {
            radius = getResources().getDimensionPixelSize(R.dimen.brush_settings_layout_radius);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brush_list, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Checked brushes are saved only in multi-select mode, as a JSON array under
        // "key_selected_brush_list" in the preference store rather than in the bundle;
        // BrushPresetFragment.restoreSelection reads and then removes that key.
        if (selectionMode == 1) {
            if (adapter != null && adapter.checkedItems != null) {
                ArrayList<BrushItem> list = new ArrayList<>(adapter.checkedItems.values());
                PreferenceStores.preferences.putString("key_selected_brush_list", new Gson().toJson(list));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar and selection views belong to the parent fragment's view, so without a
        // parent view none of them are found and updateToolbar later returns early.
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            toolbar = getParentFragment().getView().findViewById(R.id.brush_library_toolbar);

            if (toolbar != null) {
                // The menu is filled through menuProvider, and item clicks go back to the same
                // provider.
                menuProvider.onCreateMenu(toolbar.getMenu(), new MenuInflater(toolbar.getContext()));
                toolbar.setOnMenuItemClickListener(menuProvider::onMenuItemSelected);
                // The original insets are kept so updateToolbar can restore them after
                // multi-select sets them to zero.
                contentInsetLeft = toolbar.getContentInsetLeft();
                contentInsetRight = toolbar.getContentInsetRight();
                toolbar.setNavigationContentDescription(getResources().getString(R.string.navigate_up_hovering));
                menu = toolbar.getMenu();
                if (menu != null) {
                    updateReorderMenuItem(selectionMode);
                    editBarLayout = getParentFragment().getView().findViewById(R.id.brush_edit_bar_layout);
                    multipleSelection = getParentFragment().getView().findViewById(R.id.brush_multiple_selection);
                    // Both views start hidden; updateToolbar shows them again when the restored
                    // mode is 1.
                    if (editBarLayout != null) editBarLayout.setVisibility(View.GONE);
                    if (multipleSelection != null) multipleSelection.setVisibility(View.GONE);
                    updateToolbar(selectionMode);
                }
            }
        }

        // loadBrushes returns early while adapter is null, so the adapter must be created before
        // the load below.
        adapter = new BrushListAdapter(getActivity());
        adapter.dividerVisible = showBrushNames;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        loadBrushes(categoryId, true);
        adapter.listener = clickListener;
        adapter.spareListener = reorderListener;


        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        if (getActivity() != null) {
            binding.bottomNavigation.inflateMenu(R.menu.brush_library_menu_delete_duplicate);
            binding.bottomNavigation.setItemIconTintList(getActivity().getColorStateList(R.color.draft_bottom_bar_icon_color));
            if (DrawingViewUtils.isAccessibilityShowMode(getActivity())) {
                binding.bottomNavigation.setItemTextColor(getActivity().getColorStateList(R.color.draft_bottom_bar_text_color_for_accessibility_mode));
            } else {
                binding.bottomNavigation.setItemTextColor(getActivity().getColorStateList(R.color.draft_bottom_bar_text_color));
            }
            // The bottom bar starts visible only when the fragment is recreated in multi-select
            // mode.
            setBottomBarVisible(selectionMode == 1);
            binding.bottomNavigation.setOnItemSelectedListener(new BrushListCallback(this, 1));
        }
        // Created once, so it survives view recreation.
        if(listener==null) listener = new BrushListHandler(this);
        updateBackground();
    }

    /**
     * The toolbar and menu are updated for the new mode before selectionMode is assigned. The
     * field must be assigned before updateSelectionCount, which acts only in mode 1.
     */
    public final void setSelectionMode(int mode) {
        updateToolbar(mode);
        updateReorderMenuItem(mode);
        adapter.selectionMode = mode;
        // Entering multi-select first calls checkAll(false) on the adapter.
        if (mode == 1) {
            adapter.checkAll(false);
        }
        // With no bound holders the whole list is refreshed; otherwise each holder in the map is
        // processed by the task.
        if (adapter.holders.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.holders.values().forEach(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(adapter, 4));
        }
        selectionMode = mode;
        updateSelectionCount(adapter.checkedItems.size());
        // For mode 1 the bar is left to updateSelectionCount, which shows it only when at least
        // one brush is checked.
        if (mode != 1) setBottomBarVisible(false);
        // callback is set by BrushPresetFragment.onViewCreated, and its navigator target must be
        // the BrushLibraryActivity; this method needs both.
        TaggedHolder handler = ((BrushPresetFragment) callback.fragment).navigator;
        // Mode 0 switches to the left tag only on tablets whose left fragment is visible;
        // otherwise the current tag is left as it is. Any other mode always selects the right tag.
        if (mode == 0) {
            if (!DrawingViewUtils.isTablet(((BrushLibraryActivity) handler.target).getApplicationContext())) return;
            if (!((BrushLibraryActivity) handler.target).leftFragment.isVisible()) return;
            ((BrushLibraryActivity) handler.target).currentFragmentTag = BrushLibraryActivity.LEFT_FRAGMENT_TAG;
        } else {
            ((BrushLibraryActivity) handler.target).currentFragmentTag = BrushLibraryActivity.RIGHT_FRAGMENT_TAG;
        }
    }

    /**
     * Returns without changes unless the activity and all three parent views are present. Mode 1
     * removes the navigation icon, shows the edit bar with a "select brush" control and zeroes the
     * insets. Any other mode hides them, restores the saved insets and sets the title.
     */
    public final void updateToolbar(int mode) {
        if (getActivity() == null) {
            return;
        }
        if (toolbar == null || multipleSelection == null || editBarLayout == null) {
            return;
        }
        switch (mode) {
            case 1:
                toolbar.setNavigationIcon(null);
                editBarLayout.setVisibility(View.VISIBLE);
                multipleSelection.setVisibility(View.VISIBLE);
                multipleSelection.setText(getActivity().getString(R.string.select_brush));
                multipleSelection.setOnClickListener(new ArtworkClickListener(this, 15));
                toolbar.setContentInsetsAbsolute(0, 0);
                break;
            default:
                editBarLayout.setVisibility(View.GONE);
                multipleSelection.setVisibility(View.GONE);
                // The back icon is restored on phones only, with its variant chosen by the
                // light-bars flag.
                if(!DrawingViewUtils.isTablet(getActivity())) toolbar.setNavigationIcon(n_2.r(PenUpApp.instance.getApplicationContext(),DrawingViewUtils.isLightBarsEnabled()?R.drawable.sesl_ic_ab_back_dark:R.drawable.sesl_ic_ab_back_light));
                // With no brushes the title is left unchanged. Mode 2 shows the reorder title; any
                // other mode shows the string whose resource id Enums.Category gives for the first
                // brush's category name.
                if (!brushes.isEmpty()) {
                    setToolbarTitle(mode == 2 ? getActivity().getString(R.string.brush_toolbar_title_reorder_brushes) :
                            getActivity().getString(Enums.Category.getCategory(brushes.get(0).categoryName).getId()));
                }
                toolbar.setContentInsetsAbsolute(contentInsetLeft, contentInsetRight);
                break;
        }
    }

    /**
     * Skips when detached, without a context, or before the binding exists. Card radius, list
     * background and scrollbar thumb are chosen from the light-bars flag, so the method can be
     * called again after a theme or configuration change.
     */
    public final void updateBackground() {
        Context context = getContext();
        if (isDetached() || context == null || binding == null) {
            return;
        }
        binding.firstCard.setRadius(radius);
        binding.recyclerView.setBackgroundColor(ColorUtils.getColor(context, DrawingViewUtils.isLightBarsEnabled()?R.color.brush_item_background_unselected_dark:R.color.brush_item_background_unselected));
        // setVerticalScrollbarThumbDrawable exists only from API 29, so older devices keep the
        // default thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.recyclerView.setVerticalScrollbarThumbDrawable(ContextCompatDrawable.getDrawable(context, DrawingViewUtils.isLightBarsEnabled()?R.drawable.layer_list_scrollbar_dark:R.drawable.layer_list_scrollbar));
        }
    }

    public final void updateReorderMenuItem(int mode) {
        if (menu == null) {
            return;
        }
        MenuItem reorderItem = menu.findItem(R.id.reorder_brush);
        if (reorderItem != null) {
            reorderItem.setVisible(mode == DEFAULT_MODE);
        }
    }

    public final void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Has no effect outside mode 1. For example, 3 checked of 3 brushes shows "3 selected", checks
     * the control and shows the bottom bar; 0 of 0 leaves it unchecked because count must be
     * nonzero.
     */
    public final void updateSelectionCount(int count) {
        if (getActivity() == null) return;
        if (multipleSelection == null) return;
        if (selectionMode == 1) {
            multipleSelection.updateAccessibilityState(count, brushes.size());
            multipleSelection.setText(count > 0 ? String.format(getActivity().getString(R.string.count_selected), count) : getString(R.string.select_brush));
            multipleSelection.setChecked(count != 0 && count == brushes.size());
            setBottomBarVisible(count > 0);
        }
    }

    // Writes each brush's list index back as its position in the repository and in the adapter's checked items.
    public final void syncBrushPositions() {
        // The repository is updated with index i as the order for each brush id.
        for (int i = 0; i < brushes.size(); i++) {
            brushes.get(i).order = i;
            long id = brushes.get(i).id;
            BrushRepository repository = BrushModelUtil.getInstance().database;
            if (repository != null) {
                repository.updateBrushOrder(i, id);
            }
            // Adapter items are matched by index rather than id, so this assumes the adapter list
            // is in the same order as brushes. Indexes past the adapter's size are skipped.
            if (adapter != null && i >= 0 && i < adapter.brushes.size()) {
                BrushItem item = (BrushItem) adapter.brushes.get(i);
                item.order = i;
                // Only entries that are already checked are replaced with the updated item; no new
                // brush becomes checked.
                if (adapter.checkedItems.containsKey((int) item.id)) {
                    adapter.checkedItems.put((int) item.id, item);
                }
            }
        }
    }

    /**
     * Colors, empty state and every row are refreshed on each change. When the width in dp
     * differs, as on rotation, previewRequested is also cleared and the full data set is reported
     * changed.
     */
    public final void onScreenConfigChanged(Configuration oldConfig, Configuration newConfig) {
        updateBackground();
        updateEmptyState();
        if (adapter != null) {
            adapter.dividerVisible = showBrushNames;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        if (oldConfig != null && oldConfig.screenWidthDp != newConfig.screenWidthDp) {
            if (adapter != null) {
                adapter.previewRequested = false;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing when detached or before onViewCreated has created the adapter. The category is
     * recorded before the request, and both the category and selectBrush flag are passed into the
     * callback.
     */
    public final void loadBrushes(int category, boolean selectBrush) {
        if (isDetached() || adapter == null) return;
        categoryId = category;
        BrushModelUtil.getInstance().loadBrushList(false).save(new com.google.android.exoplayer2.analytics.ShowCategoryBrushesCallback(this, category, selectBrush, 3));
    }

    public final void setBottomBarVisible(boolean visible) {
        // Bottom padding equal to the bar's height keeps the last rows above the bar. Hiding uses
        // INVISIBLE, so the bar keeps its laid-out height for the next time it is shown.
        if (visible) {
            int height = binding.bottomNavigation.getHeight();
            binding.contentLayout.setPadding(0, 0, 0, height);
            binding.bottomNavigation.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setPadding(0, 0, 0, 0);
            binding.bottomNavigation.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateEmptyState() {
        Context context = getContext();
        if (isDetached() || binding == null || context == null) return;
        // An empty list shows the placeholder card and disables the go-to-top control; a non-empty
        // list reverses both.
        if (brushes.isEmpty()) {
            binding.secondCard.setCardBackgroundColor(ColorUtils.getColor(context, R.color.brush_item_empty_background));
            binding.secondCard.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            vellalor.recyclerview.widget.RecyclerViewSesl.seslSetGoToTopEnabled(binding.recyclerView, false);
        } else {
            binding.secondCard.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            vellalor.recyclerview.widget.RecyclerViewSesl.seslSetGoToTopEnabled(binding.recyclerView, true, !DrawingViewUtils.isLightBarsEnabled());
        }
    }
}
