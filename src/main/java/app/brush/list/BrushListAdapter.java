/*
 * Adapts a list of BrushItem objects to RecyclerView rows. It keeps the checked subset keyed by id
 * and a map from position to the last holder bound there. Each bind sizes the row for either the
 * library activity or the panel, shows check boxes and reorder handles according to selectionMode,
 * loads the preview bitmap from disk and attaches fresh click, long-click and touch listeners.
 * BrushItemClickListener reads and writes selectedPosition, holders and checkedItems directly.
 * Changes to the checked set go through setItemChecked or checkAll, and setItemChecked reports the
 * count to the listener's fragment.
 */
package app.brush.list;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.collection.CollectionTouchListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.StrokeTextView;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushSearchListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.brush.holder.BrushItemViewHolder;
import compat.ColorUtils;
import compat.ContextCompatDrawable;
import vellalor.core.app.ThemeHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class BrushListAdapter extends RecyclerView.Adapter {
    // 0: normal, 1: check boxes and reorder handles, 2: reorder handles only
    public int selectionMode = 0;
    /**
     * Held weakly so the adapter does not keep the activity alive. Every Context used in binding
     * and inflating is read from here.
     */
    public final WeakReference activityRef;
    public final ArrayList brushes = new ArrayList();
    /**
     * Maps each checked brush's id, cast to int, to its item. Its size is the selection count that
     * setItemChecked reports.
     */
    public HashMap checkedItems;
    public BrushSearchListener listener;
    /**
     * Position to the holder last bound there. Entries are replaced when a position is rebound and
     * are never removed by this adapter.
     */
    public final HashMap holders = new HashMap();
    /**
     * Ensures the deferred runnable is posted only on the first bind; nothing in this adapter
     * resets it.
     */
    public boolean previewRequested = false;
    /**
     * -1 means no selection. It is set during bind for a selected item in mode 0, and by the click
     * listener.
     */
    public int selectedPosition = -1;
    public BrushSearchListener spareListener = null;
    public boolean dividerVisible = true;

    public BrushListAdapter(FragmentActivity fragmentActivity) {
        this.activityRef = new WeakReference((Object)fragmentActivity);
        this.checkedItems = new HashMap();
    }

    /**
     * Picks one of four ripple drawables, tablet or phone by dark or light theme. Every bind calls
     * this.
     */
    public final Drawable rippleBackground() {
        Reference activityRef = this.activityRef;
        if (ViewUtils.isTablet((Context) activityRef.get())) {
            boolean bl = ViewUtils.isDarkTheme();
            Context context = (Context) activityRef.get();
            if (bl) {
                // static read that only initialises the compat class
                Object compatInit = ThemeHelper.a;
                return ContextCompatDrawable.getDrawable(context, R.drawable.brush_item_ripple_dark_tablet);
            }
            Object compatInit = ThemeHelper.a;
            return ContextCompatDrawable.getDrawable(context, R.drawable.brush_item_ripple_tablet);
        }
        boolean bl = ViewUtils.isDarkTheme();
        Context context = (Context) activityRef.get();
        if (bl) {
            Object compatInit = ThemeHelper.a;
            return ContextCompatDrawable.getDrawable(context, R.drawable.brush_item_ripple_dark);
        }
        Object compatInit = ThemeHelper.a;
        return ContextCompatDrawable.getDrawable(context, R.drawable.brush_item_ripple);
    }

    /**
     * Rebuilds checkedItems from scratch, so unchecking all leaves it empty and checking all gives
     * one entry per distinct int id. Cached holders are updated directly and no notify is sent, so
     * other rows pick up the flag when mode 1 binding reads brushItem.checked. Unlike
     * setItemChecked, this does not report the count to the listener.
     */
    public final void checkAll(boolean bl) {
        this.checkedItems.clear();
        int n = 0;
        while (n < this.brushes.size()) {
            BrushItem brushItem = (BrushItem)this.brushes.get(n);
            brushItem.checked = bl;
            if (bl) {
                this.checkedItems.put((int)brushItem.id, (Object)brushItem);
            }
            ++n;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.holders.entrySet()) {
            BrushItemViewHolder brushItemViewHolder = (BrushItemViewHolder)entry.getValue();
            if (brushItemViewHolder == null) continue;
            brushItemViewHolder.checkBox.setChecked(bl);
        }
    }

    @Override
    public final int getItemCount() {
        return this.brushes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder u2_22, int n) {
        // The position comes from the holder, not from the n argument.
        BrushItemViewHolder holder = (BrushItemViewHolder) u2_22;
        int position = holder.getBindingAdapterPosition();
        ArrayList brushes = this.brushes;
        BrushItem brushItem = (BrushItem) brushes.get(position);
        if (brushItem == null) {
            return;
        }
        // Records the holder so later clicks and checkAll can update this row without a rebind.
        this.holders.put(position, holder);
        View container = holder.container;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        ImageView previewImage = holder.previewImage;
        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        Reference activityRef = this.activityRef;
        int previewHeight;
        // Inside BrushLibraryActivity the row uses the full item height and the preview fills it
        // (-1 is MATCH_PARENT). Elsewhere the smaller panel height and a fixed preview height
        // apply.
        if (activityRef.get() instanceof BrushLibraryActivity) {
            layoutParams.height = ((Context) activityRef.get()).getResources()
                    .getDimensionPixelSize(R.dimen.brush_item_layout_height);
            previewHeight = -1;
        } else {
            layoutParams.height = ((Context) activityRef.get()).getResources()
                    .getDimensionPixelSize(R.dimen.brush_item_panel_layout_height);
            previewHeight = ((Context) activityRef.get()).getResources()
                    .getDimensionPixelSize(R.dimen.brush_item_panel_preview_height);
        }
        previewParams.height = previewHeight;
        container.setLayoutParams(layoutParams);
        previewImage.setLayoutParams(previewParams);
        // 0 is View.VISIBLE and 8 is View.GONE.
        int reorderVisibility = ((BrushItem) brushes.get(position)).reorderable ? 0 : 8;
        holder.reorderIcon.setVisibility(reorderVisibility);
        Context context = (Context) activityRef.get();
        int reorderColor = ViewUtils.isDarkTheme() ? R.color.brush_item_reorder_color_dark : R.color.brush_item_reorder_color;
        Object compatInit = ThemeHelper.a;
        int color = ColorUtils.getColor(context, reorderColor);
        ImageButton reorderButton = holder.reorderButton;
        reorderButton.setColorFilter(color);
        int mode = this.selectionMode;
        WinsetAnimatedCheckBox checkBox = holder.checkBox;
        // Holders are reused, so mode 1 restores the check box from the item each time. Modes 1
        // and 2 show the reorder button; any other value hides both controls.
        if (mode == 1) {
            checkBox.setVisibility(0);
            reorderButton.setVisibility(0);
            checkBox.setChecked(brushItem.checked);
        } else if (mode == 2) {
            checkBox.setVisibility(8);
            reorderButton.setVisibility(0);
        } else {
            checkBox.setVisibility(8);
            reorderButton.setVisibility(8);
        }
        String previewPath = brushItem.previewPath;
        if (activityRef.get() instanceof BrushLibraryActivity) {
            // In the library the file name is swapped for large_preview.png in the same folder, so
            // "a/b/preview.png" becomes "a/b/large_preview.png". A path without "/" gives index -1
            // + 1 = 0 and becomes just "large_preview.png".
            previewPath = previewPath.substring(0, previewPath.lastIndexOf("/") + 1) + "large_preview.png";
        }
        // A missing file yields a null bitmap, which clears any preview left from the reused
        // holder.
        previewImage.setImageBitmap(new File(previewPath).exists() ? BitmapFactory.decodeFile(previewPath) : null);
        previewImage.setColorFilter(ColorUtils.getColor((Context) activityRef.get(), R.color.brush_item_preview_color));
        if (!this.previewRequested) {
            this.previewRequested = true;
            previewImage.post(new com.google.android.exoplayer2.video.DeferredActionRunnable(12, this, holder));
        }
        String name = brushItem.name;
        // Names with a known BrushEnums entry are shown translated; other names are shown as
        // stored.
        BrushEnums brushEnum = BrushEnums.getBrushEnum(name);
        String title = brushEnum != null ? brushEnum.getTranslatedBrushName((Context) activityRef.get()) : name;
        StrokeTextView titleView = holder.titleView;
        titleView.setText(title);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel dimension is used without scaling.
        titleView.setTextSize(0, ((Context) activityRef.get()).getResources().getDimensionPixelSize(R.dimen.brush_item_text_size));
        titleView.setTextColor(ColorUtils.getColor((Context) activityRef.get(), R.color.brush_item_text_color));
        titleView.setStrokeColor(ColorUtils.getColor((Context) activityRef.get(), R.color.brush_item_stroke_color));
        // The highlight is shown only in mode 0. Binding also resynchronises selectedPosition with
        // the model's selected flag.
        if (brushItem.selected && this.selectionMode == 0) {
            holder.itemView.setSelected(true);
            this.selectedPosition = position;
        } else {
            holder.itemView.setSelected(false);
        }
        Drawable drawable = ContextCompatDrawable.getDrawable((Context) activityRef.get(),
                ViewUtils.isDarkTheme() ? R.drawable.brush_list_item_divider_dark : R.drawable.brush_list_item_divider);
        ImageView dividerView = holder.dividerView;
        dividerView.setImageDrawable(drawable);
        // The divider is hidden first and then shown for every row except the last, when enabled.
        // With 5 brushes, rows 0 to 3 show it and row 4 does not.
        dividerView.setVisibility(8);
        if (position < brushes.size() - 1 && this.dividerVisible) {
            dividerView.setVisibility(0);
        }
        reorderButton.setContentDescription(((Context) activityRef.get()).getResources().getString(R.string.brush_reorder));
        container.setBackground(rippleBackground());
        // New listener objects are attached on each bind, each holding this adapter and the
        // holder.
        container.setOnClickListener(new BrushItemClickListener(this, holder, 0));
        container.setOnLongClickListener(new LongClickHandler(this, holder, 1));
        checkBox.setOnClickListener(new BrushItemClickListener(this, holder, 1));
        reorderButton.setOnTouchListener(new CollectionTouchListener(this, holder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from((Context) this.activityRef.get()).inflate(R.layout.brush_item, viewGroup, false);
        return new BrushItemViewHolder(view);
    }

    /**
     * n must be a valid index into brushes. Only the model flag and checkedItems change here;
     * callers set the check box themselves.
     */
    public final void setItemChecked(int n, boolean bl) {
        BrushItem brushItem = (BrushItem) this.brushes.get(n);
        brushItem.checked = bl;
        if (bl) {
            this.checkedItems.put((int) brushItem.id, brushItem);
        } else {
            this.checkedItems.remove(Integer.valueOf((int) brushItem.id));
        }
        BrushSearchListener listener = this.listener;
        if (listener != null) {
            int size = this.checkedItems.size();
            listener.fragment.updateSelectionCount(size);
        }
    }
}
