/*
 * Supplies the toolbar menu for one of two fragments, chosen by type. Type 0 means a
 * BrushCategoryFragment with an edit-category item; any other value means a BrushListFragment with
 * a reorder-brush item. c inflates and prepares the menu. a reacts to clicks by putting the
 * fragment into its reorder or selection mode.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privivik.pen.R;

import vellalor.core.view.MenuProviderAdapter;
import androidx.fragment.app.Fragment;

import compat.ColorUtils;

public final class CategoryMenuProvider implements MenuProviderAdapter {
    public final int type;
    /**
     * Cast to the fragment class that matches type, so a mismatched pair throws ClassCastException
     * on first use.
     */
    public final Fragment fragment;

    public CategoryMenuProvider(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // vellalor.core.view.MenuProviderAdapter
    public final boolean a(MenuItem menuItem) {
        switch (this.type) {
            case 0:
                if (menuItem.getItemId() == R.id.edit_category) {
                    ((BrushCategoryFragment) this.fragment).setReorderMode(true);
                    // true marks the click as handled; any other item returns false.
                    return true;
                }
                return false;
            default:
                if (menuItem.getItemId() == R.id.reorder_brush) {
                    ((BrushListFragment) this.fragment).setSelectionMode(2);
                    return true;
                }
                return false;
        }
    }

    @Override // vellalor.core.view.MenuProviderAdapter
    public final void c(Menu menu, MenuInflater menuInflater) {
        switch (this.type) {
            case 0:
                menuInflater.inflate(R.menu.brush_category_menu, menu);
                MenuItem findItem = menu.findItem(R.id.edit_category);
                BrushCategoryFragment brushCategoryFragment = (BrushCategoryFragment) this.fragment;
                Drawable icon = findItem.getIcon();
                int defaultMode = BrushCategoryFragment.defaultMode;
                brushCategoryFragment.getClass();
                if (icon != null) {
                    // mutate gives the icon its own state, so the tint does not change other
                    // drawables loaded from the same resource.
                    icon.mutate();
                    Context context = brushCategoryFragment.getContext();
                    Object obj = vellalor.core.app.ThemeHelper.a;
                    icon.setTint(ColorUtils.getColor(context, R.color.light_theme_icon_color));
                }
                // Hidden while reorder mode is on, matching what updateTitle does.
                findItem.setVisible(!brushCategoryFragment.reorderMode);
                return;
            default:
                menuInflater.inflate(R.menu.brush_library_menu, menu);
                BrushListFragment brushListFragment = (BrushListFragment) this.fragment;
                // The new menu is set up from the list's current selection mode.
                brushListFragment.updateReorderMenuItem(brushListFragment.selectionMode);
                return;
        }
    }
}
