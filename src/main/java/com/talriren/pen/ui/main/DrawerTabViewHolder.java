/*
 * Holds the views of one drawer tab row and switches them between a selected (expanded) look and
 * an unselected (icon-only) look. The constructor looks up every child view once by id.
 * updateSelection recolours and re-wires them, using getFocusedColor for the tint. focused and
 * item are plain public fields, and the caller must set them before updateSelection. item is read
 * whenever the row is unselected.
 */
package com.talriren.pen.ui.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.model.ItemEntry;
import com.bralelio.draw.proxy.SupportProxy;

import androidx.recyclerview.widget.RecyclerView;

public final class DrawerTabViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final View itemContainer;
    public final View tabItem;
    public final View iconFrame;
    public final ImageView icon;
    public final View divider;
    /**
     * Starts false; while false getFocusedColor returns 0, so every tint is transparent.
     */
    public boolean focused;
    public ItemEntry item;

    public DrawerTabViewHolder(View v) {
        super(v);
        this.focused = false;
        this.itemContainer = v.findViewById(R.id.drawer_tab_item_container);
        this.divider = v.findViewById(R.id.drawer_tab_divider);
        this.tabItem = v.findViewById(R.id.drawer_tab_item);
        this.iconFrame = v.findViewById(R.id.icon_frame);
        View view = v.findViewById(R.id.drawer_tab_icon);
        this.icon = (ImageView)view;
        view = v.findViewById(R.id.drawer_tab_title);
        this.title = (TextView)view;
    }

    /**
     * Selected rows show the title, tint the whole tab item and give it the ripple, and clear the
     * icon frame. Unselected rows hide the title, move the tint and ripple to the icon frame, and
     * show item.label as its tooltip. Accessibility follows the same split: value 2 (no) hides the
     * icon frame when selected, and value 1 (yes) exposes it otherwise.
     */
    public final void updateSelection(boolean selected) {
        float alpha = selected ? 1.0F : 0.0F;
        this.title.setAlpha(alpha);
        int selectedColor = selected ? this.getFocusedColor(1.0F) : 0;
        ColorStateList selectedTint = ColorStateList.valueOf(selectedColor);
        View tabItem = this.tabItem;
        tabItem.setBackgroundTintList(selectedTint);
        tabItem.setForeground(selected ? tabItem.getContext().getDrawable(R.drawable.drawer_list_item_background_ripple) : null);
        int unselectedColor = !selected ? this.getFocusedColor(1.0F) : 0;
        ColorStateList unselectedTint = ColorStateList.valueOf(unselectedColor);
        View iconFrame = this.iconFrame;
        iconFrame.setBackgroundTintList(unselectedTint);
        iconFrame.setForeground(selected ? null : tabItem.getContext().getDrawable(R.drawable.drawer_list_item_background_ripple));
        SupportProxy.setTooltipText(iconFrame, !selected ? this.item.label : null);
        iconFrame.setImportantForAccessibility(selected ? 2 : 1);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.divider.getLayoutParams();
        // -1 is MATCH_PARENT, so the divider spans the row when selected and shrinks to the
        // collapse dimension otherwise.
        layoutParams.width = selected ? -1
                : tabItem.getResources().getDimensionPixelOffset(R.dimen.drawer_tab_divider_collapse_width);
        this.divider.setLayoutParams(layoutParams);
    }

    /**
     * Scales only the alpha of the focused foreground colour and keeps its red, green and blue.
     * For example, base alpha 255 with opacity 0.5 gives alpha 127. When not focused, it returns
     * 0, which is fully transparent.
     */
    public final int getFocusedColor(float opacity) {
        Context context = this.tabItem.getContext();
        if (this.focused) {
            int baseColor = context.getResources().getColor(R.color.drawer_tab_focused_item_foreground_color, context.getTheme());
            int a = (int) ((float)Color.alpha(baseColor) * opacity);
            int r = Color.red(baseColor);
            int g = Color.green(baseColor);
            int b = Color.blue(baseColor);
            return Color.argb(a, r, g, b);
        }

        return 0;
    }
}
