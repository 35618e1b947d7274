/*
 * Runs the screen for posting a new artwork or editing one. onCreate reads the launch intent and
 * builds a PostArtworkHelper presenter whose mode follows the intent action: 1 for a challenge or
 * a plain post, 3 for an edit that carries an artwork item, and 13 for SEND and SEND_MULTIPLE
 * shares. It also records the drawing path, post type, page ids and art-filter extras.
 * onCreateView sets the toolbar title, then either requests storage permission or runs initValues
 * to fill the form from the edited artwork or a saved bundle, and initContents adds the drawing
 * image. onSaveInstanceState writes the form back and keeps a clone in savedState, which
 * initValues reuses when no bundle arrives; the community service connection and the draft
 * observer are bound and released across the lifecycle callbacks.
 */
package com.talriren.pen.ui.post;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.SsoAccountManager;
import app.category.CategoryRegistry;
import com.privivik.android.voc.ICommunityPostInterface;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.AccountInfoController;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.Utils2;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

/**
 * Most state used here (binding, presenter, adapter, the title, category and collection fields,
 * the initial-value copies and the lock flags) is inherited from PostArtworkFragment. This class
 * fills that state from the intent or the bundle and reacts to lifecycle events and screen
 * results.
 */
public class PostFragment extends PostArtworkFragment {
    public static final int DEFAULT_MODE2 = 0;

    /**
     * The same instance is passed to every bindService call and to unbindService in onDestroy, so
     * it must not be replaced.
     */
    public final PostServiceConnection communityServiceConnection = new PostServiceConnection(this);

    /**
     * Created in onViewCreated and unregistered in onDestroyView, so it is null before the first
     * view exists.
     */
    public DraftDataObserver draftDataObserver;
    /**
     * Taken from the "intent" argument in onCreate, and read again by initValues for share
     * handling and by launchDrawing for the draft uri, the challenge extras and the remix page id.
     */
    public Intent launchIntent;
    /**
     * While this is null, onResume binds the service again; once it is set, onResume reads canPost
     * from it.
     */
    public ICommunityPostInterface communityPostInterface;
    /**
     * Clone of the last bundle built in onSaveInstanceState. initValues falls back to it when the
     * framework passes no bundle and no permission request is pending.
     */
    public Bundle savedState;

    /**
     * Set when onCreateView defers initValues for a storage permission request; while it is true,
     * initValues does not fall back to savedState.
     */
    public boolean isWaitingForPermission;
    /**
     * True when onCreate saw a drawing_uri. Cleared once initContents adds the image, or when
     * restored contents make adding it unnecessary.
     */
    public boolean needsImageLoad;
    /**
     * Cleared by initValues when an account is required but missing or not logged in; while false,
     * share handling and initCollection are skipped.
     */
    public boolean isPostEnabled = true;
    /**
     * Set in onActivityCreated for a fresh start with no bundle, no multi-posting and no drawing
     * path; an empty image pick then finishes the activity.
     */
    public boolean isDirectLaunch;
    /**
     * Read from the "is_art_filter" extra; it selects the art-filter paths in initContents and
     * launchDrawing.
     */
    public boolean isDalmeVia;
    public String dalmeViaOriginalImageUri;
    /**
     * Restored from "is_merged" only in modes 1 and 13, where it drives tagSwitch.
     */
    public boolean merged;
    /**
     * Parsed from the "brushStat" extra. It is null when the extra is absent and keeps its
     * previous value when the JSON fails to parse.
     */
    public JSONArray brushStats;

