package app.brush.holder;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talriren.pen.common.Enums;

import java.lang.ref.WeakReference;

import app.databinding.BrushPreviewBaseBinding;
import vellalor.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One pen of the brush panel strip (brush_panel_item). The pen's colour mask shows whether its
 * category is the selected one.
 */
public final class BrushPanelItemHolder extends RecyclerView.ViewHolder {
    public final WeakReference<Context> contextRef;
    public final BrushPreviewBaseBinding binding;
    public Enums.Category category;
    /** Both colour masks of the category are animated drawables. */
    public boolean hasAnimatedMask;

    public BrushPanelItemHolder(Context context, View view) {
        super(view);
        this.contextRef = new WeakReference<>(context);
        this.binding = (BrushPreviewBaseBinding) DataBindingUtil.a(view);
    }

    /** Shows the selected or unselected colour mask, animated when asked and possible. */
    public final void updateSelection(boolean selected, boolean animate) {
        this.itemView.setSelected(selected);
        Context context = this.contextRef.get();
        if (context == null || this.category == null) {
            return;
        }
        int maskId = this.category.getColorMaskId(selected);
        if (maskId == 0) {
            return;
        }
        Drawable mask = context.getDrawable(maskId);
        this.binding.iconImage.setImageDrawable(mask);
        if (animate && this.hasAnimatedMask && mask instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) mask).start();
        }
    }
}
