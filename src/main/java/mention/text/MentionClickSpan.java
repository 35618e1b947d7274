/*
 * Makes a mention clickable without an underline: a tap plays the click sound and asks the
 * MentionTextView to open the artist profile for the mention's data.
 */
package mention.text;

import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.widget.MentionTextView;

public final class MentionClickSpan extends ClickableSpan {

    public final MentionTextView mentionView;
    public final HyperLinkTextProvider mentionData;

    public MentionClickSpan(MentionTextView mentionView, HyperLinkTextProvider mentionData) {
        this.mentionView = mentionView;
        this.mentionData = mentionData;
    }

    @Override
    public void onClick(View widget) {
        mentionView.playSoundEffect(SoundEffectConstants.CLICK);
        mentionView.openArtistProfile(mentionData);
        if (widget instanceof TextView) {
            TextView targetTextView = (TextView) widget;
            targetTextView.invalidate();
            // The text view is redrawn at once, and one second later a DispatchRunnable built with
            // 18 runs on this thread's looper.
            new Handler().postDelayed(new DispatchRunnable(targetTextView, 18), 1000);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Not calling super also leaves the paint color as it is, so the link color is not
        // applied.
        ds.setUnderlineText(false);
    }
}
