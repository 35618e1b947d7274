/*
 * Hosts three colour-settings screens (a tabs screen, a palette list and a palette-creation
 * screen) in the single R.id.fragment container, and switches between them from the menu, the back
 * button, saved state and the launching intent. Every handler looks up the fragment currently in
 * that container and acts on its type, so the menu contents, back behaviour and eyedropper target
 * all depend on which screen is showing. Results go back to the caller through setResult:
 * "color_settings_menu_type" 1 for minimize or 2 for eyedropper, and
 * "color_settings_color_updated". Across recreation, onSaveInstanceState stores one fragment,
 * onCreate re-shows it, and onRestoreInstanceState restores the palette selection and rebinds open
 * dialogs.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsTracker;
import app.databinding.ToolbarBindingBase;
import app.prefs.PreferenceStores;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment;
import com.talriren.pen.ui.common.dialog.ColorPaletteNameDialog;
import com.talriren.pen.ui.common.dialog.CreatePaletteDialogFragment;
import com.talriren.pen.ui.common.dialog.DuplicatePaletteDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteDisposableHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

import compat.ColorUtils;

public class ColorSettingsActivity extends BaseActivity {
    public ToolbarBindingBase binding;
    /**
     * Guard that makes setColorUpdatedResult build and set its result only on the first call.
     */
    public boolean colorUpdated = false;
    public static final int DEFAULT_MENU_TYPE = 0;
    /**
     * Id of the palette being edited, with -1 meaning none; it is written by
     * showCreatePaletteFragment and saved in onSaveInstanceState.
     */
    public int createdPaletteId = -1;
    /**
     * Screen chosen by the launching intent: 0 shows tabs, 3 shows the palette list, and a missing
     * extra reads as -1 and shows nothing. In the palette list, back returns to tabs only when
     * this is 0; otherwise the activity closes.
     */
    public int menuType = DEFAULT_MENU_TYPE;
    /**
     * Kept from onCreateOptionsMenu because onPrepareOptionsMenu changes visibility through this
     * field rather than through its parameter, so the menu must be created before it is prepared.
     */
    public Menu menu;
    public ColorPaletteCreationFragment createPaletteFragment;

    /**
     * Passed to the palette fragment on every showPaletteFragment call, including after
     * recreation, so a restored fragment gets it back.
     */
    public final SocialActionDispatcher colorSettingsCallback = new SocialActionDispatcher(this, 20);
    /**
     * Sets the result intent once per activity instance. Later calls leave the existing RESULT_OK
     * intent unchanged.
     */
    public final void setColorUpdatedResult() {
        if (!colorUpdated) {
            colorUpdated = true;
            Intent intent = new Intent();
            intent.putExtra("color_settings_color_updated", true);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * mutate() detaches the drawable's shared state so the tint does not spread to other users of
     * the same icon resource. A null icon is skipped.
     */
    public final void tintIcon(Drawable icon) {
        if (icon != null) {
            icon.mutate();
            icon.setTint(ColorUtils.getColor(getApplicationContext(), R.color.light_theme_icon_color));
        }
    }

    public ColorSettingsTabsFragment tabsFragment;

    /**
     * Reuses one creation fragment and replaces its arguments on each call. The id is also copied
     * into createdPaletteId so onSaveInstanceState can store it under the same key the fragment
     * receives.
     */
    public final void showCreatePaletteFragment(int paletteId) {
        if (createPaletteFragment == null) {
            createPaletteFragment = new ColorPaletteCreationFragment();
        }
        Bundle bundle = new Bundle();
        createdPaletteId = paletteId;
        bundle.putInt("created_color_palette_id", paletteId);
        createPaletteFragment.setArguments(bundle);
        FragmentManager fragmentMgr = fragmentManager;
        vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentMgr, fragmentMgr);
        fragmentTransaction.f(R.id.fragment, createPaletteFragment,  null);
        fragmentTransaction.h();
    }

    public ColorPaletteFragment paletteFragment;

    /**
     * The callback is assigned on every call, not only on creation, so a fragment taken from saved
     * state is reconnected before it is shown.
     */
    public final void showPaletteFragment() {
        if (paletteFragment == null) {
            paletteFragment = new ColorPaletteFragment();
        }
        paletteFragment.socialCallback = colorSettingsCallback;

        FragmentManager fragmentMgr = fragmentManager;
        vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentMgr, fragmentMgr);
        fragmentTransaction.f(R.id.fragment, paletteFragment,  null);
        fragmentTransaction.h();
    }

    public final void showTabsFragment() {
        if (tabsFragment == null) {
            tabsFragment = new ColorSettingsTabsFragment();
        }
        FragmentManager fragmentMgr = fragmentManager;
        vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentMgr, fragmentMgr);
        fragmentTransaction.f(R.id.fragment, tabsFragment,  null);
        fragmentTransaction.h();
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment =  (fragmentManager.findFragmentById(R.id.fragment));
        if(fragment instanceof ColorPaletteCreationFragment) {
            ColorPaletteChipsFragment colorPaletteFragment =
                    ((ColorPaletteCreationFragment) fragment).newPaletteFragment;
            // Only a restored chips fragment with a live presenter hands its current colour items
            // to the presenter's view, through DispatchConsumer, before the palette list is shown.
            if (colorPaletteFragment != null && colorPaletteFragment.restored) {
                PaletteDisposableHolder presenter = colorPaletteFragment.palettePresenter;
                if (presenter!=null) {
                    ArrayList colorItems = colorPaletteFragment.colorItems;
                    Optional.ofNullable(presenter.view).ifPresent(new DispatchConsumer(4, presenter, colorItems));
                }
            }
            showPaletteFragment();
        } else if ( fragment instanceof ColorPaletteFragment) {
            ColorPaletteFragment paletteFragment = ((ColorPaletteFragment)fragment);
            // While items are being selected, back is given to applySelectionAction(true) and the
            // screen is not changed.
            if (paletteFragment.selectionMode) {
                paletteFragment.applySelectionAction(true);
            } else if (menuType == DEFAULT_MENU_TYPE) {
                showTabsFragment();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = (ToolbarBindingBase) vellalor.databinding.DataBindingUtil.e(R.layout.color_settings_activity_layout, this);
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.select_color);
        }
        binding.toolbar.setNavigationOnClickListener(new ArtworkClickListener(this, 24));

        // A saved fragment takes priority over the intent. Each branch returns, so the intent's
        // menu type is not read again after recreation.
        if(savedInstanceState != null){

            Fragment savedFragment = getSupportFragmentManager().getFragment(savedInstanceState, "key_current_fragment");
            if (savedFragment instanceof ColorPaletteFragment) {
                paletteFragment = (ColorPaletteFragment)savedFragment;
                showPaletteFragment();
                return;
            }
            if (savedFragment  instanceof ColorPaletteCreationFragment) {
                createdPaletteId = savedInstanceState.getInt("created_color_palette_id", -1);
                // The creation screen is re-shown only when a valid palette id was saved, and the
                // method returns either way.
                if (createdPaletteId != -1) {
                    createPaletteFragment = (ColorPaletteCreationFragment) savedFragment;
                    showCreatePaletteFragment(createdPaletteId);
                }
                return;
            }
            if (savedFragment  instanceof ColorSettingsTabsFragment) {
                tabsFragment = (ColorSettingsTabsFragment)savedFragment;
                showTabsFragment();
                return;
            }

        }

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Read from the intent each fresh start. For example, an extra of 3 shows the palette
        // list, while 1 or 2 matches neither branch and leaves the container empty.
        menuType = intent.getIntExtra("color_settings_menu_type", -1);

        if (menuType == DEFAULT_MENU_TYPE) {
            showTabsFragment();
        } else if (menuType == 3) {
            showPaletteFragment();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.color_settings_menu, menu);
        // The palette item is inflated with the rest but is not passed to tintIcon.
        tintIcon(menu.findItem(R.id.minimized_color_settings).getIcon());
        tintIcon(menu.findItem(R.id.eyedropper).getIcon());
        tintIcon(menu.findItem(R.id.create_palette).getIcon());
        tintIcon(menu.findItem(R.id.edit_palette).getIcon());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra defaults to 0, so a missing colour and a colour value of 0 are both ignored.
        // The colour is applied only if the creation screen is current.
        if (intent == null) {
            return;
        }
        int selectedColor = intent.getIntExtra("color_from_eyedropper_for_color_palette_creation", 0);
        Fragment fragment =  (fragmentManager.findFragmentById(R.id.fragment));
        if ((fragment instanceof  ColorPaletteCreationFragment)) {
            ColorPaletteCreationFragment fragment1 = (ColorPaletteCreationFragment) fragment;
            if (selectedColor != 0) {
                fragment1.applySelectedColor(selectedColor);
                fragment1.syncPickers(selectedColor);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the menu event goes no further.
        switch (item.getItemId()) {
            case R.id.minimized_color_settings:
                // Tells the caller to switch to the minimized settings, then closes.
                Intent intent = new Intent();
                intent.putExtra("color_settings_menu_type", 1);
                setResult(RESULT_OK, intent);
                AnalyticsTracker.sendEvent("DrawingTool", "MINIMIZED_COLOR_SETTINGS", null);
                finish();
                return true;
            case R.id.eyedropper:
                // The eyedropper means different things per screen. From tabs it returns menu type
                // 2 to the caller and finishes. From creation it reopens the drawing activity and
                // stays open. On other screens nothing happens, but the item is still consumed.
                if (fragmentManager.findFragmentById(R.id.fragment)  instanceof  ColorSettingsTabsFragment) {
                    intent = new Intent();
                    intent.putExtra("color_settings_menu_type", 2);
                    setResult(RESULT_OK, intent);
                    AnalyticsTracker.sendEvent("DrawingTool", "EYEDROPPER_IN_COLOR_SETTINGS", null);
                    finish();
                } else if (fragmentManager.findFragmentById(R.id.fragment)  instanceof  ColorPaletteCreationFragment) {
                    intent = new Intent(this, SpenProDrawingActivity.class);
                    intent.putExtra("menu_type_eyedropper_for_color_palette_creation", true);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing drawing activity instance
                    // forward instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    AnalyticsTracker.sendEvent("DrawingTool", "EYEDROPPER_IN_EDIT_PALETTE", null);
                    launchActivity(intent, false);
                }
                return true;
            case R.id.palette:
                showPaletteFragment();
                return true;
            case R.id.create_palette:
                // The analytics event is sent even when the palette list is not the current
                // screen.
                if (fragmentManager.findFragmentById(R.id.fragment)  instanceof  ColorPaletteFragment) {
                    ((ColorPaletteFragment)fragmentManager.findFragmentById(R.id.fragment)).showPaletteNameDialog();
                }
                AnalyticsTracker.sendEvent("DrawingTool", "CREATE_PALETTE", null);
                return true;
            case R.id.edit_palette:
                if (fragmentManager.findFragmentById(R.id.fragment)  instanceof  ColorPaletteFragment) {
                    ((ColorPaletteFragment)fragmentManager.findFragmentById(R.id.fragment)).setSelectionModeEnabled(true);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Visibility is set per screen. With no matching fragment, or an empty container, the
        // items keep their inflated or previous state.
        Fragment fragment =  (fragmentManager.findFragmentById(R.id.fragment));
        if(fragment instanceof ColorSettingsTabsFragment) {
            this.menu.findItem(R.id.minimized_color_settings).setVisible(true);
            this.menu.findItem(R.id.eyedropper).setVisible(true);
            this.menu.findItem(R.id.palette).setVisible(true);
            this.menu.findItem(R.id.create_palette).setVisible(false);
            this.menu.findItem(R.id.edit_palette).setVisible(false);
        } else if ( fragment instanceof ColorPaletteFragment) {
            this.menu.findItem(R.id.minimized_color_settings).setVisible(false);
            this.menu.findItem(R.id.eyedropper).setVisible(false);
            this.menu.findItem(R.id.palette).setVisible(false);
            ((ColorPaletteFragment)fragmentManager.findFragmentById(R.id.fragment)).updateCreateEditMenu();
        } else if (fragment instanceof ColorPaletteCreationFragment) {
            this.menu.findItem(R.id.minimized_color_settings).setVisible(false);
            this.menu.findItem(R.id.eyedropper).setVisible(true);
            this.menu.findItem(R.id.palette).setVisible(false);
            this.menu.findItem(R.id.create_palette).setVisible(false);
            this.menu.findItem(R.id.edit_palette).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs only when the palette list is the restored screen. Edit mode comes from the flag
        // written in onSaveInstanceState.
        if (fragmentManager.findFragmentById(R.id.fragment) instanceof ColorPaletteFragment) {
            boolean inEditMode = savedInstanceState.getBoolean("key_is_in_palette_edit_mode");
            ((ColorPaletteFragment) fragmentManager.findFragmentById(R.id.fragment)).setSelectionModeEnabled(inEditMode);
            ColorPaletteFragment paletteFragment = (ColorPaletteFragment) fragmentManager.findFragmentById(R.id.fragment);

            // Restores the palette selection stored before the activity was recreated
            String savedItems = PreferenceStores.bundleArrayList.getString("key_selected_palette_items_list", null);
            if (savedItems != null) {
                // The stored JSON is removed before parsing, so it is used at most once, even if
                // parsing throws.
                PreferenceStores.bundleArrayList.remove("key_selected_palette_items_list");
                Gson gson = new Gson();
                Type type = new ColorPaletteFragment$checkSavedInstance$paletteItemType$1().getType();
                try {
                    ArrayList list = (ArrayList) gson.fromJson(savedItems, type);
                    HashMap map = new HashMap<>();
                    // Items are keyed by palette id, so a later item with the same id replaces an
                    // earlier one. For example, ids 1, 2 and 2 give a map of size 2, and the
                    // selected count becomes 2.
                    for (ColorPaletteItem item : (ArrayList<ColorPaletteItem>) list) {
                        map.put(item.getPaletteId(), item);
                    }
                    ColorPaletteListAdapter adapter = paletteFragment.adapter;
                    if (adapter != null) {
                        adapter.checkedItems = map;
                        adapter.notifyDataSetChanged();
                    }
                    paletteFragment.updateSelectedCount(map.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reattaches listeners to dialogs that survived the recreation
            FragmentManager paletteFragmentManager = paletteFragment.paletteFragmentManager;
            if (paletteFragmentManager != null) {
                ColorPaletteDeleteAlertDialogFragment deleteDialog = (ColorPaletteDeleteAlertDialogFragment) paletteFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment");
                // The same tag can belong to the adapter's delete dialog. Checking the delete type
                // makes sure only the editor-delete dialog gets the fragment's colour-selection
                // listener.
                if (deleteDialog != null && deleteDialog.getShowsDialog()
                        && deleteDialog.deleteType == ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.PALETTE_EDITOR_DELETE.ordinal()) {
                    deleteDialog.listener = paletteFragment.colorSelectionListener;
                }
                CreatePaletteDialogFragment createDialog = (CreatePaletteDialogFragment) paletteFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.w");
                if (createDialog != null && createDialog.getShowsDialog()) {
                    // The restored creation dialog is registered with the fragment as well as
                    // getting its listener back, so the fragment refers to the dialog that is
                    // actually showing.
                    paletteFragment.setPaletteNameDialog(createDialog);
                    createDialog.paletteEditor = paletteFragment.dialogListener;
                }
            }
            ColorPaletteListAdapter adapter = paletteFragment.adapter;
            if (adapter != null) {
                // Dialogs opened from list rows live in the adapter's fragment manager, so they
                // are searched there separately. Nothing is rebound if that manager is null.
                FragmentManager adapterFragmentManager = adapter.fragment.getSupportFragmentManagerOrNull();
                if (adapterFragmentManager != null) {
                    ColorPaletteDeleteAlertDialogFragment deleteDialog = (ColorPaletteDeleteAlertDialogFragment) adapterFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.ColorPaletteDeleteAlertDialogFragment");
                    // Only a PALETTE_DELETE dialog gets the adapter's delete listener, mirroring
                    // the editor-delete check above.
                    if (deleteDialog != null && deleteDialog.getShowsDialog()
                            && deleteDialog.deleteType == ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.PALETTE_DELETE.ordinal()) {
                        deleteDialog.listener = adapter.deleteListener;
                    }
                    DuplicatePaletteDialogFragment duplicateDialog = (DuplicatePaletteDialogFragment) adapterFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.z");
                    if (duplicateDialog != null && duplicateDialog.getShowsDialog()) {
                        duplicateDialog.paletteEventListener = adapter.duplicateListener;
                    }
                    ColorPaletteNameDialog nameDialog = (ColorPaletteNameDialog) adapterFragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
                    if (nameDialog != null && nameDialog.getShowsDialog()) {
                        nameDialog.paletteEditor = adapter.renameListener;
                    }
                }
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Exactly one fragment is saved, checked in this order: palette list, then creation, then
        // tabs. The first one added wins, and its extra state is written with it.
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (paletteFragment != null && paletteFragment.isAdded()) {
            fragmentManager.putFragment(outState, "key_current_fragment", paletteFragment);
            // Read back in onRestoreInstanceState to restore selection mode.
            outState.putBoolean("key_is_in_palette_edit_mode", paletteFragment.selectionMode);
            return;
        }
        if (createPaletteFragment != null && createPaletteFragment.isAdded()) {
            fragmentManager.putFragment(outState, "key_current_fragment", createPaletteFragment);
            // Read back in onCreate; a value of -1 stops the creation screen from being restored.
            outState.putInt("created_color_palette_id", createdPaletteId);
            return;
        }
        if (tabsFragment != null && tabsFragment.isAdded()) {
            fragmentManager.putFragment(outState, "key_current_fragment", tabsFragment);
            return;
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saves the model's current colour to preferences each time the activity stops, whichever
        // screen is showing.
        ColorModel colorSettingsModel = ColorModel.getInstance();
        PreferenceStores.preferences.putInt(colorSettingsModel.color, "key_color_settings_selected_color");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // An event that DrawingViewUtils.isEventInPopover accepts is handled as a back press, and
        // the event is still passed to the superclass.
        if (DrawingViewUtils.isEventInPopover(motionEvent, this)) {
            onBackPressed();
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void handleConfigurationChange(Configuration newConfig, Configuration popoverConfig) {
        super.handleConfigurationChange(newConfig, popoverConfig);
        // Pop-over options are adjusted only in pop-over mode.
        if(DrawingViewUtils.isPopOverMode(this)) {
            try {
                com.privivik.android.sem.SemPlatform.semAdjustPopOverOptions(this, DrawingViewUtils.getLibraryDefaultSize(), DrawingViewUtils.getDefaultPanelSize(), DrawingViewUtils.getSubMenuPoints(this), DrawingViewUtils.getBrushOptionSizes());
            } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception  methodNotFoundError) {
                methodNotFoundError.printStackTrace();
            }
        }
    }

}
