/*
 * Starts drag-and-drop reordering when a row in one of four RecyclerView lists is touched. The
 * adapter and view holder given at construction are cast according to mode: 0 for the collection
 * list, 1 for brush categories, 2 for the brush list, and any other value for color palettes. If
 * mode and those types don't match, the cast throws. Each branch reaches its owning fragment
 * through the adapter and hands the holder to that fragment's drag starter, switching the fragment
 * into a reorder or selection state first where needed.
 */
package com.talriren.pen.ui.collection;

import android.view.MotionEvent;
import android.view.View;

import app.brush.holder.BrushItemViewHolder;
import app.brush.holder.BrushPreviewHolder;
import app.brush.list.BrushCategoryAdapter;
import app.brush.list.BrushListAdapter;
import app.prefs.NetworkUtils;
import app.holder.CollectionViewHolder;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushCategoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushSearchListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.FragmentHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteItemViewHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteListAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PaletteMenuItemListener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class CollectionTouchListener implements View.OnTouchListener {

    /**
     * Chooses the branch in onTouch and is fixed at construction, so one listener instance always
     * serves one kind of list.
     */
    public final int mode;
    public final RecyclerView.ViewHolder holder;
    /**
     * Typed loosely and narrowed inside onTouch, so it must be the adapter class that matches
     * mode.
     */
    public final RecyclerView.Adapter target;

    public CollectionTouchListener(RecyclerView.Adapter target, RecyclerView.ViewHolder holder, int mode){
        this.mode = mode;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode){
            case 0:
                CollectionListAdapter owner = (CollectionListAdapter)target;
                CollectionViewHolder vh = (CollectionViewHolder)holder;
                o5.NullChecks.checkNotNullParameter((Object)owner, "this$0");
                o5.NullChecks.checkNotNullParameter((Object)vh, "$holder");
                o5.NullChecks.checkNotNullParameter((Object)event, "event");
                // Offline, no drag starts and the touch is consumed. Only an event whose action
                // code equals 1 shows the network error toast, so the other events of the same
                // gesture stay silent.
                if (NetworkUtils.isNetworkConnected()) {
                    // FragmentCallback clears this same flag after a reorder or delete is
                    // confirmed. While it is false, touches are consumed without starting a drag.
                    boolean editing = owner.fragment.recyclerView.interceptTouchEnabled.get();
                    if (editing) {
                        owner.concatAdapter.startDrag(vh);
                        // Returning false after the drag starts leaves the event unconsumed. Every
                        // other path in this branch returns true and swallows the touch.
                        return false;
                    }
                } else if (event.getAction() == 1) {
                    NetworkUtils.showNetworkErrorToast();
                }
                return true;
            case 1:
                BrushCategoryAdapter categoryAdapter = (BrushCategoryAdapter)target;
                BrushPreviewHolder previewHolder = (BrushPreviewHolder)holder;
                FragmentHolder listener = categoryAdapter.fragment;
                if (listener != null) {
                    BrushCategoryFragment fragment = (BrushCategoryFragment)listener.fragment;
                    // Reorder mode is switched on before the drag starts if it is not already
                    // active. Without a FragmentHolder nothing happens, but the touch is still
                    // consumed.
                    if (!fragment.reorderMode) {
                        fragment.setReorderMode(true);
                    }
                    fragment.touchHelper.startDrag((RecyclerView.ViewHolder)previewHolder);
                }
                return true;
            case 2:
                BrushListAdapter listAdapter = (BrushListAdapter)target;
                BrushItemViewHolder viewHolder = (BrushItemViewHolder)holder;
                BrushSearchListener listener2 = listAdapter.spareListener;
                if (listener2 != null) {
                    BrushListFragment fragment2 = listener2.fragment;
                    // Selection mode is raised from 0 to 2 only when the host is
                    // BrushLibraryActivity. In any other host, or when a selection mode is already
                    // set, the drag starts with the mode unchanged.
                    if (fragment2.selectionMode == 0 &&
                            (fragment2.getActivity() instanceof BrushLibraryActivity)) {
                        fragment2.setSelectionMode(2);
                    }

                    fragment2.itemTouchHelper.startDrag((RecyclerView.ViewHolder)viewHolder);
                }
                return true;
            default:
                ColorPaletteListAdapter colorPaletteListAdapter = (ColorPaletteListAdapter)target;
                ColorPaletteItemViewHolder colorPaletteItemViewHolder = (ColorPaletteItemViewHolder)holder;
                String tag = ColorPaletteListAdapter.Companion.getTAG();
                o5.NullChecks.checkNotNullParameter((Object)colorPaletteListAdapter, "this$0");
                o5.NullChecks.checkNotNullParameter((Object)colorPaletteItemViewHolder, "$holder");
                // A missing data source or a missing ItemTouchHelper each skip the drag. Unlike
                // the other branches, this one always returns false and leaves the touch
                // unconsumed.
                PaletteMenuItemListener menuListener = colorPaletteListAdapter.getDataSource();
                if (menuListener != null) {
                    int initialValue = ColorPaletteFragment.DEFAULT_INT;
                    ColorPaletteFragment colorPaletteFragment = menuListener.fragment;
                    o5.NullChecks.checkNotNullParameter((Object)colorPaletteFragment, "this$0");
                    ItemTouchHelper touchHelper = colorPaletteFragment.getItemTouchHelper();
                    if (touchHelper != null) {
                        touchHelper.startDrag((RecyclerView.ViewHolder)colorPaletteItemViewHolder);
                    }
                }
                return false;
        }
    }
}
