/*
 * Shows one saved draft as a card with its date, time, thumbnail and a two-line tooltip.
 * onCreateView inflates the data binding and attaches DraftDetailClickListener instances to the
 * card and to the date and time labels. onActivityCreated, which the fragment lifecycle runs after
 * it, reads DRAWING_MODE, isFromOfflineDraftList and the draft Parcelable from the arguments and
 * fills those views. The fields set here are shared with the click listener, which uses draftItem,
 * drawingMode and fromOfflineDraftList to open the drawing screen and posts to handler for the
 * other labels.
 */
package com.talriren.pen.ui.draft;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding.AbstractDraftPageBinding;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.LoadingImageView;
import com.talriren.pen.ui.widget.RoundedCornersImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.prefs.PenLog;

import app.util.Utils2;

import java.util.Date;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public final class DraftDetailFragment extends Fragment {
    public static final String TAG = DraftDetailFragment.class.getCanonicalName();
    public DraftItem draftItem;
    /**
     * Defaults to 0 when the argument is absent, and the click listener opens nothing for 0.
     */
    public int drawingMode;
    public boolean fromOfflineDraftList;
    public AbstractDraftPageBinding binding;
    public int selectedIndex;
    /**
     * Bound to the main looper, so messages the click listeners send are handled on the UI thread.
     */
    public final vellalor.core.view.KindHandler handler;

    public DraftDetailFragment() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new vellalor.core.view.KindHandler(this, mainLooper, 4);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.drawingMode = arguments.getInt("DRAWING_MODE", 0);
        this.fromOfflineDraftList = arguments.getBoolean("isFromOfflineDraftList", false);
        this.draftItem = (DraftItem) arguments.getParcelable("draft");
        // With no draft, the date, time, thumbnail and tooltip stay as inflated, and draftItem
        // stays null so a card click does nothing.
        if (this.draftItem == null) {
            PenLog.logError(TAG, PLog.LogCategory.COMMON, " Draft is Null. This case might be from other Application.");
            return;
        }
        DraftItem timeItem = this.draftItem;
        Utils2.checkNotNull(timeItem);
        long timeStamp = timeItem.getTimeStamp();
        Date date = new Date(timeStamp);
        AbstractDraftPageBinding dateBinding = this.binding;
        // binding is assigned in onCreateView, so this branch is only taken if that step did not
        // run first.
        if (dateBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        dateBinding.dateInfo.setText(ViewUtils.formatDate(date));
        AbstractDraftPageBinding timeBinding = this.binding;
        if (timeBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        timeBinding.timeInfo.setText(ViewUtils.formatTime(date));
        DraftItem modeItem = this.draftItem;
        Utils2.checkNotNull(modeItem);
        RoundedCornersImageView roundedImageView;
        double ratio;
        // Mode 2 drafts get a square ratio of 1.0, and others use height divided by width: for
        // example, 1200 over 800 gives 1.5. The division is done in float, so a zero width gives
        // infinity or NaN rather than an exception.
        if (modeItem.getDrawingMode() == 2) {
            AbstractDraftPageBinding thumbnailBinding = this.binding;
            if (thumbnailBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            roundedImageView = thumbnailBinding.thumbnail.getRoundedImageView();
            ratio = 1.0d;
        } else {
            AbstractDraftPageBinding thumbnailBinding = this.binding;
            if (thumbnailBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            roundedImageView = thumbnailBinding.thumbnail.getRoundedImageView();
            DraftItem heightItem = this.draftItem;
            Utils2.checkNotNull(heightItem);
            float height = heightItem.getHeight();
            DraftItem widthItem = this.draftItem;
            Utils2.checkNotNull(widthItem);
            ratio = height / widthItem.getWidth();
        }
        roundedImageView.setArtworkRatio(ratio);
        AbstractDraftPageBinding scaleBinding = this.binding;
        if (scaleBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        scaleBinding.thumbnail.getImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        AbstractDraftPageBinding imageBinding = this.binding;
        if (imageBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LoadingImageView imageView = imageBinding.thumbnail.getImageView();
        Context context = getContext();
        DraftItem pathItem = this.draftItem;
        Utils2.checkNotNull(pathItem);
        // DiskCacheStrategy.NONE keeps Glide from storing the image on disk, so each view creation
        // loads the file currently at the draft path rather than a cached copy.
        imageView.loadImage(context, pathItem.getDraftPath(), null, ImageView.ScaleType.CENTER_CROP, true, DiskCacheStrategy.NONE);
        Context tooltipContext = getContext();
        // The tooltip is skipped when the fragment has no context, such as when it is no longer
        // attached.
        if (tooltipContext != null) {
            AbstractDraftPageBinding tooltipBinding = this.binding;
            if (tooltipBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            String string = tooltipContext.getResources().getString(R.string.draft_artwork);
            String string2 = tooltipContext.getResources().getString(R.string.double_tap_to_view_details);
            ViewUtils.setTooltipWithTwoLines(tooltipBinding.pageCard, string, string2);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Utils2.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.draft_detail_fragment, viewGroup, false);
        Utils2.requireNotNullMessage(inflated, "inflate(...)");
        AbstractDraftPageBinding abstractDraftPageBinding = this.binding = (AbstractDraftPageBinding) inflated;
        // The listener's action number selects its behaviour: 0 on the card opens the draft, while
        // 1 and 2 on the date and time labels post handler message 1.
        abstractDraftPageBinding.pageCard.setOnClickListener(new DraftDetailClickListener(this, 0));
        // Reset to 0 each time the view is created.
        this.selectedIndex = 0;
        AbstractDraftPageBinding dateBinding = this.binding;
        if (dateBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        dateBinding.dateInfo.setOnClickListener(new DraftDetailClickListener(this, 1));
        AbstractDraftPageBinding timeBinding = this.binding;
        if (timeBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        timeBinding.timeInfo.setOnClickListener(new DraftDetailClickListener(this, 2));
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        View root = rootBinding.getRoot();
        Utils2.requireNotNullMessage(root, "getRoot(...)");
        return root;
    }
}
