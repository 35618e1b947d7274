/*
 * Lists tag search results, binding each tag's name with a leading "#", its thumbnail and a click
 * listener, while the base adapter handles the other view types. Item positions are shifted by
 * headerCount, which is added to the count only when items exist.
 */
package app.tagging;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.ui.home.HomeClickListener;

import app.drawing.layers.BaseItemSizeAdapter;
import app.drawing.layers.RecyclerListFragment;

import java.util.ArrayList;

import app.holder.SearchTagViewHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class TagAdapter extends BaseItemSizeAdapter {
    public TagAdapter(FragmentActivity fragmentActivity, RecyclerListFragment recyclerListFragment) {
        super(fragmentActivity, recyclerListFragment, 1);
    }

    @Override
    public final int getItemCount() {
        // Header rows are only counted when there is at least one item
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + this.headerCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList arrayList = this.items;
        if (arrayList != null && (viewHolder instanceof SearchTagViewHolder)) {
            SearchTagViewHolder searchTagViewHolder = (SearchTagViewHolder) viewHolder;
            // Adapter positions include the header rows, so subtracting headerCount gives the list
            // index; with one header, position 1 reads item 0.
            Object obj = arrayList.get(i - this.headerCount);
            if (obj != null) {
                TagItem tagItem = (TagItem) obj;
                searchTagViewHolder.itemView.setTag(tagItem);
                searchTagViewHolder.tagName.setText("#" + tagItem.getName());
                searchTagViewHolder.thumbnail.getImageView().loadImageSimple(this.context, tagItem.getFileUrl(), null, ImageView.ScaleType.CENTER_CROP);
                searchTagViewHolder.itemView.setOnClickListener(new HomeClickListener(10, this, tagItem));
            }
        }
        super.onBindViewHolder(viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 gets the tag row layout; every other type is created by the base adapter.
        if (i != 0) {
            return super.onCreateViewHolder(viewGroup, i);
        }
        return new SearchTagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.winset_list_item_avatar, viewGroup, false));
    }
}
