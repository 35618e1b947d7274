/*
 * Binds one of three grid lists, chosen by listType: categories, coloring books or live drawing
 * books. The category list adds a fixed "all content" row at position 0, so its count is one more
 * than the item list and every other position reads items[position - 1]. The two book lists map
 * positions directly. Each bound row gets a click listener; a category tap starts CategoryActivity
 * through the owning fragment and sends an analytics event. View types and binding not handled
 * here are passed on to BaseItemSizeAdapter.
 */
package category;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding.ProfileItemBinding;
import app.drawing.layers.BaseItemSizeAdapter;
import app.drawing.layers.GridRecyclerFragment;
import app.holder.CategoryViewHolder;
import app.holder.HeaderBindingViewHolder;
import app.holder.ItemViewHolder;

import com.privivik.pen.R;
import com.google.android.material.snackbar.ClickDispatcher;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.ColoringBookItem;
import com.talriren.pen.model.LiveDrawingBookItem;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.LoadingImageView;

import analytics.AnalyticsTracker;

import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import raltatia.jvm.internal.m_2;

public final class CategoryListAdapter extends BaseItemSizeAdapter {
    // 0: categories, 1: coloring books, otherwise: live drawing books
    public final int listType;

    public CategoryListAdapter(FragmentActivity fragmentActivity, GridRecyclerFragment gridRecyclerFragment, int i) {
        super(fragmentActivity, gridRecyclerFragment, 0);
        this.listType = i;
    }

