/*
 * Loads an image from a file path into a crop view with guidelines, corner handles and an aspect
 * ratio, while subclasses supply layout and data setup through initViews and initData. onCreate
 * reads the ratio, the fixed-ratio flag, the source path and the output path from saved state or
 * from the launching intent, and onSaveInstanceState writes the same five keys back so a recreated
 * activity restores them. The crop view is looked up only after both hooks have run, so the layout
 * must be in place by then. onDestroy recycles the decoded bitmap.
 */
package com.talriren.pen.ui.imagecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import app.util.Utils2;

public abstract class ImageCropActivity extends BaseActivity {
    /**
     * Owned by this activity: it is decoded in onCreate and recycled in onDestroy.
     */
    public Bitmap bitmap;
    public CropImageView cropImageView;
    /**
     * The initial 10 stands only when neither extras nor saved state exist; otherwise a missing
     * key reads as 1.0 and is truncated to 1.
     */
    public int cropRatioWidth = 10;
    public int cropRatioHeight = 10;
    public boolean fixedAspectRatio;
    public String imagePath;
    public String croppedOutputPath;

    /**
     * Both hooks run at the very start of onCreate, initViews first, before any value is read from
     * extras.
     */
    public abstract void initData();

    public abstract void initViews();

    @Override
    public final void onDestroy() {
        // Recycling frees the pixel memory at once; the checks skip a decode that produced no
        // bitmap and a bitmap that was already recycled.
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
        }
        this.bitmap = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        initData();
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        DrawingViewUtils.setTooltipWithTwoLines(this.cropImageView, getString(R.string.image), getString(R.string.double_tap_and_hold_to_crop_image));
        CropImageView cropImageView2 = this.cropImageView;
        if (cropImageView2 != null) {
            cropImageView2.setGuidelines(CropImageView.Guidelines.ON);
        }
        CropImageView cropImageView3 = this.cropImageView;
        if (cropImageView3 != null) {
            cropImageView3.setConners(CropImageView.Conners.ON);
        }
        // Saved state takes precedence; otherwise fall back to the launching intent's extras
        Bundle extras = bundle != null ? bundle : (getIntent() == null || getIntent().getExtras() == null) ? null : getIntent().getExtras();
        if (extras != null) {
            // Ratios travel as doubles and are cast to int, so 1.5 becomes 1 and 16.0 becomes 16.
            this.cropRatioWidth = (int) extras.getDouble("CROP_RATIO_WIDTH", 1.0d);
            this.cropRatioHeight = (int) extras.getDouble("CROP_RATIO_HEIGHT", 1.0d);
            this.fixedAspectRatio = extras.getBoolean("fixed_aspect_ratio", false);
            this.imagePath = extras.getString("image_path");
            this.croppedOutputPath = extras.getString("cropped_output_path");
        }
        CropImageView cropImageView4 = this.cropImageView;
        if (cropImageView4 != null) {
            int ratioWidth = this.cropRatioWidth;
            int ratioHeight = this.cropRatioHeight;
            CropOverlayView cropOverlayView = cropImageView4.c;
            cropOverlayView.setAspectRatioX(ratioWidth);
            cropOverlayView.setAspectRatioY(ratioHeight);
            cropImageView4.setFixedAspectRatio(true);
        }
        // decodeFile returns null when the file cannot be decoded, and the activity then finishes
        // with result 0, which is RESULT_CANCELED.
        this.bitmap = BitmapFactory.decodeFile(this.imagePath);
        if (this.bitmap == null) {
            setResult(0);
            finish();
        } else if (this.bitmap.getWidth() < 32 || this.bitmap.getHeight() < 32) {
            Toast.makeText(this, getResources().getString(R.string.drawing_error_message_for_import_image), 0).show();
            finish();
        }
        CropImageView cropImageView5 = this.cropImageView;
        if (cropImageView5 != null) {
            cropImageView5.setImageBitmap(this.bitmap);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Utils2.checkNotNullParameter(bundle, "bundle");
        super.onSaveInstanceState(bundle);
        // Ints are stored as doubles so that the getDouble reads in onCreate find them after
        // recreation.
        bundle.putDouble("CROP_RATIO_WIDTH", this.cropRatioWidth);
        bundle.putDouble("CROP_RATIO_HEIGHT", this.cropRatioHeight);
        bundle.putBoolean("fixed_aspect_ratio", this.fixedAspectRatio);
        bundle.putString("image_path", this.imagePath);
        bundle.putString("cropped_output_path", this.croppedOutputPath);
    }
}
