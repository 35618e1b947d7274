/*
 * Runs the art filter step between drawing and posting. It hosts a DalmeViaFragment for picking a
 * filter, and a Next action that forwards the drawing to PostArtworkActivity, along with the
 * chosen filter's preview when there is one. The fragment receives the launching intent as its
 * argument; it is saved into the instance state and looked up again on recreation. Pressing back
 * at any filter position other than 0 asks for confirmation through a discard dialog, whose
 * listener is reattached after a restore. The stored options menu drives the Next button's look
 * and enabled state.
 */
package com.talriren.pen.ui.dalmevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.model.DalmeViaItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.DalmeViaDiscardDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.post.PostArtworkActivity;

import app.dalmevia.DalmeViaFragment;

import androidx.appcompat.app.ActionBar;
import vellalor.core.app.DialogScreenHolder;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

import app.databinding.AbstractContainerBinding;
import com.talriren.pen.winset.WinsetDialogFragment;
import analytics.AnalyticsTracker;

public class DalmeViaActivity extends BaseActivity {
    public static final int NONE = 0;
    public final DialogScreenHolder dialogListener = new DialogScreenHolder(this, 21);
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, so setNextEnabled does nothing
     * before then.
     */
    public Menu optionsMenu;
    /**
     * Created in onCreate on first launch, or fetched from the saved state bundle on recreation.
     */
    public DalmeViaFragment fragment;

    // Lets the discard dialog callback run the default back behaviour.
    public static void discardChanges(DalmeViaActivity activity) {
        // Goes through the private helper because calling onBackPressed here would reach the
        // override and, with a filter still selected, show the dialog again.
        activity.superOnBackPressed();
    }

    public final void setNextEnabled(boolean enable) {
        final Menu optionsMenu = this.optionsMenu;
        if (optionsMenu == null) return;
        final MenuItem item = optionsMenu.findItem(R.id.art_filter_menu_next);
        if (item != null && item.getActionView() != null) {
            item.getActionView().setEnabled(enable);
            // A disabled button is drawn at 40% opacity.
            item.getActionView().setAlpha(enable ? 1.0f : 0.4f);
        }
    }

