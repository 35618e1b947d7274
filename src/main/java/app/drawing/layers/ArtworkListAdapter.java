/*
 * Abstract RecyclerView adapter for artwork lists. It places headerCount header rows before the
 * data items and can add a paging footer row after them. Data positions map to items by
 * subtracting headerCount. When there is no data, one extra row shows either the empty view or the
 * loading view, chosen by showEmptyState. Owning fragments replace items and set hasFooter and
 * showEmptyState, then call notifyDataSetChanged. Binding rows is left to subclasses.
 */
package app.drawing.layers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.model.ArtworkItem;

import java.util.ArrayList;

import app.holder.ButtonsViewHolder;
import app.holder.CounterViewHolder;
import app.holder.CreateCollectionViewHolder;
import app.holder.EmptyViewHolder;
import app.holder.LoadingViewHolder;
import app.holder.PagingProgressViewHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ArtworkListAdapter extends RecyclerView.Adapter {

    /**
     * Number of rows before the first item. Item index = adapter position - headerCount.
     */
    public int headerCount;

    public boolean hasFooter;

    public boolean showAddCollection;

    public boolean showProfileHeader;

    public boolean showEmptyState;

    public boolean showExtraHeader;

    public boolean showCounter;

    public ArrayList items;

    public BaseListController loader;

    public EmptyViewHolder emptyHolder;

    public Context context;

    public ArtworkListFragment fragment;

    public ArtworkListAdapter(Context context, ArtworkListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Clears the existing list in place rather than replacing it, and turns the empty state off.
     */
    public final void clearItems() {
        setEmptyState(false);
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    /**
     * Example with headerCount 1: position 1 gives item 0. Position 0, a position past the end, or
     * an element that is not an ArtworkItem gives null. A null items list also gives null.
     */
    public final ArtworkItem getArtworkItem(int i) {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            int size = arrayList.size();
            int index = i - this.headerCount;
            if (size > index && index >= 0 && this.items.get(index) instanceof ArtworkItem) {
                return (ArtworkItem) this.items.get(i - this.headerCount);
            }
        }
        return null;
    }

    public final int getDataCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public ArrayList getItems() {
        return this.items;
    }

    public void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    public void setActivity(FragmentActivity activity) {
        this.context = activity;
    }

    public void setEmptyState(boolean z) {
        this.showEmptyState = z;
    }

    /**
     * Creates the list when it is missing, even when the argument is null, so items is non-null
     * after any call.
     */
    public void addItems(ArrayList arrayList) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (arrayList != null) {
            this.items.addAll(arrayList);
        }
    }

    @Override
    public int getItemCount() {
        int size;
        ArrayList arrayList = this.items;
        if (arrayList != null && !arrayList.isEmpty()) {
            if (this.hasFooter) {
                size = this.items.size();
                return size + this.headerCount + 1;
            }
            size = this.items.size();
            return size + this.headerCount;
        }
        return this.headerCount + 1;
    }

    @Override
    public int getItemViewType(int i) {
        ArrayList arrayList = this.items;
        // The header checks run when there is data or the position falls in the header range. They
        // are tried in order, so at position 0 the add-collection row wins over the profile, extra
        // and counter headers. The footer sits at items.size() + headerCount.
        if (arrayList != null && !arrayList.isEmpty() || i < this.headerCount) {
            if (this.showAddCollection && i == 0) {
                return 14;
            }
            ArrayList arrayList2 = this.items;
            if (arrayList2 != null && arrayList2.size() + this.headerCount == i && this.hasFooter) {
                return 15;
            }
            if (this.showProfileHeader && i == 0) {
                return 21;
            }
            if (this.showExtraHeader && i == 0) {
                return 22;
            }
            if (this.showCounter && i == 0) {
                return 27;
            }
            return 0;
        }
        // No data: 99 shows the empty view, 98 the loading view
        if (this.showEmptyState) {
            return 99;
        }
        return 98;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Types 22, 23 and 27 share the counter header layout. Any type not named here, including
        // 99 and 0, inflates the empty recycler view.
        if (i==14) {
            View view = LayoutInflater.from(context).inflate(R.layout.collection_add_new_layout, parent, false);
            return new CreateCollectionViewHolder(view);
        } else if (i==15) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_paging_progress, parent, false);
            return new PagingProgressViewHolder(view);
        } else if (i==21) {
            View view = LayoutInflater.from(context).inflate(R.layout.profile_header, parent, false);
            return new ButtonsViewHolder(view);
        } else if (i==22 || i==23 || i==27) {
            View view = LayoutInflater.from(context).inflate(R.layout.counter_header_profile, parent, false);
            return new CounterViewHolder(view);
        } else if (i==98) {
            View view = LayoutInflater.from(context).inflate(R.layout.loading_view, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.empty_recycler_view, parent, false);
            return new EmptyViewHolder(view);
        }
    }
}
