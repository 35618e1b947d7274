/*
 * Shows the artworks for one tag in pager tabs and lets the user follow or unfollow that tag. With
 * a tag id from the intent, a tag controller loads the details and supplies popular and newest
 * artwork lists; with only a name, popular and newest name searches are used. The activity listens
 * to both controllers, and onResponse2 tells replies apart by type: 0 loads the tag, 1 follows and
 * 2 unfollows. setFollowMenuItem posts the tag to the shared tag observable, and the registered
 * observer redraws the menu when the ids match.
 */
package com.talriren.pen.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayoutSesl;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.SearchBaseController;
import com.talriren.pen.controller.SearchController;
import com.talriren.pen.controller.TagArtworkController;
import com.talriren.pen.internal.observer.DataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.TagDataObserver;
import com.talriren.pen.internal.observer.TagObservable;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.model.content.artwork.Tag;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.TaggedCallback;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetTabLayout;
import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.ServerResponse;
import category.ArtworkFeedProvider;
import compat.ColorUtils;
import compat.ContextCompatDrawable;

import org.json.JSONException;

import androidx.viewpager2.widget.ViewPager2;

public class TagActivity extends BaseActivity implements RequestCallback {

    /**
     * An empty or missing id makes onCreate build name-based search lists instead of tag lists.
     */
    public String tagId;
    public String tagName;
    /**
     * Null until the tag details load; follow actions and menu updates do nothing while it is
     * null.
     */
    public TagItem tagItem;

    public ViewPager2 viewPager;
    public FollowLoader followController;
    /**
     * Inflated on the first onCreateOptionsMenu call; icon updates are skipped until it exists.
     */
    public MenuItem followMenuItem;
    /**
     * Request type for loading tag details; follow and unfollow requests use 1 and 2, which
     * onResponse2 turns back into the new follow state.
     */
    public static final int REQUEST_LOAD_TAG = 0;

    public TagArtworkController tagController;
    public ArtworkListController popularArtworkController;
    public ArtworkListController newestArtworkController;
    public DataObserver tagDataObserver;

