/*
 * A RecyclerView holder that finds the shared list_item_layout and list_item_content views in the
 * item view, then inflates the given content layout into the content frame.
 */
package com.talriren.pen.winset;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WinsetListItemViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout contentLayout;
    public final View contentContainer;
    public final RelativeLayout itemLayout;

    public WinsetListItemViewHolder(View itemView, int resId) {
        super(itemView);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.list_item_layout);
        this.contentLayout = (FrameLayout) itemView.findViewById(R.id.list_item_content);
        // With a null parent, the content root's layout attributes from XML are not applied;
        // addView then gives it the FrameLayout defaults.
        this.contentContainer = LayoutInflater.from(itemView.getContext()).inflate(resId, null);
        this.contentLayout.addView(this.contentContainer);
    }
}
