/*
 * Shows the user's drawing drafts in a list fragment and switches between a browse state and an
 * edit state where drafts are picked for deletion. The selection lives in the fragment adapter's
 * selectedItems list. The activity reads its size and pushes it into the selection widget, the
 * collapsing toolbar title, the delete menu item and the bottom bar through updateSelectionState,
 * with setEditMode driving the wider switch. On creation it reads the entry type and scope from
 * the intent, creates or re-finds the fragment, sets up an add button and popup for offline entry,
 * and offers to keep the latest auto-saved draft, which saveAutoSavedDraft2 turns into a stored
 * draft, possibly after a storage permission round trip. Edit mode is kept in the saved state
 * Bundle and the selection as JSON in a preference store, and both are rebuilt in
 * onRestoreInstanceState by matching draft ids.
 */
package com.talriren.pen.ui.draft;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.BottomNavigationViewSesl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.model.LiveDrawingOptions;
import com.talriren.pen.ui.artist.OffsetChangedHandler;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseFabActivity;
import com.talriren.pen.ui.common.dialog.DraftSaveDialogFragment;
import com.talriren.pen.ui.common.dialog.OfflineModeInfoDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetMultipleSelection;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;
import com.bralelio.draw.proxy.SupportProxy;

import analytics.AnalyticsTracker;

import app.databinding.MainToolbarBinding;

import app.callback.CallbackDispatcher;

import compat.ColorUtils;
import compat.ContextCompatDrawable;

import app.holder.DraftViewHolder;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import popup.PopupMenuAdapter;
import popup.PopupMenuItem;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import androidx.appcompat.app.ActionBar;
import vellalor.core.view.ArrayIterator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.preference.KindListener;

import raltatia.text.q_2;

import app.util.Utils2;

public final class DraftListActivity extends BaseFabActivity {
    /**
     * Used as the log tag for the debug lines written by saveAutoSavedDraft2.
     */
    public static final String TAG = DraftListActivity.class.getCanonicalName();
    /**
     * Bundle key for the edit mode flag; onSaveInstanceState writes the same literal text, so the
     * two must stay equal.
     */
    private static final String KEY_IS_IN_EDIT_MODE = "KEY_IS_IN_EDIT_MODE";
    /**
     * Intent extra expected to hold an Enums.EntryType; a missing key keeps NORMAL, and a non-enum
     * or null value also falls back to NORMAL.
     */
    public static final String KEY_DRAFT_LIST_ENTRY_TYPE = "keyDraftListEntryType";
    /**
     * Int intent extra read with a default of 0 and handed to a newly created fragment.
     */
    public static final String KEY_DRAFT_SCOPE = "draft_scope";

    /**
     * Either created in onCreate or re-found in the fragment manager after recreation; every use
     * checks it for null.
     */
    public DraftListFragment draftListFragment;
    public MainToolbarBinding mBinding;
    /**
     * Read by the selection, visibility and menu code; it is written in setEditMode and in
     * onRestoreInstanceState, which then passes it straight to setEditMode.
     */
    public boolean isInEditMode;
    /**
     * Captured in onPrepareOptionsMenu, so it stays null until the options menu has been prepared
     * once.
     */
    public MenuItem deleteMenuItem;
    public WinsetMultipleSelection multipleSelection;
    public Enums.EntryType draftEntryType = Enums.EntryType.NORMAL;
    /**
     * The toolbar's left content inset read in onCreate, restored by setEditMode whenever edit
     * mode is left.
     */
    public int defaultContentInsetStart;
    public int draftScope;
    /**
     * Latest auto-saved draft loaded in onCreate unless the entry type is SPEN_ACTIVITY;
     * saveAutoSavedDraft2 does nothing while it is null.
     */
    public DraftItem autoSavedDraft;
    /**
     * Handed to the fragment as its activityHolder at the end of onCreate, after the fragment is
     * known.
     */
    public final DraftListActivityHolder selectionListener = new DraftListActivityHolder(this);
    /**
     * Given to a still-showing DraftDeleteDialog as its callback in onRestoreInstanceState.
     */
    public final KindListener dialogListener = new KindListener(this, 4);
    /**
     * Set as the listener of the DraftSaveDialogFragment shown in onCreate for the auto-saved
     * draft.
     */
    public final CallbackDispatcher dialogCallback = new CallbackDispatcher(this, 2);
    /**
     * Registered on the app bar layout as its offset listener at the end of onCreate.
     */
    public final OffsetChangedHandler appBarOffsetListener = new OffsetChangedHandler(this, 3);


    @Override
    public final Intent createPhotoDrawingIntent() {
        // Reuses the base intent and only adds a boolean extra "isFromOfflineDraftList" set to
        // true.
        Intent intent = super.createPhotoDrawingIntent();
        intent.putExtra("isFromOfflineDraftList", true);
        return intent;
    }