    /**
     * Fills the form in three steps: it decides whether posting is allowed, then loads either the
     * edited artwork's values (no bundle) or the saved values (bundle), and finally loads
     * collections when posting is allowed. onCreateView calls it, and the bundle is null on a
     * first creation.
     */
    public final void initValues(Bundle savedInstanceState) {
        // A rebuilt view with no framework bundle restores from a copy of savedState, so the
        // stored bundle itself is not handed on.
        if (!isWaitingForPermission && savedInstanceState == null && this.savedState != null) {
            savedInstanceState = (Bundle) this.savedState.clone();
        }

        if (postArtworkCallback != null) {
            boolean enabled = true;
            // Posting from the shortcut or from shared images needs a signed-in account
            boolean checkAccount = PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.APP_SHORTCUT_POST_AN_IMAGE);
            // Without the shortcut launch mode, the check still applies when the presenter reached
            // through the host activity's fragment is multi-posting.
            if (!checkAccount) {
                PostArtworkHelper activityPresenter = ((PostArtworkActivity) postArtworkCallback.target).fragment.presenter;
                checkAccount = activityPresenter != null && activityPresenter.isMultiPosting();
            }
            if (checkAccount) {
                PostArtworkActivity activity = (PostArtworkActivity) postArtworkCallback.target;
                // Marks the account as loading and shows progress while either the account or the
                // contents are loading; the listener built with the controller handles the account
                // response.
                activity.isAccountLoading.set(true);
                activity.showProgressDialog(activity.isAccountLoading.get() || activity.isContentLoading.get());
                AccountInfoController controller = new AccountInfoController(activity);
                controller.setRequestListener(new AccountInfoRequestListener(activity, controller, 0));
                controller.request();
                SsoAccountManager accountManager = SsoAccountManager.getInstance(activity);
                // This check does not wait for the request. A missing account or an invalid login
                // sends the DEFAULT message to the activity and disables posting at once.
                if (!accountManager.hasAccount() || !accountManager.isLoginValid()) {
                    activity.handleMessage(Enums.MessageType.DEFAULT);
                    enabled = false;
                }
            }
            // Written only when a callback is present; otherwise the field keeps its value, which
            // starts as true.
            isPostEnabled = enabled;
        }

