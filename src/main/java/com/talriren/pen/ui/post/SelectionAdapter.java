/*
 * Lists categories or collections as radio rows and returns the user's pick to the calling
 * activity. selectionType must be one of the two keys below before binding, and activity must be
 * set before any radio click. Binding checks the row that matches selectedCategory or
 * selectedCollection by id and stores each row's item in its radio button's tag. A radio click
 * unchecks the previously checked button, puts the tagged item in the result intent and finishes
 * the activity.
 */
package com.talriren.pen.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.clicks.ClickDispatcher;
import com.privivik.pen.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.CollectionItem;
import app.holder.SelectPostViewHolder;
import app.drawing.layers.BaseItemSizeAdapter;
import app.drawing.layers.RecyclerListFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectionAdapter extends BaseItemSizeAdapter implements View.OnClickListener {
    public Activity activity;
    public String selectionType;
    public int mode;
    /**
     * The radio most recently bound as checked; a click unchecks it before finishing.
     */
    public MaterialRadioButton checkedRadioButton;
    public CategoryItem selectedCategory;
    public CollectionItem selectedCollection;

    public SelectionAdapter(FragmentActivity activity, RecyclerListFragment parent) {
        super(activity, parent, 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the selection row; other types are built by the base adapter.
        if (viewType == 0)
        {
            return new SelectPostViewHolder(LayoutInflater.from(context).inflate(R.layout.winset_list_item_avatar, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        super.onBindViewHolder(holder, p);
        CategoryItem item;
        CollectionItem collectionItem;
        if(holder instanceof SelectPostViewHolder selectPostHolderView)
        {
            switch (selectionType)
            {
                case "post_select_category":
                    // For categories with nothing selected, position 0 shows a checked "not
                    // selected" row, and its radio gets no item tag here.
                    if(selectedCategory == null && p == 0)
                    {
                        MaterialRadioButton notSelectedCategoryRadioButton = selectPostHolderView.selectedRadio;
                        selectPostHolderView.selectedName.setText(R.string.not_selected);
                        notSelectedCategoryRadioButton.setChecked(true);
                        checkedRadioButton = notSelectedCategoryRadioButton;
                        break;
                    }
                    else if (items == null || p - headerCount < 0)
                        return;
                    else if(items.size() < p - headerCount + 1)
                        return;
                    // The item index is p minus headerCount. Example: with headerCount 1, position
                    // 3 reads index 2, which the checks above allow only when items has at least
                    // three entries; failing rows return without listeners.
                    item = (CategoryItem)(items.get(p-headerCount));

                    selectPostHolderView.selectedName.setText(item.getCategoryName());
                    // Selection is matched by id, so an equal item from a fresh load is still
                    // shown as checked.
                    if (selectedCategory != null && selectedCategory.getId().equals(item.getId()))
                    {
                        selectPostHolderView.selectedRadio.setChecked(true);
                        checkedRadioButton = selectPostHolderView.selectedRadio;
                    }
                    else
                    {
                        selectPostHolderView.selectedRadio.setChecked(false);
                    }
                    // The tag carries the item to onClick.
                    selectPostHolderView.selectedRadio.setTag(item);
                    break;
                case "post_select_collection":
                    // Collections have no "not selected" row; every position after the headers
                    // maps to an item.
                    if (items == null || p - headerCount < 0)
                        return;
                    else if(items.size() < p - headerCount + 1)
                        return;
                    collectionItem = (CollectionItem) (items.get(p-headerCount));

                    selectPostHolderView.selectedName.setText(collectionItem.getName());
                    if (selectedCollection != null && collectionItem.getId().equals(selectedCollection.getId()))
                    {
                        selectPostHolderView.selectedRadio.setChecked(true);
                        checkedRadioButton = selectPostHolderView.selectedRadio;
                    }
                    else
                    {
                        selectPostHolderView.selectedRadio.setChecked(false);
                    }
                    selectPostHolderView.selectedRadio.setTag(collectionItem);
                    break;
            }
            selectPostHolderView.selectedRadio.setOnClickListener(this);
            // The whole row gets a separate ClickDispatcher; only the radio button reaches onClick
            // below.
            View.OnClickListener onClickListener = new ClickDispatcher(selectPostHolderView, 12);
            selectPostHolderView.itemView.setOnClickListener(onClickListener);
        }

    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.selected_radio) {
            // The previous button is unchecked only while it is on screen.
            if (checkedRadioButton != null && checkedRadioButton.isShown()) {
                checkedRadioButton.setSoundEffectsEnabled(false);
                checkedRadioButton.setChecked(false);
            }
            Intent intent = new Intent();
            BaseItem item;
            // The item goes under category_item or collection_item; any other selection type
            // returns RESULT_OK with no extra.
            if (selectionType.equals("post_select_category")) {
                item = (CategoryItem)view.getTag();
                intent.putExtra("category_item", item);
            } else if (selectionType.equals("post_select_collection")) {
                item = (CollectionItem)view.getTag();
                intent.putExtra("collection_item", item);
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
