/*
 * Grid adapter that adds a full-width counter header. View types 22 and 27 inflate the counter
 * header layout, and binding fills it with the number of posts, or of reposts for type 27, hiding
 * it when the count is 0. All other view types go to the parent adapter.
 */
package com.talriren.pen.ui.artwork;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;

import app.drawing.layers.StaggeredGridFragment;
import app.holder.CounterViewHolder;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CounterHeaderAdapter extends ArtworkGridAdapter {
    public int postCount;
    public int headerType;
    public boolean hasDescendants;

    public CounterHeaderAdapter(FragmentActivity activity, StaggeredGridFragment staggeredGridFragment) {
        super(activity, staggeredGridFragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof CounterViewHolder) {
            CounterViewHolder counterViewHolder = (CounterViewHolder) viewHolder;
            // The count follows getDataCount() only while it is below 30; e.g. a stored 12 updates
            // to the current count, but once it reads 30 or more it keeps that value on later
            // binds.
            if (this.postCount < 30) {
                this.postCount = getDataCount();
            }
            if (this.postCount == 0) {
                counterViewHolder.counter.setVisibility(View.GONE);
            } else {
                String string;
                if (this.postCount == 1) {
                    counterViewHolder.counter.setVisibility(View.VISIBLE);
                    // headerType holds whichever header type was created last, so it is shared by
                    // every counter holder this adapter binds.
                    if (this.headerType == 27) {
                        string = this.context.getResources().getQuantityString(R.plurals.num_repost_extra, 1, new Object[]{Integer.valueOf(1)});
                    } else {
                        string = this.context.getResources().getString(R.string.num_post_extra, new Object[]{Integer.valueOf(1)});
                    }
                } else {
                    counterViewHolder.counter.setVisibility(View.VISIBLE);
                    // Type 27 uses the repost plural with the count as quantity, e.g. 5 picks the
                    // plural form filled with 5; every other type formats the single post string.
                    if (this.headerType == 27) {
                        string = this.context.getResources().getQuantityString(R.plurals.num_repost_extra, this.postCount, new Object[]{Integer.valueOf(this.postCount)});
                    } else {
                        string = this.context.getResources().getString(R.string.num_post_extra, new Object[]{Integer.valueOf(this.postCount)});
                    }
                }
                counterViewHolder.counter.setText(string);
            }
            View view = counterViewHolder.itemView;
            // MATCH_PARENT width, WRAP_CONTENT height and full span make the header stretch across
            // every column of the staggered grid.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 22 || i == 27) {
            this.headerType = i;
            return new CounterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.counter_header_profile, viewGroup, false));
        }
        return super.onCreateViewHolder(viewGroup, i);
    }
}
