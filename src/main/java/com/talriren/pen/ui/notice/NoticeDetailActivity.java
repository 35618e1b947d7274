/*
 * Shows one notice in a WebView, loaded through NoticeDetailViewModel. onCreate sets up the
 * binding, toolbar and web view, and reads the notice id from a deep-link URI or an intent extra.
 * It then asks the view model to load and observes its detail live data through
 * NoticeDetailActivity$subscribeToModel$1. The helper classes share this activity's public fields:
 * the chrome client sets initialScale, the divider touch listener drags the divider and scrolls
 * the page to match, and the runnables fade views out or repeat scrollContentBy on scrollHandler.
 * onDestroy clears both handlers before destroying the web view.
 */
package com.talriren.pen.ui.notice;

import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ContentItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.main.MainActivity;

import analytics.AnalyticsTracker;

import app.clicks.ClickDispatcher;

import compat.ColorUtils;
import compat.ContextCompatDrawable;

import app.databinding.ExpandableWebBinding;

import app.host.TaggedHolder;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import vellalor.databinding.ViewDataBinding;
import vellalor.lifecycle.BaseLiveData;
import androidx.lifecycle.ViewModelProvider;

import raltatia.jvm.internal.m_2;

import result.LoadResult;

import app.util.Utils2;

import app.notice.NoticeDetailViewModel;

public final class NoticeDetailActivity extends BaseActivity {

    /**
     * Both handlers are drained in onDestroy, so no queued runnable touches the binding after the
     * web view is destroyed.
     */
    public final Handler handler = new Handler();
    public final Handler scrollHandler = new Handler();

    public NoticeDetailRunnable hideTask;
    /**
     * scrollContentBy posts this to itself every millisecond, forming the auto-scroll loop;
     * dismissTouchListener removes it on a touch down.
     */
    public final NoticeDetailRunnable scrollRunnable = new NoticeDetailRunnable(this, 1);

    /**
     * Fades out and hides the action button when run (NoticeDetailRunnable case 0).
     */
    public final NoticeDetailRunnable hideHeaderTask = new NoticeDetailRunnable(this, 0);

    /**
     * Set on the divider; it drags the divider and scrolls the web view in proportion.
     */
    public final NoticeDetailTouchListener bottomTouchListener = new NoticeDetailTouchListener(this, 0);

    public final com.facebook.login.widget.NoticeScrollListener scrollListener = new com.facebook.login.widget.NoticeScrollListener(this, 1);

    /**
     * Set on the web view; a touch down stops any running auto-scroll.
     */
    public final NoticeDetailTouchListener dismissTouchListener = new NoticeDetailTouchListener(this, 1);

    public final ClickDispatcher fabClickListener = new ClickDispatcher(this, 11);
    public final NoticeDetailChromeClient chromeClient = new NoticeDetailChromeClient(this);

    public static final int DEFAULT_TYPE = 0;
    public NoticeDetailViewModel viewModel;
    /**
     * Assigned once in onCreate. Every other use throws through throwUninitialized if it is still
     * null.
     */
    public ExpandableWebBinding binding;
    /**
     * Zero means not yet computed for the current page. NoticeDetailChromeClient fills it in and
     * the subscriber resets it for each new page.
     */
    public int initialScale;
    public float currentScrollY = 0.0f;
    public float touchStartY = 0;
    /**
     * scrollRunnable passes this as the pixel amount of each scrollContentBy step; it is not used
     * as a time.
     */
    public int scrollDelay;
    public float scrollRange;
    /**
     * The divider's drag offset in pixels, kept between 0 and viewHeight - scrollRange by the
     * divider touch listener.
     */
    public float scrollOffset = 0;
    public float viewHeight = 0.0f;
    /**
     * Rendered content height minus the notice_detail_margin dimension, recomputed on every
     * divider move.
     */
    public float maxScrollOffset = 0.0f;

