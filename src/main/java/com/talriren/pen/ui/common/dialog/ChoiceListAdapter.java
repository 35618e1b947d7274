/*
 * Supplies rows to single-choice dialogs in one of two layouts chosen by the constructor's type.
 * Type 0 shows string rows with a radio button whose state comes from the parent ListView. Any
 * other type shows items with an icon, a label and a radio button whose state comes from
 * selectedPosition. Rows are recycled through a holder stored in the view tag.
 */
package com.talriren.pen.ui.common.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import compat.ColorUtils;
import compat.ContextCompatDrawable;

import androidx.fragment.app.FragmentActivity;

import app.canvassize.ItemViews;
import app.canvassize.SelectionItem;

public class ChoiceListAdapter extends ArrayAdapter {
    /**
     * 0 selects the string-row layout; any other value selects the icon-row layout.
     */
    public final int type;
    /**
     * Adapter position of the chosen row, or -1 for none; when drawing rows, only the icon-row
     * layout reads it.
     */
    public int selectedPosition;

    public ChoiceListAdapter(FragmentActivity context, int i) {
        super(context, 0);
        this.type = i;
        // Type 1 starts at position 0; the other types start with nothing selected.
        if (i != 1) {
            this.selectedPosition = -1;
        }
    }

    /**
     * Returns the stored position for every type.
     */
    public final int getSelectedPosition() {
        switch (this.type) {
            case 0:
                return this.selectedPosition;
            default:
                return this.selectedPosition;
        }
    }

    /**
     * Only stores the index; callers must call notifyDataSetChanged for the rows to redraw.
     */
    public final void setSelectedPosition(int index) {
        switch (this.type) {
            case 0:
                this.selectedPosition = index;
                return;
            default:
                this.selectedPosition = index;
                return;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (this.type) {
            case 0:
                RadioRow holder;
                // A new row is inflated and its child views are cached in a holder on its tag, and
                // a recycled row reuses that holder. The tag must therefore always hold this
                // layout's holder type.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.flag_chooser_item, null);
                    holder = new RadioRow();
                    holder.label = (TextView) convertView.findViewById(R.id.flag_reason_name);
                    holder.radioButton = (MaterialRadioButton) convertView.findViewById(R.id.flag_reason_radio_button);
                    convertView.setTag(holder);
                } else {
                    holder = (RadioRow) convertView.getTag();
                }
                String item = (String) getItem(position);
                holder.label.setText(item);
                // The parent must be a ListView, because the checked state comes from its choice
                // state rather than from selectedPosition.
                holder.radioButton.setChecked(((ListView) parent).isItemChecked(position));
                return convertView;
            default:
                ItemViews ite;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.selection_type_item, null);
                    ite = new ItemViews();
                    ite.radioButton = (RadioButton) convertView.findViewById(R.id.selection_type_check_box);
                    ite.icon = (ImageView) convertView.findViewById(R.id.selection_type_icon);
                    ite.label = (TextView) convertView.findViewById(R.id.selection_type_name);
                    convertView.setTag(ite);
                } else {
                    ite = (ItemViews) convertView.getTag();
                }
                // The check mark is set before the null check, so a recycled row never keeps an
                // old check mark.
                ite.radioButton.setChecked(this.selectedPosition == position);
                SelectionItem item2 = (SelectionItem) getItem(position);
                if (item2 != null) {
                    ite.icon.setImageDrawable(ContextCompatDrawable.getDrawable(PenUpApp.instance.getApplicationContext(), item2.iconRes));
                    // mutate gives this row's drawable its own state, so the tint does not carry
                    // over to other drawables loaded from the same resource. The tint colour
                    // depends on isLightBarsEnabled.
                    ite.icon.getDrawable().mutate().setTint(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(),
                            DrawingViewUtils.isLightBarsEnabled() ? R.color.drawing_selection_setting_dialog_item_icon_color_dark : R.color.drawing_selection_setting_dialog_item_font_color));
                    ite.label.setText(item2.label);
                }
                return convertView;
        }
    }
}
