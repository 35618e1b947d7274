/*
 * Backs a RecyclerView of brush presets followed by a single brush-settings button, so it reports
 * one more item than the preset list holds. Binding a preset row resolves its category from the
 * preset title and takes the images, tint and tooltips from that category. It also records the
 * holder in the position map. setSelectedPosition keeps the old position and updates only the old
 * and new rows through refreshItemState, which uses that map instead of rebinding. All preset rows
 * share one click listener that reads the position from the clicked view's tag.
 */
package app.brush.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.bralelio.draw.proxy.SupportProxy;

import app.brush.holder.BrushPanelItemHolder;
import app.brush.holder.BrushSettingHolder;
import compat.ContextCompatDrawable;
import app.prefs.PreferenceStores;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.databinding.BrushPreviewBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import app.drawing.storage.ArtworkSelectionListener;

public final class BrushPanelAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly; strings, dimensions and the inflater used in bind and create calls all go
     * through get().
     */
    public final WeakReference<Context> contextRef;
    /**
     * Maps an adapter position to the preset holder last bound there; refreshItemState can reach
     * only rows stored here.
     */
    public HashMap holders;
    /**
     * Preset rows in display order; the settings button sits at index items.size(), after them.
     */
    public final ArrayList<BrushPreset> items;
    /**
     * One listener instance for all preset rows; the row is identified by the position stored as
     * the clicked view's tag.
     */
    public final CategoryTabClickListener itemClickListener;
    public ArtworkSelectionListener imageTouchHandler;
    /**
     * False until the first setSelectedPosition call; until then no row is bound as selected and
     * no description gets the selected prefix.
     */
    public boolean initialized;
    /**
     * Pixel sizes read once from dimens: panelHeight sizes each row container, selectedHeight the
     * three stacked images inside it.
     */
    public int panelHeight;
    public int previousPosition;
    public int selectedHeight;
    public int selectedPosition;
    public BrushSettingHolder brushSettingHolder;
    
    public BrushPanelAdapter(Context context) {
        super();
        this.items = new java.util.ArrayList();
        this.holders = new java.util.HashMap();
        this.initialized = false;
        final CategoryTabClickListener itemClickListener = new CategoryTabClickListener(this);
        this.itemClickListener = itemClickListener;
        this.contextRef = new WeakReference(context);
        final Resources resources = context.getResources();
        this.panelHeight = resources.getDimensionPixelSize(R.dimen.pen_panel_height);
        this.selectedHeight = resources.getDimensionPixelSize(R.dimen.pen_item_selected_height);
    }
    
    /**
     * An out-of-range selection, such as an empty list or the settings index, falls back to the
     * category looked up by the title "default".
     */
    public final Enums.Category getSelectedCategory() {
        Object string;
        final int selectedPosition = this.selectedPosition;
        if (selectedPosition < 0 || selectedPosition >= this.items.size()) {
            string = "default";
        }
        else {
            string = ((BrushPreset)this.items.get(this.selectedPosition)).title;
        }
        return Enums.Category.getCategory((String)string);
    }
    
    /**
     * One extra slot for the settings button, so an empty preset list still yields 1.
     */
    public final int getItemCount() {
        return this.items.size() + 1;
    }
    
    // The last position holds the brush settings button.
    @Override
    public final int getItemViewType(final int position) {
        // With three presets, positions 0 to 2 are type 0 preset rows and position 3 is type 1.
        final int settingsType = 1;
        int viewType;
        if (position == this.items.size()) {
            viewType = settingsType;
        }
        else {
            viewType = 0;
        }
        return viewType;
    }
    
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Type and data come from the holder's binding adapter position rather than the position
        // argument.
        final int adapterPosition = holder.getBindingAdapterPosition();
        if (this.getItemViewType(adapterPosition) == 0) {
            final BrushPanelItemHolder brushPanelItemHolder = (BrushPanelItemHolder)holder;
            final Enums.Category category = Enums.Category.getCategory(((BrushPreset)this.items.get(adapterPosition)).title);
            brushPanelItemHolder.category = category;
            final Reference holderContextRef = brushPanelItemHolder.contextRef;
            final Context holderContext = (Context)holderContextRef.get();
            // The mask counts as animated only if the true and false variants of getColorMaskId
            // both give a non-zero id whose drawable is an AnimatedVectorDrawable.
            final int colorMaskId = category.getColorMaskId(true);
            boolean animated;
            // both color masks have to be animated drawables
            if (colorMaskId != 0 && holderContext != null && holderContext.getDrawable(colorMaskId) instanceof AnimatedVectorDrawable) {
                final Context holderContext1 = (Context)holderContextRef.get();
                final int colorMaskId1 = category.getColorMaskId(false);
                animated = colorMaskId1 != 0 && holderContext1 != null && holderContext1.getDrawable(colorMaskId1) instanceof AnimatedVectorDrawable;
            }
            else {
                animated = false;
            }
            brushPanelItemHolder.hasAnimatedMask = animated;
            final Context context = this.contextRef.get();
            final Object ignored = vellalor.core.app.ThemeHelper.a;
            // The category's image-color drawable sets the row size: its intrinsic width goes to
            // all three images, their height to selectedHeight, the container to panelHeight, and
            // the row to WRAP_CONTENT (-2); a null drawable leaves the layout params unchanged.
            final Drawable drawable = ContextCompatDrawable.getDrawable(context, category.getImageColor());
            final BrushPreviewBaseBinding binding = brushPanelItemHolder.binding;
            int imageId = 0;
            if (drawable != null) {
                final int intrinsicWidth = drawable.getIntrinsicWidth();
                binding.iconImage.getLayoutParams().width = intrinsicWidth;
                binding.overlayImage.getLayoutParams().width = intrinsicWidth;
                binding.previewImage.getLayoutParams().width = intrinsicWidth;
                binding.iconImage.getLayoutParams().height = this.selectedHeight;
                binding.overlayImage.getLayoutParams().height = this.selectedHeight;
                binding.previewImage.getLayoutParams().height = this.selectedHeight;
                binding.container.getLayoutParams().height = this.panelHeight;
                brushPanelItemHolder.itemView.getLayoutParams().width = -2;
            }
            // With light bars enabled the dark body and effect artwork is used; the body goes to
            // the preview image and the effect to the overlay.
            if (DrawingViewUtils.isLightBarsEnabled()) {
                binding.previewImage.setImageResource(category.getImageBodyDark());
                imageId = category.getImageEffectDark();
            }
            else {
                binding.previewImage.setImageResource(category.getImageBody());
                imageId = category.getImageEffect();
            }
            binding.overlayImage.setImageResource(imageId);
            // A row is drawn selected only after initialization, so a fresh adapter shows no
            // highlight even at position 0.
            final boolean selected = adapterPosition == this.selectedPosition && this.initialized;
            int intValue;
            // Icon tint: pattern rows stay transparent; otherwise the preset's own stored color
            // when remember-color is on, else the shared remembered color, black if none was
            // saved.
            if (category.getId() == R.string.category_pattern) {
                intValue = Color.TRANSPARENT;
            }
            else if (DrawingViewUtils.isBrushRememberColor()) {
                intValue = this.items.get(adapterPosition).columns;
            }
            else {
                intValue = PreferenceStores.preferences.getInt("KEY_REMEMBERED_COLOR", Color.BLACK);
            }
            brushPanelItemHolder.updateSelection(selected, false);
            binding.iconImage.setColorFilter(intValue);
            // Container, divider and shadow all carry the row position as a tag and share the
            // listener, so it gets the same position whichever of them is tapped.
            binding.container.setTag(brushPanelItemHolder.getBindingAdapterPosition());
            binding.container.setOnClickListener((View.OnClickListener)this.itemClickListener);
            binding.dividerView.setTag((Object)brushPanelItemHolder.getBindingAdapterPosition());
            binding.dividerView.setOnClickListener((View.OnClickListener)this.itemClickListener);
            binding.shadowView.setTag((Object)brushPanelItemHolder.getBindingAdapterPosition());
            binding.shadowView.setOnClickListener((View.OnClickListener)this.itemClickListener);
            String description;
            // The spoken description is the selected string, a comma, then the category name for
            // the selected row, and just the category name otherwise.
            if (adapterPosition == this.selectedPosition && this.initialized) {
                description = this.contextRef.get().getString(R.string.selected) + "," + this.contextRef.get().getString(category.getId());
            }
            else {
                description = this.contextRef.get().getString(category.getId());
            }
            DrawingViewUtils.setTooltipAccessibility((View)binding.container, description);
            if (drawable != null) {
                // Tooltip targets are widened by the left item margin: a 48 px icon with an 8 px
                // margin gives 56 px.
                final int tooltipWidth = drawable.getIntrinsicWidth() + this.contextRef.get().getResources().getDimensionPixelSize(R.dimen.pen_item_margin_left);
                final String string = this.contextRef.get().getString(category.getId());
                // Tablet and phone layouts show the divider and shadow at half the panel height,
                // with the shadow's bottom margin also half of it; the tooltip moves onto those
                // two views and is cleared on the container. Other layouts hide both (GONE, 8) and
                // put the tooltip on the container.
                if (DrawingViewUtils.isTablet((Context)this.contextRef.get()) || DrawingViewUtils.isPhoneLayout((Context)this.contextRef.get())) {
                    binding.dividerView.setVisibility(0);
                    binding.shadowView.setVisibility(0);
                    binding.dividerView.getLayoutParams().width = tooltipWidth;
                    binding.dividerView.getLayoutParams().height = this.contextRef.get().getResources().getDimensionPixelSize(R.dimen.pen_panel_height) / 2;
                    final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.shadowView.getLayoutParams();
                    layoutParams.width = tooltipWidth;
                    layoutParams.height = this.contextRef.get().getResources().getDimensionPixelSize(R.dimen.pen_panel_height) / 2;
                    layoutParams.bottomMargin = this.contextRef.get().getResources().getDimensionPixelSize(R.dimen.pen_panel_height) / 2;
                    binding.shadowView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                    DrawingViewUtils.setTooltipCompat((View)binding.dividerView, string);
                    DrawingViewUtils.setTooltipCompat((View)binding.shadowView, string);
                    SupportProxy.setTooltipText((View)binding.container, (CharSequence)null);
                }
                else {
                    binding.dividerView.setVisibility(8);
                    binding.shadowView.setVisibility(8);
                    DrawingViewUtils.setTooltipCompat((View)binding.container, string);
                }
            }
            // Drops this holder from any earlier position before storing it, so a recycled holder
            // is reachable only under its latest position.
            this.holders.values().remove(brushPanelItemHolder);
            this.holders.put(adapterPosition, (Object)brushPanelItemHolder);
            // Binding any preset row makes a hidden (GONE) settings button visible again.
            if (this.brushSettingHolder != null && this.brushSettingHolder.binding.frameLayout.getVisibility() == 8) {
                this.brushSettingHolder.binding.frameLayout.setVisibility(0);
            }
        }
        else {
            (this.brushSettingHolder = (BrushSettingHolder)holder).binding.frameLayout.setOnClickListener((View.OnClickListener)new ArtworkClickListener(this, 13));
            // The settings holder is kept in a field so later preset binds can reveal it; its icon
            // becomes a square sized by the settings button dimen.
            this.brushSettingHolder.binding.imageView.setImageResource(R.drawable.brush_setting_icon);
            DrawingViewUtils.setTooltipAccessibility((View)this.brushSettingHolder.binding.frameLayout, this.contextRef.get().getString(R.string.brush_settings_title));
            DrawingViewUtils.setTooltipCompat((View)this.brushSettingHolder.binding.frameLayout, this.contextRef.get().getString(R.string.brush_settings_title));
            this.brushSettingHolder.binding.imageView.getLayoutParams().width = this.contextRef.get().getResources().getDimensionPixelSize(R.dimen.pen_setting_card_view_button);
            this.brushSettingHolder.binding.imageView.getLayoutParams().height = this.contextRef.get().getResources().getDimensionPixelSize(R.dimen.pen_setting_card_view_button);
        }
    }
    
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Type 0 inflates a preset row whose holder also gets the context; any other type inflates
        // the settings button; neither attaches to the parent, since RecyclerView does that
        // itself.
        final LayoutInflater inflater = LayoutInflater.from((Context)this.contextRef.get());
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new BrushPanelItemHolder((Context)this.contextRef.get(), inflater.inflate(R.layout.brush_panel_item, viewGroup, false));
        }
        else {
            holder = new BrushSettingHolder(inflater.inflate(R.layout.pro_setting_item, viewGroup, false));
        }
        return holder;
    }
    
    /**
     * Updates one row's highlight and accessibility text in place; does nothing when no holder is
     * cached for the position. The highlight ignores initialized; only the announcement and the
     * selected description need it.
     */
    public final void refreshItemState(final int position) {
        final BrushPanelItemHolder brushPanelItemHolder = (BrushPanelItemHolder)this.holders.get(position);
        if (brushPanelItemHolder == null) {
            return;
        }
        brushPanelItemHolder.updateSelection(position == this.selectedPosition, true);
        final Enums.Category category = Enums.Category.getCategory(((BrushPreset)this.items.get(position)).title);
        if (position == this.selectedPosition && this.initialized) {
            brushPanelItemHolder.binding.container.announceForAccessibility((CharSequence)this.contextRef.get().getString(R.string.selected));
            DrawingViewUtils.setTooltipAccessibility((View)brushPanelItemHolder.binding.container, this.contextRef.get().getString(R.string.selected) + "," + this.contextRef.get().getString(category.getId()));
        }
        else {
            DrawingViewUtils.setTooltipAccessibility((View)brushPanelItemHolder.binding.container, this.contextRef.get().getString(category.getId()));
        }
    }
    
    /**
     * Example: selection 2, call with 4: previous becomes 2, and rows 4 and 2 refresh; calling
     * with 4 again refreshes nothing. The first call refreshes the new row even if unchanged, and
     * because initialized is set last, that refresh makes no announcement. Positions outside the
     * preset range, the settings slot included, are stored but refresh no row.
     */
    public final void setSelectedPosition(final int position) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = position;
        final int selectedPosition = this.selectedPosition;
        if (0 <= selectedPosition && selectedPosition < this.items.size() && (this.selectedPosition != this.previousPosition || !this.initialized)) {
            this.refreshItemState(this.selectedPosition);
        }
        final int previous = this.previousPosition;
        if (0 <= previous && previous < this.items.size() && this.selectedPosition != this.previousPosition) {
            this.refreshItemState(this.previousPosition);
        }
        this.initialized = true;
    }
}
