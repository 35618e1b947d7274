/*
 * Hosts one brush-settings fragment, passes it image and crop results, and keeps the shared
 * BrushSettingsState singleton in step with the screen's life. A fresh start wipes that state.
 * Back, or a touch that DrawingViewUtils places in the popover, does not leave at once: it saves
 * through BrushWriter with a SocialActionDispatcher. Default back handling is reached only through
 * clearStateAndGoBack, which also clears newBrushId.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view;

import com.privivik.android.sem.SemPlatform;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.brush.actions.BrushActionCallback;
import app.brush.actions.BrushSettingsFragment;
import app.brush.state.BrushSettingsState;
import app.databinding.CardViewBaseBinding;

import app.brush.db.BrushWriter;

import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

public class BrushSettingsActivity extends BaseActivity {
    /**
     * Brush being edited, 0 when the intent carries no "brushId" extra; written to the saved state
     * under "BRUSH_ID".
     */
    public long brushId;
    /**
     * Created anew in each onCreate; save and configuration handling use it without a null check,
     * so they depend on onCreate having run first.
     */
    public BrushSettingsFragment brushSettingsFragment;
    public CardViewBaseBinding binding;

    // Drops the pending settings state and runs the default back handling
    public static void clearStateAndGoBack(BrushSettingsActivity activity) {
        BrushSettingsState.getInstance();
        BrushSettingsState.getInstance().newBrushId = null;
        activity.superOnBackPressed();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch anywhere drops focus from a text field and hands its window token to m_2.v0
        // before normal dispatch goes on; other focused views are left alone.
        View focusedView = getCurrentFocus();
        if (focusedView instanceof EditText) {
            focusedView.clearFocus();
            raltatia.jvm.internal.m_2.v0(this, focusedView.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 6109 and 6110 go to launchTextureCrop, and 6111 and 6112 go to onImagePicked, each
        // with its request code; results that are not RESULT_OK and any other code are dropped.
        switch (requestCode) {
        case 6109:
        case 6110:
            if (resultCode == Activity.RESULT_OK) {
                if (brushSettingsFragment != null) {
                    brushSettingsFragment.launchTextureCrop(requestCode, data);
                }
            }
            break;
        case 6111:
        case 6112:
            if (resultCode == Activity.RESULT_OK) {
                if (brushSettingsFragment != null) {
                    brushSettingsFragment.onImagePicked(requestCode, data);
                }
            }
            break;
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called here, so back first runs the save; the callback gets
        // the fragment and 4, and the dispatcher gets this activity and 15.
        new BrushWriter(new BrushActionCallback(
            brushSettingsFragment,
             4
        ))
        .save(new SocialActionDispatcher(BrushSettingsActivity.this, 15));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
             (CardViewBaseBinding) DataBindingUtil.e(R.layout.activity_brush_settings, this);

        // Only a fresh start resets every field of the shared singleton, so a recreation keeps the
        // edits held there.
        if (savedInstanceState == null) {
            BrushSettingsState state = BrushSettingsState.getInstance();
            state.defaultAttributeInfo = null;
            state.defaultBrushInfo = null;
            state.imagePath = null;
            state.shapePath = null;
            state.grainPath = null;
            state.attributeInfo = null;
            state.brushInfo = null;
            state.modified = false;
            state.previewBitmap = null;
            state.selectedIndex = 0;
            state.newBrushId = null;

            brushId = getIntent().getLongExtra("brushId", 0L);
        }
        else {
            brushId = savedInstanceState.getLong("BRUSH_ID");
        }
        // Whichever branch ran, brushId ends up taken from the intent extra, defaulting to 0.
        brushId = getIntent().getLongExtra("brushId", 0L);

        // A new fragment is built on every onCreate, recreation included, and is told the brush id
        // through keepInstanceId.
        BrushSettingsFragment fragment = new BrushSettingsFragment();
        fragment.keepInstanceId = brushId;
        brushSettingsFragment = fragment;

        FragmentManager manager = fragmentManager;
        vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(manager, manager);
        transaction.f(binding.cardView.getId(), brushSettingsFragment, null);
        transaction.h();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (brushSettingsFragment != null)
            brushSettingsFragment.restoreAttributeFragments(getSupportFragmentManager());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("BRUSH_ID", brushId);

        brushSettingsFragment.saveBrushSettings();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch that DrawingViewUtils places in the popover is treated as back, so it saves the
        // same way; the event still goes to the default handler afterwards.
        if (DrawingViewUtils.isEventInPopover(event, this)) {
            onBackPressed();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void handleConfigurationChange(Configuration newConfig, Configuration oldConfig) {
        super.handleConfigurationChange(newConfig, oldConfig);
        // Linkage errors are caught along with exceptions, so a device without the SemPlatform
        // call only logs the failure; the fragment rebuild below runs in every case.
        if (DrawingViewUtils.isPopOverMode(this)) {
            try {
                SemPlatform.semAdjustPopOverOptions(this,
                        DrawingViewUtils.getLibraryDefaultSize(),
                        DrawingViewUtils.getDefaultPanelSize(),
                        DrawingViewUtils.getSubMenuPoints(this),
                        DrawingViewUtils.getBrushOptionSizes()
                );
            } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
                e.printStackTrace();
            }
        }
        brushSettingsFragment.rebuildOnFontScaleChange(newConfig, oldConfig);
    }

    // Gives the static helper access to the default back handling
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
