/*
 * Backs the list of art filters: it holds the filter items, binds each one to a rounded image card
 * and tracks one selected row. addItems replaces the contents and puts an "original" entry at
 * index 0, which onBindViewHolder draws from a local drawable instead of a URL. Row taps reach
 * selectItem through ClickHandler type 0. selectItem moves the selection flag, rebinds every row
 * and asks DalmeViaFragment.loadFilter to show the chosen filter.
 */
package app.dalmevia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.DalmeViaItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.LoadingImageView;

import java.util.ArrayList;

import app.databinding.RoundedImageCardBinding;
import app.drawing.layers.ArtworkListAdapter;
import app.prefs.NetworkUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import compat.ColorUtils;
import compat.ContextCompatDrawable;

public final class DalmeViaAdapter extends ArtworkListAdapter {
    /**
     * Index of the row whose item is flagged as selected. It starts at 0, which matches the
     * original entry that addItems marks as selected.
     */
    public int selectedPosition;
    public final DalmeViaFragment filterFragment;
    public ArrayList filterItems;

    public DalmeViaAdapter(FragmentActivity activity, DalmeViaFragment fragment) {
        super(activity, fragment);
        this.filterFragment = fragment;
        this.filterItems = new ArrayList();
    }

    @Override
    public final ArrayList getItems() {
        return this.filterItems;
    }

    @Override
    public final void addItems(ArrayList list) {
        if (this.filterItems == null) {
            this.filterItems = new ArrayList();
        }
        // A null argument leaves the current items untouched, while a non-null one replaces them
        // entirely. A restored list that already starts with the original entry therefore does not
        // get a second one.
        if (list != null) {
            this.filterItems.clear();
            this.filterItems.addAll(list);
            // Prepend the unfiltered "original" entry when the list lacks it.
            BaseItem item = getItem(0);
            // For an empty list, getItem(0) is null and nothing is prepended.
            if (item != null && !item.getId().equals("id_original_item")) {
                DalmeViaItem dalmeViaItem = new DalmeViaItem("id_original_item");
                dalmeViaItem.setFilterTitle(this.context.getResources().getString(R.string.art_filter_original));
                dalmeViaItem.setIsSelected(true);
                this.filterItems.add(0, dalmeViaItem);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.filterItems.size();
    }

    public final DalmeViaItem getItem(int position) {
        ArrayList arrayList = this.filterItems;
        // Returns null instead of throwing for an index at or past the end; for example, position
        // 5 of a 5-item list gives null.
        if (arrayList == null || arrayList.size() <= position) {
            return null;
        }
        return (DalmeViaItem) this.filterItems.get(position);
    }

    public final void selectItem(int position) {
        // Without a network connection, only the error toast is shown and the selection stays the
        // same. Tapping the row that is already selected does nothing, so loadFilter is not called
        // again.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        } else if (this.selectedPosition != position) {
            DalmeViaItem item = (DalmeViaItem) this.filterItems.get(position);
            if (item != null) {
                ((DalmeViaItem) this.filterItems.get(this.selectedPosition)).setIsSelected(false);
                item.setIsSelected(true);
                this.selectedPosition = position;
                notifyDataSetChanged();
                this.filterFragment.loadFilter(position, item.getId());
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DalmeViaItem dalmeViaItem = (DalmeViaItem) this.filterItems.get(position);
        if (dalmeViaItem != null && (viewHolder instanceof DalmeViaViewHolder)) {
            DalmeViaViewHolder dalmeViaViewHolder = (DalmeViaViewHolder) viewHolder;
            dalmeViaViewHolder.setIsRecyclable(false);
            RoundedImageCardBinding dataBinding = dalmeViaViewHolder.binding;
            dataBinding.titleText.setText(dalmeViaItem.getFilterTitle());
            // Row 0 is the original entry and uses the bundled filter_original drawable instead of
            // a loaded URL.
            if (position == 0) {
                Context context = this.context;
                Drawable drawable = ContextCompatDrawable.getDrawable(context, R.drawable.filter_original);
                // mutate() gives this drawable its own state, so the grey tint does not spread to
                // other users of the same resource.
                if (DrawingViewUtils.isLightBarsEnabled() && drawable != null) {
                    drawable.mutate().setTint(ColorUtils.getColor(this.context, R.color.grey_icon_color));
                }
                dataBinding.roundedImageLayout.getImageView().setImageDrawable(drawable);
            } else {
                LoadingImageView imageView = dataBinding.roundedImageLayout.getImageView();
                // The other rows load the filter's thumbnail URL at a 1.0 ratio, so it is square
                // and center-cropped.
                imageView.loadWithRatio(1.0d, this.context, ImageView.ScaleType.CENTER_CROP, null, dalmeViaItem.getFilterUrl(), true);
            }
            if (dalmeViaItem.isSelected()) {
                dataBinding.frameLayout.setBackgroundResource(R.drawable.art_filter_item_border);
                dataBinding.titleText.setTextAppearance(R.style.TextAppearance_DalmeViaTitle_Selected);
            } else {
                dataBinding.frameLayout.setBackgroundResource(0);
                dataBinding.titleText.setTextAppearance(R.style.TextAppearance_DalmeViaTitle);
            }
            // A new listener is built on each bind so it captures this row's current position for
            // selectItem.
            viewHolder.itemView.setOnClickListener(new ClickHandler(this, position, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DalmeViaViewHolder((RoundedImageCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.art_filter_list_item, parent, false));
    }
}
