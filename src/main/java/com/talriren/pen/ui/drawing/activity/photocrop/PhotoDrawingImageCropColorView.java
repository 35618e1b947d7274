/*
 * A row of color swatches inflated from a footer layout, with the checked swatch tracked by its
 * child index in colorContainer and marked by a check icon. The activity tints and wires the
 * swatches, then calls setChecked and applySelectedColor to mark the chosen one. The index
 * survives view recreation through the bundle saved and restored here.
 */
package com.talriren.pen.ui.drawing.activity.photocrop;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.PenLog;

import compat.ColorUtils;

import vellalor.core.app.ThemeHelper;

public class PhotoDrawingImageCropColorView extends LinearLayout {

    public int checkedIndex;
    public LinearLayout colorContainer;

    public PhotoDrawingImageCropColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PenLog.logDebug("com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropColorView", PLog.LogCategory.UI, "on init " +
                "PhotoDrawingImageCropColorView");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates directly into this layout; the swatches are the children of
        // color_selector_layout.
        inflater.inflate(R.layout.photo_drawing_image_crop_color_footer, this, true);
        colorContainer = (LinearLayout) findViewById(R.id.color_selector_layout);

        checkedIndex = 0;
    }

    /**
     * A potion of -1 leaves the selection unchanged. Only the color_selector_5 slot stores the
     * color in its tag, so only that slot carries a custom color.
     */
    public final void applySelectedColor(int potion, int color) {
        if (potion != -1) {
            setChecked(potion);
            if (colorContainer.getChildAt(potion) == findViewById(R.id.color_selector_5)) {
                colorContainer.getChildAt(potion).setTag(color);
            }
        }
    }

    /**
     * Clears the icon on the old swatch and looks up the index of the tapped view. If the view is
     * not a child, the index keeps its old value while the view still gets the icon.
     */
    public void setChecked(View view) {
        ((ImageView) colorContainer.getChildAt(checkedIndex)).setImageResource(0);
        for (int i = 0; i < colorContainer.getChildCount(); i++) {
            if (view == colorContainer.getChildAt(i)) {
                checkedIndex = i;
                break;
            }
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.drawable.penup_artwork_ic_color_select);
        }
    }

    /**
     * Does no bounds check; potion must be the index of a child that is an ImageView.
     */
    public void setChecked(int potion) {
        ((ImageView) colorContainer.getChildAt(checkedIndex)).setImageResource(0);
        checkedIndex = potion;
        ((ImageView) colorContainer.getChildAt(checkedIndex)).setImageResource(R.drawable.penup_artwork_ic_color_select);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("tag_instance_state");
            // The checked index is reapplied before the superclass restores its own state.
            setChecked(bundle.getInt("tag_current_color"));
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("tag_instance_state", super.onSaveInstanceState());
        bundle.putInt("tag_current_color", checkedIndex);
        return bundle;
    }

    /**
     * INVISIBLE hides the swatches but keeps their space in the layout.
     */
    public void setDisable(boolean disable) {
        if (disable) {
            colorContainer.setVisibility(View.INVISIBLE);
        } else {
            colorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a child index rather than a color; the activity saves it and passes it back through
     * applySelectedColor.
     */
    public int getSelectedPotion() {
        return checkedIndex;
    }

    /**
     * Reads the first swatch color through the application context, so it does not depend on this
     * view's context.
     */
    public int getDefaultColor() {
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        // Static read kept for class initialization.
        Object ignored = ThemeHelper.a;
        return ColorUtils.getColor(applicationContext, R.color.photo_drawing_crop_color_selector_1);
    }
}
