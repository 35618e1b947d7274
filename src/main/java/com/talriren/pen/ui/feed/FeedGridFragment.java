/*
 * Shows the user's artwork feed as a grid inside the base artwork fragment, with a row of four
 * shortcut buttons above it. onViewCreated builds one FeedArtworkAdapter and wires it to the
 * recycler view and to the request controller that FeedFragment sets before the view exists. It
 * then runs any pending work, which isReady allows only once the adapter is present. Grid columns
 * and item padding follow the screen width in dp. The shortcut row is hidden when isTabletWidth600
 * reports true; otherwise animateShortcut expands or collapses it by running height, translation
 * and fade animators together.
 */
package com.talriren.pen.ui.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.privivik.pen.R;
import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.AnimatorStateListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.databinding.ShortcutBindingBase;

import app.gartetix.PendingStateHandler;
import app.gartetix.ReadyChecker;

import androidx.fragment.app.FragmentActivity;
import vellalor.recyclerview.widget.KindScrollListener;

import raltatia.jvm.internal.m_2;

public class FeedGridFragment extends BaseArtworkFragment implements ReadyChecker {
    public static final int DEFAULT_ID = 0;
    public FeedArtworkAdapter adapter11;
    public ShortcutBindingBase binding;
    public PendingStateHandler pendingStateHandler;
    public boolean isLandscape;
    public boolean isTabletMode = false;
    public int firstVisiblePosition = 0;
    public int firstVisibleTop = 0;
    /**
     * Created once per fragment; onDestroyView removes all scroll listeners and onViewCreated adds
     * this same instance back.
     */
    public boolean loadPending = false;
    public final KindScrollListener scrollListener = new KindScrollListener(this, 5);

    /**
     * Pending work in pendingStateHandler may run only once the adapter exists.
     */
    @Override
    public final boolean isReady() {
        // Becomes true in onViewCreated just before tryHandlePending is called.
        return this.adapter11 != null;
    }

    @Override
    public final int getSpanCount() {
        // Width 935 dp or more gives 3 columns, 523 to 934 gives 2, and less gives 1; for example
        // 800 dp gives 2.
        int screenWidthDp = ViewUtils.getScreenWidthDp(getActivity());
        if (screenWidthDp >= 935) {
            return 3;
        }
        return ((float) screenWidthDp) >= 523.0f ? 2 : 1;
    }

    @Override
    public final int getGridItemPadding() {
        Context context = getContext();
        boolean landscape = this.isLandscape;
        // Returns 0 when there is no context; before that, i only flags a narrow screen until it
        // is overwritten with pixels.
        int i = 0;
        if (context != null) {
            if (ViewUtils.getScreenWidthDp(context) < 523) {
                i = 1;
            }
            // Narrow screens, and wide portrait screens in this mode, use the small padding.
            i = ViewUtils.dpToPixels(context,
                    i != 0 || ViewUtils.isTabletWidth600(context) && context.getResources().getConfiguration().orientation == 1 && landscape
                    ? 10.0d : 20.0d);
        }
        return i;
    }