    // Scrolls the content up by the given amount and repeats until the top is reached.
    public final void scrollContentBy(int amount) {
        final ExpandableWebBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Example: scrollY 300 with amount 40 gives 260, so the page moves there and another step
        // is queued. At scrollY 20 the target is -20, and the page is pinned to the top instead.
        int targetY = binding.webView.getScrollY() - amount;
        // Reaching the top returns without re-posting, which is the only place the loop ends on
        // its own.
        if (targetY < 0) {
            final ExpandableWebBinding topBinding = this.binding;
            if (topBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            topBinding.webView.scrollTo(0, 0);
            return;
        }
        final ExpandableWebBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        scrollBinding.webView.scrollTo(0, targetY);
        // scrollRunnable calls back here with scrollDelay, so each tick moves up by that amount
        // until the top is reached or the callback is removed.
        scrollHandler.postDelayed(scrollRunnable, 1L);
    }

    @Override
    public final void onBackPressed() {
        // super runs first. For a notice opened from a deep link, MainActivity is then started
        // through launchActivity with fixed intent flags.
        super.onBackPressed();
        NoticeDetailViewModel viewModel;
        viewModel = this.viewModel;
        if (viewModel != null && viewModel.fromDeepLink) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(268468224);
            launchActivity(intent, true);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ViewDataBinding dataBinding = DataBindingUtil.e(R.layout.activity_notice_detail, this);
        Utils2.requireNotNullMessage(dataBinding, "setContentView(...)");
        binding = (ExpandableWebBinding) dataBinding;
        // Sized and collapsed for the current multi-window mode before setupToolbar, as in
        // NoticeActivity.
        binding.appBarLayout.applyHeightAndCollapse(isInMultiWindowMode());
        super.setupToolbar();
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            // The action bar title is left blank; the notice title goes into the binding's
            // titleText once the subscriber receives an item.
            supportActionBar2.setTitle("");
        }
        final ActionBar supportActionBar3 = this.getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setHomeActionContentDescription(this.getResources().getString(R.string.navigate_up_hovering));
        }
        final ExpandableWebBinding scriptBinding = this.binding;
        if (scriptBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // JavaScript, a 120 percent text zoom and the background colour are all set before the
        // subscriber loads any URL.
        scriptBinding.webView.getSettings().setJavaScriptEnabled(true);
        final ExpandableWebBinding zoomBinding = this.binding;
        if (zoomBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        zoomBinding.webView.getSettings().setTextZoom(120);
        final ExpandableWebBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.webView.setBackgroundColor(ColorUtils.getColor(this, R.color.notice_detail_background));
        final ExpandableWebBinding binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The listener is registered on the view tree observer, so it fires for scroll changes
        // anywhere in that tree, not only in the web view.
        final ViewTreeObserver viewTreeObserver = binding2.webView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(scrollListener);
        }
        final ExpandableWebBinding binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding3.webView.setOnTouchListener(dismissTouchListener);
        final ExpandableWebBinding binding4 = this.binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding4.webView.setWebChromeClient(chromeClient);
        final ExpandableWebBinding binding5 = this.binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding5.actionButton.setOnClickListener(fabClickListener);
        final ExpandableWebBinding binding6 = this.binding;
        if (binding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding6.divider.setOnTouchListener(bottomTouchListener);
        org.slf4j.helpers.c_2.U0(this, true);
        final Application application = this.getApplication();
        if (application != null) {
            // Obtains the view model through TaggedHolder from this activity's ViewModelStore with
            // the application's AndroidViewModelFactory. Without an Application the method reaches
            // the IllegalStateException at the end.
            final ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            this.viewModel = (NoticeDetailViewModel) new TaggedHolder(this.getViewModelStore(), factory).getViewModel(NoticeDetailViewModel.class);
            final NoticeDetailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                final Intent intent = this.getIntent();
                if (intent != null) {
                    final Uri data = intent.getData();
                    // A URI on the intent takes precedence. Its "id" query parameter is used even
                    // when missing, which gives null rather than falling back to the "noticeId"
                    // extra.
                    viewModel.noticeId = (data != null) ? data.getQueryParameter("id") : intent.getStringExtra("noticeId");
                    viewModel.fromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
                    // Loading is requested before the observer is attached below.
                    viewModel.load();
                }
            }
            final NoticeDetailViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                final BaseLiveData detailLiveData = viewModel2.detailLiveData;
                if (detailLiveData != null) {
                    // Passes this activity and a FunctionConsumer that wraps the subscriber to the
                    // detail live data.
                    detailLiveData.d(this, new com.facebook.login.FunctionConsumer(6, new NoticeDetailActivity$subscribeToModel$1(this, viewModel2)));
                }
            }
            return;
        }
        // Reached only when getApplication returned null.
        throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        Utils2.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.notice_detail_menu, menu);
        // The inflated menu holds the share item, whose icon and visibility onPrepareOptionsMenu
        // sets each time the menu is prepared.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing all callbacks first keeps the auto-scroll loop and pending fade-outs from
        // running against the destroyed web view.
        handler.removeCallbacksAndMessages(null);
        scrollHandler.removeCallbacksAndMessages(null);
        final ExpandableWebBinding binding = this.binding;
        if (binding != null) {
            binding.webView.destroy();
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        Utils2.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.share) {
            final NoticeDetailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                final BaseLiveData detailLiveData = viewModel.detailLiveData;
                ContentItem contentItem;
                if (detailLiveData != null) {
                    // getValue is null while no result has been set.
                    final LoadResult loadResult = (LoadResult) detailLiveData.getValue();
                    if (loadResult != null) {
                        contentItem = (ContentItem) loadResult.data;
                    }
                    else {
                        contentItem = null;
                    }
                }
                else {
                    contentItem = null;
                }
                // Sharing proceeds only when the live data currently holds a loaded item; the item
                // is then read again below.
                if (contentItem != null) {
                    final BaseLiveData detailLiveData2 = viewModel.detailLiveData;
                    if (detailLiveData2 != null) {
                        final LoadResult loadResult2 = (LoadResult) detailLiveData2.getValue();
                        if (loadResult2 != null) {
                            final ContentItem item = (ContentItem) loadResult2.data;
                            if (item != null) {
                                // The share URL is built from the item's id. If it is null nothing
                                // is shared, but the analytics event below is still sent with the
                                // notice id.
                                final String mobileWebNoticeUrl = Url.getMobileWebNoticeUrl(item.getId());
                                if (mobileWebNoticeUrl != null) {
                                    m_2.y1(this, mobileWebNoticeUrl, item.getTitle());
                                }
                                AnalyticsTracker.sendEvent("NoticeDetail", "NOTICE_DETAIL_SHARE - %s", viewModel.noticeId);
                            }
                        }
                    }
                }
            }
        }
        // The super result is returned for every item, share included.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        Utils2.checkNotNullParameter(menu, "menu");
        final MenuItem item = menu.findItem(R.id.share);
        // A fresh drawable is tinted with SRC_ATOP each time the menu is prepared, so the icon
        // takes the light theme icon colour.
        final Drawable drawable = ContextCompatDrawable.getDrawable(this, R.drawable.resized_share_icon);
        if (drawable != null) {
            drawable.setColorFilter(ColorUtils.getColor(this.getApplicationContext(), R.color.light_theme_icon_color), PorterDuff.Mode.SRC_ATOP);
        }
        if (item != null) {
            item.setIcon(drawable);
        }
        if (item != null) {
            final NoticeDetailViewModel viewModel = this.viewModel;
            boolean visible = false;
            if (viewModel != null) {
                final BaseLiveData detailLiveData = viewModel.detailLiveData;
                ContentItem contentItem = null;
                if (detailLiveData != null) {
                    final LoadResult loadResult = (LoadResult) detailLiveData.getValue();
                    if (loadResult != null) {
                        contentItem = (ContentItem) loadResult.data;
                    }
                }
                if (contentItem != null) {
                    visible = true;
                }
            }
            // Visible only when the live data holds a result with non-null data; before the first
            // result, or while data is null, share stays hidden.
            item.setVisible(visible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reports the class name as the screen name on every resume.
        AnalyticsTracker.sendScreenName(this, this.getClass().getName());
    }
}
