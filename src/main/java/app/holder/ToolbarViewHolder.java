/*
 * Wraps an AppsItemBindingBase as a row, passing its c to the superclass. It then passes the
 * binding's appsName view, with Gravity.END and Gravity.START, to ViewUtils.setTextGravity.
 */
package app.holder;

import android.view.Gravity;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.databinding.AppsItemBindingBase;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarViewHolder extends RecyclerView.ViewHolder {
    public final AppsItemBindingBase binding;
    public ToolbarViewHolder(AppsItemBindingBase binding) {
        super(binding.c);
        this.binding = binding;
        ViewUtils.setTextGravity(binding.appsName, Gravity.END, Gravity.START);
    }
}
