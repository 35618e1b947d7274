/*
 * Shows three drawing tips in a pager with page dots and a next/start button, and prepares an
 * intent to SpenProDrawingActivity that carries the launch intent's extras. onCreate wires the
 * adapter and page callback, adds one dot per tip, then runs updateLayoutMargins and
 * updateButtonsAndDots to set the first state. The three arrays run in parallel by page index:
 * tipTextIds gives the title for the current page, and the adapter's animations are set to the
 * light or dark JSON list. Margins are chosen from screen size, fold, desktop and tablet checks
 * and multi-window mode, and are recomputed on every configuration change. Back first steps to
 * earlier pages and leaves only from the first one.
 */
package com.talriren.pen.ui.drawing.activity.settings;

import io.reactivex.Single;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import drawing.settings.DrawingTipsAdapter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.databinding.PagerBinding;

import vellalor.databinding.DataBindingUtil;
import vellalor.viewpager2.adapter.PageSelectedCallback;

import raltatia.jvm.internal.n_2;

public class DrawingTipsActivity extends BaseActivity {

    /**
     * Lowest page index; back from this page leaves the activity.
     */
    public static final int DEFAULT_PAGE = 0;
    public PagerBinding binding;
    /**
     * Holds a copy of the launch intent's extras.
     */
    public Intent proceedIntent;
    public DrawingTipsAdapter tipsAdapter;

    /**
     * The dot count comes from this array's length, so every page needs an entry here, in
     * tipsDarkJsonFiles and in tipTextIds at the same index.
     */
    public final String[] tipsLightJsonFiles = { "tips01_quicksetting_light.json",
            "tips02_brushlist_light.json",
            "tips03_colorwheel_light.json" };
    /**
     * Given to the adapter on configuration change when isLightBarsEnabled returns true.
     */
    public final String[] tipsDarkJsonFiles = { "tips01_quicksetting_dark.json",
            "tips02_brushlist_dark.json",
            "tips03_colorwheel_dark.json" };
    public final int[] tipTextIds = { R.string.drawing_tips_text_1,
            R.string.drawing_tips_text_2,
            R.string.drawing_tips_text_3 };
    /**
     * Dot ImageViews in page order; the index in this list is compared with the pager's current
     * item.
     */
    public final ArrayList dotViews = new ArrayList();

    public final void updateLayoutMargins() {
        int screenWidthDp = DrawingViewUtils.getScreenWidthDp(this);
        // A fold in desktop mode counts only when wider than 523 dp; for example, at 600 dp it is
        // true, which forces isTablet to false.
        boolean isFoldGooglePixel = DrawingViewUtils.isFoldDesktopGooglePixel(this) && screenWidthDp > 523;
        boolean isTablet = !isFoldGooglePixel && DrawingViewUtils.isDesktopMode(this);
        boolean isTabletLandscape = DrawingViewUtils.isTabletLandscape(this);

        // Viewpager Layout
        RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) binding.pager.getLayoutParams();
        pagerParams.width = getDimenPixelSize(isTablet ? R.dimen.drawing_tips_tablet_viewpager_width : R.dimen.drawing_tips_phone_viewpager_width);
        pagerParams.height = getDimenPixelSize(isTablet ? R.dimen.drawing_tips_tablet_viewpager_height : R.dimen.drawing_tips_phone_viewpager_height);
        // Under 500 dp of screen height the popup-view phone margin wins even on tablets;
        // otherwise tablets use the landscape or portrait margin and phones use the phone margin,
        // so a tablet 400 dp tall gets the popup margin.
        int topMarginId = DrawingViewUtils.getScreenHeightDp(this) < 500
                ? R.dimen.drawing_tips_layout_phone_margin_top_popup_view
                : isTablet
                ? isTabletLandscape ? R.dimen.drawing_tips_tablet_lanpscape_margin_top
                : R.dimen.drawing_tips_tablet_portrait_margin_top
                : R.dimen.drawing_tips_layout_phone_margin_top;

        // In multi-window mode every top margin here is 0.
        pagerParams.topMargin = isInMultiWindowMode() ? 0 : getDimenPixelSize(topMarginId);
        binding.pager.setLayoutParams(pagerParams);

        // DotLine Layout
        RelativeLayout.LayoutParams dotLineParams = (RelativeLayout.LayoutParams) binding.container.getLayoutParams();
        dotLineParams.topMargin = isInMultiWindowMode() ? 0 : getDimenPixelSize(isTablet
                ? R.dimen.dot_line_tablet_margin_top : R.dimen.dot_line_phone_margin_top);
        binding.container.setLayoutParams(dotLineParams);

        // TextView Layout
        RelativeLayout.LayoutParams textViewParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();

