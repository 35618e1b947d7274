/*
 * Shows the image chooser dialog for a DIALOG_MODE and runs the two follow-up actions it offers,
 * each with a request code picked per mode. The activity is held weakly, so every action reads it
 * again and may pass null once it is gone. loadLabel stores the string it gets back in one of
 * three static fields, which all instances share.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import app.brush.manager.BrushSettingsManager;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import androidx.fragment.app.FragmentActivity;

public final class ImageChooserManager {
    public static String defaultText;
    public static String importText;
    public static final BrushSettingsManager pool = new BrushSettingsManager(24, 0);
    public static String referenceText;
    /**
     * A weak reference, so this manager does not keep the activity from being collected.
     */
    public WeakReference activityRef;
    public ImageChooserDialogFragment dialog;
    public static final WeakHashMap instances = new WeakHashMap();

    public ImageChooserManager(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public final Activity getActivity() {
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    /**
     * For example, IMPORT_PICTURE maps to switch index 1 and request code 6105, REFERENCE maps to
     * 2 and 6107, and a null or any other mode maps to 6101, with the result stored in
     * defaultText.
     */
    public final void loadLabel(ImageChooserDialogFragment.DIALOG_MODE mode) {
        int modeIndex = -1;
        int switchIndex;
        // A null mode skips the ordinal lookup, which would otherwise throw.
        if (mode == null) {
            switchIndex = -1;
        } else {
            switchIndex = DialogModeSwitchMap.$SwitchMap$com$paint$pen$ui$common$dialog$ImageChooserDialogFragment$DIALOG_MODE[mode.ordinal()];
        }
        int requestCode = switchIndex != 1 ? switchIndex != 2 ? 6101 : 6107 : 6105;
        if (mode != null) {
            modeIndex = DialogModeSwitchMap.$SwitchMap$com$paint$pen$ui$common$dialog$ImageChooserDialogFragment$DIALOG_MODE[mode.ordinal()];
        }
        String label = ImageChooserDialogFragment.launchCamera(requestCode, getActivity());
        if (modeIndex != 1) {
            if (modeIndex != 2) {
                defaultText = label;
            } else {
                referenceText = label;
            }
        } else {
            importText = label;
        }
    }

    public final void openImageSource(ImageChooserDialogFragment.DIALOG_MODE mode) {
        Activity activity = getActivity();
        // Unlike loadLabel, this compares modes directly: IMPORT_PICTURE gives 6106, REFERENCE
        // gives 6108, and anything else, including null, gives 6102.
        ImageChooserDialogFragment.launchGalleryPicker(mode == ImageChooserDialogFragment.DIALOG_MODE.IMPORT_PICTURE ? 6106
                : mode == ImageChooserDialogFragment.DIALOG_MODE.REFERENCE ? 6108 : 6102, activity);
    }

    public final void showImageChooser(ImageChooserDialogFragment.DIALOG_MODE mode) {
        Activity activity = getActivity();
        int switchIndex;
        if (mode == null) {
            switchIndex = -1;
        } else {
            switchIndex = DialogModeSwitchMap.$SwitchMap$com$paint$pen$ui$common$dialog$ImageChooserDialogFragment$DIALOG_MODE[mode.ordinal()];
        }
        // The dialog is shown only when ensureBrushPermission returns true for the mode's code:
        // 5016 for import, 5017 for reference, 5003 otherwise.
        if (BrushUtilsKt.ensureBrushPermission(switchIndex != 1 ? switchIndex != 2 ? 5003 : 5017 : 5016, activity)) {
            this.dialog = ImageChooserDialogFragment.newInstance(mode, false, new ImageChooserClickListener(this, mode));
            // The activity is read again here and must be a FragmentActivity for the cast.
            WinsetDialogFragment.showFragment((FragmentActivity) getActivity(), this.dialog);
        }
    }
}
