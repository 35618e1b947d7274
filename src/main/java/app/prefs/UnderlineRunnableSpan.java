/*
 * Clickable text span that runs a given Runnable when tapped and draws the text underlined or
 * plain according to the flag set at construction.
 */
package app.prefs;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UnderlineRunnableSpan extends ClickableSpan {
    public final boolean isUnderlined;
    public final Runnable onClick;

    public UnderlineRunnableSpan(Runnable onClick, boolean isUnderlined) {
        this.isUnderlined = isUnderlined;
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        // The runnable runs first; then the view is asked to redraw and to play sound effect 0.
        onClick.run();
        view.postInvalidate();
        view.playSoundEffect(0);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(isUnderlined);
    }
}
