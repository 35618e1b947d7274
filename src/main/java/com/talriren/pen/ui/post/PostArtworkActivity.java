/*
 * Screen for composing an artwork post, hosting a retained PostFragment and routing lifecycle,
 * result, permission and back events to it. onCreate sets up the layout and bottom bar, marks
 * share launches in the global PenUpStatusManager and registers an account observer; onResume or
 * onActivityResult then calls initFragment, which reuses or creates the fragment and wires this
 * activity into it. The initialized flag is shared between onResume, initFragment and the account
 * observer so the fragment is re-wired once per account change. Results from child screens and
 * permission requests are dispatched by request code to fragment methods, and onDestroy
 * unregisters the observer and resets the share launch mode.
 */
package com.talriren.pen.ui.post;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.privivik.pen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ChoiceDialog;
import com.talriren.pen.ui.common.dialog.PostExitDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.common.dialog.UpdatePopupDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.TaggedCallback;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AnalyticsTracker;
import app.prefs.AppDataHelper;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.network.TaggedHolder;
import androidx.fragment.app.FragmentManager;
import app.util.Utils2;

public class PostArtworkActivity extends BaseActivity {
    public static final String FRAGMENT_TAG = PostFragment.class.getCanonicalName();
    public View rootView;
    public PostFragment fragment;
    public BottomNavigationView bottomBar;
    public AccountDataObserver accountObserver;
    public StoragePermissionDialog confirmDialog;
    public ChoiceDialog permissionDialog;
    public boolean initialized;
    public long lastTime;
    public final AtomicBoolean isAccountLoading = new AtomicBoolean();
    public final AtomicBoolean isContentLoading = new AtomicBoolean();
    public boolean fromShare;
    public boolean hasChanges;
    public final PostArtworkDialogListener onDiscardConfirmed = new PostArtworkDialogListener(this, 0);
    public final PostArtworkDialogListener onExitConfirmed = new PostArtworkDialogListener(this, 1);

    // Shows the update popup when the latest major or minor version is newer than the installed one.
    public static void checkLatestVersion(PostArtworkActivity activity, String latestVersion) {
        // Only the first two dot-separated parts are compared, so a patch difference never shows
        // the popup. For example, current "1.9" and latest "2.0" show it because 1 < 2, current
        // "2.3" and latest "2.4" show it because majors match and 3 < 4, and "2.4.1" against
        // "2.4.5" shows nothing. Any parse failure, such as a version "2" with no dot raising an
        // index exception, falls into the catch and shows the popup anyway.
        try {
            String currentVersion = raltatia.jvm.internal.m_2.n0(activity);
            PenLog.d("", PLog.LogCategory.COMMON, "Current version : " + currentVersion + ", Latest version : " + latestVersion);
            String[] current = currentVersion.split("\\.");
            String[] latest = latestVersion.split("\\.");
            if (Integer.parseInt(current[0]) < Integer.parseInt(latest[0]) || Integer.parseInt(current[0])
                    == Integer.parseInt(latest[0]) && Integer.parseInt(current[1]) < Integer.parseInt(latest[1])) {
                WinsetDialogFragment.showFragment(activity, new UpdatePopupDialog());
            }
        } catch (Exception e) {
            PenLog.exception("com.talriren.pen.ui.post.PostArtworkActivity", PLog.LogCategory.COMMON, e.getMessage(), e);
            WinsetDialogFragment.showFragment(activity, new UpdatePopupDialog());
        }
    }

    // Runs the default back handling, bypassing this activity's override.
    public static void callSuperOnBackPressed(PostArtworkActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When offline, the offline screen is started for request 6203, and its result later
        // requests the collection in onActivityResult.
        if (!NetworkUtils.isNetworkConnected()) {
            startOfflineModeForResult(6203);
        }

        setContentView(R.layout.edit_app_bar_activity);
        rootView = findViewById(R.id.root_layout);
        Intent intent = getIntent();
        String action = intent.getAction();
        boolean isFromShare = Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action);

        // Share launches set the global launch mode to SHARE_VIA and store this intent under it;
        // fromShare records that this instance is the share target, which initFragment uses, and
        // onDestroy puts the mode back to GENERAL.
        if (isFromShare) {
            fromShare = true;
            PenUpStatusManager status = PenUpStatusManager.getInstance();
            status.launchMode = PenUpStatusManager.LaunchMode.SHARE_VIA;
            ((HashMap) status.launchIntents).put((PenUpStatusManager.LaunchMode) status.launchMode, getIntent());
        }

