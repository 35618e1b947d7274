/*
 * Styles a span of text with a fixed color and typeface style 1 on the default typeface; tapping
 * it does nothing because onClick returns at once.
 */
package app.prefs;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ColorBoldSpan extends ClickableSpan {
    public final int color;

    public ColorBoldSpan(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        return;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
    }
}
