/*
 * Runs a photo crop screen that can also show a sketch-filtered preview of the crop, with two main
 * tabs (crop view and sketch view) and, in sketch mode, two sub-tabs for contrast and line color.
 * onCreate takes the starting opacity, contrast, color and tab from the launching intent,
 * overrides them from saved state when the activity is recreated, and reloads the user's picked
 * colors from a JSON list kept in preferences. Switching to the sketch view reruns the sketch
 * filter only when the uncropped bitmap or crop rectangle changed since the last run. The done
 * action writes an uncropped JPEG plus either the sketch PNG or the cropped PNG, and returns both
 * paths and the current settings in the result intent.
 */
package com.talriren.pen.ui.drawing.activity.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.internal.sketchFilter.SketchImage$Type;
import com.talriren.pen.ui.common.dialog.EdgeColorPickerDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.imagecrop.ImageCropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.databinding.PhotoCropBaseBinding;
import app.drawing.storage.ArtworkSelectionListener;
import app.photocrop.PhotoCropClickListener;
import app.prefs.PreferenceStores;
import task.SketchFilterTask;
import app.util.Utils2;

import analytics.AnalyticsTracker;

import compat.ContextCompatDrawable;

import java.util.ArrayList;

import bouncycastle.jcajce.util.a_2;
import org.json.JSONArray;
import org.json.JSONException;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import vellalor.databinding.ViewStubProxy;
import vellalor.preference.KindListener;

import raltatia.jvm.internal.m_2;

public class PhotoDrawingImageCropActivity extends ImageCropActivity {

    public static final int NO_REQUEST_CODE = 0;
    /**
     * Assigned in initViews and read throughout onCreate after super.onCreate, so it must already
     * be set by the time that call returns.
     */
    public PhotoCropBaseBinding binding;
    public ViewStubProxy layoutBinding;
    /**
     * Saved as the PNG result on done, but only while the sketch view is visible and this is
     * non-null; otherwise the cropped image is saved instead.
     */
    public Bitmap sketchBitmap;
    /**
     * Starts at the intent value (default 50), is replaced by saved state on recreation, and then
     * seeds the opacity bar.
     */
    public int photoOpacity;

    public int sketchColor;
    /**
     * Saved and restored across recreation and handed back to a color picker dialog that is still
     * showing.
     */
    public int sketchTempColor;
    public ImageView colorSelectorView;
    /**
     * Loaded from the preference JSON list in onCreate and written back in onPause; the
     * saved-state restore can set it to null, so every reader checks for null first.
     */
    public ArrayList<Integer> pickedColors = new ArrayList<>();
    /**
     * Image path used when request 6101 returns; it is kept in saved state so it outlives
     * recreation.
     */
    public String cameraPath;

    public String uncroppedOutputPath;

    /**
     * Together with cropRect, caches the inputs of the last sketch filter run so showSketchView
     * can skip running it again for an unchanged crop.
     */
    public Bitmap unCroppedBitmap;
    public Rect cropRect;
    /**
     * Deleted on back, on done, and when a picked image fails to decode.
     */
    public String tempImagePath;

