/*
 * Shows drafts one per page in a ViewPager, backed by an ArrayAdapter of DraftItem that
 * DraftPagerAdapter reads directly along with currentDraft, drawingMode and fromOfflineDraftList.
 * On a fresh start the draft and its position come from the intent and the list from
 * DrawingViewUtils. On recreation they come from the saved Bundle, with the list read back as JSON
 * from a preference store. A registered DraftDataObserver rebuilds the adapter's contents when a
 * draft is deleted or updated. The menu opens a delete dialog. A storage-permission and
 * activity-result flow copies the draft's SPP file to a chosen Uri.
 */
package com.talriren.pen.ui.draft;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.DeleteDraftDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import analytics.AnalyticsTracker;
import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.util.Utils2;
import app.brush.manager.BrushSettingsManager;

import androidx.appcompat.app.ActionBar;
import vellalor.appcompat.widget.KindDataSetObserver;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.preference.KindListener;
import androidx.viewpager.widget.ViewPager;

import raltatia.reflect.AppUtils;
import raltatia.text.q_2;

public final class DraftDetailActivity extends BaseActivity {
    public static final String TAG = DraftDetailActivity.class.getCanonicalName();
    /**
     * Registered with ObserverHub in onCreate and unregistered in onDestroy. onCreate also hands
     * it the id of every draft in the adapter through addIds.
     */
    public DraftDataObserver draftObserver;
    /**
     * Checked in both onActivityResult and onRequestPermissionsResult. Either path opens the save
     * dialog only if storage permission is now held.
     */
    private static final int REQUEST_CODE_STORAGE_FOR_SAVE_FILE = 5018;
    /**
     * The result for this code carries the destination Uri in resultData.getData().
     */
    public static final int REQUEST_CODE_FOR_SAVE_FILE = 6005;
    /**
     * Preference key under which the draft list is stored as JSON, outside the Bundle.
     * onSaveInstanceState writes it and onCreate reads it back on recreation.
     */
    private static final String KEY_DRAFT_LIST = "draftDetailListItem";

    /**
     * Draft on the visible page. It is replaced by the adapter item at the start position and kept
     * in step by DraftPagerAdapter.onPageSelected. When it is null after onCreate's setup, no
     * pager is built.
     */
    public DraftItem currentDraft;

    public DraftPagerAdapter pagerAdapter;

    public boolean fromOfflineDraftList;

    public KindDataSetObserver adapterObserver;

    public FrameLayout fragmentContainer;
    public ViewPager viewPager;
    /**
     * Holds draftList. It stays null when the list is null or empty; the pager then reports zero
     * pages and getCurrentDraftPosition returns -1.
     */
    public ArrayAdapter<DraftItem> adapter;
    /**
     * Starts from the intent's "DRAWING_MODE" extra (default 0). DraftPagerAdapter overwrites it
     * with each newly created page's mode, so it reflects the last page created, not necessarily
     * the visible one.
     */
    public int drawingMode;

    /**
     * Stays "guest" unless an account is signed in. It is the artist filter when onDraftUpdate
     * reloads a time stamp.
     */
    public String artistId = "guest";
    public ArrayList<DraftItem> draftList;

    // Fragments created by the pager, keyed by page position
    public final ConcurrentHashMap<Integer, Fragment> fragments = new ConcurrentHashMap<>();

    /**
     * Linear search of the adapter for the first item whose id equals currentDraft's id. Null
     * items are skipped with a warning. For example, with ids [a, b, c] and current draft b it
     * returns 1. It returns -1 when nothing matches or the adapter is null.
     */
    public final int getCurrentDraftPosition() {
        final String METHOG_TAG = "currentDraftPosition > ";

        int position = -1;
        if (adapter == null) {
            PenLog.logWarn(TAG, PLog.LogCategory.UI, METHOG_TAG + "mAdapter is Null.");
            return -1;

        } else {

            String id = (this.currentDraft == null) ? "" : this.currentDraft.getId();

            DraftItem draftItem;
            for (int i = 0, count = adapter.getCount(); i < count; ++i) {
                draftItem = adapter.getItem(i);
                if (draftItem == null) {
                    PenLog.logWarn(TAG, PLog.LogCategory.UI, METHOG_TAG + "ColoringPageItem[" + i + "] is Null");
                } else if (Objects.equals(id, draftItem.getId())) {
                    position = i;
                    break;
                }
            }

        }
        PenLog.logDebug(TAG, PLog.LogCategory.UI, METHOG_TAG + "position : " + position);

        return position;
    }

    // *****************************************************************************************************
    // Delete Draft handling.
    public final KindListener deleteListener = new KindListener(this, 3);

