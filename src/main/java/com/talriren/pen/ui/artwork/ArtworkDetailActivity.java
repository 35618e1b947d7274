/*
 * Shows one artwork, or a pageable list of artworks, in a detail screen and routes the screen's
 * menu actions (favorite, pin, share, save, edit, delete, flag, set as wallpaper, full view) to
 * server requests and other activities. onCreate takes its data from the launching intent and the
 * shared ArtworkRegistry, or from saved state. It then builds the adapter and a private parcel
 * copy of the list controller, and creates detailController for the current item. Server replies
 * return through onResponse2 and onError2, keyed by request id: 1 and 2 for favorite and
 * unfavorite, 3 and 4 for pin and unpin, 6 for list paging, 7 for loading by id and 9 for
 * reloading after restore. onPrepareOptionsMenu fills favoriteMenuItem and pinMenuItem, which
 * other methods later use.
 */
package com.talriren.pen.ui.artwork;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.android.sdk.scs.ai.AiServices;
import com.privivik.android.sdk.scs.ai.text.entity.BasicEntityExtractor;
import com.privivik.android.sdk.scs.base.feature.Feature;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.Enums.ERROR_TYPE;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.artwork.social.SlidingTabManager;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.UserInfoCallback;
import com.talriren.pen.ui.common.dialog.ArtworkFlagDialogFragment;
import com.talriren.pen.ui.common.dialog.DeleteArtworkDialogFragment;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetBottomBar;
import com.talriren.pen.winset.WinsetDialogFragment;

import analytics.AnalyticsTracker;
import app.databinding.ActivityArtworkDetailBinding;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.StoragePaths;
import app.task.ServerResponse;
import app.util.Utils2;
import compat.ColorUtils;
import compat.ContextCompatDrawable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

import androidx.appcompat.app.ActionBar;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Extends ArtworkDetailBaseActivity, which supplies the fields used here but not declared here,
 * such as binding, artworkItem, adapter, the two controllers, pendingItems and isLoading.
 */
