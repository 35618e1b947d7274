/*
 * Crop screen for profile images built on ImageCropActivity. It sets its own layout, recolors the
 * system bars outside night mode and wires the bottom bar. After the base setup it turns
 * guidelines off and uses an oval crop when width and height ratios match, as they do for the 320
 * by 320 avatar request.
 */
package com.talriren.pen.ui.artist;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.privivik.pen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.ui.imagecrop.ImageCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.util.Utils2;

public final class ProfileImageCropActivity extends ImageCropActivity {
    public static final int DEFAULT_CROP_VALUE = 0;

    @Override
    public final void initData() {
        ((BottomNavigationView) findViewById(R.id.bottom_bar))
                .setOnItemSelectedListener(new androidx.core.app.CallbackDispatcher(this, 26));
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.activity_profile_image_crop);
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 16 is UI_MODE_NIGHT_NO. Outside night mode,
        // both bars therefore become black and the light-bar flags are cleared so their icons draw
        // light.
        if ((getResources().getConfiguration().uiMode & 0x30) == 16) {
            Window window = getWindow();
            int color = getColor(com.pridelor.data.R.color.black);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
            View decorView = window.getDecorView();
            Utils2.requireNotNullMessage(decorView, "getDecorView(...)");
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // equal crop ratios get an oval crop shape
        if (cropRatioWidth == cropRatioHeight) {
            CropImageView cropImageView = this.cropImageView;
            if (cropImageView != null) {
                cropImageView.setCropShape(CropImageView.CropShape.OVAL);
            }
        }
        CropImageView cropImageView = this.cropImageView;
        if (cropImageView != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.OFF);
        }
    }
}
