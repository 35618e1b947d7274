/*
 * Lists challenges in a grid, on top of BaseItemSizeAdapter's paging. When the first challenge's
 * date is still in the future, position 1 becomes a "past challenges" sub-header (view type 32)
 * and the items are shifted around it; otherwise positions map directly to items. Each challenge
 * row binds a banner image, a two-line tooltip and the shared click listener, and stores the item
 * under the key_item tag. On wide tablets in landscape, a challenge at position 0 that has not yet
 * started gets a fixed-size banner. A progress row at the end of the list can trigger the
 * fragment's next page load.
 */
package com.talriren.pen.ui.challenge;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.ChallengeItem;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import app.drawing.layers.BaseItemSizeAdapter;
import app.drawing.layers.GridRecyclerFragment;

import java.util.ArrayList;
import java.util.Date;

import app.databinding.ImageBannerBaseBinding;

import app.holder.PagingProgressViewHolder;
import app.holder.SearchTagBindingViewHolder;
import app.holder.PastChallengesViewHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import raltatia.jvm.internal.m_2;

public final class ChallengeListAdapter extends BaseItemSizeAdapter {

    public final ArtworkClickListener itemClickListener = new ArtworkClickListener(this, 5);
    /**
     * Recomputed from the first item of each added batch; it is true while that item's date lies
     * after now.
     */
    public boolean hasUpcomingHeader;
    /**
     * Start margin applied to the sub-header label when it is bound.
     */
    public int subHeaderMarginStart;

    public ChallengeListAdapter(FragmentActivity activity, GridRecyclerFragment gridFragment) {
        super(activity, gridFragment, 0);
    }

    @Override
    public final void addItems(ArrayList items) {
        super.addItems(items);

        if (items != null && !items.isEmpty()) {
            ChallengeItem challengeItem = (ChallengeItem)items.get(0);
            // getDate is treated as epoch milliseconds; only a non-empty batch updates the flag,
            // so an empty page keeps the previous value.
            hasUpcomingHeader = new Date().before(new Date(challengeItem.getDate()));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 32 is the sub-header; every other position takes the base adapter's type.
        if (hasUpcomingHeader && position == 1) {
            return 32;
        }

        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchTagBindingViewHolder) {
            SearchTagBindingViewHolder challengeViewHolder = (SearchTagBindingViewHolder) holder;
            ChallengeItem challengeItem;
            if (hasUpcomingHeader) {
                // With the header at position 1, position 0 shows item 0 and any position n above
                // 1 shows item n - 1, so position 2 shows item 1.
                challengeItem = position == 0 ? (ChallengeItem)items.get(0) : (ChallengeItem)items.get(position - 1);
            } else {
                challengeItem = (ChallengeItem)items.get(position);
            }
            // A challenge counts as started once its date is in the past.
            boolean inProgress = new Date(challengeItem.getDate()).before(new Date());

            challengeViewHolder.binding.imageBanner.getImageView().scaleType = ImageView.ScaleType.CENTER_CROP;
            challengeViewHolder.binding.imageBanner.getImageView().setGlideFadeInAnimation(true);

            RoundedCornerImageLayout roundedCornerImageLayout = challengeViewHolder.binding.imageBanner;
            roundedCornerImageLayout.getImageView().loadOriginalBitmap(context, challengeItem.getSmallBannerUrl());
            roundedCornerImageLayout.setOnClickListener(itemClickListener);
            roundedCornerImageLayout.setTag(R.id.key_item, challengeItem);

            DrawingViewUtils.setTooltipWithTwoLines(
                    roundedCornerImageLayout,
                    challengeItem.getTitle(),
                    context.getResources().getString(R.string.double_tap_to_view_details));

            ViewGroup.MarginLayoutParams layoutParams =
                    (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)roundedCornerImageLayout.getLayoutParams();
            int orientation = context.getResources().getConfiguration().orientation;
            // The fixed size applies only on a wide tablet in landscape, at position 0, for a
            // challenge not yet started; every other row gets width and height 0, which
            // ConstraintLayout treats as match-constraints.
            if (!DrawingViewUtils.isWideTablet(context) ||
                    orientation != Configuration.ORIENTATION_LANDSCAPE ||
                    position != 0 ||
                    inProgress) {
                layoutParams.height = 0;
                layoutParams.width = 0;
            } else {
                int screenWidth = DrawingViewUtils.getScreenWidthPx(context);
                int drawerWidth = context.getResources().getDimensionPixelOffset(R.dimen.drawer_tab_collapse_width);
                int sideMargin = m_2.W(context);
                // Width is the screen minus the collapsed drawer, twice sideMargin and twice the
                // banner margin; a third of that is the banner width, and the height uses the 2.85
                // ratio. Example: 2560 − 100 − 2×40 − 2×20 = 2340, which gives 780 × 273.
                int width =
                        screenWidth -
                                drawerWidth -
                                (sideMargin * 2) -
                                (context.getResources().getDimensionPixelOffset(R.dimen.home_banner_viewpager_margin_left_tablet) * 2);
                layoutParams.width = width / 3;
                layoutParams.height = (int) ((width / 3) / 2.85);
                layoutParams.setMarginStart(sideMargin / 2);
            }
        } else if (holder instanceof PastChallengesViewHolder) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams)((PastChallengesViewHolder)holder).pastChallenges.getLayoutParams();
            layoutParams.setMarginStart(subHeaderMarginStart);
        } else if (holder instanceof PagingProgressViewHolder && fragment != null) {
            ArrayList items = this.items;
            // The next page loads when the progress row sits right after the last item, and only
            // on a landscape tablet.
            if (items != null && items.size() == position && DrawingViewUtils.isTabletLandscape(context)) {
                fragment.loadNextPage();
            }
        }

        // Base binding runs after the type-specific work, for every holder.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 32 inflates the sub-header and type 0 the challenge banner row; any other type
        // comes from the base adapter.
        if (viewType == 32) {
            View v = inflater.inflate(R.layout.challenges_list_sub_header_item, parent, false);
            return new PastChallengesViewHolder(v);
        } else if (viewType == 0) {
            ImageBannerBaseBinding binding =
                    (ImageBannerBaseBinding) vellalor.databinding.DataBindingUtil.d(inflater, R.layout.challenges_list_item, parent, false);
            return new SearchTagBindingViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