public class ArtworkDetailActivity extends ArtworkDetailBaseActivity {
    public static final int DEFAULT_FLAGS;
    /**
     * Set together with pendingPermissionRequest by checkPermissionAndRun; onResume dismisses it
     * and resumes the recorded action once storage permission is granted.
     */
    public StoragePermissionDialog permissionDialog;
    /**
     * Request code of the action waiting on storage permission: 5001 for save, 5002 for set as
     * wallpaper, 5011 for edit. onResume resumes only 5001 and 5002.
     */
    public int pendingPermissionRequest;
    /**
     * Looked up inside the tab layout in onCreate. applyLayoutParams sets its side margin, so it
     * must be assigned before applyLayoutParams first runs.
     */
    public WinsetBottomBar bottomBar;
    /**
     * Filled only in onPrepareOptionsMenu; updatePinState relies on it having been set there.
     */
    public MenuItem pinMenuItem;
    public BasicEntityExtractor entityExtractor;
    /**
     * True only when Feature.checkFeature returns 0 for the text entity feature.
     */
    public boolean textEntitySupported;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Static route to the base class onBackPressed for callers outside the instance, since the
     * override below never calls super itself.
     */
    public static void invokeSuperBackPressed(ArtworkDetailActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Only records the share analytics event; the share itself happens in shareItem.
     */
    @Override
    public final void prepareShare() {
        AnalyticsTracker.sendEvent("ArtworkDetail", "SHARE_ARTWORK", null);
    }

    @Override
    public final void shareItem() {
        // Nothing is shared when no mobile web URL is produced for the artwork id.
        String mobileWebArtworkUrl = Url.getMobileWebArtworkUrl(this.artworkItem.getId());
        if (mobileWebArtworkUrl != null) {
            raltatia.jvm.internal.m_2.y1(this, mobileWebArtworkUrl, this.artworkItem.getTitle());
        }
    }

    /**
     * Flips the favorite state of artworkItem optimistically: the icon changes at once, the
     * request goes through detailController, and onResponse2 or onError2 settle the result for ids
     * 1 and 2. onPrepareOptionsMenu also keeps the favorite item disabled while isLoading is set.
     */
    @Override
    public final void toggleFavorite() {
        // Without detailController there is nothing to send the request through, so the tap is
        // ignored.
        if (this.detailController == null) {
            return;
        }
        ActivityArtworkDetailBinding currentBinding = this.binding;
        CommentSectionController commentController;
        CommentView commentView;
        // The comment view sits several nullable links deep (binding, comment fragment,
        // presenter); commentView stays null if any link is missing, and then no keyboard is
        // hidden.
        if (currentBinding != null && currentBinding.tabLayout.getCommentRecyclerFragment() != null
                && (commentController = this.binding.tabLayout.getCommentRecyclerFragment().commentPresenter) != null) {
            commentView = commentController.binding.commentView;
        } else {
            commentView = null;
        }
        if (commentView != null) {
            // Hide the soft keyboard of the comment input
            raltatia.jvm.internal.m_2.v0(this, commentView.getEditText().getWindowToken());
        }
        // An offline tap changes nothing locally; a save-failure error dialog is shown instead.
        if (!NetworkUtils.isNetworkConnected()) {
            WinsetDialogFragment.showFragment(this,
                    ErrorDialogFragment.newInstance(ERROR_TYPE.SAVE_FAIL, 0, new CallbackDispatcher(this, 4), null));
            return;
        }
        // Blocks a second favorite tap, and paging to another artwork, while this request is
        // outstanding.
        this.isLoading.set(true);
        this.favoriteMenuItem.setEnabled(false);
        this.binding.viewPager.setSwipeable(false);
        // An item that is already a favorite is removed as request 2 at its favorite URL.
        // Otherwise addToFavorites sends the add and the heart animation plays.
        if (this.artworkItem.isFavorite()) {
            updateFavoriteIcon(false);
            this.detailController.startDelete(2, Url.withAppendedId(Artwork.FAVORITE_URL, this.detailController.getId()));
        } else {
            updateFavoriteIcon(true);
            this.detailController.addToFavorites();
            ((LottieAnimationView) findViewById(R.id.animate_view)).playAnimation();
        }
        // pendingItems maps pager positions to their fragments. instanceof is false for a missing
        // key, so nothing scrolls when the current page has no fragment.
        int position = findItemPosition(this.artworkItem);
        ConcurrentHashMap map = this.pendingItems;
        if (map.get(position) instanceof ArtworkDetailPagerFragment) {
            ArtworkDetailPagerFragment fragment = (ArtworkDetailPagerFragment) map.get(position);
            if (fragment != null) {
                fragment.binding.detailScroll.scrollTo(0, 0);
            }
        }
    }

    /**
     * Two layouts. On a wide landscape screen the frame takes half the row weight plus a start
     * margin, and the pager has no bottom margin. Otherwise the frame takes full weight and the
     * pager keeps a bottom margin equal to the bottom tab icon-and-text height.
     */
    public final void applyLayoutParams() {
        if (ViewUtils.isLandscapeWide(this)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.binding.frameContainer.getLayoutParams();
            params.weight = 0.5f;
            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.artwork_detail_layout_padding_start));
            this.binding.frameContainer.setLayoutParams(params);
            FrameLayout.LayoutParams vpParams = (FrameLayout.LayoutParams) this.binding.viewPager.getLayoutParams();
            vpParams.setMargins(vpParams.leftMargin, vpParams.topMargin, vpParams.rightMargin, 0);
            this.binding.viewPager.setLayoutParams(vpParams);
            // In the wide layout the outer container gets the dialog margin on both sides, while
            // the bottom bar and content get none.
            ViewUtils.setHorizontalMargin(raltatia.reflect.AppUtils.getDialogMargin(this), this.binding.linearContainer);
            this.bottomBar.setMarginSide(0);
            ViewUtils.setHorizontalMargin(0, this.binding.includedBinding.content);
            return;
        }
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) this.binding.frameContainer.getLayoutParams();
        params2.weight = 1.0f;
        params2.setMarginStart(0);
        this.binding.frameContainer.setLayoutParams(params2);
        FrameLayout.LayoutParams vpParams2 = (FrameLayout.LayoutParams) this.binding.viewPager.getLayoutParams();
        vpParams2.setMargins(vpParams2.leftMargin, vpParams2.topMargin, vpParams2.rightMargin, getResources().getDimensionPixelSize(R.dimen.winset_bottom_tab_icon_text_height));
        this.binding.viewPager.setLayoutParams(vpParams2);
        ViewUtils.setHorizontalMargin(0, this.binding.linearContainer);
        // The side margin is 12.5% of the screen width in pixels on screens wider than 480dp, else
        // 0. For example, a 1600px, 800dp screen gives 200px, and a 360dp phone gives 0.
        int margin = 0;
        if (!(ViewUtils.getScreenWidthDp(this) <= 480.0d)) {
            margin = (int) (ViewUtils.getScreenWidthPx(this) * 0.125d);
        }
        this.bottomBar.setMarginSide(margin);
        // Outside the wide layout the content is centered instead of being given fixed margins.
        ViewUtils.centerView(this, this.binding.includedBinding.content);
    }

    /**
     * Makes the favorite animation view square. The width is the display width minus the dialog
     * margin on each side; wide landscape halves it, and other layouts cap it at the display
     * height. For example, 1080x2400 with a 32px margin gives min(2400, 1016) = 1016, and a
     * 2400x1080 wide landscape gives (2400 - 64) / 2 = 1168.
     */
    public final void resizeAnimationView() {
        LottieAnimationView animate = (LottieAnimationView) findViewById(R.id.animate_view);
        // The display size is read again on every call, so handleConfigurationChange gets fresh
        // numbers after rotation.
        Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x - (raltatia.reflect.AppUtils.getDialogMargin(this) * 2);
        int height = size.y;
        if (ViewUtils.isLandscapeWide(this)) {
            width /= 2;
        } else {
            width = Math.min(height, width);
        }
        ViewGroup.LayoutParams params = animate.getLayoutParams();
        params.width = width;
        params.height = width;
        animate.setLayoutParams(params);
    }

    /**
     * Request id 1 marks artworkItem favorite and any other id unfavorites it; both branches skip
     * a null item. The favorite count label on the tabs is then refreshed, and the changed item is
     * posted to the artwork observable together with this activity's own data observer.
     */
    public final void updateFavoriteState(int requestId) {
        if (requestId == 1) {
            if (this.artworkItem != null) {
                this.artworkItem.favorite();
            }
        } else if (this.artworkItem != null) {
            this.artworkItem.unfavorite();
        }
        this.synchronizer.onPanelDragged();
        SlidingBottomTabLayout tabLayout = this.binding.tabLayout;
        // Negative counts are shown as 0; for example, -1 becomes 0.
        int favoriteCount = Math.max(this.artworkItem.getFavoriteCount(), 0);
        tabLayout.favoriteCount = org.slf4j.helpers.c_2.formatCount(tabLayout.context, favoriteCount);
        tabLayout.updateTabLabels();
        ObserverHub.getInstance().registry.getArtworkObservable().postArtworkItem(this.artworkItem, (ArtworkDataObserver) this.dataObserver);
    }

    /**
     * On the very first storage permission run it asks directly. Otherwise, when
     * checkOrRequestStoragePermission returns true, the code is remembered and
     * StoragePermissionDialog is shown. Once permission is granted, onActivityResult (5001, 5002,
     * 5011) or onResume (5001, 5002 while the dialog is still up) runs the waiting action.
     */
    public final void checkPermissionAndRun(int code) {
        if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(this, code);
        } else if (Utils2.checkOrRequestStoragePermission(this, code)) {
            this.pendingPermissionRequest = code;
            this.permissionDialog = StoragePermissionDialog.newInstance(code);
            WinsetDialogFragment.showFragment(this, this.permissionDialog);
        }
    }

    /**
     * Prefers the item on the current pager page and falls back to artworkItem. SINGLE_TOP reuses
     * an ArtworkFullActivity that is already on top of the task rather than stacking another.
     */
    public final void openFullView() {
        ArtworkItem artwork = getCurrentArtworkItem();
        if (artwork == null) {
            artwork = this.artworkItem;
        }
        Intent fullIntent = new Intent(this, (Class<?>) ArtworkFullActivity.class);
        Bundle extra = new Bundle();
        extra.putParcelable("artworkItemInfoFull", artwork);
        fullIntent.putExtra("artwork", extra);
        fullIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(fullIntent);
    }

    /**
     * Dispatches failures by request id after hiding the progress dialog. Ids 1 and 2 reset the
     * favorite icon and may refresh the item, 3 and 4 show a pin or unpin failure toast, 7 goes to
     * the main screen on SCOM_7050, and 9 on SCOM_7050 removes the current item from the list.
     * onResponse2 also calls this with a null code when parsing fails, which for 7 and 9 only
     * hides the progress dialog.
     */
    @Override
    public final void onError2(int requestCode, Object requestObj, BaseController.Error error, String code) {
        showProgressDialog(false);
        if (requestCode != 1 && requestCode != 2) {
            if (requestCode != 3 && requestCode != 4) {
                if (requestCode != 7) {
                    if (requestCode == 9 && code != null && code.equals("SCOM_7050")) {
                        ArtworkListMerger.getInstance();
                        refreshList(ArtworkListMerger.mergeAdapterItems(ArtworkResolver.Type.DELETE_BLOCKED_ARTWORK, this.adapter, this.artworkItem), true);
                    }
                    return;
                }
                if (code != null && code.equals("SCOM_7050")) {
                    navigateToMain();
                }
                return;
            }
            String message;
            // SCOM_5007 gets the plural pin error message chosen for a count of 2. Any other code
            // gets the plain pin or unpin failure text, selected by request id 3 or 4.
            if (code != null && code.equals("SCOM_5007")) {
                message = String.format(getResources().getQuantityString(R.plurals.pin_error_message, 2, Integer.valueOf(2)));
            } else {
                message = getString(requestCode == 3 ? R.string.could_not_pin_artwork : R.string.could_not_unpin_artwork);
            }
            ViewUtils.showToastWithDuration(this, 1, message);
            return;
        }
        // For request 1 the icon goes to not-favorite and for 2 to favorite, the opposite of what
        // updateFavoriteState would apply for the same id.
        updateFavoriteIcon(requestCode != 1);
        if (code != null) {
            // SCOM_5005 is handled like a success that marks the item favorite. Other non-null
            // codes reload the item through the observer, and a null code leaves the item as it
            // is.
            if (code.equals("SCOM_5005")) {
                this.synchronizer.onPanelDragged();
                updateFavoriteState(1);
            } else {
                String id = this.artworkItem.getId();
                UserInfoCallback callback = new UserInfoCallback(this);
                getObserver().refreshItem(id, callback);
            }
        }
        // Posts a runnable that runs one second later on this thread, as the success path does,
        // with argument 0 here and 1 there.
        new Handler().postDelayed(new ArtworkDetailRunnable(this, 0), 1000L);
    }

    /**
     * Keeps the pin menu title and the pin badge in the current page header in line with
     * artworkItem.isPinned(). A pinned item shows the unpin title and a VISIBLE badge; an unpinned
     * one shows the pin title and an INVISIBLE badge, which still keeps its layout space.
     */
    public final void updatePinState() {
        this.pinMenuItem.setTitle(getString(this.artworkItem.isPinned() ? R.string.unpin_artwork : R.string.pin_artwork));
        int position = findItemPosition(this.artworkItem);
        ConcurrentHashMap map = this.pendingItems;
        if (map.get(position) instanceof ArtworkDetailPagerFragment) {
            ArtworkDetailPagerFragment artworkDetailPagerFragment = (ArtworkDetailPagerFragment) map.get(position);
            if (artworkDetailPagerFragment != null) {
                boolean isPinned = this.artworkItem.isPinned();
                artworkDetailPagerFragment.binding.userHeader.pin.setVisibility(isPinned ? 0 : 4);
            }
        }
    }

    /**
     * Handles successful replies by request id. Any id without a case is ignored.
     */
    @Override
    public final void onResponse2(int requestId, Object requestObj, Url url, ServerResponse response) {
        switch (requestId) {
            case 1:
            case 2:
                // Ids 1 and 2 apply the favorite change locally first. SCOM_4002 then also shows
                // the load-fail dialog, even though the local change stays applied.
                this.synchronizer.onPanelDragged();
                updateFavoriteState(requestId);
                showProgressDialog(false);
                if (response != null && "SCOM_4002".equals(response.code)) {
                    showLoadFailDialog();
                }
                new Handler().postDelayed(new ArtworkDetailRunnable(this, 1), 1000L);
                return;
            case 3:
            case 4:
                // Marks that a pin state changed; onBackPressed returns it to the caller as
                // artwork_item_pinned. Request 3 pins and 4 unpins.
                this.isRefreshing = true;
                this.artworkItem.setPinned(requestId == 3);
                updatePinState();
                String toastMessage = getString(requestId == 3 ? R.string.artwork_pinned : R.string.artwork_unpinned);
                ViewUtils.showToastWithDuration(this, 1, toastMessage);
                return;
            case 6:
                // Paging needs both controllers and the adapter. onDestroy nulls the controllers,
                // so replies that arrive afterwards end here.
                if (this.artworkController == null || this.adapter == null || this.artworkListController == null) {
                    return;
                }
                // The list controller is first reset to exactly what the adapter shows, so getList
                // builds the new list from the visible items plus the reply. A null result leaves
                // the adapter untouched.
                ArrayList<ArtworkItem> mergedArtworkList = new ArrayList<>();
                for (int i = 0; i < this.adapter.getCount(); i++) {
                    mergedArtworkList.add((ArtworkItem) this.adapter.getItem(i));
                }
                this.artworkListController.setList(mergedArtworkList);
                ArrayList<Parcelable> newList = this.artworkListController.getList(url, response, requestObj, this.artworkController);
                if (newList == null) {
                    return;
                }
                // Notifications are held while the adapter is cleared and refilled, so observers
                // see one change instead of one per step; notifyDataSetChanged turns
                // notify-on-change back on.
                this.adapter.setNotifyOnChange(false);
                this.adapter.clear();
                this.adapter.addAll(newList);
                this.adapter.notifyDataSetChanged();
                PenLog.logInfoTrace("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.UI, "Artwork List is changed with paging", new Throwable());
                return;
            case 7:
                // Reply to the load-by-id request sent from onCreate. On SCOM_0000 the parsed item
                // replaces everything: a fresh one-item adapter, its id registered with the data
                // observer, and the detail set up at position 0. A null parse closes the screen,
                // and a JSON error goes to onError2 with a null code.
                String code = response.code;
                if ("SCOM_0000".equals(code)) {
                    try {
                        if (this.detailController == null) {
                            return;
                        }
                        this.artworkItem = ArtworkController.parseArtwork(response);
                        if (this.artworkItem == null) {
                            PenLog.logError("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.UI, "Artwork Id is invalid.");
                            finish();
                            return;
                        }
                        // The menu was prepared earlier with no item and so hid every action.
                        // Invalidating it makes onPrepareOptionsMenu run again with the loaded
                        // item.
                        invalidateOptionsMenu();
                        this.adapter = new ArrayAdapter<>(this, 0);
                        this.adapter.add(this.artworkItem);
                        this.dataObserver.addIds(this.artworkItem.getId());
                        setupArtworkDetail(this.artworkItem, 0);
                    } catch (JSONException ex) {
                        PenLog.logWarnTrace("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.IO, ex.getMessage(), ex);
                        onError2(requestId, requestObj, BaseController.Error.INVALID_RESPONSE, null);
                    }
                } else if ("SCOM_4002".equals(code)) {
                    showLoadFailDialog();
                }
                showProgressDialog(false);
                return;
            case 9:
                // Reply to the reload requested in onRestoreInstanceState. The parsed item is
                // applied only when its id matches the current item's, or when there is no current
                // item, so a reply for a different artwork is dropped.
                String code2 = response.code;
                if ("SCOM_0000".equals(code2)) {
                    try {
                        if (this.detailController == null) {
                            return;
                        }
                        ArtworkItem parsedItem = ArtworkController.parseArtwork(response);
                        if (parsedItem == null) {
                            return;
                        }
                        if (this.artworkItem != null && !parsedItem.getId().equals(this.artworkItem.getId())) {
                            PenLog.logDebug("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.UI, "It's not current artwork item");
                            return;
                        }
                        this.artworkItem = parsedItem;
                        updateTabs(parsedItem);
                    } catch (JSONException ex2) {
                        PenLog.logWarnTrace("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.IO, ex2.getMessage(), ex2);
                        onError2(requestId, requestObj, BaseController.Error.INVALID_RESPONSE, null);
                    }
                } else if ("SCOM_4002".equals(code2)) {
                    showLoadFailDialog();
                }
                showProgressDialog(false);
                return;
            default:
                return;
        }
    }

    /**
     * Each request code resumes a flow started elsewhere. 5001, 5002 and 5011 are the save, set-as
     * and edit permission requests, 6208 is the offline-mode screen opened by set as, and 6212
     * passes its returned intent on as request 3001, the edit result. A resultCode of -1 is
     * RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 3001:
                // The temporary edit image is deleted on every 3001 result, whether or not the
                // edit succeeded.
                File file = new File(StoragePaths.editImageFile);
                if (file.exists() && !file.delete()) {
                    PenLog.logDebug("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.IO, "Failed to delete file/folder");
                }
                if (resultCode == -1 && intent != null) {
                    ArtworkItem editedItem = (ArtworkItem) intent.getParcelableExtra("artwork");
                    if (editedItem != null) {
                        // A returned tag list overrides the edited item's tags. The item is then
                        // sent as message 3 to the artwork observable's handler, so listeners are
                        // reached on that handler's thread, after this method returns.
                        ArrayList tagList = intent.getParcelableArrayListExtra("android.scommunity.intent.extra.EXTRA_ARTWORK_TAG_LIST");
                        if (tagList != null) {
                            editedItem.setTagList(tagList);
                        }
                        this.artworkItem = editedItem;
                        Handler handler = ObserverHub.getInstance().registry.getArtworkObservable().handler;
                        Message message = handler.obtainMessage(3);
                        message.obj = editedItem;
                        handler.sendMessage(message);
                    }
                }
                break;
            case 3002:
                // Removes the temporary wallpaper image through the content resolver. Zero deleted
                // rows is only logged, and a SecurityException is printed rather than rethrown.
                if (this.wallpaperUri != null) {
                    try {
                        if (getContentResolver().delete(this.wallpaperUri, null, null) <= 0) {
                            PenLog.logDebug("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.IO, "Failed to delete the file.");
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                } else {
                    PenLog.logDebug("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.IO, "Temp file URI is null ...");
                }
                // The last image URI is cleared and the progress dialog hidden even when there was
                // nothing to delete.
                DownloadManagerReceiver.lastImageUri = null;
                showProgressDialog(false);
                break;
            case 5001:
                // Permission is checked again on return, since the user may have refused it;
                // without it nothing runs.
                if (Utils2.hasStoragePermission(this)) {
                    raltatia.jvm.internal.r_2.m(this, this.artworkItem.getUrl(), this.artworkItem.getClientName());
                }
                break;
            case 5002:
                if (Utils2.hasStoragePermission(this)) {
                    setAsWallpaper();
                }
                break;
            case 5011:
                if (Utils2.hasStoragePermission(this)) {
                    downloadForEditing();
                }
                break;
            case 6208:
                if (resultCode == -1) {
                    setAsWallpaper();
                }
                break;
            case 6212:
                if (resultCode == -1 && intent != null) {
                    // The intent that came back is launched itself, and its result returns here as
                    // request 3001.
                    startActivityForResult(intent, 3001);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The result is set synchronously, so it is in place before the runnable, posted to this
     * thread's looper with a 150 ms delay, can run. A launch from a deep link goes to the main
     * screen instead of returning a result.
     */
    @Override
    public final void onBackPressed() {
        new Handler().postDelayed(new ArtworkDetailRunnable(this, 2), 150L);
        if (this.isFromDeepLink) {
            navigateToMain();
        } else {
            // A result is set only for launches from a list. It carries the current page, the
            // reposting and pin-change flags, and the list key so the caller can match it to its
            // list.
            if (this.artworkListController != null && this.binding != null) {
                Intent intent = new Intent();
                intent.putExtra("artwork_item_position", this.binding.viewPager.getCurrentItem());
                intent.putExtra("artwork_item_reposting", this.reposting);
                intent.putExtra("artwork_item_pinned", this.isRefreshing);
                intent.putExtra("artwork_list_key", this.artworkListKey);
                setResult(-1, intent);
            }
        }
    }

    /**
     * Order matters here: the binding must exist before bottomBar is looked up, and bottomBar must
     * exist before applyLayoutParams uses it. Data comes from the intent and ArtworkRegistry on a
     * fresh start, or from the saved bundle plus the JSON list in preferences after recreation.
     * Then the adapter, the list controller copy, the observers and detailController are set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ArrayList<ArtworkItem> items;
        ArtworkListController listController;
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        this.binding = (ActivityArtworkDetailBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_artwork_detail, this);
        this.bottomBar = (WinsetBottomBar) this.binding.tabLayout.findViewById(R.id.social_bottom_bar);
        resizeAnimationView();
        this.entityExtractor = AiServices.getBasicEntityExtractor(this);
        this.textEntitySupported = Feature.checkFeature(this, "FEATURE_TEXT_GET_ENTITY") == 0;
        setupToolbar();
        applyLayoutParams();
        Object lock = vellalor.core.app.ThemeHelper.a;
        int backgroundColor = ColorUtils.getColor(this, R.color.artwork_detail_background);
        getWindow().setStatusBarColor(backgroundColor);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        ViewUtils.setInsetsAnimation(getWindow(), this.binding.contentFrame);
        ViewUtils.setViewInsetsAnimation(this.binding.includedBinding.toolbar);
        this.binding.viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));
        this.binding.viewPager.setSwipeable(true);
        Intent intent = getIntent();
        SlidingBottomTabLayout tabLayout = this.binding.tabLayout;
        this.socialPanel = tabLayout;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        (tabLayout.tabManager = new SlidingTabManager(this, supportFragmentManager, this.synchronizer)).owner = tabLayout;
        SlidingBottomTabLayout tabs = this.binding.tabLayout;
        int panel = intent.getIntExtra("panel", 0);
        tabs.setCurrentTab(panel);
        // A non-zero panel opens a tab other than the first and sets drawUp on the tab layout.
        if (panel != 0) {
            tabs.drawUp = true;
        }
        this.artworkListKey = intent.getStringExtra("artwork_list_key");
        int position;
        if (savedInstanceState == null) {
            Bundle extras = intent.getBundleExtra("artwork");
            if (extras != null) {
                // The class loader must be set before reading the parcelable, or the bundle cannot
                // find the ArtworkItem class while unparcelling.
                extras.setClassLoader(ArtworkItem.class.getClassLoader());
                this.artworkItem = (ArtworkItem) extras.getParcelable("artworkItemInfo");
            }
            // -1 means no position; it fails the range check below whenever an adapter exists.
            position = intent.getIntExtra("artwork_position", -1);
            items = (ArrayList<ArtworkItem>) ArtworkRegistry.artworkCache.get(this.artworkListKey);
            listController = (ArtworkListController) ArtworkRegistry.pendingRequests.get(this.artworkListKey);
        } else {
            this.artworkItem = (ArtworkItem) savedInstanceState.getParcelable("artworkItem");
            position = savedInstanceState.getInt("artwork_position");
            // Gson needs the anonymous TypeToken subclass to keep the element type; a plain
            // ArrayList.class would give untyped maps.
            Type listType = new TypeToken<ArrayList<ArtworkItem>>() {
            }.getType();
            try {
                String jsonArtworkList = PreferenceStores.preferences.getString("artwork_item_list");
                items = (ArrayList) new Gson().fromJson(jsonArtworkList, listType);
            } catch (Exception e) {
                e.printStackTrace();
                items = null;
            }
            listController = (ArtworkListController) savedInstanceState.getParcelable("artwork_list_controller");
            // The restored controller and list are put back into ArtworkRegistry under the same
            // key, so the registry again holds what a fresh start would have found there.
            if (listController != null) {
                ArtworkRegistry.artworkCache.put(this.artworkListKey, items);
                ArtworkRegistry.pendingRequests.put(this.artworkListKey, listController);
            }
        }
        if (this.artworkListKey != null) {
            if (listController == null) {
                // finish() only schedules closing; the rest of onCreate still runs with
                // artworkListController null.
                finish();
            } else {
                // Work on a copy of the shared controller
                Parcel parcel = Parcel.obtain();
                listController.writeToParcel(parcel, 0);
                // Rewinding to position 0 is needed because writing leaves the position at the
                // end, where createFromParcel would read nothing.
                parcel.setDataPosition(0);
                this.artworkListController = ArtworkListController.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
        }
        this.artworkLoaded = intent.getBooleanExtra("is_item_from_server", false);
        // A missing or empty list builds no adapter here.
        if (items != null && !items.isEmpty()) {
            this.adapter = new ArrayAdapter<>(this, 0, items);
        }
        // The data, artist and collection observers are registered with the shared ObserverHub
        // registry before the position check below, so they are registered even when onCreate
        // returns early.
        this.dataObserver = new ArtworkDetailBaseActivity$6(this);
        ObserverHub.getInstance().registry.register(this.dataObserver);
        this.artistDataObserver = new ArtworkDetailBaseActivity$7(this);
        ObserverHub.getInstance().registry.register(this.artistDataObserver);
        this.collectionDataObserver = new ArtworkDetailBaseActivity$8(this);
        ObserverHub.getInstance().registry.register(this.collectionDataObserver);
        if (this.adapter != null) {
            // An out-of-range position ends onCreate here. For example, with five items, position
            // 5 or the default -1 stops before detailController is created.
            if (position < 0 || position >= this.adapter.getCount()) {
                return;
            }
            this.artworkItem = (ArtworkItem) this.adapter.getItem(position);
            loadItemAt(position);
        }
        // With both a list controller and items, the controller takes the list and becomes the
        // target of paging replies (request 6). Otherwise a one-item adapter holding artworkItem,
        // or an empty one, replaces any list adapter.
        if (this.artworkListController != null && items != null) {
            this.artworkListController.setList(items);
            this.artworkListController.createRequestTask(this);
            this.artworkListController.setRequestListener(this);
        } else {
            this.adapter = new ArrayAdapter<>(this, 0);
            if (this.artworkItem != null) {
                this.adapter.add(this.artworkItem);
            }
        }
        if (this.artworkItem != null) {
            setupArtworkDetail(this.artworkItem, position);
            this.detailController = new ArtworkController(this, this.artworkItem.getId());
            this.detailController.setRequestListener(this);
        } else {
            // With no item, the id comes from the artworkId query parameter of the intent URI when
            // there is one, otherwise from the artworkId extra. Request 7 then loads it, and
            // onResponse2 builds the screen.
            Uri data = intent.getData();
            String id = data != null ? data.getQueryParameter("artworkId") : intent.getStringExtra("artworkId");
            if (id != null) {
                this.detailController = new ArtworkController(this, id);
                this.detailController.setRequestListener(this);
                this.detailController.requestDetailView(7);
                this.artworkLoaded = true;
                showProgressDialog(true);
            } else {
                PenLog.logError("com.talriren.pen.ui.artwork.ArtworkDetailActivity", LogCategory.UI, "ArtworkItem or Id must not be null. ");
                showLoadFailDialog();
            }
        }
        // Items that came from the server have their id registered with the data observer.
        if (this.artworkLoaded) {
            BaseItem artworkInfo = this.artworkItem;
            String artworkId = artworkInfo != null ? artworkInfo.getId() : null;
            this.dataObserver.addIds(artworkId);
        }
    }

    /**
     * Only inflates the menu; which items show is decided in onPrepareOptionsMenu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.artwork_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Listeners are cleared before the controllers are dropped, so replies that arrive later find
     * no listener. Nulling the fields also makes the paging case of onResponse2 return early.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseRequestController listController = this.artworkListController;
        if (listController != null) {
            listController.setRequestListener(null);
            this.artworkListController.clearRequestTask();
        }
        BaseRequestController controller = this.detailController;
        if (controller != null) {
            controller.setRequestListener(null);
            this.detailController.clearRequestTask();
        }
        this.artworkListController = null;
        this.detailController = null;
    }

    /**
     * Actions that need the network show a toast and return false when offline; every other path
     * ends in the base class handler.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete: {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return false;
                }
                // Any delete dialog already showing under the same tag is removed first, so only
                // one is on screen. The new one targets the current page's item, or artworkItem
                // when there is none.
                FragmentManager manager = this.fragmentManager;
                int dialogId = DeleteArtworkDialogFragment.DIALOG_ID;
                DialogFragment existing = (DeleteArtworkDialogFragment) manager.findFragmentByTag("com.talriren.pen.ui.common.dialog.g");
                if (existing != null && existing.getShowsDialog()) {
                    FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(this.fragmentManager);
                    transaction.e(existing);
                    transaction.h();
                }
                ArtworkItem current = getCurrentArtworkItem();
                ArtworkItem target = current == null ? this.artworkItem : current;
                Bundle bundle = new Bundle();
                bundle.putParcelable("artwork_item", target);
                DeleteArtworkDialogFragment deleteDialog = new DeleteArtworkDialogFragment();
                deleteDialog.setArguments(bundle);
                deleteDialog.listener = this.clickListener;
                deleteDialog.show(this.fragmentManager, "com.talriren.pen.ui.common.dialog.g");
                break;
            }
            case R.id.edit:
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return false;
                }
                // With storage permission the edit download starts at once; otherwise request 5011
                // resumes it from onActivityResult.
                if (Utils2.hasStoragePermission(this)) {
                    downloadForEditing();
                    break;
                } else {
                    checkPermissionAndRun(5011);
                    break;
                }
            case R.id.flag:
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return false;
                }
                // Flagging needs a signed-in account; otherwise a default message is shown. The
                // new flag dialog is added through a transaction under the same tag used to find
                // and remove any old one.
                if (this.loginManager.hasAccount()) {
                    FragmentManager manager = this.fragmentManager;
                    int dialogId = ArtworkFlagDialogFragment.DIALOG_ID;
                    DialogFragment existing = (ArtworkFlagDialogFragment) manager.findFragmentByTag("com.talriren.pen.ui.common.dialog.z0");
                    if (existing != null && existing.getShowsDialog()) {
                        FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(this.fragmentManager);
                        transaction.e(existing);
                        transaction.i();
                    }
                    ArtworkItem flagged = this.artworkItem;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", flagged);
                    ArtworkFlagDialogFragment flagDialog = new ArtworkFlagDialogFragment();
                    flagDialog.setArguments(bundle);
                    flagDialog.callback = this.dataSetListener;
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransactionWrapper addTransaction = new FragmentTransactionWrapper(supportFragmentManager);
                    addTransaction.d(0, flagDialog, "com.talriren.pen.ui.common.dialog.z0", 1);
                    addTransaction.i();
                    break;
                }
                showMessage(Enums.MessageType.DEFAULT);
                break;
            case R.id.fullview:
                AnalyticsTracker.sendEvent("ArtworkDetail", "FULL_VIEW_FROM_OPTIONS", null);
                openFullView();
                break;
            case com.pridelor.data.R.id.pin:
                // The pin action follows the current state: it is sent as a delete with request 4
                // when pinned and as an insert with request 3 otherwise. Both go to the artwork's
                // pin URL and come back through onResponse2 or onError2.
                if (this.artworkItem.isPinned()) {
                    this.detailController.startDelete(4, Url.withAppendedId(Artwork.PIN_URL, this.detailController.getId()));
                    break;
                } else {
                    this.detailController.startInsert(3, Url.withAppendedId(Artwork.PIN_URL, this.detailController.getId()), null);
                    break;
                }
            case R.id.save:
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return false;
                }
                // Saving needs an account and storage permission; without permission, request 5001
                // resumes it later.
                if (this.loginManager.hasAccount()) {
                    if (Utils2.hasStoragePermission(this)) {
                        raltatia.jvm.internal.r_2.m(this, this.artworkItem.getUrl(), this.artworkItem.getClientName());
                        break;
                    } else {
                        checkPermissionAndRun(5001);
                        break;
                    }
                } else {
                    showMessage(Enums.MessageType.DEFAULT);
                    break;
                }
            case R.id.set_as:
                // Permission is checked before the network, so offline users are asked for
                // permission first. Offline with permission opens offline mode as request 6208,
                // and an OK result there sets the wallpaper.
                if (!Utils2.hasStoragePermission(this)) {
                    checkPermissionAndRun(5002);
                    break;
                } else if (NetworkUtils.isNetworkConnected()) {
                    setAsWallpaper();
                    break;
                } else {
                    startOfflineModeForResult(6208);
                    break;
                }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before the menu is shown and after each invalidateOptionsMenu. It caches
     * favoriteMenuItem, menuItem and pinMenuItem for other methods, then sets visibility from
     * ownership. For example, for the signed-in user's reposted artwork, delete shows while edit
     * and pin hide; for another user's artwork, flag shows only when signed in. With no item,
     * every action hides.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        ArtworkItem item = this.artworkItem;
        this.favoriteMenuItem = menu.findItem(R.id.favorite_artwork);
        this.menuItem = menu.findItem(R.id.share);
        MenuItem editMenu = menu.findItem(R.id.edit);
        MenuItem deleteMenu = menu.findItem(R.id.delete);
        this.pinMenuItem = menu.findItem(com.pridelor.data.R.id.pin);
        MenuItem flagMenu = menu.findItem(R.id.flag);
        MenuItem saveMenu = menu.findItem(R.id.save);
        MenuItem setAsMenu = menu.findItem(R.id.set_as);
        MenuItem fullMenu = menu.findItem(R.id.fullview);
        boolean isProfileOwnerApp = false;
        if (item != null) {
            Object lock = vellalor.core.app.ThemeHelper.a;
            Drawable icon = ContextCompatDrawable.getDrawable(this, R.drawable.resized_share_icon);
            if (icon != null) {
                icon.setColorFilter(ColorUtils.getColor(getApplicationContext(), R.color.light_theme_icon_color), PorterDuff.Mode.SRC_ATOP);
            }
            this.menuItem.setIcon(icon);
            updateFavoriteIcon(this.artworkItem.isFavorite());
            boolean isMyArtwork = this.loginManager.isCurrentAccount(item.getArtist().getId());
            boolean isMyOriginal = this.loginManager.isCurrentAccount(item.getOriginArtist().getId());
            editMenu.setVisible(isMyArtwork && !item.isReposted());
            deleteMenu.setVisible(isMyArtwork);
            flagMenu.setVisible(!isMyArtwork && this.loginManager.hasAccount());
            // Saving is offered when the user is both the artist and the original artist, or when
            // the item is downloadable.
            saveMenu.setVisible((isMyArtwork && isMyOriginal) || item.isDownloadable());
            this.pinMenuItem.setVisible(isMyArtwork && !item.isReposted());
            updatePinState();
            // Set as is hidden when any active device admin package is a profile owner; the loop
            // stops at the first match.
            DevicePolicyManager manager = (DevicePolicyManager) getSystemService("device_policy");
            if (manager != null) {
                List<ComponentName> admins = manager.getActiveAdmins();
                if (admins != null) {
                    Iterator<ComponentName> it = admins.iterator();
                    while (it.hasNext()) {
                        if (manager.isProfileOwnerApp(it.next().getPackageName())) {
                            isProfileOwnerApp = true;
                            break;
                        }
                    }
                }
            }
            setAsMenu.setVisible(!isProfileOwnerApp);
        } else {
            this.favoriteMenuItem.setVisible(false);
            editMenu.setVisible(false);
            deleteMenu.setVisible(false);
            flagMenu.setVisible(false);
            saveMenu.setVisible(false);
            setAsMenu.setVisible(false);
            this.menuItem.setVisible(false);
            fullMenu.setVisible(false);
            this.pinMenuItem.setVisible(false);
        }
        // The favorite item stays disabled while a favorite request is loading, including after
        // the menu is rebuilt.
        boolean inProgress = this.isLoading.get();
        this.favoriteMenuItem.setEnabled(!inProgress);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Recreated dialogs come back without their listener fields, which are plain fields set in
     * code, so they are attached again here. The restored flag, saved from isDownloading, triggers
     * a fresh detail request as id 9.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager manager = this.fragmentManager;
        int deleteDialogId = DeleteArtworkDialogFragment.DIALOG_ID;
        DeleteArtworkDialogFragment deleteDialog = (DeleteArtworkDialogFragment) manager.findFragmentByTag("com.talriren.pen.ui.common.dialog.g");
        if (deleteDialog != null && deleteDialog.getShowsDialog()) {
            deleteDialog.listener = this.clickListener;
        }
        FragmentManager manager2 = this.fragmentManager;
        int flagDialogId = ArtworkFlagDialogFragment.DIALOG_ID;
        ArtworkFlagDialogFragment flagDialog = (ArtworkFlagDialogFragment) manager2.findFragmentByTag("com.talriren.pen.ui.common.dialog.z0");
        if (flagDialog != null && flagDialog.getShowsDialog()) {
            flagDialog.callback = this.dataSetListener;
        }
        if (savedInstanceState.getBoolean("KEY_NEED_TO_REQUEST_ARTWORK_AGAIN")) {
            ArtworkController controller = this.detailController;
            if (controller != null) {
                controller.requestDetailView(9);
            }
        }
    }

    /**
     * If permission was granted while the permission dialog is still showing, the dialog is
     * dismissed and the save (5001) or set-as (5002) action resumes. Other codes are not resumed
     * here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.binding.tabLayout.updateTabLabels();
        if (Utils2.hasStoragePermission(this)) {
            WinsetDialogFragment storagePermissionDialog = this.permissionDialog;
            if (storagePermissionDialog != null && storagePermissionDialog.isDialogShowing()) {
                this.permissionDialog.dismiss();
                int request = this.pendingPermissionRequest;
                if (request == 5001) {
                    raltatia.jvm.internal.r_2.m(this, this.artworkItem.getUrl(), this.artworkItem.getClientName());
                } else if (request == 5002) {
                    setAsWallpaper();
                }
            }
        }
    }

    /**
     * Nothing is saved while finishing. The list goes to preferences as JSON under
     * artwork_item_list, which onCreate reads back, rather than into the bundle. Without a list
     * key the stored list is removed, so a later restore does not read an old one.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        if (!isFinishing()) {
            savedInstanceState.putInt("artwork_position", findItemPosition(this.artworkItem));
            savedInstanceState.putParcelable("artworkItem", this.artworkItem);
            // isDownloading is saved as KEY_NEED_TO_REQUEST_ARTWORK_AGAIN, which
            // onRestoreInstanceState uses to request the item again.
            savedInstanceState.putBoolean("KEY_NEED_TO_REQUEST_ARTWORK_AGAIN", this.isDownloading);
            if (this.artworkListKey != null) {
                savedInstanceState.putParcelable("artwork_list_controller", this.artworkListController);
                if (this.artworkListController != null) {
                    PreferenceStores.preferences.putString("artwork_item_list", new Gson().toJson(this.artworkListController.getList()));
                }
            } else {
                PreferenceStores.preferences.remove("artwork_item_list");
            }
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Both size-dependent layouts are recomputed, since orientation or screen width may have
     * changed.
     */
    @Override
    public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        super.handleConfigurationChange(oldConfig, newConfig);
        applyLayoutParams();
        resizeAnimationView();
    }

    /**
     * Calls the base class onBackPressed, which the override above skips; invokeSuperBackPressed
     * reaches it through this method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