        bottomBar = (BottomNavigationView) findViewById(R.id.bottom_bar);
        DrawingViewUtils.setInsetsAnimation(getWindow(), rootView);
        DrawingViewUtils.setViewInsetsAnimation(bottomBar);
        bottomBar.setOnItemSelectedListener(new TaggedCallback(this, 3));
        PenLog.d("com.talriren.pen.ui.post.PostArtworkActivity", PLog.LogCategory.COMMON, "onCreate // savedInstanceState = " + savedInstanceState);
        PenLog.d("com.talriren.pen.ui.post.PostArtworkActivity", PLog.LogCategory.COMMON, "onCreate // getIntent = " + getIntent());

        // Registered once per instance; a new account clears initialized so the next onResume
        // calls initFragment again, and the collection is reloaded at once if a fragment exists.
        if (accountObserver == null) {
            accountObserver = new AccountDataObserver() {
                @Override
                public void notifyAccountInfoAdded() {
                    initialized = false;
                    if(fragment != null) {
                        fragment.initCollection();
                    }
                }
            };
            ObserverHub.getInstance().registry.register(accountObserver);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every case below dereferences the fragment, so it is created or looked up first when the
        // result arrives before onResume has run initFragment.
        if (fragment == null) {
            initFragment();
        }

        switch (requestCode) {
            // Result of the offline screen started in onCreate: requests the collection when a
            // presenter exists, then refreshes either way.
            case 6203: {
                PostFragment fragment = this.fragment;
                if (fragment.presenter != null) {
                    PenLog.d(BasePostFragment.TAG, PLog.LogCategory.COMMON, "requestCollection");
                    fragment.requestCollection(fragment.presenter.createCollectionItem());
                }
                this.fragment.refresh();
            }
            break;
            // Storage permission result: with permission the fragment resets its values and loads
            // contents, without it the screen closes.
            case 5004: {
                if (Utils2.hasStoragePermission(this)) {
                    PostFragment fragment = this.fragment;
                    fragment.initValues(null);
                    fragment.isWaitingForPermission = false;
                    fragment.initContents();
                } else {
                    finish();
                }
            }
            break;
            case 5006: {
                if (Utils2.hasStoragePermission(this)) {
                    fragment.openGallery();
                }
            }
            break;
            // Drawing result: the add button is re-enabled regardless of data, and a returned
            // drawing path replaces any existing entry with the same file uri, which is then
            // inserted at the top.
            case 2005: {
                PostFragment fragment = this.fragment;
                PostArtworkAdapter buttonAdapter = fragment.adapter;
                if (buttonAdapter != null) {
                    View addButton = buttonAdapter.addButton;
                    if (addButton != null) {
                        addButton.setEnabled(true);
                    }
                }
                if (data != null) {
                    fragment.drawingPath = data.getStringExtra("drawing_uri");
                    fragment.postType = data.getIntExtra("DRAWING_MODE", 0);
                    if (fragment.drawingPath != null && !fragment.drawingPath.equals("")) {
                        Uri uri = Uri.fromFile(new File(fragment.drawingPath));
                        Contents contents = fragment.presenter.contents;
                        // An existing entry for the same file is removed from both the presenter
                        // contents and the adapter items, at the same position in each, so the
                        // drawing is not listed twice.
                        int position = contents.findUri(uri);
                        if (position != -1) {
                            contents.removeContent(position);
                            PostArtworkAdapter removeAdapter = fragment.adapter;
                            Contents.Content removed = null;
                            ArrayList items = removeAdapter.items;
                            if (items != null && position >= 0 && position < items.size()) {
                                removed = (Contents.Content) items.get(position);
                            }
                            if (removeAdapter.items != null) {
                                removeAdapter.items.remove(removed);
                                removeAdapter.changeListener.onDataChanged();
                            }
                        }

                        // The new content goes to index 0 of the adapter items, so a re-edited
                        // drawing moves to the front of the list.
                        Contents.Content content = contents.addContent(fragment.getContext(), uri);
                        if (content != null) {
                            content.setArtworkType(fragment.postType);
                        }
                        PostArtworkAdapter adapter = fragment.adapter;
                        adapter.items.add(0, content);
                        adapter.changeListener.onDataChanged();
                        fragment.adapter.notifyDataSetChanged();
                        fragment.updateRemixState();
                        fragment.showLoader();
                        fragment.updatePostButton();
                    }
                }
            }
            break;
            // Reads the extras that PostImageFullScreenActivity sets when its done item is
            // pressed; its back path returns result code 0, which is RESULT_CANCELED, so no
            // rotation is applied then.
            case 2003: {
                if (resultCode == RESULT_OK) {
                    int adapterIndex = data.getIntExtra("extra_adapter_index", -1);
                    int degree = data.getIntExtra("extra_degree", 0);
                    if (adapterIndex != -1) {
                        if (degree != 0) {
                            PostArtworkAdapter postArtworkAdapter = fragment.adapter;
                            // When canAddItem() is true the adapter index is one ahead of the
                            // items list, so adapterIndex 3 maps to items.get(2); otherwise the
                            // index is used as is.
                            Contents.Content content = (Contents.Content) postArtworkAdapter.items.get(postArtworkAdapter.canAddItem() ?
                                    adapterIndex - 1 : adapterIndex);
                            // One clockwise step per 90 degrees: degree 270 runs i = 0, 90, 180,
                            // giving three rotations, and a negative degree runs none.
                            for (int i = 0; i < degree; i += 90) {
                                content.rotateClockwise();
                            }
                            postArtworkAdapter.notifyItemChanged(adapterIndex);
                        }
                    }
                }
            }
            break;
            case 4008: {
                if (resultCode == RESULT_OK) {
                    fragment.checkStoragePermission();
                }
            }
            break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        PenLog.d("com.talriren.pen.ui.post.PostArtworkActivity", PLog.LogCategory.COMMON, "onCreateOptionsMenu // menu = " + menu);
        // Skips the post-button update while the activity is finishing, still returning the
        // superclass result.
        if (isFinishing()) {
            return result;
        }
        PostFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.updatePostButton();
        }
        return result;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without an account the user is sent to SplashActivity with the logout flag; SINGLE_TOP
        // and CLEAR_TOP reuse an existing splash instance and clear activities above it.
        if (loginManager.hasAccount()) {
            if (!initialized) {
                initFragment();
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IS_RUN_LOGOUT_PROCESS", true);
            startActivity(intent);
        }
        if (bottomBar != null && fragment != null) {
            // Menu item at index 1 of the bottom bar is enabled only while the fragment reports
            // the post as postable.
            bottomBar.getMenu().getItem(1).setEnabled(fragment.isPostable());
        }
        AnalyticsTracker.sendScreenName(this, this.getClass().getName().trim());

        // Covers permission granted from system settings while the confirm dialog was up: the
        // dialog is dismissed and the pending action resumes, loading contents if the fragment was
        // waiting, otherwise opening the gallery.
        if (Utils2.hasStoragePermission(this)) {
            if (confirmDialog != null && confirmDialog.isDialogShowing()) {
                confirmDialog.dismiss();

                PostFragment fragment = this.fragment;
                if (fragment != null) {
                    if (fragment.isWaitingForPermission) {
                        fragment.initValues(null);
                        fragment.isWaitingForPermission = false;
                        fragment.initContents();
                    } else {
                        fragment.openGallery();
                    }
                }
                return;
            }
        }

    }

    public final void initFragment() {
        FragmentManager manager = fragmentManager;
        String tag = FRAGMENT_TAG;
        // A tagged fragment is reused unless the global mode is SHARE_VIA while this instance was
        // not launched by a share; then a new fragment is built from this intent and replaces the
        // old one.
        if ((fragment = (PostFragment) manager.findFragmentByTag(tag)) == null
                || PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA) && !fromShare) {
            Intent intent = getIntent();
            PenLog.d(BasePostFragment.TAG, PLog.LogCategory.COMMON, "newInstance");
            Bundle arguments = new Bundle();
            arguments.putParcelable("intent", intent);
            PostFragment newFragment = new PostFragment();
            // Retained so the fragment and its presenter survive configuration changes instead of
            // being rebuilt.
            newFragment.setRetainInstance(true);
            newFragment.setArguments(arguments);
            fragment = newFragment;
            FragmentManager transactionManager = fragmentManager;
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(transactionManager, transactionManager);
            transaction.f(R.id.fragment, fragment, tag);
            transaction.i();
        }
        BasePostFragment fragment = this.fragment;
        // Handler and callback are reassigned on every call, so a reused retained fragment always
        // refers to this activity instance.
        fragment.eventHandler = new TaggedHolder(this, 19);
        fragment.postArtworkCallback = new AppDataHelper((Object) this);

        // Set last so onResume skips initFragment until the account observer clears the flag
        // again.
        initialized = true;
    }

