/*
 * A ListAdapter whose rows all come from one data-bound layout. onCreateViewHolder inflates the
 * binding and keeps only the root view. onBindViewHolder looks the binding up from that view, lets
 * the subclass fill it from the row's item, and then runs the pending bindings at once.
 */
package com.pridelor.libbase.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows are one data-bound layout: subclasses fill a row's binding from its item.
 */
public abstract class SimpleDataBindingAdapter<M, B extends ViewDataBinding> extends ListAdapter<M, RecyclerView.ViewHolder> {

    protected final Context context;
    private final int layoutId;

    protected SimpleDataBindingAdapter(Context context, int layoutId, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(diffCallback);
        this.context = context;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returns the binding that inflate attached to the row's root view.
        B binding = DataBindingUtil.getBinding(holder.itemView);
        bindItem(binding, getItem(position), holder);
        // Applies the new values now instead of on the next frame, so a recycled row never shows
        // its previous item.
        binding.executePendingBindings();
    }

    protected abstract void bindItem(B binding, M item, RecyclerView.ViewHolder holder);
}
