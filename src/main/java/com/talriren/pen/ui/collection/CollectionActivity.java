/*
 * Displays one collection: its name and artwork count in the toolbar, its artworks in an embedded
 * feed fragment, and edit and rename actions shown only to the collection's creator. The
 * collection arrives as a parcelable in the launching intent. onCreate builds a detail controller
 * whose reply (request code 1) fills the header through bindCollection. When the caller passed
 * position 0, it also pages through the artist's collections to find this collection's index for
 * the editor. Every server reply comes back through onResponse2, switched on request code, and
 * errors open a retry dialog only while isActive is true. Two observers, registered in onCreate
 * and removed in onDestroy, refresh the screen on collection changes and close it on a flagged
 * update for this collection's artist.
 */
package com.talriren.pen.ui.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;
import vellalor.picker3.widget.m_2;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.ServerResponse;
import app.drawing.layers.ArtworkListAdapter;
import app.util.Utils2;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.CollectionController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.StoryListController;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtworkItemObserver;
import com.talriren.pen.internal.observer.CollectionDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.model.content.artwork.Collection;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.dialog.RenameCollectionDialog;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CollectionActivity extends BaseActivity implements RequestCallback {
    /**
     * The collection currently shown; replaced by each parsed detail reply and saved in
     * onSaveInstanceState under "collection".
     */
    public CollectionItem collectionItem;
    /**
     * Position passed by the caller. A value of 0 starts the index lookup that fills
     * artworkPosition, and the value is returned in the result extra after handled replies.
     */
    public int collectionPosition;

    /**
     * Index of this collection in the list returned by the token-3 request; set to -1 in onCreate
     * when collectionPosition is 0, and stays -1 until a match is found.
     */
    public int artworkPosition;
    public String artistId;
    public String collectionId;
    public CollectionController collectionInfoController;
    public StoryListController collectionListController;
    public String collectionTitle;
    public ArtworkFeedFragment collectionFragment;
    /**
     * True when the signed-in account owns the collection; decides whether edit and rename appear
     * in the menu.
     */
    public boolean isCreator;

    public TextView titleFollowers;
    /**
     * Gate for error dialogs: cleared when state is saved or an activity result arrives, and set
     * again in onResumeFragments, so no dialog is shown after state has been saved.
     */
    public boolean isActive = true;
    public ArtistController artistCollectionController;
    /**
     * Callback handed to every error dialog this activity shows.
     */
    public final CallbackDispatcher errorRetryListener = new CallbackDispatcher(this, 8);
    public static final int DEFAULT_INDEX = 0;

    /**
     * On a collection refresh: shows progress, reloads the detail (request code 1), and gives the
     * feed fragment a new artwork list controller built from the detail controller's context and
     * id, pointed at the collection's artwork URL, before reloading it. bindCollection hides the
     * progress again when the detail reply is handled. Delete and creator events are ignored.
     */
    public final CollectionDataObserver collectionDataObserver = new CollectionDataObserver() {
        @Override
        public void onCollectionRefresh() {
            PenLog.logDebug("com.talriren.pen.ui.collection.CollectionActivity", PLog.LogCategory.COMMON, "onCollectionRefresh > called");
            CollectionActivity.this.showProgressDialog(true);
            if (CollectionActivity.this.collectionInfoController != null) {
                CollectionController infoController = CollectionActivity.this.collectionInfoController;
                int unused = CollectionActivity.DEFAULT_INDEX;
                infoController.loadDetail(1);
            }
            if (CollectionActivity.this.collectionFragment != null) {
                ArtworkFeedFragment feedFragment = CollectionActivity.this.collectionFragment;
                BaseRequestController detailController = CollectionActivity.this.collectionInfoController;
                ArtworkListController createArtworkList;
                if (detailController != null) {
                    Context context = detailController.getContext();
                    String id = detailController.getId();
                    Url url = Url.withAppendedId(Collection.ARTWORK_URL, id);
                    createArtworkList = new ArtworkListController(context, id, url, "artworkList", false);
                } else {
                    // Without a detail controller, the feed is given a null request controller.
                    createArtworkList = null;
                }
                feedFragment.setRequestController(createArtworkList);
            }
            if (CollectionActivity.this.collectionFragment != null) {
                CollectionActivity.this.collectionFragment.loadData();
            }
        }

        @Override
        public void onCollectionDelete() {
        }

        @Override
        public void onCollectionCreator() {
        }
    };

    /**
     * Closes the screen only when an update for this collection's artist arrives with the flag
     * set; updates for other artists, or without the flag, are ignored.
     */
    public final ArtistBlockObserver artistBlockObserver = new ArtistBlockObserver() {
        @Override
        public void onArtistUpdated(ArtistItem artistItem, boolean z) {
            Utils2.checkNotNullParameter(artistItem, "artistItem");
            if (z && Utils2.equalsNullSafe(artistItem.getId(), CollectionActivity.this.artistId)) {
                CollectionActivity.this.finish();
            }
        }
    };
    /**
     * Listener for the rename dialog; onCreate also attaches it to a rename dialog found by its
     * tag, so a dialog that outlives an activity recreation reports to the new instance.
     */
    public final CallbackDispatcher renameRetryListener = new CallbackDispatcher(this, 0);

    /**
     * Fills the header from a parsed collection and hides the progress dialog. isCreator is
     * reassigned only when the collection has a creator, so with no creator the previous value
     * stays; the menu is rebuilt only when the check finds the current account.
     */
    public final void bindCollection(CollectionItem collectionItem2) {
        this.collectionItem = collectionItem2;
        if (collectionItem2.getCreator() != null && (this.isCreator = this.loginManager.isCurrentAccount(collectionItem2.getCreator().getId()))) {
            invalidateOptionsMenu();
        }
        ActionBar q = getSupportActionBar();
        if (q != null) {
            q.setTitle(collectionItem2.getName());
        }
        // A count of exactly one uses the singular string; any other count, 0 included, goes with
        // the plural string and the count.
        String string = collectionItem2.getArtworkCount() == 1 ? getString(R.string.collection_info_one_artwork) : m_2.o(new Object[]{Integer.valueOf(collectionItem2.getArtworkCount())}, 1, getResources().getString(R.string.collection_info_plural_artworks), "format(...)");
        TextView textView = this.titleFollowers;
        if (textView != null) {
            textView.setText(string);
        }
        showProgressDialog(false);
    }

    @Override
    public final void onError2(int requestCode, Object obj, BaseController.Error error, String message) {
        Utils2.checkNotNullParameter(error, "error");
        Enums.ERROR_TYPE error_type = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
        if (this.isActive) {
            WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(error_type, requestCode, this.errorRetryListener, null));
        }
    }

    @Override
    public final void onResponse2(int requestCode, Object obj, Url url, ServerResponse response2) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response2, "response");
        if (!isDestroyed()) {
            if (Utils2.equalsNullSafe(response2.code, "SCOM_4003")) {
                setResult(-1, new Intent());
                finish();
                return;
            }
            switch (requestCode) {
                // Request code 0 only hides the progress dialog.
                case 0:
                    showProgressDialog(false);
                    break;
                case 1:
                    // Detail reply: a missing result object closes the screen. A result that fails
                    // to parse is logged and reported as INVALID_RESPONSE through onError2, which
                    // shows the retry dialog if isActive allows it.
                    try {
                        JSONObject jSONObject = response2.result;
                        if (jSONObject == null) {
                            finish();
                            return;
                        }
                        bindCollection(new CollectionItem(jSONObject));
                        break;
                    } catch (Exception e) {
                        PenLog.logError("com.talriren.pen.ui.collection.CollectionActivity", PLog.LogCategory.NETWORK, e.getMessage());
                        onError2(requestCode, obj, BaseController.Error.INVALID_RESPONSE, null);
                        break;
                    }
                // Code 2 notifies the artist, each loaded artwork, the current artwork and the
                // collection observers, then hides progress and closes the screen.
                case 2:
                    ObserverHub.getInstance().registry.getArtistObservable().refreshItem(this.artistId, null);
                    if (this.collectionFragment != null) {
                        ArrayList list = this.collectionFragment.loadedItems;
                        if (list != null && list.size() > 0) {
                            // One message is sent to the artwork observable's handler per loaded
                            // item, each carrying that item as its obj.
                            for (int i2 = 0; i2 < list.size(); i2++) {
                                ArtworkItemObserver artworkItemObserver = ObserverHub.getInstance().registry.getArtworkObservable();
                                ArtworkItem artworkItem = (ArtworkItem) list.get(i2);
                                Handler itemHandler = artworkItemObserver.handler;
                                Message itemMessage = itemHandler.obtainMessage(4);
                                itemMessage.obj = artworkItem;
                                itemHandler.sendMessage(itemMessage);
                            }
                        }
                    }
                    ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh();
                    ObserverHub.getInstance().registry.getCollectionObservable().postRefresh();

                    // A message with what 1 goes to the collection observable's handler in
                    // addition to the postRefresh call above.
                    Handler handler = ObserverHub.getInstance().registry.getCollectionObservable().handler;
                    Message obtainMessage = handler.obtainMessage(1);
                    Utils2.requireNotNullMessage(obtainMessage, "obtainMessage(...)");
                    handler.sendMessage(obtainMessage);

                    showProgressDialog(false);
                    finish();
                    break;
                case 3:
                    // Collection-list reply (token 3): the list is scanned for collectionId, and
                    // its index is stored in artworkPosition. If there is no match and more pages
                    // exist, the next page is requested, and its reply arrives here again.
                    // Example: the id at index 2 of the returned list sets artworkPosition to 2
                    // and stops paging.
                    BaseListController baseListController = this.collectionListController;
                    if (baseListController != null) {
                        ArrayList<Parcelable> list2 = baseListController.getList(url, response2);
                        if (list2 == null) {
                            return;
                        }
                        boolean z = false;
                        for (int i3 = 0; i3 < list2.size(); i3++) {
                            CollectionItem item = (CollectionItem) list2.get(i3);
                            if (Utils2.equalsNullSafe(this.collectionId, item != null ? item.getId() : null)) {
                                this.artworkPosition = i3;
                                z = true;
                                break;
                            }
                        }
                        if (!z && baseListController.hasNext()) {
                            baseListController.next();
                        }
                    }
                    break;
                case 5:
                    // Code 5 applies the stored collectionTitle to the toolbar and posts a
                    // collection refresh; with no title, only the progress is hidden.
                    showProgressDialog(false);
                    String title = this.collectionTitle;
                    if (title != null) {
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle(title);
                        }
                        ObserverHub.getInstance().registry.getCollectionObservable().postRefresh();
                    }
                    break;
            }
            Intent intent = new Intent();
            intent.putExtra("collection_position", this.collectionPosition);
            setResult(-1, intent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.isActive = false;
        if (requestCode == 3003) {
            ArtworkFeedFragment artworkFeedFragment = this.collectionFragment;
            if (artworkFeedFragment != null) {
                artworkFeedFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collection);
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("collection");
        if (bundleExtra != null) {
            // The bundle needs the app's class loader to unparcel CollectionItem; the default
            // loader may not find that class.
            bundleExtra.setClassLoader(CollectionItem.class.getClassLoader());
            this.collectionItem = (CollectionItem) bundleExtra.getParcelable("collectionItemInfo");
        } else {
            this.collectionItem = null;
            PenLog.logError("com.talriren.pen.ui.collection.CollectionActivity", PLog.LogCategory.COMMON, "collection is null !!!");
        }
        this.collectionPosition = intent.getIntExtra("collection_position", 0);
        this.artistId = intent.getStringExtra("collection_artist");
        RenameCollectionDialog renameDialog = (RenameCollectionDialog) this.fragmentManager.findFragmentByTag(RenameCollectionDialog.CLASS_NAME);
        if (renameDialog != null) {
            renameDialog.listener = this.renameRetryListener;
        }
        String str = "com.talriren.pen.ui.collection.CollectionActivity";
        this.titleFollowers = (TextView) findViewById(R.id.title_followers);
        if (this.collectionPosition == 0) {
            this.artworkPosition = -1;
            if (this.artistId == null) {
                PenLog.logDebug(str, PLog.LogCategory.COMMON, "onCreate > mArtistId is null");
                CollectionItem collectionItem2 = this.collectionItem;
                // Falls back to the creator's id; with no collection or no creator the artist id
                // stays null.
                this.artistId = (collectionItem2 == null || collectionItem2.getCreator() == null) ? null : this.collectionItem.getCreator().getId();
            }
            CollectionItem collectionItem3 = this.collectionItem;
            this.collectionId = collectionItem3 != null ? collectionItem3.getId() : null;
            if (this.artistCollectionController == null) {
                this.artistCollectionController = new ArtistController(this, this.artistId);
                this.artistCollectionController.setRequestListener(this);
                BaseRequestController artistController = this.artistCollectionController;
                StoryListController createdListController;
                if (artistController != null) {
                    Context context = artistController.getContext();
                    String id = artistController.getId();
                    Url url = Url.withAppendedId(Artist.COLLECTION_URL, id);
                    createdListController = new StoryListController(context, Url.appendParameters(url, new Url.Parameter("limit", 20)));
                } else {
                    createdListController = null;
                }
                this.collectionListController = createdListController;
                if (createdListController != null) {
                    // Token 3 routes this controller's replies to case 3 of onResponse2.
                    createdListController.setToken(3);
                }
                StoryListController storyListController2 = this.collectionListController;
                if (storyListController2 != null) {
                    storyListController2.setRequestListener(this);
                }
                StoryListController storyListController3 = this.collectionListController;
                if (storyListController3 != null) {
                    storyListController3.request();
                }
            }
        }
        setupToolbar();
        ActionBar q = getSupportActionBar();
        if (q != null) {
            q.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar q2 = getSupportActionBar();
        if (q2 != null) {
            CollectionItem collectionItem4 = this.collectionItem;
            q2.setTitle(collectionItem4 != null ? collectionItem4.getName() : null);
        }
        CollectionItem collectionItem6 = this.collectionItem;
        if (collectionItem6 != null) {
            this.collectionInfoController = new CollectionController(this, collectionItem6.getId());
            this.collectionInfoController.setRequestListener(this);
        }
        this.collectionFragment = (ArtworkFeedFragment) this.fragmentManager.findFragmentById(R.id.fragment);
        // Stays true when the fragment is new or has no view; only an existing fragment with a
        // view skips re-adding and the detail request.
        boolean z = true;
        if (this.collectionFragment != null && this.collectionFragment.getView() != null) {
            z = false;
        }
        if (z) {
            ArtworkFeedFragment artworkFeedFragment = this.collectionFragment;
            if (artworkFeedFragment == null) {
                this.collectionFragment = new ArtworkFeedFragment();
            }
            ArtworkFeedFragment artworkFeedFragment2 = this.collectionFragment;
            if (artworkFeedFragment2 != null) {
                CollectionController collectionController = this.collectionInfoController;
                artworkFeedFragment2.setRequestController(collectionController != null ? collectionController.createArtworkList() : null);
                artworkFeedFragment2.useAppBarOffset = true;
                FragmentManager fragmentManager = this.fragmentManager;
                fragmentManager.getClass();
                FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
                transaction.f(R.id.fragment, artworkFeedFragment2, null);
                transaction.i();
                CollectionController collectionController2 = this.collectionInfoController;
                if (collectionController2 != null) {
                    collectionController2.loadDetail(1);
                }
            }
        } else {
            // With saved state, the header is bound at once from the saved item, without a network
            // request; on a plain relaunch the item is read from a parcelable extra instead.
            if (bundle != null) {
                this.collectionItem = (CollectionItem) bundle.getParcelable("collection");
                if (this.collectionItem != null) {
                    bindCollection(this.collectionItem);
                }
            } else {
                this.collectionItem = (CollectionItem) getIntent().getParcelableExtra("collection");
            }
        }
        // Registered here and unregistered in onDestroy, so refresh and artist events reach this
        // activity for its whole lifetime.
        ObserverHub.getInstance().registry.register(this.artistBlockObserver);
        ObserverHub.getInstance().registry.register(this.collectionDataObserver);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Utils2.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.my_collection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ObserverHub.getInstance().registry.unregister(this.collectionDataObserver);
        ObserverHub.getInstance().registry.unregister(this.artistBlockObserver);
        BaseRequestController baseRequestController = this.collectionInfoController;
        if (baseRequestController != null) {
            baseRequestController.setRequestListener(null);
        }
        BaseRequestController baseRequestController2 = this.collectionInfoController;
        if (baseRequestController2 != null) {
            baseRequestController2.clearRequestTask();
        }
        this.collectionInfoController = null;
        BaseRequestController baseRequestController3 = this.artistCollectionController;
        if (baseRequestController3 != null) {
            baseRequestController3.setRequestListener(null);
        }
        BaseRequestController baseRequestController4 = this.artistCollectionController;
        if (baseRequestController4 != null) {
            baseRequestController4.clearRequestTask();
        }
        this.artistCollectionController = null;
        BaseRequestController baseRequestController5 = this.collectionListController;
        if (baseRequestController5 != null) {
            baseRequestController5.setRequestListener(null);
        }
        BaseRequestController baseRequestController6 = this.collectionListController;
        if (baseRequestController6 != null) {
            baseRequestController6.clearRequestTask();
        }
        this.collectionListController = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Utils2.checkNotNullParameter(menuItem, "item");
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return super.onOptionsItemSelected(menuItem);
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            Intent intent = new Intent(this, CollectionEditorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("collectionItemInfo", this.collectionItem);
            intent.putExtra("collection", bundle);
            if (this.collectionPosition != 0) {
                intent.putExtra("collection_position", this.collectionPosition - 1);
            } else if (this.artworkPosition >= 0) {
                intent.putExtra("collection_position", this.artworkPosition);
            } else {
                intent.putExtra("collection_position", this.collectionPosition);
            }
            launchActivity(intent, true);
        } else if (itemId == R.id.rename) {
            CollectionItem collectionItem2 = this.collectionItem;
            if (collectionItem2 == null) {
                PenLog.logError("com.talriren.pen.ui.collection.CollectionActivity", PLog.LogCategory.COMMON, "mCollection is null");
            } else {
                String str = RenameCollectionDialog.CLASS_NAME;
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("collection_item", collectionItem2);
                RenameCollectionDialog renameCollectionDialog = new RenameCollectionDialog();
                renameCollectionDialog.setArguments(bundle2);
                renameCollectionDialog.listener = this.renameRetryListener;
                renameCollectionDialog.show(this.fragmentManager, RenameCollectionDialog.CLASS_NAME);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Utils2.checkNotNullParameter(menu, "menu");
        MenuItem findItem = menu.findItem(R.id.edit);
        MenuItem findItem2 = menu.findItem(R.id.rename);
        if (!this.isCreator) {
            if (findItem != null) {
                findItem.setVisible(false);
            }
            if (findItem2 != null) {
                findItem2.setVisible(false);
            }
        } else {
            ArtworkFeedFragment artworkFeedFragment = this.collectionFragment;
            if (artworkFeedFragment != null) {
                ArtworkListAdapter artworkListAdapter = artworkFeedFragment.adapter2;
                if (artworkListAdapter != null) {
                    boolean showEmptyState = artworkListAdapter.showEmptyState;
                    if (findItem != null) {
                        findItem.setVisible(!showEmptyState);
                    }
                }
            }
            if (findItem2 != null) {
                findItem2.setVisible(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.collectionItem != null) {
            // An info controller is built on resume only when none exists yet; the one set up in
            // onCreate is kept.
            if (this.collectionInfoController == null) {
                this.collectionInfoController = new CollectionController(this, this.collectionItem.getId());
            }
            // The listener is reattached on every resume, whether or not the controller is new.
            this.collectionInfoController.setRequestListener(this);
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        this.isActive = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Utils2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        this.isActive = false;
        outState.putParcelable("collection", this.collectionItem);
    }
}