    @Override
    public final void onResult(Enums.AccountProcessStatus result) {
        super.onResult(result);
        if (fragment == null) {
            return;
        }
        // The collection is reloaded for every account result; the default message is shown only
        // for a FAIL result while the presenter is multi-posting.
        fragment.initCollection();
        PostArtworkHelper presenter = fragment.presenter;
        boolean isFail = Enums.AccountProcessStatus.FAIL.equals(result);
        if (presenter != null && presenter.isMultiPosting() && isFail) {
            showMessage(Enums.MessageType.DEFAULT);
        }
    }

    @Override
    public final void onBackPressed() {
        // The screen closes straight away only when nothing would be lost: not in edit mode, title
        // and description empty, adapter idle with at most one item, and shareChecked set on the
        // fragment.
        boolean doFinish = false;
        BasePostFragment fragment = this.fragment;
        if (fragment == null) {
            finish();
            return;
        }

        if (fragment.presenter != null && fragment.presenter.isEditMode()) {
            doFinish = false;
        } else if (fragment.binding != null && fragment.binding.inputLayout.getText().length() > 0) {
            doFinish = false;
        } else if (fragment.binding != null && fragment.binding.descriptionEdit.getText().length() > 0) {
            doFinish = false;
        } else if (fragment.adapter != null &&
                (fragment.adapter.isBusy() || fragment.adapter.getItemCount() > 1)) {
            doFinish = false;
        } else {
            doFinish = fragment.shareChecked;
        }

        if (doFinish) {
            finish();
        } else {
            // A postable post asks before leaving: edit mode uses a ChoiceDialog wired to
            // onExitConfirmed, kept and shown again if already showing, and a new post uses a
            // PostExitDialogFragment wired to onDiscardConfirmed. A post that is not postable goes
            // back to drawing and closes.
            if (this.fragment.isPostable()) {
                if (this.fragment.isEditMode()) { // Editing mode
                    WinsetDialogFragment dialog = permissionDialog;
                    if (dialog == null || !dialog.isDialogShowing()) {
                        ChoiceDialog choiceDialog = new ChoiceDialog();
                        choiceDialog.listener = onExitConfirmed;
                        permissionDialog = choiceDialog;
                    }
                    WinsetDialogFragment.showFragment(this, permissionDialog);
                } else { // New post
                    PostExitDialogFragment exitDialog = new PostExitDialogFragment();
                    exitDialog.listener = onDiscardConfirmed;
                    WinsetDialogFragment.showFragment(this, exitDialog);
                }
            } else {
                this.fragment.launchDrawing();
                finish();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PenLog.d("com.talriren.pen.ui.post.PostArtworkActivity", PLog.LogCategory.COMMON, "onDestroy");
        ObserverHub.getInstance().registry.unregister(accountObserver);
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA)) {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
        }
    }

