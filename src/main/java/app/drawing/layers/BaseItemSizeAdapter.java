/*
 * Base adapter for artwork lists that sizes its empty and loading rows to fill the rest of the
 * screen. Its behavior depends on the viewType fixed at construction. setEmptyState records the
 * empty flag and, for viewType 1, also hides the list from accessibility while it is empty.
 * onBindViewHolder handles only the special rows. For a loading row it closes an open progress
 * dialog, then sets the row height from the screen height minus the headers the host activity
 * shows, and for an empty row it sets the fragment's empty text. The method does nothing for other
 * holders.
 */
package app.drawing.layers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.artwork.social.ArtworkRepostListFragment;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.main.MainActivity;

import app.holder.EmptyViewHolder;
import app.holder.LoadingViewHolder;
import app.holder.PagingProgressViewHolder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemSizeAdapter extends ArtworkListAdapter {
    /**
     * Chooses the branch in setEmptyState (1 or any other value) and in onBindViewHolder (0 or any
     * other value). It is final, so a given adapter keeps one behavior for its whole life.
     */
    public final int viewType;

    public BaseItemSizeAdapter(Context context, ArtworkListFragment artworkListFragment, int viewType) {
        super(context, artworkListFragment);
        this.viewType = viewType;
    }

    @Override
    public final void setEmptyState(boolean empty) {
        switch (this.viewType) {
            case 1:
                this.showEmptyState = empty;
                if (this.fragment != null) {
                    View recyclerView = this.fragment.recyclerView;
                    if (recyclerView != null) {
                        // 2 and 0 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and AUTO. While the list
                        // is empty, accessibility services skip it; otherwise the system decides
                        // again. Without a fragment or list view only the flag is stored.
                        recyclerView.setImportantForAccessibility(empty ? 2 : 0);
                    }
                }
                return;
            default:
                this.showEmptyState = empty;
                return;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Stays null when there is no fragment, which skips the sizing below and leaves the row at
        // its inflated height.
        FragmentActivity activity = null;
        switch (this.viewType) {
            // viewType 0 ignores paging progress rows and adds no gesture listener. Its offset
            // counts only the status bar, the action bar and, in MainActivity, the tab bar, and
            // never the rows above.
            case 0:
                if (holder instanceof EmptyViewHolder || holder instanceof LoadingViewHolder) {
                    View view = holder.itemView;
                    if (holder instanceof LoadingViewHolder) {
                        Context context = this.context;
                        if (context instanceof BaseActivity) {
                            Dialog dialog = ((BaseActivity) context).progressDialog;
                            // The dialog is closed only when one exists and is showing, so binding
                            // a loading row again after it closed makes no further
                            // showProgressDialog call.
                            boolean isShowing = dialog != null && dialog.isShowing();
                            if (isShowing) {
                                ((BaseActivity) this.context).showProgressDialog(false);
                            }
                        }
                    }
                    Fragment fragment = this.fragment;
                    if (fragment != null) {
                        activity = fragment.getActivity();
                    }
                    if (activity != null) {
                        // Stretch the empty view over the screen height left below the action bar and tabs.
                        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.actionbar_height);
                        int topOffset = ViewUtils.getStatusBarHeight(activity) + dimensionPixelOffset;
                        if (activity instanceof MainActivity) {
                            topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.tab_height);
                        }
                        int minHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.activity_min_height);
                        int heightPixels = this.context.getResources().getDisplayMetrics().heightPixels;
                        // Worked example: heightPixels 2000, status bar 60, action bar 140 and tab
                        // 120 give topOffset 320 and height max(minHeight, 1680). When the space
                        // left is below activity_min_height, the minimum wins and the row extends
                        // past the screen.
                        view.getLayoutParams().height = Math.max(minHeight, heightPixels - topOffset);
                        view.requestLayout();
                        if (holder instanceof EmptyViewHolder) {
                            // Keeps the bound empty holder in the adapter's emptyHolder field so
                            // it can be reached after binding.
                            EmptyViewHolder emptyHolder = this.emptyHolder = (EmptyViewHolder) holder;
                            emptyHolder.emptyTitle.setText(this.fragment.emptyText);
                        }
                    }
                }
                return;
            default:
                // Other viewTypes also bind paging progress rows, giving them only an
                // indeterminate spinner and no sizing.
                if (holder instanceof PagingProgressViewHolder) {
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
                    } else if (this.fragment instanceof BaseSocialFragment) {
                        // For an empty row in a social fragment, installs a new
                        // GestureTouchListener on the list each time the row is bound, replacing
                        // any touch listener the list had.
                        this.fragment.recyclerView.setOnTouchListener(new GestureTouchListener(this, this.context));
                    }
                    Fragment fragment = this.fragment;
                    if (fragment != null) {
                        activity = fragment.getActivity();
                    }
                    if (activity != null) {
                        // Stretch the empty view over the screen height left below the headers and preceding rows.
                        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(R.dimen.actionbar_height);
                        int topOffset = ViewUtils.getStatusBarHeight(activity) + dimensionPixelOffset;
                        // ProfileActivity also subtracts its tab and the app bar's scroll range.
                        // This is an else-if with MainActivity, but the detail-activity checks
                        // below are separate ifs.
                        if (activity instanceof ProfileActivity) {
                            topOffset = topOffset + this.context.getResources().getDimensionPixelOffset(R.dimen.profile_tab_height) + this.fragment.getAppBarScrollRange();
                        } else if (activity instanceof MainActivity) {
                            topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.tab_height);
                        }
                        // On an artwork detail screen the tab row is always subtracted. A repost
                        // list also subtracts the comment window. A comment list subtracts the
                        // drawing-comment tab less its padding, plus the comment window unless the
                        // comment presenter exists and reports the drawing comment visible. Other
                        // fragments get only the tab.
                        if (activity instanceof ArtworkDetailActivity) {
                            topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.artwork_detail_tab_height);
                            if (!(this.fragment instanceof ArtworkRepostListFragment)) {
                                if (this.fragment instanceof ArtworkCommentListRecyclerFragment) {
                                    topOffset = (topOffset + this.context.getResources().getDimensionPixelOffset(R.dimen.drawing_comment_tab_height)) - this.context.getResources().getDimensionPixelOffset(R.dimen.artwork_detail_tab_comment_padding);
                                    CommentSectionController commentPresenter = ((ArtworkCommentListRecyclerFragment) this.fragment).commentPresenter;
                                    if (!(commentPresenter != null && commentPresenter.drawingCommentVisible)) {
                                        topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.comment_window_height);
                                    }
                                }
                            } else {
                                topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.comment_window_height);
                            }
                        }
                        // Same rules for a coloring page, with the comment controller read from
                        // ColoringPageCommentListFragment.commentView instead.
                        if (activity instanceof ColoringPageDetailActivity) {
                            topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.artwork_detail_tab_height);
                            if (!(this.fragment instanceof ArtworkRepostListFragment)) {
                                if (this.fragment instanceof ColoringPageCommentListFragment) {
                                    topOffset = (topOffset + this.context.getResources().getDimensionPixelOffset(R.dimen.drawing_comment_tab_height)) - this.context.getResources().getDimensionPixelOffset(R.dimen.artwork_detail_tab_comment_padding);
                                    CommentSectionController commentPresenter = ((ColoringPageCommentListFragment) this.fragment).commentView;
                                    if (!(commentPresenter != null && commentPresenter.drawingCommentVisible)) {
                                        topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.comment_window_height);
                                    }
                                }
                            } else {
                                topOffset += this.context.getResources().getDimensionPixelOffset(R.dimen.comment_window_height);
                            }
                        }
                        // Adds the heights of the first i attached children, so the empty row
                        // fills only what is left under the rows above it. These are child indices
                        // of laid-out views, not adapter positions, and a missing child adds
                        // nothing. Example: i 2 with children 300 and 150 tall adds 450.
                        if (i != 0) {
                            for (int childIndex = 0; childIndex < i; childIndex++) {
                                if (this.fragment.recyclerView.getChildAt(childIndex) != null) {
                                    topOffset += this.fragment.recyclerView.getChildAt(childIndex).getHeight();
                                }
                            }
                        }
                        int minHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.activity_min_height);
                        int heightPixels = this.context.getResources().getDisplayMetrics().heightPixels;
                        view.getLayoutParams().height = Math.max(minHeight, heightPixels - topOffset);
                        view.requestLayout();
                        if (holder instanceof EmptyViewHolder) {
                            EmptyViewHolder emptyHolder = this.emptyHolder = (EmptyViewHolder) holder;
                            emptyHolder.emptyTitle.setText(this.fragment.emptyText);
                        }
                    }
                }
                return;
        }
    }
}
