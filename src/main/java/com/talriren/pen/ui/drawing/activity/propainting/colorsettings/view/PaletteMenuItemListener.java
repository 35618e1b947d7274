/*
 * Reacts to the palette editor's navigation bar. Delete opens a confirmation dialog for the
 * palettes checked in the fragment's adapter, and duplicate hands those palettes to the
 * presenter's view, either as a single item or as a sorted list. Each of the two actions logs an
 * analytics event even when the adapter or presenter is missing. The adapter, presenter, fragment
 * manager and selection listener are read from the fragment at each click rather than stored here.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.IntFunctionAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

import app.drawing.actions.DrawingActionConsumer;
import analytics.AnalyticsTracker;
import androidx.fragment.app.FragmentManager;
import kotlin.collections.CollectionsKt;

public final class PaletteMenuItemListener implements NavigationBarView.OnItemSelectedListener {
    public final ColorPaletteFragment fragment;

    public PaletteMenuItemListener(ColorPaletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            handleDeleteAction();
            AnalyticsTracker.sendEvent("DrawingTool", "DELETE_PALETTE", null);
        } else if (id == R.id.duplicate) {
            ColorPaletteListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                HashMap checkedMap = adapter.checkedItems;
                if (checkedMap != null) {
                    // Exactly one checked palette goes through the single-item action; zero or
                    // several take the list path, so an empty selection dispatches an empty list.
                    if (checkedMap.size() == 1) {
                        for (ColorPaletteItem palette : (Collection<ColorPaletteItem>) checkedMap.values()) {
                            PaletteEditPresenter presenter = fragment.getPresenter();
                            if (presenter != null) {
                                presenter.getOptionalView().ifPresent(new DrawingActionConsumer(presenter, 4, palette, null));
                            }
                        }
                    } else {
                        ArrayList list = new ArrayList<>(checkedMap.values());
                        // Sorts ascending by the int key that the adapted function takes from each
                        // palette; sortWith reorders this copied list in place and leaves the
                        // adapter's map as it was.
                        Comparator comparator = Comparator.comparingInt(new IntFunctionAdapter(1,
                                ColorPaletteFragment$duplicateSelectedList$1$1.INSTANCE));
                        CollectionsKt.sortWith(list, comparator);
                        PaletteEditPresenter presenter = fragment.getPresenter();
                        if (presenter != null) {
                            presenter.getOptionalView().ifPresent(new DispatchConsumer(3, presenter, list));
                        }
                    }
                }
            }
            AnalyticsTracker.sendEvent("DrawingTool", "DUPLICATE_PALETTE", null);
        }
        // Returning false tells NavigationBarView not to show the tapped item as selected.
        return false;
    }

    private void handleDeleteAction() {
        ColorPaletteListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            HashMap checkedMap = adapter.checkedItems;
            if (checkedMap != null) {
                Bundle bundle = new Bundle();
                // The dialog receives the number of checked palettes and the editor-delete type as
                // an ordinal, which depends on the declaration order of DELETE_TYPE.
                bundle.putInt("size", checkedMap.size());
                bundle.putInt("type", ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.PALETTE_EDITOR_DELETE.ordinal());
                ColorPaletteDeleteAlertDialogFragment dialog = new ColorPaletteDeleteAlertDialogFragment();
                dialog.setArguments(bundle);
                FragmentManager fragmentManager = fragment.paletteFragmentManager;
                // The dialog is shown only when the fragment has a fragment manager, but its
                // listener is assigned in either case.
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment");
                }
                dialog.listener = fragment.colorSelectionListener;
            }
        }
    }
}