        if (savedInstanceState == null) {
            // Shared images are handled with code 1 after isCheckingContents is set and
            // updateLockState runs, and only when posting is allowed.
            if (presenter.isMultiPosting() && isPostEnabled) {
                isCheckingContents.set(true);
                updateLockState();
                presenter.handleShareIntent(launchIntent, 1, activityRef);
            }

            // In edit mode, title, tagText, initialShare, initialComments, collectionId,
            // categoryId and initialCommentSwitch keep the artwork's original values;
            // onSaveInstanceState stores them under the old_* keys.
            if (presenter.isEditMode()) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "initEditValues");
                // The raw title goes into the input, and the field is then normalized so that a
                // null title becomes an empty string.
                title = presenter.artwork.getTitle();
                binding.inputLayout.setText(title);
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }

                // Mentions stored as @[a|b] are shown as @a. For example "hi @[anna|123]" becomes
                // "hi @anna"; the first group stops at a '|' and the second at a ']'.
                tagText = presenter.artwork.getDescription().replaceAll("@\\[([^\\|]+)\\|([^]]+)\\]", "@$1");
                DescriptionEditView descriptionEdit = binding.descriptionEdit;
                descriptionEdit.flag = true;
                descriptionEdit.setText(tagText);
                if (TextUtils.isEmpty(tagText)) {
                    tagText = "";
                }

                // setShareChecked gets the downloadable flag, and initialShare keeps a copy of it.
                // The privacy switch shows the searchable flag, kept in initialComments.
                setShareChecked(initialShare = presenter.artwork.isDownloadable());
                initialComments = presenter.artwork.isSearchable();
                if (binding.privacySwitch != null) {
                    commentsChecked = initialComments;
                    binding.privacySwitch.setChecked(initialComments);
                    updateRemixState();
                }

                // The collection id and the item both come from the artwork; the presenter is
                // given the same item before the shown info is refreshed.
                collectionId = presenter.artwork.getCollection().getId();
                CollectionItem editCollection = presenter.artwork.getCollection();
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "updateCollection // collection = " + editCollection);
                collection = editCollection;
                presenter.setCollection(editCollection);
                updateCollectionInfo();

                // A category is built only when both the presenter's id and name are non-empty;
                // otherwise it is null and the label keeps its text.
                category = !TextUtils.isEmpty(presenter.categoryId) && !TextUtils.isEmpty(presenter.categoryName)
                        ? new CategoryItem(presenter.categoryId, presenter.categoryName) : null;

                binding.subtitleText.setTextAppearance(R.style.TextAppearance_POST_SelectTextView);
                binding.firstLabel.setTextAppearance(R.style.TextAppearance_POST_SelectedItemTextView);
                presenter.setCategory(category);
                // For the three listed category ids the privacy row is disabled and not clickable;
                // any other category, or none, enables it.
                if (category != null && ("99999999999990315".equals(category.getId())
                        || "99999999999990415".equals(category.getId())
                        || "99999999999990515".equals(category.getId()))) {
                    binding.privacyLayout.setEnabled(false);
                    binding.privacyLayout.setClickable(false);
                } else {
                    binding.privacyLayout.setEnabled(true);
                    binding.privacyLayout.setClickable(true);
                }

                if (category != null) {
                    binding.firstLabel.setText(category.getCategoryName());
                }

                if (category != null) {
                    categoryId = category.getId();
                }

                // The block switch shows the commentable flag, kept in initialCommentSwitch as the
                // original value.
                initialCommentSwitch = presenter.artwork.isCommentable();
                if (binding.blockSwitch != null) {
                    commentSwitchChecked = initialCommentSwitch;
                    binding.blockSwitch.setChecked(initialCommentSwitch);
                    updateRemixState();
                }

                // The remix switch starts from the artwork's remixable flag.
                remixAllowed = presenter.artwork.isRemixable();
                setRemixChecked(remixAllowed);
            }
        } else {
            // showArtworkList is true during the restore and is reset to false at the end of
            // initValues.
            showArtworkList = true;
            Contents contents = savedInstanceState.getParcelable("images");
            // Restored contents mean that initContents must not add the drawing again.
            if (contents != null) {
                needsImageLoad = false;
            }
            presenter.contents = contents;
            if (adapter != null) {
                ArrayList<Contents.Content> contentList = contents.getContentList();
                // Restored items go to the front of the adapter list, ahead of any items already
                // in it.
                adapter.items.addAll(0, contentList);
                adapter.notifyDataSetChanged();
                updateRemixState();
            }

            category = savedInstanceState.getParcelable("category_item");
            if (category != null) {
                binding.firstLabel.setText(category.getCategoryName());
            }

            // The merged switch is restored only in modes 1 and 13, the non-edit modes.
            if (presenter.mode == 1 || presenter.mode == 13) {
                merged = savedInstanceState.getBoolean("is_merged");
                binding.tagSwitch.setChecked(merged);
                updateRemixState();
            }
            binding.inputLayout.setText(savedInstanceState.getString("title"));
            binding.descriptionEdit.setText(savedInstanceState.getString("description"));
            binding.sectionSwitch.setChecked(savedInstanceState.getBoolean("members_switch"));
            // The downloaded art-filter uri goes straight back to the presenter, and the
            // collection goes back only when one was saved.
            presenter.dalmeViaDownloadedUri = savedInstanceState.getParcelable("downloaded_dalmevia_uri");
            setShareChecked(savedInstanceState.getBoolean("is_downloadable"));
            collection = savedInstanceState.getParcelable("collection_item");
            if (collection != null) {
                presenter.setCollection(collection);
            }
            isCollectionPending.set(savedInstanceState.getBoolean("is_collection_add"));

            // The collection list is kept in preferences as JSON, not in the bundle. A parse
            // failure leaves itemList as it was, and a null list makes initCollection
            // request it again.
            Type type = new TypeToken<ArrayList<CollectionItem>>() {
            }.getType();
            try {
                itemList = new Gson().fromJson(PreferenceStores.bundleArrayList.getString("collection_list", null), type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // In edit mode the original values come back from the old_* keys. When a key is
            // missing the defaults are empty strings, downloadable true and searchable false.
            if (presenter.isEditMode()) {
                title = savedInstanceState.getString("old_title", "");
                tagText = savedInstanceState.getString("old_description", "");
                initialShare = savedInstanceState.getBoolean("old_is_downloadable", true);
                initialComments = savedInstanceState.getBoolean("old_is_searchable", false);
                collectionId = savedInstanceState.getString("old_collection_id", "");
                categoryId = savedInstanceState.getString("old_category_id", "");
            }
        }

        // Modes 1 and 13 refresh the remix state once more after either branch.
        if (presenter.mode == 1 || presenter.mode == 13) {
            updateRemixState();
        }

        // initCollection runs only when posting is allowed.
        if (isPostEnabled) {
            initCollection();
        }

        showArtworkList = false;
    }

    /**
     * Adds the image from drawingPath once. Clearing needsImageLoad, here or when contents were
     * restored, keeps a rebuilt view from adding it again.
     */
    public final void initContents() {
        // Runs only when onCreate found a drawing path and needsImageLoad was not cleared by
        // restored contents.
        if (drawingPath != null && needsImageLoad) {
            Uri uri;
            Contents contents;

            // For an art-filter result, the content pairs the filtered drawingPath with a file uri
            // for the original image.
            if (isDalmeVia) {
                uri = Uri.fromFile(new File(dalmeViaOriginalImageUri));
                // The item size comes from the post_artwork_item dimension, truncated to an int.
                contents = new Contents((int) getResources().getDimension(R.dimen.post_artwork_item));
                Contents.Content content = contents.addContentForDalmeVia(getContext(), drawingPath, uri);
                content.setArtworkType(postType);
            } else {
                uri = Uri.fromFile(new File(drawingPath));
                contents = new Contents((int) getResources().getDimension(R.dimen.post_artwork_item));
                Contents.Content content = contents.addContent(getContext(), uri);
                // When addContent returns null, no artwork type is set, but the contents are still
                // applied.
                if (content != null) {
                    content.setArtworkType(postType);
                }
            }

            setContents(contents);
            needsImageLoad = false;
        }
    }

    /** After the offline screen: the categories are requested again. */
    public final void refresh() {
        requestCategories();
    }

    /** Shows the host's loading view while a new drawing is added. */
    public final void showLoader() {
        if (postArtworkCallback != null) {
            postArtworkCallback.showLoadingView();
        }
    }

    /** The fragment fills the host's toolbar menu (onCreateOptionsMenu). */
    public final void setupToolbarForMode() {
        setHasOptionsMenu(true);
    }

    /**
     * Requests the collection list when none is cached (itemList is null) and otherwise updates
     * from the cached list. Both paths use the presenter's createCollectionItem as the selection.
     */
    public final void initCollection() {
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "init");
        if (!raltatia.jvm.internal.m_2.q(getActivity())) {
            return;
        }

        // With no cached list, the request is sent only when a presenter exists.
        if (itemList == null) {
            if (presenter != null) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "requestCollection");
                requestCollection(presenter.createCollectionItem());
            }
        } else {
            updateCollection(itemList, presenter.createCollectionItem());
        }
    }

    /**
     * With storage permission the drawing screen opens at once. Otherwise permission is requested
     * with code 5006, unless the fragment has no activity.
     */
    public final void checkStoragePermission() {
        if (Utils2.hasStoragePermission(getActivity())) {
            launchDrawing();
        } else {
            if (getActivity() == null) {
                return;
            }
            requestPermission(5006);
        }
    }

    /**
     * On the first run the Utils2 first-run request is used. Later, when
     * checkOrRequestStoragePermission returns true and the host is a PostArtworkActivity, a
     * StoragePermissionDialog for the same code is shown and kept in confirmDialog.
     */
    public final void requestPermission(int requestCode) {
        if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(getActivity(), requestCode);
        } else {
            if (Utils2.checkOrRequestStoragePermission(getActivity(), requestCode)
                    && getActivity() instanceof PostArtworkActivity) {
                PostArtworkActivity activity = (PostArtworkActivity) getActivity();
                activity.confirmDialog = StoragePermissionDialog.newInstance(requestCode);
                WinsetDialogFragment.showFragment(getActivity(), activity.confirmDialog);
            }
        }
    }

    /**
     * Picks the drawing activity for postType, attaches the draft found for the image path, and
     * starts it. Types 1, 4 and 6 open SpenProDrawingActivity, or DrawingTipsActivity while
     * first-run tips are due; type 2 opens coloring and type 3 live drawing. Any other type builds
     * no intent, so nothing starts.
     */
    public final void launchDrawing() {
        Class clazz = DrawingTipsActivity.class;
        Intent intent = null;

        if (postType == 1 || postType == 4) {
            clazz = ViewUtils.shouldShowFirstRunTips() ? clazz : SpenProDrawingActivity.class;
            intent = new Intent(getContext(), clazz);
        } else if (postType == 2) {
            clazz = SpenColoringActivity.class;
            intent = new Intent(getContext(), clazz);
        } else if (postType == 3) {
            clazz = SpenLiveDrawingActivity.class;
            intent = new Intent(getContext(), clazz);
        } else if (postType == 6) {
            clazz = ViewUtils.shouldShowFirstRunTips() ? clazz : SpenProDrawingActivity.class;
            intent = new Intent(getContext(), clazz);
        }

        if (intent != null) {
            String uri;
            // An art-filter post reads its draft uri from the launch intent. Types 3 and 6 turn
            // the post file name into the draft one by replacing "_post_" with "_draft_", and
            // other types use drawingPath as it is.
            if (isDalmeVia) {
                uri = launchIntent.getStringExtra("draft_uri");
            } else {
                if (postType == 3 || postType == 6) {
                    uri = drawingPath == null ? null : drawingPath.replace("_post_", "_draft_");
                } else {
                    uri = drawingPath;
                }
            }

            // The draft page id sits between "_draft_" and ".jpg" in the file name
            String draftPageId = uri == null ? null : uri.substring(uri.indexOf("_draft_") + 7, uri.indexOf(".jpg"));
            // For example "/p/a_draft_42.jpg" gives 4 + 7 = 11 as the start and 13 for ".jpg", so
            // the page id is "42" and the query looks up draft_page_id "42".
            Uri draftsUri = PenupDraftsProvider.CONTENT_URI;
            ContentResolver resolver = PenUpApp.instance.getApplicationContext().getContentResolver();
            DraftItem draftItem = null;
            // try-with-resources closes the cursor. A null cursor, used when there is no page id,
            // is allowed and simply skipped.
            try (Cursor cursor = draftPageId == null ? null : resolver.query(draftsUri, null, "draft_page_id = ?", new String[]{draftPageId}, null)) {
                if (cursor != null) {
                    // Only the first matching row is read.
                    cursor.moveToFirst();
                    try {
                        draftItem = DrawingViewUtils.readDraftItem(cursor, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A draft that readDraftItem rejects with the message "draft is not valid"
                        // is deleted from the provider by its page id, and draftItem stays null.
                        if ("draft is not valid".equals(e.getMessage())) {
                            resolver.delete(draftsUri, "draft_page_id = ?",
                                    new String[]{cursor.getString(cursor.getColumnIndex("draft_page_id"))});
                        }
                    }
                }
            }

            // The draft item, possibly null, is wrapped in a bundle under DRAFT_ITEM.
            Bundle bundle = new Bundle();
            bundle.putParcelable("draftItemInfo", draftItem);
            intent.putExtra("DRAFT_ITEM", bundle);

            // Challenge posts carry the challenge action, id and title over to the drawing intent.
            if ("android.scommunity.intent.action.POST_CHALLENGE".equals(launchIntent.getAction())) {
                intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
                intent.putExtra("challenge_id", launchIntent.getStringExtra("challenge_id"));
                intent.putExtra("challenge_title", launchIntent.getStringExtra("challenge_title"));
            }

            // The remix page id is passed on only when the draft's drawing mode is a remix type.
            if (draftItem != null && DrawingViewUtils.isRemixType(draftItem.getDrawingMode())) {
                intent.putExtra("REMIX_PAGE_ID", launchIntent.getStringExtra("REMIX_PAGE_ID"));
            }

            raltatia.jvm.internal.m_2.L1(getContext(), postType, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * A fresh start with no shared images and no drawing counts as a direct launch. The drawing
     * screen opens only when an account exists, after the storage check.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null && !presenter.isMultiPosting() && drawingPath == null) {
            isDirectLaunch = true;
            if (SsoAccountManager.getInstance(getContext()).hasAccount()) {
                checkStoragePermission();
            }
        }
    }

    /**
     * Handles three request codes: 2001 returns a category_item, 2002 a collection_item, and 2004
     * picked images for handleShareIntent. Only 2001 and a successful 2002 reach updateRemixState
     * at the end; the other cases return first.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "onActivityResult");
        switch (requestCode) {
            case 2001:
                // Any return from this screen, even a cancelled one, marks the activity as
                // changed.
                if (getActivity() instanceof PostArtworkActivity) {
                    ((PostArtworkActivity) getActivity()).hasChanges = true;
                }

                if (resultCode == Activity.RESULT_OK) {
                    category = data.getParcelableExtra("category_item");
                    if (category != null) {
                        binding.firstLabel.setText(category.getCategoryName());
                    }
                    presenter.setCategory(category);
                }

                // The category error is hidden whenever a category is set, including one kept from
                // before a cancelled pick.
                if (category != null) {
                    binding.editTextLayout.setError(null);
                    binding.editTextLayout.setVisibility(View.GONE);
                }
                break;

            case 2002:
                if (getActivity() instanceof PostArtworkActivity) {
                    ((PostArtworkActivity) getActivity()).hasChanges = true;
                }

                // A cancelled collection pick returns early and skips updateRemixState.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                collection = data.getParcelableExtra("collection_item");
                presenter.setCollection(collection);
                isCollectionPending.set(true);
                // A newly created collection needs the list requested again; an existing one only
                // refreshes the shown info.
                if (data.getBooleanExtra("collection_created", false)) {
                    requestCollection(collection);
                } else {
                    updateCollectionInfo();
                }
                break;

            case 2004:
                // The add button is enabled again whatever the result was.
                if (adapter != null && adapter.addButton != null) {
                    adapter.addButton.setEnabled(true);
                }

                // With permission and RESULT_OK, the picked data is handled with code 2 and the
                // method returns. Without permission, permission is requested and the code goes on
                // to the empty check below.
                if (Utils2.hasStoragePermission(getActivity())) {
                    if (resultCode == Activity.RESULT_OK) {
                        isCheckingContents.set(true);
                        updateLockState();
                        presenter.handleShareIntent(data, 2, activityRef);
                        if (isDirectLaunch && postArtworkCallback != null) {
                            postArtworkCallback.showLoadingView();
                        }
                        return;
                    }
                } else {
                    requestPermission(5006);
                }

                // A direct launch that ends with no contents finishes the activity; for example,
                // cancelling the first pick leaves the count at 0.
                if (presenter.contents.getCount() == 0 && isDirectLaunch) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }

                if (isDirectLaunch && postArtworkCallback != null) {
                    postArtworkCallback.showLoadingView();
                }
                return;

            default:
                return;
        }
        updateRemixState();
    }

    /**
     * Reapplies the horizontal padding from getHorizontalMargin after a configuration change, as
     * onViewCreated does on first creation.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        View contentLayout = binding.sectionContentLayout;

        if (contentLayout != null && context != null) {
            int horizontal_padding = DrawingViewUtils.getHorizontalMargin(context);
            contentLayout.setPadding(horizontal_padding, 0, horizontal_padding, 0);
        }
    }

    /**
     * Builds the presenter from the launch intent's action and reads the drawing extras. It
     * returns before building the presenter when there are no arguments or no intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "onCreate");
        if (getArguments() == null) {
            return;
        }

        launchIntent = getArguments().getParcelable("intent");
        if (launchIntent == null) {
            return;
        }

        // A missing "brushStat" extra resets brushStats to null; a JSON error only prints the
        // stack trace.
        String brushesPayload = launchIntent.getStringExtra("brushStat");
        if (brushesPayload != null) {
            try {
                this.brushStats = new JSONArray(brushesPayload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.brushStats = null;
        }
        FragmentActivity activity = getActivity();
        Intent intent = launchIntent;
        String action = intent.getAction();
        PostArtworkHelper helper;
        // Challenge gives mode 1 with the challenge id and title; POST_EDIT gives mode 3 when the
        // artwork bundle holds an item; SEND and SEND_MULTIPLE give mode 13; any other action
        // gives mode 1.
        if ("android.scommunity.intent.action.POST_CHALLENGE".equals(action)) {
            helper = new PostArtworkHelper(activity);
            helper.mode = 1;
            helper.isChallenge = true;
            helper.challengeId = intent.getStringExtra("challenge_id");
            helper.challengeTitle = intent.getStringExtra("challenge_title");
        } else if (!"android.intent.action.SEND".equals(action) && !"android.intent.action.SEND_MULTIPLE".equals(action)) {
            if ("android.scommunity.intent.action.POST_EDIT".equals(action)) {
                ArtworkItem artworkItem = null;
                // The class loaders are set so that ArtworkItem can be read back as a Parcelable
                // from both the extras and the nested bundle.
                intent.setExtrasClassLoader(ArtworkItem.class.getClassLoader());
                Bundle artworkBundle = intent.getBundleExtra("artwork");
                if (artworkBundle != null) {
                    artworkBundle.setClassLoader(ArtworkItem.class.getClassLoader());
                    artworkItem = artworkBundle.getParcelable("artworkItemInfoPost");
                } else {
                    PenLog.logError("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "artwork is null !!!");
                }
                helper = new PostArtworkHelper(activity);
                if (artworkItem != null) {
                    helper.mode = 3;
                    helper.originArtworkId = artworkItem.getId();
                    helper.artwork = artworkItem;
                    helper.contents.addContentForEdit(artworkItem.getThumbnailUrl(), artworkItem.getRatio());
                    helper.categoryName = artworkItem.getCategoryItem().getCategoryName();
                    helper.categoryId = artworkItem.getCategoryItem().getId();
                    helper.artworkType = artworkItem.getArtworkType();
                    // A challenge id equal to the text "null" means the artwork has no challenge.
                    if (!artworkItem.getChallengeId().equals("null")) {
                        helper.isChallenge = true;
                        helper.challengeId = artworkItem.getChallengeId();
                        helper.challengeTitle = artworkItem.getChallengeTitle();
                    }
                }
            } else {
                helper = new PostArtworkHelper(activity);
                helper.mode = 1;
            }
        } else {
            helper = new PostArtworkHelper(activity);
            helper.mode = 13;
        }
        presenter = helper;

        Bundle extras = launchIntent.getExtras();
        if (extras != null) {
            // A drawing_uri marks an image for initContents to add.
            drawingPath = extras.getString("drawing_uri");
            if (drawingPath != null) {
                needsImageLoad = true;
            }

            // postType comes from DRAWING_MODE. Types 2 and 3 read their page id from a
            // mode-specific extra, and other types use an empty id.
            postType = extras.getInt("DRAWING_MODE");
            switch (postType) {
                case 2:
                    pageId = extras.getString("coloringPageId");
                    break;
                case 3:
                    pageId = extras.getString("liveDrawingPageId");
                    break;
                default:
                    pageId = "";
                    break;
            }

            // A REMIX_PAGE_ID extra, stored in challengeId, switches postType to 6 whatever
            // DRAWING_MODE said.
            challengeId = extras.getString("REMIX_PAGE_ID");
            if (challengeId != null) {
                postType = 6;
            }

            isDalmeVia = extras.getBoolean("is_art_filter");
            // For art-filter posts, drawingPath also serves as the presenter's preview url.
            if (isDalmeVia) {
                dalmeViaOriginalImageUri = extras.getString("art_filter_original_image_uri");
                presenter.dalmeViaId = extras.getString("filter_id");
                presenter.dalmeViaPreviewUrl = drawingPath;
            }
        }

        // tags gets its own list copied from the registry's category items.
        tags = new ArrayList<>(CategoryRegistry.categoryItems);
        // Multi-posting starts with the progress view visible.
        if (presenter.isMultiPosting()) {
            setProgressVisible(true);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        updateRemixState();
    }

    /**
     * Sets the toolbar title for post mode 1 or 3, then either asks for storage permission or
     * fills the form. After that it adds the drawing, checks the content files and binds the
     * community service.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "onCreateView");
        setupToolbarForMode();

        String toolbarTitle = null;
        int postMode = presenter.getPostMode();
        ActionBar actionBar = null;
        if (postMode == 1) {
            if (getActivity() != null) {
                // Post and edit modes stretch the window to match its parent in both directions.
                getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (postArtworkCallback != null) {
                    toolbarTitle = getString(R.string.post_artwork);
                    actionBar = ((PostArtworkActivity) postArtworkCallback.target).getSupportActionBar();
                }
            }
        } else if (postMode == 3) {
            if (getActivity() != null) {
                getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (postArtworkCallback != null) {
                    toolbarTitle = getString(R.string.artwork_detail_option_edit);
                    actionBar = ((PostArtworkActivity) postArtworkCallback.target).getSupportActionBar();
                }
            }
        }

        if (actionBar != null) {
            actionBar.setTitle(toolbarTitle);
        }

        // Multi-posting without storage permission requests code 5004 and defers initValues;
        // isWaitingForPermission records the deferral.
        if (presenter.isMultiPosting() && !Utils2.hasStoragePermission(getActivity())) {
            requestPermission(5004);
            isWaitingForPermission = true;
        } else {
            initValues(savedInstanceState);
        }

        initContents();

        // A content whose local file path no longer exists finishes the activity; contents without
        // a uri path are skipped.
        ArrayList<Contents.Content> contentList = presenter.contents.getContentList();
        if (contentList != null) {
            for (Contents.Content content : contentList) {
                String path = content.getUri() == null ? null : content.getUri().getPath();
                if (path != null && !new File(path).exists() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        // Bind the external community post service
        Intent intent = new Intent();
        intent.setClassName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService");
        PenUpApp.instance.getApplicationContext().bindService(intent, communityServiceConnection, Context.BIND_AUTO_CREATE);

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the connection bound in onCreateView or onResume.
        PenUpApp.instance.getApplicationContext().unbindService(communityServiceConnection);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the observer registered in onViewCreated, so draft events stop reaching this
        // fragment once its view is gone.
        ObserverHub.getInstance().registry.unregister(draftDataObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With an interface, the members row is refreshed from canPost; without one, the service
        // is bound again.
        if (communityPostInterface != null) {
            try {
                // The members row is shown only when the service reports canPost. A
                // RemoteException leaves the visibility unchanged.
                binding.sectionLayout.setVisibility(communityPostInterface.canPost() ? View.VISIBLE : View.GONE);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            intent.setClassName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService");
            PenUpApp.instance.getApplicationContext().bindService(intent, communityServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Saves the form and presenter state under the keys that initValues reads, while the
     * collection list goes to preferences as JSON. The finished bundle is cloned into savedState
     * before the super call.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "onSaveInstanceState");
        outState.putParcelable("images", presenter.contents);
        outState.putString("title", binding.inputLayout.getText().toString());
        outState.putString("description", binding.descriptionEdit.getText().toString());
        outState.putString("collection_id", presenter.collectionId);
        outState.putString("collection_name", presenter.collectionName);
        outState.putBoolean("members_switch", binding.sectionSwitch.isChecked());
        outState.putBoolean("is_downloadable", shareChecked);
        outState.putBoolean("is_collection_add", isCollectionPending.get());
        outState.putParcelable("category_item", category);
        outState.putParcelable("downloaded_dalmevia_uri", presenter.dalmeViaDownloadedUri);
        Gson gson = new Gson();
        PreferenceStores.bundleArrayList.putString("collection_list", gson.toJson(itemList));
        outState.putParcelable("collection_item", collection);
        outState.putBoolean("is_merged", merged);

        // The old_* originals are saved only in edit mode, matching the keys that initValues
        // restores.
        if (presenter.isEditMode()) {
            outState.putString("old_title", title);
            outState.putString("old_description", tagText);
            outState.putBoolean("old_is_downloadable", initialShare);
            outState.putBoolean("old_is_searchable", initialComments);
            outState.putString("old_collection_id", collectionId);
            outState.putString("old_category_id", categoryId);
        }
        savedState = (Bundle) outState.clone();
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The padding set here is reapplied on each configuration change by
        // onConfigurationChanged.
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        View contentLayout = binding.sectionContentLayout;
        if (contentLayout != null && context != null) {
            int horizontal_padding = DrawingViewUtils.getHorizontalMargin(context);
            contentLayout.setPadding(horizontal_padding, 0, horizontal_padding, 0);
        }
        // A deleted draft takes its image out of the post.
        draftDataObserver = new PostFragmentDraftObserver(this);
        // Paired with the unregister in onDestroyView.
        ObserverHub.getInstance().registry.register(draftDataObserver);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        CommonNotifyAlertDialogFragment dialogFragment = (CommonNotifyAlertDialogFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("com.talriren.pen.ui.common.dialog.CommonNotifyAlertDialogFragment");
        if (dialogFragment != null && dialogFragment.getShowsDialog() && presenter != null && presenter.isMultiPosting()) {
            dialogFragment.listener = new DialogCallback(this, 2);
        }
    }
}
