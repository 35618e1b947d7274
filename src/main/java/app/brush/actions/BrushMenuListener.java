/*
 * Builds and handles the brush settings toolbar menu for one fragment. onCreateMenu loads the
 * fragment's current brush and passes it, together with the menu, to BrushMenuBuilder.
 * onMenuItemSelected opens the reset, rename or delete flow or starts duplication, logging an
 * analytics event for each. Rename and duplicate go through BrushActionCallback: rename loads the
 * brush into mode 6, which opens the rename dialog, while duplicate queries the brush list into
 * mode 5, which checks the limit before offering a name. Before any dialog is shown under its
 * fixed tag, a copy already showing under that tag is dealt with first.
 */
package app.brush.actions;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privivik.pen.R;

import io.reactivex.internal.operators.observable.CreateObservable;
import vellalor.core.view.MenuProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

import analytics.AnalyticsTracker;
import app.prefs.PreferenceStores;
import app.brush.BrushLibraryDatabase;
import app.brush.BrushCursorMapper;
import app.brush.dialogs.ResetBrushDialog;
import brushmenu.BrushMenuBuilder;
import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;
import app.dialogs.ConfirmDialogFragment;

/**
 * Holds only the fragment; each action reads the fragment's manager, listeners and toolbar at the
 * moment it runs.
 */
public final class BrushMenuListener implements MenuProvider {
    public final BrushSettingsFragment fragment;

    public BrushMenuListener(BrushSettingsFragment brushSettingsFragment) {
        this.fragment = brushSettingsFragment;
    }

    /**
     * Returns false for every item, whether it was handled or not.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        if (itemId == R.id.brush_settings_reset) {
            FragmentManager supportFragmentManager = brushSettingsFragment.requireActivity().getSupportFragmentManager();
            // ResetBrushDialog.TAG is used both to find an old dialog and to show the new one, so
            // the two stay in step.
            String tag = ResetBrushDialog.TAG;
            DialogFragment existingDialog = (ResetBrushDialog) supportFragmentManager.findFragmentByTag(tag);
            // A dialog already showing under the tag has a transaction run on it first, the same
            // pattern BrushActionCallback uses.
            if (existingDialog != null && existingDialog.getShowsDialog()) {
                FragmentManager supportFragmentManager2 = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                supportFragmentManager2.getClass();
                FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(supportFragmentManager2);
                transaction.e(existingDialog);
                transaction.h();
            }
            ResetBrushDialog resetBrushDialog = new ResetBrushDialog();
            // The dialog's outcome goes to the fragment's resetDialogListener; this class does no
            // resetting of its own.
            resetBrushDialog.listener = brushSettingsFragment.resetDialogListener;
            resetBrushDialog.show(brushSettingsFragment.requireActivity().getSupportFragmentManager(), tag);
            AnalyticsTracker.sendEvent("DrawingTool", "RESET_BRUSH", null);
            return false;
        } else if (itemId == R.id.brush_settings_rename_brush) {
            brushSettingsFragment.brushSettingsManager.getClass();
            // The rename dialog opens only once the brush for keepInstanceId has been loaded,
            // because that dialog starts from the stored name.
            BrushSettingsManager.loadBrush(brushSettingsFragment.keepInstanceId).save(new BrushActionCallback(brushSettingsFragment, 6));
            AnalyticsTracker.sendEvent("DrawingTool", "RENAME_BRUSH", null);
            return false;
        } else if (itemId == R.id.brush_settings_delete) {
            FragmentManager supportFragmentManager3 = brushSettingsFragment.requireActivity().getSupportFragmentManager();
            DialogFragment existingDialog = (ConfirmDialogFragment) supportFragmentManager3.findFragmentByTag("s3.a");
            if (existingDialog != null && existingDialog.getShowsDialog()) {
                FragmentManager supportFragmentManager4 = brushSettingsFragment.requireActivity().getSupportFragmentManager();
                supportFragmentManager4.getClass();
                FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(supportFragmentManager4);
                transaction.e(existingDialog);
                transaction.h();
            }
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            // dialogType 1 and deleteDialogListener configure the confirmation; the deletion
            // itself is left to that listener.
            confirmDialogFragment.dialogType = 1;
            confirmDialogFragment.listener = brushSettingsFragment.deleteDialogListener;
            confirmDialogFragment.show(brushSettingsFragment.requireActivity().getSupportFragmentManager(), "s3.a");
            AnalyticsTracker.sendEvent("DrawingTool", "DELETE_BRUSH", null);
            return false;
        } else if (itemId != R.id.brush_settings_duplicate) {
            return false;
        } else {
            brushSettingsFragment.getClass();
            // The duplicate item's new-badge preference is set to false first, and only then is
            // the menu cleared and rebuilt through onCreateMenu.
            PreferenceStores.settingPreferences.putBoolean("KEY_IS_NEW_BADGE_IN_BRUSH_DUPLICATE_MENU", false);
            brushSettingsFragment.toolbar.getMenu().clear();
            onCreateMenu(brushSettingsFragment.toolbar.getMenu(), new MenuInflater(brushSettingsFragment.toolbar.getContext()));
            brushSettingsFragment.brushSettingsManager.getClass();
            BrushLibraryDatabase brushDao = BrushSettingsState.getInstance().repository.dbHelper;
            brushDao.getClass();
            BrushCursorMapper brushListQuery = new BrushCursorMapper(brushDao, 0);
            // The list query's result goes to BrushActionCallback mode 5, which checks the
            // custom-brush limit against the list size before continuing.
            new CreateObservable(brushListQuery).c(new BrushActionCallback(brushSettingsFragment, 5));
            AnalyticsTracker.sendEvent("DrawingTool", "DUPLICATE_BRUSH", null);
            return false;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        BrushSettingsFragment brushSettingsFragment = this.fragment;
        brushSettingsFragment.brushSettingsManager.getClass();
        // The items come from BrushMenuBuilder once the brush for keepInstanceId has been loaded,
        // not from a menu resource inflated here.
        BrushSettingsManager.loadBrush(brushSettingsFragment.keepInstanceId).save(new BrushMenuBuilder(this, 3, menu, menuInflater));
    }
}
