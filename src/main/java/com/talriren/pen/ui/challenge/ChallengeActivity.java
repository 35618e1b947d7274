/*
 * Shows one challenge: its banner, a link to its notice, popular and newest artwork feeds in a
 * tabbed pager, and a floating button for posting into the challenge. onCreate takes the challenge
 * id from the intent. If no ChallengeItem was restored from saved state, it asks a
 * ChallengeController for the details; onResponse2 then parses the JSON into challengeItem and
 * calls updateViews, which fills the banner, title link and button from it. The activity is the
 * controller's RequestCallback, and both replies and errors close the progress dialog first. The
 * inherited intent builders are overridden to tag each post with the challenge id and title, so
 * they need challengeItem to be loaded.
 */
package com.talriren.pen.ui.challenge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.ChallengeController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ChallengeItem;
import com.talriren.pen.model.NoticeItem;
import com.talriren.pen.ui.artwork.ArtworkWindowInsetsListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseFabActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.prefs.PreferenceStores;
import app.prefs.PenLog;

import app.sync.TypedHolder;

import app.task.ServerResponse;

import app.databinding.ActivityChallengeBinding;

import analytics.AnalyticsTracker;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeActivity extends BaseFabActivity implements RequestCallback {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Id from the launching intent; it is used for the detail request and passed to both feed
     * fragments.
     */
    public String challengeId;
    public ActivityChallengeBinding binding;
    public ChallengePagerAdapter pagerAdapter;
    /**
     * Stays null until the detail response is parsed or a saved copy is restored; updateViews and
     * the intent builders dereference it.
     */
    public ChallengeItem challengeItem;
    public ChallengeController challengeController;
    /**
     * Copy of the notice ids already stored as read; the click listener adds to it and writes it
     * back to preferences.
     */
    public HashSet checkedNoticeIds;
    /**
     * Cached from challengeItem in updateViews; it picks the live or ended banner and decides
     * whether the upload button is shown.
     */
    public boolean inProgress;
    /**
     * Tab views keyed by TAB ordinal; onCreate restyles the POPULAR entry when one is present.
     */
    public final SparseArray tabViews = new SparseArray<>();
    public final ArtworkWindowInsetsListener insetsListener = new ArtworkWindowInsetsListener(1, this);
    public final vellalor.viewpager2.adapter.PageSelectedCallback pageChangeCallback = new vellalor.viewpager2.adapter.PageSelectedCallback(this, 3);

    /**
     * The ordinals match pager positions: 0 is popular and 1 is newest, as ChallengePagerAdapter.c
     * returns them.
     */
    public enum TAB {
        POPULAR,
        NEWEST
    }

    @Override
    public final Intent createDraftListIntent() {
        // All three post intents share the POST_CHALLENGE action and the challenge id and title;
        // this one also marks the draft list as a challenge entry with scope 1.
        Intent intent = super.createDraftListIntent();
        intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
        intent.putExtra("challenge_id", challengeItem.getId());
        intent.putExtra("challenge_title", challengeItem.getTitle());
        intent.putExtra("keyDraftListEntryType", Enums.EntryType.CHALLENGE);
        intent.putExtra("draft_scope", 1);
        return intent;
    }

    @Override
    public final Intent createPhotoDrawingIntent() {
        Intent intent = super.createPhotoDrawingIntent();
        intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
        intent.putExtra("challenge_id", challengeItem.getId());
        intent.putExtra("challenge_title", challengeItem.getTitle());
        return intent;
    }

    @Override
    public final Intent createPostArtworkIntent() {
        Intent intent = super.createPostArtworkIntent();
        intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
        intent.putExtra("challenge_id", challengeItem.getId());
        intent.putExtra("challenge_title", challengeItem.getTitle());
        return intent;
    }

    @Override
    public final Bundle getDrawingExtras() {
        // Returns null before the challenge has loaded, so callers get no challenge fields instead
        // of a null dereference.
        if (challengeItem == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("challenge_id", challengeItem.getId());
        bundle.putString("challenge_title", challengeItem.getTitle());
        return bundle;
    }

    public final void updateViews() {
        // Must only run once challengeItem is set; both callers check this first: onCreate when an
        // item was restored, and onResponse2 right after parsing.
        inProgress = challengeItem.isInProgress();

        NoticeItem noticeItem = challengeItem.getNoticeItem();
        // With no notice the title link is hidden; otherwise it shows the introduction string for
        // the latest challenge and a different string for earlier ones, each with a trailing arrow
        // drawable.
        if (noticeItem == null) {
            binding.contentLayout.pagerTitle.setVisibility(View.GONE);
        } else {
            if (noticeItem.isLatestChallenge()) {
                binding.contentLayout.pagerTitle.setVisibility(View.VISIBLE);
                binding.contentLayout.pagerTitle.setText(getString(R.string.challenge_introduction));
            } else {
                binding.contentLayout.pagerTitle.setVisibility(View.VISIBLE);
                binding.contentLayout.pagerTitle.setText(getString(R.string.challenge_event_review));
            }
            binding.contentLayout.pagerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_back, 0);
        }
        // The title listener is attached even when the link is hidden; the click listener checks
        // for a missing notice itself.
        binding.contentLayout.pagerTitle.setOnClickListener(new ChallengeClickListener(this, 1));

        binding.contentLayout.pagerImageLayout.getImageView().scaleType = ImageView.ScaleType.CENTER_CROP;

        // A live challenge shows the normal banner, and clicking it clicks the upload button; an
        // ended one shows the off banner and an "event over" subtitle, with no click handler.
        if (inProgress) {
            binding.contentLayout.pagerImageLayout.getImageView().loadOriginalBitmap(this, challengeItem.getBannerUrl());
            binding.contentLayout.pagerImageLayout.setOnClickListener(new ChallengeClickListener(this, 0));
            binding.contentLayout.pagerSubtitle.setVisibility(View.GONE);
        } else {
            binding.contentLayout.pagerImageLayout.getImageView().loadOriginalBitmap(this, challengeItem.getOffBannerUrl());
            binding.contentLayout.pagerSubtitle.setText(R.string.challenge_event_over);
            binding.contentLayout.pagerSubtitle.setVisibility(View.VISIBLE);
        }

        DrawingViewUtils.setTooltipAccessibility(binding.contentLayout.pagerImageLayout, challengeItem.getTitle());

        // The FAB styling ends with the button visible only while the challenge is in progress,
        // then the button is handed to attachFab.
        showFabPopupMenu();
        binding.contentLayout.uploadButton.setImageResource(R.drawable.ic_fab_add);
        binding.contentLayout.uploadButton.setTintToIcon(compat.ColorUtils.getColor(this, R.color.fab_icon_color));
        binding.contentLayout.uploadButton.setColorNormalResId(R.color.fab_color);
        binding.contentLayout.uploadButton.setColorPressedResId(R.color.fab_press_color);
        binding.contentLayout.uploadButton.setColorRippleResId(R.color.default_ripple);
        binding.contentLayout.uploadButton.setContentDescription(getResources().getString(R.string.create_drawing));
        binding.contentLayout.uploadButton.setVisibility(this.inProgress ? View.VISIBLE : View.GONE);
        DrawingViewUtils.setTooltipText(binding.contentLayout.uploadButton);
        attachFab(binding.contentLayout.uploadButton);
    }

    @Override
    public final void onError2(int requestCode, Object data, BaseController.Error baseError, String msg) {
        // Only request code 0, the detail request, shows the load-failure dialog; other failures
        // only close the progress dialog.
        showProgressDialog(false);
        if (requestCode == 0) {
            WinsetDialogFragment.showFragment(
                    this,
                    ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.ARTWORK_LOAD_FAIL,
                            requestCode,
                            new CallbackDispatcher(this, 6),
                            null));
        }
    }

    @Override
    public final void onResponse2(int requestCode, Object data, Url url, ServerResponse response) {
        showProgressDialog(false);
        // A missing response, missing JSON or any other request code leaves the screen unchanged.
        if (response == null) {
            return;
        }

        JSONObject jsonObject = response.result;
        if (jsonObject == null) {
            return;
        }
        if (requestCode != 0) {
            return;
        }

        try {
            // Parsing happens only while challengeItem is null, so a restored or earlier item is
            // never replaced by a later reply.
            if (challengeItem == null) {
                challengeItem = new ChallengeItem(jsonObject);
                updateViews();

                // The screen view is reported with the challenge title, once per successful first
                // parse.
                AnalyticsTracker.sendScreenNameWithDetail(
                        this,
                        getClass().getName().trim(),
                        challengeItem.getTitle());
            }
        } catch (JSONException e) {
            // A malformed payload leaves challengeItem null; the load-failure dialog offers a
            // retry.
            PenLog.logErrorTrace(
                    "com.talriren.pen.ui.challenge.ChallengeActivity",
                    com.talriren.pen.common.tools.PLog.LogCategory.SERVER,
                    e.getMessage(),
                    e);
            WinsetDialogFragment.showFragment(
                    this,
                    ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.ARTWORK_LOAD_FAIL,
                            requestCode,
                            new CallbackDispatcher(this, 6),
                            null));
        }
    }

    @Override
    public final void onBackPressed() {
        // After normal back handling, a deep-link launch clears the task and starts MainActivity
        // as its new root, so the user lands on the main screen instead of leaving the app.
        super.onBackPressed();
        if (getIntent() != null && getIntent().getBooleanExtra("isFromDeepLink", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            challengeId = intent.getStringExtra("challenge_id");
        }
        // A restored ChallengeItem lets the screen redraw without a new detail request.
        if (savedInstanceState != null) {
            challengeItem = savedInstanceState.getParcelable("challenge_item");
        }

        binding = (ActivityChallengeBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_challenge, this);
        DrawingViewUtils.setFullscreenFlags(this);
        if (getWindow() != null) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(insetsListener);
        }

        super.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }

        // The banner frame is 62.5% of the screen width on screens at least 580dp wide in
        // landscape; otherwise it is the screen width minus two side margins. The image height is
        // that width / 2.85. Example: a 2000 px landscape screen gives 1250 px wide and 438 px
        // tall.
        CollapsingToolbarLayout.LayoutParams layoutParams =
                (CollapsingToolbarLayout.LayoutParams) binding.contentLayout.pagerFrame.getLayoutParams();
        int screenWidth = DrawingViewUtils.getScreenWidthPx(this);
        boolean setPaddings = DrawingViewUtils.getSmallestScreenWidthDp(this) >= 580;
        if (setPaddings && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (int) (screenWidth * 0.625);
        } else {
            layoutParams.width = screenWidth - (getResources().getDimensionPixelSize(R.dimen.challenge_detail_banner_margin_side) * 2);
        }
        int height = (int) (layoutParams.width / 2.85);
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams bannerLayoutParams =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) binding.contentLayout.pagerImageLayout.getLayoutParams();
        bannerLayoutParams.height = height;

        // The adapter is created once per activity instance; the callback registered here is
        // unregistered in onDestroy.
        if (pagerAdapter == null) {
            pagerAdapter = new ChallengePagerAdapter(this, this);
            binding.contentLayout.viewPager.setAdapter(pagerAdapter);
            binding.contentLayout.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }

        TabLayout tabLayout = binding.contentLayout.tabs.getTabLayout();

        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(
                        tabLayout,
                        binding.contentLayout.viewPager,
                        new SocialActionDispatcher(this, 2));
        tabLayoutMediator.attach();
        com.google.android.material.tabs.TabLayoutSesl.seslSetSubTabStyle(tabLayout);
        binding.contentLayout.tabs.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
        // Mode 1 is TabLayout.MODE_FIXED, so the two tabs split the width.
        tabLayout.setTabMode(1);
        int horizontalMargin = DrawingViewUtils.getHorizontalMargin(this);
        binding.contentLayout.tabs.setTabLayoutMargins(horizontalMargin, horizontalMargin);

        // Styles the POPULAR tab as selected when its view is already in tabViews, matching the
        // pager's first page.
        View tabPopularView = (View) tabViews.get(TAB.POPULAR.ordinal());
        if (tabPopularView != null) {
            TextView tabText = tabPopularView.findViewById(R.id.custom_text);
            tabText.setTextAppearance(R.style.TextAppearance_TabText_Selected);
        }

        // This activity becomes the listener before any request is sent, so the reply reaches
        // onResponse2 or onError2.
        challengeController = ChallengeController.createDetailChallengeController(this, challengeId);
        challengeController.setRequestListener(this);

        if (challengeItem == null) {
            if (challengeController != null) {
                // Request code 0 marks the detail request; onResponse2 and onError2 act only on
                // that code.
                showProgressDialog(true);
                challengeController.requestDetail(0, challengeId);
            }
        } else {
            updateViews();
        }

        // The stored set is copied because a set returned by SharedPreferences.getStringSet must
        // not be modified, and the click listener adds to this one.
        TypedHolder newReadNotice = PreferenceStores.notice;
        Set<String> checkedIds =
                ((SharedPreferences) newReadNotice.preferences).getStringSet("key_checked_new_notice_id_set", new HashSet<>());
        checkedNoticeIds = new HashSet<>(checkedIds);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the listener and the pending request that are tied to this activity.
        if (challengeController != null) {
            challengeController.setRequestListener(null);
            challengeController.clearRequestTask();
        }

        if (getWindow() != null) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }

        // Releases the banner's click listener, load callback and drawable, together with the
        // pager callback.
        binding.contentLayout.pagerImageLayout.setOnClickListener(null);
        binding.contentLayout.pagerImageLayout.getImageView().requestListener = null;
        binding.contentLayout.pagerImageLayout.getImageView().setImageDrawable(null);
        binding.contentLayout.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item is saved only when the activity is not finishing, that is, when it may be
        // recreated.
        if (!isFinishing()) {
            outState.putParcelable("challenge_item", challengeItem);
        }
    }
}
