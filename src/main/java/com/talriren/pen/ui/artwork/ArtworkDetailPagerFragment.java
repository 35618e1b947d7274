/*
 * Shows one artwork's detail page inside a pager. onCreateView inflates the binding, sets margins
 * and creates an ArtworkDetailInfo presenter that holds a back reference to this fragment.
 * onActivityCreated then reads the artwork argument, sizes and loads the image, and fills the
 * remix or repost header. A configuration change re-runs the margin and image sizing, and moves
 * the action row between the scroll content and the header when the wide landscape state flips.
 * The fragment's own artworkDataObserver, plus the presenter's observers and pending request, live
 * while the view does and are released in onDestroyView.
 */
package com.talriren.pen.ui.artwork;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.Utility;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.databinding.AbstractArtworkDetailBinding;
import image.ImageUtils;
import app.prefs.PenLog;
import app.util.Utils2;

import java.util.Date;

import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import raltatia.reflect.AppUtils;

public class ArtworkDetailPagerFragment extends Fragment implements ArtworkDetailCallbacks {

    /**
     * Inflated in onCreateView; the other methods dereference it without a null check, so they
     * rely on view creation having already run.
     */
    public AbstractArtworkDetailBinding binding;
    /**
     * Read from the "artwork" argument in onActivityCreated and stays null when that argument is
     * missing; updateImageHeight assumes it is non-null.
     */
    public ArtworkItem artwork;
    public ArtworkDetailInfo detailPresenter;
    /**
     * Cached wide-landscape state that onConfigurationChanged compares against, so the action row
     * is moved only when the state actually flips.
     */
    public boolean wideLayout;
    /**
     * Passed to contentScroll in onCreateView, so it must be assigned before the view is created
     * to reach the scroll view.
     */
    public ArtworkEventListener stateChangeListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractArtworkDetailBinding) DataBindingUtil.d(inflater, R.layout.fragment_artwork_detail, container, false);
        // Margins depend only on orientation and screen width, so they can be applied before the
        // artwork is known.
        updateLayoutWeights();
        binding.contentScroll.setArtworkDetailFragment(this);
        binding.contentScroll.setOnArtworkStateChangeListener(stateChangeListener);
        binding.artworkImage.setOnClickListener(new ArtworkClickListener(this, 0));
        // The presenter shares the binding with this fragment; onDestroyView later reaches into
        // its observers and detailRequest to release them.
        detailPresenter = new ArtworkDetailInfo(this, binding);
        detailPresenter.pagerFragment = this;
        if (getActivity() != null) {
            ViewUtils.setTooltipAccessibility(binding.userHeader.mainArtistLayout, getActivity().getResources().getString(R.string.double_tap_to_view_profile));
        }
        // Paired with the unregister in onDestroyView; it is registered even if the artwork later
        // turns out to be null.
        ObserverHub.getInstance().registry.register(artworkDataObserver);

        return binding.c;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            artwork = (ArtworkItem) arguments.getParcelable("artwork");
        }
        // Without an artwork nothing below runs: no image load, no presenter dispatch, no tooltip
        // and no header text.
        if (artwork == null) {
            PenLog.logWarn("com.talriren.pen.ui.artwork.ArtworkDetailPagerFragment", PLog.LogCategory.UI, "Artwork is Null. This case might be from other Application.");
            return;
        }

        // A non-positive ratio skips sizing and loading, because the image height is computed as
        // width times ratio.
        if (artwork.getRatio() > 0.0) {
            updateImageHeight();
            binding.artworkImage.loadImageFull(getActivity(), artwork.getThumbnailUrl(), artwork.getLargeThumbnailUrl(),
                    null, ImageView.ScaleType.FIT_CENTER,
                    false, null, false, 0.0);
        }

        // This check comes after the image load has started, so an artwork with an empty id still
        // begins loading before the exception.
        if(TextUtils.isEmpty(artwork.getId())){
            throw new IllegalArgumentException("artwork id must not be null");
        }
        if (detailPresenter != null) {
            // A zero delay still defers the runnable to a later pass of this thread's message
            // queue, after onActivityCreated and the current work return.
            new Handler().postDelayed(new DispatchRunnable(this, 9), 0L);
        }

        String tooltip = getResources().getString(R.string.artwork_by_artist_name, artwork.getArtist().getUserName());
        String tooltipAdditionalContent = getResources().getString(R.string.double_tap_to_view_details);
        ViewUtils.setTooltipWithTwoLines(binding.artworkImage, tooltip, tooltipAdditionalContent);

        // applyWideLayout moves actionLayout from contentScroll into headerLayout; in the narrow
        // case the arrangement is left as inflated.
        wideLayout = ViewUtils.isLandscapeWide(getContext());
        if (wideLayout) {
            applyWideLayout();
        }

        Utility.ArtworkUploadType uploadType = AppUtils.getArtworkUploadType(artwork);
        // Original uploads stop here, so mainLayout keeps whatever visibility the layout gave it.
        switch (uploadType) {
            case ORIGINAL_ARTWORK:
                return;
        }
        binding.mainLayout.setVisibility(View.VISIBLE);
        // Each non-original type shows statsLayout and puts the artist's name as a span in
        // titleText; LinkMovementMethod is what lets clickable spans in the text respond to taps.
        switch (uploadType) {
            case REMIX_ARTWORK:
                binding.statsLayout.setVisibility(View.VISIBLE);
                binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.titleText.setText(buildArtistLinkText(getResources().getString(R.string.artwork_detail_original_created_by),
                        artwork.getOriginArtist()));
                return;
            case REPOST_ARTWORK:
                binding.statsLayout.setVisibility(View.VISIBLE);
                binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.titleText.setText(buildArtistLinkText(getResources().getString(R.string.artwork_detail_reposted_by_s),
                        artwork.getArtist()));
                // The repost time is passed to the Date constructor, which reads it as epoch
                // milliseconds.
                binding.dateText.setText(Utils2.formatRelativeDate(getContext(), new Date(artwork.getRepostedDate())));
                return;
            // A reposted remix names the reposter in titleText and reuses commentCountText for a
            // link to the original creator.
            case REPOST_REMIXED_ARTWORK:
                binding.statsLayout.setVisibility(View.VISIBLE);
                binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.titleText.setText(buildArtistLinkText(getResources().getString(R.string.artwork_detail_reposted_by_s),
                        artwork.getArtist()));
                binding.dateText.setText(Utils2.formatRelativeDate(getContext(), new Date(artwork.getRepostedDate())));
                binding.commentCountText.setVisibility(View.VISIBLE);
                binding.commentCountText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.commentCountText.setText(buildArtistLinkText(getResources().getString(R.string.artwork_detail_original_created_by), artwork.getOriginArtist()));
                return;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins and image size are recomputed because orientation and content width may both
        // have changed, and the image is reloaded at the new size.
        updateLayoutWeights();
        if (artwork != null) {
            updateImageHeight();
            binding.artworkImage.loadImageFull(getActivity(), artwork.getThumbnailUrl(),
                    artwork.getLargeThumbnailUrl(), null, ImageView.ScaleType.FIT_CENTER,
                    false, null, false, 0.0);
        }

        // ViewGroup.addView throws if the child still has a parent, so actionLayout is removed
        // from one container before it is added to the other, and only when the wide state flips.
        if (wideLayout != ViewUtils.isLandscapeWide(getContext())) {
            wideLayout = ViewUtils.isLandscapeWide(getContext());
            if (wideLayout) {
                applyWideLayout();
            } else {
                // Reverses applyWideLayout: the action row goes back under contentScroll as a
                // vertical column, the detail and tag columns become full width, and the header's
                // bottom padding shrinks to just the item margin.
                binding.actionLayout.setOrientation(LinearLayout.VERTICAL);
                binding.headerLayout.removeView(binding.actionLayout);
                binding.contentScroll.addView(binding.actionLayout);

                binding.detailScroll.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.tagsLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                binding.detailScroll.setPaddingRelative(0, 0, 0, 0);
                binding.tagsLayout.setPaddingRelative(0,
                        getResources().getDimensionPixelSize(R.dimen.artwork_detail_item_vertical_margin), 0, 0);
                binding.userHeader.rootLayout.setPadding(binding.userHeader.rootLayout.getPaddingLeft(), 0,
                        binding.userHeader.rootLayout.getPaddingRight(),
                        getResources().getDimensionPixelSize(R.dimen.artwork_detail_item_vertical_margin));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases what the presenter registered or started; the request listener is cleared
        // before the task, so a late response has no listener to call.
        if (detailPresenter != null) {
            ObserverHub.getInstance().registry.unregister(detailPresenter.artworkObserver);
            ObserverHub.getInstance().registry.unregister(detailPresenter.artistObserver);
            for (ArtistBlockObserver observer : detailPresenter.artistObservers) {
                ObserverHub.getInstance().registry.unregister(observer);
            }

            if (detailPresenter.detailRequest != null) {
                detailPresenter.detailRequest.setRequestListener(null);
                detailPresenter.detailRequest.clearRequestTask();
                detailPresenter.detailRequest = null;
            }
        }
        ObserverHub.getInstance().registry.unregister(artworkDataObserver);
    }

    /**
     * Sets the image to the content width and a height of width times ratio, capped at the max
     * texture size when that is non-zero. Example: width 1080 and ratio 5.0 give 5400, which a
     * 4096 limit clamps to 4096, so very tall images lose their exact aspect.
     */
    public final void updateImageHeight() {
        if(getActivity() == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.artworkImage.getLayoutParams();
        lp.width = AppUtils.getContentWidth(getContext());
        lp.height = (int) (lp.width * artwork.getRatio());

        // Keep the image within the maximum texture size
        int textureSize = ImageUtils.getMaxTextureSize();
        if (textureSize != 0 && lp.height > textureSize) {
            lp.height = textureSize;
        }
        binding.artworkImage.setLayoutParams(lp);
    }

    /**
     * Replaces "%s" in originText with the artist's name and covers that name with an
     * ArtistProfileSpan. Example: "Reposted by %s" with name "Ana" gives startIndex 12, the text
     * "Reposted by Ana" and a span from 12 to 15. If the template holds more than one placeholder,
     * only the first gets the span.
     */
    public final SpannableString buildArtistLinkText(String originText, ArtistSimpleItem artist) {
        final String pattern = "%s";
        int startIndex = originText.indexOf(pattern);
        int endIndex = startIndex + artist.getName().length();
        ArtistProfileSpan span = new ArtistProfileSpan(ArtworkDetailPagerFragment.this, artist);
        SpannableString spannableString = new SpannableString(originText.replace(pattern, artist.getName()));
        spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Landscape puts the dialog margin on actionLayout and none on detailScroll or tagsLayout;
     * portrait swaps the first two. In portrait, tagsLayout gets the margin only when the smallest
     * screen width is at least 523dp, and otherwise falls through to zero.
     */
    public final void updateLayoutWeights() {
        if (getContext() == null) {
            return;
        }
        int margin = AppUtils.getDialogMargin(getContext());
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.setHorizontalMargin(margin, binding.actionLayout);
            ViewUtils.setHorizontalMargin(0, binding.detailScroll);
        } else {
            ViewUtils.setHorizontalMargin(0, binding.actionLayout);
            ViewUtils.setHorizontalMargin(margin, binding.detailScroll);
            if(ViewUtils.getSmallestScreenWidthDp(getContext()) >= 523){
                ViewUtils.setHorizontalMargin(margin, binding.tagsLayout);
                return;
            }
        }
        ViewUtils.setHorizontalMargin(0, binding.tagsLayout);
    }

    /**
     * Moves actionLayout into headerLayout as a horizontal row and sets the detail and tag columns
     * to zero width. Half the start padding goes on each side of the gap between them: with 32px,
     * detailScroll gets 16 at its end and tagsLayout gets 16 at its start.
     */
    public final void applyWideLayout() {
        binding.actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        binding.contentScroll.removeView(binding.actionLayout);
        binding.headerLayout.addView(binding.actionLayout);

        binding.detailScroll.getLayoutParams().width = 0;
        binding.tagsLayout.getLayoutParams().width = 0;

        int paddingStart = getResources().getDimensionPixelSize(R.dimen.artwork_detail_layout_padding_start);
        binding.detailScroll.setPaddingRelative(0, 0, paddingStart / 2, 0);
        binding.tagsLayout.setPaddingRelative(paddingStart / 2, 0, 0, 0);

        // Bottom padding is the bottom-tab icon text height plus the item margin, more than the
        // item margin alone that the narrow layout uses.
        binding.userHeader.rootLayout.setPadding(binding.userHeader.rootLayout.getPaddingLeft(), 0,
                binding.userHeader.rootLayout.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.winset_bottom_tab_icon_text_height) +
                        getResources().getDimensionPixelSize(R.dimen.artwork_detail_item_vertical_margin));
    }

    /**
     * Created together with the fragment, so it already exists when onCreateView registers it.
     */
    public final ArtworkDataObserver artworkDataObserver = new ArtworkDataObserver() {
        /**
         * InsertRemixArtwork
         */
        @Override
        public void onArtworkInsert(ArtworkItem artwork) {
            // The parameter shadows the field, so the fragment's own artwork is reached through
            // ArtworkDetailPagerFragment.this. The detail is re-requested only when the inserted
            // artwork's remix source id equals the shown item's remix page id.
            if (artwork.getRemixArtworkItem() != null) {
                if (detailPresenter != null && detailPresenter.artworkItem != null
                        && detailPresenter.artworkItem.getRemixPageId().equals(artwork.getRemixArtworkItem().getId())) {
                    detailPresenter.requestArtwork(ArtworkDetailPagerFragment.this.artwork.getId()); //Insert RemixedArtwork
                }
            }
        }
    };
}