    // *****************************************************************************************************
    // Save As SPP file handling.
    public final r2.SaveDraftFileListener saveListener = new r2.SaveDraftFileListener(this, 1);

    // Show Save As SPP dialog after granted permission.
    public final void showSaveDialog() {

        // A dialog still showing under the same tag is first passed to a transaction on the
        // fragment manager. Then a new dialog with saveListener is shown under that tag.
        final BrushSettingsManager key = SaveAsSppDialogFragment.factory;
        final SaveAsSppDialogFragment saveDialgofrag = (SaveAsSppDialogFragment) fragmentManager.findFragmentByTag(key.getTag());
        if (saveDialgofrag != null && saveDialgofrag.getShowsDialog()) {
            final FragmentManager fm = fragmentManager;
            final vellalor.fragment.app.FragmentTransactionWrapper ft = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
            ft.e(saveDialgofrag);
            ft.h();
        }
        SaveAsSppDialogFragment saveDialog = new SaveAsSppDialogFragment();
        saveDialog.listener = saveListener;
        saveDialog.show(fragmentManager, key.getTag());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        switch (requestCode) {
        // Reached on return from the permission screen. Permission is checked again instead of
        // reading resultCode.
        case REQUEST_CODE_STORAGE_FOR_SAVE_FILE:
            if (Utils2.hasStoragePermission(this)) {
                showSaveDialog();

            } else {
                DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, "Can't permission external storage");
            }
            break;

        case REQUEST_CODE_FOR_SAVE_FILE:
            // Anything other than RESULT_OK with data is ignored without a message.
            if (resultCode == RESULT_OK && resultData != null) {

                DraftItem currentDraft = this.currentDraft;
                if (currentDraft == null) {

                    DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, "Can't save file");

                } else {

                    try {

                        // The SPP path is derived from the draft path through three successive
                        // q_2.h1 calls. A null or empty draft path leaves out null, so nothing is
                        // copied and no toast is shown.
                        final String in = currentDraft.getDraftPath();
                        String out = null;

                        if (in != null && !Objects.equals(in, "")) {

                            out = q_2.h1(in, "jpg", "spp");
                            out = q_2.h1(out, "_draft_", "_paint_");
                            out = q_2.h1(out, "/user/0/", "/data/");
                        }

                        Uri uri = resultData.getData();
                        if (out != null && uri != null) {

                            PenLog.logUnconditional(TAG, PLog.LogCategory.IO, "Saving SPP file (in progress)");

                            DrawingViewUtils.copyFileToUri(this, uri, new File(out));

                            DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, "File saved success");

                            PenLog.logUnconditional(TAG, PLog.LogCategory.IO, "Saving file (done)");
                        }
                    } catch (Exception e) {

                        DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, "Couldn't save file");

                        PenLog.logError(TAG, PLog.LogCategory.IO, "Saving SPP file (failed)");
                        e.printStackTrace();
                    }

                }
            }
            break;
        }

    }

    // *****************************************************************************************************
    // Handling lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_draft_detail);
        super.setupToolbar();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Remove toolbar title
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
        }

        // apply padding values
        fragmentContainer = findViewById(R.id.fragment);
        // Also applied again in handleConfigurationChange so the padding follows orientation
        // changes.
        DrawingViewUtils.setLandscapePadding(fragmentContainer, DraftDetailActivity.this);

        // Get artistId
        SsoAccountManager accountManager = SsoAccountManager.getInstance(getApplicationContext());
        BaseItem accountInfo = accountManager.account;
        if (accountInfo != null) {
            artistId = accountInfo.getId();
        }

        final Intent intent = getIntent();

        this.drawingMode = intent.getIntExtra("DRAWING_MODE", 0);
        this.fromOfflineDraftList = intent.getBooleanExtra("isFromOfflineDraftList", false);

        int position;
        // Fresh start: the draft comes from the "draftItemInfo" parcelable inside the "DRAFT_ITEM"
        // bundle extra, and the position defaults to -1.
        if (savedInstanceState == null) {
            Bundle args = intent.getBundleExtra("DRAFT_ITEM");
            if (args != null) {
                // The bundle needs DraftItem's class loader to unparcel the custom Parcelable.
                args.setClassLoader(DraftItem.class.getClassLoader());
                this.currentDraft = args.getParcelable("draftItemInfo");
            } else {
                this.currentDraft = null;
                PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "draft is null !!!");
            }
            position = intent.getIntExtra("position", -1);

            this.draftList = DrawingViewUtils.getDraftList(0);

        } else {
            // Recreation: the draft and position come from the keys written in
            // onSaveInstanceState. If the JSON cannot be parsed, draftList stays null and no
            // adapter is created.
            this.currentDraft = savedInstanceState.getParcelable("draftDetailItem");
            position = savedInstanceState.getInt("position");

            // The anonymous TypeToken subclass keeps the generic type, so Gson builds DraftItem
            // elements instead of generic maps.
            Type type = new TypeToken<ArrayList<DraftItem>>() {
            }.getType();
            try {
                this.draftList = new Gson().fromJson(PreferenceStores.bundleArrayList.getString(KEY_DRAFT_LIST, null), type);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // draft list 초기화와 동시에 adapter 도 생성한다.
        if (draftList != null && !draftList.isEmpty()) {
            adapter = new ArrayAdapter<DraftItem>(this, 0, draftList);
        }

        // Both callbacks call prepare on DraftListResolver, take the list it resolves from the
        // current adapter, and refill the adapter with it. Notification is turned off for clear
        // and addAll, so observers such as adapterObserver get one change notice after the refill
        // instead of one per step.
        draftObserver = new DraftDataObserver() {
            @Override
            public void onDraftDelete(final DraftItem draftItem) {
                DraftDetailActivity activity = DraftDetailActivity.this;

                DraftListResolver.instance.prepare();
                ArrayList<DraftItem> list = (ArrayList) DraftListResolver.resolveAdapterItems(DraftResolver$Type.DELETE, adapter, draftItem);
                ArrayAdapter<DraftItem> draftAdapter = activity.adapter;

                if (draftAdapter != null) {
                    draftAdapter.setNotifyOnChange(false);
                    draftAdapter.clear();
                    draftAdapter.addAll(list);
                    draftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDraftUpdate(final DraftItem draftItem) {
                // Reload the draft's time stamp from the drafts provider
                String id = draftItem.getId();
                ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
                String[] projection = {"draft_time_stamp"};
                // The argument order matches the placeholders: artist id first, then draft page
                // id.
                String[] selectionArgs = {artistId, id};
                // Stays -1 when no row matches or the query throws. The item then keeps its
                // current value.
                long timeStamp = -1L;
                // try-with-resources closes the cursor. Only the first matching row is read.
                try (Cursor cursor = contentResolver.query(PenupDraftsProvider.CONTENT_URI, projection,
                        "artist_id = ? and draft_page_id= ?", selectionArgs, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        timeStamp = cursor.getLong(cursor.getColumnIndex("draft_time_stamp"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (timeStamp != -1L) {
                    draftItem.setTimeStamp(timeStamp);
                }

                DraftDetailActivity activity = DraftDetailActivity.this;

                DraftListResolver.instance.prepare();
                ArrayList<DraftItem> list = (ArrayList) DraftListResolver.resolveAdapterItems(DraftResolver$Type.UPDATE, adapter, draftItem);
                ArrayAdapter<DraftItem> draftAdapter = activity.adapter;

                if (draftAdapter != null) {
                    draftAdapter.setNotifyOnChange(false);
                    draftAdapter.clear();
                    draftAdapter.addAll(list);
                    draftAdapter.notifyDataSetChanged();
                }
            }

        };
        // Registered before the position check below, so the observer stays active even when
        // onCreate returns early.
        ObserverHub.getInstance().registry.register(draftObserver);

        final ArrayAdapter<DraftItem> currentAdapter = adapter;
        if (currentAdapter != null) {
            // An out-of-range position, including the -1 default, returns before the pager is
            // built. For example, 3 drafts with position 3 leave the screen without pages and
            // adapterObserver unregistered.
            if (position < 0 || position >= currentAdapter.getCount()) {
                return;
            }

            // The adapter's item replaces the draft from the intent or saved state, so the pager
            // and currentDraft agree on the start page.
            this.currentDraft = currentAdapter.getItem(position);

            BaseItem draftItem;
            String id;
            // Null items are skipped; each other item's id is passed to the observer.
            for (int i = 0, count = currentAdapter.getCount(); i < count; ++i) {
                draftItem = currentAdapter.getItem(i);
                if (draftItem == null) {
                    continue;
                }

                id = draftItem.getId();
                if (draftObserver != null) {
                    draftObserver.addIds(id);
                }
            }
        }

        // The pager is built only with a current draft. If the adapter is null, that draft can
        // still come from the intent, and the pager then has zero pages.
        if (this.currentDraft != null) {
            this.viewPager = findViewById(R.id.drawing_detail_viewpager);

            // viewPager must already be assigned, because this constructor registers the
            // page-change listener on it and sets itself as the pager's adapter. setAdapter below
            // is called with the same instance.
            this.pagerAdapter = new DraftPagerAdapter(this, fragmentManager);
            if (this.viewPager != null) {
                this.viewPager.setAdapter(pagerAdapter);
            }

            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(position);
            }

            // Registered on the adapter so its changes reach this observer. onDestroy unregisters
            // it.
            this.adapterObserver = new KindDataSetObserver(this, 5);
            if (this.adapter != null) {
                this.adapter.registerDataSetObserver(adapterObserver);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.draft_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Both observers are unregistered so the hub and the adapter stop calling into this
        // activity. The cached page fragments are dropped.
        super.onDestroy();

        ObserverHub.getInstance().registry.unregister(this.draftObserver);
        if (this.adapter != null && this.adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(this.adapterObserver);
        }
        this.fragments.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // A delete dialog still showing is passed to a transaction first. Then a new one gets the
        // current draft under "draft_item" and deleteListener. The call still falls through to
        // super.
        if (itemId == R.id.delete_draft) {
            FragmentManager currentFragmentManager = fragmentManager;
            BrushSettingsManager key = DeleteDraftDialog.deleteDialogKey;
            DeleteDraftDialog prev = (DeleteDraftDialog) currentFragmentManager.findFragmentByTag(key.getTag());
            if (prev != null && prev.getShowsDialog()) {
                currentFragmentManager = fragmentManager;
                vellalor.fragment.app.FragmentTransactionWrapper ft = new vellalor.fragment.app.FragmentTransactionWrapper(currentFragmentManager);
                ft.e(prev);
                ft.h();
            }

            final DraftItem localDraftItem = currentDraft;
            Bundle args = new Bundle();
            args.putParcelable("draft_item", localDraftItem);
            DeleteDraftDialog deleteDraftDialog = new DeleteDraftDialog();
            deleteDraftDialog.setArguments(args);
            deleteDraftDialog.deleteDraftListener = deleteListener;
            deleteDraftDialog.show(fragmentManager, key.getTag());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The delete item uses an action view, so its text, style and click listener are set on
        // that view rather than on the menu item.
        final MenuItem item = menu.findItem(R.id.delete_draft);

        if (item != null) {
            View itemView = item.getActionView();
            if (itemView != null) {
                TextView mMenuItemTextView = itemView.findViewById(R.id.btnAction);
                mMenuItemTextView.setText(getResources().getString(R.string.delete));
                DrawingViewUtils.styleHighlightButton(this, mMenuItemTextView);
                DrawingViewUtils.clearAccessibilityDelegate(mMenuItemTextView);
                itemView.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(15, this, item));
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grant array, as from an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
        case REQUEST_CODE_STORAGE_FOR_SAVE_FILE:
            if (Utils2.hasStoragePermission(this)) {
                showSaveDialog();

            } else {
                DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, "Can't permission external storage");
            }
            break;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Only a dialog that is still showing gets the listener back.
        final BrushSettingsManager key = DeleteDraftDialog.deleteDialogKey;
        final DeleteDraftDialog deleteDraftDialog = (DeleteDraftDialog) fragmentManager.findFragmentByTag(key.getTag());
        if (deleteDraftDialog != null && deleteDraftDialog.getShowsDialog()) {
            deleteDraftDialog.deleteDraftListener = deleteListener;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The rating flag is used once: it is cleared before the rating check. While loginManager
        // reports blocked, the flag is left set for a later resume.
        if (PreferenceStores.preferences.getBoolean("key_app_rating_need_to_show", false) && !this.loginManager.isBlocked()) {
            PreferenceStores.preferences.putBoolean("key_app_rating_need_to_show", false);

            boolean requestAppRating = AppUtils.shouldRequestAppRating(AppRatingUtil.ActionType.POST_ARTWORK);
            if (requestAppRating) {
                AppUtils.showAppRatingDialog(this);
            }
        }

        // Track onResume event
        AnalyticsTracker.sendScreenName(this, DraftDetailActivity.class.getName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is saved while the activity is finishing. The position is recomputed from
        // currentDraft's id, so it follows page changes. The list goes to the preference store as
        // JSON under KEY_DRAFT_LIST rather than into the Bundle.
        if (!isFinishing()) {
            outState.putInt("position", getCurrentDraftPosition());
            outState.putParcelable("draftDetailItem", this.currentDraft);

            PreferenceStores.bundleArrayList.putString(KEY_DRAFT_LIST, new Gson().toJson(this.draftList));
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void handleConfigurationChange(Configuration oldConfiguration, Configuration newConfiguration) {
        super.handleConfigurationChange(oldConfiguration, newConfiguration);
        DrawingViewUtils.setLandscapePadding(fragmentContainer, DraftDetailActivity.this);
    }
}
