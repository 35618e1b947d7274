/*
 * A character style that turns off underlining for its text; subclasses supply an attribute map.
 */
package com.talriren.pen.winset;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.util.HashMap;

public abstract class WinsetNoUnderlineSpan extends CharacterStyle {
    public abstract HashMap getAttributes();

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