    @Override
    public final int getSideMargin() {
        return m_2.e0(getContext(), this.isLandscape);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The shortcut row is checked again because the screen width can change with the
        // configuration.
        updateShortcutVisibility();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated and updateShortcutVisibility, which both
        // read it.
        binding = (ShortcutBindingBase) vellalor.databinding.DataBindingUtil.d(inflater, R.layout.feed_recycler_fragment_layout, container, false);
        return binding.c;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            // Detaching the adapter and listeners lets the next onViewCreated attach the kept
            // adapter and scroll listener again.
            this.recyclerView.setAdapter(null);
            this.recyclerView.clearOnScrollListeners();
        }
        // FeedFragment.onCreate registers a new observer only when this field is null.
        this.artworkObserver = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is made once and kept across view recreation.
        if (this.adapter11 == null) {
            this.adapter11 = new FeedArtworkAdapter(getActivity(), this);
        }
        FeedArtworkAdapter feedAdapter = this.adapter11;
        feedAdapter.layoutManager = this.layoutManager;
        feedAdapter.headerLabel = ClickCountController.Referrer.MY_FEED.toString();
        int topPadding = ViewUtils.dpToPixels(getContext(), 10.0d);
        this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), topPadding, this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
        // Together with the 10 dp top padding, this lets items scroll through the padding area
        // instead of being clipped at it.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setAdapter(this.adapter11);
        this.recyclerView.setBackgroundColor(getResources().getColor(R.color.main_bg_color, null));
        // The base class field and adapter11 point to the same adapter.
        this.adapter = this.adapter11;
        // The request controller was set by FeedFragment.onCreate before this view existed.
        this.adapter11.loader = this.requestController;
        this.adapter11.notifyDataSetChanged();
        if (this.pendingStateHandler != null) {
            // isReady is true by now, so pending work can run against the adapter.
            this.pendingStateHandler.tryHandlePending();
        }
        setEmptyMessage(R.string.no_artworks);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        updateShortcutVisibility();
        FragmentActivity activity = getActivity();
        // Codes 0 to 3 map to drawing, photo drawing, posting images and drafts in
        // FeedActionClickListener.
        this.binding.shortcut1.setOnClickListener(new FeedActionClickListener(this, activity, 0));
        this.binding.shortcut2.setOnClickListener(new FeedActionClickListener(this, activity, 1));
        this.binding.shortcut3.setOnClickListener(new FeedActionClickListener(this, activity, 2));
        this.binding.shortcut4.setOnClickListener(new FeedActionClickListener(this, activity, 3));
        ViewUtils.setAccessibilityLabel(this.binding.shortcut1, getResources().getString(R.string.drawing));
        ViewUtils.setAccessibilityLabel(this.binding.shortcut2, getResources().getString(R.string.winset_fab_photo_drawing));
        ViewUtils.setAccessibilityLabel(this.binding.shortcut3, getResources().getString(R.string.post_images));
        ViewUtils.setAccessibilityLabel(this.binding.shortcut4, getResources().getString(R.string.winset_fab_drafts));
        ViewUtils.styleHighlightButton(getContext(), this.binding.drawingLabel);
        ViewUtils.styleHighlightButton(getContext(), this.binding.photoDrawingLabel);
        ViewUtils.styleHighlightButton(getContext(), this.binding.postAnImageLabel);
        ViewUtils.styleHighlightButton(getContext(), this.binding.draftsLabel);
        // Records the first visible row and its top offset; if that row has no view yet, the
        // offset keeps its previous value, 0 at first.
        this.firstVisiblePosition = this.recyclerView.getFirstVisiblePosition();
        if (this.layoutManager.findViewByPosition(this.firstVisiblePosition) == null) {
            return;
        }
        this.firstVisibleTop = this.layoutManager.findViewByPosition(this.firstVisiblePosition).getTop();
    }

    /**
     * Tablet width hides the whole group at once; otherwise the row snaps open at the top of the
     * list, or closed elsewhere, using a 1 ms animation.
     */
    public final void updateShortcutVisibility() {
        FragmentActivity activity = getActivity();
        boolean istabletwidth600 = ViewUtils.isTabletWidth600(activity);
        this.isTabletMode = istabletwidth600;
        if (istabletwidth600) {
            this.binding.shortcutLayoutGroup.setVisibility(View.GONE);
            return;
        }
        this.binding.shortcutLayoutGroup.setVisibility(View.VISIBLE);
        if (isAtTop()) {
            int transHeight = getResources().getDimensionPixelSize(R.dimen.home_shortcut_height_expand);
            // Expanding moves the icons back to translationY 0 and fades circles and labels from 0
            // to 1.
            animateShortcut(0.0f, transHeight, 0, 0.0f, 1.0f, 1);
            return;
        }
        collapseShortcut(1);
    }

    /**
     * Moves the icons up by the translation dimension, shrinks the row to the collapsed height and
     * fades circles and labels from 1 to 0 over the given milliseconds.
     */
    public final void collapseShortcut(int duration) {
        int transHeight = getResources().getDimensionPixelSize(R.dimen.home_shortcut_height_collapsed);
        animateShortcut(((float) getResources().getDimensionPixelSize(R.dimen.home_shortcut_translation_value)) * -1.0f, transHeight, 8, 1.0f, 0.0f, duration);
    }

    /**
     * Height animates from the current measured height to transHeight; icons animate from their
     * current translation to trans, while circles and labels jump to alpha1 before fading to
     * alpha2.
     */
    public final void animateShortcut(float trans, int transHeight, int visibleHeight, float alpha1, float alpha2, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{this.binding.shortcutLinearLayout.getHeight(), transHeight});
        valueAnimator.addUpdateListener(new com.privivik.android.sdk.pen.setting.common.ShortcutAnimatorUpdateListener(this, 5));
        // visibleHeight is handed unchanged to AnimatorStateListener.
        valueAnimator.addListener(new AnimatorStateListener(this, visibleHeight, 1));
        ObjectAnimator drawingIconAnimator = ObjectAnimator.ofFloat(this.binding.drawingIcon, "translationY", new float[]{trans});
        ObjectAnimator photoDrawingIconAnimator = ObjectAnimator.ofFloat(this.binding.photoDrawingIcon, "translationY", new float[]{trans});
        ObjectAnimator postAnImageIconAnimator = ObjectAnimator.ofFloat(this.binding.postAnImageIcon, "translationY", new float[]{trans});
        ObjectAnimator draftsIconAnimator = ObjectAnimator.ofFloat(this.binding.draftsIcon, "translationY", new float[]{trans});
        // Cubic Bézier easing with these control points, shared by every animator in the set.
        Interpolator interpolator = new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f);
        ObjectAnimator circleImage1Alpha = ObjectAnimator.ofFloat(this.binding.circleImage1, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator circleImage2Alpha = ObjectAnimator.ofFloat(this.binding.circleImage2, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator circleImage3Alpha = ObjectAnimator.ofFloat(this.binding.circleImage3, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator circleImage4Alpha = ObjectAnimator.ofFloat(this.binding.circleImage4, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator drawingLabelAlpha = ObjectAnimator.ofFloat(this.binding.drawingLabel, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator photoDrawingLabelAlpha = ObjectAnimator.ofFloat(this.binding.photoDrawingLabel, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator postAnImageLabelAlpha = ObjectAnimator.ofFloat(this.binding.postAnImageLabel, View.ALPHA, new float[]{alpha1, alpha2});
        ObjectAnimator draftsLabelAlpha = ObjectAnimator.ofFloat(this.binding.draftsLabel, View.ALPHA, new float[]{alpha1, alpha2});
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(valueAnimator, drawingIconAnimator, photoDrawingIconAnimator, postAnImageIconAnimator, draftsIconAnimator, drawingLabelAlpha, photoDrawingLabelAlpha, postAnImageLabelAlpha, draftsLabelAlpha, circleImage1Alpha, circleImage2Alpha, circleImage3Alpha, circleImage4Alpha);
        // Set on the AnimatorSet, so it applies to all thirteen child animators, just as the
        // duration does.
        animSet.setInterpolator(interpolator);
        animSet.setDuration((long) duration);
        animSet.start();
    }
}
