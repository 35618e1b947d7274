/*
 * Base adapter for artwork lists laid out in a staggered grid. getItemViewType splits the parent's
 * progress and empty row types into one type per span count from 1 to 4. onCreateViewHolder turns
 * those types back into progress or empty holders and leaves every other type to the parent.
 * onBindViewHolder makes these special rows span every column and sizes empty and loading rows to
 * fill the rest of the screen below the host activity's headers and the rows above. Other holders
 * are not bound here.
 */
package app.drawing.layers;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.appsforpenup.AppDetailActivity;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.collection.CollectionActivity;
import com.talriren.pen.ui.collection.CollectionEditorActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.main.MainActivity;

import app.holder.EmptyViewHolder;
import app.holder.LoadingViewHolder;
import app.holder.PagingProgressViewHolder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StaggeredGridAdapter extends ArtworkListAdapter {
    /**
     * Shared with the fragment and read for spanCount on every getItemViewType call.
     */
    public ExStaggeredGridLayoutManager layoutManager;
    public final layout.IncludedLayouts sizeHelper;

    public StaggeredGridAdapter(FragmentActivity fragmentActivity, StaggeredGridFragment staggeredGridFragment) {
        super(fragmentActivity, staggeredGridFragment);
        this.sizeHelper = new layout.IncludedLayouts(staggeredGridFragment);
        // The grid's layout manager is the fragment's, set up from its list before the adapter is made.
        this.layoutManager = staggeredGridFragment.layoutManager;
    }

    @Override
    public int getItemViewType(int i) {
        // Worked example: parent type 15 with spanCount 3 becomes 43, and type 99 with spanCount 2
        // becomes 52. With a span count outside 1 to 4 the parent type is returned unchanged, and
        // onCreateViewHolder then hands it to the parent.
        int itemViewType = super.getItemViewType(i);
        // RecyclerView pools holders by view type, so a holder created under one span count is not
        // reused after the count changes.
        int spanCount = this.layoutManager.spanCount;
        // Progress and empty rows get a view type per span count.
        if (itemViewType == 15) {
            if (spanCount == 1) {
                return 41;
            }
            if (spanCount == 2) {
                return 42;
            }
            if (spanCount == 3) {
                return 43;
            }
            if (spanCount == 4) {
                return 44;
            }
        } else if (itemViewType == 99) {
            if (spanCount == 1) {
                return 51;
            }
            if (spanCount == 2) {
                return 52;
            }
            if (spanCount == 3) {
                return 53;
            }
            if (spanCount == 4) {
                return 54;
            }
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof PagingProgressViewHolder) {
            View view = holder.itemView;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Full span puts the row across all
            // columns instead of in one staggered column. The new params replace whatever the
            // inflated view carried.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            ((PagingProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof EmptyViewHolder || holder instanceof LoadingViewHolder) {
            View view = holder.itemView;
            if (holder instanceof LoadingViewHolder) {
                Context context = this.context;
                if (context instanceof BaseActivity) {
                    Dialog dialog = ((BaseActivity) context).progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((BaseActivity) this.context).showProgressDialog(false);
                    }
                }
            }
            // The height of these params is replaced below when an activity is attached.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            Fragment fragment = this.fragment;
            FragmentActivity fragmentActivity;
            if (fragment != null) {
                fragmentActivity = fragment.getActivity();
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity == null) {
                // With no fragment or activity the row keeps full span and wrap-content height,
                // and an empty holder gets no title.
                return;
            }
            // Stretch the empty view over the screen height left below the headers and preceding rows.
            int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.actionbar_height) + ViewUtils.getStatusBarHeight(fragmentActivity);
            // Only the first matching activity type adds its header height. Example: in
            // ChallengeActivity, status bar 60, action bar 140, banner 300 and tab 120 give an
            // offset of 620.
            if (fragmentActivity instanceof MainActivity) {
                dimensionPixelOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.tab_height);
            } else if (fragmentActivity instanceof CategoryActivity) {
                dimensionPixelOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.tab_height);
            } else if (fragmentActivity instanceof CollectionEditorActivity) {
                dimensionPixelOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.collection_list_spinner_height);
            } else if (fragmentActivity instanceof ProfileActivity) {
                dimensionPixelOffset = dimensionPixelOffset + this.context.getResources().getDimensionPixelOffset(R.dimen.profile_tab_height) + this.fragment.getAppBarScrollRange();
            } else if (fragmentActivity instanceof AppDetailActivity) {
                dimensionPixelOffset = dimensionPixelOffset + this.context.getResources().getDimensionPixelOffset(R.dimen.tab_height) + this.fragment.getAppBarScrollRange();
            } else if (fragmentActivity instanceof CollectionActivity) {
                dimensionPixelOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.collection_follower_height);
            } else if (fragmentActivity instanceof ChallengeActivity) {
                dimensionPixelOffset = dimensionPixelOffset + this.context.getResources().getDimensionPixelOffset(R.dimen.challenge_banner_height) + this.context.getResources().getDimensionPixelOffset(R.dimen.tab_height);
            }
            if (i != 0) {
                // Adds the heights of attached children 0 to i-1 as laid out now. A child index
                // that returns null adds nothing.
                for (int childIndex = 0; childIndex < i; childIndex++) {
                    if (this.fragment.recyclerView.getChildAt(childIndex) != null) {
                        dimensionPixelOffset += this.fragment.recyclerView.getChildAt(childIndex).getHeight();
                    }
                }
            }
            // Screen height minus the offset, but never below activity_min_height. With
            // heightPixels 2000 and offset 620 the row is 1380 tall.
            view.getLayoutParams().height = Math.max(this.context.getResources().getDimensionPixelOffset(R.dimen.activity_min_height), this.context.getResources().getDisplayMetrics().heightPixels - dimensionPixelOffset);
            view.requestLayout();
            if (holder instanceof EmptyViewHolder) {
                // Keeps the bound empty holder in the adapter and sets its title from the
                // fragment's emptyText.
                EmptyViewHolder emptyHolder = this.emptyHolder = (EmptyViewHolder) holder;
                emptyHolder.emptyTitle.setText(this.fragment.emptyText);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 41 to 44 and 51 to 54 come from getItemViewType above. Every span count maps to
        // the same layout, so the type only separates holder pools.
        if (i == 41 || i == 42 || i == 43 || i == 44) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_paging_progress, viewGroup, false);
            return new PagingProgressViewHolder(inflate);
        } else if (i != 51 && i != 52 && i != 53 && i != 54) {
            return super.onCreateViewHolder(viewGroup, i);
        } else {
            return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.empty_recycler_view, viewGroup, false));
        }
    }
}