    /**
     * Does nothing for a null item or a null context. The activity receives the category's id and
     * localized name, while analytics records the default name, so the event text does not depend
     * on the display language.
     */
    public final void openCategory(CategoryItem categoryItem) {
        if (categoryItem != null && this.context != null) {
            Intent intent = new Intent(this.context, CategoryActivity.class);
            intent.putExtra("category_id", categoryItem.getId());
            intent.putExtra("category_name", categoryItem.getCategoryName());
            GridRecyclerFragment gridRecyclerFragment = (GridRecyclerFragment) this.fragment;
            gridRecyclerFragment.startActivity(intent);
            AnalyticsTracker.sendEvent("Category", "CLICK_CATEGORY - %s", categoryItem.getCategoryDefaultName());
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.listType) {
            case 0:
                // One extra row for the "all content" entry
                return super.getItemCount() + 1;
            default:
                return super.getItemCount();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (this.listType) {
            case 0:
                // Position 0 of the category list is reported as view type 33, so
                // onCreateViewHolder can build the all-content row. Other positions keep the base
                // class's type.
                if (i == 0) {
                    return 33;
                }
                return super.getItemViewType(i);
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Puts no category_id extra, only the localized "all content" label as the name.
     */
    public final void openAllCategories() {
        Intent intent = new Intent(this.context, CategoryActivity.class);
        intent.putExtra("category_name", this.context.getResources().getString(R.string.all_content));
        this.fragment.startActivity(intent);
        AnalyticsTracker.sendEvent("Category", "CLICK_CATEGORY - %s", this.context.getResources().getString(R.string.all_content));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Starts at View.GONE. It becomes View.VISIBLE below unless isBrazil() is true.
        int visibility = View.GONE;
        switch (this.listType) {
            case 0:
                if (holder instanceof CategoryViewHolder) {
                    CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                    // The all-content row uses a bundled drawable and a click listener built with
                    // this adapter; real categories load their image by URL.
                    if (i == 0) {
                        categoryViewHolder.categoryName.setText(this.context.getResources().getString(R.string.all_content));
                        Drawable drawable = this.context.getDrawable(R.drawable.categories_all_contents);
                        categoryViewHolder.categoryIcon.setImageDrawable(drawable);
                        categoryViewHolder.rootView.setOnClickListener(new ArtworkClickListener(this, 4));
                    } else {
                        // Shifted by one for the all-content row. With 5 categories the count is
                        // 6, and position 3 shows items[2].
                        CategoryItem categoryItem = (CategoryItem) this.items.get(i - 1);
                        categoryViewHolder.categoryName.setText(categoryItem.getCategoryName());
                        categoryViewHolder.categoryIcon.loadImageSimple(this.context, categoryItem.getCategoryImageUrl(), null, ImageView.ScaleType.CENTER_CROP);
                        categoryViewHolder.rootView.setOnClickListener(new ClickDispatcher(7, this, categoryItem));
                    }
                }
                // Reached for every holder, including ones that are not a CategoryViewHolder, so
                // the base class still does its own binding.
                super.onBindViewHolder(holder, i);
                return;
            case 1:
                if (holder instanceof HeaderBindingViewHolder) {
                    HeaderBindingViewHolder headerBindingViewHolder = (HeaderBindingViewHolder) holder;
                    ColoringBookItem coloringBookItem = (ColoringBookItem) this.items.get(i);
                    ProfileItemBinding profileItemBinding = headerBindingViewHolder.binding;
                    profileItemBinding.root.setOnClickListener(new ClickDispatcher(13, this.context, coloringBookItem));
                    String bookName = coloringBookItem.getBookName();
                    profileItemBinding.subtitleText.setText(bookName);
                    LoadingImageView imageView = profileItemBinding.imageLayout.getImageView();
                    // Set before loadWithRatio runs, so the image view already carries the flag
                    // when the 1.0-ratio cover load starts.
                    imageView.sameSizeAsWidth = true;
                    profileItemBinding.imageLayout.getImageView().loadWithRatio(1.0d, this.context, ImageView.ScaleType.CENTER_CROP, null, m_2.l0(coloringBookItem.getFileUrl()), true);
                    profileItemBinding.titleText.setText(coloringBookItem.getPageCount());
                    // profileItemBinding.imageView is hidden when isBrazil() is true and shown
                    // otherwise. The live drawing list applies the same rule.
                    if (!DrawingViewUtils.isBrazil()) {
                        visibility = View.VISIBLE;
                    }
                    profileItemBinding.imageView.setVisibility(visibility);
                }
                super.onBindViewHolder(holder, i);
                return;
            default:
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Live drawing books index items directly and load getCoverImageUrl() as is,
                    // whereas coloring books pass their file URL through m_2.l0 first.
                    LiveDrawingBookItem liveDrawingBookItem = (LiveDrawingBookItem) this.items.get(i);
                    ProfileItemBinding profileItemBinding2 = itemViewHolder.binding;
                    profileItemBinding2.root.setOnClickListener(new ClickDispatcher(14, this.context, liveDrawingBookItem));
                    String bookName2 = liveDrawingBookItem.getBookName();
                    profileItemBinding2.subtitleText.setText(bookName2);
                    LoadingImageView imageView2 = profileItemBinding2.imageLayout.getImageView();
                    imageView2.sameSizeAsWidth = true;
                    profileItemBinding2.imageLayout.getImageView().loadWithRatio(1.0d, this.context, ImageView.ScaleType.CENTER_CROP, null, liveDrawingBookItem.getCoverImageUrl(), true);
                    profileItemBinding2.titleText.setText(liveDrawingBookItem.getPageCount());
                    if (!DrawingViewUtils.isBrazil()) {
                        visibility = View.VISIBLE;
                    }
                    profileItemBinding2.imageView.setVisibility(visibility);
                }
                super.onBindViewHolder(holder, i);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.listType) {
            case 0:
                // Types 0 and 33 (the all-content row) both inflate search_category_item; any
                // other type is built by the base class.
                if (i == 0 || i == 33) {
                    return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.search_category_item, viewGroup, false));
                }
                return super.onCreateViewHolder(viewGroup, i);
            case 1:
                // Only view type 0 gets a book_layout holder. Case 1 wraps it in
                // HeaderBindingViewHolder and the live drawing list in ItemViewHolder, matching
                // the instanceof checks in onBindViewHolder.
                if (i != 0) {
                    return super.onCreateViewHolder(viewGroup, i);
                }
                return new HeaderBindingViewHolder((ProfileItemBinding) DataBindingUtil.d(LayoutInflater.from(this.context), R.layout.book_layout, viewGroup, false));
            default:
                if (i != 0) {
                    return super.onCreateViewHolder(viewGroup, i);
                }
                return new ItemViewHolder((ProfileItemBinding) DataBindingUtil.d(LayoutInflater.from(this.context), R.layout.book_layout, viewGroup, false));
        }
    }
}