    @Override
    public final void onBackPressed() {
        final DalmeViaFragment fragment = this.fragment;
        // With no fragment held, back is swallowed and the activity stays open.
        if (fragment == null) {
            return;
        }
        // Position 0 is posted without a filter, so back closes at once; any other position asks
        // for confirmation first.
        if (fragment.currentPosition != 0) {
            final DalmeViaDiscardDialogFragment dalmeViaDiscardDialogFragment = new DalmeViaDiscardDialogFragment();
            // The dialog reports back through the activity's listener object, which
            // onRestoreInstanceState hands over again after recreation.
            dalmeViaDiscardDialogFragment.activityRef = dialogListener;
            WinsetDialogFragment.showFragment(this, dalmeViaDiscardDialogFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AbstractContainerBinding abstractContainerBinding = (AbstractContainerBinding) DataBindingUtil.e(R.layout.activity_art_filter, this);
        super.setupToolbar();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.art_filter_title);
        }
        // The launching intent is passed whole as the fragment's argument so the fragment can read
        // the drawing extras.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            final DalmeViaFragment dalmeViaFragment = new DalmeViaFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("intent", intent);
            dalmeViaFragment.setArguments(arguments);
            this.fragment = dalmeViaFragment;
            final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            final FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(supportFragmentManager, supportFragmentManager);
            transaction.f(abstractContainerBinding.container.getId(), this.fragment, null);
            transaction.h();
        }
        else {
            // The manager restores the fragment itself, so only the reference is looked up here.
            // key_fragment matches the key written in onSaveInstanceState.
            this.fragment = (DalmeViaFragment) this.getSupportFragmentManager().getFragment(savedInstanceState, "key_fragment");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.optionsMenu = menu;
        this.getMenuInflater().inflate(R.menu.activity_art_filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.art_filter_menu_next) {
            final DalmeViaFragment fragment = this.fragment;
            // If the activity, the intent or its extras is missing, handling falls back to the
            // default and the screen stays open.
            final Activity activity = fragment.getActivity();
            if (activity == null) {
                return super.onOptionsItemSelected(menuItem);
            }
            if (fragment.intent == null) {
                return super.onOptionsItemSelected(menuItem);
            }
            final Bundle extras = fragment.intent.getExtras();
            if (extras == null) {
                return super.onOptionsItemSelected(menuItem);
            }
            // -1 is Activity.RESULT_OK, telling the caller the filter step completed.
            activity.setResult(-1);
            final Intent intent = new Intent(activity, PostArtworkActivity.class);
            final int currentPosition = fragment.currentPosition;
            // Position 0 posts the original drawing_uri with is_art_filter false. At position 3
            // with a non-empty preview URL, drawing_uri becomes that URL, the original URI is kept
            // under both draft_uri and art_filter_original_image_uri, and the selected filter id
            // goes along. A missing item or an empty URL falls back to the original drawing.
            if (currentPosition == 0) {
                intent.putExtra("drawing_uri", extras.getString("drawing_uri"));
                intent.putExtra("is_art_filter", false);
            }
            else {
                final DalmeViaItem filterItem = fragment.filterAdapter.getItem(currentPosition);
                if (filterItem == null) {
                    intent.putExtra("drawing_uri", extras.getString("drawing_uri"));
                    intent.putExtra("is_art_filter", false);
                }
                else {
                    final String previewUrl = filterItem.getPreviewUrl();
                    final int helperFlag = org.slf4j.helpers.c_2.s;
                    if (TextUtils.isEmpty(previewUrl)) {
                        intent.putExtra("drawing_uri", extras.getString("drawing_uri"));
                        intent.putExtra("is_art_filter", false);
                    }
                    else {
                        intent.putExtra("drawing_uri", filterItem.getPreviewUrl());
                        intent.putExtra("draft_uri", extras.getString("drawing_uri"));
                        intent.putExtra("art_filter_original_image_uri", extras.getString("drawing_uri"));
                        intent.putExtra("is_art_filter", true);
                        intent.putExtra("filter_id", fragment.selectedFilterId);
                    }
                }
            }
            // SINGLE_TOP reuses PostArtworkActivity if it is already at the top of the task
            // instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("DRAWING_MODE", fragment.drawingMode);
            final int drawingMode = fragment.drawingMode;
            // Mode 2 carries a coloringPageId and mode 3 a liveDrawingPageId; other modes add
            // neither.
            if (drawingMode == 2) {
                intent.putExtra("coloringPageId", extras.getString("coloringPageId"));
            }
            else if (drawingMode == 3) {
                intent.putExtra("liveDrawingPageId", extras.getString("liveDrawingPageId"));
            }
            // For a challenge post, the action, challenge id and challenge title are copied so
            // those values reach the post screen.
            if ("android.scommunity.intent.action.POST_CHALLENGE".equals(fragment.intent.getAction())) {
                intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
                intent.putExtra("challenge_id", fragment.intent.getStringExtra("challenge_id"));
                intent.putExtra("challenge_title", fragment.intent.getStringExtra("challenge_title"));
            }
            activity.startActivity(intent);
            // Finishing removes this screen from the back stack once the post screen is started.
            activity.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.art_filter_menu_next);
        if (item != null) {
            if (item.getActionView() != null) {
                // The button is relabelled and restyled each time the menu is prepared.
                final TextView btnAction = (TextView) item.getActionView().findViewById(R.id.btnAction);
                btnAction.setText(this.getResources().getString(R.string.next));
                DrawingViewUtils.styleHighlightButton(this, btnAction);
                DrawingViewUtils.clearAccessibilityDelegate(btnAction);
                // A custom action view does not pass its clicks to onOptionsItemSelected, so a
                // listener built with this activity and the item is attached to it.
                item.getActionView().setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(1, this, item));
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        final FragmentManager fragmentManager = this.fragmentManager;
        final int none = WinsetDialogFragment.DEFAULT_TYPE;
        // Looks for a restored dialog under this tag; only a discard dialog that is still showing
        // is relinked.
        final DialogFragment dialog = (WinsetDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
        // A recreated activity has a new dialogListener, so the restored discard dialog is pointed
        // at it, letting its callback reach this instance.
        if (dialog instanceof DalmeViaDiscardDialogFragment && dialog.getShowsDialog()) {
            ((DalmeViaDiscardDialogFragment) dialog).activityRef = this.dialogListener;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getClass reports the runtime class, so a subclass would be tracked under its own name.
        AnalyticsTracker.sendScreenName(this, this.getClass().getName().trim());
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        final Fragment fragment = this.fragment;
        // putFragment only accepts a fragment currently held by the manager. An unattached
        // fragment is therefore not saved, and onCreate then gets null back for key_fragment.
        if (fragment != null && fragment.isAdded()) {
            this.getSupportFragmentManager().putFragment(bundle, "key_fragment", this.fragment);
        }
    }

    private void superOnBackPressed() {
        // Plain back handling that bypasses the discard check in the override.
        super.onBackPressed();
    }
}
