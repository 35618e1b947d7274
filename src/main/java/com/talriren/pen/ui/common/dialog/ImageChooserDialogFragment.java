/*
 * Offers a list dialog for choosing an image source, plus static helpers that launch the camera or
 * the gallery for a result and prepare a temporary file. newInstance sets the mode, the delete
 * option and the click listener directly on fields. onSaveInstanceState and prepareDialog carry
 * the mode and delete flag across recreation, and createBuilder turns them into a titled or
 * untitled item list. Item taps go straight to the caller's listener; this class does not call its
 * own launch helpers.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.io.File;
import java.io.IOException;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import app.prefs.PenLog;

/**
 * A dialog to help users to select images.
 *
 */
public class ImageChooserDialogFragment extends WinsetDialogFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public enum DIALOG_MODE{
        NONE, AVATAR_IMAGE, COVER_IMAGE, PHOTO_DRAWING, IMPORT_PICTURE, REFERENCE;
    }

    public DialogInterface.OnClickListener listener;

    public DIALOG_MODE mode = DIALOG_MODE.NONE;
    public boolean canDeleteImage;

    /**
     * Returns true when tempFile already exists as a regular file or was created now. It returns
     * false when the path is a directory, when createNewFile reports the file could not be made,
     * or when it throws IOException. An existing file is kept with its contents.
     */
    public static boolean ensureTempFile(File tempFile){
        if (tempFile.exists()) {
            if (tempFile.isDirectory()) {
                PenLog.error("ImageChooserDialogFragment", PLog.LogCategory.COMMON, "Failed to create temp file. /avatar_temp.png is a directory.");
                return false;
            }
        } else {
            try {
                if (!tempFile.createNewFile()) {
                    PenLog.error("ImageChooserDialogFragment", PLog.LogCategory.IO, "Failed to create temp file. /avatar_temp.png");
                    return false;
                }
            } catch (IOException e) {
                PenLog.warnWithCause("ImageChooserDialogFragment", PLog.LogCategory.COMMON, "createNewFile, ", e);
                return false;
            }
        }
        return true;
    }

    public static ImageChooserDialogFragment newInstance(DIALOG_MODE mode, boolean canDeleteImage, DialogInterface.OnClickListener listener) {
        final ImageChooserDialogFragment f = new ImageChooserDialogFragment();
        // No arguments bundle is set, so these fields are the only copy until onSaveInstanceState
        // stores mode and canDeleteImage; the listener is never stored.
        f.listener = listener;
        f.mode = mode;
        f.canDeleteImage = canDeleteImage;
        return f;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (AppCompatDialog) super.onCreateDialog(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Immersive flags are applied only when the host is a SpenBasicPaintingBaseActivity, the
        // window exists and the width check passes. Otherwise the dialog is returned unchanged.
        if (activity instanceof SpenBasicPaintingBaseActivity) {
            Window window = dialog.getWindow();
            if (window != null && DrawingViewUtils.isTabletWidth600(activity)) {
                DrawingViewUtils.setImmersiveFlags(window);
            }
        }
        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_dialog_mode", mode);
        outState.putBoolean("key_can_delete_image", canDeleteImage);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // Without saved state, the values set by newInstance stay as they are.
        if (savedInstanceState != null) {
            mode = (DIALOG_MODE) savedInstanceState.getSerializable("key_dialog_mode");
            canDeleteImage = savedInstanceState.getBoolean("key_can_delete_image");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // no dialog without an activity
        if (getActivity() == null) {
            return null;
        }

        String[] dialogOption;
        // The delete option switches the list between the three-item and two-item arrays, and the
        // listener receives the tapped item's index in that array.
        if (canDeleteImage) {
            dialogOption = getActivity().getResources().getStringArray(R.array.select_image_3_items);
        } else {
            dialogOption = getActivity().getResources().getStringArray(R.array.select_image_2_items);
        }

        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        // only the avatar and cover modes have a title
        if (mode == DIALOG_MODE.AVATAR_IMAGE) {
            builder.setTitle(R.string.dialog_edit_profile_image_title);
        } else if (mode == DIALOG_MODE.COVER_IMAGE) {
            builder.setTitle(R.string.dialog_edit_cover_image_title);
        }
        builder.setItems(dialogOption, listener);
        return builder;
    }

    /**
     * Returns the absolute path of the photo output file so the caller can read it once the result
     * arrives. Returns null when the activity is not a BaseActivity or when no external cache
     * directory is available. Every capture writes the same
     * file name, so a new photo replaces the previous one.
     */
    public static String launchCamera(int requestCode, Activity parentActivity) {
        if(parentActivity instanceof BaseActivity) {
            File cacheDir = PenUpApp.instance.getApplicationContext().getExternalCacheDir();
            // Nothing is launched when no external cache directory is available.
            if(cacheDir == null) return null;
            File cameraCacheFileDir = new File(cacheDir.getPath() + "/camera");
            // A failed mkdir is only logged; the method still goes on to build the URI and launch
            // the camera.
            if((!cameraCacheFileDir.exists())&&(!cameraCacheFileDir.mkdir())) PenLog.warn("kotlin.jvm.internal.m", PLog.LogCategory.IO, "Failed to make file/folder");
            File cameraCacheFilePath = new File(cameraCacheFileDir + "/image_taken_by_camera.jpg");
            String imagePath = cameraCacheFilePath.getAbsolutePath();
            // FileProvider.getUriForFile needs a provider declared with the authority package name
            // plus .fileprovider whose paths cover this file; otherwise it throws
            // IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(parentActivity, parentActivity.getPackageName() + ".fileprovider",
                    cameraCacheFilePath);
            Intent takeImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image to the URI instead of
            // returning a thumbnail.
            takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            ((BaseActivity) parentActivity).launchActivityForResult(takeImageIntent, requestCode, false);
            return imagePath;
        }
        return null;
    }

    public static void launchGalleryPicker(int requestCode, Activity parentActivity) {
        // As in launchCamera, nothing happens when the activity is not a BaseActivity.
        if(parentActivity instanceof BaseActivity) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                ((BaseActivity) parentActivity).launchActivityForResult(intent, requestCode, false);
            } catch (ActivityNotFoundException anfe) {
                PenLog.errorWithCause(ImageChooserDialogFragment.class.getSimpleName(), PLog.LogCategory.COMMON, parentActivity.getClass().getCanonicalName() + anfe.getMessage(), anfe);
            }
        }
    }
}
