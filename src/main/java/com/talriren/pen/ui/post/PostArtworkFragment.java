/*
 * Drives the post-artwork screen. submitPost reads the title, the description, hashtags, mentions
 * and switches, then takes one of two paths. Modes other than 1 and 13 send an update request
 * right away through a FollowLoader and PostRequestListener. Modes 1 and 13 first drop contents
 * whose source no longer resolves, then hand everything to PostArtworkRunnable on a new thread.
 * Five atomic flags mark pending work, and updateLockState shows the progress dialog while any of
 * them is set, so every flag change must be followed by a call to it. Category and collection
 * requests need a network connection, and collection results come back through updateCollection.
 */
package com.talriren.pen.ui.post;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.AbstractRequestController;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.StoryListController;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.PostArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.model.content.artwork.Category;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.category.CategoryRegistry;
import app.network.TaggedHolder;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.task.RequestHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.slf4j.helpers.c_2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import raltatia.jvm.internal.m_2;

public abstract class PostArtworkFragment extends BasePostFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * While set, submitPost skips the pass that checks and removes unresolvable contents.
     */
    public final AtomicBoolean isCheckingContents = new AtomicBoolean();
    public final AtomicBoolean isRequesting = new AtomicBoolean();
    public final AtomicBoolean isCategoryLoading = new AtomicBoolean();
    public final AtomicBoolean isCollectionLoading = new AtomicBoolean();
    public final AtomicBoolean isLoadingArtwork = new AtomicBoolean();
    /**
     * Cleared only in the early-return branch of requestCollection.
     */
    public final AtomicBoolean isCollectionPending = new AtomicBoolean(false);
    /**
     * When true and tags are present, the next requestCollection call resets this flag and the
     * loading flags and sends no request.
     */
    public boolean collectionChanged;

    public String drawingPath;

    public String pageId;

    public ArrayList itemList;

    public String extraText;
    /**
     * Passed to createArtworkItem on the update path and the drawing path; the gallery path in
     * PostArtworkRunnable passes null instead.
     */
    public JSONArray referenceIds = new JSONArray();
    public final PostFragmentRef activityRef = new PostFragmentRef(this);
    /** Read when the unsupported-file dialog closes: the screen closes only with nothing left to post. */
    public final BringBackState bringBackState = new BringBackState();

    public final class BringBackState {
        public boolean canFinish() {
            // A null adapter counts as empty, so a screen that never received contents may finish.
            return adapter == null || adapter.items.isEmpty();
        }
    }

    /**
     * Does nothing when the fragment is detached from its activity. The title is always
     * cant_post_artwork, and the int argument and the callback are passed to the dialog unchanged.
     * The dialog cannot be cancelled, so it closes only through its own buttons.
     */
    public static void showCommonNotifyDialog(PostArtworkFragment postArtworkFragment, int i, final CommonNotifyAlertDialogFragment.CommonNotifyType commonNotifyType, final DialogCallback dialogCallback) {
        if (postArtworkFragment.getActivity() == null) {
            return;
        }
        FragmentManager supportFragmentManager = postArtworkFragment.getActivity().getSupportFragmentManager();
        int defaultValue = CommonNotifyAlertDialogFragment.DEFAULT_VALUE;
        final DialogFragment dialog = (CommonNotifyAlertDialogFragment) supportFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment");
        // Any dialog already shown under the same tag is dismissed and removed first, so only the
        // new instance remains.
        if (dialog != null && dialog.getShowsDialog()) {
            dialog.dismissAllowingStateLoss();
            vellalor.fragment.app.FragmentTransactionWrapper aVar = new vellalor.fragment.app.FragmentTransactionWrapper(supportFragmentManager);
            aVar.e(dialog);
            aVar.i();
        }
        CommonNotifyAlertDialogFragment newInstance = CommonNotifyAlertDialogFragment.newInstance(R.string.cant_post_artwork, i, commonNotifyType, dialogCallback);
        newInstance.setCancelable(false);
        newInstance.show(supportFragmentManager, "com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment");
    }

    public final void submitPost() {
        boolean isNewPost;
        String scheme;
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "request");
        final String obj = this.binding.inputLayout.getText().toString();
        final String obj2 = this.binding.descriptionEdit.getText().toString();
        boolean checked = this.binding.blockSwitch.isChecked();
        final ArrayList arrayList = c_2.getHashtags(obj2);
        HashMap<String, String> mentionList = this.binding.descriptionEdit.getEditText().getMentionList();
        // Null when the bottom layout is not visible (0 is View.VISIBLE); TRUE when the notify
        // switch is on; otherwise FALSE, unless remixAllowed is null, which gives null.
        final Boolean shareOption = (this.binding.bottomLayout.getVisibility() != 0) ? null : this.binding.notifySwitch.isChecked() ? Boolean.TRUE : remixAllowed == null ? null : Boolean.FALSE;
        PostArtworkHelper postArtworkHelper = this.presenter;
        int i = postArtworkHelper.mode;
        // Only modes 1 and 13 count as new posts; every other mode takes the update path below.
        if (i == 1 || i == 13) {
            isNewPost = true;
        } else {
            isNewPost = false;
        }
        // Update path: builds one item from index 0 and sends it synchronously from this call,
        // with no content check.
        if (!isNewPost) {
            final RequestHandle requestHolder = new RequestHandle();
            this.isRequesting.set(true);
            PostFragment postFragment = (PostFragment) this;
            final PostCancelListener postCancelListener = new PostCancelListener(postFragment, requestHolder);
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // The progress dialog gets the cancel listener, so cancelling it cancels requestHolder
            // and finishes the activity.
            if (m_2.q(baseActivity)) {
                baseActivity.runProgressDialog(postCancelListener, true, false);
            }
            PostArtworkItem createArtworkItem = this.presenter.createArtworkItem(0, obj, obj2, arrayList, this.referenceIds, mentionList, this.shareChecked, this.commentsChecked, true, this.tagsEnabled, checked, shareOption);
            final PostArtworkHelper postArtworkHelper2 = this.presenter;
            final PostRequestListener postRequestListener = new PostRequestListener(postFragment);
            postArtworkHelper2.getClass();
            Context context = postArtworkHelper2.context;
            BaseRequestController followLoader = new FollowLoader(context, SsoAccountManager.getInstance(context).getAccountIdOrMe());
            followLoader.setRequestListener(postRequestListener);
            // Only mode 3 with an edit item sends a request, to the repost URL built from the
            // original artwork id. isRequesting stays set until PostRequestListener clears it on
            // response or error.
            if (postArtworkHelper2.mode == 3 && (createArtworkItem instanceof PostArtworkItem.EditArtworkItem)) {
                PostArtworkItem editArtworkItem = (PostArtworkItem.EditArtworkItem) createArtworkItem;
                followLoader.startUpdate(0, Url.withAppendedId(Artwork.REPOST_ARTWORK_URL, editArtworkItem.getOriginArtworkId()), editArtworkItem, requestHolder);
                return;
            }
            // In any other non-new mode nothing is sent, so the flag is cleared and the lock is
            // released here.
            this.isRequesting.set(false);
            updateLockState();
            return;
        }
        // Collects the indices of contents whose source is missing. A file URI is valid when its
        // path exists. A content URI is valid when its _data column gives an existing path or an
        // http or https URL. A null URI, a null scheme or any other scheme counts as missing.
        if (!this.isCheckingContents.get()) {
            PostArtworkHelper postArtworkHelper3 = this.presenter;
            Context activity = getActivity();
            postArtworkHelper3.getClass();
            // Indices of contents whose source file or content entry no longer resolves
            ArrayList arrayList2 = new ArrayList();
            int count = postArtworkHelper3.contents.getCount();
            for (int i6 = 0; i6 < count; i6++) {
                Uri uri2 = postArtworkHelper3.contents.getContent(i6).getUri();
                boolean z = false;
                if (uri2 != null && (scheme = uri2.getScheme()) != null) {
                    if ("file".equals(scheme)) {
                        String path = uri2.getPath();
                        if (path != null && !path.isEmpty() && new File(path).exists()) {
                            z = true;
                        }
                    } else if ("content".equals(scheme)) {
                        String string = null;
                        try {
                            // The cursor is closed on both the normal path and the throwing path;
                            // any query exception is printed and leaves string null, which marks
                            // the item as missing.
                            Cursor query = activity.getContentResolver().query(uri2, new String[]{"_data"}, null, null, null);
                            if (query != null) {
                                try {
                                    if (query.moveToFirst()) {
                                        string = query.getString(0);
                                    } else {
                                        string = null;
                                    }
                                } catch (Throwable th) {
                                    try {
                                        query.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                    throw th;
                                }
                                query.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (string != null && !string.isEmpty() && (new File(string).exists() || string.startsWith("http://") || string.startsWith("https://"))) {
                            z = true;
                        }
                    }
                }
                if (!z) {
                    arrayList2.add(Integer.valueOf(i6));
                }
            }
            // Removes in descending index order so earlier removals do not shift later ones. For
            // missing indices [1, 3] out of 5, removing 3 and then 1 is correct, whereas removing
            // 1 first would make index 3 point at the old fourth item.
            for (int size = arrayList2.size() - 1; size >= 0; size--) {
                postArtworkHelper3.contents.removeContent(((Integer) arrayList2.get(size)).intValue());
            }
            // Mirrors the removal in the adapter, again in descending order. The item is looked up
            // by index and removed by object; an out-of-range index yields null, which removes
            // nothing from a list without null entries.
            for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                PostArtworkAdapter postArtworkAdapter = this.adapter;
                int intValue = (Integer) arrayList2.get(size2);
                ArrayList items = postArtworkAdapter.items;
                Contents.Content content = items != null && intValue >= 0 && intValue < items.size()
                        ? (Contents.Content) items.get(intValue) : null;
                ArrayList currentItems = postArtworkAdapter.items;
                if (currentItems != null) {
                    currentItems.remove(content);
                    postArtworkAdapter.fragment.updateArtworkPadding();
                }
            }
            updateRemixState();
            // Finishing the activity does not return here, so the isPostable check below still
            // runs afterwards.
            if (this.adapter.getItemCount() == 0 && this.presenter.isMultiPosting() && getActivity() != null) {
                getActivity().finish();
            }
        }
        if (!isPostable()) {
            this.eventHandler.notifyPostFailed();
            return;
        }
        m_2.v0(getContext(), this.binding.getRoot().getWindowToken());
        // A category is required: the error text is set and the layout made visible (0), and
        // onResume sets the text again while the layout stays visible.
        if (this.category == null) {
            this.binding.editTextLayout.setError(getResources().getString(R.string.select_a_category_for_posting));
            this.binding.editTextLayout.setVisibility(0);
            return;
        }
        // True only when the "Post as one image" row is shown (two or more pictures) and its
        // switch is on. The runnable then builds one merged item and shows a waiting notification.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        if (this.binding.extraLayout.isShown() && this.editable) {
            atomicBoolean.set(true);
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            return;
        }
        // The runnable builds the items and starts the post service on its own thread. This method
        // does not wait for it and finishes the activity right after.
        new Thread(new PostArtworkRunnable((PostFragment) this, activity2, atomicBoolean, obj, obj2, arrayList, mentionList, checked, shareOption)).start();
        Handler handler = ObserverHub.getInstance().registry.getArtworkObservable().handler;
        // Sends message code 5 to the artwork observable's handler before the activity finishes.
        handler.sendMessage(handler.obtainMessage(5));
        PreferenceStores.preferences.putBoolean("key_app_rating_need_to_show", true);
        TaggedHolder taggedHolder = this.eventHandler;
        if (taggedHolder != null) {
            ((PostArtworkActivity) taggedHolder.target).finish();
        }
    }

    /**
     * Returns without a request when offline, or when the registry's locale tag already equals the
     * current default locale string. The loading flag is set and the lock refreshed before the
     * request, so the progress dialog shows while categories load.
     */
    public final void requestCategories() {
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        if (Locale.getDefault().toString().equals(CategoryRegistry.localeTag)) {
            return;
        }
        this.isCategoryLoading.set(true);
        updateLockState();
        FragmentActivity activity = getActivity();
        TypedItemController typedItemController = new TypedItemController(activity, Category.ALL_URL, "categoryList", 4);
        typedItemController.setProgressLock(true);
        typedItemController.setRequestListener(new PostArtworkCallback(this, typedItemController, 1));
        typedItemController.request();
    }

    /**
     * Returns before touching any flag when offline. The early-return branch consumes
     * collectionChanged without calling updateLockState. Otherwise the account's collection list
     * is requested, and the given item goes to the ResultCallback with the list controller.
     */
    public final void requestCollection(CollectionItem collectionItem) {
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "requestCollection // cache = false, item = " + collectionItem);
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        this.isCollectionLoading.set(true);
        if (this.tags != null && this.collectionChanged) {
            this.isCollectionPending.set(false);
            this.isCollectionLoading.set(false);
            this.collectionChanged = false;
            return;
        }
        updateLockState();
        FragmentActivity activity = getActivity();
        String accountId = SsoAccountManager.getInstance(getContext()).getAccountIdOrMe();
        int defaultType = FollowLoader.DEFAULT_TYPE;
        StoryListController collectionList = ArtistController.createCollection(activity, accountId, 100, false);
        collectionList.setProgressLock(true);
        collectionList.setRequestListener(new ResultCallback(this, 10, collectionList, collectionItem));
        collectionList.request();
    }

    /**
     * Stores contents in the presenter, creates the adapter on first use, then refreshes the remix
     * state, the lock and the post button in that order.
     */
    public final void setContents(Contents contents) {
        this.presenter.contents = contents;
        if (this.adapter == null) {
            this.adapter = new PostArtworkAdapter(getActivity(), this.artworkListener, this);
        }
        PostArtworkAdapter postArtworkAdapter = this.adapter;
        ArrayList<Contents.Content> contentList = contents.getContentList();
        // Inserting at index 0 places the new contents ahead of any items already in the adapter.
        postArtworkAdapter.items.addAll(0, contentList);
        postArtworkAdapter.fragment.updateArtworkPadding();
        this.adapter.notifyDataSetChanged();
        updateRemixState();
        updateLockState();
        updatePostButton();
    }

    /**
     * Outside edit mode, the given item is used, or the first collection when it is null. In edit
     * mode, this.collection changes only when the presenter's collectionName is the literal string
     * "null" and a collection's id matches collectionId. Both paths then push the result to the
     * presenter and refresh the collection info.
     */
    public final void updateCollection(ArrayList arrayList, CollectionItem collectionItem) {
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "updateCollection // collections = " + arrayList + ", selected = " + collectionItem);
        if (!this.presenter.isEditMode()) {
            if (collectionItem == null) {
                // Requires a non-empty list here: an empty list with a null item throws
                // IndexOutOfBoundsException.
                collectionItem = (CollectionItem) arrayList.get(0);
            }
            this.collection = collectionItem;
            this.presenter.setCollection(this.collection);
            updateCollectionInfo();
            return;
        }
        String str = this.presenter.collectionName;
        // Compares against the four-character text "null", not a null reference.
        if (str != null && str.equals("null")) {
            Iterator it = arrayList.iterator();
            // If no id matches, this.collection keeps its previous value.
            while (it.hasNext()) {
                collectionItem = (CollectionItem) it.next();
                if (collectionItem.getId().equals(this.presenter.collectionId)) {
                    this.collection = collectionItem;
                    break;
                }
            }
        }
        this.presenter.setCollection(this.collection);
        updateCollectionInfo();
    }

    /**
     * Locked means at least one of the five flags is set. The value is passed to runProgressDialog
     * each time, so the same call both shows and hides the dialog.
     */
    public final void updateLockState() {
        boolean z;
        if (!this.isCategoryLoading.get() && !this.isCollectionLoading.get() && !this.isCheckingContents.get() && !this.isLoadingArtwork.get() && !this.isRequesting.get()) {
            z = false;
        } else {
            z = true;
        }
        com.facebook.internal.DialogCancelListener hVar = new com.facebook.internal.DialogCancelListener(this, 5);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (m_2.q(baseActivity)) {
            baseActivity.runProgressDialog(hVar, z, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 0 is View.VISIBLE; the error text is applied again only while the category error layout
        // is still shown.
        if (this.binding.editTextLayout.getVisibility() == 0) {
            this.binding.editTextLayout.setError(getResources().getString(R.string.select_a_category_for_posting));
        }
    }
}