    /**
     * Updates the select-all state, the delete title, the toolbar title and the bottom bar for the
     * given selection count. The "all" state needs a positive count that equals the fragment's
     * draft count.
     */
    public final void updateSelectionState(int count) {
        String text;
        // 1. Handle Menu/Selection UI
        if (draftListFragment != null && isInEditMode) {
            // When every draft is selected the selection shows checked and the menu offers "delete all"
            if (count <= 0 || draftListFragment.getDraftCount() != count) {
                if (multipleSelection != null) {
                    multipleSelection.setChecked(false);
                }
                if (deleteMenuItem != null) {
                    deleteMenuItem.setTitle(R.string.delete);
                }
            } else {
                if (multipleSelection != null) {
                    multipleSelection.setChecked(true);
                }
                if (deleteMenuItem != null) {
                    deleteMenuItem.setTitle(R.string.delete_all);
                }
            }

            // The accessibility state gets both the selected count and the total, so it can
            // reflect partial selections.
            if (multipleSelection != null) {
                multipleSelection.updateAccessibilityState(count,
                        draftListFragment.getDraftCount());
            }
        }

        // 2. Handle Text Title
        if (count > 0) {
            // Example: "3 selected"
            String format = getString(R.string.count_selected);
            text = vellalor.picker3.widget.m_2.o(new Object[]{count}, 1, format, "format(...)");
        } else {
            // With nothing selected the same text reads as a prompt instead of a count.
            text = getString(R.string.select_drafts);
        }

        if (multipleSelection != null) {
            multipleSelection.setText(text);
        }
        // Update the toolbar title
        mBinding.collapsingToolbar.setTitle(text);
        // The bottom bar follows only the count, not the edit mode flag; any positive selection
        // shows it.
        if (count > 0) {
            setBottomBarVisible(true);
        } else {
            setBottomBarVisible(false);
        }
    }

    public final void setEditMode(boolean isInEditMode) {
        // The flag is stored first because updateSelectionState, updateSelectionVisibility and the
        // menu visibility below all read it.
        this.isInEditMode = isInEditMode;
        // Edit mode uses zero start and end insets; leaving it restores the inset saved in
        // onCreate for both sides.
        int startInset = isInEditMode ? 0 : defaultContentInsetStart;

        mBinding.toolbar.setContentInsetsAbsolute(startInset, startInset);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar title is hidden in edit mode and shown again outside it.
            actionBar.setDisplayShowTitleEnabled(!isInEditMode);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            // The up arrow appears only outside edit mode and never for OFFLINE entry, matching
            // onCreate, which skips enabling it for OFFLINE.
            actionBar1.setDisplayHomeAsUpEnabled(draftEntryType != Enums.EntryType.OFFLINE && !isInEditMode);
        }
        // Runs before the title code below because that code reads back the text
        // updateSelectionState just put into the selection widget.
        updateSelectionState(getSelectedCount());

        if (isInEditMode) {
            CharSequence title;
            TextView textView;
            // Falls back to the plain draft title when the widget, its text view or its text is
            // missing.
            if (multipleSelection == null || (textView = multipleSelection.getTextView()) == null
                || (title = textView.getText()) == null) {
                title = getString(R.string.draft);
            }
            mBinding.collapsingToolbar.setTitle(title);
        } else {
            // Outside edit mode this replaces the count text that updateSelectionState wrote into
            // the collapsing title.
            mBinding.collapsingToolbar.setTitle(getString(R.string.draft));
        }

        // The add button is only shown for offline drafts outside of edit mode
        mBinding.floatingButton.setVisibility(
                !isInEditMode && draftEntryType == Enums.EntryType.OFFLINE ?
                        View.VISIBLE : View.GONE);

        // The delete menu item stays visible only outside edit mode and only while the fragment
        // holds drafts.
        if (deleteMenuItem != null) {
            // Uses this.isInEditMode, which already holds the new value, so entering edit mode
            // always hides the item.
            deleteMenuItem.setVisible(
                    (draftListFragment != null &&
                     draftListFragment.getDraftCount() > 0) &&
                    !this.isInEditMode);
        }

        // Re-evaluated here because the visibility depends on the flag just changed.
        updateSelectionVisibility();

        DraftListAdapter adapter =
                draftListFragment == null ? null : draftListFragment.adapter5;
        if (adapter != null) {
            // The adapter keeps its own copy of the mode, so it must be updated on every switch.
            adapter.selectionMode = isInEditMode;
        }

