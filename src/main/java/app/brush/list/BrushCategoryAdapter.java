/*
 * Binds brush presets as category rows in a RecyclerView. Each row gets a localized title, plus
 * body, effect and color images picked from a category, a ripple background, an optional reorder
 * handle and a divider. The constructor copies the preset list and reads the remembered color and
 * the remember-color setting once, so later preference changes show only in a new adapter.
 * onBindViewHolder keeps holders keyed by adapter position and wires click, key, long-click and
 * touch listeners back to this adapter. That lets LongClickHandler reach the owning fragment
 * through the fragment field to start drag reordering.
 */
package app.brush.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.android.sdk.pen.setting.common.KeyClickListener;
import com.privivik.pen.R;
import com.google.android.material.snackbar.ClickDispatcher;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.collection.CollectionTouchListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.FragmentHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.brush.holder.BrushPreviewHolder;
import compat.ColorUtils;
import app.prefs.PreferenceStores;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import vellalor.core.app.ThemeHelper;
import androidx.recyclerview.widget.RecyclerView;

import raltatia.jvm.internal.n_2;

public final class BrushCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Owning fragment wrapper. LongClickHandler reads it to enter reorder mode and start a drag,
     * and only consumes the press while it is null.
     */
    public FragmentHolder fragment;
    /**
     * Read only at bind time: true shows every bound row's reorder handle, false hides it, and
     * rows already on screen keep their state until rebound.
     */
    public boolean reorderVisible;
    public final ArrayList items = new ArrayList<>();
    /**
     * Maps an adapter position to the holder last bound there; a holder sits under at most one key
     * because each bind first removes its old entry.
     */
    public final HashMap holders = new HashMap<>();
    /**
     * Set during bind to the position of an enabled preset, but only on tablets; otherwise it
     * keeps its last value, starting at 0.
     */
    public int selectedPosition = 0;
    /**
     * Weakly held so the adapter does not keep the Context alive; every bind and inflate
     * dereferences it, so they run only while the Context is still reachable.
     */
    public final WeakReference contextRef;
    public final int rememberedColor;
    public final boolean useItemColor;

    public BrushCategoryAdapter(Context context, ArrayList list) {
        contextRef = new WeakReference<>(context);
        this.items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            this.items.addAll(list);
        }
        // Static read that loads DrawingViewUtils before its helpers are used
        int initMarker = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
        // Falls back to -16777216, which is opaque black in ARGB (0xFF000000), when no color has
        // been remembered.
        rememberedColor = PreferenceStores.preferences.getInt("KEY_REMEMBERED_COLOR", -16777216);
        // When true, each row's color image is tinted with its preset's own value instead of
        // rememberedColor.
        useItemColor = DrawingViewUtils.isBrushRememberColor();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrushPreviewHolder holder = (BrushPreviewHolder) viewHolder;
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // A holder no longer tied to this adapter reports a negative position, and such a bind is
        // dropped.
        if (bindingAdapterPosition < 0) {
            return;
        }
        ArrayList items = this.items;
        // Skips positions past the end and null entries, e.g. when the list changed before this
        // bind ran.
        if (items.size() <= bindingAdapterPosition) return;
        if (items.get(bindingAdapterPosition) == null) return;
        // A recycled holder moves between positions, so its previous key is dropped before it is
        // stored under the new one.
        holders.values().remove(holder);
        holders.put(bindingAdapterPosition, holder);
        WeakReference weakReference = this.contextRef;
        String title = ((Context) weakReference.get()).getResources()
                .getString(Enums.Category.getCategory(((BrushPreset) items.get(bindingAdapterPosition)).title).getId());
        TextView titleText = holder.titleText;
        titleText.setText(title);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the raw pixel size from
        // getDimensionPixelSize.
        titleText.setTextSize(0,
                ((Context) weakReference.get()).getResources().getDimensionPixelSize(R.dimen.category_item_text_size));
        int style;
        // Only tablets show an enabled preset as selected with the bold style; phones always get
        // the plain style.
        if (((BrushPreset) items.get(bindingAdapterPosition)).enabled
                && DrawingViewUtils.isTablet((Context) weakReference.get())) {
            selectedPosition = bindingAdapterPosition;
            holder.itemView.setSelected(true);
            style = R.style.BrushCategoryStyleBold;
        } else {
            holder.itemView.setSelected(false);
            style = R.style.BrushCategoryStyle;
        }
        titleText.setTextAppearance(style);
        ArrayList brushItems = ((BrushPreset) items.get(bindingAdapterPosition)).items;
        String categoryId;
        // Example: with items A and B where only B is selected, B's category drives the images;
        // with none selected, A's is kept; an empty preset falls back to its own title.
        if (!brushItems.isEmpty()) {
            // First item's category unless a default item is present
            categoryId = ((BrushItem) brushItems.get(0)).categoryName;
            Iterator iterator = brushItems.iterator();
            while (iterator.hasNext()) {
                BrushItem brushItem = (BrushItem) iterator.next();
                if (brushItem.selected) {
                    categoryId = brushItem.categoryName;
                    break;
                }
            }
        } else {
            categoryId = ((BrushPreset) items.get(bindingAdapterPosition)).title;
        }
        Enums.Category category = Enums.Category.getCategory(categoryId);
        // When light bars are enabled, the dark variants are used for both the body and the effect
        // image.
        boolean dark = DrawingViewUtils.isLightBarsEnabled();
        ImageView bodyImage = holder.bodyImage;
        int effectImage;
        if (dark) {
            bodyImage.setImageResource(category.getImageBodyDark());
            effectImage = category.getImageEffectDark();
        } else {
            bodyImage.setImageResource(category.getImageBody());
            effectImage = category.getImageEffect();
        }
        holder.effectImage.setImageResource(effectImage);
        Context context;
        int rippleRes;
        if (DrawingViewUtils.isTablet((Context) weakReference.get())) {
            context = (Context) weakReference.get();
            rippleRes = R.drawable.brush_category_item_ripple_tablet;
        } else {
            context = (Context) weakReference.get();
            rippleRes = R.drawable.brush_category_item_ripple;
        }
        Drawable drawable = n_2.r(context, rippleRes);
        View rippleView = holder.rippleView;
        rippleView.setBackground(drawable);
        View iconContainer = holder.iconContainer;
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) iconContainer.getLayoutParams();
        layoutParams.setMarginStart(((Context) weakReference.get()).getResources()
                .getDimensionPixelOffset(R.dimen.category_item_icon_container_margin_start));
        iconContainer.setLayoutParams(layoutParams);
        int id = category.getId();
        ImageView colorImage = holder.colorImage;
        // Pattern categories show no color swatch, and their tint below is the transparent color.
        if (id != R.string.category_pattern) {
            colorImage.setImageResource(category.getImageColor());
        } else {
            colorImage.setImageDrawable(null);
        }
        // Tint order: a pattern category gets transparent, otherwise the preset's columns value
        // when useItemColor is set, else rememberedColor.
        colorImage.setColorFilter(category.getId() == R.string.category_pattern ? ColorUtils.getColor((Context) weakReference.get(), com.pridelor.data.R.color.transparent)
                : this.useItemColor ? ((BrushPreset) items.get(position)).columns : this.rememberedColor);
        // 0 is View.VISIBLE and 8 is View.GONE.
        int visibility = this.reorderVisible ? 0 : 8;
        ImageView reorderIcon = holder.reorderIcon;
        reorderIcon.setVisibility(visibility);
        Context iconContext = (Context) weakReference.get();
        int colorRes = DrawingViewUtils.isLightBarsEnabled() ? R.color.brush_item_reorder_color_dark : R.color.brush_item_reorder_color;
        Object compat = ThemeHelper.a;
        reorderIcon.setColorFilter(ColorUtils.getColor(iconContext, colorRes));
        reorderIcon.setContentDescription(((Context) weakReference.get()).getResources().getString(R.string.brush_reorder));
        DrawingViewUtils.setTooltipCompat(reorderIcon, ((Context) weakReference.get()).getString(R.string.brush_reorder));
        // Listeners are replaced on every bind so they refer to the current holder. A long press
        // on the ripple view goes through LongClickHandler kind 0, and that starts a category
        // drag.
        rippleView.setOnClickListener(new ClickDispatcher(17, this, holder));
        holder.itemView.setOnKeyListener(new KeyClickListener(holder, 1));
        rippleView.setOnLongClickListener(new LongClickHandler(this, holder, 0));
        reorderIcon.setOnTouchListener(new CollectionTouchListener(this, holder, 1));
        ImageView dividerView = holder.dividerView;
        // Hidden first, then shown under every row except the last, and never on tablets.
        dividerView.setVisibility(8);
        if (position < items.size() - 1 && !DrawingViewUtils.isTablet((Context) weakReference.get())) {
            dividerView.setVisibility(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from((Context) contextRef.get()).inflate(R.layout.brush_category_item, group, false);
        return new BrushPreviewHolder(view);
    }
}
