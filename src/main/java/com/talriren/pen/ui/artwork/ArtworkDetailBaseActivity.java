/*
 * Base screen for paging through artworks, with a social tab bar below each one for comments,
 * favorites and reposts. setupArtworkDetail must run first: it builds the tabs, their fragments,
 * the pager adapter and the settings observer. After that, loadItemAt picks the item at a pager
 * position, and updateTabs brings the tab bar in line with the item shown and sets the activity
 * result. Downloading for editing and setting a wallpaper both run as background tasks behind a
 * cancellable progress dialog. A granted permission result re-enters these same paths. The
 * settings, artist and collection observers are released together in unregisterObservers.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.ArtworkItemObserver;
import com.talriren.pen.internal.observer.CollectionDataObserver;
import com.talriren.pen.internal.observer.ItemObserverBase;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.SettingDataObserver;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.artwork.social.ArtworkFavoriteListFragment;
import com.talriren.pen.ui.artwork.social.ArtworkRepostListFragment;
import com.talriren.pen.ui.common.BaseDetailActivity;
import com.talriren.pen.ui.common.HeaderVisibilityController;
import com.talriren.pen.winset.WinsetBottomBar;
import com.talriren.pen.winset.WinsetBottomTab$BottomTabType;
import com.talriren.pen.winset.WinsetBottomTab$TabStatus;
import com.talriren.pen.winset.WinsetBottomTabView;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.callback.CallbackDispatcher;
import app.databinding.ActivityArtworkDetailBinding;
import image.ImageUtils;
import vellalor.appcompat.widget.KindDataSetObserver;
import vellalor.preference.KindListener;
import compat.ContextCompatDrawable;
import app.drawing.storage.ArtworkSelectionListener;
import app.sync.TypedHolder;
import app.prefs.StoragePaths;

public abstract class ArtworkDetailBaseActivity extends BaseDetailActivity implements RequestCallback {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Rebuilt by loadItemAt for each item it loads, with this activity as the request listener.
     */
    public ArtworkController detailController;
    public ArtistDataObserver artistDataObserver;

    public CollectionDataObserver collectionDataObserver;
    public SettingDataObserver settingDataObserver;

    public ActivityArtworkDetailBinding binding;
    public ArtworkItem artworkItem;
    public ArtworkListController artworkListController;
    /**
     * updateTabs stores the list and its controller in ArtworkRegistry under this key and returns
     * the key to the caller.
     */
    public String artworkListKey;
    public MenuItem menuItem;

    /**
     * Set by downloadForEditing once its download task has started.
     */
    public boolean isDownloading;
    public boolean isRefreshing;
    /**
     * Returned to the caller in the result intent built by updateTabs.
     */
    public boolean reposting;
    public boolean artworkLoaded;
    /**
     * Written by SetWallpaperTask after it saves the bitmap to the gallery; null when that save
     * failed.
     */
    public Uri wallpaperUri;

    public final KindListener clickListener = new KindListener(this, 0);
    public final CallbackDispatcher dataSetListener = new CallbackDispatcher(this, 2);
    public final ArtworkSelectionListener synchronizer = new ArtworkSelectionListener(this, 16);

    /**
     * Static, so a callback can pass the activity in. It posts message 4, carrying the current
     * item, on the artwork observable's handler, then asks for a refresh of the current id,
     * expands the tab layout and hides the progress dialog.
     */
    public static void sendArtworkUpdate(ArtworkDetailBaseActivity activity) {
        ArtworkItemObserver observer = ObserverHub.getInstance().registry.getArtworkObservable();
        ArtworkItem item = activity.artworkItem;
        Handler handler = observer.handler;
        // Post the updated item to the artwork observers
        Message message = handler.obtainMessage(4);
        message.obj = item;
        handler.sendMessage(message);
        ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh();
        activity.binding.tabLayout.expand();
        activity.showProgressDialog(false);
    }

    @Override
    public final void unregisterObservers() {
        super.unregisterObservers();
        ObserverHub.getInstance().registry.unregister(this.settingDataObserver);
        ObserverHub.getInstance().registry.unregister(this.artistDataObserver);
        ObserverHub.getInstance().registry.unregister(this.collectionDataObserver);
    }

    @Override
    public final void onAccountReady() {
        // Reloads the position found for the current item, so detailController is rebuilt and the
        // id check is scheduled again.
        loadItemAt(findItemPosition(this.artworkItem));
    }

    /**
     * Does nothing when no pager fragment supplies an item; this method is also called again when
     * permission request 5011 is granted.
     */
    public final void downloadForEditing() {
        ArtworkItem currentItem = getCurrentArtworkItem();
        if (currentItem != null) {
            // Copies the challenge title from the page's item onto the activity's item before the
            // download starts.
            this.artworkItem.setChallengeTitle(currentItem.getChallengeTitle());
            // The large thumbnail, not the full image URL, is saved to the editing image file; the
            // holder gets the page's item.
            new ImageDownloadTask(StoragePaths.editImageFile, new TypedHolder(this, currentItem, 19)).execute(new String[]{currentItem.getLargeThumbnailUrl()});
            runProgressDialog(new com.facebook.internal.DialogCancelListener(this, 1), true, false);
            this.isDownloading = true;
        }
    }

    public final ItemObserverBase getObserver() {
        return ObserverHub.getInstance().registry.getArtworkObservable();
    }

    /**
     * Returns null when the pager controller or binding is not ready, or when the current page has
     * no presenter. The page at the current index must be an ArtworkDetailPagerFragment, or the
     * cast throws.
     */
    public final ArtworkItem getCurrentArtworkItem() {
        ArtworkItem item = null;
        if (this.artworkController != null && this.binding != null) {
            ArtworkDetailInfo detailInfo = ((ArtworkDetailPagerFragment) this.artworkController.k(this.binding.viewPager.getCurrentItem())).detailPresenter;
            if (detailInfo != null) {
                item = detailInfo.artworkItem;
            }
        }
        return item;
    }

    /**
     * Order matters here: the tab views are created and added, then the three list fragments, then
     * tabManager.restoreTabs. Only after that are the pager adapter and the start position set.
     */
    public final void setupArtworkDetail(ArtworkItem item, int position) {
        ArtworkDetailTabLayout tabLayout = this.binding.tabLayout;
                tabLayout.setSynchronizer(this.synchronizer);
        ((LinearLayout) tabLayout.findViewById(R.id.social_handle))
                .setDividerPadding(tabLayout.getResources()
                .getDimensionPixelSize(R.dimen.artwork_detail_social_button_divider_padding));
        WinsetBottomBar bottomBar = (WinsetBottomBar) tabLayout.findViewById(R.id.social_bottom_bar);
        ViewGroup tabContainer = bottomBar.bottomBarLayout;
        if (tabContainer != null) {
            // Clears any tabs left from an earlier call, so repeated setup does not duplicate
            // them.
            tabContainer.removeAllViews();
        }
        Context context = tabLayout.context;
        WinsetBottomTab$BottomTabType type = WinsetBottomTab$BottomTabType.ICON_TEXT;
        tabLayout.commentTab = new WinsetBottomTabView(context, type);
        tabLayout.commentTab.setIcon(ContextCompatDrawable.getDrawable(tabLayout.context, R.drawable.ic_comments));
        tabLayout.commentTab.setContentDescription(tabLayout.getResources().getString(R.string.artwork_detail_comments_title));
        // Tags 1, 2 and 3 mark comments, favorites and reposts; updateTabs treats currentTab 1 as
        // the comments tab.
        tabLayout.commentTab.setTag(Integer.valueOf(1));
        tabLayout.favoriteTab = new WinsetBottomTabView(tabLayout.context, type);
        tabLayout.favoriteTab.setIcon(ContextCompatDrawable.getDrawable(tabLayout.context, R.drawable.penup_ic_artwork_favorite));
        tabLayout.favoriteTab.setContentDescription(tabLayout.getResources().getString(R.string.favorites_people));
        tabLayout.favoriteTab.setTag(Integer.valueOf(2));
        tabLayout.repostTab = new WinsetBottomTabView(tabLayout.context, type);
        tabLayout.repostTab.setIcon(ContextCompatDrawable.getDrawable(tabLayout.context, R.drawable.penup_ic_artwork_reposts));
        tabLayout.repostTab.setContentDescription(tabLayout.getResources().getString(R.string.reposts));
        tabLayout.repostTab.setTag(Integer.valueOf(3));
        bottomBar.addTab(tabLayout.commentTab);
        bottomBar.addTab(tabLayout.favoriteTab);
        bottomBar.addTab(tabLayout.repostTab);
        // The comment tab starts in its default color when there is no item yet or when the item
        // accepts comments.
        tabLayout.setCommentBottomTabDefaultColorRes(item == null || item.isCommentable());
        tabLayout.resetTabs();
        tabLayout.setClickListeners();
        tabLayout.startDetailRequest(item);
        Bundle bundle = new Bundle();
        // One bundle holding the item as "social_item" is shared by all three tab fragments.
        bundle.putParcelable("social_item", item);
        tabLayout.addTab("tag_comment", ArtworkCommentListRecyclerFragment.class, bundle);
        tabLayout.addTab("tag_favorite", ArtworkFavoriteListFragment.class, bundle);
        tabLayout.addTab("tag_repost", ArtworkRepostListFragment.class, bundle);
        tabLayout.tabManager.restoreTabs();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        this.headerController = new HeaderVisibilityController(this, actionBar, this.binding.relativeContainer, this.binding.tabLayout);
        // The cast requires the concrete activity to be an ArtworkDetailActivity.
        this.artworkController = new ArtworkDetailPagerAdapter((ArtworkDetailActivity) this, this.fragmentManager);
        this.binding.viewPager.setAdapter(this.artworkController);
        this.binding.viewPager.setCurrentItem(position);
        this.adapterObserver = new KindDataSetObserver(this, 3);
        // The data-set observer is attached only when an adapter already exists.
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.adapterObserver);
        }
        // Guarded so that a repeated setup call registers the settings observer only once.
        if (this.settingDataObserver == null) {
            this.settingDataObserver = new ArtworkDetailBaseActivity$5(this);
            ObserverHub.getInstance().registry.register(this.settingDataObserver);
        }
    }

    public final void updateTabs(ArtworkItem artworkItem) {
        // z is true when no item was shown before or the new item has a different id. In that case
        // the tabs go back to the comments tab and are reset. The argument must be non-null.
        boolean z = this.artworkItem == null || !this.artworkItem.getId().equals(artworkItem.getId());
        ArtworkDetailTabLayout artworkDetailTabLayout = this.binding.tabLayout;
        if (artworkDetailTabLayout.commentTab != null) {
            if (z) {
                artworkDetailTabLayout.setCurrentTab(1);
                artworkDetailTabLayout.resetTabs();
            }
            // Expands the layout only when the item does not accept comments and the comments tab
            // is the current tab.
            if (!(artworkItem.isCommentable() || artworkDetailTabLayout.currentTab != 1)) {
                artworkDetailTabLayout.expand();
            }
            // drawUp decides the comment tab state: SELECTED or NOT_SELECTED by the current tab
            // while it is true, and NORMAL while it is false.
            if (artworkDetailTabLayout.drawUp) {
                artworkDetailTabLayout.tabManager.showCurrentTab();
            }
            artworkDetailTabLayout.commentsEnabled = artworkItem.isCommentable();
            artworkDetailTabLayout.updateCommentTabState();
            if (artworkDetailTabLayout.drawUp) {
                if (artworkDetailTabLayout.currentTab == 1) {
                    artworkDetailTabLayout.commentTab.updateStatus(WinsetBottomTab$TabStatus.SELECTED);
                    artworkDetailTabLayout.commentTab.setSelectedDescription(artworkDetailTabLayout.getResources().getString(R.string.artwork_detail_comments_title), true);
                } else {
                    artworkDetailTabLayout.commentTab.updateStatus(WinsetBottomTab$TabStatus.NOT_SELECTED);
                    artworkDetailTabLayout.commentTab.setSelectedDescription(artworkDetailTabLayout.getResources().getString(R.string.artwork_detail_comments_title), false);
                }
            } else {
                artworkDetailTabLayout.commentTab.updateStatus(WinsetBottomTab$TabStatus.NORMAL);
                artworkDetailTabLayout.commentTab.setSelectedDescription(artworkDetailTabLayout.getResources().getString(R.string.artwork_detail_comments_title), false);
            }
            // The detail request is sent again for every update, even for the same item.
            artworkDetailTabLayout.startDetailRequest(artworkItem);
        }
        invalidateOptionsMenu();
        // The caller receives the pager position, the reposting flag and a key. The list itself
        // goes into ArtworkRegistry under that key rather than into the intent. -1 is RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("artwork_item_position", this.binding.viewPager.getCurrentItem());
        intent.putExtra("artwork_item_reposting", this.reposting);
        // Without a list controller nothing is cached, but the key is still put in the result.
        if (this.artworkListController != null) {
            ArrayList<Parcelable> list = this.artworkListController.getList();
            ArtworkRegistry.artworkCache.put(this.artworkListKey, list);
            ArtworkRegistry.pendingRequests.put(this.artworkListKey, this.artworkListController);
        }
        intent.putExtra("artwork_list_key", this.artworkListKey);
        setResult(-1, intent);
    }

    /**
     * This method is also called again when permission request 5002 is granted.
     */
    public final void setAsWallpaper() {
        AnalyticsTracker.sendEvent("ArtworkDetail", "SET_AS_WALLPAPER", null);
        String largeThumbnailUrl;
        String mimeType;
        // Note files use the large thumbnail, treated as JPEG. Other items use the full URL, and
        // the MIME type comes from its extension, or null when none is found.
        if (this.artworkItem.isNoteFile()) {
            largeThumbnailUrl = this.artworkItem.getLargeThumbnailUrl();
            mimeType = ImageUtils.JPEG_MIME_TYPE;
        } else {
            largeThumbnailUrl = this.artworkItem.getUrl();
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(largeThumbnailUrl);
            mimeType = fileExtensionFromUrl != null
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null;
        }
        // The file name is "wallpaper_" plus the name guessed from the URL; a URL ending in a.png
        // would give "wallpaper_a.png" with MIME type image/png.
        AsyncTask setWallpaperTask = new SetWallpaperTask(this, new TypedHolder(this, "wallpaper_" + URLUtil.guessFileName(largeThumbnailUrl, null, mimeType), 20));
        setWallpaperTask.execute(new String[]{largeThumbnailUrl});
        // The dialog's cancel listener holds the task, so cancelling the dialog can reach the
        // running download.
        runProgressDialog(new com.facebook.internal.DialogCancelListener(setWallpaperTask, 2), true, false);
    }

    /**
     * Positions at or beyond the adapter count, and null entries, leave the current item and
     * controller unchanged.
     */
    public final void loadItemAt(int i) {
        if (this.adapter != null && this.adapter.getCount() > i) {
            if (this.adapter.getItem(i) == null) {
                return;
            }
            this.artworkItem = (ArtworkItem) this.adapter.getItem(i);
            this.detailController = new ArtworkController(this, this.artworkItem.getId(), 0);
            this.detailController.setRequestListener(this);
            // With account info loaded, the id check runs after 600 ms with mode 1; otherwise it
            // is posted at once with mode 0.
            if (isAccountInfoLoaded) {
                new Handler().postDelayed(new ItemIdCheckRunnable(this, this.artworkItem.getId(), 1), 600L);
            } else {
                new Handler().post(new ItemIdCheckRunnable(this, this.artworkItem.getId(), 0));
            }
        }
    }

    /**
     * Notifications stay off while the adapter is cleared and refilled, then one change notice
     * goes to the list adapter and one to the pager adapter.
     */
    public final void refreshList(ArrayList<Parcelable> arrayList, boolean z) {
        if (this.adapter != null && this.binding != null) {
            this.adapter.setNotifyOnChange(false);
            this.adapter.clear();
            this.adapter.addAll(arrayList);
            this.adapter.notifyDataSetChanged();
            if (this.artworkController != null) {
                this.artworkController.notifyDataSetChanged();
            }
            int currentItem = this.binding.viewPager.getCurrentItem();
            // The pager position is reapplied only when z is set and it still fits the new list;
            // for example, position 5 with 3 new items is left alone.
            if (z && currentItem < arrayList.size()) {
                this.binding.viewPager.setCurrentItem(currentItem);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only the first grant result is checked, and 0 means granted; a denial or any other
        // request code does nothing beyond the super call.
        if (iArr.length > 0 && iArr[0] == 0) {
            if (i == 5001) {
                // Request 5001 passes the item's URL and client name to r_2.m.
                raltatia.jvm.internal.r_2.m(this, this.artworkItem.getUrl(), this.artworkItem.getClientName());
            } else if (i == 5002) {
                setAsWallpaper();
            } else if (i == 5011) {
                downloadForEditing();
            }
        }
    }

}