        if (draftListFragment == null) {
            return;
        }
        DraftListAdapter listAdapter = draftListFragment.adapter5;
        if (listAdapter != null) {
            // Passes the "checkBox" payload for every position so bound rows are rebound with that
            // payload rather than as a plain change.
            listAdapter.notifyItemRangeChanged(0, listAdapter.getItemCount(), "checkBox");
        }
    }


    public final int getSelectedCount() {
        // Returns 0 whenever the fragment, its adapter or the selected list is missing, so callers
        // need no null checks.
        if (draftListFragment != null && draftListFragment.adapter5 != null
            && draftListFragment.adapter5.selectedItems != null) {
            return draftListFragment.adapter5.selectedItems.size();
        }
        return 0;
    }

    /**
     * Hidden outside edit mode or when the fragment holds no drafts. In edit mode with no
     * fragment it stays visible.
     */
    public final void updateSelectionVisibility() {
        if (multipleSelection != null) {
            multipleSelection.setVisibility(
                    (draftListFragment != null && draftListFragment.getDraftCount() == 0) ||
                    !isInEditMode ? View.GONE : View.VISIBLE);
        }
    }

    public final void saveAutoSavedDraft2() {
        // When gallery saving is on (default true) and storage permission is missing, only a
        // permission request or dialog happens here; a grant for request code 5007 re-enters this
        // method from onRequestPermissionsResult.
        if (PreferenceStores.settingPreferences.getBoolean("drawing_coloring_settings_save_in_gallery",
                                                                   true)
            && !Utils2.hasStoragePermission(this.getApplicationContext())) {
            // On the first run the permission is requested directly; later runs show the
            // permission dialog only when checkOrRequestStoragePermission returns true.
            if (Utils2.isStoragePermissionFirstRun()) {
                Utils2.requestStoragePermissionFirstRun(this, 5007);
            } else {
                if (Utils2.checkOrRequestStoragePermission(this, 5007)) {
                    StoragePermissionDialog saveDialog = StoragePermissionDialog.newInstance(5007);
                    WinsetDialogFragment.showFragment(this, saveDialog);
                }
            }
        } else {
            // Nothing happens when no auto-saved draft was loaded in onCreate.
            if (autoSavedDraft != null) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON,
                              "[Draft] saveAutoSavedDraft() called");
                try {
                    // A draft without a path is abandoned before any copying or provider query.
                    if (autoSavedDraft.getDraftPath() == null) {
                        return;
                    }
                    File autoSaveDraft = new File(autoSavedDraft.getDraftPath());
                    File[] files = null;
                    // Every file in the draft's parent directory is copied, not only the draft
                    // file itself.
                    if (autoSaveDraft.getParentFile() != null) {
                        File tempFilePath = autoSaveDraft.getParentFile();
                        files = tempFilePath != null ? tempFilePath.listFiles() : null;
                    }

                    // When listFiles returns null the copy step is skipped, but the record below
                    // is still written.
                    if (files != null) {
                        // Copy every auto-saved file to the same path without the auto save keyword
                        ArrayIterator fileIterator = raltatia.jvm.internal.m_2.K0(files);
                        while (fileIterator.hasNext()) {
                            File childAutoSaveDraft = (File) fileIterator.next();
                            String path = childAutoSaveDraft.getAbsolutePath();

                            String childPathWithoutAutoSaveKeyword = q_2.h1(path, "auto_save_", "");
                            File newAutoSaveDraft = new File(childPathWithoutAutoSaveKeyword);
                            ViewUtils.copyFile(childAutoSaveDraft, newAutoSaveDraft);
                            String savedDraftName = childAutoSaveDraft.getName();

                            // For files that pass the "_draft_" name check, and only while gallery
                            // saving stays enabled, a separate thread is started with the file
                            // path and this activity.
                            if (raltatia.text.r_2.l1(savedDraftName, "_draft_")) {
                                String draftFilePath = childAutoSaveDraft.getPath();

                                if (PreferenceStores.settingPreferences.getBoolean(
                                        "drawing_coloring_settings_save_in_gallery", true)) {
                                    Thread thread = new Thread(
                                            new com.google.android.exoplayer2.video.DeferredActionRunnable(8, draftFilePath, this));
                                    thread.start();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while copying logs, prints and returns, so no record is saved
                    // and nothing is posted to observers.
                    PenLog.logDebug(TAG, PLog.LogCategory.COMMON,
                                  "[Draft] saveAutoSavedDraft() failed: " + e);
                    e.printStackTrace();
                    return;
                }

                String autoSaveDraftId = autoSavedDraft.getId();
                long timeStamp = autoSavedDraft.getTimeStamp();
                int autoSaveDraftMode = autoSavedDraft.getDrawingMode();
                // Built with the same q_2.h1 call and arguments used for the copied file paths, so
                // the stored record and the copies agree.
                String autoSaveDraftPathWithoutAutoSaveKeyword = q_2.h1(autoSavedDraft.getDraftPath(),
                                                                        "auto_save_", "");
                int autoSaveCanvasWidth = autoSavedDraft.getWidth();
                int autoSaveCanvasHeight = autoSavedDraft.getHeight();
                int autoSaveCanvasSize = autoSavedDraft.getCanvasSizeOption();
                int autoSaveCanvasUnit = autoSavedDraft.getToolMode();
                String artistId = ViewUtils.getArtistId();
                ContentResolver contentResolver =
                        PenUpApp.instance.getApplicationContext().getContentResolver();
                // Binds the current artist id and the draft id to the two placeholders in the
                // selection below.
                String[] selectionArgs = new String[]{artistId, autoSaveDraftId};
                // Defaults used when the mode is neither 6 nor 3, or when a query throws: both
                // layers visible, opacities 100 and 50, replay frame 0, no remix id.
                int isMyArtworkVisible = 1;
                int isOriginalVisible = 1;
                String remixOriginalArtworkId = null;
                int liveDrawingSettingsMyArtworkOpacity = 100;
                int liveDrawingSettingsOriginalArtworkOpacity = 50;
                int replayLastFrame = 0;
                // Mode 6 reads only the remix original artwork id column.
                if (autoSaveDraftMode == 6) {
                    String[] projection = new String[]{"remix_drawing_original_artwork_id"};

                    // Rows are ordered newest first by draft_time_stamp, and only the first row is
                    // read.
                    try (Cursor cursor = contentResolver.query(
                            PenupDraftsProvider.CONTENT_URI,
                            projection,
                            "artist_id = ? and draft_time_stamp is not null and draft_page_id is not null and draft_page_id = ?",
                            selectionArgs, "draft_time_stamp DESC")) {
                        // Without a stored row nothing is saved
                        if (cursor == null || !cursor.moveToFirst()) {
                            return;
                        }
                        remixOriginalArtworkId = cursor.getString(
                                cursor.getColumnIndex("remix_drawing_original_artwork_id"));
                    } catch (Exception e) {
                        // An exception here leaves the remix id null but does not stop the save;
                        // only an empty result aborts it.
                        e.printStackTrace();
                    }
                } else if (autoSaveDraftMode == 3) {
                    // Mode 3 reads the visibility flags, both opacities and the replay frame.
                    String[] projection = new String[]{
                            "live_drawing_is_my_artwork_visible",
                            "live_drawing_is_original_visible",
                            "live_drawing_my_artwork_opacity",
                            "live_drawing_original_opacity",
                            "replay_last_frame"};

                    try (Cursor cursor = contentResolver.query(
                            PenupDraftsProvider.CONTENT_URI,
                            projection,
                            "artist_id = ? and draft_time_stamp is not null and draft_page_id is not null and draft_page_id = ?",
                            selectionArgs, "draft_time_stamp DESC")) {
                        // Without a stored row nothing is saved
                        if (cursor == null || !cursor.moveToFirst()) {
                            return;
                        }
                        isMyArtworkVisible = cursor.getInt(
                                cursor.getColumnIndex("live_drawing_is_my_artwork_visible"));
                        isOriginalVisible = cursor.getInt(
                                cursor.getColumnIndex("live_drawing_is_original_visible"));
                        liveDrawingSettingsMyArtworkOpacity = cursor.getInt(
                                cursor.getColumnIndex("live_drawing_my_artwork_opacity"));
                        liveDrawingSettingsOriginalArtworkOpacity = cursor.getInt(
                                cursor.getColumnIndex("live_drawing_original_opacity"));
                        replayLastFrame = cursor.getInt(cursor.getColumnIndex("replay_last_frame"));
                    } catch (Exception e) {
                        // As in mode 6, a failing query keeps the defaults and the save continues.
                        e.printStackTrace();
                    }
                }

                // String.replace removes every occurrence of the keyword, for example
                // "auto_save_abc" becomes "abc".
                String id = autoSaveDraftId.replace("auto_save_", "");
                // Stored visibility ints become booleans only when equal to 1; for example a
                // stored 0 or 2 both give false.
                LiveDrawingOptions liveDrawingSettings = new LiveDrawingOptions(
                        liveDrawingSettingsMyArtworkOpacity,
                        isMyArtworkVisible == 1,
                        isOriginalVisible == 1,
                        liveDrawingSettingsOriginalArtworkOpacity,
                        replayLastFrame);

                DraftItem savedDraft = ViewUtils.saveDraft(id, timeStamp,
                                                           autoSaveDraftMode,
                                                           autoSaveDraftPathWithoutAutoSaveKeyword,
                                                           autoSaveCanvasWidth,
                                                           autoSaveCanvasHeight,
                                                           liveDrawingSettings, remixOriginalArtworkId,
                                                           autoSaveCanvasSize,
                                                           autoSaveCanvasUnit);
                // A null result from ViewUtils.saveDraft means nothing is logged as success and
                // nothing is posted.
                if (savedDraft != null) {
                    PenLog.logDebug(TAG,
                                  PLog.LogCategory.COMMON,
                                  "[Draft] saveAutoSavedDraft() success");
                    // Started only after a successful save.
                    Thread thread = new Thread(new com.facebook.appevents.AppDataCleanup(18));
                    thread.start();

                    // Posts the saved draft to the draft observable so its observers receive the
                    // new item.
                    ObserverHub.getInstance().registry.getDraftObservable().postDraft(savedDraft);
                }
            }
        }
    }

    /**
     * Checks or unchecks every draft: rebuilds selectedItems from the adapter's items, updates the
     * holders kept in holdersByPosition, then refreshes the selection UI with the new count.
     */
    public final void setAllItemsChecked(boolean isChecked) {
        DraftListFragment fragment = this.draftListFragment;
        DraftListAdapter adapter;
        if (fragment != null) {
            adapter = fragment.adapter5;
            if (adapter != null && adapter.items != null) {
                ArrayList selectedItems = adapter.selectedItems;
                // Cleared first so repeated calls never add the same draft twice; with isChecked
                // false the list simply stays empty.
                selectedItems.clear();
                ArrayList items = adapter.items;

                for (Object o : items) {
                    // Entries that are not DraftItem are skipped, so the count can be lower than
                    // the adapter's item count.
                    if (o instanceof DraftItem) {
                        DraftItem item = (DraftItem) o;
                        item.setIsSelected(isChecked);
                        if (isChecked) {
                            selectedItems.add(item);
                        }
                    }
                }

                // The suffix from the artwork and check box strings is built once and reused for
                // each holder's description.
                String descriptionSuffix = ", " + adapter.context.getResources()
                        .getString(R.string.draft_artwork) + ", " +
                               adapter.context.getResources()
                                       .getString(R.string.draft_check_box);
                // Only holders currently kept in holdersByPosition get their check box, shadow and
                // description set here.
                for (Object o : adapter.holdersByPosition.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    DraftViewHolder holder = (DraftViewHolder) entry.getValue();
                    holder.selectDraft.setChecked(isChecked);
                    View shadow = holder.shadow;
                    String stateText;
                    StringBuilder builder;
                    if (isChecked) {
                        // The shadow is visible on checked rows and INVISIBLE, not GONE, on
                        // unchecked ones, so row layout does not change.
                        shadow.setVisibility(View.VISIBLE);
                        stateText = adapter.context.getResources()
                                .getString(R.string.draft_checked_all_button);
                        builder = new StringBuilder();
                    } else {
                        shadow.setVisibility(View.INVISIBLE);
                        stateText = adapter.context.getResources()
                                .getString(R.string.draft_not_checked_all_button);
                        builder = new StringBuilder();
                    }

                    String description = android.support.v4.media.a_2.m(builder, stateText, descriptionSuffix);
                    // The description combines the checked or not-checked text with the shared
                    // suffix and becomes the thumbnail's tooltip and accessibility text.
                    ViewUtils.setTooltipAccessibility(holder.draftThumbLayout, description);
                }
            }
        }

        // Read back from the adapter rather than assumed, so skipped non-draft entries are not
        // counted.
        this.updateSelectionState(this.getSelectedCount());
    }

    public final void setBottomBarVisible(boolean isVisible) {
        // The initial 0 is always overwritten by one of the two branches.
        int visibility = 0;
        if (isVisible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        // Both bottom navigation views always share the same visibility.
        mBinding.bottomNavigation.setVisibility(visibility);
        mBinding.secondaryBottomNavigation.setVisibility(visibility);

    }

    @Override
    public final void onBackPressed() {
        // In edit mode Back clears the selection and leaves edit mode instead of closing the
        // screen.
        if (isInEditMode) {
            if (draftListFragment != null) {
                DraftListAdapter adapter = draftListFragment.adapter5;
                if (adapter != null) {
                    ArrayList selectedItems = adapter.selectedItems;

                    DraftItem item;
                    for (Object o : selectedItems) {
                        item = (DraftItem) o;
                        item.setIsSelected(false);
                    }

                    // Flags are reset on the items before the list is cleared, since the list is
                    // the only reference used to find them.
                    selectedItems.clear();

                    for (Object o : adapter.holdersByPosition.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        DraftViewHolder holder = (DraftViewHolder) entry.getValue();
                        holder.selectDraft.setChecked(false);
                        holder.shadow.setVisibility(View.INVISIBLE);
                    }
                }

            }

            if (multipleSelection != null) {
                multipleSelection.setChecked(false);
            }

            // Runs after the clear, so the updateSelectionState call inside sees a count of 0 and
            // hides the bottom bar.
            setEditMode(false);
        } else {
            // Outside edit mode Back behaves as the base activity defines.
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order below matters: the binding must exist before any toolbar work, and the entry
        // type must be read before the action bar, fragment and offline setup use it.
        super.onCreate(savedInstanceState);
        this.mBinding = (MainToolbarBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_draft_list, this);
        // The app bar height proportion depends on whether the activity is in multi-window mode.
        this.mBinding.appBarLayout.applyHeightProportion(this.isInMultiWindowMode());
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra(KEY_DRAFT_LIST_ENTRY_TYPE)) {
                Serializable serializableExtra = intent.getSerializableExtra(
                        KEY_DRAFT_LIST_ENTRY_TYPE);
                Enums.EntryType entryTypeExtra = null;
                if (serializableExtra instanceof Enums.EntryType) {
                    entryTypeExtra = (Enums.EntryType) serializableExtra;
                }

                if (entryTypeExtra == null) {
                    entryTypeExtra = Enums.EntryType.NORMAL;
                }

                this.draftEntryType = entryTypeExtra;
            }

            // Read whenever an intent exists, defaulting to 0 when the extra is absent.
            this.draftScope = intent.getIntExtra(KEY_DRAFT_SCOPE, 0);
        }
        super.setupToolbar();

        // Read after setupToolbar, so the value reflects the configured toolbar; setEditMode
        // restores it.
        this.defaultContentInsetStart = this.mBinding.toolbar.getContentInsetLeft();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.activity_delete_draft_actionbar);
            // Offline entry never shows the up arrow, here or in setEditMode.
            if (this.draftEntryType != Enums.EntryType.OFFLINE) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            actionBar.setTitle(R.string.winset_fab_drafts);
            actionBar.show();
        }
        // Looked up after the custom action bar view is set; it may be null, and every later use
        // checks for that.
        this.multipleSelection = (WinsetMultipleSelection) this.findViewById(R.id.multiple_selection);
        if (multipleSelection != null) {
            multipleSelection.setOnClickListener(new ArtworkClickListener(this, 10));
        }

        mBinding.collapsingToolbar.setTitle(getString(R.string.draft));
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        mBinding.collapsingToolbar.setExpandedTitleColor(
                ColorUtils.getColor(applicationContext, R.color.font_color));

        // After recreation the fragment manager already holds the fragment, so it is reused; only
        // a new fragment receives the entry type and scope from this activity.
        Fragment fragment = this.fragmentManager.findFragmentById(R.id.fragment);
        if (fragment == null) {
            DraftListFragment newFragment = new DraftListFragment();
            newFragment.entryType = this.draftEntryType;
            newFragment.draftScope = this.draftScope;
            this.draftListFragment = newFragment;

            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(this.fragmentManager,
                    this.fragmentManager);
            transaction.f(R.id.fragment, this.draftListFragment, null);
            transaction.h();
        } else {
            this.draftListFragment = (DraftListFragment) fragment;
        }

        NavigationBarView bottomNavigation = this.mBinding.bottomNavigation;
        BottomNavigationViewSesl.seslSetHasIcon((BottomNavigationView) bottomNavigation, true);
        bottomNavigation.inflateMenu(R.menu.draft_delete_menu);
        bottomNavigation.setItemIconTintList(
                this.getColorStateList(R.color.draft_bottom_bar_icon_color));
        bottomNavigation.setItemTextColor(this.getColorStateList(
                ViewUtils.isAccessibilityShowMode(this) ?
                R.color.draft_bottom_bar_text_color_for_accessibility_mode :
                R.color.draft_bottom_bar_text_color));
        // The bottom bar starts in the state that matches the current selection count.
        if (this.getSelectedCount() > 0) {
            this.setBottomBarVisible(true);
        } else {
            this.setBottomBarVisible(false);
        }

        // Handles selections made in the bottom navigation.
        bottomNavigation.setOnItemSelectedListener(new SocialActionDispatcher(this, 9));

        // Offline entry alone gets the add popup, the add button and the one-time info dialog.
        if (this.draftEntryType == Enums.EntryType.OFFLINE) {
            ArrayList popupItems = new ArrayList<>();
            // The popup offers two entries with ids 2 and 3, for photo drawing and drawing.
            popupItems.add(new PopupMenuItem(2, this.getResources()
                    .getString(R.string.winset_fab_photo_drawing), Integer.valueOf(R.drawable.ic_popup_photo_drawing)));
            popupItems.add(new PopupMenuItem(3, this.getResources()
                    .getString(R.string.drawing), Integer.valueOf(R.drawable.ic_popup_drawing)));
            // The popup menu is created only if absent and reused afterwards.
            if (popupMenu == null) {
                popupMenu = new vellalor.fragment.app.g_2(this);
            }

            vellalor.fragment.app.g_2 menu = popupMenu;
            PopupMenuAdapter popupAdapter = new PopupMenuAdapter(
                    (Context) ((WeakReference) menu.c).get(), popupItems);
            menu.b = popupAdapter;
            ((ListPopupWindow) menu.a).setAdapter(popupAdapter);
            popupMenu.d();
            ((ListPopupWindow) popupMenu.a).setModal(true);
            ((ListPopupWindow) popupMenu.a).setDropDownGravity(Gravity.END);
            ((ListPopupWindow) popupMenu.a).setAnimationStyle(R.style.Winset_PopupMenu);
            // Handles picks from the popup.
            popupMenu.d = new SocialActionDispatcher(this, 6);

            FloatingActionButton fab = this.mBinding.floatingButton;
            fab.setImageResource(R.drawable.ic_fab_add);
            int iconColor = ColorUtils.getColor(this, R.color.fab_icon_color);
            fab.setTintToIcon(iconColor);
            fab.setColorNormalResId(R.color.fab_color);
            fab.setColorPressedResId(R.color.fab_press_color);
            fab.setColorRippleResId(R.color.default_ripple);
            fab.setContentDescription(this.getResources().getString(R.string.create_drawing));
            fab.setVisibility(View.VISIBLE);
            ViewUtils.setTooltipText(fab);
            // The configured button is attached to the base FAB handling.
            this.attachFab(fab);
            // Marks that this screen was opened from the offline draft list.
            fromOfflineDraftList = true;

            // The preference defaults to true and is set to false right after showing, so the
            // dialog appears only once.
            if (PreferenceStores.settingPreferences.getBoolean("IS_OFFLINE_POPUP_NEEDED", true)) {
                OfflineModeInfoDialogFragment.MessageType messageType =
                        OfflineModeInfoDialogFragment.MessageType.OFFLINE_MODE_DRAFTS_SCREEN;
                OfflineModeInfoDialogFragment offlineDialog = new OfflineModeInfoDialogFragment();
                offlineDialog.messageType = messageType;
                offlineDialog.listener = null;
                WinsetDialogFragment.showFragment(this, offlineDialog);
                PreferenceStores.settingPreferences.putBoolean("IS_OFFLINE_POPUP_NEEDED", false);
            }
        }

        // The offer to keep an auto-saved draft is skipped for SPEN_ACTIVITY entry.
        if (this.draftEntryType != Enums.EntryType.SPEN_ACTIVITY) {
            DraftItem latestDraft = ViewUtils.getLatestAutoSavedDraft();
            this.autoSavedDraft = latestDraft;
            if (latestDraft != null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                WinsetDialogFragment shownDialog = (DraftSaveDialogFragment) fragmentManager.findFragmentByTag(
                        "com.talriren.pen.ui.common.dialog.k0");
                // Remove a save dialog that is still showing before a new one is shown
                if (shownDialog != null && shownDialog.isDialogShowing()) {
                    vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(
                            this.getSupportFragmentManager());
                    transaction.e(shownDialog);
                    transaction.i();
                }

                // The dialog gets the draft and this activity's callback, with verifyMode turned
                // off.
                DraftSaveDialogFragment saveDraftDialog = new DraftSaveDialogFragment();
                saveDraftDialog.listener = this.dialogCallback;
                saveDraftDialog.draft = latestDraft;
                saveDraftDialog.verifyMode = false;
                WinsetDialogFragment.showFragment(this, saveDraftDialog);
            }
        }

        if (this.draftListFragment != null) {
            // Set after both the create and reuse paths, so a reused fragment is also reconnected
            // to this activity.
            this.draftListFragment.activityHolder = this.selectionListener;
        }
        // Run at the end so the selection widget reflects the fragment and edit mode set up above.
        this.updateSelectionVisibility();
        this.mBinding.appBarLayout.addOnOffsetChangedListener(this.appBarOffsetListener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Visibility of the inflated delete item is decided later in onPrepareOptionsMenu.
        inflater.inflate(R.menu.draft_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Clears the window insets listener on the decor view when the activity is
                // destroyed.
                decorView.setOnApplyWindowInsetsListener(null);
            }
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ctrl+A selects every draft while in edit mode
        if (event.isCtrlPressed() && keyCode == 29 && this.isInEditMode) {
            WinsetMultipleSelection selection = this.multipleSelection;
            if (selection != null) {
                selection.setChecked(true);
            }

            // Marks every draft and refreshes the title and bottom bar; the event is still passed
            // to the base class afterwards.
            this.setAllItemsChecked(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.delete_draft) {
            boolean all_selected;

            // Example: outside edit mode with exactly one draft, that draft is selected at once,
            // so the bottom bar appears with a count of 1.
            if (!isInEditMode) {
                all_selected =
                        (draftListFragment != null && draftListFragment.getDraftCount() == 1);
                if (all_selected) {
                    setAllItemsChecked(true);
                }

            }
            // Entering edit mode always happens for the delete item, whether or not a draft was
            // preselected.
            setEditMode(true);
            // The item stays hidden while edit mode lasts.
            item.setVisible(false);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.delete_draft);
        // Kept so setEditMode and updateSelectionState can change this item later.
        deleteMenuItem = item;

        if (item != null) {
            item.setIcon(
                    ContextCompatDrawable.getDrawable(this, R.drawable.delete_item));
            SupportProxy.setIconTintList(item,
                                                          getColorStateList(
                                                                  R.color.draft_bottom_bar_icon_color));
            SupportProxy.setTooltipText(item, getString(R.string.delete));
            item.setVisible(true);
            // In edit mode, for example after recreation, the selection handler runs again,
            // re-entering edit mode and hiding the item.
            if (isInEditMode) {
                this.onOptionsItemSelected(item);
            }
        }
        boolean select_one = false;
        // This overrides the setVisible(true) above. The item shows only outside edit mode and
        // only while the fragment holds drafts.
        if (deleteMenuItem != null) {
            // Example: 3 drafts outside edit mode gives true; 0 drafts, a missing fragment or edit
            // mode gives false.
            select_one = (draftListFragment != null &&
                            draftListFragment.getDraftCount() > 0) &&
                           !isInEditMode;
            deleteMenuItem.setVisible(select_one);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; only the first result and only
        // request code 5007 retry the save.
        if (grantResults.length != 0 && grantResults[0] == 0
            && requestCode == 5007) {
            saveAutoSavedDraft2();
        }

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the fragment and binding already exist when setEditMode uses
        // them.
        this.isInEditMode = savedInstanceState.getBoolean(KEY_IS_IN_EDIT_MODE);
        this.setEditMode(this.isInEditMode);
        DraftDeleteDialog deleteDialog = (DraftDeleteDialog)
                this.fragmentManager.findFragmentByTag(DraftDeleteDialog.dialogKey.getTag());
        // A delete dialog that is still showing after recreation is given this activity's
        // dialogListener as its callback.
        if (deleteDialog != null && deleteDialog.getShowsDialog()) {
            deleteDialog.callback = this.dialogListener;
        }

        if (draftListFragment != null && draftListFragment.adapter5 != null) {
            // Read once and removed right away, so the same stored selection is not applied again.
            String selectedDraftItems = PreferenceStores.bundleArrayList.getString("key_selected_draft_item", null);
            PreferenceStores.bundleArrayList.remove("key_selected_draft_item");
            // Gson returns null for a null JSON string, so a missing entry skips the whole
            // restore.
            ArrayList items = (ArrayList) (new Gson()).fromJson(selectedDraftItems,
                    new TypeToken<ArrayList<DraftItem>>() {
                    }.getType());

            if (items != null) {
                DraftListAdapter adapter = draftListFragment.adapter5;
                if (adapter.items != null) {
                    // All adapter items are cleared first, so only the restored ids end up
                    // selected.
                    for (Object o : adapter.items) {
                        if (o instanceof DraftItem) {
                            ((DraftItem) o).setIsSelected(false);
                        }
                    }

                    ArrayList selectedItems = adapter.selectedItems;
                    selectedItems.clear();

                    // Select the adapter's items whose ids match the restored selection
                    for (Object restored : items) {
                        DraftItem restoredItem = (DraftItem) restored;

                        DraftItem clickedItem = null;
                        // Linear search by id; restored drafts whose id is no longer in the
                        // adapter are dropped.
                        if (adapter.items != null) {
                            for (Object o : adapter.items) {
                                BaseItem it = (BaseItem) o;
                                if (Objects.equals(it.getId(), restoredItem.getId())) {
                                    clickedItem = (DraftItem) it;
                                    break;
                                }
                            }
                        }

                        if (clickedItem != null) {
                            selectedItems.add(clickedItem);
                            clickedItem.setIsSelected(true);
                        }
                    }

                    // A full refresh is used because selection flags may have changed on any row.
                    adapter.notifyDataSetChanged();
                }

                this.updateSelectionState(items.size());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String screenName = "com.talriren.pen.ui.draft.DraftListActivity";
        int end = screenName.length() - 1;
        int start = 0;
        boolean startFound = false;

        // Trim characters up to and including the space from both ends
        while (start <= end) {
            // While the start is still being sought it tests the start index, afterwards the end
            // index; for example "  ab " gives start 2 and end 3, so "ab" is sent.
            boolean isBlank = screenName.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    ++start;
                }
            } else if (!isBlank) {
                break;
            } else {
                --end;
            }
        }

        AnalyticsTracker.sendScreenName(this, screenName.subSequence(start, end + 1).toString());
        // Online entry with at least one draft returns early; offline entry, or an empty or
        // missing list, refreshes the options menu.
        if (this.draftEntryType != Enums.EntryType.OFFLINE) {
            DraftListFragment fragment = this.draftListFragment;
            if (fragment != null && fragment.getDraftCount() > 0) {
                return;
            }
        }
        invalidateOptionsMenu();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same literal text as KEY_IS_IN_EDIT_MODE, read back in onRestoreInstanceState.
        outState.putBoolean("KEY_IS_IN_EDIT_MODE", this.isInEditMode);
        // The selection is saved only in edit mode, as JSON in the preference store rather than in
        // the Bundle, and onRestoreInstanceState reads and removes it.
        if (this.isInEditMode) {
            DraftListFragment fragment = this.draftListFragment;
            ArrayList selectedItems;
            if (fragment != null && fragment.adapter != null) {
                selectedItems = fragment.adapter5.selectedItems;
            } else {
                selectedItems = null;
            }
            if (selectedItems != null) {
                String json = (new Gson()).toJson(selectedItems);
                PreferenceStores.bundleArrayList.putString("key_selected_draft_item", json);
            }
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        // After a configuration change the fragment re-lays itself out and every row is rebound.
        super.handleConfigurationChange(oldConfig, newConfig);
        DraftListFragment fragment = this.draftListFragment;
        if (fragment != null) {
            fragment.refreshLayout();
            DraftListAdapter adapter = fragment.adapter5;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
