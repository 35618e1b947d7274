/*
 * A frame-layout chip that shows one palette colour and carries that colour's id and an enabled
 * flag. setColor stores the colour and then chooses a background. A colour that would blend into
 * the current bar style gets an outlined rectangle drawable. Any other colour becomes a plain
 * background fill. The getters simply return what the setters last stored.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import raltatia.jvm.internal.r_2;

public class ColorChipView extends FrameLayout {
    public int colorId;
    public int color;
    public boolean colorChipEnabled;
    public ColorChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColor(int color) {
        this.color = color;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Near white means every channel lies in 238..255; for example 0xF0F0F0 (240 each)
        // qualifies, while 0xEDF0F0 (red 237) does not.
        boolean isNearWhite = (238 <= red && red <= 255) && (238 <= green && green <= 255) && (238 <= blue && blue <= 255);
        // Color.red/green/blue always yield 0..255, so only the upper bound of 17 matters here;
        // 0x101010 (16 each) counts as near black, 0x121212 (18) does not.
        boolean isNearBlack = red >= 0 && red <= 17 && green >= 0 && green <= 17 && blue >= 0 && blue <= 17;
        // A chip that would blend into the background gets an outlined shape instead of a plain fill
        boolean needSquare = (DrawingViewUtils.isLightBarsEnabled() && isNearBlack || !DrawingViewUtils.isLightBarsEnabled() && isNearWhite);
        if (needSquare) {
            // With light bars enabled only near-black chips reach this branch, so they get the
            // dark stroke; otherwise near-white chips get the light one.
            setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ?
                    R.drawable.color_chip_rectangle_stroke_dark : R.drawable.color_chip_rectangle_stroke);
            r_2.Q(color, this);
        } else {
            // Colours that contrast with the bars need no outline and are painted directly.
            setBackgroundColor(color);
        }
    }

    public void setColorChipEnabled(boolean colorChipEnabled) {
        this.colorChipEnabled = colorChipEnabled;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
