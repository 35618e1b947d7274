/*
 * Lets the user crop the working image to a free or fixed aspect ratio, rotate or flip it, choose
 * PNG or JPEG, and save it to the shared Pictures directory. onCreate restores the ratio,
 * rotation, flip, format and crop-change state from the saved Bundle, then wires the ratio,
 * format, rotate and flip buttons to listeners built around this activity. The toolbar's revert
 * item undoes rotation and flips and resets format and ratio. The save item goes through a
 * storage-permission path that ends by starting a DispatchRunnable on a new thread. The crop view,
 * source bitmap and image path are inherited from ImageCropActivity.
 */
package com.talriren.pen.ui.drawing.activity.saveasimage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.imagecrop.ImageCropActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bralelio.draw.permission.PermissionStore;
import com.bralelio.draw.proxy.SupportProxy;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import listener.SaveAsImageClickListener;
import listener.FileFormatClickListener;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;

import app.databinding.ReportInputState;
import app.util.Utils2;
import image.ImageUtils;

import java.io.File;

import compat.ContextCompatDrawable;

public class SaveAsImageActivity extends ImageCropActivity {

    /**
     * Indexed by ratio position 0 to 4, in the same order as ratioViews: free, 1:1, 3:2, 9:16,
     * 4:5.
     */
    public static final int[] ratioUnselectedBackgrounds = new int[]{
            R.drawable.ratio_default_unselect_bg,
            R.drawable.ratio1_1_unselect_bg,
            R.drawable.ratio3_2_unselect_bg,
            R.drawable.ratio9_16_unselect_bg,
            R.drawable.ratio4_5_unselect_bg
    };
    /**
     * Must keep the same length and order as ratioUnselectedBackgrounds and ratioViews, because
     * selectRatioPosition and onCreate index all three with the same position.
     */
    public static final int[] ratioSelectedBackgrounds = new int[]{
            R.drawable.ratio_default_bg,
            R.drawable.ratio1_1_bg,
            R.drawable.ratio3_2_bg,
            R.drawable.ratio9_16_bg,
            R.drawable.ratio4_5_bg
    };

    /**
     * Reset to false only by revert in this class; it survives recreation under the
     * "crop_window_change" key.
     */
    public boolean cropWindowChanged;
    /**
     * Copied from the inherited imagePath in onCreate, saved under "image_path", and deleted from
     * disk when back is pressed.
     */
    public String workingImagePath;
    public ReportInputState binding;
    public Menu menu;
    /**
     * Defaults to PNG in onCreate and again after revert; restored from the "file_type" key.
     */
    public boolean isPngFormat; // User selected file type to save. True for png, false for jpg
    /**
     * Must stay within 0 to 4 because it indexes ratioViews and both background arrays; 0 (free
     * ratio) unless restored.
     */
    public int currentPosition;
    public TextView[] ratioViews;
    /**
     * One instance built with 0 is shared by all five ratio buttons; the rotate and flip buttons
     * get a separate instance built with 1.
     */
    public final SaveAsImageClickListener ratioClickListener = new SaveAsImageClickListener(this, 0);
    /**
     * Accumulated rotation, which revert undoes by rotating by its negative, so a value of 270 is
     * undone with -270.
     */
    public int rotationDegrees;
    /**
     * Both flip flags are cleared by revert and persisted across recreation.
     */
    public boolean flipHorizontal;
    public boolean flipVertical;
    /**
     * Shared by the PNG and JPG buttons.
     */
    public final FileFormatClickListener fileFormatClickListener = new FileFormatClickListener(this);

    /**
     * Flattens transparency onto white so transparent areas become white rather than whatever
     * JPEG, which has no alpha channel, would produce. A bitmap without alpha is returned as is.
     * Otherwise a new bitmap of the same size and config is filled white and the source is drawn
     * over it at the origin, so the input is left unchanged. Null input, or an exception while
     * creating or drawing, gives null.
     */
    public static Bitmap withWhiteBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        if (!bitmap.hasAlpha()) {
            return bitmap;
        }