    @Override
    public final void initViews() {
        // Inflates the layout through the data binding utility and keeps the binding that all the
        // view access below relies on.
        binding = (PhotoCropBaseBinding) DataBindingUtil.e(R.layout.activity_photo_drawing_image_crop, this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The temp image is removed after the back navigation has been handled, so cancelling
        // never leaves it in the cache.
        Utils2.deleteFile(tempImagePath);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both cache paths use fixed file names, so each session overwrites the files left by the
        // previous one.
        uncroppedOutputPath = Utils2.buildCachePath("/uncropped_output.jpg");
        tempImagePath = Utils2.buildCachePath("/image_resource.jpg");

        // Despite their names, zoomSeekBar holds the photo opacity and rotateSeekBar holds the
        // sketch contrast, which is why they get these tooltips.
        DrawingViewUtils.setTooltipAccessibility(binding.zoomSeekBar, getString(
                R.string.layer_button_background_settings_opacity));
        DrawingViewUtils.setTooltipAccessibility(binding.rotateSeekBar, getString(
                R.string.photo_drawing_image_crop_contrast));

        // The crop view is configured only when present; later code such as showCropView
        // dereferences it without this check.
        if (cropImageView != null) {
            cropImageView.setCropScreenType(CropImageView.CropScreenType.OPTIONAL);
            cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
            cropImageView.setConners(CropImageView.Conners.ON);
            cropImageView.setGuidelines(CropImageView.Guidelines.ON);
            cropImageView.setFixedAspectRatio(fixedAspectRatio);
        }

        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        Intent intent = getIntent();
        photoOpacity = intent.getIntExtra("extra_photo_opacity", 50);
        // Contrast defaults to 100 when the launcher passes none.
        binding.rotateSeekBar.setProgress(intent.getIntExtra(
                "extra_sketch_contrast", 100));
        sketchColor = intent.getIntExtra("extra_sketch_color", binding.colorView.getDefaultColor());
        // -1 means no swatch was chosen, and applySelectedColor then leaves the selection as it
        // is.
        int sketchColorSelector = intent.getIntExtra("extra_sketch_color_selector", -1);
        PhotoDrawingImageCropColorView colorView = binding.colorView;
        // Each ImageView swatch gets its background tinted with the color string in its tag and
        // the shared click listener. mutate() keeps the tint from reaching other views that share
        // the drawable. A tag that does not parse is swallowed by the catch, so that swatch stays
        // untinted.
        for (int i = 0; i < colorView.colorContainer.getChildCount(); i++) {
            View child = colorView.colorContainer.getChildAt(i);
            if (child instanceof ImageView) {
                ImageView image = (ImageView) child;
                if (image.getTag() != null) {
                    try {
                        image.getBackground().mutate()
                                .setColorFilter(Color.parseColor(image.getTag().toString()), PorterDuff.Mode.MULTIPLY);
                    } catch (Exception ignore) {
                    }
                }
                image.setOnClickListener(clickListener);
            }
        }
        // Redraws the check mark on the current index, which is 0 unless the view restored its own
        // state.
        colorView.setChecked(colorView.checkedIndex);
        binding.colorView.applySelectedColor(sketchColorSelector, sketchColor);

        String sketchFilterColorPickerListKey = "key_sketch_filter_color_picker_list";
        ArrayList<Integer> colorList = new ArrayList<>();
        // With no stored list, or a malformed JSON string, colorList stays empty; optInt turns
        // non-numeric entries into 0.
        String sketchFilterColorPickerList = PreferenceStores.sketchFilterColors.getString(sketchFilterColorPickerListKey, null);
        if (PreferenceStores.sketchFilterColors.contains(sketchFilterColorPickerListKey) && sketchFilterColorPickerList != null) {
            colorList = new ArrayList<>();
            try {
                JSONArray jsonArrayColor = new JSONArray(sketchFilterColorPickerList);
                for (int i = 0; i < jsonArrayColor.length(); i++) {
                    colorList.add(jsonArrayColor.optInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        pickedColors = colorList;
        // The first flag means sketch mode is on; only then does the second flag choose the
        // contrast sub-tab over the color sub-tab.
        selectTab(intent.getBooleanExtra("extra_sketch_mode_on", false), intent.getBooleanExtra("extra_sketch_contrast_on", true));

        // Saved state wins over the intent: opacity, camera path and temp color are always
        // restored, and the remaining values only while no uncropped bitmap is cached.
        if (savedInstanceState != null) {
            photoOpacity = savedInstanceState.getInt("key_opacity");
            cameraPath = savedInstanceState.getString("camera_path");
            sketchTempColor = savedInstanceState.getInt("sketch_temp_color");
            if (unCroppedBitmap == null) {
                binding.rotateSeekBar.setProgress(savedInstanceState.getInt(
                        "extra_sketch_contrast"));
                sketchColor = savedInstanceState.getInt("extra_sketch_color");
                binding.colorView.applySelectedColor(savedInstanceState.getInt("extra_sketch_color_selector", -1), sketchColor);
                // getIntegerArrayList returns null when the key is missing, hence the guard below.
                pickedColors = savedInstanceState.getIntegerArrayList("key_picked_color_list");
                if (pickedColors != null && !pickedColors.isEmpty()) {
                    // The fifth swatch is tagged with the most recently picked color, so the
                    // custom slot reflects the last pick.
                    findViewById(R.id.color_selector_5)
                            .setTag(pickedColors.get(pickedColors.size() - 1));
                }

                selectTab(savedInstanceState.getBoolean(
                        "extra_sketch_mode_on", false), savedInstanceState.getBoolean(
                        "extra_sketch_contrast_on", true));
            }
        }

        binding.hintText.setOnClickListener(new PhotoCropClickListener(this, 1));
        binding.cropLabel.setOnClickListener(new PhotoCropClickListener(this, 2));
        binding.zoomSeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.titleText.setOnClickListener(new PhotoCropClickListener(this, 3));
        binding.colorLabel.setOnClickListener(new PhotoCropClickListener(this, 4));
        binding.rotateSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The photo's opacity, from the intent or the saved state, starts the opacity bar.
        binding.zoomSeekBar.setProgress(photoOpacity);
        // Shows the contrast as a percentage; for example, progress 100 reads "100%".
        binding.sizeLabel.setText(String.format("%d%%", binding.rotateSeekBar.getProgress()));

        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new vellalor.appcompat.view.menu.KindGlobalLayoutListener(this, 2));
        // One listener serves all four image buttons; the listener's code tells them apart.
        View.OnClickListener buttonClickListener = new PhotoCropClickListener(this, 0);
        binding.cancelButton.setContentDescription(getResources().getString(R.string.crop_image_rotate_right));
        binding.confirmButton.setContentDescription(getResources().getString(R.string.crop_image_rotate_left));
        binding.flipButton.setContentDescription(getResources().getString(R.string.crop_image_flip_vertical));
        binding.rotateButton.setContentDescription(getResources().getString(R.string.crop_image_flip_horizontal));
        binding.cancelButton.setOnClickListener(buttonClickListener);
        binding.confirmButton.setOnClickListener(buttonClickListener);
        binding.flipButton.setOnClickListener(buttonClickListener);
        binding.rotateButton.setOnClickListener(buttonClickListener);

        // On wide tablets the preview takes three quarters of the screen width; for example, 1600
        // px gives 1200 px.
        if (DrawingViewUtils.isWideTablet(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.previewArea.getLayoutParams();
            layoutParams.width = (int) (DrawingViewUtils.getScreenWidthPx(this) * 0.75f);
            binding.previewArea.setLayoutParams(layoutParams);
        }

        colorSelectorView = (ImageView) findViewById(R.id.color_selector_5);
        // A picker dialog that survived recreation still holds listeners from the old activity
        // instance, so this instance's listeners and pending color are attached to it again.
        EdgeColorPickerDialogFragment colorPickerFragment = (EdgeColorPickerDialogFragment) getSupportFragmentManager().findFragmentByTag(
                "SeslColorPickerDialogFragment");
        if (colorPickerFragment != null) {
            colorPickerFragment.colorChangedListener = colorChangedListener;
            colorPickerFragment.edgeColorChangeListener = colorDialogCallback;
            colorPickerFragment.color = sketchTempColor;
        }

    }

    /**
     * A sub-tab change restyles only the tab text, while a main-tab change also moves the
     * highlight background. In both cases the previous content is hidden and the selected content
     * shown.
     */
    public static void styleTabs(TextView selectedTab, ViewGroup selectedContent, TextView lastSelectedTab, ViewGroup lastSelectedContent, boolean styleSubTab) {
        if (styleSubTab) {
            lastSelectedTab.setTextAppearance(R.style.TextAppearance_PhotoDrawingImageCropSubTabTitleDefault);
            selectedTab.setTextAppearance(R.style.TextAppearance_PhotoDrawingImageCropSubTabTitleSelected);
        } else {
            lastSelectedTab.setTextAppearance(R.style.TextAppearance_PhotoDrawingImageCropTabTitleDefault);
            selectedTab.setTextAppearance(R.style.TextAppearance_PhotoDrawingImageCropTabTitleSelected);
            lastSelectedTab.setBackgroundResource(com.pridelor.data.R.color.transparent);
            selectedTab.setBackgroundResource(R.drawable.bg_option_layout);
        }
        lastSelectedContent.setVisibility(View.GONE);
        selectedContent.setVisibility(View.VISIBLE);
    }

    /**
     * Only restyles tabs and swaps the bottom panels; it does not switch between the crop view and
     * the sketch frame. When color is true, the sketch-side tab (cropLabel with bottomRow) is
     * selected and contrast picks the sub-tab; otherwise the crop-side tab (hintText with
     * colorRow) is selected.
     */
    public final void selectTab(boolean color, boolean contrast) {
        TextView selectedTab;
        LinearLayout selectedContent;
        TextView lastSelectedTab;
        LinearLayout lastSelectedContent;
        if (color) {
            if (contrast) {
                showContrastTab();
            } else {
                showColorTab();
            }
            selectedTab = binding.cropLabel;
            selectedContent = binding.bottomRow;
            lastSelectedTab = binding.hintText;
            lastSelectedContent = binding.colorRow;
        } else {
            selectedTab = binding.hintText;
            selectedContent = binding.colorRow;
            lastSelectedTab = binding.cropLabel;
            lastSelectedContent = binding.bottomRow;
        }
        styleTabs(selectedTab, selectedContent, lastSelectedTab, lastSelectedContent, false);
    }

    /**
     * Does nothing if the crop view is already showing; otherwise it selects the crop-side tab and
     * hides the sketch frame.
     */
    public final void showCropView() {
        if (cropImageView.getVisibility() == View.GONE) {
            styleTabs(binding.hintText, binding.colorRow, binding.cropLabel, binding.bottomRow, false);
            binding.containerFrame.setVisibility(View.GONE);
            cropImageView.setVisibility(View.VISIBLE);
        }
    }

    public final void showSketchView() {
        if (binding.containerFrame.getVisibility() == View.GONE) {
            // The filter reruns when nothing is cached yet, or when the crop rectangle differs or
            // the bitmap's pixels differ (sameAs compares content). The first visit always runs
            // because unCroppedBitmap starts null.
            if (unCroppedBitmap == null || cropRect == null
                    || !cropRect.equals(cropImageView.getCropRect()) || !unCroppedBitmap.sameAs(cropImageView.getUnCroppedBitmap())) {
                unCroppedBitmap = cropImageView.getUnCroppedBitmap();
                cropRect = cropImageView.getCropRect();
                new SketchFilterTask(this, SketchImage$Type.CHANGE_IMAGE).execute();
            }
            styleTabs(binding.cropLabel, binding.bottomRow, binding.hintText, binding.colorRow, false);
            cropImageView.setVisibility(View.GONE);
            binding.containerFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the opacity and contrast bars; as a field initializer it exists before onCreate
     * attaches it.
     */
    public final KindListener seekBarListener = new KindListener(this, 2);

    /**
     * Marks the contrast icon selected and the line-color icon default, then shows topBar and
     * hides colorView.
     */
    public final void showContrastTab() {
        // Static read kept for class initialization.
        Object ignored = vellalor.core.app.ThemeHelper.a;
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompatDrawable.getDrawable(this, R.drawable.penup_drawing_ic_contrast_selected), null, null);
        binding.colorLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompatDrawable.getDrawable(this, R.drawable.penup_drawing_ic_line_color_default), null, null);
        styleTabs(binding.titleText, binding.topBar, binding.colorLabel, binding.colorView, true);
    }

    /**
     * The mirror of showContrastTab: it highlights the line-color icon and shows colorView in
     * place of topBar.
     */
    public final void showColorTab() {
        // Static read kept for class initialization.
        Object ignored = vellalor.core.app.ThemeHelper.a;
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompatDrawable.getDrawable(this, R.drawable.penup_drawing_ic_contrast_default), null, null);
        binding.colorLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompatDrawable.getDrawable(this, R.drawable.penup_drawing_ic_line_color_selected), null, null);
        styleTabs(binding.colorLabel, binding.colorView, binding.titleText, binding.topBar, true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("key_opacity", binding.zoomSeekBar.getProgress());
        boolean sketchModeOn = binding.containerFrame.getVisibility() == View.VISIBLE;
        // Keys match the intent extras that onCreate reads back from saved state.
        outState.putBoolean("extra_sketch_mode_on", sketchModeOn);
        outState.putInt("extra_sketch_color_selector", binding.colorView.getSelectedPotion());
        outState.putInt("extra_sketch_color", sketchColor);
        outState.putInt("extra_sketch_contrast", binding.rotateSeekBar.getProgress());
        outState.putIntegerArrayList("key_picked_color_list", pickedColors);
        // The contrast-tab flag is written only in sketch mode; when it is absent, onCreate falls
        // back to true.
        if (binding.containerFrame.getVisibility() == View.VISIBLE) {
            boolean sketchContrastOn = binding.topBar.getVisibility() == View.VISIBLE;
            outState.putBoolean("extra_sketch_contrast_on", sketchContrastOn);
        }
        outState.putString("camera_path", cameraPath);
        outState.putInt("sketch_temp_color", sketchTempColor);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6101: camera capture, 6102: image picked from another app
        if ((requestCode == 6101 || requestCode == 6102)
                && resultCode == Activity.RESULT_OK) {
            String path;
            if (requestCode == 6101) {
                path = cameraPath;
            } else {
                // The 6102 branch expects the result intent to carry a data URI.
                Uri uri = data.getData();
                path = m_2.S(this, uri);
            }
            imagePath = path;
            // Static read kept for class initialization.
            int ignored = org.slf4j.helpers.c_2.s;
            // An empty resolved path leaves the screen unchanged without cancelling.
            if (!TextUtils.isEmpty(imagePath)) {
                bitmap = Utils2.decodeRotatedBitmap(this, imagePath);
            } else {
                return;
            }
            // If the image cannot be decoded, the screen cancels, cleans up and closes.
            if (bitmap == null) {
                setResult(Activity.RESULT_CANCELED);
                Utils2.deleteFile(tempImagePath);
                finish();
                return;
            }
            if (cropImageView != null) {
                cropImageView.setImageBitmap(bitmap);
            }

            // A new image returns the user to the crop view and clears the old preview. The
            // changed bitmap then fails the cache check in showSketchView, so the filter reruns.
            showCropView();
            binding.previewImage.setImageBitmap(null);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.done);
        // The done item uses a custom action view, so its text button is styled here and its click
        // is routed through a dispatcher.
        if (menuItem != null && menuItem.getActionView() != null) {
            TextView actionTextButton = (TextView) menuItem.getActionView().findViewById(R.id.btnAction);
            actionTextButton.setText(getResources().getString(R.string.done));
            DrawingViewUtils.styleHighlightButton(this, actionTextButton);
            DrawingViewUtils.clearAccessibilityDelegate(actionTextButton);

            menuItem.getActionView().setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(16, this, menuItem));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { //Back button on the android action bar
            onBackPressed();
        } else if (id == R.id.done) {
            // The uncropped JPEG is always written and its save result is ignored; only the second
            // save decides success.
            Bitmap bitmap = cropImageView.getUnCroppedBitmap();
            Utils2.saveBitmap(Bitmap.CompressFormat.JPEG, bitmap, uncroppedOutputPath);
            boolean result;

            if (binding.containerFrame.getVisibility() == View.VISIBLE && sketchBitmap != null) {
                // Marking the bitmap as having alpha lets the PNG keep transparent pixels.
                sketchBitmap.setHasAlpha(true);
                result = Utils2.saveBitmap(Bitmap.CompressFormat.PNG, sketchBitmap, croppedOutputPath);
            } else {
                Bitmap croppedBitmap = null;
                if (cropImageView != null) {
                    croppedBitmap = cropImageView.getCroppedImage();
                }
                if (croppedBitmap == null) {
                    result = false;
                } else {
                    result = Utils2.saveBitmap(Bitmap.CompressFormat.PNG, croppedBitmap, croppedOutputPath);
                    // The cropped bitmap is recycled right after saving, since nothing else uses
                    // it.
                    croppedBitmap.recycle();
                }
            }
            // The result carries both output paths and the current settings under the same extra
            // names onCreate reads, so the caller can pass them back on the next launch.
            if (result) {
                Intent intent = new Intent();
                intent.putExtra("cropped_output_path", croppedOutputPath);
                intent.putExtra("extra_uncropped_output_path", uncroppedOutputPath);
                intent.putExtra("extra_photo_opacity", binding.zoomSeekBar.getProgress());
                intent.putExtra("crop_overlay_rect_f", cropImageView.getCropRect());
                boolean sketchModeOn = binding.containerFrame.getVisibility() == View.VISIBLE;
                intent.putExtra("extra_sketch_mode_on", sketchModeOn);
                intent.putExtra("extra_sketch_contrast", binding.rotateSeekBar.getProgress());
                intent.putExtra("extra_sketch_color_selector", binding.colorView.getSelectedPotion());
                intent.putExtra("extra_sketch_color", sketchColor);
                if (binding.containerFrame.getVisibility() == View.VISIBLE) {
                    boolean sketchContrastOn = binding.topBar.getVisibility() == View.VISIBLE;
                    intent.putExtra("extra_sketch_contrast_on", sketchContrastOn);
                }
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            // The temp image is deleted whether the save succeeded or not.
            Utils2.deleteFile(tempImagePath);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(this, getClass().getName().trim());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Persists the picked colors as a JSON array such as [-65536,-16776961]. A null or empty
        // list skips the write, so the previously stored list stays.
        if (pickedColors != null && !pickedColors.isEmpty()) {
            JSONArray jsonArrayPickedList = new JSONArray();
            for (int i = 0; i < pickedColors.size(); i++) {
                jsonArrayPickedList.put(pickedColors.get(i));
            }
            if (pickedColors.isEmpty()) {
                PreferenceStores.sketchFilterColors.putString("key_sketch_filter_color_picker_list", "");
            } else {
                PreferenceStores.sketchFilterColors.putString("key_sketch_filter_color_picker_list", jsonArrayPickedList.toString());
            }
        }
    }

    /**
     * Created when the activity is constructed, so it is ready when onCreate wires every swatch to
     * it.
     */
    public final PhotoCropClickListener clickListener = new PhotoCropClickListener(this, 5);

    /**
     * Given to a surviving color picker dialog in onCreate together with colorDialogCallback.
     */
    public final a_2 colorChangedListener = new a_2(this, 17);

    public final ArtworkSelectionListener colorDialogCallback = new ArtworkSelectionListener(this, 18);
}
