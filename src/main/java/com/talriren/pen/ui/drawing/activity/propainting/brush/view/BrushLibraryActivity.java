/*
 * Hosts the brush library screen: a category fragment and a preset fragment in two frames, plus an
 * optional brush settings fragment held in proFragment. currentFragmentTag records which of the
 * three tags is current and drives frame visibility: on tablets both frames stay visible, on
 * phones one frame at a time. Back presses step out of list modes and screens in a fixed order,
 * and the tag, the preset selection mode and the category reorder mode survive recreation through
 * the saved-state bundle. Frame widths and margins are recalculated on creation and on every
 * configuration change.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.brush.actions.BrushActionCallback;
import app.brush.actions.BrushSettingsFragment;
import app.brush.actions.BrushSettingsPagerAdapter;
import app.brush.actions.BrushSettingsView;
import app.brush.db.BrushWriter;
import app.databinding.DoubleFrameBindingBase;
import app.network.TaggedHolder;
import app.prefs.AppDataHelper;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushCategoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushPresetFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.ArrayList;

import bouncycastle.jcajce.util.a_2;

import androidx.fragment.app.FragmentManager;

import raltatia.jvm.internal.m_2;

public class BrushLibraryActivity extends BaseActivity {

    /**
     * Class names double as fragment-manager tags and as the values stored in currentFragmentTag
     * and in saved state.
     */
    public static final String LEFT_FRAGMENT_TAG = BrushCategoryFragment.class.getName();
    public static final String RIGHT_FRAGMENT_TAG = BrushPresetFragment.class.getName();
    public static final String PRO_FRAGMENT_TAG = BrushSettingsFragment.class.getName();
    public DoubleFrameBindingBase binding;

    public BrushCategoryFragment leftFragment;
    public BrushPresetFragment rightFragment;
    public BrushSettingsFragment proFragment;

    /**
     * One of the three tags; comparisons are written as TAG.equals(currentFragmentTag), so a null
     * value matches none of them without throwing.
     */
    public String currentFragmentTag;

    public FragmentManager fragmentManager;

    /**
     * Read from the launching intent, false when absent; when true, onDestroy leaves the shared
     * BrushModelUtil instance alone.
     */
    public boolean isStartFromProDrawing;

    /**
     * Built once per activity instance and attached to the two list fragments in onCreate,
     * including fragments recovered by tag after recreation.
     */
    public final a_2 backPressListener = new a_2(this, 18);
    public final TaggedHolder rightFragmentListener = new TaggedHolder(this, 16);
    public final AppDataHelper leftFragmentListener = new AppDataHelper((Object) this);

    /**
     * Applies one transaction covering every fragment held by the settings view's pager adapter,
     * then drops proFragment and runs the inherited back handling. activity.proFragment must be
     * non-null, since it is dereferenced first; the transaction step is skipped when the view,
     * adapter, list or fragment manager is missing, but the last two steps still run.
     */
    public static void finishBrushSettings(BrushLibraryActivity activity) {
        BrushSettingsFragment proFragment = activity.proFragment;
        FragmentManager fragmentManager = activity.fragmentManager;
        BrushSettingsView brushSettingsView = proFragment.brushSettingsView;
        if (brushSettingsView != null) {
            BrushSettingsPagerAdapter pagerAdapter = brushSettingsView.pagerAdapter;
            if (pagerAdapter != null) {
                ArrayList fragments = pagerAdapter.fragments;
                if (fragments != null && fragmentManager != null) {
                    vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
                    fragments.forEach(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(fragmentTransaction, 5));
                    fragmentTransaction.i();
                }
            }
        }
        // Cleared before the back press so onActivityResult, onSaveInstanceState and the
        // configuration handler stop forwarding to the settings fragment.
        activity.proFragment = null;
        // Goes through the private helper because a static method cannot call super; this bypasses
        // the tag logic in onBackPressed.
        activity.callSuperOnBackPressed();
    }

    /**
     * On tablets the first frame is always shown and the second is shown below; on phones the left
     * tag shows only the first frame, the right and settings tags show only the second, and any
     * other tag, such as null, changes nothing.
     */
    public final void updateFragmentVisibility() {
        if (DrawingViewUtils.isTablet(this)) {
            binding.firstFrame.setVisibility(View.VISIBLE);
        } else {
            if (LEFT_FRAGMENT_TAG.equals(currentFragmentTag)) {
                binding.firstFrame.setVisibility(View.VISIBLE);
                binding.secondFrame.setVisibility(View.GONE);
                return;
            } else if ((RIGHT_FRAGMENT_TAG.equals(currentFragmentTag) || PRO_FRAGMENT_TAG.equals(currentFragmentTag))) {
                binding.firstFrame.setVisibility(View.GONE);
            } else {
                return;
            }
        }
        // Reached on tablets and for the right or settings tag on phones.
        binding.secondFrame.setVisibility(View.VISIBLE);
    }


    /**
     * Three layouts by screen size. At 960dp or wider both frames get equal widths with 32dp outer
     * and 16dp inner margins: at density 2 on a 2400px screen the margins are 64px and 32px and
     * each width is (2400 - 192) / 2 = 1104px, filling the screen exactly. Narrower tablets split
     * the screen in half, the first frame losing 12dp on each side. Phones give both frames
     * MATCH_PARENT (-1) width and no horizontal margins.
     */
    public final void updateLayoutMargins() {
        ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) binding.firstFrame.getLayoutParams();
        ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) binding.secondFrame.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int marginValue;
        if (DrawingViewUtils.getScreenWidthDp(this) >= 960) {
            marginValue = DrawingViewUtils.dpToPixels(this, 32);
            int marginValue2 = DrawingViewUtils.dpToPixels(this, 16);
            leftParams.setMarginStart(marginValue);
            leftParams.setMarginEnd(marginValue2);
            rightParams.setMarginStart(marginValue2);
            rightParams.setMarginEnd(marginValue);
            int contentWidth = (screenWidth - (2 * marginValue2 + 2 * marginValue)) / 2;
            leftParams.width = contentWidth;
            rightParams.width = contentWidth;
        } else {
            int rightWidth;
            if (DrawingViewUtils.isTablet(this)) {
                marginValue = DrawingViewUtils.dpToPixels(this, 12);
                leftParams.setMarginStart(marginValue);
                leftParams.setMarginEnd(marginValue);
                // Example at density 2 on a 1600px tablet: margin 24px, second frame 800px, first
                // frame 800 - 48 = 752px, so the first frame plus its margins also spans 800px; an
                // odd screen width loses one pixel to integer division.
                rightWidth = screenWidth / 2;
                leftParams.width = rightWidth - (marginValue * 2);
            } else {
                leftParams.setMarginStart(0);
                leftParams.setMarginEnd(0);
                rightWidth = -1;
                leftParams.width = -1;
            }
            rightParams.width = rightWidth;
            rightParams.setMarginStart(0);
            rightParams.setMarginEnd(0);
        }
        // Setting the params back applies the new widths and margins; changing the objects alone
        // would not request a new layout.
        binding.firstFrame.setLayoutParams(leftParams);
        binding.secondFrame.setLayoutParams(rightParams);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            currentFocus.clearFocus();
            m_2.v0(this, currentFocus.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (proFragment == null) {
            return;
        }
        switch (requestCode) {
            case 6109:
            case 6110:
                if (resultCode == RESULT_OK) {
                    proFragment.launchTextureCrop(requestCode, intent);
                    return;
                }
                return;
            case 6111:
            case 6112:
                if (resultCode == RESULT_OK) {
                    proFragment.onImagePicked(requestCode, intent);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBackPressed() {
        if (RIGHT_FRAGMENT_TAG.equals(currentFragmentTag)) {
            com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment brushListFragment = rightFragment.brushListFragment;
            if (brushListFragment.selectionMode != 0) {
                brushListFragment.setSelectionMode(0);
                return;
            }
        }
        if (PRO_FRAGMENT_TAG.equals(currentFragmentTag)) {
            currentFragmentTag = RIGHT_FRAGMENT_TAG;
            if (DrawingViewUtils.isTablet(getApplicationContext())) {
                com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment brushListFragment = rightFragment.brushListFragment;
                // Example: with reorder mode on and selection mode 1 the tag becomes the left one;
                // selection mode 2 keeps the right tag whatever the reorder mode is, and a missing
                // list fragment counts as mode 0.
                currentFragmentTag = (brushListFragment != null ? brushListFragment.selectionMode : 0) != 2 && leftFragment.reorderMode ? LEFT_FRAGMENT_TAG : RIGHT_FRAGMENT_TAG;
            }
            if (proFragment != null) {
                // The tag was already changed above, so it names the preset side while the save
                // runs; with no settings fragment the press falls through to the inherited
                // handling at the end.
                new BrushWriter(new BrushActionCallback(proFragment, 4)).save(new SocialActionDispatcher(this, 13));
                return;
            }
        } else if (RIGHT_FRAGMENT_TAG.equals(currentFragmentTag) && !DrawingViewUtils.isTablet(getApplicationContext())) {
            currentFragmentTag = LEFT_FRAGMENT_TAG;
            updateFragmentVisibility();
            return;
        } else if (LEFT_FRAGMENT_TAG.equals(currentFragmentTag) && leftFragment.reorderMode) {
            leftFragment.setReorderMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DoubleFrameBindingBase) vellalor.databinding.DataBindingUtil.e(R.layout.activity_brush_library, this);
        fragmentManager = getSupportFragmentManager();
        leftFragment = (BrushCategoryFragment) fragmentManager.findFragmentByTag(LEFT_FRAGMENT_TAG);
        if (leftFragment == null) {
            leftFragment = new BrushCategoryFragment();
        }

        rightFragment = (BrushPresetFragment) fragmentManager.findFragmentByTag(RIGHT_FRAGMENT_TAG);
        if (rightFragment == null) {
            rightFragment = new BrushPresetFragment();
        }

        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString("KEY_CURRENT_FRAGMENT_TAG");
        } else {
            vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            fragmentTransaction.d(R.id.container_left, leftFragment, LEFT_FRAGMENT_TAG, 1);
            fragmentTransaction.d(R.id.container_right, rightFragment, RIGHT_FRAGMENT_TAG, 1);
            fragmentTransaction.h();

            if (DrawingViewUtils.isTablet(this)) {
                currentFragmentTag = RIGHT_FRAGMENT_TAG;
            } else {
                currentFragmentTag = LEFT_FRAGMENT_TAG;
            }
        }
        updateLayoutMargins();
        updateFragmentVisibility();

        // Listeners are attached on every creation, since recovered fragment instances need links
        // to this new activity.
        leftFragment.hostRef = backPressListener;
        leftFragment.activityRef = leftFragmentListener;

        rightFragment.navigator = rightFragmentListener;

        Intent intent = getIntent();
        if (intent != null) {
            isStartFromProDrawing = intent.getBooleanExtra("KEY_IS_START_FROM_PRO_DRAWING_ACTIVITY", false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(!isStartFromProDrawing) {
            if (rightFragment == null) {
                return;
            }
            com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment brushListFragment = rightFragment.brushListFragment;
            if (brushListFragment != null) {
                BrushModelUtil.getInstance().release();
            }
        }
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (rightFragment.brushListFragment == null) {
            com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment brushListFragment = (com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment) rightFragment.getChildFragmentManager().findFragmentByTag(com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment.class.getName());
            if (brushListFragment == null) {
                brushListFragment = new com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment();
            }
            rightFragment.brushListFragment = brushListFragment;
        }
        if (DrawingViewUtils.isTablet(getApplicationContext())) {
            if (!PRO_FRAGMENT_TAG.equals(currentFragmentTag)) {
                rightFragment.restoreSelection(savedInstanceState.getInt("KEY_CURRENT_PRESET_MODE", 0));
                leftFragment.setReorderMode(savedInstanceState.getBoolean("KEY_CURRENT_CATEGORY_MODE", false));
                return;
            } else {
                if (DrawingViewUtils.isTablet(getApplicationContext())) {
                    leftFragment.setReorderMode(savedInstanceState.getBoolean("KEY_CURRENT_CATEGORY_MODE", false));
                }
                proFragment = (BrushSettingsFragment) fragmentManager.findFragmentByTag(PRO_FRAGMENT_TAG);
                if (proFragment == null) {
                    return;
                }
            }
        } else if (RIGHT_FRAGMENT_TAG.equals(currentFragmentTag)) {
            rightFragment.restoreSelection(savedInstanceState.getInt("KEY_CURRENT_PRESET_MODE", 0));
            return;
        } else if (LEFT_FRAGMENT_TAG.equals(currentFragmentTag)) {
            leftFragment.setReorderMode(savedInstanceState.getBoolean("KEY_CURRENT_CATEGORY_MODE", false));
            return;
        } else if (PRO_FRAGMENT_TAG.equals(currentFragmentTag)) {
            proFragment = (BrushSettingsFragment) fragmentManager.findFragmentByTag(PRO_FRAGMENT_TAG);
            if (proFragment == null) {
                return;
            }
        } else {
            return;
        }
        // Reached only when the settings tag is current and its fragment was found, on either
        // device type.
        proFragment.restoreAttributeFragments(fragmentManager);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("KEY_CURRENT_FRAGMENT_TAG", currentFragmentTag);

        // Save the preset list mode
        com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment brushListFragment = rightFragment.brushListFragment;
        outState.putInt("KEY_CURRENT_PRESET_MODE", brushListFragment == null ? 0 : brushListFragment.selectionMode);
        outState.putBoolean("KEY_CURRENT_CATEGORY_MODE", leftFragment.reorderMode);
        if (proFragment != null) {
            proFragment.saveBrushSettings();
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration oldConfiguration, Configuration newConfiguration) {
        int oldWidthDp;
        int newWidthDp;
        super.handleConfigurationChange(oldConfiguration, newConfiguration);
        // Reset the selection and reorder modes when the width drops below 523dp
        if (!(oldConfiguration == null || (oldWidthDp = oldConfiguration.screenWidthDp) < (newWidthDp = newConfiguration.screenWidthDp) || oldWidthDp < 523 || newWidthDp >= 523)) {
            if (PRO_FRAGMENT_TAG.equals(currentFragmentTag)) {
                rightFragment.restoreSelection(0);
                leftFragment.setReorderMode(false);
            } else if (RIGHT_FRAGMENT_TAG.equals(currentFragmentTag)) {
                leftFragment.setReorderMode(false);
            }
        }
            // Layout and visibility are recomputed on every change, since the width and tablet
            // checks that drive them may now give different answers.
            updateLayoutMargins();
            updateFragmentVisibility();

        if(rightFragment != null) {
            rightFragment.updateNavigationIcon();
            com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment brushListFragment = rightFragment.brushListFragment;
            if (brushListFragment != null) {
                brushListFragment.onScreenConfigChanged(oldConfiguration, newConfiguration);
            }
        }

        if(leftFragment != null) {
            leftFragment.updateStyle();
            leftFragment.updateTitle(leftFragment.reorderMode);
        }

        if(proFragment != null) {
            proFragment.rebuildOnFontScaleChange(oldConfiguration, newConfiguration);
        }
    }

    /**
     * Lets the static finishBrushSettings reach the inherited onBackPressed without passing
     * through this class's override.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