    @Override
    public final boolean allowsOrientationChange() {
        // Reads the intent action directly instead of the fromShare field, so share launches never
        // allow orientation changes, even before onCreate has set the field.
        Intent intent = getIntent();
        boolean fromShare = false;
        if (intent != null) {
            String action = intent.getAction();
            fromShare = Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action);
        }
        return !fromShare;
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied or empty grant closes the screen for the storage requests 5004 and 5006; other
        // request codes just return.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 5004 || requestCode == 5006) {
                finish();
            }
            return;
        }

        PostFragment fragment = this.fragment;
        if (fragment == null) {
            PenLog.e("com.talriren.pen.ui.post.PostArtworkActivity", PLog.LogCategory.COMMON, "fragment is null");
            return;
        }

        switch (requestCode) {
            case 5006:
                // Unlike the 5006 path in onActivityResult, a grant here also sets finishOnPick
                // before opening the gallery.
                fragment.finishOnPick = true;
                fragment.openGallery();
                break;
            case 5004:
                fragment.initValues(null);
                fragment.isWaitingForPermission = false;
                fragment.initContents();
                break;
        }

    }

    @Override
    public final void handleConfigurationChange(Configuration newConfig, Configuration oldConfig) {
        super.handleConfigurationChange(newConfig, oldConfig);
        BasePostFragment fragment = this.fragment;
        if (fragment != null) {
            // After a configuration change the list is scrolled to the top and every item rebound;
            // this relies on binding and adapter being set whenever the fragment exists.
            fragment.binding.listView.scrollToPosition(0);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
