/*
 * Crops an image for use as a brush texture and bakes a user-chosen opacity into the result. The
 * screen sets up a rectangular crop area without guidelines, an opacity seek bar that starts at
 * 100, four rotate/flip buttons and a Done action. Done crops the image, scales its alpha by the
 * seek bar value, saves it as a PNG at croppedOutputPath and returns the path, opacity and crop
 * rectangle. Both Done and the Up/back path delete the source file at imagePath.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.privivik.pen.R
import com.google.android.material.snackbar.ClickDispatcher
import app.databinding.SeekBarControlsBinding as ActivityBrushSettingsTextureImageCropBinding
import com.talriren.pen.ui.artwork.ArtworkClickListener
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.ui.imagecrop.ImageCropActivity
import com.theartofdev.edmodo.cropper.CropImageView
import vellalor.databinding.DataBindingUtil
import vellalor.preference.KindListener
import app.util.Utils2

class BrushSettingsTextureImageCropActivity : ImageCropActivity() {
    init {
        val shape = CropImageView.CropShape.RECTANGLE
    }

    /**
     * onCreate reads this after super.onCreate returns, so initViews must have assigned it by
     * then; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityBrushSettingsTextureImageCropBinding

    /**
     * Formats the seek bar label, so 100 becomes "100%".
     */
    val progressFormat: String = "%d%%"
    val minProgress = 1
    /**
     * Opacity at this value leaves the cropped bitmap unchanged on Done.
     */
    val maxProgress = 100
    override fun initViews() {
        mBinding = DataBindingUtil.e<ActivityBrushSettingsTextureImageCropBinding>(R.layout.activity_brush_settings_texture_image_crop, this)
        val viewById = findViewById<CropImageView>(R.id.CropImageView)
        // Uses a white crop background when the night-mode bits say "not night", and a dark one
        // otherwise, including when the mode is undefined.
        val colorRes = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
            R.color.always_white
        } else {
            R.color.bg_dark_1
        }
        viewById?.setBackgroundColor(getColor(colorRes))
    }

    override fun initData() {}

    /**
     * The source image at imagePath is removed once the user leaves without saving.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Utils2.deleteFile(imagePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cropImageView?.run {
            setCropShape(CropImageView.CropShape.RECTANGLE)
            guidelines = CropImageView.Guidelines.OFF
        }

        // setup-toolbar
        super.setupToolbar()

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val tooltip = getString(R.string.layer_button_background_settings_opacity)
        ViewUtils.setTooltipAccessibility(mBinding.seekBar, tooltip)
        // The seek bar and its label start at full opacity, so "100%" is shown before any change.
        mBinding.seekBar.progress = maxProgress
        mBinding.titleText.text = String.format(progressFormat, maxProgress)
        mBinding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        val listener = ArtworkClickListener(this, 19)
        // The binding's undo, redo, share and save buttons serve here as rotate and flip controls,
        // so their accessibility labels are replaced; all four share one listener.
        mBinding.undoButton.contentDescription = resources.getString(R.string.crop_image_rotate_right)
        mBinding.redoButton.contentDescription = resources.getString(R.string.crop_image_rotate_left)
        mBinding.shareButton.contentDescription = resources.getString(R.string.crop_image_flip_vertical)
        mBinding.saveButton.contentDescription = resources.getString(R.string.crop_image_flip_horizontal)

        mBinding.undoButton.setOnClickListener(listener)
        mBinding.redoButton.setOnClickListener(listener)
        mBinding.shareButton.setOnClickListener(listener)
        mBinding.saveButton.setOnClickListener(listener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.done_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The Done item uses a custom action view, so its label, style and click handling are set
        // on that view rather than on the menu item.
        menu?.findItem(R.id.done)?.let { item ->
            item.actionView?.let { actionView ->
                (actionView.findViewById<View>(R.id.btnAction) as TextView).run {
                    text = this@BrushSettingsTextureImageCropActivity.resources.getText(R.string.done)
                    ViewUtils.styleHighlightButton(this@BrushSettingsTextureImageCropActivity, this)
                    ViewUtils.clearAccessibilityDelegate(this)
                }
                item.actionView?.setOnClickListener(ClickDispatcher(19, this, item))
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.done -> {
                // The result is false when there is no crop view or cropped image, which leads to
                // RESULT_CANCELED.
                val writeSuccess = cropImageView?.croppedImage?.let {
                    val progress = mBinding.seekBar.progress
                    if (progress == maxProgress) {
                        return@let it
                    }
                    // Canvas needs a mutable bitmap, so an immutable crop is first copied as
                    // ARGB_8888.
                    val bitmap  =
                        if (it.isMutable)
                        it else it.copy(Bitmap.Config.ARGB_8888, true)
                    // apply the chosen opacity to the cropped image
                    Canvas(bitmap).drawColor(((progress * 255 / maxProgress) and 0xFF) shl 24, PorterDuff.Mode.DST_IN)
                    bitmap
                }?.run {
                    val saveSuccess = Utils2.saveBitmap(Bitmap.CompressFormat.PNG, this, croppedOutputPath)
                    // The bitmap is recycled only after saveBitmap has finished writing it.
                    recycle()
                    return@run saveSuccess
                }?: false
                if (writeSuccess) {
                    intent.putExtra(
                        "cropped_output_path",
                        croppedOutputPath
                    )
                    intent.putExtra(
                        "extra_photo_opacity",
                        mBinding.seekBar.progress
                    )
                    intent.putExtra(
                        "crop_overlay_rect_f",
                        cropImageView?.cropRect
                    )
                    // The activity's own intent carries the extras back to the caller.
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
                // The source image is deleted whether or not saving succeeded.
                Utils2.deleteFile(imagePath)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * As a property initializer, this runs during construction, before onCreate registers it on
     * the seek bar.
     */
    val seekBarListener = KindListener(this, 3)
}