        try {
            Bitmap bitmapOut = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(bitmapOut);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            return bitmapOut;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final void initViews() {
        // binding is read throughout onCreate, updateFileFormatViews and the revert path.
        binding = (ReportInputState) DataBindingUtil.e(R.layout.activity_save_as_image, this);
    }

    @Override
    public final void initData() {

    }

    /**
     * Builds a path in the public Pictures directory from a fixed prefix, a timestamp and an
     * extension picked by isPngFormat, such as a .png name when PNG is selected. Returns false
     * without cropping if ensureFilePath yields null. Otherwise it returns saveBitmap's result and
     * scans the new file only when that save succeeded.
     */
    public final boolean saveImageToStorage() {
        String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String fileNameWithExtension = '/' + "PENUP_" + DrawingViewUtils.getTimestampFileName() + (isPngFormat ? ".png" : ".jpg");

        String filePath = Utils2.ensureFilePath(new File(rootDir + fileNameWithExtension));
        if (filePath == null) {
            return false;
        }
        Bitmap bitmap = cropImageView.getCroppedImage();
        // PNG keeps the cropped bitmap's transparency, while JPEG is given the white-backed copy
        // from withWhiteBackground.
        boolean result = Utils2.saveBitmap(isPngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, isPngFormat ? bitmap : withWhiteBackground(bitmap), filePath);
        if (result) {
            ImageUtils.scanMediaFile(getApplicationContext(), Uri.fromFile(new File(filePath)), isPngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        }
        // Recycled only after saveBitmap has finished writing it and the media scan has been
        // requested.
        if(bitmap != null){
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Exactly one format button gets the selected background and text style, chosen by
     * isPngFormat, so call this after any change to that flag.
     */
    public final void updateFileFormatViews() {
        if (isPngFormat) {
            binding.formatPng.setBackgroundResource(R.drawable.save_as_image_file_format_selected_bg);
            binding.formatJpg.setBackgroundResource(R.drawable.save_as_image_file_format_unselected_bg);
            binding.formatPng.setTextAppearance(R.style.TextAppearance_SaveAsImageFileFormatSelectedText);
            binding.formatJpg.setTextAppearance(R.style.TextAppearance_SaveAsImageFileFormatUnselectedText);
        } else {
            binding.formatJpg.setBackgroundResource(R.drawable.save_as_image_file_format_selected_bg);
            binding.formatJpg.setTextAppearance(R.style.TextAppearance_SaveAsImageFileFormatSelectedText);
            binding.formatPng.setBackgroundResource(R.drawable.save_as_image_file_format_unselected_bg);
            binding.formatPng.setTextAppearance(R.style.TextAppearance_SaveAsImageFileFormatUnselectedText);
        }
    }

    /**
     * The old position is cleared before currentPosition is overwritten; with the steps swapped
     * the old button would stay highlighted. Moving from 0 to 2, ratioFree gets the free
     * unselected background and ratio3To2 gets ratioSelectedBackgrounds[2]. position must be 0 to
     * 4.
     */
    public final void selectRatioPosition(int position) {
        ratioViews[currentPosition].setBackground(ContextCompatDrawable.getDrawable(getApplicationContext(), ratioUnselectedBackgrounds[currentPosition]));
        currentPosition = position;
        ratioViews[position].setBackground(ContextCompatDrawable.getDrawable(getApplicationContext(), ratioSelectedBackgrounds[currentPosition]));
    }

    /**
     * Locks the crop view to width:height, for example 3 and 2 for 3:2, then reloads the inherited
     * bitmap into the view. Both steps are skipped when there is no crop view.
     */
    public final void setAspectRatio(int width, int height) {
        if (cropImageView != null) {
            cropImageView.c.setAspectRatioX(width);
            cropImageView.c.setAspectRatioY(height);
            cropImageView.setFixedAspectRatio(true);
            cropImageView.c.k0 = false;
            cropImageView.c.x0 = true;
            cropImageView.c.setFixedAspectRatio(true);
        }
        if (cropImageView != null) {
            cropImageView.setImageBitmap(bitmap);
        }
    }


    /**
     * Reads index 0 of the inflated menu, so menu must already be set by onCreateOptionsMenu.
     */
    public final void updateSaveMenuItem() {
        MenuItem miSave = menu.getItem(0);
        miSave.setEnabled(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5020 is the request code save() passes when asking for storage permission, so saving
        // resumes only if the permission is held on return.
        if (requestCode == 5020
                && Utils2.hasStoragePermission(this)) {
            new Thread(new DispatchRunnable(this, 7)).start();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The working image file at workingImagePath is deleted on leaving this screen, so it must not
        // be read after back is pressed.
        Utils2.deleteFile(workingImagePath);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the restore so a fresh launch uses PNG while a recreated one takes the saved
        // "file_type".
        isPngFormat = true;
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("current_position");
            rotationDegrees = savedInstanceState.getInt("rotation_degrees");
            flipHorizontal = savedInstanceState.getBoolean("flip_horizontal");
            flipVertical = savedInstanceState.getBoolean("flip_vertical");
            isPngFormat = savedInstanceState.getBoolean("file_type");
            cropWindowChanged = savedInstanceState.getBoolean("crop_window_change");
        }
        if (cropImageView != null) {
            cropImageView.setCropScreenType(CropImageView.CropScreenType.OPTIONAL);
            cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
            cropImageView.setConners(CropImageView.Conners.ON);
            cropImageView.setGuidelines(CropImageView.Guidelines.ON);
        }
        // The ratio buttons share a single listener, and so do the two format buttons.
        binding.ratioFree.setOnClickListener(ratioClickListener);
        binding.ratio1To1.setOnClickListener(ratioClickListener);
        binding.ratio3To2.setOnClickListener(ratioClickListener);
        binding.ratio9To16.setOnClickListener(ratioClickListener);
        binding.ratio4To5.setOnClickListener(ratioClickListener);
        binding.formatPng.setOnClickListener(fileFormatClickListener);
        binding.formatJpg.setOnClickListener(fileFormatClickListener);

        // Ratio labels come from one format string filled with the two ratio numbers, such as 9
        // and 16.
        binding.ratioFree.setContentDescription(getString(R.string.free_ratio));
        binding.ratio1To1.setContentDescription(getString(R.string.image_ratio, 1, 1));
        binding.ratio3To2.setContentDescription(getString(R.string.image_ratio, 3, 2));
        binding.ratio9To16.setContentDescription(getString(R.string.image_ratio, 9, 16));
        binding.ratio4To5.setContentDescription(getString(R.string.image_ratio, 4, 5));
        SupportProxy.setTooltipText(binding.ratioFree, getString(R.string.free_ratio));
        SupportProxy.setTooltipText(binding.ratio1To1, getString(R.string.image_ratio, 1, 1));
        SupportProxy.setTooltipText(binding.ratio3To2, getString(R.string.image_ratio, 3, 2));
        SupportProxy.setTooltipText(binding.ratio9To16, getString(R.string.image_ratio, 9, 16));
        SupportProxy.setTooltipText(binding.ratio4To5, getString(R.string.image_ratio, 4, 5));
        if (cropImageView != null) {
            // Registered only when a crop view exists.
            cropImageView.setCropWindowChangedListener(new SocialActionDispatcher(this, 27));
        }

        // Order must match the background arrays, so index 3 is the 9:16 button.
        ratioViews = new TextView[]{
                binding.ratioFree,
                binding.ratio1To1,
                binding.ratio3To2,
                binding.ratio9To16,
                binding.ratio4To5
        };

        // Highlights the restored or default ratio button before the image is loaded.
        ratioViews[currentPosition].setBackground(ContextCompatDrawable.getDrawable(getApplicationContext(), ratioSelectedBackgrounds[currentPosition]));
        // Starts in free-ratio mode, using the same three settings revert applies.
        if (cropImageView != null) {
            cropImageView.c.k0 = true;
            cropImageView.c.x0 = true;
            cropImageView.c.setFixedAspectRatio(false);
        }
        if (cropImageView != null) {
            cropImageView.setImageBitmap(bitmap);
        }
        if (getIntent() != null) {
            // Taken only when an Intent is present.
            workingImagePath = imagePath;
        }
        // Must follow the restore of isPngFormat so the buttons show the restored format.
        updateFileFormatViews();
        setupToolbar();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Rotate and flip buttons
        SaveAsImageClickListener cropListener = new SaveAsImageClickListener(this, 1);
        // The rotate and flip buttons get descriptions and tooltips from the same strings and all
        // share one listener built with 1.
        binding.rotateRightButton.setContentDescription(getResources().getString(R.string.crop_image_rotate_right));
        binding.rotateLeftButton.setContentDescription(getResources().getString(R.string.crop_image_rotate_left));
        binding.flipVerticalButton.setContentDescription(getResources().getString(R.string.crop_image_flip_vertical));
        binding.flipHorizontalButton.setContentDescription(getResources().getString(R.string.crop_image_flip_horizontal));
        SupportProxy.setTooltipText(binding.rotateRightButton, getResources().getString(R.string.crop_image_rotate_right));
        SupportProxy.setTooltipText(binding.rotateLeftButton, getResources().getString(R.string.crop_image_rotate_left));
        SupportProxy.setTooltipText(binding.flipVerticalButton, getResources().getString(R.string.crop_image_flip_vertical));
        SupportProxy.setTooltipText(binding.flipHorizontalButton, getResources().getString(R.string.crop_image_flip_horizontal));
        binding.rotateRightButton.setOnClickListener(cropListener);
        binding.rotateLeftButton.setOnClickListener(cropListener);
        binding.flipVerticalButton.setOnClickListener(cropListener);
        binding.flipHorizontalButton.setOnClickListener(cropListener);

        // On wide tablets the content is limited to 75 percent of screen width, so a 2560 px
        // screen gives 1920 px.
        if (DrawingViewUtils.isWideTablet(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
            layoutParams.width = (int) (DrawingViewUtils.getScreenWidthPx(this) * 0.75F);
            binding.contentLayout.setLayoutParams(layoutParams);
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Stored before updateSaveMenuItem, which reads this field.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.revert_done_menu, menu);
        updateSaveMenuItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Routed through onBackPressed so the working image file is deleted here too.
            onBackPressed();
        } else if (id == R.id.revert) {
            if (bitmap == null) {
                Toast.makeText(this, "bitmap null", Toast.LENGTH_SHORT).show();
                finish();
            }
            // Rotating by the negated total returns the image to its starting orientation before
            // the counter is zeroed.
            if (rotationDegrees != 0) {
                cropImageView.g(rotationDegrees * -1);
                rotationDegrees = 0;
            }
            if (cropImageView.q){
                cropImageView.c();
                flipHorizontal = false;
            }
            if (cropImageView.r){
                cropImageView.d();
                flipVertical = false;
            }
            // Resets the format to PNG and the ratio to free (position 0), matching the state
            // onCreate sets up on a fresh launch.
            isPngFormat = true;
            cropImageView.k = null;
            updateFileFormatViews();
            selectRatioPosition(0);
            if (cropImageView != null) {
                cropImageView.c.k0 = true;
                cropImageView.c.x0 = true;
                cropImageView.c.setFixedAspectRatio(false);
            }
            if (cropImageView != null) {
                cropImageView.setImageBitmap(bitmap);
            }
            // After the crop window is reset, the change flag is cleared and the menu item is
            // enabled again.
            cropWindowChanged = false;
            updateSaveMenuItem();
        } else if (id == R.id.save) {
            // On Android 10 and later, saving first shows an agreement dialog unless
            // PermissionStore has recorded agreement; agreeing then calls save(). Earlier versions
            // call save() directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionStore.getInstance().isPermissionAgreed()) {
                new com.bralelio.draw.dialog.StoragePermissionDialog(this, new com.bralelio.draw.dialog.StoragePermissionDialog.AgreeListener() {
                    @Override
                    public void agree() {
                        save();
                    }
                }).show();
            } else {
                save();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * With storage permission it starts a DispatchRunnable on a new thread. Otherwise it makes the
     * first-run request, or, when checkOrRequestStoragePermission returns true, shows a dialog
     * tied to 5020. Either way the flow resumes in onRequestPermissionsResult or onActivityResult
     * with that code.
     */
    private void save() {
        if (Utils2.hasStoragePermission(this)) {
            new Thread(new DispatchRunnable(this, 7)).start();
        } else {
            if (Utils2.isStoragePermissionFirstRun()) {
                Utils2.requestStoragePermissionFirstRun(this, 5020);
            } else if (Utils2.checkOrRequestStoragePermission(this, 5020)) {
                WinsetDialogFragment.showFragment(this, StoragePermissionDialog.newInstance(
                        5020
                ));
            }
        }
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Both items are made visible each time the menu is prepared.
        MenuItem miSave = menu.findItem(R.id.save);
        MenuItem miRevert = menu.findItem(R.id.revert);

        miSave.setVisible(true);
        miRevert.setVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and an empty result array does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 5020) {
                new Thread(new DispatchRunnable(this, 7)).start();
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only the ratio position; the other fields are read from the same Bundle in
        // onCreate.
        currentPosition = savedInstanceState.getInt("current_position");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keys must match those read in onCreate and onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        outState.putString("image_path", workingImagePath);
        outState.putBoolean("file_type", isPngFormat);
        outState.putInt("current_position", currentPosition);
        outState.putInt("rotation_degrees", rotationDegrees);
        outState.putBoolean("flip_horizontal", flipHorizontal);
        outState.putBoolean("flip_vertical", flipVertical);
        outState.putBoolean("crop_window_change", cropWindowChanged);
    }

}
