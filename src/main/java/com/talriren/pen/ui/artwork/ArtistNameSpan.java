/*
 * Styles a clickable span of artist-name text: when the bound layout has a context, the paint
 * takes the repost artist-name color and a bold typeface, and tapping the span does nothing.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privivik.pen.R;

import compat.ColorUtils;
import layout.IncludedLayouts;

public final class ArtistNameSpan extends ClickableSpan {
    public final IncludedLayouts listener;

    public ArtistNameSpan(IncludedLayouts artworkItemLayout) {
        this.listener = artworkItemLayout;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Without a context the paint is left exactly as given, because super.updateDrawState is
        // never called.
        if (this.listener.context != null) {
            Object obj = vellalor.core.app.ThemeHelper.a;
            textPaint.setColor(ColorUtils.getColor((Context) this.listener.context, R.color.feed_artwork_repost_artist_name_text_color));
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        }
    }

    @Override
    public void onClick(View view) {
    }
}
