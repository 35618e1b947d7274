/*
 * Builds the shape and grain page of the brush settings panel. Each section holds an image source
 * view followed by sliders, and every control is wired to a ShapeSliderListener whose index
 * selects the attribute it edits. onViewCreated creates the controls, and loadBrushInfo, which
 * needs them to exist, fills them from the attribute info the base class fetches. Edits flow back
 * through the listener into attributeInfo and on to the brush view, through commitChanges for
 * images and refreshBrush for sliders.
 */
package app.brush.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.pen.R;

import app.brush.settings2.BrushGroupAttributeView;
import app.brush.settings2.BrushSettingSeekBarView;
import app.brush.settings2.ImageSourceView;

/**
 * This fragment allows users to adjust shape and grain properties,
 * including scatter, rotation, scale, movement influence, and depth.
 * It integrates image-based sources ({@link ImageSourceView})
 * and a set of progress sliders ({@link BrushSettingSeekBarView})
 * organized into shape and grain sections.
 */
public class ShapeBrushSettingsFragment extends BrushSettingsBaseFragment {
    public static final int SENTINEL_INDEX = 0;
    public final int[] scatterRange = {0, 100};
    /**
     * Both the shape and grain rotation sliders span -100 to 100, the only signed range on this
     * page. Scatter and the other grain sliders start at 0.
     */
    public final int[] rotationRange = {-100, 100};
    /**
     * These hold the same image source views as the base-class shapeImageSource and
     * grainImageSource fields. loadBrushInfo reads these copies.
     */
    public ImageSourceView shapeImageSourceRef;
    public ImageSourceView grainImageSourceRef;
    public BrushGroupAttributeView shapeSection;
    public BrushGroupAttributeView grainSection;
    public BrushSettingSeekBarView scatterSlider;
    public BrushSettingSeekBarView rotationSlider;
    public BrushSettingSeekBarView followingPenDirectionSlider;
    public BrushSettingSeekBarView scaleSlider;
    public BrushSettingSeekBarView grainRotationSlider;
    public BrushSettingSeekBarView strengthSlider;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BrushGroupAttributeView section = addSection(getResources().getString(R.string.brush_settings_shape));
        this.shapeSection = section;
        this.resources.getString(R.string.image);
        // Listener index 0 makes ShapeSliderListener write the chosen bitmap to the shape
        // attribute. The grain view below uses 3, which falls to its grain branch.
        ImageSourceView imageSourceView = new ImageSourceView((Context) this.activityRef.get(), 6109);
        this.shapeImageSource = imageSourceView;
        imageSourceView.setImageSourceAttributeChangeListener(new ShapeSliderListener(this, 0));
        section.getAttributesContainer().addView(imageSourceView);
        this.shapeImageSourceRef = imageSourceView;
        // Slider indices 1 and 2 edit shape scatter and rotation. Indices 4 to 7 below edit grain
        // movement, scale, rotation and depth, matching the listener's switch.
        this.scatterSlider = addSlider(this.resources.getString(R.string.brush_settings_scatter), this.scatterRange[0], this.scatterRange[1], "%", null, this.shapeSection, true, new ShapeSliderListener(this, 1));
        this.rotationSlider = addSlider(this.resources.getString(R.string.brush_settings_rotation), this.rotationRange[0], this.rotationRange[1], "%", null, this.shapeSection, false, new ShapeSliderListener(this, 2));
        this.grainSection = addSection(this.resources.getString(R.string.brush_settings_grain));
        this.resources.getString(R.string.image);
        ImageSourceView imageSourceView2 = new ImageSourceView((Context) this.activityRef.get(), 6110);
        this.grainImageSource = imageSourceView2;
        imageSourceView2.setImageSourceAttributeChangeListener(new ShapeSliderListener(this, 3));
        this.grainSection.getAttributesContainer().addView(imageSourceView2);
        this.grainImageSourceRef = imageSourceView2;
        this.followingPenDirectionSlider = addSlider(this.resources.getString(R.string.brush_settings_following_pen_direction), 0, 100, "%", null, this.grainSection, true, new ShapeSliderListener(this, 4));
        this.scaleSlider = addSlider(this.resources.getString(R.string.brush_settings_scale), 0, 100, "%", null, this.grainSection, true, new ShapeSliderListener(this, 5));
        this.grainRotationSlider = addSlider(this.resources.getString(R.string.brush_settings_rotation), this.rotationRange[0], this.rotationRange[1], "%", null, this.grainSection, true, new ShapeSliderListener(this, 6));
        this.strengthSlider = addSlider(this.resources.getString(R.string.brush_settings_strength), 0, 100, "%", null, this.grainSection, false, new ShapeSliderListener(this, 7));
    }

    @Override
    public final void loadBrushInfo() {
        super.loadBrushInfo();
        SpenSettingBrushAttributeInfo spenSettingBrushAttributeInfo = this.attributeInfo;
        if (spenSettingBrushAttributeInfo != null) {
            // Both image views receive the whole attribute info object and read their own part
            // from it.
            this.shapeImageSourceRef.setValue(spenSettingBrushAttributeInfo);
            this.scatterSlider.setValue(spenSettingBrushAttributeInfo.shapeAttribute.scatter);
            this.rotationSlider.setValue(spenSettingBrushAttributeInfo.shapeAttribute.rotation);
            this.grainImageSourceRef.setValue(spenSettingBrushAttributeInfo);
            // The slider labelled following pen direction shows grainAttribute.movement, and the
            // strength slider shows grainAttribute.depth.
            this.followingPenDirectionSlider.setValue(spenSettingBrushAttributeInfo.grainAttribute.movement);
            this.scaleSlider.setValue(spenSettingBrushAttributeInfo.grainAttribute.scale);
            this.grainRotationSlider.setValue(spenSettingBrushAttributeInfo.grainAttribute.rotation);
            this.strengthSlider.setValue(spenSettingBrushAttributeInfo.grainAttribute.depth);
        }
    }
}