    public ArtworkFeedProvider tabsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            tagId = intent.getStringExtra("tag_id");
            tagName = intent.getStringExtra("tag_name");
        }
        setContentView(R.layout.activity_tabbar);
        super.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(tagName);
        }

        tabsAdapter = new ArtworkFeedProvider(this, this, 2);

        viewPager = findViewById(R.id.activity_tabbar_viewpager);
        viewPager.setAdapter(tabsAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        final WinsetTabLayout tabContainer = findViewById(R.id.tab_layout);
        tabContainer.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));

        // The same tab layout is looked up again to set horizontal margins, and
        // handleConfigurationChange repeats this step.
        WinsetTabLayout layout = (WinsetTabLayout) findViewById(R.id.tab_layout);
        if (layout != null) {
            int margin = DrawingViewUtils.getHorizontalMargin(this);
            layout.setTabLayoutMargins(margin, margin);
        }

        final TabLayout tabLayout = tabContainer.getTabLayout();

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TaggedCallback(this, 8));
        mediator.attach();
        TabLayoutSesl.seslSetSubTabStyle(tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        followController = new FollowLoader(this, SsoAccountManager.getInstance(getApplicationContext()).getAccountIdOrMe());
        followController.setRequestListener(this);

        if (!TextUtils.isEmpty(tagId)) {
            tagController = new TagArtworkController(this, tagId);
            tagController.setRequestListener(this);

            popularArtworkController = tagController.createArtworkList();
            // The newest list reads the tag's artwork URL built from the tag id, while the popular
            // list comes straight from the tag controller.
            newestArtworkController = new ArtworkListController(tagController.getContext(), null, Url.withAppendedId(Tag.ARTWORK_URL, tagController.getId()), "artworkList");
        } else {
            popularArtworkController = SearchBaseController.createSearchList(this, tagName, SearchController.Order.POPULAR);
            newestArtworkController = SearchBaseController.createSearchList(this, tagName, SearchController.Order.NEWEST);
        }

        // Only an update for this tag id changes the stored follow state, and only once tagItem
        // has loaded; the icon and tooltip are then redrawn.
        tagDataObserver = new TagDataObserver() {
            @Override
            public void onTagUpdated(TagItem tagItem) {
                if (TagActivity.this.tagItem != null && tagId != null) {
                    if (tagId.equals(tagItem.getId())) {
                        TagActivity.this.tagItem.setFollowing(tagItem.isFollowing());
                        updateMenuItem();
                    }
                }
            }
        };
        // The observer is limited to this tag's id and registered with the hub; onDestroy
        // unregisters it.
        tagDataObserver.addIds(tagId);

        ObserverHub.getInstance().registry.register(tagDataObserver);

        if (tagController != null) {
            // The progress dialog stays until onResponse2 or onError2 hides it.
            showProgressDialog(true);
            tagController.startRequest(REQUEST_LOAD_TAG, Url.withAppendedId(Tag.DETAIL_URL, tagController.getId()));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Later calls skip inflation and reuse the stored follow item.
        if (followMenuItem == null) {
            this.getMenuInflater().inflate(R.menu.follow, menu);
            followMenuItem = menu.findItem(R.id.follow);
        }

        setFollowMenuItem();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ObserverHub.getInstance().registry.unregister(tagDataObserver);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    public final void toggleFollow() {
        if (tagItem == null) {
            return;
        }
        // Without an account a follow message is shown and no request is made.
        if (!loginManager.hasAccount()) {
            showMessage(Enums.MessageType.FOLLOW);
        } else {
            showProgressDialog(true);
            // Unfollow uses request type 2 and follow uses 1, and onResponse2 reads these numbers
            // to know which state the server confirmed.
            if (tagItem.isFollowing()) {
                followController.unfollow(2, tagItem);
            } else {
                followController.follow(1, tagItem);
            }
        }
    }

    public final void onFollowStateChanged(boolean isFollow) {
        if (tagItem != null) {
            tagItem.setFollowing(isFollow);
            // The toast text is formatted with the tag's name.
            String msg = String.format(getString(isFollow? R.string.toast_following : R.string.toast_unfollowing), tagItem.getName());
            DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, msg);
        }
        setFollowMenuItem();

        // The new state goes back to the caller as RESULT_OK with a follow_state extra.
        Intent intent = new Intent();
        intent.putExtra("follow_state", isFollow);
        setResult(Activity.RESULT_OK, intent);

        // notify data changed
        ObserverHub.getInstance().registry.getTagObservable().refreshItem(tagItem == null ? null : tagItem.getId(), null);
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(followController.getId(), null);
        ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(followController.getId(), null);
    }

    public final void setFollowMenuItem() {
        if ((followMenuItem != null) && (tagItem != null)) {
            // Posts the tag to the tag observers; the menu icon is refreshed in onTagUpdated
            TagObservable tagObservable = ObserverHub.getInstance().registry.getTagObservable();
            TagItem item = tagItem;
            Handler handler = tagObservable.handler;
            // The tag travels as the message object through the observable's handler, so the icon
            // changes later in onTagUpdated, not in this method.
            Message message = handler.obtainMessage(1);
            message.obj = item;
            handler.sendMessage(message);
        }
    }

    private void updateMenuItem() {
        if ((followMenuItem != null) && (tagItem != null)) {
            Context context = getApplicationContext();

            Drawable icon = ContextCompatDrawable.getDrawable(context, R.drawable.penup_profile_ic_follow);
            if (icon != null) {
                // A followed tag gets the icon with its tint removed and an unfollowed one gets
                // the follow_toggle_nor tint; the tooltip names the opposite action.
                if (tagItem.isFollowing()) {
                    icon.setTintList(null);
                } else {
                    icon.setTint(ColorUtils.getColor(getApplicationContext(), R.color.follow_toggle_nor));
                }
                followMenuItem.setIcon(icon);
            }
            followMenuItem.setTooltipText(getResources().getString(tagItem.isFollowing() ?
                    R.string.profile_option_unfollow : R.string.profile_option_follow));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.follow:
                // Without an account the follow message is shown here; toggleFollow also checks
                // the account before sending a request.
                if (!loginManager.hasAccount()) {
                    showMessage(Enums.MessageType.FOLLOW);
                } else {
                    toggleFollow();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onError2(int type, Object data, BaseController.Error error, String url) {
        // Any failed request hides the progress dialog. Offline, a network toast is shown;
        // otherwise an error dialog opens, unless the activity is finishing.
        showProgressDialog(false);
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        } else if (!isFinishing()){
            ErrorDialogFragment fragment = ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.SAVE_FAIL, type,
                    new TagSelectionCallback(this, 1), null);
            WinsetDialogFragment.showFragment(TagActivity.this, fragment);
        }

    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response) {
        boolean isFollow;

        showProgressDialog(false);

        switch (i) {
            case REQUEST_LOAD_TAG:
                // A missing result or a JSON error leaves tagItem null, so follow actions do
                // nothing.
                if (response != null && response.result != null) {
                    try {
                        tagItem = new TagItem(response.result);
                    } catch (JSONException e) {
                        PenLog.logErrorTrace(TagActivity.class.getName(), PLog.LogCategory.SERVER, e.getMessage(), e);
                    }
                }

                setFollowMenuItem();
                break;

            case 1:
            case 2:
                // Example: type 1 gives isFollow true and type 2 gives false.
                isFollow = (i == 1) ? true : false;
                onFollowStateChanged(isFollow);
                break;
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        super.handleConfigurationChange(oldConfig, newConfig);
        // Margins are recomputed after each configuration change, the same way as in onCreate.
        WinsetTabLayout layout = (WinsetTabLayout) findViewById(R.id.tab_layout);
        if (layout != null) {
            int margin = DrawingViewUtils.getHorizontalMargin(this);
            layout.setTabLayoutMargins(margin, margin);
        }
    }

    /**
     * Created with the instance before onCreate runs, so it already exists when onCreate registers
     * it on the pager; onDestroy removes it.
     */
    public final vellalor.viewpager2.adapter.PageSelectedCallback pageChangeCallback = new vellalor.viewpager2.adapter.PageSelectedCallback(this, 14);
}
