/*
 * Routes edits from the shape page's controls into the shared attribute info, choosing the target
 * field by the index fixed at construction. Bitmap picks go through applyBitmap and commitChanges,
 * which always marks the brush modified and redraws. Slider moves go through onChanged and
 * refreshBrush, which redraw only when refresh is true. Every branch does nothing while the
 * fragment has no attribute info.
 */
package app.brush.settings;

import android.graphics.Bitmap;

import app.brush.settings2.ImageSourceChangeListener;
import app.brush.settings2.ProgressChangedListener;

public final class ShapeSliderListener implements ImageSourceChangeListener, ProgressChangedListener {

    public final ShapeBrushSettingsFragment owner;
    public final int index;

    public ShapeSliderListener(ShapeBrushSettingsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void applyBitmap(Bitmap bitmap) {
        // Only index 0 targets the shape bitmap; any other index, such as the grain view's 3, sets
        // the grain bitmap.
        switch (this.index) {
            case 0: {
                if (this.owner.attributeInfo != null) {
                    this.owner.attributeInfo.shapeAttribute.bitmap = bitmap;
                    // commitChanges is used rather than refreshBrush because it also redraws the
                    // preview and refreshes the pager tabs.
                    this.owner.commitChanges();
                }
                break;
            }
            default: {
                if (this.owner.attributeInfo != null) {
                    this.owner.attributeInfo.grainAttribute.bitmap = bitmap;
                    this.owner.commitChanges();
                }
                break;
            }
        }
    }

    @Override
    public final void onChanged(int progress, boolean refresh) {
        // Progress becomes a float so it can be compared with and stored in the attribute fields.
        float f = progress;
        switch (this.index) {
            case 1: {
                if (this.owner.attributeInfo != null) {
                    ShapeBrushSettingsFragment fragment = this.owner;
                    // The value is written and the brush refreshed only when it differs, so a
                    // repeated callback with the same progress causes no redraw.
                    if (fragment.attributeInfo.shapeAttribute.scatter != f) {
                        fragment.attributeInfo.shapeAttribute.scatter = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 2: {
                if (this.owner.attributeInfo != null) {
                    ShapeBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.shapeAttribute.rotation != f) {
                        fragment.attributeInfo.shapeAttribute.rotation = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 4: {
                if (this.owner.attributeInfo != null) {
                    ShapeBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.grainAttribute.movement != f) {
                        fragment.attributeInfo.grainAttribute.movement = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 5: {
                if (this.owner.attributeInfo != null) {
                    ShapeBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.grainAttribute.scale != f) {
                        fragment.attributeInfo.grainAttribute.scale = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 6: {
                if (this.owner.attributeInfo != null) {
                    ShapeBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.grainAttribute.rotation != f) {
                        fragment.attributeInfo.grainAttribute.rotation = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            // Index 7, the strength slider, and any other unlisted index land here and set the
            // grain depth.
            default: {
                if (this.owner.attributeInfo != null) {
                    ShapeBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.grainAttribute.depth != f) {
                        fragment.attributeInfo.grainAttribute.depth = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
        }
    }
}