        // Only tablets in portrait get the tablet text margin; tablets in landscape fall back to
        // the phone value.
        int textViewTopMargin = isInMultiWindowMode() ? 0 : getDimenPixelSize(isTablet && !isTabletLandscape
                ? R.dimen.drawing_tips_tablet_text_view_margin_top : R.dimen.drawing_tips_phone_text_view_margin_top);
        // Tablet first, then a wide fold, then phone; the fold branch can be reached because
        // isFoldGooglePixel makes isTablet false.
        int textViewHorizontalMargin = isInMultiWindowMode() ? 0 : getDimenPixelSize(isTablet
                ? R.dimen.drawing_tips_tablet_text_view_margin_horizontal
                : isFoldGooglePixel? R.dimen.drawing_tips_fold_text_view_margin_horizontal
                : R.dimen.drawing_tips_phone_text_view_margin_horizontal);
        textViewParams.setMargins(textViewHorizontalMargin, textViewTopMargin, textViewHorizontalMargin, textViewParams.bottomMargin);
        binding.titleText.setLayoutParams(textViewParams);

        // Button Layout
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) binding.actionButton.getLayoutParams();
        int buttonLayoutVerticalMargin = isInMultiWindowMode() ? 0 : getDimenPixelSize(isTablet && !isTabletLandscape
                ? R.dimen.drawing_tips_tablet_portrait_button_margin_vertical : R.dimen.drawing_tips_phone_button_margin_vertical);
        // The same value goes on top and bottom, while the left and right margins are kept.
        buttonLayoutParams.setMargins(buttonLayoutParams.leftMargin, buttonLayoutVerticalMargin, buttonLayoutParams.rightMargin, buttonLayoutVerticalMargin);
        binding.actionButton.setLayoutParams(buttonLayoutParams);
    }

    public final int getDimenPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * isStart only chooses the start or next styling; the title follows the pager's current item,
     * so tipTextIds must cover every page index.
     */
    public final void updateButtonsAndDots(boolean isStart) {
        binding.actionButton.setBackgroundResource(isStart ? R.drawable.intro_start_button_bg : R.drawable.intro_next_button_bg);
        binding.actionButton.setTextColor(getColor(isStart ? R.color.setting_drawing_text_start_button_color : R.color.setting_drawing_text_next_button_color));
        binding.actionButton.setText(getText(isStart ? R.string.start : R.string.next));
        binding.titleText.setText(tipTextIds[binding.pager.getCurrentItem()]);

        // Update dot images based on the current page
        for (int i = 0; i < dotViews.size(); i++) {
            ImageView dotView = (ImageView) dotViews.get(i);
            if (dotView != null) {
                // Exactly one dot gets the selected image, the one whose index equals the current
                // page.
                dotView.setImageResource(i == binding.pager.getCurrentItem() ? R.drawable.selected_dot : R.drawable.default_dot);
            }
        }
    }

    public final PageSelectedCallback pageChangeCallback = new PageSelectedCallback(this, 9);

    @Override
    public final void onBackPressed() {
        // For example, on page 2 back moves to page 1; on page 0 the normal back handling runs.
        if (binding.pager.getCurrentItem() > DEFAULT_PAGE) {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (PagerBinding) DataBindingUtil.e(R.layout.intro_setting_drawing_tips, this);
        proceedIntent = new Intent(this, SpenProDrawingActivity.class);

        Intent intent = getIntent();
        // Without an intent the activity finishes before the adapter, dots or timer are set up.
        if (intent == null) {
            finish();
            return;
        }
        proceedIntent.putExtras(intent);

        tipsAdapter = new DrawingTipsAdapter(this, this);
        binding.pager.setAdapter(tipsAdapter);
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        int dotSize = getResources().getDimensionPixelSize(R.dimen.dot_size_width_height);
        binding.actionButton.setOnClickListener(new ArtworkClickListener(this, 29));
        for (int i = 0; i < tipsLightJsonFiles.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Every dot except the last gets an end margin, so three dots have two gaps.
            params.setMarginEnd( i != tipsLightJsonFiles.length -1 ? getResources().getDimensionPixelSize(R.dimen.dot_margin_end) : 0);
            binding.container.addView(imageView, params);
            dotViews.add(imageView);
        }

        updateLayoutMargins();
        // The first pass always uses the next styling and marks the dot of the current page.
        updateButtonsAndDots(false);

        // One-shot callback 500 ms after setup
        Single.timer(500L, TimeUnit.MILLISECONDS).observeOn(Schedulers.io())
                .subscribe(new ConsumerSingleObserver<>(new SocialActionDispatcher(this, 28), n_2.m));
    }

    @Override
    public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        super.handleConfigurationChange(oldConfig, newConfig);
        updateLayoutMargins();
        if (tipsAdapter != null) {
            // Picks the dark JSON files when isLightBarsEnabled is true and the light ones
            // otherwise, then notifyDataSetChanged rebinds the pages so they load the new
            // animations.
            tipsAdapter.animations = DrawingViewUtils.isLightBarsEnabled() ?
                    tipsAdapter.activity.tipsDarkJsonFiles : tipsAdapter.activity.tipsLightJsonFiles;
            tipsAdapter.notifyDataSetChanged();
        }
    }

}
