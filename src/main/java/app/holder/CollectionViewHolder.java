/*
 * Holds the binding for a collection item, which is obtained from DataBindingUtil.a on the item
 * view.
 */
package app.holder;

import android.view.Gravity;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.databinding.ItemCollectionBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CollectionViewHolder extends RecyclerView.ViewHolder {
    public final ItemCollectionBinding binding;
    public CollectionViewHolder(View view) {
        super(view);
        this.binding = vellalor.databinding.DataBindingUtil.a(view);
        // If DataBindingUtil.a returns null, the binding field stays null and the gravity call on
        // firstLabel is skipped, so construction does not throw here.
        if(this.binding != null) {
            ViewUtils.setTextGravity(this.binding.firstLabel, Gravity.END, Gravity.START);
        }
    }
}
